/*
 * Stores and reads Objeto records in the SQLite table objetos through static methods. Each method
 * builds an ObjetoSQLHelper from the given Context, opens a writable database, runs one insert,
 * update, delete or query, and closes what it opened before returning. Writers copy Objeto getters
 * into ContentValues keyed by column name. Readers walk a Cursor over the COLS projection and copy
 * each column back through the matching setter. No state is kept between calls, so the methods can
 * be called in any order, but every call pays for opening and closing the database.
 */
package br.com.selteren.cpmtracking.bomjesus.db.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.selteren.cpmtracking.bomjesus.db.bean.Objeto;

import java.util.ArrayList;
import java.util.List;

public class ObjetoModel {

    /**
     * The private constructor keeps the class from being instantiated; every member is static, so
     * callers use ObjetoModel.method(context, ...) directly.
     */
    private ObjetoModel(){}

    /**
     * The single table every method touches; renaming it here redirects all reads, writes and
     * deletes at once.
     */
    private final static String TABELA = "objetos";
    /**
     * Projection passed to every query: twenty column names that each read then looks up with
     * getColumnIndex, which returns -1 for a name not in the cursor. isChecked is fetched but no
     * read block copies it into the Objeto, and only inserir writes it.
     */
    private final static String [] COLS = {"_id", "etiqueta", "idTipoObjeto", "tipoObjeto", "idUsuarioOrigem", "usuarioOrigem",
                                "idUsuarioDestino", "usuarioDestino", "codigo", "descricao", "situacao", "tipoId", "dtLeitura", "isChecked", "operacaoMobile", "idMovimentacao",
                                "chave", "destino", "tipoEntrega", "destinoAndar"};

    /**
     * Overwrites the stored row whose _id equals objeto.get_id() with the object's values and
     * returns the number of rows changed, which is 0 when no row has that _id. Nineteen columns
     * are written; isChecked is not in the ContentValues, so an update keeps whatever isChecked
     * the row already had.
     */
    public static int atualizar(Context context, Objeto objeto) {
        // Each method builds its own helper and handle and closes the handle before returning, so
        // no database handle outlives a call.
        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // _id is written back with the same value it is matched on, so the row keeps its key.
        cv.put("_id", objeto.get_id());
        cv.put("idMovimentacao", objeto.getIdMovimentacao());
        cv.put("etiqueta", objeto.getEtiqueta());
        cv.put("idTipoObjeto", objeto.getIdTipoObjeto());
        cv.put("tipoObjeto", objeto.getTipoObjeto());
        cv.put("idUsuarioOrigem", objeto.getIdUsuarioOrigem());
        cv.put("usuarioOrigem", objeto.getUsuarioOrigem());
        cv.put("idUsuarioDestino", objeto.getIdUsuarioDestino());
        cv.put("usuarioDestino", objeto.getUsuarioDestino());
        cv.put("codigo", objeto.getCodigo());
        cv.put("descricao", objeto.getDescricao());
        cv.put("operacaoMobile", objeto.getOperacaoMobile());
        cv.put("dtLeitura", objeto.getDtLeitura());
        cv.put("tipoId", objeto.getTipoId());
        cv.put("situacao", objeto.getSituacao());
        cv.put("chave", objeto.getChave());
        cv.put("destino", objeto.getDestino());
        cv.put("tipoEntrega", objeto.getTipoEntrega());
        cv.put("destinoAndar", objeto.getDestinoAndar());

        // The id is an int and is joined into the WHERE text, e.g. _id 15 gives "_id = 15", so no
        // selection arguments are passed.
        int result = dbw.update(TABELA, cv, "_id = " + objeto.get_id(), null);
        // The row count is captured before closing because it is all the method returns; nothing
        // stays open between calls.
        dbw.close();

        return result;
    }

    /**
     * Deletes the row whose _id matches the given object's. Only get_id() is read, so the other
     * fields of objeto don't matter. No result is reported, so a missing row goes unnoticed by the
     * caller.
     */
    public static void deletarObjeto(Context context, Objeto objeto) {
        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();

        dbw.delete(TABELA, "_id = " + objeto.get_id(), null);

        dbw.close();
    }

    /**
     * Same delete as deletarObjeto but keyed by a raw id, for callers that hold no Objeto.
     */
    public static void deletarObjetoById(Context context, int id) {
        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();

        dbw.delete(TABELA, "_id = " + id, null);

        dbw.close();
    }

    /**
     * Removes every row sharing the given operacaoMobile value, which may be many rows rather than
     * one.
     */
    public static void deletarObjetoByOperacaoMobile(Context context, String operacaoMobile) {
        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();

        // The value is bound through ?, so quotes in it cannot change the SQL. String.valueOf on a
        // null String gives the text "null", so a null argument matches rows whose operacaoMobile
        // is that four-letter text, never rows where it is SQL NULL.
        dbw.delete(TABELA, "operacaoMobile = ?", new String[]{String.valueOf(operacaoMobile)});

        dbw.close();
    }

    /**
     * Empties the table: a null where-clause makes delete remove all rows, while the table itself
     * stays.
     */
    public static void deletarTodos(Context context) {
        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();

        dbw.delete(TABELA, null, null);

        dbw.close();
    }

    /**
     * Re-reads the stored copy of objeto by its _id and returns a fresh Objeto, or null when no
     * row matches. The loop replaces o on each row, so if several rows shared the _id, the last
     * one read would be returned.
     */
    public static Objeto getObjeto(Context context, Objeto objeto) {
        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        // A writable handle is opened even though only a query follows; the same helper call is
        // used by every method here.
        SQLiteDatabase dbw = db.getWritableDatabase();

        Cursor c = dbw.query(TABELA, COLS, "_id = " + objeto.get_id(), null, null, null, null);
        Objeto o = null;
        while(c.moveToNext()) {
            o = new Objeto();

            // Each column is fetched by name rather than position, so the setters don't depend on
            // the order in COLS. isChecked is not set here.
            o.set_id(c.getInt(c.getColumnIndex("_id")));
            o.setIdMovimentacao(c.getInt(c.getColumnIndex("idMovimentacao")));
            o.setEtiqueta(c.getString(c.getColumnIndex("etiqueta")));
            o.setIdTipoObjeto(c.getInt(c.getColumnIndex("idTipoObjeto")));
            o.setTipoObjeto(c.getString(c.getColumnIndex("tipoObjeto")));
            o.setIdUsuarioOrigem(c.getInt(c.getColumnIndex("idUsuarioOrigem")));
            o.setUsuarioOrigem(c.getString(c.getColumnIndex("usuarioOrigem")));
            o.setIdUsuarioDestino(c.getInt(c.getColumnIndex("idUsuarioDestino")));
            o.setUsuarioDestino(c.getString(c.getColumnIndex("usuarioDestino")));
            o.setCodigo(c.getString(c.getColumnIndex("codigo")));
            o.setDescricao(c.getString(c.getColumnIndex("descricao")));
            o.setTipoId(c.getInt(c.getColumnIndex("tipoId")));
            o.setDtLeitura(c.getString(c.getColumnIndex("dtLeitura")));
            o.setSituacao(c.getInt(c.getColumnIndex("situacao")));
            o.setOperacaoMobile(c.getString(c.getColumnIndex("operacaoMobile")));
            o.setChave(c.getString(c.getColumnIndex("chave")));
            o.setDestino(c.getString(c.getColumnIndex("destino")));
            o.setTipoEntrega(c.getInt(c.getColumnIndex("tipoEntrega")));
            o.setDestinoAndar(c.getInt(c.getColumnIndex("destinoAndar")));
        }

        // The cursor is closed before the database that produced it. All values have already been
        // copied into o, so it stays usable after both are closed.
        c.close();
        dbw.close();

        return o;
    }

    /**
     * Finds a row by label text and status and returns it, or null if none. As in getObjeto, the
     * last matching row wins if there are several.
     */
    public static Objeto getObjetoByEtiquetaSituacao(Context context, String etiqueta, int situacao) {
        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();

        // situacao is an int joined into the text, and etiqueta is bound through ?. COLLATE NOCASE
        // follows the situacao literal, so in SQLite it applies to the situacao comparison, and
        // the etiqueta comparison uses the column's declared collation. For etiqueta "ab1" and
        // situacao 3 the clause is "etiqueta = ? AND situacao = 3 COLLATE NOCASE" with ? bound to
        // "ab1".
        Cursor c = dbw.query(TABELA, COLS, "etiqueta = ? AND situacao = " + situacao + " COLLATE NOCASE", new String[]{String.valueOf(etiqueta)}, null, null, null);
        Objeto o = null;
        while(c.moveToNext()) {
            o = new Objeto();

            o.set_id(c.getInt(c.getColumnIndex("_id")));
            o.setIdMovimentacao(c.getInt(c.getColumnIndex("idMovimentacao")));
            o.setEtiqueta(c.getString(c.getColumnIndex("etiqueta")));
            o.setIdTipoObjeto(c.getInt(c.getColumnIndex("idTipoObjeto")));
            o.setTipoObjeto(c.getString(c.getColumnIndex("tipoObjeto")));
            o.setIdUsuarioOrigem(c.getInt(c.getColumnIndex("idUsuarioOrigem")));
            o.setUsuarioOrigem(c.getString(c.getColumnIndex("usuarioOrigem")));
            o.setIdUsuarioDestino(c.getInt(c.getColumnIndex("idUsuarioDestino")));
            o.setUsuarioDestino(c.getString(c.getColumnIndex("usuarioDestino")));
            o.setCodigo(c.getString(c.getColumnIndex("codigo")));
            o.setDescricao(c.getString(c.getColumnIndex("descricao")));
            o.setTipoId(c.getInt(c.getColumnIndex("tipoId")));
            o.setDtLeitura(c.getString(c.getColumnIndex("dtLeitura")));
            o.setSituacao(c.getInt(c.getColumnIndex("situacao")));
            o.setOperacaoMobile(c.getString(c.getColumnIndex("operacaoMobile")));
            o.setChave(c.getString(c.getColumnIndex("chave")));
            o.setDestino(c.getString(c.getColumnIndex("destino")));
            o.setTipoEntrega(c.getInt(c.getColumnIndex("tipoEntrega")));
            o.setDestinoAndar(c.getInt(c.getColumnIndex("destinoAndar")));
        }

        c.close();
        dbw.close();
        return o;
    }

    /**
     * Looks up one row by a raw _id with the same mapping as getObjeto, returning null if the id
     * is absent.
     */
    public static Objeto getObjetoById(Context context, int id) {
        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();

        Cursor c = dbw.query(TABELA, COLS, "_id = " + id, null, null, null, null);
        Objeto o = null;
        while(c.moveToNext()) {
            o = new Objeto();

            o.set_id(c.getInt(c.getColumnIndex("_id")));
            o.setIdMovimentacao(c.getInt(c.getColumnIndex("idMovimentacao")));
            o.setEtiqueta(c.getString(c.getColumnIndex("etiqueta")));
            o.setIdTipoObjeto(c.getInt(c.getColumnIndex("idTipoObjeto")));
            o.setTipoObjeto(c.getString(c.getColumnIndex("tipoObjeto")));
            o.setIdUsuarioOrigem(c.getInt(c.getColumnIndex("idUsuarioOrigem")));
            o.setUsuarioOrigem(c.getString(c.getColumnIndex("usuarioOrigem")));
            o.setIdUsuarioDestino(c.getInt(c.getColumnIndex("idUsuarioDestino")));
            o.setUsuarioDestino(c.getString(c.getColumnIndex("usuarioDestino")));
            o.setCodigo(c.getString(c.getColumnIndex("codigo")));
            o.setDescricao(c.getString(c.getColumnIndex("descricao")));
            o.setTipoId(c.getInt(c.getColumnIndex("tipoId")));
            o.setDtLeitura(c.getString(c.getColumnIndex("dtLeitura")));
            o.setSituacao(c.getInt(c.getColumnIndex("situacao")));
            o.setOperacaoMobile(c.getString(c.getColumnIndex("operacaoMobile")));
            o.setChave(c.getString(c.getColumnIndex("chave")));
            o.setDestino(c.getString(c.getColumnIndex("destino")));
            o.setTipoEntrega(c.getInt(c.getColumnIndex("tipoEntrega")));
            o.setDestinoAndar(c.getInt(c.getColumnIndex("destinoAndar")));
        }

        c.close();
        dbw.close();

        // A null result means no stored row has this id, so callers must check before using it.
        return o;
    }

    /**
     * Adds objeto as a new row and returns the row id that SQLiteDatabase.insert reports, or -1
     * when the insert fails, for instance on a constraint conflict. insert reports such failures
     * through its return value rather than throwing. This is the only writer that stores
     * isChecked.
     */
    public static long inserir(Context context, Objeto objeto) {
        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();

        ContentValues valores = new ContentValues();
        // The caller's _id is written explicitly rather than left for the database to assign, so
        // later lookups by get_id() find the row under the same key.
        valores.put("_id", objeto.get_id());
        valores.put("idMovimentacao", objeto.getIdMovimentacao());
        valores.put("etiqueta", objeto.getEtiqueta());
        valores.put("idTipoObjeto", objeto.getIdTipoObjeto());
        valores.put("tipoObjeto", objeto.getTipoObjeto());
        valores.put("idUsuarioOrigem", objeto.getIdUsuarioOrigem());
        valores.put("usuarioOrigem", objeto.getUsuarioOrigem());
        valores.put("idUsuarioDestino", objeto.getIdUsuarioDestino());
        valores.put("usuarioDestino", objeto.getUsuarioDestino());
        valores.put("codigo", objeto.getCodigo());
        valores.put("descricao", objeto.getDescricao());
        valores.put("operacaoMobile", objeto.getOperacaoMobile());
        valores.put("dtLeitura", objeto.getDtLeitura());
        valores.put("isChecked", objeto.getIsChecked());
        valores.put("tipoId", objeto.getTipoId());
        valores.put("situacao", objeto.getSituacao());
        valores.put("chave", objeto.getChave());
        valores.put("destino", objeto.getDestino());
        valores.put("tipoEntrega", objeto.getTipoEntrega());
        valores.put("destinoAndar", objeto.getDestinoAndar());

        // Passing null as the nullColumnHack works because valores always holds twenty entries and
        // is never empty.
        long id = dbw.insert(TABELA, null, valores);

        dbw.close();

        return id;
    }

    /**
     * Returns every row as a new list, empty rather than null when the table has none. No orderBy
     * is passed, so the list order is whatever SQLite returns and callers must not rely on it.
     */
    public static List<Objeto> listaObjetos(Context context) {
        List<Objeto> objetos = new ArrayList<>();

        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();

        Cursor c = dbw.query(TABELA, COLS, null, null, null, null, null);

        // This per-row mapping is repeated in all twelve read methods. A new column must be added
        // to COLS, to inserir and atualizar, and to each of these blocks, or reads will drop it.
        while(c.moveToNext()) {
            Objeto o = new Objeto();
            o.set_id(c.getInt(c.getColumnIndex("_id")));
            o.setIdMovimentacao(c.getInt(c.getColumnIndex("idMovimentacao")));
            o.setEtiqueta(c.getString(c.getColumnIndex("etiqueta")));
            o.setIdTipoObjeto(c.getInt(c.getColumnIndex("idTipoObjeto")));
            o.setTipoObjeto(c.getString(c.getColumnIndex("tipoObjeto")));
            o.setIdUsuarioOrigem(c.getInt(c.getColumnIndex("idUsuarioOrigem")));
            o.setUsuarioOrigem(c.getString(c.getColumnIndex("usuarioOrigem")));
            o.setIdUsuarioDestino(c.getInt(c.getColumnIndex("idUsuarioDestino")));
            o.setUsuarioDestino(c.getString(c.getColumnIndex("usuarioDestino")));
            o.setCodigo(c.getString(c.getColumnIndex("codigo")));
            o.setDescricao(c.getString(c.getColumnIndex("descricao")));
            o.setTipoId(c.getInt(c.getColumnIndex("tipoId")));
            o.setDtLeitura(c.getString(c.getColumnIndex("dtLeitura")));
            o.setSituacao(c.getInt(c.getColumnIndex("situacao")));
            o.setOperacaoMobile(c.getString(c.getColumnIndex("operacaoMobile")));
            o.setChave(c.getString(c.getColumnIndex("chave")));
            o.setDestino(c.getString(c.getColumnIndex("destino")));
            o.setTipoEntrega(c.getInt(c.getColumnIndex("tipoEntrega")));
            o.setDestinoAndar(c.getInt(c.getColumnIndex("destinoAndar")));
            // Each row gets its own Objeto, so entries in the list never share state.
            objetos.add(o);
        }

        c.close();
        dbw.close();

        return objetos;
    }

    /**
     * Collects rows whose destino equals the argument exactly, bound through ?. A null destino
     * becomes the text "null" through String.valueOf, so it won't match SQL NULL values.
     */
    public static List<Objeto> listaObjetosByDestino(Context context, String destino) {
        List<Objeto> objetos = new ArrayList<>();

        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();

        Cursor c = dbw.query(TABELA, COLS, "destino = ?", new String[]{String.valueOf(destino)}, null, null, null);

        while(c.moveToNext()) {
            Objeto o = new Objeto();
            o.set_id(c.getInt(c.getColumnIndex("_id")));
            o.setIdMovimentacao(c.getInt(c.getColumnIndex("idMovimentacao")));
            o.setEtiqueta(c.getString(c.getColumnIndex("etiqueta")));
            o.setIdTipoObjeto(c.getInt(c.getColumnIndex("idTipoObjeto")));
            o.setTipoObjeto(c.getString(c.getColumnIndex("tipoObjeto")));
            o.setIdUsuarioOrigem(c.getInt(c.getColumnIndex("idUsuarioOrigem")));
            o.setUsuarioOrigem(c.getString(c.getColumnIndex("usuarioOrigem")));
            o.setIdUsuarioDestino(c.getInt(c.getColumnIndex("idUsuarioDestino")));
            o.setUsuarioDestino(c.getString(c.getColumnIndex("usuarioDestino")));
            o.setCodigo(c.getString(c.getColumnIndex("codigo")));
            o.setDescricao(c.getString(c.getColumnIndex("descricao")));
            o.setTipoId(c.getInt(c.getColumnIndex("tipoId")));
            o.setDtLeitura(c.getString(c.getColumnIndex("dtLeitura")));
            o.setSituacao(c.getInt(c.getColumnIndex("situacao")));
            o.setOperacaoMobile(c.getString(c.getColumnIndex("operacaoMobile")));
            o.setChave(c.getString(c.getColumnIndex("chave")));
            o.setDestino(c.getString(c.getColumnIndex("destino")));
            o.setTipoEntrega(c.getInt(c.getColumnIndex("tipoEntrega")));
            o.setDestinoAndar(c.getInt(c.getColumnIndex("destinoAndar")));
            objetos.add(o);
        }

        c.close();
        dbw.close();

        return objetos;
    }

    /**
     * Returns the rows linked to one idMovimentacao, or an empty list if there are none.
     */
    public static List<Objeto> listaObjetosByIdMovimentacao(Context context, int idMovimentacao) {
        List<Objeto> objetos = new ArrayList<>();

        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();

        // Example: idMovimentacao 42 yields the clause "idMovimentacao = 42".
        Cursor c = dbw.query(TABELA, COLS, "idMovimentacao = " + idMovimentacao, null, null, null, null);

        while(c.moveToNext()) {
            Objeto o = new Objeto();
            o.set_id(c.getInt(c.getColumnIndex("_id")));
            o.setIdMovimentacao(c.getInt(c.getColumnIndex("idMovimentacao")));
            o.setEtiqueta(c.getString(c.getColumnIndex("etiqueta")));
            o.setIdTipoObjeto(c.getInt(c.getColumnIndex("idTipoObjeto")));
            o.setTipoObjeto(c.getString(c.getColumnIndex("tipoObjeto")));
            o.setIdUsuarioOrigem(c.getInt(c.getColumnIndex("idUsuarioOrigem")));
            o.setUsuarioOrigem(c.getString(c.getColumnIndex("usuarioOrigem")));
            o.setIdUsuarioDestino(c.getInt(c.getColumnIndex("idUsuarioDestino")));
            o.setUsuarioDestino(c.getString(c.getColumnIndex("usuarioDestino")));
            o.setCodigo(c.getString(c.getColumnIndex("codigo")));
            o.setDescricao(c.getString(c.getColumnIndex("descricao")));
            o.setTipoId(c.getInt(c.getColumnIndex("tipoId")));
            o.setDtLeitura(c.getString(c.getColumnIndex("dtLeitura")));
            o.setSituacao(c.getInt(c.getColumnIndex("situacao")));
            o.setOperacaoMobile(c.getString(c.getColumnIndex("operacaoMobile")));
            o.setChave(c.getString(c.getColumnIndex("chave")));
            o.setDestino(c.getString(c.getColumnIndex("destino")));
            o.setTipoEntrega(c.getInt(c.getColumnIndex("tipoEntrega")));
            o.setDestinoAndar(c.getInt(c.getColumnIndex("destinoAndar")));
            objetos.add(o);
        }

        c.close();
        dbw.close();

        return objetos;
    }

    /**
     * Narrows listaObjetosByIdMovimentacao to one situacao; both filters must hold.
     */
    public static List<Objeto> listaObjetosByIdMovimentacaoSituacao(Context context, int idMovimentacao, int situacao) {
        List<Objeto> objetos = new ArrayList<>();

        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();

        // Both ints are concatenated, e.g. 42 and 1 give "idMovimentacao = 42 AND situacao = 1".
        Cursor c = dbw.query(TABELA, COLS, "idMovimentacao = " + idMovimentacao + " AND situacao = " + situacao, null, null, null, null);

        while(c.moveToNext()) {
            Objeto o = new Objeto();
            o.set_id(c.getInt(c.getColumnIndex("_id")));
            o.setIdMovimentacao(c.getInt(c.getColumnIndex("idMovimentacao")));
            o.setEtiqueta(c.getString(c.getColumnIndex("etiqueta")));
            o.setIdTipoObjeto(c.getInt(c.getColumnIndex("idTipoObjeto")));
            o.setTipoObjeto(c.getString(c.getColumnIndex("tipoObjeto")));
            o.setIdUsuarioOrigem(c.getInt(c.getColumnIndex("idUsuarioOrigem")));
            o.setUsuarioOrigem(c.getString(c.getColumnIndex("usuarioOrigem")));
            o.setIdUsuarioDestino(c.getInt(c.getColumnIndex("idUsuarioDestino")));
            o.setUsuarioDestino(c.getString(c.getColumnIndex("usuarioDestino")));
            o.setCodigo(c.getString(c.getColumnIndex("codigo")));
            o.setDescricao(c.getString(c.getColumnIndex("descricao")));
            o.setTipoId(c.getInt(c.getColumnIndex("tipoId")));
            o.setDtLeitura(c.getString(c.getColumnIndex("dtLeitura")));
            o.setSituacao(c.getInt(c.getColumnIndex("situacao")));
            o.setOperacaoMobile(c.getString(c.getColumnIndex("operacaoMobile")));
            o.setChave(c.getString(c.getColumnIndex("chave")));
            o.setDestino(c.getString(c.getColumnIndex("destino")));
            o.setTipoEntrega(c.getInt(c.getColumnIndex("tipoEntrega")));
            o.setDestinoAndar(c.getInt(c.getColumnIndex("destinoAndar")));
            objetos.add(o);
        }

        c.close();
        dbw.close();

        return objetos;
    }

    /**
     * Lists all rows sharing one operacaoMobile, the same set that deletarObjetoByOperacaoMobile
     * would remove for that value.
     */
    public static List<Objeto> listaObjetosByOperacaoMobile(Context context, String operacaoMobile) {
        List<Objeto> objetos = new ArrayList<>();

        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();

        Cursor c = dbw.query(TABELA, COLS, "operacaoMobile = ?", new String[]{String.valueOf(operacaoMobile)}, null, null, null);

        while(c.moveToNext()) {
            Objeto o = new Objeto();
            o.set_id(c.getInt(c.getColumnIndex("_id")));
            o.setIdMovimentacao(c.getInt(c.getColumnIndex("idMovimentacao")));
            o.setEtiqueta(c.getString(c.getColumnIndex("etiqueta")));
            o.setIdTipoObjeto(c.getInt(c.getColumnIndex("idTipoObjeto")));
            o.setTipoObjeto(c.getString(c.getColumnIndex("tipoObjeto")));
            o.setIdUsuarioOrigem(c.getInt(c.getColumnIndex("idUsuarioOrigem")));
            o.setUsuarioOrigem(c.getString(c.getColumnIndex("usuarioOrigem")));
            o.setIdUsuarioDestino(c.getInt(c.getColumnIndex("idUsuarioDestino")));
            o.setUsuarioDestino(c.getString(c.getColumnIndex("usuarioDestino")));
            o.setCodigo(c.getString(c.getColumnIndex("codigo")));
            o.setDescricao(c.getString(c.getColumnIndex("descricao")));
            o.setTipoId(c.getInt(c.getColumnIndex("tipoId")));
            o.setDtLeitura(c.getString(c.getColumnIndex("dtLeitura")));
            o.setSituacao(c.getInt(c.getColumnIndex("situacao")));
            o.setOperacaoMobile(c.getString(c.getColumnIndex("operacaoMobile")));
            o.setChave(c.getString(c.getColumnIndex("chave")));
            o.setDestino(c.getString(c.getColumnIndex("destino")));
            o.setTipoEntrega(c.getInt(c.getColumnIndex("tipoEntrega")));
            o.setDestinoAndar(c.getInt(c.getColumnIndex("destinoAndar")));
            objetos.add(o);
        }

        c.close();
        dbw.close();

        return objetos;
    }

    /**
     * Lists every row with the given situacao. Unlike getObjetoByEtiquetaSituacao, no collation is
     * attached to the comparison.
     */
    public static List<Objeto> listaObjetosBySituacao(Context context, int situacao) {
        List<Objeto> objetos = new ArrayList<>();

        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();

        Cursor c = dbw.query(TABELA, COLS, "situacao = " + situacao, null, null, null, null);

        while(c.moveToNext()) {
            Objeto o = new Objeto();
            o.set_id(c.getInt(c.getColumnIndex("_id")));
            o.setIdMovimentacao(c.getInt(c.getColumnIndex("idMovimentacao")));
            o.setEtiqueta(c.getString(c.getColumnIndex("etiqueta")));
            o.setIdTipoObjeto(c.getInt(c.getColumnIndex("idTipoObjeto")));
            o.setTipoObjeto(c.getString(c.getColumnIndex("tipoObjeto")));
            o.setIdUsuarioOrigem(c.getInt(c.getColumnIndex("idUsuarioOrigem")));
            o.setUsuarioOrigem(c.getString(c.getColumnIndex("usuarioOrigem")));
            o.setIdUsuarioDestino(c.getInt(c.getColumnIndex("idUsuarioDestino")));
            o.setUsuarioDestino(c.getString(c.getColumnIndex("usuarioDestino")));
            o.setCodigo(c.getString(c.getColumnIndex("codigo")));
            o.setDescricao(c.getString(c.getColumnIndex("descricao")));
            o.setTipoId(c.getInt(c.getColumnIndex("tipoId")));
            o.setDtLeitura(c.getString(c.getColumnIndex("dtLeitura")));
            o.setSituacao(c.getInt(c.getColumnIndex("situacao")));
            o.setOperacaoMobile(c.getString(c.getColumnIndex("operacaoMobile")));
            o.setChave(c.getString(c.getColumnIndex("chave")));
            o.setDestino(c.getString(c.getColumnIndex("destino")));
            o.setTipoEntrega(c.getInt(c.getColumnIndex("tipoEntrega")));
            o.setDestinoAndar(c.getInt(c.getColumnIndex("destinoAndar")));
            objetos.add(o);
        }

        c.close();
        dbw.close();

        return objetos;
    }

    /**
     * Filters by situacao and chave together: situacao is joined into the text, while chave is
     * bound through ?.
     */
    public static List<Objeto> listaObjetosBySituacaoAndChave(Context context, int situacao, String chave) {
        List<Objeto> objetos = new ArrayList<>();

        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();

        Cursor c = dbw.query(TABELA, COLS, "situacao = " + situacao + " AND chave = ?", new String[]{String.valueOf(chave)}, null, null, null);

        while(c.moveToNext()) {
            Objeto o = new Objeto();
            o.set_id(c.getInt(c.getColumnIndex("_id")));
            o.setIdMovimentacao(c.getInt(c.getColumnIndex("idMovimentacao")));
            o.setEtiqueta(c.getString(c.getColumnIndex("etiqueta")));
            o.setIdTipoObjeto(c.getInt(c.getColumnIndex("idTipoObjeto")));
            o.setTipoObjeto(c.getString(c.getColumnIndex("tipoObjeto")));
            o.setIdUsuarioOrigem(c.getInt(c.getColumnIndex("idUsuarioOrigem")));
            o.setUsuarioOrigem(c.getString(c.getColumnIndex("usuarioOrigem")));
            o.setIdUsuarioDestino(c.getInt(c.getColumnIndex("idUsuarioDestino")));
            o.setUsuarioDestino(c.getString(c.getColumnIndex("usuarioDestino")));
            o.setCodigo(c.getString(c.getColumnIndex("codigo")));
            o.setDescricao(c.getString(c.getColumnIndex("descricao")));
            o.setTipoId(c.getInt(c.getColumnIndex("tipoId")));
            o.setDtLeitura(c.getString(c.getColumnIndex("dtLeitura")));
            o.setSituacao(c.getInt(c.getColumnIndex("situacao")));
            o.setOperacaoMobile(c.getString(c.getColumnIndex("operacaoMobile")));
            o.setChave(c.getString(c.getColumnIndex("chave")));
            o.setDestino(c.getString(c.getColumnIndex("destino")));
            o.setTipoEntrega(c.getInt(c.getColumnIndex("tipoEntrega")));
            o.setDestinoAndar(c.getInt(c.getColumnIndex("destinoAndar")));
            objetos.add(o);
        }

        c.close();
        dbw.close();

        return objetos;
    }

    /**
     * Returns one Objeto per distinct chave among rows with the given situacao, not one per row.
     */
    public static List<Objeto> listaObjetosBySituacaoChave(Context context, int situacao) {
        List<Objeto> objetos = new ArrayList<>();

        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();

        // groupBy chave collapses each chave group to a single row. SQLite fills the other columns
        // from one row of the group without a defined choice, so _id, etiqueta and the rest may
        // come from any member. Example: situacao 2 with three rows of chave "A" and two of chave
        // "B" gives a list of two. Rows with NULL chave fall into one group together.
        Cursor c = dbw.query(TABELA, COLS, "situacao = " + situacao, null, "chave", null, null);

        while(c.moveToNext()) {
            Objeto o = new Objeto();
            o.set_id(c.getInt(c.getColumnIndex("_id")));
            o.setIdMovimentacao(c.getInt(c.getColumnIndex("idMovimentacao")));
            o.setEtiqueta(c.getString(c.getColumnIndex("etiqueta")));
            o.setIdTipoObjeto(c.getInt(c.getColumnIndex("idTipoObjeto")));
            o.setTipoObjeto(c.getString(c.getColumnIndex("tipoObjeto")));
            o.setIdUsuarioOrigem(c.getInt(c.getColumnIndex("idUsuarioOrigem")));
            o.setUsuarioOrigem(c.getString(c.getColumnIndex("usuarioOrigem")));
            o.setIdUsuarioDestino(c.getInt(c.getColumnIndex("idUsuarioDestino")));
            o.setUsuarioDestino(c.getString(c.getColumnIndex("usuarioDestino")));
            o.setCodigo(c.getString(c.getColumnIndex("codigo")));
            o.setDescricao(c.getString(c.getColumnIndex("descricao")));
            o.setTipoId(c.getInt(c.getColumnIndex("tipoId")));
            o.setDtLeitura(c.getString(c.getColumnIndex("dtLeitura")));
            o.setSituacao(c.getInt(c.getColumnIndex("situacao")));
            o.setOperacaoMobile(c.getString(c.getColumnIndex("operacaoMobile")));
            o.setChave(c.getString(c.getColumnIndex("chave")));
            o.setDestino(c.getString(c.getColumnIndex("destino")));
            o.setTipoEntrega(c.getInt(c.getColumnIndex("tipoEntrega")));
            o.setDestinoAndar(c.getInt(c.getColumnIndex("destinoAndar")));
            objetos.add(o);
        }

        c.close();
        dbw.close();

        return objetos;
    }

    /**
     * Lists rows that match both a destino and a situacao.
     */
    public static List<Objeto> listaObjetosBySituacaoDestino(Context context, int situacao, String destino) {
        List<Objeto> objetos = new ArrayList<>();

        ObjetoSQLHelper db = new ObjetoSQLHelper(context);
        SQLiteDatabase dbw = db.getWritableDatabase();

        // The placeholder count must match the one-element argument array. Only destino uses ?,
        // while situacao is concatenated, e.g. "destino = ? AND situacao = 5".
        Cursor c = dbw.query(TABELA, COLS, "destino = ? AND situacao = " + situacao, new String[]{String.valueOf(destino)}, null, null, null);

        while(c.moveToNext()) {
            Objeto o = new Objeto();
            o.set_id(c.getInt(c.getColumnIndex("_id")));
            o.setIdMovimentacao(c.getInt(c.getColumnIndex("idMovimentacao")));
            o.setEtiqueta(c.getString(c.getColumnIndex("etiqueta")));
            o.setIdTipoObjeto(c.getInt(c.getColumnIndex("idTipoObjeto")));
            o.setTipoObjeto(c.getString(c.getColumnIndex("tipoObjeto")));
            o.setIdUsuarioOrigem(c.getInt(c.getColumnIndex("idUsuarioOrigem")));
            o.setUsuarioOrigem(c.getString(c.getColumnIndex("usuarioOrigem")));
            o.setIdUsuarioDestino(c.getInt(c.getColumnIndex("idUsuarioDestino")));
            o.setUsuarioDestino(c.getString(c.getColumnIndex("usuarioDestino")));
            o.setCodigo(c.getString(c.getColumnIndex("codigo")));
            o.setDescricao(c.getString(c.getColumnIndex("descricao")));
            o.setTipoId(c.getInt(c.getColumnIndex("tipoId")));
            o.setDtLeitura(c.getString(c.getColumnIndex("dtLeitura")));
            o.setSituacao(c.getInt(c.getColumnIndex("situacao")));
            o.setOperacaoMobile(c.getString(c.getColumnIndex("operacaoMobile")));
            o.setChave(c.getString(c.getColumnIndex("chave")));
            o.setDestino(c.getString(c.getColumnIndex("destino")));
            o.setTipoEntrega(c.getInt(c.getColumnIndex("tipoEntrega")));
            o.setDestinoAndar(c.getInt(c.getColumnIndex("destinoAndar")));
            objetos.add(o);
        }

        c.close();
        dbw.close();

        return objetos;
    }

}
