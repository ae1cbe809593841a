/*
 * Stores and reads signature parts in the assinaturamov table through static methods. Each method
 * opens a database via AssinaturaMovSQLHelper, runs one delete, insert or query, and closes it
 * before returning, so no connection is held between calls. Rows carry a movement id, a part
 * number, a part count, a size and a text payload. inserir leaves _id to the AUTOINCREMENT key,
 * and the readers copy each cursor row into a new AssinaturaMov bean. listaByIdMov returns one
 * movement's parts ordered by part number, while getAssinatura returns a single row or null.
 */
package br.com.selteren.cpmtracking.bomjesus.db.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.selteren.cpmtracking.bomjesus.db.bean.AssinaturaMov;

import java.util.ArrayList;
import java.util.List;

public class AssinaturaMovModel {

	private final static String TABELA = "assinaturamov";
	
	/**
	 * This array is the projection passed to every query, and the constants below index into it,
	 * so reordering it changes which column name each constant holds.
	 */
	private final static String COLS[] = {"_id","idMov","parte","partes","tamanho","assinatura","operacaoMobile"};
	
	private static final String _ID = COLS[0];
	private static final String IDMOV = COLS[1];
	private static final String PARTE = COLS[2];
	private static final String PARTES = COLS[3];
	private static final String TAMANHO = COLS[4];
	private static final String ASSINATURA = COLS[5];
	private static final String OPERACAOMOBILE = COLS[6];


	
	
	/**
	 * The private constructor means the class is used only through its static methods.
	 */
	private AssinaturaMovModel(){}


	/**
	 * Removes every row of the table, because a null where clause makes SQLite delete all rows.
	 */
	public static void deletar(Context context) {
		AssinaturaMovSQLHelper assinaturaSQLHelper = new AssinaturaMovSQLHelper(context);
		
		SQLiteDatabase db = assinaturaSQLHelper.getWritableDatabase();
		db.delete(TABELA, null, null);
		db.close();

		
	}
	public static void deletarByParte(Context context, int idMov, int parte) {
		AssinaturaMovSQLHelper assinaturaSQLHelper = new AssinaturaMovSQLHelper(context);
		
		SQLiteDatabase db = assinaturaSQLHelper.getWritableDatabase();
		db.delete(TABELA,_ID + " = " + idMov +" AND "+PARTE + " = " + parte, null);
		db.close();
	}
	/**
	 * Fetches one row. The limit "1" caps the cursor at a single row and no ORDER BY is given, so
	 * which row comes back is up to SQLite.
	 */
	public static AssinaturaMov getAssinatura(Context context) {
		List<AssinaturaMov> lista = new ArrayList<AssinaturaMov>();
		
		AssinaturaMovSQLHelper assinaturaSQLHelper = new AssinaturaMovSQLHelper(context);
		
		SQLiteDatabase db = assinaturaSQLHelper.getWritableDatabase();
		
		Cursor cursor = db.query(TABELA,
								 COLS,
								 null,
								 null,
								 null,
								 null,
								 null,
								 "1");
		
		while (cursor.moveToNext()) {
			AssinaturaMov assinaturaMov = new AssinaturaMov();
			
			
			assinaturaMov.set_id(cursor.getInt(cursor.getColumnIndex(_ID)));
			assinaturaMov.setIdMov(cursor.getInt(cursor.getColumnIndex(IDMOV)));
			assinaturaMov.setParte(cursor.getInt(cursor.getColumnIndex(PARTE)));
			assinaturaMov.setPartes(cursor.getInt(cursor.getColumnIndex(PARTES)));
			assinaturaMov.setTamanho(cursor.getInt(cursor.getColumnIndex(TAMANHO)));
			assinaturaMov.setAssinatura(cursor.getString(cursor.getColumnIndex(ASSINATURA)));
			assinaturaMov.setOperacaoMobile(cursor.getString(cursor.getColumnIndex(OPERACAOMOBILE)));
			
			lista.add(assinaturaMov);
		}
		
		cursor.close();
		db.close();
		// The list holds 0 or 1 entries because of the limit; an empty table leaves it empty, and
		// the caller then gets null.
		if(lista.size() == 1){
			return lista.get(0);
		} else {
			return null;
		}

	}

	
	/**
	 * Copies the bean's fields into ContentValues without _id, so SQLite assigns the next
	 * AUTOINCREMENT key. The row id returned by insert is discarded, so the caller is not told
	 * whether the insert failed.
	 */
	public static void inserir(Context context, AssinaturaMov assinaturaMov) {
				
		AssinaturaMovSQLHelper assinaturaSQLHelper = new AssinaturaMovSQLHelper(context);
		
		SQLiteDatabase db = assinaturaSQLHelper.getWritableDatabase();
		
		ContentValues cv = new ContentValues();
		
		cv.put(IDMOV, assinaturaMov.getIdMov());
		cv.put(PARTE, assinaturaMov.getParte());
		cv.put(PARTES, assinaturaMov.getPartes());
		cv.put(TAMANHO, assinaturaMov.getTamanho());
		cv.put(ASSINATURA, assinaturaMov.getAssinatura());
		cv.put(OPERACAOMOBILE, assinaturaMov.getOperacaoMobile());
		db.insert(TABELA, null, cv);
		db.close();

	}
	/**
	 * Returns every part of one movement sorted ascending by parte; for example, rows stored with
	 * parte 3, 1, 2 come back as 1, 2, 3. An unknown idMov gives an empty list, not null.
	 */
	public static List<AssinaturaMov> listaByIdMov(Context context, int idMov)
	{
		List<AssinaturaMov> lista = new ArrayList<AssinaturaMov>();
		
		AssinaturaMovSQLHelper assinaturaSQLHelper = new AssinaturaMovSQLHelper(context);
		
		SQLiteDatabase db = assinaturaSQLHelper.getWritableDatabase();
		
		Cursor cursor = db.query(TABELA,
								 COLS,
								 IDMOV + " = " + idMov,
								 null,
								 null,
								 null,
								 PARTE);
		
		while (cursor.moveToNext()) {
			AssinaturaMov assinaturaMov = new AssinaturaMov();
			
			
			  assinaturaMov.set_id(cursor.getInt(cursor.getColumnIndex(_ID)));
			  assinaturaMov.setIdMov(cursor.getInt(cursor.getColumnIndex(IDMOV)));
			  assinaturaMov.setParte(cursor.getInt(cursor.getColumnIndex(PARTE)));
			  assinaturaMov.setPartes(cursor.getInt(cursor.getColumnIndex(PARTES)));
			  assinaturaMov.setTamanho(cursor.getInt(cursor.getColumnIndex(TAMANHO)));
			  assinaturaMov.setAssinatura(cursor.getString(cursor.getColumnIndex(ASSINATURA)));
			  assinaturaMov.setOperacaoMobile(cursor.getString(cursor.getColumnIndex(OPERACAOMOBILE)));

			  lista.add(assinaturaMov);
		}
		
		cursor.close();
		db.close();
		
		return lista;

	}

	/**
	 * Returns all rows in whatever order SQLite yields them, or an empty list when the table is
	 * empty.
	 */
	public static List<AssinaturaMov> listarTodos(Context context)
	{
		List<AssinaturaMov> lista = new ArrayList<AssinaturaMov>();
		
		AssinaturaMovSQLHelper assinaturaSQLHelper = new AssinaturaMovSQLHelper(context);
		
		SQLiteDatabase db = assinaturaSQLHelper.getWritableDatabase();
		
		Cursor cursor = db.query(TABELA,
								 COLS,
								 null,
								 null,
								 null,
								 null,
								 null);
		
		while (cursor.moveToNext()) {
			AssinaturaMov assinaturaMov = new AssinaturaMov();
			
			  assinaturaMov.set_id(cursor.getInt(cursor.getColumnIndex(_ID)));
			  assinaturaMov.setIdMov(cursor.getInt(cursor.getColumnIndex(IDMOV)));
			  assinaturaMov.setParte(cursor.getInt(cursor.getColumnIndex(PARTE)));
			  assinaturaMov.setPartes(cursor.getInt(cursor.getColumnIndex(PARTES)));
			  assinaturaMov.setTamanho(cursor.getInt(cursor.getColumnIndex(TAMANHO)));
			  assinaturaMov.setAssinatura(cursor.getString(cursor.getColumnIndex(ASSINATURA)));
			  assinaturaMov.setOperacaoMobile(cursor.getString(cursor.getColumnIndex(OPERACAOMOBILE)));
	
			  lista.add(assinaturaMov);
		}
		
		cursor.close();
		db.close();
		
		return lista;

	}
	
}
