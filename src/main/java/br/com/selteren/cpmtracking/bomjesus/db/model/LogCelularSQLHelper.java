/*
 * Creates the log_celular table in a database file of the same name, with an AUTOINCREMENT _id so
 * inserted logs need not supply one. onUpgrade changes nothing, so raising VERSAO alone would keep
 * the old schema.
 */
package br.com.selteren.cpmtracking.bomjesus.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LogCelularSQLHelper extends SQLiteOpenHelper {

	private final static String TABELA = "log_celular";
	private final static int VERSAO = 1;
	
	public LogCelularSQLHelper(Context context) {
		super(context, TABELA, null, VERSAO);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		String sql =  "CREATE TABLE " + TABELA + "(_id integer PRIMARY KEY AUTOINCREMENT," +
				      "tipoLog integer," +
				      "dtLog text" +
				      ");";
		
		db.execSQL(sql);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		
	}

}
