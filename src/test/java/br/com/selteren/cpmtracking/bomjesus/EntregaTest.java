/*
 * Drives the delivery screens against a test server, with a registered phone and fine-location
 * permission. EntregaDocumentoDepartamento accepts only tags of synced pending objects and hands
 * their ids to FinalizarMovimentacao; EntregaLocal accepts tags that were never synced and passes
 * them on too. FinalizarMovimentacao enables finishing only while a signature is held. The signing
 * helper draws a stroke on the Assinatura pad, checks the saved image and returns it. Finishing
 * stores a movement with situacao 50, updates or inserts its objects and splits the base64
 * signature into ten parts; a later GPS fix fills the end coordinates before the upload.
 */
package br.com.selteren.cpmtracking.bomjesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.selteren.cpmtracking.bomjesus.activity.Assinatura;
import br.com.selteren.cpmtracking.bomjesus.activity.EntregaDocumentoDepartamento;
import br.com.selteren.cpmtracking.bomjesus.activity.EntregaLocal;
import br.com.selteren.cpmtracking.bomjesus.activity.FinalizarMovimentacao;
import br.com.selteren.cpmtracking.bomjesus.activity.IndexCirculacaoInterna;
import br.com.selteren.cpmtracking.bomjesus.db.bean.AssinaturaMov;
import br.com.selteren.cpmtracking.bomjesus.db.bean.MovimentacaoApoio;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Objeto;
import br.com.selteren.cpmtracking.bomjesus.db.model.AssinaturaMovModel;
import br.com.selteren.cpmtracking.bomjesus.db.model.MovimentacaoApoioModel;
import br.com.selteren.cpmtracking.bomjesus.db.model.ObjetoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorMobile;

/** The delivery screens, the signature and the finishing of a delivery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EntregaTest {

    private final Context ctx = Apoio.contexto();
    private ServidorMobile servidor;

    @Before
    public void iniciar() throws Exception {
        Apoio.celularCadastrado();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Every test gets a fresh server, which is stopped after it.
        servidor = Apoio.servidor();
    }

    @After
    public void parar() {
        servidor.parar();
    }

    private IndexCirculacaoInterna buscarPendentes() throws Exception {
        IndexCirculacaoInterna index = Robolectric.buildActivity(IndexCirculacaoInterna.class).setup().get();
        // Waits up to 10 seconds for the three pending objects the server provides.
        assertTrue(Apoio.esperar(10000, () -> ObjetoModel.listaObjetosBySituacao(ctx, 1).size() == 3));
        return index;
    }

    /**
     * EntregaLocal is passed to this helper and the next one, so it is a subtype of
     * EntregaDocumentoDepartamento with the same list and read button.
     */
    private static ListView lista(EntregaDocumentoDepartamento tela) {
        return tela.findViewById(R.id.listaObjetos);
    }

    private static void lerObjeto(EntregaDocumentoDepartamento tela, String etiqueta) throws Exception {
        tela.findViewById(R.id.btnLerObjeto).performClick();
        Apoio.ler(tela, etiqueta);
    }

    @Test
    public void entregaUsuarioListaOsLidosEAbreAFinalizacao() throws Exception {
        IndexCirculacaoInterna index = buscarPendentes();
        index.findViewById(R.id.btnEntregaUsuario).performClick();
        // Built from the intent that the Index button started.
        EntregaDocumentoDepartamento tela = Robolectric.buildActivity(EntregaDocumentoDepartamento.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        // Finishing stays disabled until an object is read.
        assertFalse(tela.findViewById(R.id.btnFinalizar).isEnabled());
        lerObjeto(tela, "DOC101");
        lerObjeto(tela, "DOC102");
        assertEquals(2, lista(tela).getAdapter().getCount());
        // Row 0 is inflated through the adapter to check the origin and destination users it
        // shows.
        View linha = lista(tela).getAdapter().getView(0, null, lista(tela));
        assertEquals("Ana Souza", ((TextView) linha.findViewById(R.id.textOrigem)).getText().toString());
        assertEquals("Bruno Alves", ((TextView) linha.findViewById(R.id.textDestino)).getText().toString());

        tela.findViewById(R.id.btnFinalizar).performClick();
        Intent finalizar = shadowOf(tela).getNextStartedActivity();
        assertEquals(FinalizarMovimentacao.class.getName(), finalizar.getComponent().getClassName());
        // The movement passed on has tipoMov 1, and the object ids travel as strings in the order
        // they were read.
        assertEquals(1, ((MovimentacaoApoio) finalizar.getSerializableExtra("movimentacao")).getTipoMov());
        assertEquals(Arrays.asList("101", "102"), finalizar.getStringArrayListExtra("objetosString"));
        // The delivery screen closes itself once it hands over.
        assertTrue(tela.isFinishing());
    }

    @Test
    public void soEtiquetasPendentesEntramNaLista() throws Exception {
        buscarPendentes();
        // Object 101 is moved out of situacao 1, so it must be refused with the same not-found
        // toast as the unknown ZZ999.
        Objeto entregue = ObjetoModel.getObjetoById(ctx, 101);
        entregue.setSituacao(50);
        ObjetoModel.atualizar(ctx, entregue);
        // Opened without an intent here, unlike in the first test.
        EntregaDocumentoDepartamento tela = Robolectric.buildActivity(EntregaDocumentoDepartamento.class).setup().get();
        for (String etiqueta : new String[]{"DOC101", "ZZ999"}) {
            lerObjeto(tela, etiqueta);
            assertEquals("Etiqueta não encontrada. Tente novamente.", ShadowToast.getTextOfLatestToast());
        }
        assertNull(lista(tela).getAdapter());
        assertFalse(tela.findViewById(R.id.btnFinalizar).isEnabled());
    }

    /** Signs on the pad FinalizarMovimentacao opens, checks the saved image and hands it back. */
    private static void assinar(FinalizarMovimentacao tela) {
        tela.findViewById(R.id.btnAssinar).performClick();
        // The pad is started for a result, and its request carries the path and file extras
        // checked below.
        Intent pedido = shadowOf(tela).getNextStartedActivityForResult().intent;
        Assinatura pad = Robolectric.buildActivity(Assinatura.class, pedido).setup().get();
        View quadro = pad.findViewById(R.id.quadroAssinatura);
        long t = SystemClock.uptimeMillis();
        // One stroke from (20,20) through (120,60) to (200,30), all three events sharing the same
        // down time.
        quadro.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        quadro.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 60, 0));
        quadro.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 30, 0));
        pad.findViewById(R.id.btnSalvar).performClick();

        // Saving writes the image to path plus file and returns that location in arquivo.
        String arquivo = shadowOf(pad).getResultIntent().getStringExtra("arquivo");
        assertEquals(pedido.getStringExtra("path") + pedido.getStringExtra("file"), arquivo);
        Bitmap imagem = BitmapFactory.decodeFile(arquivo);
        // Opaque black where the stroke began and opaque white at (20,60), which the stroke never
        // touches; decoding real pixels depends on the native graphics mode set on the class.
        assertEquals(0xFF000000, imagem.getPixel(20, 20));
        assertEquals(0xFFFFFFFF, imagem.getPixel(20, 60));
        // Feeding the pad's result back lets FinalizarMovimentacao take the file, which is then
        // deleted, and turn finishing on.
        shadowOf(tela).receiveResult(pedido, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        assertFalse(new File(arquivo).exists());
        assertTrue(tela.findViewById(R.id.btnFinalizar).isEnabled());
    }

    private static FinalizarMovimentacao abrirFinalizar(Intent pedido) {
        return Robolectric.buildActivity(FinalizarMovimentacao.class, pedido).setup().get();
    }

    @Test
    public void finalizarComAssinaturaGuardaEmDezPartesEEnvia() throws Exception {
        buscarPendentes();
        // A blank movement with only tipoMov 1 set; the screen fills in the rest when finishing.
        MovimentacaoApoio nova = new MovimentacaoApoio();
        nova.setTipoMov(1);
        FinalizarMovimentacao tela = abrirFinalizar(new Intent(ctx, FinalizarMovimentacao.class).putExtra("movimentacao", nova)
                .putStringArrayListExtra("objetosString", new ArrayList<>(Arrays.asList("101", "102"))));
        ((EditText) tela.findViewById(R.id.textNome)).setText("Ana Souza");
        ((EditText) tela.findViewById(R.id.textRg)).setText("12345678");
        assinar(tela);
        tela.findViewById(R.id.btnFinalizar).performClick();

        MovimentacaoApoio mov = MovimentacaoApoioModel.listaMovimentacoesFinalizadas(ctx).get(0);
        assertEquals(1, mov.getTipoMov());
        assertEquals(1, mov.getTipoEntrega());
        assertEquals(50, mov.getSituacao());
        assertEquals("Ana Souza", mov.getNome());
        assertEquals("12345678", mov.getRg());
        // The stored signature is base64 of a JPEG: its first two bytes are the JPEG
        // start-of-image marker, and the bytes decode to a bitmap.
        byte[] jpeg = Base64.decode(mov.getAssinatura(), Base64.DEFAULT);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        for (int id : new int[]{101, 102}) {
            assertEquals(50, ObjetoModel.getObjetoById(ctx, id).getSituacao());
            assertEquals(mov.getOperacaoMobile(), ObjetoModel.getObjetoById(ctx, id).getOperacaoMobile());
        }
        // The ten parts, joined in the order listaByIdMov returns them, must rebuild the full
        // base64 string, so that order matters.
        List<AssinaturaMov> partes = AssinaturaMovModel.listaByIdMov(ctx, mov.get_id());
        assertEquals(10, partes.size());
        StringBuilder junta = new StringBuilder();
        for (AssinaturaMov parte : partes) junta.append(parte.getAssinatura());
        assertEquals(mov.getAssinatura(), junta.toString());

        // This fix fills the end coordinates, latFim and longFim, rather than the start ones
        // filled in the box flow.
        Apoio.gps(-9.0744, -44.3592);
        MovimentacaoApoio comFix = MovimentacaoApoioModel.listaMovimentacoesFinalizadas(ctx).get(0);
        assertEquals("-9.0744", comFix.getLatFim());
        assertEquals("-44.3592", comFix.getLongFim());

        String operacao = mov.getOperacaoMobile();
        // The wait is up to 40 seconds, and the movement reaching the server isn't enough: the
        // server's copy must also carry the assinatura key.
        assertTrue(Apoio.esperar(40000, () -> tela.isFinishing() && servidor.movimentacao(operacao) != null
                && servidor.movimentacao(operacao).has("assinatura")));
        // The server's signature must equal the whole string stored locally.
        assertEquals(mov.getAssinatura(), servidor.movimentacao(operacao).getString("assinatura"));
        assertEquals("-9.0744", servidor.movimentacao(operacao).getString("latFim"));
    }

    @Test
    public void entregaLocalLidaEFinalizadaInsereOsObjetos() throws Exception {
        // No fetch is done here: the LOC tags aren't among any synced objects and are accepted
        // anyway.
        EntregaLocal tela = Robolectric.buildActivity(EntregaLocal.class).setup().get();
        lerObjeto(tela, "LOC501");
        lerObjeto(tela, "LOC502");
        // Row 1 is the second read, LOC502, shown with the type Objeto.
        View linha = lista(tela).getAdapter().getView(1, null, lista(tela));
        assertEquals("LOC502", ((TextView) linha.findViewById(R.id.textObjeto)).getText().toString());
        assertEquals("Objeto", ((TextView) linha.findViewById(R.id.textTipoObjeto)).getText().toString());
        tela.findViewById(R.id.btnFinalizar).performClick();

        // Follows the intent that EntregaLocal started.
        FinalizarMovimentacao finalizar = abrirFinalizar(shadowOf(tela).getNextStartedActivity());
        assinar(finalizar);
        finalizar.findViewById(R.id.btnFinalizar).performClick();
        MovimentacaoApoio mov = MovimentacaoApoioModel.listaMovimentacoesFinalizadas(ctx).get(0);
        // A local delivery saves tipoMov 2.
        assertEquals(2, mov.getTipoMov());
        // The objects are found by the movement's operacaoMobile; both must exist, with situacao
        // 50 and linked to the movement's id.
        List<Objeto> objetos = ObjetoModel.listaObjetosByOperacaoMobile(ctx, mov.getOperacaoMobile());
        assertEquals(2, objetos.size());
        assertEquals(50, objetos.get(0).getSituacao());
        assertEquals(mov.get_id(), objetos.get(1).getIdMovimentacao());
    }

    @Test
    public void excluirAssinaturaBloqueiaFinalizar() {
        MovimentacaoApoio nova = new MovimentacaoApoio();
        nova.setTipoMov(2);
        // Here tipoMov 2 takes Objeto parcelables under objetos, whereas tipoMov 1 took id strings
        // under objetosString; an empty list is enough for the signature checks.
        FinalizarMovimentacao tela = abrirFinalizar(new Intent(ctx, FinalizarMovimentacao.class).putExtra("movimentacao", nova)
                .putParcelableArrayListExtra("objetos", new ArrayList<Objeto>()));
        // Finishing starts disabled because no signature is held yet.
        assertFalse(tela.findViewById(R.id.btnFinalizar).isEnabled());
        assinar(tela);
        // Deleting the signature disables finishing again and re-enables signing.
        tela.findViewById(R.id.btnExcluirAssinatura).performClick();
        assertFalse(tela.findViewById(R.id.btnFinalizar).isEnabled());
        assertTrue(tela.findViewById(R.id.btnAssinar).isEnabled());
    }
}
