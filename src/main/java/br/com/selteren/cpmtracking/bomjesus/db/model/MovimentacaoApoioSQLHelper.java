/*
 * Owns the movimentacao_apoio database, named like its table. Its columns include destination,
 * delivery type, receiver name and rg, signature, start and end dates and coordinates, situation,
 * photo, occurrence code and courier. At VERSAO 2, a device holding version 1 has the table
 * dropped and rebuilt, so its stored rows are lost on that upgrade.
 */
package br.com.selteren.cpmtracking.bomjesus.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MovimentacaoApoioSQLHelper extends SQLiteOpenHelper {
	
	private final static String TABELA = "movimentacao_apoio";
	private final static int VERSAO =2;

	
	public MovimentacaoApoioSQLHelper(Context context) {
		super(context, TABELA, null, VERSAO);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		String sql = "CREATE TABLE " + TABELA + "(" +
									 "_id integer PRIMARY KEY AUTOINCREMENT," +
									 "destino text," +
									 "tipoEntrega integer, "+
									 "entregaDetalhe text, " +
									 "nome text, " +
									 "rg text, " +
									 "assinatura text, " +
									 "dtInicio text, " +
									 "latInicio text, " +
									 "longInicio text, "+
									 "dtFim text, " +
									 "latFim text, " +
									 "situacao integer, " +
									 "foto text, " +
									 "operacaoMobile text, " +
									 "codOcorrencia integer, " +
									 "tipoMov integer, " +
									 "idEntregador integer, " +
									 "nomeEntregador text, " +
									 "numCaixa text, " +
									 "longFim text);";

		db.execSQL(sql);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {

		// The drop must run before the create, because CREATE TABLE fails while a table of that
		// name still exists; every existing row is discarded.
		String dropSql = "DROP TABLE " + TABELA + ";";
		
		db.execSQL(dropSql);
		
		// This statement repeats the one in onCreate, so a new column must be added in both
		// places. Otherwise fresh installs and upgraded devices end up with different tables.
		String sql = "CREATE TABLE " + TABELA + "(" +
				 "_id integer PRIMARY KEY AUTOINCREMENT," +
				 "destino text," +
				 "tipoEntrega integer, "+
				 "entregaDetalhe text, " +
				 "nome text, " +
				 "rg text, " +
				 "assinatura text, " +
				 "dtInicio text, " +
				 "latInicio text, " +
				 "longInicio text, "+
				 "dtFim text, " +
				 "latFim text, " +
				 "situacao integer, " +
				 "foto text, " +
				 "operacaoMobile text, " +
				 "codOcorrencia integer, " +
				 "tipoMov integer, " +
				 "idEntregador integer, " +		
				 "nomeEntregador text, " +			 
				 "numCaixa text, " +
				 "longFim text);";

		db.execSQL(sql);

		
	}

}
