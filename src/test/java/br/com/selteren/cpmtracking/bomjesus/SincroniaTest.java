/*
 * Fills the app's local tables with finished movements, their objects and signature parts, then
 * starts the upload. The upload is started either from the pending list's menu or through
 * Utilidades.verificarTodosJobs, with ServidorMobile running or absent. A successful upload is
 * seen as the local rows being deleted, which tudoEnviado checks. The server's memory shows what
 * arrived. Without a server, or before it answers, every local row must stay for a later attempt.
 */
package br.com.selteren.cpmtracking.bomjesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.selteren.cpmtracking.bomjesus.activity.ListaMovimentacaoPendentes;
import br.com.selteren.cpmtracking.bomjesus.db.bean.AssinaturaMov;
import br.com.selteren.cpmtracking.bomjesus.db.bean.MovimentacaoApoio;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Objeto;
import br.com.selteren.cpmtracking.bomjesus.db.model.AssinaturaMovModel;
import br.com.selteren.cpmtracking.bomjesus.db.model.MovimentacaoApoioModel;
import br.com.selteren.cpmtracking.bomjesus.db.model.ObjetoModel;
import br.com.selteren.cpmtracking.bomjesus.utils.Utilidades;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import servidor.ServidorMobile;

/** The pending uploads and the background sync. */
@RunWith(RobolectricTestRunner.class)
public class SincroniaTest {

    /**
     * The first 14 characters serve as the movement's end time through movimentacao. The whole
     * string is the key under which the server keeps the movement.
     */
    private static final String CAIXA = "18122026101500_11999990000_3";
    private static final String LOCAL = "18122026101600_11999990000_3";
    /**
     * Split by assinatura into a first part of 20 characters and a second of 24.
     */
    private static final String ASSINATURA = "/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAAgGBgcGBQgH";

    private final Context ctx = Apoio.contexto();

    @Before
    public void celular() {
        Apoio.celularCadastrado();
    }

    /** A finished movement as the app stores it, with its objects. */
    private int movimentacao(String operacao, int tipoMov, int idObjeto) {
        MovimentacaoApoio mov = new MovimentacaoApoio();
        mov.setTipoMov(tipoMov);
        mov.setTipoEntrega(1);
        mov.setSituacao(50);
        // For example, CAIXA gives 18122026101500, which the list row shows as 18/12/2026 10:15.
        mov.setDtFim(operacao.substring(0, 14));
        mov.setOperacaoMobile(operacao);
        mov.setIdEntregador(21);
        mov.setNomeEntregador("Carlos Lima");
        // The long row id from inserir is narrowed to int and stored as the object's
        // idMovimentacao, which links the object to this movement.
        int id = (int) MovimentacaoApoioModel.inserir(ctx, mov);
        Objeto objeto = new Objeto();
        objeto.set_id(idObjeto);
        objeto.setEtiqueta("DOC" + idObjeto);
        objeto.setSituacao(50);
        objeto.setIdMovimentacao(id);
        objeto.setOperacaoMobile(operacao);
        ObjetoModel.inserir(ctx, objeto);
        return id;
    }

    /** The signature of the movement in two parts. */
    private void assinatura(int idMov, String operacao) {
        // With p = 0 the part is characters 0 to 20; with p = 1 it is 20 to the end. Each part
        // records the part number counting from 1, and the total of 2.
        for (int p = 0; p < 2; p++) {
            AssinaturaMov parte = new AssinaturaMov();
            parte.setIdMov(idMov);
            parte.setOperacaoMobile(operacao);
            parte.setParte(p + 1);
            parte.setPartes(2);
            parte.setAssinatura(ASSINATURA.substring(p * 20, p == 0 ? 20 : ASSINATURA.length()));
            // tamanho must equal the part's length, since ServidorMobile confirms a part only when
            // the two match.
            parte.setTamanho(parte.getAssinatura().length());
            AssinaturaMovModel.inserir(ctx, parte);
        }
    }

    /**
     * True only when no finished movement, object or signature part is left locally, which is how
     * a complete upload shows.
     */
    private boolean tudoEnviado() {
        return MovimentacaoApoioModel.listaMovimentacoesFinalizadas(ctx).isEmpty()
                && ObjetoModel.listaObjetos(ctx).isEmpty() && AssinaturaMovModel.listarTodos(ctx).isEmpty();
    }

    @Test
    public void sincronizarDaListaEnviaMovimentacoesEAssinatura() throws Exception {
        movimentacao(CAIXA, 1, 101);
        // The LOCAL movement uses tipoMov 2 and object id 0, and carries the two-part signature.
        // CAIXA has object 101 and no signature.
        assinatura(movimentacao(LOCAL, 2, 0), LOCAL);
        ListaMovimentacaoPendentes tela = Robolectric.buildActivity(ListaMovimentacaoPendentes.class).setup().get();
        TextView qtde = tela.findViewById(R.id.textQtdeMov);
        assertEquals("2", qtde.getText().toString());
        ListView lista = tela.findViewById(R.id.listaMovimentacao);
        // Row 0 is CAIXA, the first movement inserted, whose date and object label are checked.
        View linha = lista.getAdapter().getView(0, null, lista);
        assertEquals("18/12/2026 10:15", ((TextView) linha.findViewById(R.id.textDt)).getText().toString());
        assertTrue(((TextView) linha.findViewById(R.id.textObjetos)).getText().toString().contains("DOC101"));

        // The server is started only after the list has been checked, and is stopped in finally
        // even when an assertion fails.
        ServidorMobile servidor = Apoio.servidor();
        try {
            shadowOf(tela).clickMenuItem(R.id.actionSincronizar);
            assertTrue(Apoio.esperar(20000, this::tudoEnviado));
            assertEquals(2, servidor.totalMovimentacoes());
            // CAIXA's posted object list must hold id 101, and the server must then report that
            // object as no longer pending.
            assertEquals(101, servidor.movimentacao(CAIXA).getJSONArray("objetos").getJSONObject(0).getInt("id"));
            assertFalse(servidor.objeto(101).getBoolean("pendente"));
            // The server joins the two parts back into the full string once it has both the
            // movement and every part.
            assertEquals(ASSINATURA, servidor.movimentacao(LOCAL).getString("assinatura"));
            // The count on screen is refreshed some time after the upload, so it is polled as
            // well.
            assertTrue(Apoio.esperar(10000, () -> qtde.getText().toString().equals("0")));
        } finally {
            servidor.parar();
        }
    }

    @Test
    public void semServidorNadaEApagado() throws Exception {
        assinatura(movimentacao(CAIXA, 1, 101), CAIXA);
        Utilidades.verificarTodosJobs(ctx);
        // With a condition that never holds, esperar just waits out its limit, and its result is
        // ignored. The pause gives the background jobs time to fail before the rows are counted.
        Apoio.esperar(2500, () -> false);
        assertEquals(1, MovimentacaoApoioModel.listaMovimentacoesFinalizadas(ctx).size());
        assertEquals(1, ObjetoModel.listaObjetos(ctx).size());
        assertEquals(2, AssinaturaMovModel.listarTodos(ctx).size());
    }

    @Test
    public void respostaNoventaENoveContaComoEnviada() throws Exception {
        ServidorMobile servidor = Apoio.servidor();
        try {
            movimentacao(CAIXA, 1, 101);
            Utilidades.verificarTodosJobs(ctx);
            assertTrue(Apoio.esperar(10000, this::tudoEnviado));
            // The same CAIXA operation is stored a second time. The server answers 99 for an
            // operation it already has, and the rows must still be deleted locally, while the
            // server keeps a single movement.
            movimentacao(CAIXA, 1, 101);
            Utilidades.verificarTodosJobs(ctx);
            assertTrue(Apoio.esperar(10000, this::tudoEnviado));
            assertEquals(1, servidor.totalMovimentacoes());
        } finally {
            servidor.parar();
        }
    }

    @Test
    public void parteSemConfirmacaoFicaParaAProximaVez() throws Exception {
        // The parts point at movement id 1, which has no movement row. Without a server both parts
        // must remain, and once the server runs they are sent and deleted.
        assinatura(1, CAIXA);
        Utilidades.verificarTodosJobs(ctx);
        Apoio.esperar(2500, () -> false);
        assertEquals(2, AssinaturaMovModel.listarTodos(ctx).size());

        ServidorMobile servidor = Apoio.servidor();
        try {
            Utilidades.verificarTodosJobs(ctx);
            assertTrue(Apoio.esperar(10000, this::tudoEnviado));
        } finally {
            servidor.parar();
        }
    }
}
