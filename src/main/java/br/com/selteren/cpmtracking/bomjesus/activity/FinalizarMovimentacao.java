/*
 * Collects the receiver's name, ID document and signature for a movement passed in through the
 * intent, then saves the movement, its objects and the signature to the local database and closes
 * itself. onCreate reads the device settings and the intent extras and builds the Google API
 * client. The Assinar button opens the signature screen. onActivityResult turns the returned image
 * into Base64 on the movement. Finalizar inserts the movement, updates or inserts the objects, and
 * stores the signature in PARTES_FOTO rows. It then starts location updates, which write the end
 * coordinates into the same row, and schedules FinalizaTask to close the screen after six seconds.
 */
package br.com.selteren.cpmtracking.bomjesus.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import br.com.selteren.cpmtracking.bomjesus.R;
import br.com.selteren.cpmtracking.bomjesus.db.bean.AssinaturaMov;
import br.com.selteren.cpmtracking.bomjesus.db.bean.MovimentacaoApoio;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Objeto;
import br.com.selteren.cpmtracking.bomjesus.db.model.AssinaturaMovModel;
import br.com.selteren.cpmtracking.bomjesus.db.model.MovimentacaoApoioModel;
import br.com.selteren.cpmtracking.bomjesus.db.model.ObjetoModel;
import br.com.selteren.cpmtracking.bomjesus.utils.Utilidades;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class FinalizarMovimentacao extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {


    /**
     * Request code for the signature screen; onActivityResult only handles results that come back
     * with this code.
     */
    private static final int ASSINATURA = 101;

    private SharedPreferences settings;

    private Spinner spinnerOcorrencia;
    private EditText textNome, textRg;
    private Button btnAssinar, btnExcluirAssinatura, btnFinalizar;
    private ImageView imgAssinatura;
    /**
     * path and file are set when the signature screen is opened; operacaoMobile is built once per
     * Finalizar press and shared by the movement, its objects and every signature row.
     */
    private String assin = null, operacaoMobile, path, file;
    private Timer timer;
    private ProgressDialog dialog;

    private String numCel;
    private int idExp;
    private String nomeEntregador;
    private int idEntregador;

    /**
     * The Base64 signature is stored as this many rows, each carrying its part number and this
     * total so the parts can be put back together in order.
     */
    private static int PARTES_FOTO = 10; //Número de partes para dividir a foto em base64

    //GPS - mapas
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private static final long UPDATE_INTERVAL = 2000;  /* 2 secs */
    private static final long FASTEST_INTERVAL = 2000; /* 2 sec */

    /**
     * Replaced in onCreate by the movement from the intent, so this empty instance is only a
     * placeholder until then.
     */
    private MovimentacaoApoio mov = new MovimentacaoApoio();
    /**
     * Only one of these lists is filled, chosen by the movement's tipoMov: 1 gives object IDs as
     * strings, 2 gives full Objeto instances.
     */
    private ArrayList<String> objetosString = new ArrayList<>();
    private ArrayList<Objeto> objetos = new ArrayList<>();

    private Boolean mRequestingLocationUpdates = true;

    /**
     * Asks for high-accuracy fixes every 2 seconds; onConnected builds this request, and
     * startLocationUpdates needs it.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    protected void startLocationUpdates() {
        // Before the client (re)connects there is no request yet; onConnected starts the updates.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }


    /**
     * Runs on the Timer's background thread once the six-second delay ends. Cancelling the timer
     * stops it from running again. Fixes that arrive during the delay have already been written by
     * onLocationChanged, and finish leads to onStop, which disconnects the client.
     */
    class FinalizaTask extends TimerTask {
        @Override
        public void run() {
            timer.cancel();
            Utilidades.verificarTodosJobs(getApplicationContext());
            dialog.dismiss();
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ASSINATURA) {
            if (resultCode == RESULT_OK) {
                // The signature screen returns the path of the image it saved.
                String informacao = data.getStringExtra("arquivo");
                //setar imagem
                Bitmap bm = BitmapFactory.decodeFile(informacao);

                ByteArrayOutputStream streamAssinatura = new ByteArrayOutputStream();
                // The signature is stored as a JPEG at quality 90 and then Base64-encoded, so the
                // database holds text rather than a file path.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, streamAssinatura);
                byte[] bytesAssinatura = streamAssinatura.toByteArray();
                String assinaturaBase64 = Base64.encodeToString(bytesAssinatura, Base64.DEFAULT);

                mov.setAssinatura(assinaturaBase64);

                //exibe a assinatura redimensionada e guarda o caminho na tag
                Bitmap bMap = BitmapFactory.decodeFile(informacao);
                Bitmap bMapRedimensionado = Bitmap.createScaledBitmap(bMap, 200, 120, true);
                imgAssinatura.setImageBitmap(bMapRedimensionado);
                imgAssinatura.setTag(informacao);

                File arquivo = new File(informacao);
                // The image now lives only as Base64 on the movement, so the file is removed; the
                // tag still holds its path.
                arquivo.delete();

                //desabilitar o botao de assinar
                btnFinalizar.setEnabled(true);
                btnAssinar.setEnabled(false);
                btnExcluirAssinatura.setEnabled(true);

            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // This builds the request. Updates start when Finalizar is pressed, or here when it was
        // pressed before the client connected.
        if (mRequestingLocationUpdates) {
            createLocationRequest();
            // timer is assigned only in the Finalizar handler, so a non-null timer means Finalizar
            // was pressed before the client connected and its location request was skipped.
            if (timer != null) startLocationUpdates();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("Google Play Services", "Conexão com LocationServices falhou");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finalizar_movimentacao);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //settings
        settings = getSharedPreferences(getString(R.string.SHAREDPREF_SETTINGS), Context.MODE_PRIVATE);
        // Missing settings fall back to "" and 0; these values go into operacaoMobile and the
        // delivery person fields on Finalizar.
        numCel = settings.getString("numCel", "");
        idExp = settings.getInt("idExp", 0);
        nomeEntregador = settings.getString("nomeEntregador","");
        idEntregador = settings.getInt("idEntregador",0);

        mov = (MovimentacaoApoio) getIntent().getSerializableExtra("movimentacao");
        // For any tipoMov other than 1 or 2, neither list is filled, and Finalizar stores only the
        // movement and the signature.
        if (mov.getTipoMov() == 1) {
            objetosString = getIntent().getStringArrayListExtra("objetosString");
            Log.d("objetosString", "" + objetosString);
        } else if (mov.getTipoMov() == 2) {
            objetos = getIntent().getParcelableArrayListExtra("objetos");
            for (Objeto obj : objetos) {
                Log.d("obj: ", "numObj = " + obj.getEtiqueta());
            }
        }

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        imgAssinatura = (ImageView) findViewById(R.id.imgAssinatura);
        btnAssinar = (Button) findViewById(R.id.btnAssinar);
        btnExcluirAssinatura = (Button) findViewById(R.id.btnExcluirAssinatura);
        btnFinalizar = (Button) findViewById(R.id.btnFinalizar);

        textNome = (EditText) findViewById(R.id.textNome);
        textRg = (EditText) findViewById(R.id.textRg);

        spinnerOcorrencia = (Spinner) findViewById(R.id.spinnerOcorrencia);
        spinnerOcorrencia.setVisibility(View.GONE);

        // Only when the image view already carries a path is that image shown and the path put on
        // the movement as its signature.
        assin = (String) imgAssinatura.getTag();
        if (assin != null) {
            Log.d("assin", "" + assin);

            Bitmap bMap = BitmapFactory.decodeFile(assin);
            Bitmap bMapRedimensionado = Bitmap.createScaledBitmap(bMap, 200, 120, true);
            imgAssinatura.setImageBitmap(bMapRedimensionado);

            mov.setAssinatura(assin);
        }

        btnAssinar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //pega nome da foto
                path = getApplicationContext().getFilesDir().toString() + File.separator;
                SimpleDateFormat formataData = new SimpleDateFormat("yyyyMMddHHmmss");
                String dt = formataData.format(new Date());
                file = dt;

                Intent intent = new Intent(FinalizarMovimentacao.this, Assinatura.class);
                intent.putExtra("path", path);
                intent.putExtra("file", file);
                startActivityForResult(intent, ASSINATURA);
            }
        });

        btnExcluirAssinatura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting resets the preview and clears the signature to "", which makes
                // Finalizar skip the signature rows; the buttons go back to the state before
                // signing.
                if (imgAssinatura.getTag() != "") {
                    imgAssinatura.setImageResource(R.mipmap.ic_launcher);
                    mov.setAssinatura("");

                    //desabilitar botao de finalizar
                    btnFinalizar.setEnabled(false);

                    //habilitar o botao de assinar
                    btnAssinar.setEnabled(true);
                    btnExcluirAssinatura.setEnabled(false);
                }
            }
        });

        btnFinalizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled; FinalizaTask dismisses it.
                dialog = ProgressDialog.show(FinalizarMovimentacao.this, "Aguarde", "Sincronizando dados.", true, false);

                SimpleDateFormat formataData = new SimpleDateFormat("ddMMyyyyHHmmss");
                String dt = formataData.format(new Date());
                //inserir dados no banco de dados
                operacaoMobile = dt + "_" + numCel + "_" + idExp;

                mov.setNome(textNome.getText().toString());
                mov.setRg(textRg.getText().toString());
                mov.setSituacao(50);
                mov.setDtFim(dt);
                mov.setOperacaoMobile(operacaoMobile);
                mov.setTipoEntrega(1);
                mov.setIdEntregador(idEntregador);
                mov.setNomeEntregador(nomeEntregador);

                // The returned row id is stored on the movement, which lets onLocationChanged
                // update this same row. It is also the foreign key for the objects and signature
                // parts below.
                long id = MovimentacaoApoioModel.inserir(FinalizarMovimentacao.this, mov);
                mov.set_id((int)id);

                //atualizar os dados de cada objeto caso seja tipoMovimentacao = 1; caso seja tipoMovimentacao = 2 inserir os objetos
                if (mov.getTipoMov() == 1) {
                    // Type 1 objects already exist locally: each string must parse as an integer
                    // id. Each object is loaded, marked with situation 50 and its own read
                    // timestamp, and updated.
                    for (String numObj : objetosString) {
                        SimpleDateFormat formataData2 = new SimpleDateFormat("ddMMyyyyHHmmss");
                        String dt2 = formataData2.format(new Date());

                        Objeto obj = ObjetoModel.getObjetoById(FinalizarMovimentacao.this, Integer.parseInt(numObj));
                        obj.setIdMovimentacao((int) id);
                        obj.setSituacao(50);
                        obj.setDtLeitura(dt2);
                        obj.setOperacaoMobile(operacaoMobile);

                        ObjetoModel.atualizar(FinalizarMovimentacao.this, obj);
                    }
                } else if (mov.getTipoMov() == 2) {
                    // Type 2 objects came in full through the intent and are inserted as new rows
                    // with the same fields set.
                    for (Objeto obj : objetos) {
                        SimpleDateFormat formataData2 = new SimpleDateFormat("ddMMyyyyHHmmss");
                        String dt2 = formataData2.format(new Date());

                        obj.setIdMovimentacao((int) id);
                        obj.setSituacao(50);
                        obj.setDtLeitura(dt2);
                        obj.setOperacaoMobile(operacaoMobile);

                        ObjetoModel.inserir(FinalizarMovimentacao.this, obj);

                        Log.d("get_id", "" + obj.get_id());
                        Log.d("getIdMovimentacao", "" + obj.getIdMovimentacao());
                        Log.d("getDtLeitura", "" + obj.getDtLeitura());
                        Log.d("getOperacaoMobile", "" + obj.getOperacaoMobile());
                        Log.d("getEtiqueta", "" + obj.getEtiqueta());
                        Log.d("getTipoObjeto", "" + obj.getTipoObjeto());

                    }
                }

                // ENVIANDO DADOS DA ASSINATURA PARA O BANCO DE DADOS
                if (mov.getAssinatura().equals("") == false) {

                    String strFoto = mov.getAssinatura();
                    String[] fatia = new String[PARTES_FOTO];

                    // The last part takes the remainder. With a length of 1005, tamParts is 100:
                    // parts 1 to 9 get 100 characters each and part 10 gets the final 105. Below
                    // 10 characters, tamParts is 0, the first nine parts are empty and the last
                    // holds everything.
                    int tamParts = strFoto.length() / PARTES_FOTO;

                    for (int p = 0; p < PARTES_FOTO; p++) {

                        if (p == 0) { //primeira volta
                            fatia[p] = strFoto.substring(0, tamParts);

                        } else if (p == PARTES_FOTO - 1) { //ultima volta leva o resto
                            fatia[p] = strFoto.substring(p * tamParts);

                        } else if (p > 0 && p <= PARTES_FOTO - 1) {
                            fatia[p] = strFoto.substring(p * tamParts, (p + 1) * tamParts);
                        }
                    }

                    for (int j = 0; j < PARTES_FOTO; j++) {
                        AssinaturaMov ass = new AssinaturaMov();

                        ass.setIdMov((int)id);
                        ass.setParte(j + 1);
                        ass.setPartes(PARTES_FOTO);
                        ass.setTamanho(fatia[j].length());
                        ass.setAssinatura(fatia[j]);
                        ass.setOperacaoMobile(operacaoMobile);
                        AssinaturaMovModel.inserir(getApplicationContext(), ass);
                    }
                }

                // If the client is not connected yet, nothing is requested here; onConnected
                // starts the updates later because timer is set right after.
                startLocationUpdates();

                //encerra a tela apos 6 segundos
                timer = new Timer();
                // The six seconds give location fixes time to reach the saved movement before
                // FinalizaTask closes the screen.
                timer.schedule(new FinalizaTask(), 6000);
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix overwrites the end coordinates as strings and updates the row whose id was set
        // on Finalizar, so the last fix before disconnect is the one kept.
        mov.setLatFim(location.getLatitude() + "");
        mov.setLongFim(location.getLongitude() + "");

        MovimentacaoApoioModel.alterar(this, mov);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting triggers onConnected, which builds the location request; onStop disconnects,
        // which ends any updates.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
        Log.d("mGoogleApiClient", "desconectou");
    }

}
