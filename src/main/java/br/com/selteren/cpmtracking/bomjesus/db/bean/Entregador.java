/*
 * Serializable data holder for a person record with an id, an idExp, a name, an int senha and a
 * branch id, all plain fields with getters and setters. Every field is an int or a String, so Java
 * serialization of the object needs no custom handling.
 */
package br.com.selteren.cpmtracking.bomjesus.db.bean;

import java.io.Serializable;

public class Entregador implements Serializable {

    // Propriedades privadas
    private int _id;
    private int idExp;
    private String nome;
    /**
     * Kept as an int, so any leading zeros in a numeric code are lost when it is stored here.
     */
    private int senha;
    private int idFilial;

    // Getters e Setters
    public int getIdExp() { return idExp; }

    public int get_id() { return this._id; }

    public int getIdFilial() {
        return idFilial;
    }

    public String getNome() {
        return nome;
    }

    public int getSenha() {
        return senha;
    }

    // Setters

    public void setIdExp(int idExp) { this.idExp = idExp; }

    public void set_id(int _id) { this._id = _id; }

    public void setIdFilial(int idFilial) { this.idFilial = idFilial; }

    public void setNome(String nome) { this.nome = nome; }

    public void setSenha(int senha) {
        this.senha = senha;
    }

}
