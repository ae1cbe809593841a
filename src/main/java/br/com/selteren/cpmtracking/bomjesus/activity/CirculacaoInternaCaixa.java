/*
 * Runs the internal circulation screen where a courier scans a box, then scans the labels of
 * objects going into it. On start, and from the sync menu item, a background task posts the
 * locally stored objects to the server, deletes the ids the server reports as removed and inserts
 * new objects with situation 1. Each scanned label is accepted only if such an object exists
 * locally and its destination floor matches the floor encoded in the box code; accepted objects
 * fill the list and enable the finish button. Finishing saves a MovimentacaoApoio, marks the
 * objects situation 50 with the shared operation key, requests GPS updates, then waits six seconds
 * before closing.
 */
package br.com.selteren.cpmtracking.bomjesus.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.selteren.cpmtracking.bomjesus.R;
import br.com.selteren.cpmtracking.bomjesus.barcode.BarcodeScanner;
import br.com.selteren.cpmtracking.bomjesus.db.bean.MovimentacaoApoio;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Objeto;
import br.com.selteren.cpmtracking.bomjesus.db.model.MovimentacaoApoioModel;
import br.com.selteren.cpmtracking.bomjesus.db.model.ObjetoModel;
import br.com.selteren.cpmtracking.bomjesus.ui.adapter.ListaObjetosDocAdapter;
import br.com.selteren.cpmtracking.bomjesus.ui.dialog.ChegadaCirculacaoInternaCaixaDialogFragment;
import br.com.selteren.cpmtracking.bomjesus.ui.dialog.CirculacaoInternaCaixaObjetoManualDialog;
import br.com.selteren.cpmtracking.bomjesus.utils.NetUtils;
import br.com.selteren.cpmtracking.bomjesus.utils.Utilidades;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CirculacaoInternaCaixa extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Shared progress dialog, shown either by the sync task or by dismiss; onPostExecute or
     * FinalizaTask closes whichever one was opened last.
     */
    private ProgressDialog dialog;
    /**
     * Created when the finish button is pressed; onLocationChanged writes coordinates into this
     * same instance.
     */
    private MovimentacaoApoio mov;

    // variáveis de localização
    private static final long UPDATE_INTERVAL = 2000;
    /**
     * Both intervals are 2000 ms, so fixes are delivered at most every two seconds.
     */
    private static final long FASTEST_INTERVAL = 2000;
    private LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;

    // cod das leituras
    private static final int BARCODE = 140;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell an
     * object scan from a box scan.
     */
    private static final int BARCODE_CAIXA = 150;

    private String numCel;
    private int idExp;
    private int idCel;
    private int idFilial;
    private int idEntregador;
    private String nomeEntregador;
    private String operacaoMobile;
    /**
     * Stays empty until a box is scanned; registraObjeto reads the floor from it, and dismiss
     * stores it on the movement.
     */
    private String numCaixa = "";
    private TextView  textNumCaixa;
    private TextView  textTitCaixa;
    private Button btnLerObjeto;
    private Button btnLerCaixa;
    private Button btnFinalizarLeitura;
    private SharedPreferences settings;

    // declarações para controle dos objetos em listview
    private ListView lv;
    /**
     * Objects accepted in this session, shown by the adapter; objetosString holds the same
     * objects' ids as text, in the same order, and dismiss reloads each object from those ids.
     */
    private ArrayList<Objeto> objetos = new ArrayList<>();
    private ArrayList<String> objetosString = new ArrayList<>();

    /**
     * Created in dismiss and cancelled by FinalizaTask once the delay has run.
     */
    private Timer timer;

    // metódo responsável por criar a requisição de localização
    protected void createLocationRequest() {
        // Called from onConnected, so mLocationRequest only exists after the client has connected;
        // startLocationUpdates passes it on.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    public void carregaLista() {
        // A new adapter is set on every call, so the whole list is redrawn; the finish button is
        // enabled only when at least one object has been accepted.
        lv.setAdapter(new ListaObjetosDocAdapter(CirculacaoInternaCaixa.this, objetos));

        if (objetos.size() > 0) {
            btnFinalizarLeitura.setEnabled(true);
        } else {
            btnFinalizarLeitura.setEnabled(false);
        }
    }

    /**
     * Runs on the background thread of BuscaMovimentacaoTask, so it must not touch views; it only
     * reads and writes the local database and the network.
     */
    public void buscaMovimentacao(String numCel) {

        // This local list shadows the field objetos: it is every object in the database, not the
        // ones scanned on this screen.
        List<Objeto> objetos = ObjetoModel.listaObjetos(CirculacaoInternaCaixa.this);
        String objetosJSON = null;
        if (objetos != null) {

            try {
                JSONArray json = new JSONArray();
                //criando o objeto JSON
                for (Objeto obj: objetos) {
                    JSONObject obJson = new JSONObject();
                    obJson.put("id", obj.get_id());
                    obJson.put("tipoId", obj.getTipoId());
                    obJson.put("idMov", obj.getIdMovimentacao());
                    json.put(obJson);
                }
                // Payload shape is {"objetos":[{"id":..,"tipoId":..,"idMov":..}]}; if the list is
                // null or building fails, objetosJSON stays null and the "" + null below sends the
                // text "null".
                objetosJSON = "" + new JSONObject().put("objetos", json);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // criando a variavel de envio
        HashMap params = new HashMap();

        // atribuindo os parametro
        params.put("numCel", "" + numCel);
        params.put("idCel", "" + idCel);
        params.put("idExp", "" + idExp);
        params.put("idEntregador", "" + idEntregador);
        params.put("nomeEntregador", "" + nomeEntregador);
        params.put("objetos", "" + objetosJSON);
        Log.d("objetos", "" + objetosJSON);
        try {
            //realiza o envio
            String url = getString(R.string.urlDominio) + getString(R.string.pathMobile) + "buscaMovCirculacaoInterna.php";
            // Endpoint URL is the domain and mobile path string resources joined with the PHP
            // script name; params are posted as form fields.
            String resposta = NetUtils.performPostCall(url, params);
            Log.d("buscaMovimentacao", resposta);

            //recebe e trata a resposta

            JSONObject respTransform = new JSONObject(resposta);

            //verifica se o servidor mandou objetos excluidos
            if (!(respTransform.getString("excluidos") == null)) {

                // pegar o arrays de objetos excluidos
                JSONArray jsonObjetos = respTransform.getJSONArray("excluidos");
                // With org.json, getString and getJSONArray throw JSONException when a key is
                // missing, so the response must carry both "excluidos" and "dados".
                JSONObject obj;
                for (int i = 0; i < jsonObjetos.length(); i++) {
                    obj = jsonObjetos.getJSONObject(i);

                    // Each id the server lists as excluded is removed from the local table before
                    // new objects are read, so a later re-send of the same id is inserted again.
                    int id = obj.getInt("id");

                    ObjetoModel.deletarObjetoById(CirculacaoInternaCaixa.this, id);
                }
            }


            //verifica se o servidor mandou objetos
            if (!(respTransform.getString("dados") == null) && !(respTransform.getString("dados").equals(""))) {

                // pegar o arrays de objetos
                JSONArray jsonObjetos = respTransform.getJSONArray("dados");
                JSONObject obj;
                for (int i = 0; i < jsonObjetos.length(); i++) {
                    obj = jsonObjetos.getJSONObject(i);
                    // Server objects are stored unchecked with situation 1, the state that
                    // registraObjeto searches for and that the sync toast counts.
                    Objeto objeto = new Objeto();
                    objeto.set_id(obj.getInt("id"));
                    objeto.setDestino(obj.getString("destino"));
                    objeto.setChave(obj.getString("chave"));
                    objeto.setEtiqueta(obj.getString("etiqueta"));
                    objeto.setIsChecked(false);
                    objeto.setSituacao(1);
                    objeto.setUsuarioOrigem(obj.getString("usuarioOrigem"));
                    objeto.setUsuarioDestino(obj.getString("usuarioDestino"));
                    objeto.setDestinoAndar(obj.getInt("destinoAndar"));

                    // verificar se o objeto nã existe no celular
                    if (ObjetoModel.getObjetoById(CirculacaoInternaCaixa.this,objeto.get_id()) == null) {
                        ObjetoModel.inserir(CirculacaoInternaCaixa.this, objeto);
                        Log.d("objeto", "inseriu");
                    }
                }
            }

        } catch (JSONException e) {
            // Any JSONException stops the rest of the processing; deletions and inserts already
            // made stay in the database.
            e.printStackTrace();
        }

    }

    // metódo responsaver por verificar se a etiqueta existe no sistema e se pertence ao andar da caixa.
    private void registraObjeto(String etiqueta) {
        Toast toast;

        // Only letters and digits are accepted; anything with spaces, hyphens or other symbols
        // gets the format toast and is not looked up.
        if (etiqueta.matches("[a-zA-Z0-9]+")) {
            // The lookup is limited to situation 1, so a label already finalized (situation 50) is
            // reported as not found.
            Objeto objeto = ObjetoModel.getObjetoByEtiquetaSituacao(getApplicationContext(), etiqueta, 1);
            if(objeto != null){
                // The floor is the two characters at zero-based positions 5 and 6 of the box code;
                // e.g. "ABCDE03XY" gives "03", parsed to 3 and compared with getDestinoAndar(). A
                // shorter code (none before a box is scanned) or non-digits there match no floor.
                String and = numCaixa.length() >= 7 ? numCaixa.substring(5, 7) : "";
                Log.d("andar","" + and);
                Log.d("getAndar","" + objeto.getDestinoAndar());
                if(and.matches("[0-9]+") && objeto.getDestinoAndar() == Integer.parseInt(and)) {
                    toast = Toast.makeText(getApplicationContext(), "Etiqueta lida com sucesso.", Toast.LENGTH_SHORT);
                    // Both parallel lists grow together, once per object, and carregaLista
                    // redraws, which also enables the finish button.
                    if (!objetosString.contains(""+objeto.get_id())) {
                        objetos.add(objeto);
                        objetosString.add(""+objeto.get_id());
                    }
                    carregaLista();
                } else {
                    toast = Toast.makeText(getApplicationContext(), "Etiqueta não registrada. Etiqueta não pertence a este andar", Toast.LENGTH_SHORT);
                }
            }else{
                toast = Toast.makeText(getApplicationContext(), "Etiqueta não encontrada. Tente novamente.", Toast.LENGTH_SHORT);
            }

        } else {
            toast = Toast.makeText(this, "Etiqueta fora de padrão, somente são permitidos letras e números. Tente novamente", Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Gives a typed label the same checks and feedback as a scanned one.
     */
    public void etiquetaManual(String etiqueta) {

        registraObjeto(etiqueta);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case BARCODE:
                if (resultCode == RESULT_OK) {

                    // origem defaults to 0 when absent; only 1, the value both scan buttons put on
                    // the scanner intent, is handled.
                    int origem = intent.getIntExtra("origem", 0);
                    String retornoLeitura = intent.getStringExtra("scanResult");

                    if (origem == 1) {
                        Log.d("retornoLeitura", retornoLeitura);

                        //verificar se o numero existe e se pertence à caixa
                        registraObjeto(retornoLeitura);

                    }
                }
                break;
            case BARCODE_CAIXA:
                if (resultCode == RESULT_OK) {

                    int origem = intent.getIntExtra("origem", 0);
                    String retornoLeitura = intent.getStringExtra("scanResult");

                    if (origem == 1) {
                        // After a box scan the box button is hidden and the object button and box
                        // labels are shown, so the screen offers no way to scan a different box.
                        numCaixa = retornoLeitura;
                        btnLerCaixa.setVisibility(View.GONE);
                        btnLerObjeto.setVisibility(View.VISIBLE);
                        textTitCaixa.setVisibility(View.VISIBLE);
                        textNumCaixa.setVisibility(View.VISIBLE);
                        textNumCaixa.setText(numCaixa);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d("mGoogleApiClient", "conectou");
        // The request is only built once Play Services is connected; the connection itself is
        // opened in onStart.
        createLocationRequest();
        if (timer != null) startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("Google Play Services", "Conexão com LocationServices falhou");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circulacao_interna_caixa);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //recupera informações do shared preferences
        settings = getSharedPreferences(getString(R.string.SHAREDPREF_SETTINGS), Context.MODE_PRIVATE);
        numCel = settings.getString("numCel", "");
        idCel = settings.getInt("idCel", 0);
        idExp = settings.getInt("idExp", 0);
        idFilial = settings.getInt("idFilial", 0);
        nomeEntregador = settings.getString("nomeEntregador", "");
        idEntregador = settings.getInt("idEntregador", 0);

        // Criando o google api client para as etapas posteriores
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        textTitCaixa = (TextView) findViewById(R.id.textTitCaixa);
        textNumCaixa = (TextView) findViewById(R.id.textNumCaixa);
        //declaração dos botões
        btnLerCaixa = (Button) findViewById(R.id.btnLerCaixa);
        btnLerObjeto = (Button) findViewById(R.id.btnLerObjeto);
        btnFinalizarLeitura = (Button) findViewById(R.id.btnFinalizarLeitura);
        lv = (ListView) findViewById(R.id.listaObjetos);

        btnLerCaixa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentChegada = new Intent(getApplicationContext(), BarcodeScanner.class);
                intentChegada.putExtra("origem", 1);
                intentChegada.putExtra("titulo", "Ler Caixa");
                startActivityForResult(intentChegada, BARCODE_CAIXA);
            }
        });

        btnLerObjeto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentBarcode = new Intent(getApplicationContext(), BarcodeScanner.class);
                intentBarcode.putExtra("origem", 1);
                intentBarcode.putExtra("titulo", "Ler Objeto");
                startActivityForResult(intentBarcode, BARCODE);
            }
        });

        btnFinalizarLeitura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //verificar se existe uma movimentacao iniciada, se sim salva a movimentaçã
                mov = new MovimentacaoApoio();

                if (mov.getDtInicio().equals("")) {
                    // abre tela para confirmar chegada
                    ChegadaCirculacaoInternaCaixaDialogFragment chegada = new ChegadaCirculacaoInternaCaixaDialogFragment();
                    chegada.show(getSupportFragmentManager(), "Confirmar Chegada");
                } else {
                    dismiss();
                }
            }
        });

        // First sync as soon as the views exist, so the local object table is current before any
        // label is scanned.
        new BuscaMovimentacaoTask().execute();
    }

    //metodo responsável pro inicial as atualizações de localização através do GPS
    protected void startLocationUpdates() {
        // Needs a connected client and the request built in onConnected, which starts the updates
        // when the finish came first; fixes arrive in onLocationChanged.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onLocationChanged(@Nullable Location location) {
        // Coordinates are stored as text in the start fields and overwritten on every fix, so the
        // stored movement keeps the latest position.
        mov.setLatInicio("" + location.getLatitude());
        mov.setLongInicio("" + location.getLongitude());
        MovimentacaoApoioModel.alterar(this, mov);
        Log.d("getLatitude", "" + location.getLatitude());
        Log.d("getLongitude", "" + location.getLongitude());

    }

    // método responsavel por finalizar a leitura e gravar todos no objetos no mDB
    public void dismiss() {

        startLocationUpdates();
        // Indeterminate and not cancelable, so the user cannot leave until FinalizaTask dismisses
        // it.
        dialog = ProgressDialog.show(CirculacaoInternaCaixa.this, "Aguarde", "Sincronizando dados.", true, false);

        //inserir movimentacao
        int idMov;
        String dtLeitura;

        // Atualiza os valores da movimentação
        mov.setTipoMov(1);
        mov.setDtInicio("");

        SimpleDateFormat format = new SimpleDateFormat("ddMMyyyyHHmmss");
        String dtFim = format.format(new Date());
        // The operation key joins the ddMMyyyyHHmmss end time, numCel and idExp with underscores,
        // and is written on the movement and on each of its objects.
        operacaoMobile = dtFim + "_" + numCel + "_" + idExp;

        mov.setNome("");
        mov.setRg("");
        // Situation 50 is the same value set on every object below, linking the finalized movement
        // and its objects.
        mov.setSituacao(50);
        mov.setTipoEntrega(1);
        mov.setDtFim(dtFim);
        mov.setOperacaoMobile(operacaoMobile);
        mov.setIdEntregador(idEntregador);
        mov.setNomeEntregador(nomeEntregador);
        mov.setNumCaixa(numCaixa);

        //inserindo movimentaçã no mDb
        idMov = (int) MovimentacaoApoioModel.inserir(CirculacaoInternaCaixa.this, mov);

        mov.set_id(idMov);

        // atualiza objetos apos serem devolvidos

        if (mov.getTipoMov() == 1) {
            for (String obj : objetosString) {
                dtLeitura = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
                // Reloads the stored row by id so the update writes over the current database copy
                // rather than the in-memory list entry.
                Objeto object = ObjetoModel.getObjetoById(CirculacaoInternaCaixa.this, Integer.parseInt(obj));
                object.setIdMovimentacao(idMov);
                object.setSituacao(50);
                object.setDtLeitura(dtLeitura);
                object.setOperacaoMobile(operacaoMobile);
                ObjetoModel.atualizar(CirculacaoInternaCaixa.this, object);
            }
        } else if (mov.getTipoMov() == 2) {

            for (Objeto obj : objetos) {
                // Each object gets its own read time, formatted when its turn in the loop comes.
                dtLeitura = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
                obj.setIdMovimentacao(idMov);
                obj.setSituacao(50);
                obj.setDtLeitura(dtLeitura);
                obj.setOperacaoMobile(operacaoMobile);
                ObjetoModel.inserir(CirculacaoInternaCaixa.this, obj);

                Log.d("get_id", "" + obj.get_id());
                Log.d("getIdMovimentacao", "" + obj.getIdMovimentacao());
                Log.d("getDtLeitura", "" + obj.getDtLeitura());
                Log.d("getOperacaoMobile", "" + obj.getOperacaoMobile());
                Log.d("getEtiqueta", "" + obj.getEtiqueta());
                Log.d("getTipoObjeto", "" + obj.getTipoObjeto());
            }
        }

        // The start date is set only on the in-memory movement after it was already inserted.
        if (mov.getDtInicio().equals("")) {
            dtLeitura = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
            mov.setDtInicio(dtLeitura);
        }
        // Requests location updates again before waiting, keeping fixes flowing into mov while the
        // timer runs.
        startLocationUpdates();
        //inicia o timer para dar tempo de leitura da posição geografica final.
        timer = new Timer();
        // Six seconds (6000 ms) lets several two-second GPS fixes arrive before FinalizaTask
        // closes the screen.
        timer.schedule(new FinalizaTask(), 6000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.entrega_departamento, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.actionInserirManual:
                CirculacaoInternaCaixaObjetoManualDialog dlObj = new CirculacaoInternaCaixaObjetoManualDialog();
                dlObj.show(getSupportFragmentManager(), "Num. Etiqueta");
                break;
            case R.id.actionSincronizar:
                // Manual resync runs the same task as at startup, showing the progress dialog
                // again.
                new BuscaMovimentacaoTask().execute();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onStart() {
     super.onStart();
       // Connecting here triggers onConnected, which builds the location request.
       mGoogleApiClient.connect();

        }

    @Override
    protected void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
        Log.d("mGoogleApiClient", "desconectou");
    }

    // tarefa assincrona responsavel por sicronizar os dados do celular com os do servidor
    class BuscaMovimentacaoTask extends AsyncTask<Void, Void, Void>{
        @Override
        protected Void doInBackground(Void... params) {
            // The network call and database writes run here, off the UI thread.
            buscaMovimentacao(numCel);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the shared dialog field, which onPostExecute closes when the sync ends.
            dialog = ProgressDialog.show(CirculacaoInternaCaixa.this, "Aguarde", "Sincronizando dados.", true, false);

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
            // The total shown counts only objects in situation 1, those still waiting to be
            // scanned, after the sync finished.
            List<Objeto> os = ObjetoModel.listaObjetosBySituacao(CirculacaoInternaCaixa.this,1);
            Toast.makeText(CirculacaoInternaCaixa.this,"Dados sincronizados. Total: "+os.size()+" objetos.",Toast.LENGTH_SHORT).show();
        }
    }

    //TimerTask responsável por colocar um pequeno temporizador, permitindo o celular ter tempo de pegar sua coordenada geografica.
    class FinalizaTask extends TimerTask {

        /**
         * Runs on the Timer's own thread after the six-second delay, not on the UI thread.
         */
        @Override
        public void run() {
            //cancela o timer
            timer.cancel();
            // Hands off to Utilidades.verificarTodosJobs before the screen is closed.
            Utilidades.verificarTodosJobs(getApplicationContext());

            dialog.dismiss();
            // Closing the activity ends the session; onStop then disconnects the location client.
            finish();
        }
    }
}
