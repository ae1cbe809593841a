/*
 * Creates the entregadores table in a database file of the same name. _id is a plain integer with
 * no key or default, so each row holds only the _id the caller inserts, and that value may repeat.
 */
package br.com.selteren.cpmtracking.bomjesus.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EntregadorSQLHelper extends SQLiteOpenHelper {
	
	private final static String TABELA = "entregadores";
	private final static int VERSAO = 1;
	

	public EntregadorSQLHelper(Context context) {
		
		super(context, TABELA, null, VERSAO);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		String sql = "CREATE TABLE " + TABELA + "(" + 
									 "_id integer," +  
									 "idExp integer," +
									 "idFilial integer," +
									 "senha text," + 
									 "nome text" +
									 ");";

		
		db.execSQL(sql);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		
	}

}
