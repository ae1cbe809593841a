/*
 * Plain holder for one log entry: an int id, an int type code and a date kept as a String. There
 * is no parsing or validation, so dtLog is stored in whatever format the caller supplies.
 */
package br.com.selteren.cpmtracking.bomjesus.db.bean;

public class LogCelular {

    // Propriedades privadas
    private int idLog;
    private int tipoLog;
    private String dtLog;

    // Getters e Setters
    public String getDtLog() {return dtLog;}

    public int getIdLog() { return this.idLog; }

    public int getTipoLog() { return this.tipoLog; }

    public void setDtLog(String dtLog) { this.dtLog = dtLog; }

    public void setIdLog(int idLog) { this.idLog = idLog;}

    public void setTipoLog(int tipoLog) {this.tipoLog = tipoLog; }

}
