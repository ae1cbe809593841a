/*
 * Captures a finger-drawn signature and stores it as a PNG file. Quadro collects the touch points
 * into a single Path and paints it. On Salvar the activity renders the whole view into a bitmap of
 * the view's current size, compresses it into the file named by the launching intent's extras, and
 * only when the write succeeds returns RESULT_OK with that path and closes.
 */
package br.com.selteren.cpmtracking.bomjesus.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import br.com.selteren.cpmtracking.bomjesus.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: the person signs with a finger; Salvar writes the drawing as an image at the
 * extras "path" + "file" and returns that path as "arquivo".
 */
public class Assinatura extends AppCompatActivity {

    private Quadro quadro;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assinatura);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        quadro = (Quadro) findViewById(R.id.quadroAssinatura);
        Button btnSalvar = (Button) findViewById(R.id.btnSalvar);
        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salvar();
            }
        });
    }

    private void salvar() {
        String arquivo = getIntent().getStringExtra("path") + getIntent().getStringExtra("file");
        // The bitmap takes the view's current size, so the view must already be laid out; a width
        // or height of zero makes createBitmap throw.
        Bitmap bm = Bitmap.createBitmap(quadro.getWidth(), quadro.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the view's background as well as the path from onDraw, so the saved image
        // matches what is on screen.
        quadro.draw(new Canvas(bm));
        try {
            FileOutputStream out = new FileOutputStream(arquivo);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao salvar a assinatura.", Toast.LENGTH_LONG).show();
            // Returning here skips setResult and finish, so the screen stays open for another try.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("arquivo", arquivo));
        finish();
    }

    /**
     * The drawing surface: each touch adds to one path, drawn in black over the white background.
     */
    public static class Quadro extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Quadro(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A down event starts a new stroke that is not joined to the previous one. Every other
            // action, whether move, up or cancel, extends the current stroke to the touch point.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Claiming the event is what makes the view receive the move and up events of the same
            // gesture.
            return true;
        }
    }
}
