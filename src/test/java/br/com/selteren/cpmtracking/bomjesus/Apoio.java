package br.com.selteren.cpmtracking.bomjesus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import br.com.selteren.cpmtracking.bomjesus.barcode.BarcodeScanner;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Entregador;
import br.com.selteren.cpmtracking.bomjesus.db.model.EntregadorModel;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import servidor.ServidorMobile;

/** What the tests share: the host's part (main looper, camera, server) and the stored settings. */
public final class Apoio {

    private Apoio() {}

    public static Context contexto() {
        return RuntimeEnvironment.getApplication();
    }

    public static ServidorMobile servidor() throws Exception {
        return ServidorMobile.iniciar(ServidorMobile.PORTA, ServidorMobile.DADOS);
    }

    public static SharedPreferences settings() {
        return contexto().getSharedPreferences(contexto().getString(R.string.SHAREDPREF_SETTINGS), Context.MODE_PRIVATE);
    }

    /** A registered phone (as ativaCel.php gives it) with a logged-in courier. */
    public static void celularCadastrado() {
        settings().edit().putString("numCel", "11999990000").putInt("idCel", 7).putInt("idExp", 3)
                .putInt("idEntregador", 21).putString("nomeEntregador", "Carlos Lima").commit();
        Entregador e = new Entregador();
        e.set_id(21);
        e.setNome("Carlos Lima");
        e.setSenha(4321);
        e.setIdExp(3);
        EntregadorModel.inserir(contexto(), e);
    }

    /** Runs the main looper until the condition holds, letting background threads work; false on time-out. */
    public static boolean esperar(long ms, BooleanSupplier condicao) throws InterruptedException {
        long fim = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < fim) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicao.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condicao.getAsBoolean();
    }

    /** Plays the GPS receiver: a fix at that position, delivered to the app's listeners. */
    public static void gps(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) contexto().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Plays the camera: the scanner the activity started is run, handed the decoded result of a
     * CODE_128 code with that text, and its reply goes back to the activity.
     */
    public static BarcodeScanner ler(Activity origem, String texto) throws Exception {
        Intent pedido = shadowOf(origem).getNextStartedActivityForResult().intent;
        ActivityController<BarcodeScanner> controle = Robolectric.buildActivity(BarcodeScanner.class, pedido).setup();
        BarcodeScanner scanner = controle.get();
        entregarCodigo(scanner, texto);
        shadowOf(origem).receiveResult(pedido, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return scanner;
    }

    public static void entregarCodigo(BarcodeScanner scanner, String texto) throws Exception {
        BitMatrix matriz = new MultiFormatWriter().encode(texto, BarcodeFormat.CODE_128, 300, 80);
        int[] pixels = new int[matriz.getWidth() * matriz.getHeight()];
        for (int y = 0; y < matriz.getHeight(); y++) {
            for (int x = 0; x < matriz.getWidth(); x++) {
                pixels[y * matriz.getWidth() + x] = matriz.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Result lido = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(matriz.getWidth(), matriz.getHeight(), pixels))));
        // The beep goes to the speaker, a device: the host plays whatever sound it is given.
        ShadowMediaPlayer.setMediaInfoProvider(fonte -> new ShadowMediaPlayer.MediaInfo());
        Field campo = BarcodeScanner.class.getDeclaredField("callback");
        campo.setAccessible(true);
        ((BarcodeCallback) campo.get(scanner)).barcodeResult(new BarcodeResult(lido, null));
    }
}
