/*
 * Serializable holder for one movement record: who made it, the destination, delivery details, an
 * occurrence code, the receiver's name and RG, start and end times and coordinates, a photo, a
 * status and a box number. The constructor sets isChecked to true and nine String fields to "", so
 * those read as empty text instead of null. Every field is a String, an int or a Boolean, so Java
 * serialization works without extra code.
 */
package br.com.selteren.cpmtracking.bomjesus.db.bean;

import java.io.Serializable;

public class MovimentacaoApoio implements Serializable {

    /**
     * Boxed Boolean, so it can hold null; the constructor starts it as true.
     */
    private Boolean isChecked;

    private int _id;
    private int idEntregador;
    private String nomeEntregador;
    private String assinatura;
    private int tipoMov;
    private String destino;
    private String entregaDetalhe;
    private int codOcorrencia;
    private String nome;
    private String rg;
    private String dtInicio;
    private String dtFim;
    /**
     * Latitude and longitude are kept as Strings in start and end pairs, and no numeric format is
     * enforced.
     */
    private String latInicio;
    private String longInicio;
    private String latFim;
    private String longFim;
    private String foto;
    private int situacao;
    private String operacaoMobile;
    private int tipoEntrega;
    private String numCaixa;

    /**
     * Only assinatura, the four coordinates, the two dates, foto and numCaixa get "". The other
     * six String fields (nomeEntregador, destino, entregaDetalhe, nome, rg, operacaoMobile) stay
     * null, and every int starts at 0.
     */
    public MovimentacaoApoio(){
        setIsChecked(true);

        setAssinatura("");
        setDtInicio("");
        setDtFim("");
        setLatInicio("");
        setLongInicio("");
        setLatFim("");
        setLongFim("");
        setFoto("");
        setNumCaixa("");
    }

    public String getAssinatura() {
        return assinatura;
    }

    public int getCodOcorrencia() {
        return codOcorrencia;
    }

    public String getDestino() {
        return destino;
    }

    public String getDtFim() {
        return dtFim;
    }

    public String getDtInicio() {
        return dtInicio;
    }

    public String getEntregaDetalhe() {
        return entregaDetalhe;
    }

    public String getFoto() {
        return foto;
    }

    public int getIdEntregador() {
        return idEntregador;
    }

    /**
     * Returns the boxed value; if it was set to null, assigning the result to a primitive boolean
     * throws NullPointerException.
     */
    public Boolean getIsChecked() {
        return isChecked;
    }

    public String getLatFim() {
        return latFim;
    }

    public String getLatInicio() {
        return latInicio;
    }

    public String getLongFim() {
        return longFim;
    }

    public String getLongInicio() {
        return longInicio;
    }

    public String getNome() {
        return nome;
    }

    public String getNomeEntregador() {
        return nomeEntregador;
    }

    public String getNumCaixa() {
        return numCaixa;
    }

    public String getOperacaoMobile() {
        return operacaoMobile;
    }

    public String getRg() {
        return rg;
    }

    public int getSituacao() {
        return situacao;
    }

    public int getTipoEntrega() {
        return tipoEntrega;
    }

    public int getTipoMov() {
        return tipoMov;
    }

    public int get_id() {
        return _id;
    }

    /**
     * Accepts any String, including null, which replaces the "" set by the constructor.
     */
    public void setAssinatura(String assinatura) {
        this.assinatura = assinatura;
    }

    public void setCodOcorrencia(int codOcorrencia) {
        this.codOcorrencia = codOcorrencia;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public void setDtFim(String dtFim) {
        this.dtFim = dtFim;
    }

    public void setDtInicio(String dtInicio) {
        this.dtInicio = dtInicio;
    }

    public void setEntregaDetalhe(String entregaDetalhe) {
        this.entregaDetalhe = entregaDetalhe;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public void setIdEntregador(int idEntregador) {
        this.idEntregador = idEntregador;
    }

    /**
     * Accepts null, which getIsChecked will then return.
     */
    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setLatFim(String latFim) {
        this.latFim = latFim;
    }

    public void setLatInicio(String latInicio) {
        this.latInicio = latInicio;
    }

    public void setLongFim(String longFim) {
        this.longFim = longFim;
    }

    public void setLongInicio(String longInicio) {
        this.longInicio = longInicio;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setNomeEntregador(String nomeEntregador) { this.nomeEntregador = nomeEntregador;  }

    /**
     * Stored as text, so leading zeros in a box number are kept.
     */
    public void setNumCaixa(String numCaixa) {
        this.numCaixa = numCaixa;
    }

    public void setOperacaoMobile(String operacaoMobile) {
        this.operacaoMobile = operacaoMobile;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public void setSituacao(int situacao) {
        this.situacao = situacao;
    }

    public void setTipoEntrega(int tipoEntrega) {
        this.tipoEntrega = tipoEntrega;
    }

    public void setTipoMov(int tipoMov) {
        this.tipoMov = tipoMov;
    }

    /**
     * Not assigned in the constructor, so it stays 0 until set.
     */
    public void set_id(int _id) {
        this._id = _id;
    }
}
