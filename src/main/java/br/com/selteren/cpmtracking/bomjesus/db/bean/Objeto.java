/*
 * Parcelable data holder for one scanned object: its label, type, origin and destination users,
 * code, description, read date, status, key, destination and quantity. writeToParcel writes every
 * field in a fixed order, and the protected Parcel constructor reads them back in that same order
 * when CREATOR rebuilds an instance. The public constructor starts isChecked as false and
 * dtLeitura and operacaoMobile as "", while the other Strings start as null and the ints as 0.
 */
package br.com.selteren.cpmtracking.bomjesus.db.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class Objeto implements Parcelable {

    private int _id;

    private int idMovimentacao;
    private String etiqueta;
    private int idTipoObjeto;
    private String tipoObjeto;
    private int idUsuarioOrigem;
    private String usuarioOrigem;
    private int idUsuarioDestino;
    private String usuarioDestino;
    private String codigo;
    private String descricao;
    private String operacaoMobile;
    private String dtLeitura;
    /**
     * Boxed Boolean, so it can be null; the parcel code encodes it as a byte with three values so
     * that null survives a round trip.
     */
    private Boolean isChecked;
    private int situacao;
    private int tipoId;
    private String chave;
    private String destino;
    private int tipoEntrega;
    private int qtde;
    private int destinoAndar;

    /**
     * Only these three fields get defaults; the other String fields stay null until set.
     */
    public Objeto(){
       setIsChecked(false);
        setDtLeitura("");
        setOperacaoMobile("");
    }

    public String getChave() {
        return chave;
    }

    public String getCodigo() {
        return codigo;
    }


    public String getDescricao() {
        return descricao;
    }

    public String getDestino() {
        return destino;
    }

    public int getDestinoAndar() {
        return destinoAndar;
    }

    public String getDtLeitura() {
        return dtLeitura;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public int getIdMovimentacao() {
        return idMovimentacao;
    }

    public int getIdTipoObjeto() {
        return idTipoObjeto;
    }

    public int getIdUsuarioDestino() {
        return idUsuarioDestino;
    }

    public int getIdUsuarioOrigem() {
        return idUsuarioOrigem;
    }

    public Boolean getIsChecked() {
        return isChecked;
    }

    public String getOperacaoMobile() {
        return operacaoMobile;
    }

    public int getQtde() {
        return qtde;
    }

    public int getSituacao() {
        return situacao;
    }

    public int getTipoEntrega() {
        return tipoEntrega;
    }

    public int getTipoId() {
        return tipoId;
    }

    public String getTipoObjeto() {
        return tipoObjeto;
    }

    public String getUsuarioDestino() {
        return usuarioDestino;
    }

    public String getUsuarioOrigem() {
        return usuarioOrigem;
    }

    @NonNull
    public int get_id() {
        return _id;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public void setDestinoAndar(int destinoAndar) {
        this.destinoAndar = destinoAndar;
    }

    public void setDtLeitura(String dtLeitura) {
        this.dtLeitura = dtLeitura;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    public void setIdMovimentacao(int idMovimentacao) {
        this.idMovimentacao = idMovimentacao;
    }

    public void setIdTipoObjeto(int idTipoObjeto) {
        this.idTipoObjeto = idTipoObjeto;
    }

    public void setIdUsuarioDestino(int idUsuarioDestino) {
        this.idUsuarioDestino = idUsuarioDestino;
    }

    public void setIdUsuarioOrigem(int idUsuarioOrigem) {
        this.idUsuarioOrigem = idUsuarioOrigem;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setOperacaoMobile(String operacaoMobile) {
        this.operacaoMobile = operacaoMobile;
    }

    public void setQtde(int qtde) {
        this.qtde = qtde;
    }

    public void setSituacao(int situacao) {
        this.situacao = situacao;
    }

    public void setTipoEntrega(int tipoEntrega) {
        this.tipoEntrega = tipoEntrega;
    }

    public void setTipoId(int tipoId) {
        this.tipoId = tipoId;
    }

    public void setTipoObjeto(String tipoObjeto) {
        this.tipoObjeto = tipoObjeto;
    }

    public void setUsuarioDestino(String usuarioDestino) {
        this.usuarioDestino = usuarioDestino;
    }

    public void setUsuarioOrigem(String usuarioOrigem) {
        this.usuarioOrigem = usuarioOrigem;
    }

    public void set_id(@NonNull int _id) {
        this._id = _id;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild Objeto instances from
     * a Parcel.
     */
    public static final Creator<Objeto> CREATOR = new Creator<Objeto>() {
        @Override
        public Objeto createFromParcel(Parcel in) {
            return new Objeto(in);
        }

        @Override
        public Objeto[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Android fills the slots
            // itself.
            return new Objeto[size];
        }
    };

    /**
     * Fields must be read in exactly the order writeToParcel writes them; reading out of order
     * would assign values to the wrong fields or misread the stream. This constructor does not
     * apply the public constructor's defaults, so every value comes from the parcel.
     */
    protected Objeto(Parcel in) {
        _id = in.readInt();
        idMovimentacao = in.readInt();
        etiqueta = in.readString();
        idTipoObjeto = in.readInt();
        tipoObjeto = in.readString();
        idUsuarioOrigem = in.readInt();
        usuarioOrigem = in.readString();
        idUsuarioDestino = in.readInt();
        usuarioDestino = in.readString();
        codigo = in.readString();
        descricao = in.readString();
        operacaoMobile = in.readString();
        dtLeitura = in.readString();

        byte tmpIsChecked = in.readByte();
        // The byte maps back to the Boolean: 2 becomes null, 0 becomes false, and any other value,
        // such as 1, becomes true.
        isChecked = tmpIsChecked == 2 ? null : tmpIsChecked != 0;

        situacao = in.readInt();
        tipoId = in.readInt();
        chave = in.readString();
        destino = in.readString();
        tipoEntrega = in.readInt();
        qtde = in.readInt();
        destinoAndar = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field has to be written here and read in the Parcel constructor at the same
        // position in both.
        dest.writeInt(_id);
        dest.writeInt(idMovimentacao);
        dest.writeString(etiqueta);
        dest.writeInt(idTipoObjeto);
        dest.writeString(tipoObjeto);
        dest.writeInt(idUsuarioOrigem);
        dest.writeString(usuarioOrigem);
        dest.writeInt(idUsuarioDestino);
        dest.writeString(usuarioDestino);
        dest.writeString(codigo);
        dest.writeString(descricao);
        dest.writeString(operacaoMobile);
        dest.writeString(dtLeitura);
        // Encodes the Boolean as one byte: null is written as 2, true as 1 and false as 0.
        dest.writeByte((byte) (isChecked == null ? 2 : isChecked ? 1 : 0));
        dest.writeInt(situacao);
        dest.writeInt(tipoId);
        dest.writeString(chave);
        dest.writeString(destino);
        dest.writeInt(tipoEntrega);
        dest.writeInt(qtde);
        dest.writeInt(destinoAndar);
    }
}
