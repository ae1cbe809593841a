/*
 * Keeps the rows of the SQLite table movimentacao_apoio in step with MovimentacaoApoio beans,
 * copying values field by field in both directions. Every method builds a new
 * MovimentacaoApoioSQLHelper, opens a writable database, runs one insert, update, delete or query,
 * and closes the cursor and database before returning. No connection or state is shared between
 * calls, and callers need no open or close step of their own. Writes copy the same twenty bean
 * fields into ContentValues and leave _id to the table. Reads request the columns in COLS and copy
 * each one back by its column index. Single-record lookups return null when nothing matches and
 * keep the last matching row otherwise, while list methods return a new, possibly empty, list in
 * cursor order.
 */
package br.com.selteren.cpmtracking.bomjesus.db.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.selteren.cpmtracking.bomjesus.db.bean.MovimentacaoApoio;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; every caller passes the Context used to build the helper for that one
 * call.
 */
public class MovimentacaoApoioModel {

	/**
	 * Every statement in this class targets this table name.
	 */
	private static final String TABELA = "movimentacao_apoio";
	/**
	 * The first entry packs thirteen comma-separated names into one string. The query joins the
	 * array entries with commas when it builds the SELECT, so the request still lists twenty-one
	 * columns, from _id through numCaixa. Read loops look columns up by name, so a new column
	 * needs a name here as well as a setter call in every read loop, or getColumnIndex returns -1
	 * for it.
	 */
	private static final String[] COLS = { "_id, destino, tipoEntrega, entregaDetalhe, "
			+ "nome, rg, assinatura, dtInicio, latInicio, longInicio, dtFim, latFim, longFim",
			"situacao", "foto", "codOcorrencia", "operacaoMobile", "tipoMov", "idEntregador", "nomeEntregador", "numCaixa"};

	/**
	 * Private so the class is reached only through its static methods.
	 */
	private MovimentacaoApoioModel() {
	}

	/**
	 * Overwrites every non-key column of the row whose _id equals the bean's id, so whatever the
	 * getters return, nulls included, replaces the stored value; no field is skipped. Returns the
	 * count of rows db.update changed, which is 0 when no row has that id, for example a bean
	 * whose id was never set from the value inserir returned.
	 */
	public static int alterar(Context context, MovimentacaoApoio movimentacao) {
		SQLiteDatabase db = new MovimentacaoApoioSQLHelper(context).getWritableDatabase();

		// The same twenty puts appear in inserir, so a new column has to be added to both, besides
		// COLS and each read loop.
		ContentValues data = new ContentValues();
		data.put("destino", movimentacao.getDestino());
		data.put("tipoEntrega", movimentacao.getTipoEntrega());
		data.put("entregaDetalhe", movimentacao.getEntregaDetalhe());
		data.put("nome", movimentacao.getNome());
		data.put("rg", movimentacao.getRg());
		data.put("assinatura", movimentacao.getAssinatura());
		data.put("dtInicio", movimentacao.getDtInicio());
		data.put("latInicio", movimentacao.getLatInicio());
		data.put("longInicio", movimentacao.getLongInicio());
		data.put("dtFim", movimentacao.getDtFim());
		data.put("latFim", movimentacao.getLatFim());
		data.put("longFim", movimentacao.getLongFim());
		data.put("situacao", movimentacao.getSituacao());
		data.put("foto", movimentacao.getFoto());
		data.put("codOcorrencia", movimentacao.getCodOcorrencia());
		data.put("operacaoMobile", movimentacao.getOperacaoMobile());
		data.put("tipoMov", movimentacao.getTipoMov());
		data.put("idEntregador", movimentacao.getIdEntregador());
		data.put("nomeEntregador", movimentacao.getNomeEntregador());
		data.put("numCaixa", movimentacao.getNumCaixa());

		// The where clause is the text "_id = " followed by the id, so id 7 gives "_id = 7"; no
		// selection arguments are passed.
		int ret = db.update(TABELA, data, "_id = " + movimentacao.get_id(), null);
		// The row count is already held in ret, so closing before the return loses nothing.
		db.close();

		return ret;
	}
	
	/**
	 * Deletes by the bean's id alone and ignores its other fields; an id with no row deletes
	 * nothing and raises no error.
	 */
	public static void deletar(Context context, MovimentacaoApoio movimentacao) {
		SQLiteDatabase db = new MovimentacaoApoioSQLHelper(context).getWritableDatabase();
		db.delete(TABELA, "_id = " + movimentacao.get_id(), null);
		db.close();
	}
	
	/**
	 * Removes every row whose destino matches, which may be several rows, unlike the deletes keyed
	 * on _id.
	 */
	public static void deletarByDestino(Context context, String destino) {
		SQLiteDatabase db = new MovimentacaoApoioSQLHelper(context).getWritableDatabase();
		// destino is bound as a ? argument. String.valueOf turns a null destino into the text
		// "null", so a null argument matches rows holding that text, not rows whose destino is
		// NULL.
		db.delete(TABELA, "destino = ?", new String[] { String.valueOf(destino) });
		db.close();
	}

	/**
	 * Runs the same statement as deletar, but takes the id directly for callers that hold no bean.
	 */
	public static void deletarByIdMovimentacao(Context context, int idMovimentacao) {
		SQLiteDatabase db = new MovimentacaoApoioSQLHelper(context).getWritableDatabase();
		db.delete(TABELA, "_id = " + idMovimentacao, null);
		db.close();
	}
	
	public static void deletarTodos(Context context) {
		SQLiteDatabase db = new MovimentacaoApoioSQLHelper(context).getWritableDatabase();
		// With a null where clause db.delete removes all rows; the table itself remains.
		db.delete(TABELA, null, null);
		db.close();
	}

	/**
	 * Re-reads the row with the given bean's _id into a new bean; the passed bean supplies only
	 * its id and is left unchanged.
	 */
	public static MovimentacaoApoio getMovimentacao(Context context,
			MovimentacaoApoio movimentacao) {
		// instancia a conexao
		SQLiteDatabase db = new MovimentacaoApoioSQLHelper(context)
				.getWritableDatabase();

		// query sql - formatar os elementos
		Cursor cursor = db.query(TABELA, COLS, "_id = " + movimentacao.get_id(),
				null, null, null, null);

		// Stays null when the cursor is empty, which is how a missing row is reported to the
		// caller.
		MovimentacaoApoio movimentacaoAux = null;
		// o ultimo registro encontrado prevalece
		while (cursor.moveToNext()) {
			// A fresh bean per row means that when several rows match, the returned bean holds
			// only the last row's values, never a mix of rows.
			movimentacaoAux = new MovimentacaoApoio();
			// Each value is fetched by looking up its column's index by name, so the order of
			// names in COLS does not matter to this loop.
			movimentacaoAux.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
			movimentacaoAux.setDestino(cursor.getString(cursor
					.getColumnIndex("destino")));
			// tipoEntrega, situacao, codOcorrencia, tipoMov and idEntregador are read with getInt,
			// and every other column with getString, to fit the bean's setters.
			movimentacaoAux.setTipoEntrega(cursor.getInt(cursor
					.getColumnIndex("tipoEntrega")));
			movimentacaoAux.setEntregaDetalhe(cursor.getString(cursor
					.getColumnIndex("entregaDetalhe")));
			movimentacaoAux.setNome(cursor.getString(cursor
					.getColumnIndex("nome")));
			movimentacaoAux.setRg(cursor.getString(cursor.getColumnIndex("rg")));
			movimentacaoAux.setAssinatura(cursor.getString(cursor
					.getColumnIndex("assinatura")));
			movimentacaoAux.setDtInicio(cursor.getString(cursor
					.getColumnIndex("dtInicio")));
			movimentacaoAux.setLatInicio(cursor.getString(cursor
					.getColumnIndex("latInicio")));
			movimentacaoAux.setLongInicio(cursor.getString(cursor
					.getColumnIndex("longInicio")));
			movimentacaoAux.setDtFim(cursor.getString(cursor
					.getColumnIndex("dtFim")));
			movimentacaoAux.setLatFim(cursor.getString(cursor
					.getColumnIndex("latFim")));
			movimentacaoAux.setLongFim(cursor.getString(cursor
					.getColumnIndex("longFim")));
			movimentacaoAux.setSituacao(cursor.getInt(cursor
					.getColumnIndex("situacao")));
			movimentacaoAux.setFoto(cursor.getString(cursor
					.getColumnIndex("foto")));
			movimentacaoAux.setCodOcorrencia(cursor.getInt(cursor
					.getColumnIndex("codOcorrencia")));
			movimentacaoAux.setOperacaoMobile(cursor.getString(cursor
					.getColumnIndex("operacaoMobile")));
			movimentacaoAux.setTipoMov(cursor.getInt(cursor
					.getColumnIndex("tipoMov")));
			movimentacaoAux.setIdEntregador(cursor.getInt(cursor
					.getColumnIndex("idEntregador")));
			movimentacaoAux.setNomeEntregador(cursor.getString(cursor
					.getColumnIndex("nomeEntregador")));
			movimentacaoAux.setNumCaixa(cursor.getString(cursor
					.getColumnIndex("numCaixa")));
		}

		// The cursor is closed before its database, and both closes run only after the loop has
		// copied every value into the bean.
		cursor.close();
		db.close();

		return movimentacaoAux;
	}
	
	/**
	 * Finds a record by destino, with the value bound as an argument. When several rows match, the
	 * last row the cursor yields is returned, and null when none match. A null destino is searched
	 * as the text "null", as in deletarByDestino.
	 */
	public static MovimentacaoApoio getMovimentacaoByDestino(Context context, String destino) {
		// instancia a conexao
		SQLiteDatabase db = new MovimentacaoApoioSQLHelper(context)
				.getWritableDatabase();

		// query sql - formatar os elementos
		Cursor cursor = db.query(TABELA, COLS, "destino = ?",
				new String[] { String.valueOf(destino) }, null, null, null);

		// Remains null when no row carries this destino.
		MovimentacaoApoio movimentacaoAux = null;
		// o ultimo registro encontrado prevalece
		while (cursor.moveToNext()) {
			movimentacaoAux = new MovimentacaoApoio();
			movimentacaoAux.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
			movimentacaoAux.setDestino(cursor.getString(cursor
					.getColumnIndex("destino")));
			movimentacaoAux.setTipoEntrega(cursor.getInt(cursor
					.getColumnIndex("tipoEntrega")));
			movimentacaoAux.setEntregaDetalhe(cursor.getString(cursor
					.getColumnIndex("entregaDetalhe")));
			movimentacaoAux.setNome(cursor.getString(cursor
					.getColumnIndex("nome")));
			movimentacaoAux.setRg(cursor.getString(cursor.getColumnIndex("rg")));
			movimentacaoAux.setAssinatura(cursor.getString(cursor
					.getColumnIndex("assinatura")));
			movimentacaoAux.setDtInicio(cursor.getString(cursor
					.getColumnIndex("dtInicio")));
			movimentacaoAux.setLatInicio(cursor.getString(cursor
					.getColumnIndex("latInicio")));
			movimentacaoAux.setLongInicio(cursor.getString(cursor
					.getColumnIndex("longInicio")));
			movimentacaoAux.setDtFim(cursor.getString(cursor
					.getColumnIndex("dtFim")));
			movimentacaoAux.setLatFim(cursor.getString(cursor
					.getColumnIndex("latFim")));
			movimentacaoAux.setLongFim(cursor.getString(cursor
					.getColumnIndex("longFim")));
			movimentacaoAux.setSituacao(cursor.getInt(cursor
					.getColumnIndex("situacao")));
			movimentacaoAux.setFoto(cursor.getString(cursor
					.getColumnIndex("foto")));
			movimentacaoAux.setCodOcorrencia(cursor.getInt(cursor
					.getColumnIndex("codOcorrencia")));
			movimentacaoAux.setOperacaoMobile(cursor.getString(cursor
					.getColumnIndex("operacaoMobile")));
			movimentacaoAux.setTipoMov(cursor.getInt(cursor
					.getColumnIndex("tipoMov")));
			movimentacaoAux.setIdEntregador(cursor.getInt(cursor
					.getColumnIndex("idEntregador")));
			movimentacaoAux.setNomeEntregador(cursor.getString(cursor
					.getColumnIndex("nomeEntregador")));
			movimentacaoAux.setNumCaixa(cursor.getString(cursor
					.getColumnIndex("numCaixa")));			
		}

		cursor.close();
		db.close();

		return movimentacaoAux;
	}
	
	/**
	 * Same lookup keyed on operacaoMobile, a text column, so it is bound as a ? argument rather
	 * than concatenated like the integer filters.
	 */
	public static MovimentacaoApoio getMovimentacaoByOperacaoMobile(Context context, String operacaoMobile) {
		// instancia a conexao
		SQLiteDatabase db = new MovimentacaoApoioSQLHelper(context)
				.getWritableDatabase();

		// query sql - formatar os elementos
		Cursor cursor = db.query(TABELA, COLS, "operacaoMobile = ?",
				new String[] { String.valueOf(operacaoMobile) }, null, null, null);

		// null is the result when no row holds this operacaoMobile value.
		MovimentacaoApoio movimentacaoAux = null;
		// o ultimo registro encontrado prevalece
		while (cursor.moveToNext()) {
			// As in the other lookups, each matching row replaces the previous bean, so only the
			// last match survives.
			movimentacaoAux = new MovimentacaoApoio();
			movimentacaoAux.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
			movimentacaoAux.setDestino(cursor.getString(cursor
					.getColumnIndex("destino")));
			movimentacaoAux.setTipoEntrega(cursor.getInt(cursor
					.getColumnIndex("tipoEntrega")));
			movimentacaoAux.setEntregaDetalhe(cursor.getString(cursor
					.getColumnIndex("entregaDetalhe")));
			movimentacaoAux.setNome(cursor.getString(cursor
					.getColumnIndex("nome")));
			movimentacaoAux.setRg(cursor.getString(cursor.getColumnIndex("rg")));
			movimentacaoAux.setAssinatura(cursor.getString(cursor
					.getColumnIndex("assinatura")));
			movimentacaoAux.setDtInicio(cursor.getString(cursor
					.getColumnIndex("dtInicio")));
			movimentacaoAux.setLatInicio(cursor.getString(cursor
					.getColumnIndex("latInicio")));
			movimentacaoAux.setLongInicio(cursor.getString(cursor
					.getColumnIndex("longInicio")));
			movimentacaoAux.setDtFim(cursor.getString(cursor
					.getColumnIndex("dtFim")));
			movimentacaoAux.setLatFim(cursor.getString(cursor
					.getColumnIndex("latFim")));
			movimentacaoAux.setLongFim(cursor.getString(cursor
					.getColumnIndex("longFim")));
			movimentacaoAux.setSituacao(cursor.getInt(cursor
					.getColumnIndex("situacao")));
			movimentacaoAux.setFoto(cursor.getString(cursor
					.getColumnIndex("foto")));
			movimentacaoAux.setCodOcorrencia(cursor.getInt(cursor
					.getColumnIndex("codOcorrencia")));
			movimentacaoAux.setOperacaoMobile(cursor.getString(cursor
					.getColumnIndex("operacaoMobile")));
			movimentacaoAux.setTipoMov(cursor.getInt(cursor
					.getColumnIndex("tipoMov")));
			movimentacaoAux.setIdEntregador(cursor.getInt(cursor
					.getColumnIndex("idEntregador")));
			movimentacaoAux.setNomeEntregador(cursor.getString(cursor
					.getColumnIndex("nomeEntregador")));
			movimentacaoAux.setNumCaixa(cursor.getString(cursor
					.getColumnIndex("numCaixa")));
		}

		cursor.close();
		db.close();

		return movimentacaoAux;
	}

	/**
	 * Adds a new row from the bean's twenty non-key fields. _id is never put, so the database
	 * assigns it, and the bean's own id is neither used nor updated. Returns the new row id from
	 * db.insert, or -1 when the insert fails; alterar and deletar find this row only if the caller
	 * sets that id on the bean.
	 */
	public static long inserir(Context context, MovimentacaoApoio movimentacao) {
		SQLiteDatabase db = new MovimentacaoApoioSQLHelper(context).getWritableDatabase();

		ContentValues data = new ContentValues();
		data.put("destino", movimentacao.getDestino());
		data.put("tipoEntrega", movimentacao.getTipoEntrega());
		data.put("entregaDetalhe", movimentacao.getEntregaDetalhe());
		data.put("nome", movimentacao.getNome());
		data.put("rg", movimentacao.getRg());
		data.put("assinatura", movimentacao.getAssinatura());
		data.put("dtInicio", movimentacao.getDtInicio());
		data.put("latInicio", movimentacao.getLatInicio());
		data.put("longInicio", movimentacao.getLongInicio());
		data.put("dtFim", movimentacao.getDtFim());
		data.put("latFim", movimentacao.getLatFim());
		data.put("longFim", movimentacao.getLongFim());
		data.put("situacao", movimentacao.getSituacao());
		data.put("foto", movimentacao.getFoto());
		data.put("codOcorrencia", movimentacao.getCodOcorrencia());
		data.put("operacaoMobile", movimentacao.getOperacaoMobile());
		data.put("tipoMov", movimentacao.getTipoMov());
		data.put("idEntregador", movimentacao.getIdEntregador());
		data.put("nomeEntregador", movimentacao.getNomeEntregador());
		data.put("numCaixa", movimentacao.getNumCaixa());

		// The null second argument is the nullColumnHack, which matters only for empty
		// ContentValues; that cannot occur here because all twenty keys are always put, even with
		// null values.
		long ret = db.insert(TABELA, null, data);
		db.close();

		return ret;
	}

	/**
	 * Reads every row of the table into a new list, one bean per row. No filter or ordering clause
	 * is given, so the order is whatever SQLite returns.
	 */
	public static List<MovimentacaoApoio> listaMovimentacao(Context context) {
		List<MovimentacaoApoio> ret = new ArrayList<MovimentacaoApoio>();

		// Reads also open the database through getWritableDatabase on a new helper instance, like
		// every method in this class.
		SQLiteDatabase db = new MovimentacaoApoioSQLHelper(context)
				.getWritableDatabase();
		Cursor cursor = db.query(TABELA, COLS, null, null, null, null, null);

		// An empty table leaves the loop unentered and yields an empty list, never null.
		while (cursor.moveToNext()) {
			MovimentacaoApoio movimentacao = new MovimentacaoApoio();
			movimentacao.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
			movimentacao.setDestino(cursor.getString(cursor
					.getColumnIndex("destino")));
			movimentacao.setTipoEntrega(cursor.getInt(cursor
					.getColumnIndex("tipoEntrega")));
			movimentacao.setEntregaDetalhe(cursor.getString(cursor
					.getColumnIndex("entregaDetalhe")));
			movimentacao.setNome(cursor.getString(cursor
					.getColumnIndex("nome")));
			movimentacao.setRg(cursor.getString(cursor.getColumnIndex("rg")));
			movimentacao.setAssinatura(cursor.getString(cursor
					.getColumnIndex("assinatura")));
			movimentacao.setDtInicio(cursor.getString(cursor
					.getColumnIndex("dtInicio")));
			movimentacao.setLatInicio(cursor.getString(cursor
					.getColumnIndex("latInicio")));
			movimentacao.setLongInicio(cursor.getString(cursor
					.getColumnIndex("longInicio")));
			movimentacao.setDtFim(cursor.getString(cursor
					.getColumnIndex("dtFim")));
			movimentacao.setLatFim(cursor.getString(cursor
					.getColumnIndex("latFim")));
			movimentacao.setLongFim(cursor.getString(cursor
					.getColumnIndex("longFim")));
			movimentacao.setSituacao(cursor.getInt(cursor
					.getColumnIndex("situacao")));
			movimentacao.setFoto(cursor.getString(cursor
					.getColumnIndex("foto")));
			movimentacao.setCodOcorrencia(cursor.getInt(cursor
					.getColumnIndex("codOcorrencia")));
			movimentacao.setOperacaoMobile(cursor.getString(cursor
					.getColumnIndex("operacaoMobile")));
			movimentacao.setTipoMov(cursor.getInt(cursor
					.getColumnIndex("tipoMov")));
			movimentacao.setIdEntregador(cursor.getInt(cursor
					.getColumnIndex("idEntregador")));
			movimentacao.setNomeEntregador(cursor.getString(cursor
					.getColumnIndex("nomeEntregador")));
			movimentacao.setNumCaixa(cursor.getString(cursor
					.getColumnIndex("numCaixa")));

			ret.add(movimentacao);
		}

		// Closing here does not affect the returned list, since each bean holds values already
		// copied out of the cursor.
		cursor.close();
		db.close();

		return ret;
	}

	/**
	 * Filters on situacao by concatenating the int into the where clause, so situacao 3 gives
	 * "situacao = 3" and only exact matches are returned.
	 */
	public static List<MovimentacaoApoio> listaMovimentacaoSituacao(Context context, int situacao) {
		List<MovimentacaoApoio> ret = new ArrayList<MovimentacaoApoio>();

		SQLiteDatabase db = new MovimentacaoApoioSQLHelper(context)
				.getWritableDatabase();
		Cursor cursor = db.query(TABELA, COLS, "situacao = " + situacao, null, null, null, null);

		while (cursor.moveToNext()) {
			MovimentacaoApoio movimentacao = new MovimentacaoApoio();
			movimentacao.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
			movimentacao.setDestino(cursor.getString(cursor
					.getColumnIndex("destino")));
			movimentacao.setTipoEntrega(cursor.getInt(cursor
					.getColumnIndex("tipoEntrega")));
			movimentacao.setEntregaDetalhe(cursor.getString(cursor
					.getColumnIndex("entregaDetalhe")));
			movimentacao.setNome(cursor.getString(cursor
					.getColumnIndex("nome")));
			movimentacao.setRg(cursor.getString(cursor.getColumnIndex("rg")));
			movimentacao.setAssinatura(cursor.getString(cursor
					.getColumnIndex("assinatura")));
			movimentacao.setDtInicio(cursor.getString(cursor
					.getColumnIndex("dtInicio")));
			movimentacao.setLatInicio(cursor.getString(cursor
					.getColumnIndex("latInicio")));
			movimentacao.setLongInicio(cursor.getString(cursor
					.getColumnIndex("longInicio")));
			movimentacao.setDtFim(cursor.getString(cursor
					.getColumnIndex("dtFim")));
			movimentacao.setLatFim(cursor.getString(cursor
					.getColumnIndex("latFim")));
			movimentacao.setLongFim(cursor.getString(cursor
					.getColumnIndex("longFim")));
			movimentacao.setSituacao(cursor.getInt(cursor
					.getColumnIndex("situacao")));
			movimentacao.setFoto(cursor.getString(cursor
					.getColumnIndex("foto")));
			movimentacao.setCodOcorrencia(cursor.getInt(cursor
					.getColumnIndex("codOcorrencia")));
			movimentacao.setOperacaoMobile(cursor.getString(cursor
					.getColumnIndex("operacaoMobile")));
			movimentacao.setTipoMov(cursor.getInt(cursor
					.getColumnIndex("tipoMov")));
			movimentacao.setIdEntregador(cursor.getInt(cursor
					.getColumnIndex("idEntregador")));
			movimentacao.setNomeEntregador(cursor.getString(cursor
					.getColumnIndex("nomeEntregador")));
			movimentacao.setNumCaixa(cursor.getString(cursor
					.getColumnIndex("numCaixa")));

			ret.add(movimentacao);
		}

		cursor.close();
		db.close();

		return ret;
	}

	/**
	 * Same pattern as listaMovimentacaoSituacao, filtering on equality of tipoEntrega; no match
	 * gives an empty list.
	 */
	public static List<MovimentacaoApoio> listaMovimentacaoTipoEntrega(Context context, int tipoEntrega) {
		List<MovimentacaoApoio> ret = new ArrayList<MovimentacaoApoio>();

		SQLiteDatabase db = new MovimentacaoApoioSQLHelper(context)
				.getWritableDatabase();
		Cursor cursor = db.query(TABELA, COLS, "tipoEntrega = " + tipoEntrega,
				null, null, null, null);

		while (cursor.moveToNext()) {
			MovimentacaoApoio movimentacao = new MovimentacaoApoio();
			movimentacao.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
			movimentacao.setDestino(cursor.getString(cursor
					.getColumnIndex("destino")));
			movimentacao.setTipoEntrega(cursor.getInt(cursor
					.getColumnIndex("tipoEntrega")));
			movimentacao.setEntregaDetalhe(cursor.getString(cursor
					.getColumnIndex("entregaDetalhe")));
			movimentacao.setNome(cursor.getString(cursor
					.getColumnIndex("nome")));
			movimentacao.setRg(cursor.getString(cursor.getColumnIndex("rg")));
			movimentacao.setAssinatura(cursor.getString(cursor
					.getColumnIndex("assinatura")));
			movimentacao.setDtInicio(cursor.getString(cursor
					.getColumnIndex("dtInicio")));
			movimentacao.setLatInicio(cursor.getString(cursor
					.getColumnIndex("latInicio")));
			movimentacao.setLongInicio(cursor.getString(cursor
					.getColumnIndex("longInicio")));
			movimentacao.setDtFim(cursor.getString(cursor
					.getColumnIndex("dtFim")));
			movimentacao.setLatFim(cursor.getString(cursor
					.getColumnIndex("latFim")));
			movimentacao.setLongFim(cursor.getString(cursor
					.getColumnIndex("longFim")));
			movimentacao.setSituacao(cursor.getInt(cursor
					.getColumnIndex("situacao")));
			movimentacao.setFoto(cursor.getString(cursor
					.getColumnIndex("foto")));
			movimentacao.setCodOcorrencia(cursor.getInt(cursor
					.getColumnIndex("codOcorrencia")));
			movimentacao.setOperacaoMobile(cursor.getString(cursor
					.getColumnIndex("operacaoMobile")));
			movimentacao.setTipoMov(cursor.getInt(cursor
					.getColumnIndex("tipoMov")));
			movimentacao.setIdEntregador(cursor.getInt(cursor
					.getColumnIndex("idEntregador")));
			movimentacao.setNomeEntregador(cursor.getString(cursor
					.getColumnIndex("nomeEntregador")));
			movimentacao.setNumCaixa(cursor.getString(cursor
					.getColumnIndex("numCaixa")));

			ret.add(movimentacao);
		}

		cursor.close();
		db.close();

		return ret;
	}

	/**
	 * Both conditions must hold. tipoEntrega 2 and situacao 10 build "tipoEntrega = 2 AND situacao
	 * = 10", so a row with tipoEntrega 2 and situacao 11 is left out.
	 */
	public static List<MovimentacaoApoio> listaMovimentacaoTipoEntregaSituacao(Context context, int tipoEntrega, int situacao) {
		List<MovimentacaoApoio> ret = new ArrayList<MovimentacaoApoio>();

		SQLiteDatabase db = new MovimentacaoApoioSQLHelper(context)
				.getWritableDatabase();
		Cursor cursor = db.query(TABELA, COLS, "tipoEntrega = " + tipoEntrega
				+ " AND situacao = " + situacao, null, null, null, null);

		while (cursor.moveToNext()) {
			MovimentacaoApoio movimentacao = new MovimentacaoApoio();
			movimentacao.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
			movimentacao.setDestino(cursor.getString(cursor
					.getColumnIndex("destino")));
			movimentacao.setTipoEntrega(cursor.getInt(cursor
					.getColumnIndex("tipoEntrega")));
			movimentacao.setEntregaDetalhe(cursor.getString(cursor
					.getColumnIndex("entregaDetalhe")));
			movimentacao.setNome(cursor.getString(cursor
					.getColumnIndex("nome")));
			movimentacao.setRg(cursor.getString(cursor.getColumnIndex("rg")));
			movimentacao.setAssinatura(cursor.getString(cursor
					.getColumnIndex("assinatura")));
			movimentacao.setDtInicio(cursor.getString(cursor
					.getColumnIndex("dtInicio")));
			movimentacao.setLatInicio(cursor.getString(cursor
					.getColumnIndex("latInicio")));
			movimentacao.setLongInicio(cursor.getString(cursor
					.getColumnIndex("longInicio")));
			movimentacao.setDtFim(cursor.getString(cursor
					.getColumnIndex("dtFim")));
			movimentacao.setLatFim(cursor.getString(cursor
					.getColumnIndex("latFim")));
			movimentacao.setLongFim(cursor.getString(cursor
					.getColumnIndex("longFim")));
			movimentacao.setSituacao(cursor.getInt(cursor
					.getColumnIndex("situacao")));
			movimentacao.setFoto(cursor.getString(cursor
					.getColumnIndex("foto")));
			movimentacao.setCodOcorrencia(cursor.getInt(cursor
					.getColumnIndex("codOcorrencia")));
			movimentacao.setOperacaoMobile(cursor.getString(cursor
					.getColumnIndex("operacaoMobile")));
			movimentacao.setTipoMov(cursor.getInt(cursor
					.getColumnIndex("tipoMov")));
			movimentacao.setIdEntregador(cursor.getInt(cursor
					.getColumnIndex("idEntregador")));
			movimentacao.setNomeEntregador(cursor.getString(cursor
					.getColumnIndex("nomeEntregador")));
			movimentacao.setNumCaixa(cursor.getString(cursor
					.getColumnIndex("numCaixa")));

			ret.add(movimentacao);
		}

		cursor.close();
		db.close();

		return ret;
	}
	
	/**
	 * Returns the rows whose situacao is 50 or more, a range test unlike the equality filters
	 * above: situacao 49 is left out while 50 and 75 are included. A row with a NULL situacao
	 * fails the comparison in SQLite and is also left out.
	 */
	public static List<MovimentacaoApoio> listaMovimentacoesFinalizadas(Context context) {
		List<MovimentacaoApoio> ret = new ArrayList<MovimentacaoApoio>();

		SQLiteDatabase db = new MovimentacaoApoioSQLHelper(context)
				.getWritableDatabase();
		Cursor cursor = db.query(TABELA, COLS, "situacao >= 50", null, null, null, null);

		while (cursor.moveToNext()) {
			MovimentacaoApoio movimentacao = new MovimentacaoApoio();
			movimentacao.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
			movimentacao.setDestino(cursor.getString(cursor
					.getColumnIndex("destino")));
			movimentacao.setTipoEntrega(cursor.getInt(cursor
					.getColumnIndex("tipoEntrega")));
			movimentacao.setEntregaDetalhe(cursor.getString(cursor
					.getColumnIndex("entregaDetalhe")));
			movimentacao.setNome(cursor.getString(cursor
					.getColumnIndex("nome")));
			movimentacao.setRg(cursor.getString(cursor.getColumnIndex("rg")));
			movimentacao.setAssinatura(cursor.getString(cursor
					.getColumnIndex("assinatura")));
			movimentacao.setDtInicio(cursor.getString(cursor
					.getColumnIndex("dtInicio")));
			movimentacao.setLatInicio(cursor.getString(cursor
					.getColumnIndex("latInicio")));
			movimentacao.setLongInicio(cursor.getString(cursor
					.getColumnIndex("longInicio")));
			movimentacao.setDtFim(cursor.getString(cursor
					.getColumnIndex("dtFim")));
			movimentacao.setLatFim(cursor.getString(cursor
					.getColumnIndex("latFim")));
			movimentacao.setLongFim(cursor.getString(cursor
					.getColumnIndex("longFim")));
			movimentacao.setSituacao(cursor.getInt(cursor
					.getColumnIndex("situacao")));
			movimentacao.setFoto(cursor.getString(cursor
					.getColumnIndex("foto")));
			movimentacao.setCodOcorrencia(cursor.getInt(cursor
					.getColumnIndex("codOcorrencia")));
			movimentacao.setOperacaoMobile(cursor.getString(cursor
					.getColumnIndex("operacaoMobile")));
			movimentacao.setTipoMov(cursor.getInt(cursor
					.getColumnIndex("tipoMov")));
			movimentacao.setIdEntregador(cursor.getInt(cursor
					.getColumnIndex("idEntregador")));
			movimentacao.setNomeEntregador(cursor.getString(cursor
					.getColumnIndex("nomeEntregador")));
			movimentacao.setNumCaixa(cursor.getString(cursor
					.getColumnIndex("numCaixa")));

			// Rows are appended in cursor order, and no further sorting or de-duplication is
			// applied before the list is returned.
			ret.add(movimentacao);
		}

		// The list survives these closes because each bean holds copied values rather than a view
		// of the cursor.
		cursor.close();
		db.close();

		return ret;
	}	
}
