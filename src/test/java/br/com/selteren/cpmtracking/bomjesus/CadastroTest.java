/*
 * Covers phone registration from FormularioUsuario: a number and a password are typed, the send
 * button is clicked, and the test waits for the toast that ends the request. On success the
 * phone's settings and the delivery people are stored locally and Login is started. A rejected
 * password, or a run with no server started, leaves numCel unset and starts nothing. Tests that
 * start a ServidorMobile stop it in finally, so a failed assertion doesn't leave it running.
 */
package br.com.selteren.cpmtracking.bomjesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import br.com.selteren.cpmtracking.bomjesus.activity.FormularioUsuario;
import br.com.selteren.cpmtracking.bomjesus.activity.Login;
import br.com.selteren.cpmtracking.bomjesus.db.model.EntregadorModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorMobile;

/** Registering the phone with ativaCel.php. */
@RunWith(RobolectricTestRunner.class)
public class CadastroTest {

    private FormularioUsuario enviar(String numCel, String senha) throws InterruptedException {
        FormularioUsuario tela = Robolectric.buildActivity(FormularioUsuario.class).setup().get();
        ((EditText) tela.findViewById(R.id.editNumCel)).setText(numCel);
        ((EditText) tela.findViewById(R.id.editSenha)).setText(senha);
        tela.findViewById(R.id.btnEnviar).performClick();
        // Polls for up to 10 seconds until any toast has been shown, the sign that the request
        // ended either way.
        assertTrue(Apoio.esperar(10000, () -> ShadowToast.getTextOfLatestToast() != null));
        return tela;
    }

    @Test
    public void cadastroGuardaOCelularEOsEntregadoresEAbreOLogin() throws Exception {
        ServidorMobile servidor = Apoio.servidor();
        try {
            FormularioUsuario tela = enviar("11999990000", "1234");
            assertEquals("Celular Ativado com sucesso!", ShadowToast.getTextOfLatestToast());
            assertEquals("11999990000", Apoio.settings().getString("numCel", ""));
            // idCel 7, idExp 3 and tipo 1 are the values the server's reply must have placed in
            // settings.
            assertEquals(7, Apoio.settings().getInt("idCel", 0));
            assertEquals(3, Apoio.settings().getInt("idExp", 0));
            assertEquals(1, Apoio.settings().getInt("tipo", 0));
            assertEquals(2, EntregadorModel.listaEntregadores(tela).size());
            // The delivery person is looked up by their own password, 5678, which differs from the
            // phone's 1234.
            assertEquals("Marta Reis", EntregadorModel.getEntregadorBySenha(tela, "5678").getNome());
            assertEquals(Login.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        } finally {
            servidor.parar();
        }
    }

    @Test
    public void senhaErradaDaErroENaoGuardaNada() throws Exception {
        ServidorMobile servidor = Apoio.servidor();
        try {
            FormularioUsuario tela = enviar("11999990000", "0000");
            assertEquals("Erro ao ativar. Tente Novamente", ShadowToast.getTextOfLatestToast());
            // The empty default coming back means numCel was never written.
            assertEquals("", Apoio.settings().getString("numCel", ""));
            assertNull(shadowOf(tela).getNextStartedActivity());
        } finally {
            servidor.parar();
        }
    }

    @Test
    public void servidorForaDoArDaErroENaoGuardaNada() throws Exception {
        // No ServidorMobile is started here, unlike the two tests above, yet the same error toast
        // is expected and no delivery people are stored.
        FormularioUsuario tela = enviar("11999990000", "1234");
        assertEquals("Erro ao ativar. Tente Novamente", ShadowToast.getTextOfLatestToast());
        assertEquals("", Apoio.settings().getString("numCel", ""));
        assertEquals(0, EntregadorModel.listaEntregadores(tela).size());
    }
}
