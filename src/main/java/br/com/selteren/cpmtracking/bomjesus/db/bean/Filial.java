/*
 * Plain Room entity for a branch with its address and phone, read and written only through its
 * getters and setters.
 */
package br.com.selteren.cpmtracking.bomjesus.db.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * Room table "filial"; _id is supplied by the caller, not generated.
 */
@Entity(tableName = "filial")
public class Filial {

    // Propriedades privadas

    @PrimaryKey
    @NonNull
    private int _id;

    /**
     * Each field maps to a column of the same name; as Strings, they may hold null.
     */
    private String filial;
    private String logradouro;
    private String bairro;
    private String cidade;
    private String cep;
    private String telefone;
    private String uf;

    // Getters e Setters

    public String getBairro() { return bairro; }

    public String getCep() { return cep; }

    public String getCidade() { return cidade; }

    public String getFilial() { return filial; }

    public String getLogradouro() { return logradouro; }

    public String getTelefone() { return telefone; }

    public String getUf() { return uf; }

    /**
     * A Filial that never gets set_id keeps _id at 0, so two such rows would share the same key.
     */
    public int get_id() { return _id; }

    public void setBairro(String bairro) { this.bairro = bairro; }

    public void setCep(String cep) { this.cep = cep; }

    public void setCidade(String cidade) { this.cidade = cidade; }

    public void setFilial(String filial) { this.filial = filial; }

    public void setLogradouro(String logradouro) { this.logradouro = logradouro; }

    public void setTelefone(String telefone) { this.telefone = telefone; }

    public void setUf(String uf) { this.uf = uf; }

    public void set_id(int _id) { this._id = _id; }

}
