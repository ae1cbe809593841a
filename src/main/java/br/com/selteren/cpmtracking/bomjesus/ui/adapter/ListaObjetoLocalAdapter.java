/*
 * Shows locally held Objeto beans as rows with the etiqueta and an object-type label. getView
 * inflates the row layout only when no view is passed in, caching both TextViews in the view's tag
 * so recycled rows skip the lookups. The list passed to the constructor is kept by reference, so
 * later changes to it appear in the counts and rows read afterwards.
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

import java.util.List;

public class ListaObjetoLocalAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Objeto> objetos;
    private ViewHolder holder;
    private Context context;
    public ListaObjetoLocalAdapter(Context context,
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
        // The row id comes from the bean's _id.
        return objetos.get(position).get_id();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View v = view;
        if (view == null) {
            v = inflater.inflate(R.layout.lista_objetos_local_adapter,null);
            holder = new ViewHolder();
            holder.textObjeto = (TextView)v.findViewById(R.id.textObjeto);
            holder.textTipoObjeto = (TextView)v.findViewById(R.id.textTipoObjeto);


            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.textObjeto.setText(objetos.get(position).getEtiqueta());
        // The raw type string is written first, so a code other than "1" or "2" is displayed as it
        // is; the two known codes are then replaced by "Objeto" and "Malote".
        holder.textTipoObjeto.setText(objetos.get(position).getTipoObjeto());
        // getTipoObjeto must not be null here, since equals is called on it.
        if(objetos.get(position).getTipoObjeto().equals("1")){
            holder.textTipoObjeto.setText("Objeto");
        }else if(objetos.get(position).getTipoObjeto().equals("2")){
            holder.textTipoObjeto.setText("Malote");
        }


        return v;
    }
    static class ViewHolder {
        private TextView textObjeto;
        private TextView textTipoObjeto;
    }
}
