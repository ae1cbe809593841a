/*
 * Owns the objetos database, named after its table. Its columns include label, object type, origin
 * and destination user, code, description, situation, read date, a check flag stored as text, and
 * a movement id. _id has no key or default, so inserts must supply it. Moving from version 1 to
 * VERSAO 2 drops and recreates the table, discarding its rows.
 */
package br.com.selteren.cpmtracking.bomjesus.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ObjetoSQLHelper extends SQLiteOpenHelper {

	private final static String TABELA = "objetos";
	private final static int VERSAO = 2;

	public ObjetoSQLHelper(Context context) {

		super(context, TABELA, null, VERSAO);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		String sql = "CREATE TABLE " + TABELA + "(" + "_id integer,"
				+ "etiqueta text," + "idTipoObjeto integer,"
				+ "tipoObjeto text," + "idUsuarioOrigem integer,"
				+ "usuarioOrigem text," + "idUsuarioDestino integer,"
				+ "usuarioDestino text," + "codigo text," + "descricao text,"
				+ "situacao integer," + "tipoId integer," + "dtLeitura text,"
				+ "isChecked text," + "operacaoMobile text," + "chave text,"
				+ "destino text,tipoEntrega integer, destinoAndar integer,idMovimentacao int" + ");";

		db.execSQL(sql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {

		// Dropping first is required, because the table already exists whenever onUpgrade runs and
		// CREATE TABLE would otherwise fail.
		String dropSql = "DROP TABLE " + TABELA + ";";
		
		db.execSQL(dropSql);
		
		// This must match the onCreate statement column for column; otherwise upgraded devices and
		// fresh installs get different schemas.
		String sql = "CREATE TABLE " + TABELA + "(" + "_id integer,"
				+ "etiqueta text," + "idTipoObjeto integer,"
				+ "tipoObjeto text," + "idUsuarioOrigem integer,"
				+ "usuarioOrigem text," + "idUsuarioDestino integer,"
				+ "usuarioDestino text," + "codigo text," + "descricao text,"
				+ "situacao integer," + "tipoId integer," + "dtLeitura text,"
				+ "isChecked text," + "operacaoMobile text," + "chave text,"
				+ "destino text,tipoEntrega integer, destinoAndar integer,idMovimentacao int" + ");";

		db.execSQL(sql);

	}

}
