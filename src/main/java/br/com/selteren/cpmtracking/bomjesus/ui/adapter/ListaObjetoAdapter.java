/*
 * Binds a list of Objeto beans to single-line rows showing each one's etiqueta, with " - Entrega
 * Urgente" appended when its situation is 50. A new row view is inflated and its TextView cached
 * in the tag; a recycled view reuses that tag instead of looking the view up again.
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

public class ListaObjetoAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Objeto> objetos;
    /**
     * Reassigned in every getView call and used only within that call.
     */
    private ViewHolder holder;
    private Context context;
    public ListaObjetoAdapter(Context context,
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
        // The row id is the bean's _id, not its position.
        return objetos.get(position).get_id();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View v = view;
        if (view == null) {
            v = inflater.inflate(R.layout.lista_objetos_adapter,null);
            holder = new ViewHolder();
            holder.textObjeto = (TextView)v.findViewById(R.id.textObjeto);

            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Situation 50 gives, for etiqueta X, the text "X - Entrega Urgente"; every other value
        // shows the etiqueta alone.
        if(objetos.get(position).getSituacao() == 50 ){
            holder.textObjeto.setText(objetos.get(position).getEtiqueta() +" - Entrega Urgente");
        }else {
            holder.textObjeto.setText(objetos.get(position).getEtiqueta());
        }


        return v;
    }
    static class ViewHolder {
        private TextView textObjeto;

    }
}
