/*
 * Activates the device with the server. The phone number and password go to the ativaCel.php
 * endpoint from a background AsyncTask. When the server confirms, the phone, sender and type
 * identifiers are saved to shared preferences and the returned delivery people are stored in the
 * local database. The task's result string then decides between opening the login screen and
 * showing an error toast. A progress dialog is shown before the request and dismissed when it
 * returns.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import br.com.selteren.cpmtracking.bomjesus.R;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Entregador;
import br.com.selteren.cpmtracking.bomjesus.db.model.EntregadorModel;
import br.com.selteren.cpmtracking.bomjesus.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormularioUsuario extends AppCompatActivity {

    private EditText editNumCel, editSenha;
    private Button btnEnviar;

    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.formulario_usuario);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        editNumCel  = (EditText) findViewById(R.id.editNumCel);
        editSenha   = (EditText) findViewById(R.id.editSenha);
        btnEnviar   = (Button) findViewById(R.id.btnEnviar);

        btnEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FormularioUsuario.AtivaCelTask().execute(editNumCel.getText().toString(), editSenha.getText().toString());
            }
        });
    }

    /**
     * Runs on the background thread and returns "ok" only when the server's confirma field is "1";
     * AtivaCelTask.onPostExecute checks for that exact string.
     */
    private String ativaCelular(String numCel, String senha){

        String server = "";
        Map param = new HashMap<String, String>();
        param.put("numCel", ""+numCel);
        param.put("senha", ""+senha);
        // Type "1" is always sent with the phone number and password.
        param.put("tipo", "1");

        try {
            server = getString(R.string.urlDominio)+getString(R.string.pathMobile) + "ativaCel.php";

            String responseString = NetUtils.performPostCall(server, param);
            Log.d("url", server);

            JSONObject json = new JSONObject(responseString);

            // Any other confirma value returns "erro" without saving anything.
            if(json.getString("confirma").equals("1")){
                //salva os dados nas sharedpreferences
                SharedPreferences settings = getSharedPreferences(getString(R.string.SHAREDPREF_SETTINGS), Context.MODE_PRIVATE);
                //set os dados do celular
                SharedPreferences.Editor edit = settings.edit();
                edit.putString("numCel", numCel);
                edit.putInt("idCel", json.getInt("idCel"));
                edit.putInt("idExp", json.getInt("idExp"));
                edit.putInt("tipo", json.getInt("tipo"));

                // commit writes synchronously, which is acceptable here because this runs off the
                // main thread.
                edit.commit();

                //set os dados do entregador
                if(json.getString("dadosEntregador") != null && !json.getString("dadosEntregador").equals("")){
                    JSONArray jsonEntregadores = json.getJSONArray("dadosEntregador");

                    for(int i = 0; i < jsonEntregadores.length(); i++){
                        JSONObject jsonEntregador = jsonEntregadores.getJSONObject(i);

                        Entregador entregador = new Entregador();
                        entregador.set_id(jsonEntregador.getInt("idEntregador"));
                        entregador.setNome(jsonEntregador.getString("nome"));
                        // The server's password field must be numeric, since it is read with
                        // getInt.
                        entregador.setSenha(jsonEntregador.getInt("senha"));
                        entregador.setIdExp(jsonEntregador.getInt("idExp"));

                        EntregadorModel.inserir(this,entregador);
                    }
                }

                return "ok";
            } else{
                return "erro";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "erro";
    }



    private class AtivaCelTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // The parameter order matches the execute call in onCreate: phone number first, then
            // password.
            return FormularioUsuario.this.ativaCelular(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog was created in onPreExecute, which always runs before this method.
            dialog.dismiss();
            if (result.equals("ok")) {
                Toast.makeText(FormularioUsuario.this, "Celular Ativado com sucesso!", Toast.LENGTH_LONG).show();
                startActivity(new Intent(FormularioUsuario.this, Login.class));
                finish();
            } else {
                Toast.makeText(FormularioUsuario.this, "Erro ao ativar. Tente Novamente", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            // Unlike the finalize screen, this dialog can be cancelled with the back key.
            dialog = ProgressDialog.show(FormularioUsuario.this, "Aguarde...", "Enviando dados.", true, true);
        }
    }

}
