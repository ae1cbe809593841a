/*
 * Creates the assinaturamov table in a database file also named assinaturamov, because the table
 * name is passed to SQLiteOpenHelper as the database name.
 */
package br.com.selteren.cpmtracking.bomjesus.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AssinaturaMovSQLHelper extends SQLiteOpenHelper {
	
	private final static String TABELA = "assinaturamov";
	private final static int VERSAO = 1;
	

	public AssinaturaMovSQLHelper(Context context) {
		
		super(context, TABELA, null, VERSAO);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// _id is an AUTOINCREMENT primary key, which is why AssinaturaMovModel.inserir can omit
		// it.
		String sql = "CREATE TABLE " + TABELA + "(" + 
									 "_id integer PRIMARY KEY AUTOINCREMENT," +  
									 "idMov integer ," +
						             "parte integer ," +
						             "partes integer ," +
						             "tamanho integer ," +
						             "assinatura text ," +
									 "operacaoMobile text " +
								     ");";

		
		db.execSQL(sql);
		
	}

	/**
	 * SQLiteOpenHelper calls this only when VERSAO exceeds the version stored in the file; here it
	 * makes no schema change.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		
	}

}
