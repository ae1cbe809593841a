/*
 * Feeds a spinner with TipoObjeto entries, one TextView per row showing each entry's getTipoObjeto
 * text. Since getDropDownView is not overridden, BaseAdapter builds dropdown rows with this same
 * getView.
 */
package br.com.selteren.cpmtracking.bomjesus.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.selteren.cpmtracking.bomjesus.R;
import br.com.selteren.cpmtracking.bomjesus.db.bean.TipoObjeto;

import java.util.List;

public class SpinnerTipoObjetoAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<TipoObjeto> tipoObjetos;
    /**
     * Reassigned in each getView call, so it holds no state between rows.
     */
    private ViewHolder holder;
    public SpinnerTipoObjetoAdapter(Context context,
                                      List<TipoObjeto> tipoObjetos){
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tipoObjetos = tipoObjetos;
    }
     @Override
    public int getCount() {
        return tipoObjetos.size();
    }
    @Override
    public Object getItem(int position) {
        return tipoObjetos.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Item ids are the entries' _id values, not positions.
        return tipoObjetos.get(position).get_id();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View v = view;
        if (view == null) {
            // Rows reuse the spinner_usuario_adapter layout; only its textNome view is looked up
            // and cached in the tag, and a recycled view reads that holder back.
            v = inflater.inflate(R.layout.spinner_usuario_adapter,null);
            holder = new ViewHolder();
            holder.textNome = (TextView)v.findViewById(R.id.textNome);

            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.textNome.setText(tipoObjetos.get(position).getTipoObjeto());



        return v;
    }
    static class ViewHolder {
        private TextView textNome;
        private TextView textEmail;

    }
}
