/*
 * Uploads one stored signature part to the server and reports the outcome through a
 * ListenerOnExecute. The constructor loads the record once. run() either starts the upload on a
 * new background thread or, when there is no record, reports success at once. The upload posts the
 * stored numCel and idExp with the part's data, judges the JSON reply by its "confirma" field, and
 * deletes that part locally only after confirmation. onFinish receives a "status" int, 1 for
 * success and 0 for failure, and onLoading receives a "mensagem" text.
 */
package br.com.selteren.cpmtracking.bomjesus.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import br.com.selteren.cpmtracking.bomjesus.R;
import br.com.selteren.cpmtracking.bomjesus.db.bean.AssinaturaMov;
import br.com.selteren.cpmtracking.bomjesus.db.model.AssinaturaMovModel;
import br.com.selteren.cpmtracking.bomjesus.utils.JsonUtils;
import br.com.selteren.cpmtracking.bomjesus.utils.NetUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class SyncAssinaturas extends JsonUtils{
    private final Context mContext;
    private final ListenerOnExecute mListener;
    /**
     * Loaded at construction and reused by every run() of this instance; when it is null, run()
     * treats that as nothing to send.
     */
    private AssinaturaMov mAssinatura;

    public SyncAssinaturas(Context context, ListenerOnExecute listener) {
        this.mContext  = context;
        this.mListener = listener;
        this.mAssinatura = AssinaturaMovModel.getAssinatura(mContext);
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

    private void syncFoto() {
        // Network and database work happen on this thread, so the listener's onLoading and
        // onFinish calls arrive off the main thread, and any UI work inside them has to be posted
        // back.
        Thread thread = new Thread(() -> {
            try {
                setBundleLoading(String.format("Sincronizando imagem: %s (%s)", mAssinatura.getOperacaoMobile(), mAssinatura.getParte()));
                Thread.sleep(1000);

                SharedPreferences sharedPreferences = mContext.getSharedPreferences(mContext.getString(R.string.SHAREDPREF_SETTINGS), Context.MODE_PRIVATE);
                HashMap<String, String> nameValuePairs = new HashMap<>();
                nameValuePairs.put("numCel",           sharedPreferences.getString("numCel", ""));
                nameValuePairs.put("idExp",      String.valueOf(sharedPreferences.getInt("idExp", 0)));
                nameValuePairs.put("operacaoMobile",   mAssinatura.getOperacaoMobile());
                nameValuePairs.put("foto",             mAssinatura.getAssinatura());
                // tamanho is the character count of the signature text; for example, a
                // 4000-character string sends "4000".
                nameValuePairs.put("tamanho",   String.valueOf(mAssinatura.getAssinatura().length()));
                nameValuePairs.put("parte",     String.valueOf(mAssinatura.getParte()));
                nameValuePairs.put("partes",    String.valueOf(mAssinatura.getPartes()));

                String result = NetUtils.performPostCall(JsonUtils.getUrl(mContext, "syncAssinatura.php"), nameValuePairs);
                JSONObject   objResponse = new JSONObject(result);
                // confirmaUm is inherited from JsonUtils and inspects the reply's "confirma"
                // field.
                boolean      isSuccess   = confirmaUm(objResponse, "confirma");

                if (isSuccess) {
                    // Only the confirmed part is removed, keyed by both record id and parte, so
                    // other parts of the same record stay stored.
                    AssinaturaMovModel.deletarByParte(mContext, mAssinatura.get_id(), mAssinatura.getParte());
                    setBundleSuccess();
                } else {
                    setBundleErro();
                }
            } catch (Exception e) {
                // Any exception, including a reply that is not valid JSON, ends in status 0 and
                // leaves the part stored for another attempt.
                e.printStackTrace();
                setBundleErro();
            }
        });
        thread.start();
    }

    public void run() {

        // With no record there is nothing pending; success is then reported synchronously on the
        // caller's thread instead of from a worker.
        if(mAssinatura != null) {
            syncFoto();
        } else {
            setBundleSuccess();
        }
    }
}
