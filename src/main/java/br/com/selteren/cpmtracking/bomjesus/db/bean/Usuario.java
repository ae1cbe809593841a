/*
 * Room entity for the "usuario" table that is also Serializable, so a row object can be passed
 * around with Java serialization. Each column is a private field with a plain getter and setter
 * and no validation. idCcusto and idDepartamento hold ints that match the _id keys of the ccusto
 * and departamento entities by name only, since the @Entity annotation declares no foreign keys.
 */
package br.com.selteren.cpmtracking.bomjesus.db.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;

@Entity(tableName = "usuario")
public class Usuario implements Serializable {

    // Propriedades privadas

    @PrimaryKey
    @NonNull
    private int _id;

    private int idExp;
    private String nome;
    private String email;
    /**
     * Plain int with no relation declared, so nothing checks that a matching ccusto row exists.
     */
    private int idCcusto;
    private int idDepartamento;
    private int idFilial;
    /**
     * Stored as an int; 0 is also the value before it is set, so an unset floor cannot be told
     * apart from floor 0.
     */
    private int andar;

    // Getters e Setters

    public int getAndar() {
        return andar;
    }

    public String getEmail() {
        return email;
    }

    public int getIdCcusto() {
        return idCcusto;
    }

    public int getIdDepartamento() {
        return idDepartamento;
    }

    public int getIdExp() {
        return idExp;
    }

    public int getIdFilial() {
        return idFilial;
    }

    public String getNome() {
        return nome;
    }

    public int get_id() { return _id; }

    public void setAndar(int andar) {
        this.andar = andar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdCcusto(int idCcusto) {
        this.idCcusto = idCcusto;
    }

    public void setIdDepartamento(int idDepartamento) {
        this.idDepartamento = idDepartamento;
    }

    public void setIdExp(int idExp) {
        this.idExp = idExp;
    }

    public void setIdFilial(int idFilial) {
        this.idFilial = idFilial;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * Room uses this setter to fill the primary key when it reads a row.
     */
    public void set_id(int _id) { this._id = _id; }

}
