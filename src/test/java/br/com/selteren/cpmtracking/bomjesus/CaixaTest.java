/*
 * Runs the box-circulation screen end to end against a test server. Setup registers the phone,
 * grants fine location, opens IndexCirculacaoInterna, follows its Caixa button into
 * CirculacaoInternaCaixa and waits until three pending objects are synced. Tags reach the screen
 * either through the scanner or through the manual-entry dialog, and reading a box swaps the box
 * button for the object button. The first test finishes a reading, checks the saved movement and
 * its objects, supplies a GPS fix and waits for the upload to empty the local queue. The second
 * test checks each way a tag is refused.
 */
package br.com.selteren.cpmtracking.bomjesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.selteren.cpmtracking.bomjesus.activity.CirculacaoInternaCaixa;
import br.com.selteren.cpmtracking.bomjesus.activity.IndexCirculacaoInterna;
import br.com.selteren.cpmtracking.bomjesus.db.bean.MovimentacaoApoio;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Objeto;
import br.com.selteren.cpmtracking.bomjesus.db.model.MovimentacaoApoioModel;
import br.com.selteren.cpmtracking.bomjesus.db.model.ObjetoModel;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorMobile;

/** The box circulation, from IndexCirculacaoInterna's Caixa to the upload. */
@RunWith(RobolectricTestRunner.class)
public class CaixaTest {

    private final Context ctx = Apoio.contexto();
    private ServidorMobile servidor;
    private CirculacaoInternaCaixa tela;

    @Before
    public void abrirCaixa() throws Exception {
        Apoio.celularCadastrado();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        servidor = Apoio.servidor();
        IndexCirculacaoInterna index = Robolectric.buildActivity(IndexCirculacaoInterna.class).setup().get();
        index.findViewById(R.id.btnCaixa).performClick();
        Intent abrir = shadowOf(index).getNextStartedActivity();
        // The Caixa screen is built from the intent Index actually started, so whatever extras
        // Index adds reach it as they would in the app.
        tela = Robolectric.buildActivity(CirculacaoInternaCaixa.class, abrir).setup().get();
        // Both conditions must hold within 10 seconds: three objects with situacao 1 in the local
        // table, and the sync toast reporting 3.
        assertTrue(Apoio.esperar(10000, () -> ObjetoModel.listaObjetosBySituacao(ctx, 1).size() == 3
                && "Dados sincronizados. Total: 3 objetos.".equals(ShadowToast.getTextOfLatestToast())));
    }

    @After
    public void parar() {
        servidor.parar();
    }

    private void lerCaixa() throws Exception {
        // Before a box is read, only the box button is visible; after the read the two buttons
        // swap.
        assertEquals(View.VISIBLE, tela.findViewById(R.id.btnLerCaixa).getVisibility());
        assertEquals(View.GONE, tela.findViewById(R.id.btnLerObjeto).getVisibility());
        tela.findViewById(R.id.btnLerCaixa).performClick();
        Apoio.ler(tela, "CX01103A");
        assertEquals("CX01103A", ((TextView) tela.findViewById(R.id.textNumCaixa)).getText().toString());
        assertEquals(View.VISIBLE, tela.findViewById(R.id.btnLerObjeto).getVisibility());
        assertEquals(View.GONE, tela.findViewById(R.id.btnLerCaixa).getVisibility());
    }

    private void lerObjeto(String etiqueta) throws Exception {
        tela.findViewById(R.id.btnLerObjeto).performClick();
        Apoio.ler(tela, etiqueta);
    }

    private void digitar(String etiqueta) {
        shadowOf(tela).clickMenuItem(R.id.actionInserirManual);
        // Idling the main looper lets the dialog opened by the menu item actually show before it
        // is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's text field isn't looked up by id, so it is found by walking the dialog's
        // decor view.
        campo(dialogo.getWindow().getDecorView()).setText(etiqueta);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again lets the click's work on the main thread finish before the caller checks
        // toasts or the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first EditText in v's tree, or null when v is neither an
     * EditText nor a group containing one.
     */
    private static EditText campo(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText achado = campo(((ViewGroup) v).getChildAt(i));
            if (achado != null) return achado;
        }
        return null;
    }

    private int listados() {
        // Throws if the list has no adapter yet, which is its state before any object is accepted;
        // the refusal test checks the adapter directly instead.
        return ((ListView) tela.findViewById(R.id.listaObjetos)).getAdapter().getCount();
    }

    @Test
    public void caixaLidaEFinalizadaGuardaEEnviaAMovimentacao() throws Exception {
        lerCaixa();
        lerObjeto("DOC101");
        assertEquals("Etiqueta lida com sucesso.", ShadowToast.getTextOfLatestToast());
        // One tag is scanned and one is typed, so both entry paths feed the same list.
        digitar("DOC102");
        assertEquals(2, listados());
        assertTrue(tela.findViewById(R.id.btnFinalizarLeitura).isEnabled());

        tela.findViewById(R.id.btnFinalizarLeitura).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<MovimentacaoApoio> movs = MovimentacaoApoioModel.listaMovimentacoesFinalizadas(ctx);
        // Exactly one finished movement must exist, and it holds both objects.
        assertEquals(1, movs.size());
        MovimentacaoApoio mov = movs.get(0);
        assertEquals(1, mov.getTipoMov());
        assertEquals(1, mov.getTipoEntrega());
        assertEquals(50, mov.getSituacao());
        assertEquals("CX01103A", mov.getNumCaixa());
        assertEquals(21, mov.getIdEntregador());
        assertEquals("Carlos Lima", mov.getNomeEntregador());
        // The suffix is the phone number followed by 3, matching the numCel and idExp the
        // registration test expects to be stored.
        assertTrue(mov.getOperacaoMobile().endsWith("_11999990000_3"));
        for (int id : new int[]{101, 102}) {
            Objeto o = ObjetoModel.getObjetoById(ctx, id);
            assertEquals(50, o.getSituacao());
            // Each object is tied to the movement both by its id and by the shared operacaoMobile
            // string.
            assertEquals(mov.get_id(), o.getIdMovimentacao());
            assertEquals(mov.getOperacaoMobile(), o.getOperacaoMobile());
        }

        // The fix arrives after the movement is saved, and it fills the movement's start
        // coordinates, stored as strings.
        Apoio.gps(-23.5505, -46.6333);
        mov = MovimentacaoApoioModel.listaMovimentacoesFinalizadas(ctx).get(0);
        assertEquals("-23.5505", mov.getLatInicio());
        assertEquals("-46.6333", mov.getLongInicio());

        String operacao = mov.getOperacaoMobile();
        // Polls for up to 15 seconds until the screen is finishing, the server holds the movement
        // under its operacaoMobile, and the local finished list is empty.
        assertTrue(Apoio.esperar(15000, () -> tela.isFinishing() && servidor.movimentacao(operacao) != null
                && MovimentacaoApoioModel.listaMovimentacoesFinalizadas(ctx).isEmpty()));
        JSONObject enviada = servidor.movimentacao(operacao);
        assertEquals("CX01103A", enviada.getString("numCaixa"));
        assertEquals("-23.5505", enviada.getString("latInicio"));
        assertEquals(2, enviada.getJSONArray("objetos").length());
        // After the upload the server marks object 101 as no longer pending, and the local copy is
        // gone.
        assertFalse(servidor.objeto(101).getBoolean("pendente"));
        assertNull(ObjetoModel.getObjetoById(ctx, 101));
    }

    @Test
    public void etiquetasDeOutroAndarForaDePadraoOuDesconhecidasNaoEntram() throws Exception {
        // Typed before any box is read, DOC101 is refused with the floor message.
        digitar("DOC101");
        assertEquals("Etiqueta não registrada. Etiqueta não pertence a este andar", ShadowToast.getTextOfLatestToast());
        lerCaixa();
        // Even after a box is read, DOC103 is refused with the same floor message.
        lerObjeto("DOC103");
        assertEquals("Etiqueta não registrada. Etiqueta não pertence a este andar", ShadowToast.getTextOfLatestToast());
        // The hyphen makes "AB-12" fail the letters-and-digits rule.
        digitar("AB-12");
        assertEquals("Etiqueta fora de padrão, somente são permitidos letras e números. Tente novamente", ShadowToast.getTextOfLatestToast());
        // A well-formed tag that isn't among the synced objects gets the not-found message.
        digitar("ZZ999");
        assertEquals("Etiqueta não encontrada. Tente novamente.", ShadowToast.getTextOfLatestToast());
        // Nothing was accepted, so no adapter was ever set and finishing stays disabled.
        assertEquals(null, ((ListView) tela.findViewById(R.id.listaObjetos)).getAdapter());
        assertFalse(tela.findViewById(R.id.btnFinalizarLeitura).isEnabled());
    }
}
