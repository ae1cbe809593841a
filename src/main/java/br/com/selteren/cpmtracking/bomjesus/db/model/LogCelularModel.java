/*
 * Records and reads device log entries in the log_celular table, each holding a type code and a
 * date string. Every method opens the database through LogCelularSQLHelper and closes it before
 * returning.
 */
package br.com.selteren.cpmtracking.bomjesus.db.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.selteren.cpmtracking.bomjesus.db.bean.LogCelular;

import java.util.ArrayList;
import java.util.List;

public class LogCelularModel {

	private final static String TABELA = "log_celular";
	
	/**
	 * The methods below address columns by index: 0 is _id, 1 is tipoLog and 2 is dtLog.
	 */
	private final static String COLS[] = { 		"_id",
												"tipoLog",
												"dtLog",
										 };
	
	private LogCelularModel(){}

	/**
	 * Clears all log rows, because a null where clause applies the delete to every row.
	 */
	public static void deletaLog (Context context)
	{
		
		LogCelularSQLHelper logCelularSQLHelper = new LogCelularSQLHelper(context);
		
		SQLiteDatabase db = logCelularSQLHelper.getWritableDatabase();
		
		db.delete(TABELA, null, null);
		
		db.close();
		
	}
	
	/**
	 * Leaves out _id so SQLite assigns the AUTOINCREMENT key; the insert result is not checked.
	 */
	public static void insereLog(Context context, LogCelular logCelular){

		LogCelularSQLHelper logCelularSQLHelper = new LogCelularSQLHelper(context);
		
		SQLiteDatabase db = logCelularSQLHelper.getWritableDatabase();
		
		ContentValues cv = new ContentValues();
		
		cv.put(COLS[1], logCelular.getTipoLog());
		cv.put(COLS[2], logCelular.getDtLog());
		
		db.insert(TABELA, null, cv);
		
		db.close();
		
	}
	
	/**
	 * Returns all logs, with no order given to the query, or an empty list when there are none.
	 */
	public static List<LogCelular> listaLogs(Context context)
	{
		
		
		List<LogCelular> lista = new ArrayList<LogCelular>();
		
		LogCelularSQLHelper logCelularSQLHelper = new LogCelularSQLHelper(context);
		
		SQLiteDatabase db = logCelularSQLHelper.getWritableDatabase();
		
		Cursor cursor = db.query(TABELA, 
								 COLS, 
								 null, 
								 null, 
								 null, 
								 null,
								 null);
		
		while(cursor.moveToNext()){

			LogCelular l = new LogCelular();
			
			l.setIdLog(cursor.getInt(cursor.getColumnIndex(COLS[0])));
			l.setTipoLog(cursor.getInt(cursor.getColumnIndex(COLS[1])));
			l.setDtLog(cursor.getString(cursor.getColumnIndex(COLS[2])));
			
			lista.add(l);
			
		}
		
		cursor.close();
		
		db.close();
	
		return lista;
		
		
	}
	
}
