/*
 * Checks the fetch of internal-circulation objects that starts when IndexCirculacaoInterna opens.
 * Each test begins with a registered phone and a local object 104 in situacao 1. With the server
 * up, the fetch stores the three pending objects and removes 104. Without a server, the local
 * table stays as it was until the Sincronizar menu item is used with the server running.
 */
package br.com.selteren.cpmtracking.bomjesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import br.com.selteren.cpmtracking.bomjesus.activity.IndexCirculacaoInterna;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Objeto;
import br.com.selteren.cpmtracking.bomjesus.db.model.ObjetoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import servidor.ServidorMobile;

/** Fetching the internal-circulation objects with buscaMovCirculacaoInterna.php. */
@RunWith(RobolectricTestRunner.class)
public class CirculacaoInternaTest {

    private final Context ctx = Apoio.contexto();

    @Before
    public void dados() {
        Apoio.celularCadastrado();
        // 104 is done on the server, so the fetch must drop it here.
        Objeto feito = new Objeto();
        feito.set_id(104);
        feito.setEtiqueta("DOC104");
        feito.setSituacao(1);
        ObjetoModel.inserir(ctx, feito);
    }

    private static boolean terminou() {
        // True once a dialog has been shown and then closed, which marks the end of the fetch; it
        // is false before any dialog appears, so the wait can't end early.
        return ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void abrirTrazOsPendentesEApagaOsFeitos() throws Exception {
        ServidorMobile servidor = Apoio.servidor();
        try {
            Robolectric.buildActivity(IndexCirculacaoInterna.class).setup();
            assertTrue(Apoio.esperar(10000, CirculacaoInternaTest::terminou));
            // All three fetched objects are stored with situacao 1.
            assertEquals(3, ObjetoModel.listaObjetosBySituacao(ctx, 1).size());
            assertNull(ObjetoModel.getObjetoById(ctx, 104));
            Objeto juridico = ObjetoModel.getObjetoById(ctx, 103);
            assertEquals("DOC103", juridico.getEtiqueta());
            // The fetched fields include the destination floor and the destination user, not just
            // the tag.
            assertEquals(5, juridico.getDestinoAndar());
            assertEquals("Elisa Rocha", juridico.getUsuarioDestino());
        } finally {
            servidor.parar();
        }
    }

    @Test
    public void semServidorNadaMudaEOMenuSincronizaDepois() throws Exception {
        // No server has been started yet, so this first fetch can't reach one.
        IndexCirculacaoInterna tela = Robolectric.buildActivity(IndexCirculacaoInterna.class).setup().get();
        assertTrue(Apoio.esperar(10000, CirculacaoInternaTest::terminou));
        // Only the object 104 inserted in setup remains.
        assertEquals(1, ObjetoModel.listaObjetos(ctx).size());
        assertNotNull(ObjetoModel.getObjetoById(ctx, 104));

        ServidorMobile servidor = Apoio.servidor();
        try {
            shadowOf(tela).clickMenuItem(R.id.actionSincronizar);
            // This counts all objects, not just those with situacao 1, so a count of 3 means 104
            // is gone and the three fetched objects are in.
            assertTrue(Apoio.esperar(10000, () -> ObjetoModel.listaObjetos(ctx).size() == 3));
            assertNull(ObjetoModel.getObjetoById(ctx, 104));
        } finally {
            servidor.parar();
        }
    }
}
