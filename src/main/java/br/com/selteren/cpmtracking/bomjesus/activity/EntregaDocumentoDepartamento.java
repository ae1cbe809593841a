/*
 * Builds a list of scanned documents and passes it on to finish a movement. Each Ler Objeto tap
 * starts BarcodeScanner for a result. The reply comes back through onActivityResult to
 * registraObjeto, which looks up the object, grows the two parallel lists and rebinds the list
 * view. EntregaLocal reuses this screen and overrides registraObjeto and finalizar.
 */
package br.com.selteren.cpmtracking.bomjesus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import br.com.selteren.cpmtracking.bomjesus.R;
import br.com.selteren.cpmtracking.bomjesus.barcode.BarcodeScanner;
import br.com.selteren.cpmtracking.bomjesus.db.bean.MovimentacaoApoio;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Objeto;
import br.com.selteren.cpmtracking.bomjesus.db.model.ObjetoModel;
import br.com.selteren.cpmtracking.bomjesus.ui.adapter.ListaObjetosDocAdapter;

import java.util.ArrayList;

/**
 * Delivery of documents to a person (tipoMov 1): scanned labels of pending objects (situacao 1)
 * fill the list; Finalizar hands the movement and the objects' ids to FinalizarMovimentacao.
 */
public class EntregaDocumentoDepartamento extends AppCompatActivity {

    /**
     * onActivityResult matches this request code, so only replies to the scan request are handled.
     */
    private static final int BARCODE = 140;

    private Button btnLerObjeto;
    private Button btnFinalizar;
    private ListView lv;

    /**
     * Shared with subclasses, which add to it and pass it to their own adapters; its size decides
     * whether Finalizar is enabled.
     */
    protected ArrayList<Objeto> objetos = new ArrayList<>();
    /**
     * Holds the ids as strings in scan order, one for each object in objetos; only this class's
     * registraObjeto fills it.
     */
    private ArrayList<String> objetosString = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrega_objetos);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        btnLerObjeto = (Button) findViewById(R.id.btnLerObjeto);
        btnFinalizar = (Button) findViewById(R.id.btnFinalizar);
        lv = (ListView) findViewById(R.id.listaObjetos);

        btnLerObjeto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentBarcode = new Intent(getApplicationContext(), BarcodeScanner.class);
                intentBarcode.putExtra("origem", 1);
                intentBarcode.putExtra("titulo", "Ler Objeto");
                startActivityForResult(intentBarcode, BARCODE);
            }
        });

        btnFinalizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalizar();
            }
        });
    }

    protected void registraObjeto(String etiqueta) {
        // Only an object with that label and situacao 1 is found. Any other label, or an unknown
        // one, gives null and the error toast. A label scanned twice is added twice.
        Objeto objeto = ObjetoModel.getObjetoByEtiquetaSituacao(getApplicationContext(), etiqueta, 1);
        if (objeto != null) {
            objetos.add(objeto);
            objetosString.add("" + objeto.get_id());
            // A fresh adapter is set on every successful scan, and this also re-evaluates the
            // Finalizar button.
            carregaLista(new ListaObjetosDocAdapter(this, objetos));
            Toast.makeText(this, "Etiqueta lida com sucesso.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Etiqueta não encontrada. Tente novamente.", Toast.LENGTH_SHORT).show();
        }
    }

    protected void carregaLista(BaseAdapter adapter) {
        lv.setAdapter(adapter);
        btnFinalizar.setEnabled(objetos.size() > 0);
    }

    protected void finalizar() {
        MovimentacaoApoio mov = new MovimentacaoApoio();
        mov.setTipoMov(1);
        Intent intent = new Intent(this, FinalizarMovimentacao.class);
        intent.putExtra("movimentacao", mov);
        intent.putStringArrayListExtra("objetosString", objetosString);
        startActivity(intent);
        // Closing this screen after the hand-off means Back from FinalizarMovimentacao does not
        // return to the scanned list.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request and result codes are checked before the intent is read. origem must echo
        // back the 1 sent with the scan request.
        if (requestCode == BARCODE && resultCode == RESULT_OK && intent.getIntExtra("origem", 0) == 1) {
            registraObjeto(intent.getStringExtra("scanResult"));
        }
    }
}
