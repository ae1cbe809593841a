/*
 * Room entity mapped to the "tipoobjeto" table, with an int primary key _id and one text column
 * naming the object type, all reached through getters and setters.
 */
package br.com.selteren.cpmtracking.bomjesus.db.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "tipoobjeto")
public class TipoObjeto {

    // Propriedades privadas

    @PrimaryKey
    @NonNull
    private int _id;

    private String tipoObjeto;

    // Getters e Setters

    public String getTipoObjeto() {
        return tipoObjeto;
    }

    public int get_id() { return _id; }

    public void setTipoObjeto(String tipoObjeto) {
        this.tipoObjeto = tipoObjeto;
    }

    public void set_id(int _id) { this._id = _id; }

}
