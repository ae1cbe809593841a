/*
 * Binds Objeto beans to rows carrying etiqueta, type label, origin user, destination user and
 * destination department. The row view is inflated on first use and its five TextViews stored in
 * the tag; after that branch the holder is always read back from the tag, so new and recycled
 * views are bound the same way.
 */
package br.com.selteren.cpmtracking.bomjesus.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.selteren.cpmtracking.bomjesus.R;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Objeto;

import java.util.ArrayList;
import java.util.List;

public class ListaObjetosDocAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Objeto> objetos;
    private ViewHolder holder;
    private Context context;
    private List<Objeto> objetosCheck = new ArrayList<>();
    public ListaObjetosDocAdapter(Context context,
                                          List<Objeto> objetos){
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.objetos = objetos;
        this.context = context;

    }
     @Override
    public int getCount() {
        return objetos.size();
    }
    @Override
    public Object getItem(int position) {
        return objetos.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The row id is the bean's _id.
        return objetos.get(position).get_id();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View v = view;
        if (view == null) {
            // A LayoutInflater is obtained from the stored context here, shadowing the field of
            // the same name for this block.
            LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v =  inflater.inflate(R.layout.lista_objetos_doc_adapter,null);
            holder = new ViewHolder();
            holder.textObjeto = (TextView)v.findViewById(R.id.textObjeto);
            holder.textDepartamento = (TextView)v.findViewById(R.id.textDepartamento);
            holder.textTipoId = (TextView)v.findViewById(R.id.textTipoId);
            holder.textOrigem = (TextView)v.findViewById(R.id.textOrigem);
            holder.textDestino = (TextView)v.findViewById(R.id.textDestino);
            v.setTag(holder);

        }
        // Read back from the tag even just after setTag, which yields the holder created above.
        holder = (ViewHolder) v.getTag();
        holder.textObjeto.setText(objetos.get(position).getEtiqueta());
        // tipoId 1 shows "Objeto" and 2 shows "Malote"; any other value sets nothing here.
        if(objetos.get(position).getTipoId()==1){
            holder.textTipoId.setText("Objeto");
        }else if(objetos.get(position).getTipoId()==2){
            holder.textTipoId.setText("Malote");
        }

        // Origin and destination TextViews take the user fields, while textDepartamento takes
        // getDestino.
        holder.textOrigem.setText(objetos.get(position).getUsuarioOrigem());
        holder.textDestino.setText(objetos.get(position).getUsuarioDestino());
        holder.textDepartamento.setText(objetos.get(position).getDestino());

        return v;
    }
    static class ViewHolder {
        private TextView textObjeto;
        private TextView textTipoId;
        private TextView textOrigem;
        private TextView textDepartamento;
        private TextView textDestino;

    }
}
