/*
 * Room entity mapped to the "departamento" table, with an int primary key _id and one text column
 * holding the name. Room reaches the private fields through the matching getters and setters.
 */
package br.com.selteren.cpmtracking.bomjesus.db.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "departamento")
public class Departamento {

    // Propriedades privadas

    @PrimaryKey
    @NonNull
    private int _id;

    private String departamento;

    // Getters e Setters

    public String getDepartamento() {
        return departamento;
    }

    public int get_id() { return _id; }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    public void set_id(int _id) { this._id = _id; }

}
