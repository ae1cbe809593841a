/*
 * Activity that runs the camera decoder continuously and hands the first accepted barcode text
 * back to whoever started it for a result. onCreate reads "titulo" for the toolbar and "origem"
 * from the launching intent, then attaches the callback to the scanner view. The callback packs
 * "origem" and the decoded text as "scanResult" into a RESULT_OK intent and closes the activity.
 * onPause and onResume stop and restart the scanner view along with the activity lifecycle.
 */
package br.com.selteren.cpmtracking.bomjesus.barcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import br.com.selteren.cpmtracking.bomjesus.R;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

public class BarcodeScanner extends AppCompatActivity {
    private static final String TAG = "BarcodeScanner";
    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    /**
     * Text of the last accepted scan; a new read equal to it is ignored, so the same code is never
     * reported twice.
     */
    private String lastText;
    private String titulo = "";
    private int origem;

    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Frames that decode without text are dropped before any comparison.
            if(result.getText() == null) return;


            // Continuous decoding can deliver several callbacks before finish() takes effect; this
            // check keeps a repeat of the same text from setting the result again.
            if (!result.getText().equals(lastText)){
                // Prevent duplicate scans
                lastText = result.getText();

                barcodeView.setStatusText(result.getText());

                beepManager.playBeepSoundAndVibrate();

                Intent data = new Intent();
                // "origem" is returned as it was received, so the caller can tell which request
                // this result answers.
                data.putExtra("origem", origem);
                data.putExtra("scanResult", result.getText());
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_scanner);

        titulo = getIntent().getStringExtra("titulo");
        // Falls back to 0 when the launching intent carries no "origem" extra.
        origem = getIntent().getIntExtra("origem", 0);

        // Cria um Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(titulo);
        setSupportActionBar(toolbar);

        barcodeView = findViewById(R.id.barcode_scanner);
        // decodeContinuous calls the callback for every decoded frame instead of stopping after
        // the first one, which is why lastText is needed.
        barcodeView.decodeContinuous(callback);

        beepManager = new BeepManager(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the scanner view while the activity is not in the foreground; onResume restarts
        // it.
        barcodeView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }
}
