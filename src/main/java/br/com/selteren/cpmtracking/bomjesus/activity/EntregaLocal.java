package br.com.selteren.cpmtracking.bomjesus.activity;

import android.content.Intent;

import br.com.selteren.cpmtracking.bomjesus.db.bean.MovimentacaoApoio;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Objeto;
import br.com.selteren.cpmtracking.bomjesus.ui.adapter.ListaObjetoLocalAdapter;

/**
 * Local delivery (tipoMov 2): the screen of EntregaDocumentoDepartamento, where each scanned label
 * becomes a new object; Finalizar hands the movement and the objects to FinalizarMovimentacao.
 */
public class EntregaLocal extends EntregaDocumentoDepartamento {

    @Override
    protected void registraObjeto(String etiqueta) {
        Objeto objeto = new Objeto();
        objeto.setEtiqueta(etiqueta);
        objeto.setTipoObjeto("1");
        objetos.add(objeto);
        carregaLista(new ListaObjetoLocalAdapter(this, objetos));
    }

    @Override
    protected void finalizar() {
        MovimentacaoApoio mov = new MovimentacaoApoio();
        mov.setTipoMov(2);
        Intent intent = new Intent(this, FinalizarMovimentacao.class);
        intent.putExtra("movimentacao", mov);
        intent.putParcelableArrayListExtra("objetos", objetos);
        startActivity(intent);
        finish();
    }
}
