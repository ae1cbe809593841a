/*
 * Sends the first finished movement, together with the objects that share its operacaoMobile, to
 * the server, and removes both locally once the server accepts. The constructor picks that
 * movement once. run() uploads it on a background thread only when its tipoEntrega is 1, and
 * otherwise reports success with no network call. The post carries the movement's fields plus the
 * stored numCel, idCel and idExp, adds the objects as one JSON text field, and picks the endpoint
 * from tipoMov. onFinish receives "status" 1 or 0, and onLoading receives progress text under
 * "mensagem".
 */
package br.com.selteren.cpmtracking.bomjesus.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import br.com.selteren.cpmtracking.bomjesus.R;
import br.com.selteren.cpmtracking.bomjesus.db.bean.MovimentacaoApoio;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Objeto;
import br.com.selteren.cpmtracking.bomjesus.db.model.MovimentacaoApoioModel;
import br.com.selteren.cpmtracking.bomjesus.db.model.ObjetoModel;
import br.com.selteren.cpmtracking.bomjesus.utils.JsonUtils;
import br.com.selteren.cpmtracking.bomjesus.utils.NetUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncMovimentacao extends JsonUtils {

    private final Context mContext;
    private final ListenerOnExecute mListener;
    /**
     * Fixed at construction as the first entry of listaMovimentacoesFinalizadas, or null when that
     * list is empty; later runs of the same instance reuse it.
     */
    private final MovimentacaoApoio mov;

    public SyncMovimentacao(Context context, ListenerOnExecute listener) {
        this.mContext  = context;
        this.mListener = listener;

        List<MovimentacaoApoio> movimentacaoApoios = MovimentacaoApoioModel.listaMovimentacoesFinalizadas(mContext);
        this.mov = (movimentacaoApoios.size() > 0) ? movimentacaoApoios.get(0) : null;
    }

    private void setBundleErro() {
        Bundle bundle = new Bundle();
        bundle.putInt("status", 0);
        mListener.onFinish(bundle);
    }

    private void setBundleLoading(String mensagem) {
        Bundle bundle = new Bundle();
        bundle.putString("mensagem", mensagem);
        mListener.onLoading(bundle);
    }

    private void setBundleSuccess() {
        Bundle bundle = new Bundle();
        bundle.putInt("status", 1);
        mListener.onFinish(bundle);
    }

    private void sync() {
        // As in SyncAssinaturas, the listener callbacks from this thread arrive off the main
        // thread.
        Thread thread = new Thread(() -> {
            try {
                setBundleLoading(String.format("Sincronizando mov: %s", mov.getDestino()));
                Thread.sleep(1000);

                SharedPreferences sharedPreferences = mContext.getSharedPreferences(mContext.getString(R.string.SHAREDPREF_SETTINGS), Context.MODE_PRIVATE);

                // Objetos no Json Array
                JSONObject objetosJson  = new JSONObject();
                JSONArray  jArrObjetos  = new JSONArray();
                List<Objeto> objetos    = ObjetoModel.listaObjetosByOperacaoMobile(mContext, mov.getOperacaoMobile());
                // Each object becomes {id, dtLeitura, tipoId, tipoObj} with tipoId sent as text;
                // for example, two objects yield {"objetos":[{...},{...}]}, and no objects yield
                // {"objetos":[]}.
                for (Objeto objeto : objetos) {
                    JSONObject jObjeto = new JSONObject();
                    jObjeto.put("id",           objeto.get_id());
                    jObjeto.put("dtLeitura",    objeto.getDtLeitura());
                    jObjeto.put("tipoId",       String.valueOf(objeto.getTipoId()));
                    jObjeto.put("tipoObj",      objeto.getTipoObjeto());
                    jArrObjetos.put(jObjeto);
                }
                objetosJson.put("objetos", jArrObjetos);

                HashMap nameValuePairs = new HashMap();
                nameValuePairs.put("numCel",        sharedPreferences.getString("numCel",      ""));
                nameValuePairs.put("idCel",   String.valueOf(sharedPreferences.getInt("idCel", 0)));
                nameValuePairs.put("idExp",   String.valueOf(sharedPreferences.getInt("idExp", 0)));
                nameValuePairs.put("idEntregador",   String.valueOf(this.mov.getIdEntregador()));
                nameValuePairs.put("nomeEntregador", this.mov.getNomeEntregador());
                nameValuePairs.put("nome",           this.mov.getNome());
                nameValuePairs.put("rg",             this.mov.getRg());
                nameValuePairs.put("operacaoMobile", this.mov.getOperacaoMobile());
                nameValuePairs.put("dtInicio",       this.mov.getDtInicio());
                nameValuePairs.put("dtFim",          this.mov.getDtFim());
                nameValuePairs.put("latInicio",      this.mov.getLatInicio());
                nameValuePairs.put("longInicio",     this.mov.getLongInicio());
                nameValuePairs.put("latFim",         this.mov.getLatFim());
                nameValuePairs.put("longFim",        this.mov.getLongFim());
                nameValuePairs.put("codOcorrencia",  String.valueOf(this.mov.getCodOcorrencia()));
                nameValuePairs.put("numCaixa",     "" + this.mov.getNumCaixa());
                // String.valueOf calls toString on the JSONObject, so the whole object list
                // travels as one JSON text value among the form fields.
                nameValuePairs.put("objetos",        String.valueOf(objetosJson));

                // Verifica qual o tipo da movimentação
                String url = "";
                // tipoMov 1 selects syncMovCirculacaoInterna.php and 2 selects
                // syncEntregaLocal.php; any other value keeps url empty.
                if (mov.getTipoMov() == 1) {
                    url = "syncMovCirculacaoInterna.php";
                } else if (mov.getTipoMov() == 2) {
                    url = "syncEntregaLocal.php";
                }

                String result = NetUtils.performPostCall(JsonUtils.getUrl(mContext, url), nameValuePairs);
                // The reply is compared as plain text, not parsed as JSON: only exactly "0" or
                // "99" counts as accepted, and any other text, including surrounding whitespace,
                // is a failure.
                if (result.equals("0") || result.equals("99")) {
                    // Deletion happens only after acceptance, objects first and then the movement,
                    // so a failed post leaves both stored for the next run.
                    ObjetoModel.deletarObjetoByOperacaoMobile(mContext, this.mov.getOperacaoMobile());
                    MovimentacaoApoioModel.deletar(mContext, mov);
                    setBundleSuccess();
                } else {
                    setBundleErro();
                }
            } catch (Exception e) {
                e.printStackTrace();
                setBundleErro();
            }
        });
        thread.start();
    }

    public void run() {

        // Movements with any other tipoEntrega are not sent and stay stored, yet success is still
        // reported, synchronously on the caller's thread.
        if (mov != null && mov.getTipoEntrega() == 1) {
            sync();
        } else {
            setBundleSuccess();
        }
    }
}
