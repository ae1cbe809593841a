/*
 * Plain data holder with no logic: each field has one getter and one setter that return and store
 * it unchanged. Until set, the int fields read as 0 and the String fields as null. idMov holds an
 * int that links this record to a movement by id, and parte, partes and tamanho are stored exactly
 * as given, with no range or consistency check between them.
 */
package br.com.selteren.cpmtracking.bomjesus.db.bean;

public class AssinaturaMov {

    private int _id;
    private String assinatura;
    private int parte;
    private int partes;
    private int idMov;
    private String operacaoMobile;
    private int tamanho;

    public String getAssinatura() {
        return assinatura;
    }

    public int getIdMov() {
        return idMov;
    }

    public String getOperacaoMobile() {
        return operacaoMobile;
    }

    public int getParte() {
        return parte;
    }

    public int getPartes() {
        return partes;
    }

    public int getTamanho() {
        return tamanho;
    }

    public int get_id() {
        return _id;
    }

    public void setAssinatura(String assinatura) {
        this.assinatura = assinatura;
    }

    public void setIdMov(int idMov) {
        this.idMov = idMov;
    }

    public void setOperacaoMobile(String operacaoMobile) {
        this.operacaoMobile = operacaoMobile;
    }

    public void setParte(int parte) {
        this.parte = parte;
    }

    public void setPartes(int partes) {
        this.partes = partes;
    }

    public void setTamanho(int tamanho) {
        this.tamanho = tamanho;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
