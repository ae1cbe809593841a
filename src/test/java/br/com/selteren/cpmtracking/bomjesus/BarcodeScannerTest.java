/*
 * Drives the BarcodeScanner activity, starting it with a title and an origin code in its intent
 * and feeding decoded codes to it. The first code comes back as an OK result that carries the code
 * and the same origin, and the screen starts finishing. A repeat of the last code leaves the
 * result untouched, while a different code replaces it.
 */
package br.com.selteren.cpmtracking.bomjesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import br.com.selteren.cpmtracking.bomjesus.barcode.BarcodeScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Scanning a code. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerTest {

    private BarcodeScanner abrir() {
        // The titulo extra must appear as the toolbar title, and origem 1 must come back unchanged
        // in the result.
        Intent pedido = new Intent(Apoio.contexto(), BarcodeScanner.class).putExtra("titulo", "Ler Caixa").putExtra("origem", 1);
        return Robolectric.buildActivity(BarcodeScanner.class, pedido).setup().get();
    }

    @Test
    public void primeiroCodigoVoltaComOrigemEFecha() throws Exception {
        BarcodeScanner tela = abrir();
        assertEquals("Ler Caixa", ((Toolbar) tela.findViewById(R.id.toolbar)).getTitle().toString());
        Apoio.entregarCodigo(tela, "CX01103A");
        assertEquals(Activity.RESULT_OK, shadowOf(tela).getResultCode());
        assertEquals("CX01103A", shadowOf(tela).getResultIntent().getStringExtra("scanResult"));
        assertEquals(1, shadowOf(tela).getResultIntent().getIntExtra("origem", 0));
        assertTrue(tela.isFinishing());
    }

    @Test
    public void mesmoCodigoDeNovoEIgnorado() throws Exception {
        BarcodeScanner tela = abrir();
        Apoio.entregarCodigo(tela, "DOC101");
        Intent primeiro = shadowOf(tela).getResultIntent();
        Apoio.entregarCodigo(tela, "DOC101");
        // assertSame rather than assertEquals: the duplicate code must not even rebuild the result
        // intent.
        assertSame(primeiro, shadowOf(tela).getResultIntent());
        // A different code is still taken after the activity has started finishing, and it
        // replaces the result.
        Apoio.entregarCodigo(tela, "DOC102");
        assertEquals("DOC102", shadowOf(tela).getResultIntent().getStringExtra("scanResult"));
    }
}
