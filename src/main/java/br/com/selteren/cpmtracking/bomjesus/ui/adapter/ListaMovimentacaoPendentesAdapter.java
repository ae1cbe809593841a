/*
 * Lists pending movement records as rows showing the end timestamp, the objects tied to each
 * record and a waiting-status label. The caller's list is held by reference and read on every
 * getCount, getItem and getView call. getView also queries ObjetoModel with the record's
 * operacaoMobile each time a row is bound, using the context kept from the constructor. Rows
 * follow the view-holder pattern: a fresh view is inflated and its TextViews cached in its tag,
 * while a recycled view reuses that tag.
 */
package br.com.selteren.cpmtracking.bomjesus.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.selteren.cpmtracking.bomjesus.R;
import br.com.selteren.cpmtracking.bomjesus.db.bean.MovimentacaoApoio;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Objeto;
import br.com.selteren.cpmtracking.bomjesus.db.model.ObjetoModel;

import java.util.List;

public class ListaMovimentacaoPendentesAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MovimentacaoApoio> movimentacoes;
    /**
     * Reassigned at the start of each getView binding, so it carries nothing from one row to the
     * next.
     */
    private ViewHolder holder;
    private Context context;
    public ListaMovimentacaoPendentesAdapter(Context context,
                                          List<MovimentacaoApoio> movimentacoes){
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.movimentacoes = movimentacoes;
        this.context = context;

    }
     @Override
    public int getCount() {
        return movimentacoes.size();
    }
    @Override
    public Object getItem(int position) {
        return movimentacoes.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The row id is the record's own _id, not its position.
        return movimentacoes.get(position).get_id();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View v = view;
        if (view == null) {
            v = inflater.inflate(R.layout.lista_movimentacao_pendentes_adapter,null);
            holder = new ViewHolder();
            holder.textDt = (TextView)v.findViewById(R.id.textDt);
            holder.textObjetos = (TextView)v.findViewById(R.id.textObjetos);
            holder.textSituacao = (TextView)v.findViewById(R.id.textSituacao);

            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();
        }
        // getDtFim must hold at least 12 characters or substring throws; a value such as
        // ABCDEFGHIJKL is shown as AB/CD/EFGH IJ:KL.
        holder.textDt.setText(movimentacoes.get(position).getDtFim().substring(0,2) +"/"+
                movimentacoes.get(position).getDtFim().substring(2,4) +"/"+
                movimentacoes.get(position).getDtFim().substring(4,8) +" "+
                movimentacoes.get(position).getDtFim().substring(8,10) +":"+
                movimentacoes.get(position).getDtFim().substring(10,12));

        String etiqueta = "Objetos:\n";
        // i only tells the first object apart, so entries are separated by a blank line without
        // one before the first; with no objects the text stays "Objetos:\n".
        int i = 0;
        for(Objeto obj : ObjetoModel.listaObjetosByOperacaoMobile(context,movimentacoes.get(position).getOperacaoMobile())){
            if(i==0){
                etiqueta +="- "+obj.getEtiqueta() + " \nOrigem: "+ obj.getUsuarioOrigem()+
                        " \nDestino: "+ obj.getDestino();
            }else {
                etiqueta +="\n\n- "+obj.getEtiqueta() + " \nOrigem: "+ obj.getUsuarioOrigem()+
                        " \nDestino: "+ obj.getDestino();
            }
            i++;
        }
        holder.textObjetos.setText(etiqueta);
        // Only situation codes 50 and 60 set a status text here.
        if(movimentacoes.get(position).getSituacao() == 50){
            holder.textSituacao.setText("Aguardando sincronia total");
        }else if(movimentacoes.get(position).getSituacao() == 60){
            holder.textSituacao.setText("Aguardando sincronia da asisnatura");
        }



        return v;
    }
    static class ViewHolder {
        private TextView textDt;
        private TextView textObjetos;
        private TextView textSituacao;


    }
}
