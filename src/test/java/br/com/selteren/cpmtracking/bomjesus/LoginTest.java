/*
 * Tests the Login screen: the courier's password check and the menu action that syncs the couriers
 * from the server. Before each test the phone is registered and the screen is opened fresh. entrar
 * types a password and taps the login button. The sync runs off the test thread, so sincronizar
 * waits for the toast that ends it. It first inserts a local courier that the server does not
 * know, which shows whether the local list is replaced.
 */
package br.com.selteren.cpmtracking.bomjesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import br.com.selteren.cpmtracking.bomjesus.activity.Index;
import br.com.selteren.cpmtracking.bomjesus.activity.Login;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Entregador;
import br.com.selteren.cpmtracking.bomjesus.db.model.EntregadorModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorMobile;

/** The courier's login and the sync of the couriers' passwords. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Rebuilt by abrir before every test, so each test starts from an untouched login screen.
     */
    private Login tela;

    @Before
    public void abrir() {
        Apoio.celularCadastrado();
        tela = Robolectric.buildActivity(Login.class).setup().get();
    }

    private void entrar(String senha) {
        ((EditText) tela.findViewById(R.id.editSenha)).setText(senha);
        tela.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void senhaDeEntregadorGuardadoAbreOIndex() {
        // Clears the stored courier id and name first, so the values read after login can only
        // have been written by this login.
        Apoio.settings().edit().remove("idEntregador").remove("nomeEntregador").commit();
        assertEquals("11999990000", ((TextView) tela.findViewById(R.id.textNumCel)).getText().toString());
        entrar("4321");
        // getInt defaults to 0, so a missing id fails the check instead of passing by chance.
        assertEquals(21, Apoio.settings().getInt("idEntregador", 0));
        assertEquals("Carlos Lima", Apoio.settings().getString("nomeEntregador", ""));
        assertEquals(Index.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void senhaVaziaOuDesconhecidaNaoEntra() {
        entrar("");
        assertEquals("Preencha a senha corretamente.", ShadowToast.getTextOfLatestToast());
        // Each attempt is told apart by its own toast. The assertNull below shows that neither
        // attempt started a screen.
        entrar("1111");
        assertEquals("Usuário NÃO encontrado", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tela).getNextStartedActivity());
    }

    private void sincronizar() throws InterruptedException {
        // Courier 99 with password 1111 exists only locally, so after a sync its presence or
        // absence tells whether the local list was kept or replaced.
        Entregador antigo = new Entregador();
        antigo.set_id(99);
        antigo.setNome("Antigo");
        antigo.setSenha(1111);
        EntregadorModel.inserir(tela, antigo);
        shadowOf(tela).clickMenuItem(R.id.actionSincronizar);
        // Both outcomes end in a toast, so waiting with a limit of 10000 until any toast appears
        // marks the end of the sync.
        assertTrue(Apoio.esperar(10000, () -> ShadowToast.getTextOfLatestToast() != null));
    }

    @Test
    public void sincronizarTrocaOsEntregadoresPelosDoServidor() throws Exception {
        // The server must be up before sincronizar posts. It is stopped in finally, so a failed
        // assertion does not leave its port taken for later tests.
        ServidorMobile servidor = Apoio.servidor();
        try {
            sincronizar();
            assertEquals("Senhas sincronizadas.", ShadowToast.getTextOfLatestToast());
            // Exactly the server's two couriers remain. Password 1111 no longer matches anyone,
            // and 5678 now belongs to courier 22.
            assertEquals(2, EntregadorModel.listaEntregadores(tela).size());
            assertNull(EntregadorModel.getEntregadorBySenha(tela, "1111"));
            assertEquals(22, EntregadorModel.getEntregadorBySenha(tela, "5678").get_id());
        } finally {
            servidor.parar();
        }
    }

    @Test
    public void sincronizarSemServidorMantemOsEntregadores() throws Exception {
        // No server is started here, so the request fails and the courier inserted beforehand must
        // still be found.
        sincronizar();
        assertEquals("Erro ao sincronizar. Tente Novamente", ShadowToast.getTextOfLatestToast());
        assertEquals("Antigo", EntregadorModel.getEntregadorBySenha(tela, "1111").getNome());
    }
}
