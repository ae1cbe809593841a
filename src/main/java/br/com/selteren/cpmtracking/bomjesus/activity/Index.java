/*
 * Serves as the main menu after login. onCreate loads the session values saved in shared
 * preferences and wires three buttons that each open another screen, and the options menu opens
 * the pending-movements list. buscaMovimentacao syncs the local object table with the server: it
 * sends the ids of the stored objects with the device and courier fields, deletes the objects the
 * server reports as removed, and inserts new ones. BuscaMovimentacaoTask runs that work off the
 * main thread behind a modal progress dialog, and the dialog field carries the dialog from
 * onPreExecute to onPostExecute.
 */
package br.com.selteren.cpmtracking.bomjesus.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import br.com.selteren.cpmtracking.bomjesus.R;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Objeto;
import br.com.selteren.cpmtracking.bomjesus.db.model.ObjetoModel;
import br.com.selteren.cpmtracking.bomjesus.utils.NetUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Index extends AppCompatActivity {

    private Button btnAtribuirExecucao;
    private Button btnCirculacaoInterna;
    private Button btnEntregaLocal;

    /**
     * Session values read once in onCreate. When nothing has been stored yet they take the
     * defaults "" and 0, and buscaMovimentacao sends them as request parameters.
     */
    private String numCel;
    private int idCel;
    private int idExp;
    private int idEntregador;
    private String nomeEntregador;

    private ProgressDialog dialog;
    private SharedPreferences settings;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index);
        // The file name comes from a string resource, so this screen reads the same preferences
        // that Login writes idEntregador and nomeEntregador into.
        settings = getSharedPreferences(getString(R.string.SHAREDPREF_SETTINGS), Context.MODE_PRIVATE);
        numCel = settings.getString("numCel", "");
        idCel = settings.getInt("idCel", 0);
        idExp = settings.getInt("idExp", 0);
        nomeEntregador = settings.getString("nomeEntregador", "");
        idEntregador = settings.getInt("idEntregador", 0);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        btnCirculacaoInterna = (Button) findViewById(R.id.btnCirculacaoInterna);
        btnAtribuirExecucao = (Button) findViewById(R.id.btnAtribuirExecucao);
        btnEntregaLocal  = (Button) findViewById(R.id.btnEntregaLocal);
        btnAtribuirExecucao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Index.this, AtribuirExecucao.class));
            }
        });
        btnCirculacaoInterna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               startActivity(new Intent(Index.this, IndexCirculacaoInterna.class));
            }
        });
        btnEntregaLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Index.this, EntregaLocal.class));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.index, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the pending-movements item is handled here; other ids go to the superclass.
        switch (id) {
            case R.id.actionNaoSincronizados:
                startActivity(new Intent(this, ListaMovimentacaoPendentes.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Does blocking network and database work, so it must run on a background thread such as
     * BuscaMovimentacaoTask. It sends the numCel argument, not the field of the same name.
     */
    public void buscaMovimentacao(String numCel) {
        String responseString = null;
        List<Objeto> objetos = ObjetoModel.listaObjetos(this);
        String objetosString = null;
        // For stored ids 5 and 7 the payload becomes {"objetos":[{"id":5,...},{"id":7,...}]}. If
        // the list is null or building it throws, objetosString stays null.
        if (objetos != null) {
            JSONArray jArray = new JSONArray();
            try {
                for (Objeto o : objetos) {
                    JSONObject jObject = new JSONObject();
                    jObject.put("id", o.get_id());
                    jObject.put("tipoId", o.getTipoId());
                    jObject.put("idMov", o.getIdMovimentacao());
                    jArray.put(jObject);
                }
                JSONObject jObjectEnvio = new JSONObject();
                jObjectEnvio.put("objetos", jArray);
                objetosString = jObjectEnvio.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("numCel", numCel + "");
        params.put("idCel", idCel + "");
        params.put("idExp", idExp + "");
        params.put("idEntregador", idEntregador + "");
        params.put("nomeEntregador", nomeEntregador + "");
        // Appending "" turns a null objetosString into the text "null", which is then what the
        // server receives.
        params.put("objetos", objetosString + "");
        Log.d("objetos", objetosString);
        JSONObject jObjectResponse;
        try {
            // The URL is the domain resource, then the mobile path resource, then the script name.
            // A JSONException from parsing or from a missing key jumps to the catch and skips the
            // remaining deletions and inserts.
            responseString = NetUtils.performPostCall(getString(R.string.urlDominio) + getString(R.string.pathMobile) + "buscaMovCirculacaoInterna.php", params);
            Log.d("buscaMovimentacao", responseString);
            jObjectResponse = new JSONObject(responseString);
            // Deletions run before inserts, so an id the server both removes and resends ends up
            // stored again.
            if (jObjectResponse.getString("excluidos") != null) {
                JSONArray jsonArray = jObjectResponse.getJSONArray("excluidos");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ObjetoModel.deletarObjetoById(Index.this, object.getInt("id"));
                }
            }
            // An empty "dados" string skips the insert loop; any other non-array value makes
            // getJSONArray throw.
            if (jObjectResponse.getString("dados") != null && !jObjectResponse.getString("dados").equals("")) {
                JSONArray jsonArray = jObjectResponse.getJSONArray("dados");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Objeto objeto = new Objeto();
                    objeto.set_id(object.getInt("id"));
                    objeto.setDestino(object.getString("destino"));
                    objeto.setChave(object.getString("chave"));
                    objeto.setEtiqueta(object.getString("etiqueta"));
                    objeto.setIsChecked(false);
                    objeto.setSituacao(1);
                    objeto.setUsuarioOrigem(object.getString("usuarioOrigem"));
                    objeto.setUsuarioDestino(object.getString("usuarioDestino"));
                    // Objects already stored under the same id are left as they are, so repeated
                    // syncs neither duplicate nor overwrite local rows.
                    if (ObjetoModel.getObjetoById(this, objeto.get_id()) == null) {
                        ObjetoModel.inserir(this, objeto);
                        Log.d("objeto", "inseriu");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    class BuscaMovimentacaoTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            buscaMovimentacao(numCel);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is indeterminate and not cancelable, so it stays until onPostExecute
            // dismisses it.
            dialog = ProgressDialog.show(Index.this, "Aguarde", "Sincronizando dados.", true, false);
        }
    }

}
