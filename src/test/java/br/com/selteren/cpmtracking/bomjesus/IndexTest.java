/*
 * Tests the main menu under Robolectric. Each test builds an activity through its start lifecycle
 * with setup(), then checks the toolbar title. The menu test also checks which screen each button
 * or menu item asks to start. The started screens never run; only the intent that the shadow
 * records is read.
 */
package br.com.selteren.cpmtracking.bomjesus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;

import br.com.selteren.cpmtracking.bomjesus.activity.AtribuirExecucao;
import br.com.selteren.cpmtracking.bomjesus.activity.EntregaLocal;
import br.com.selteren.cpmtracking.bomjesus.activity.Index;
import br.com.selteren.cpmtracking.bomjesus.activity.IndexCirculacaoInterna;
import br.com.selteren.cpmtracking.bomjesus.activity.ListaMovimentacaoPendentes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main menu and the screen it opens for assigning execution. */
@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    @Test
    public void botoesEMenuAbremSuasTelas() {
        Apoio.celularCadastrado();
        Index tela = Robolectric.buildActivity(Index.class).setup().get();
        assertEquals("CPM Tracking", ((Toolbar) tela.findViewById(R.id.toolbar)).getTitle().toString());
        // The two arrays are paired by index, so the i-th button must start the i-th class; a new
        // button needs its class at the same position.
        int[] botoes = {R.id.btnAtribuirExecucao, R.id.btnCirculacaoInterna, R.id.btnEntregaLocal};
        Class<?>[] telas = {AtribuirExecucao.class, IndexCirculacaoInterna.class, EntregaLocal.class};
        for (int i = 0; i < botoes.length; i++) {
            tela.findViewById(botoes[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent started by this click.
            assertEquals(telas[i].getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(tela).clickMenuItem(R.id.actionNaoSincronizados);
        assertEquals(ListaMovimentacaoPendentes.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void atribuirExecucaoAbreComTitulo() {
        // Unlike the first test, no phone is registered here, so the title is expected without
        // that setup.
        AtribuirExecucao tela = Robolectric.buildActivity(AtribuirExecucao.class).setup().get();
        assertEquals("Atribuir Execução", ((Toolbar) tela.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
