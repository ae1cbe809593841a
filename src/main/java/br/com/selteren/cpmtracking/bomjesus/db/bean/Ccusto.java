/*
 * Room entity mapped to the "ccusto" table, with an int primary key _id and one text column. Room
 * fills and reads the private fields through the matching getters and setters.
 */
package br.com.selteren.cpmtracking.bomjesus.db.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "ccusto")
public class Ccusto {

    // Propriedades privadas

    @PrimaryKey
    @NonNull
    private int _id;

    private String ccusto;

    // Getters e Setters

    public String getCcusto() {
        return ccusto;
    }

    public int get_id() { return _id; }

    public void setCcusto(String ccusto) {
        this.ccusto = ccusto;
    }

    public void set_id(int _id) { this._id = _id; }

}
