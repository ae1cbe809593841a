/*
 * Stand-in for the phone (not part of the app): starts the app as Android would, under Robolectric,
 * with the server stand-in running, then writes a picture of the screen and prints its texts. Only
 * the host's and the user's part is played here; the app does its own work. See README.md.
 *
 *   mvn -q test -Dtest=IniciarApp                               first start
 *   mvn -q test -Dtest=IniciarApp -Dregistrar=11999990000:1234  registers the phone, then starts again
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import br.com.selteren.cpmtracking.bomjesus.R;
import br.com.selteren.cpmtracking.bomjesus.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import servidor.ServidorMobile;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        ServidorMobile servidor = ServidorMobile.iniciar(ServidorMobile.PORTA, ServidorMobile.DADOS);
        try {
            Activity tela = abrir(new Intent(Intent.ACTION_MAIN), MainActivity.class);
            String registrar = System.getProperty("registrar");
            if (registrar != null && !registrar.isEmpty()) {
                // The user taps Cadastrar, fills the form and sends it; then opens the app again.
                tela.findViewById(R.id.btnCadastrar).performClick();
                tela = seguir(tela);
                ((EditText) tela.findViewById(R.id.editNumCel)).setText(registrar.split(":")[0]);
                ((EditText) tela.findViewById(R.id.editSenha)).setText(registrar.split(":")[1]);
                tela.findViewById(R.id.btnEnviar).performClick();
                for (int i = 0; i < 100 && shadowOf(tela).peekNextStartedActivity() == null; i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                tela = abrir(new Intent(Intent.ACTION_MAIN), MainActivity.class);
            }
            mostrar(tela, System.getProperty("imagem", "target/tela.png"));
        } finally {
            servidor.parar();
        }
    }

    private static Activity abrir(Intent intent, Class<? extends Activity> classe) {
        return seguir(Robolectric.buildActivity(classe, intent).setup().get());
    }

    /** Like Android, brings up the screen an activity started, while it starts one. */
    private static Activity seguir(Activity tela) {
        Intent proxima = shadowOf(tela).getNextStartedActivity();
        // A permission request has no component: the system asks the user, nothing to bring up.
        while (proxima != null && proxima.getComponent() == null) {
            proxima = shadowOf(tela).getNextStartedActivity();
        }
        if (proxima == null) return tela;
        try {
            return abrir(proxima, Class.forName(proxima.getComponent().getClassName()).asSubclass(Activity.class));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void mostrar(Activity tela, String arquivo) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View raiz = tela.getWindow().getDecorView();
        Bitmap imagem = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagem));
        try (FileOutputStream out = new FileOutputStream(arquivo)) {
            imagem.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Tela: " + tela.getClass().getSimpleName() + " (imagem em " + arquivo + ")");
        if (shadowOf(tela).getLastRequestedPermission() != null) {
            System.out.println("Permissões pedidas: " + String.join(", ", shadowOf(tela).getLastRequestedPermission().requestedPermissions));
        }
        textos(raiz);
    }

    private static void textos(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String texto = t.getText().length() > 0 ? t.getText().toString() : "[" + t.getHint() + "]";
            if (!texto.equals("[null]")) System.out.println("  " + texto);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            textos(((ViewGroup) v).getChildAt(i));
        }
    }
}
