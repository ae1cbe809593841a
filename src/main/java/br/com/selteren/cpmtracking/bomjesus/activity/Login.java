/*
 * Signs a courier in by matching the typed password against the couriers stored locally, and lets
 * that password list be refreshed from the server. onResume reloads the device number and idExp
 * from shared preferences and shows the number. A successful login writes idEntregador and
 * nomeEntregador to the same preferences, triggers Utilidades.verificarTodosJobs and opens Index.
 * The Sincronizar menu item runs SyncSenhasTask, which shows a progress dialog, calls syncSenhas
 * off the main thread and reports its "ok" or "erro" result in a toast.
 */
package br.com.selteren.cpmtracking.bomjesus.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.selteren.cpmtracking.bomjesus.R;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Entregador;
import br.com.selteren.cpmtracking.bomjesus.db.model.EntregadorModel;
import br.com.selteren.cpmtracking.bomjesus.utils.NetUtils;
import br.com.selteren.cpmtracking.bomjesus.utils.Utilidades;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity {

    private TextView textNumCel;
    private Button btnLogin;
    private EditText textSenha;
    private String numCel;
    private int idCel;
    private int idExp;
    private int idMov;
    private ProgressDialog dialog;
    private SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        textNumCel = (TextView) findViewById(R.id.textNumCel);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        textSenha = (EditText) findViewById(R.id.editSenha);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String senha = textSenha.getText().toString();
                // An empty password is rejected before any database lookup.
                if(!senha.equals("")) {
                    Entregador entregador = EntregadorModel.getEntregadorBySenha(Login.this, senha);
                    if (entregador != null) {
                        Toast.makeText(Login.this, "Usuário encontrado", Toast.LENGTH_SHORT).show();
                        SharedPreferences.Editor editor = Login.this.getSharedPreferences(getString(R.string.SHAREDPREF_SETTINGS), Context.MODE_PRIVATE).edit();
                        editor.putInt("idEntregador", entregador.get_id());
                        editor.putString("nomeEntregador", entregador.getNome());
                        // commit writes synchronously, so Index sees the new courier values when
                        // its onCreate reads them.
                        editor.commit();
                        // Cleared so that returning to this screen starts with an empty password
                        // field.
                        textSenha.setText("");
                        Utilidades.verificarTodosJobs(getApplicationContext());
                        startActivity(new Intent(Login.this, Index.class));
                    } else {
                        Toast.makeText(Login.this, "Usuário NÃO encontrado", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Login.this, "Preencha a senha corretamente.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.actionSincronizar:
                SyncSenhasTask syncSenhas = new SyncSenhasTask();
                syncSenhas.execute();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Blocking network and database work, run only from SyncSenhasTask.doInBackground. It returns
     * "ok" only when every received courier was inserted.
     */
    private String syncSenhas(){
        HashMap<String, String> params = new HashMap<String, String>();
        // idExp is the value loaded in onResume, which has always run before the menu can be used.
        params.put("idExp", idExp + "");
        String responseString = null;
        try {
            responseString = NetUtils.performPostCall(getString(R.string.urlDominio) + getString(R.string.pathMobile) + "buscaSenhas.php", params);
            JSONObject jObjectResponse = new JSONObject(responseString);
            if (jObjectResponse.getString("dadosEntregador") != null) {
                // The local table is cleared only after the reply parses and contains
                // "dadosEntregador". If a later entry lacks a field, the table keeps just the
                // entries inserted before it and the method returns "erro".
                EntregadorModel.deletarTodos(Login.this);
                JSONArray jsonArray = jObjectResponse.getJSONArray("dadosEntregador");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Entregador entregador = new Entregador();
                    entregador.set_id(object.getInt("idEntregador"));
                    entregador.setNome(object.getString("nome"));
                    // The password is read as an int, so a non-numeric value in the reply throws
                    // and the sync ends with "erro".
                    entregador.setSenha(object.getInt("senha"));
                    entregador.setIdExp(object.getInt("idExp"));
                    EntregadorModel.inserir(Login.this, entregador);
                }
            }
            return "ok";
        } catch (JSONException e) {
            e.printStackTrace();
            return "erro";
        }
    }

    private class SyncSenhasTask extends AsyncTask<String, Void, String>{

        @Override
        protected String doInBackground(String... params) {
            return syncSenhas();
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            if(s.equals("ok")){
                Toast.makeText(Login.this, "Senhas sincronizadas.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Login.this, "Erro ao sincronizar. Tente Novamente", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            // The final true lets the user cancel the dialog. Cancelling only closes it; the task
            // keeps running and still shows its toast.
            dialog = ProgressDialog.show(Login.this, "Aguarde...", "Enviando dados.", true, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in onCreate, so values another screen wrote while this one was
        // paused are picked up on return.
        settings = getSharedPreferences(getString(R.string.SHAREDPREF_SETTINGS), Context.MODE_PRIVATE);
        numCel = settings.getString("numCel", "");
        idCel = settings.getInt("idCel", 0);
        idExp = settings.getInt("idExp", 0);

        textNumCel.setText(numCel);
    }

}
