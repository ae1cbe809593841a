/*
 * Keeps the local list of entregadores in its own table, using static methods that each open a
 * database through EntregadorSQLHelper, run one statement and close it. The table declares no
 * primary key or uniqueness, so the caller supplies _id on insert. That _id is the key used by
 * atualizar, deletarEntregador and getEntregador. Lookups by senha alone, or by senha and nome,
 * bind their values as query arguments. Each single-row lookup returns null when nothing matches
 * and the last matching row when several do.
 */
package br.com.selteren.cpmtracking.bomjesus.db.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.selteren.cpmtracking.bomjesus.db.bean.Entregador;

import java.util.ArrayList;
import java.util.List;

public class EntregadorModel {

	private final static String TABELA = "entregadores";
	
	/**
	 * This array is the projection used by every query, and the named constants below are taken
	 * from it by index.
	 */
	private final static String COLS[] = {"_id","idExp","idFilial","senha","nome"};
	
	private final static String _ID = COLS[0];
	private final static String IDEXP = COLS[1];
	private final static String IDFILIAL = COLS[2];
	private final static String SENHA = COLS[3];
	private final static String NOME = COLS[4];
	
	private EntregadorModel(){}
	
	/**
	 * Rewrites all columns of the rows whose _id equals e.get_id(). The result is the number of
	 * rows changed: 0 means no row had that _id, and more than 1 means that _id was stored more
	 * than once.
	 */
	public static long atualizar(Context context, Entregador e)
	{
		
		long sucesso = 0;
		
		EntregadorSQLHelper entregadorSQLHelper = new EntregadorSQLHelper(context);
		
		SQLiteDatabase db = entregadorSQLHelper.getWritableDatabase();
		
		ContentValues cv = new ContentValues();
		cv.put(_ID, e.get_id());
		cv.put(IDEXP, e.getIdExp());
		cv.put(IDFILIAL, e.getIdFilial());
		cv.put(SENHA, e.getSenha());
		cv.put(NOME, e.getNome());
		
		sucesso = db.update(TABELA, cv, _ID + " = " + e.get_id(), null);
		
		db.close();
		return sucesso;
	}
	
	/**
	 * Deletes every row whose _id matches, including any duplicates of it. An _id that is not
	 * present deletes nothing and reports nothing.
	 */
	public static void deletarEntregador(Context context, Entregador e)
	{		
		EntregadorSQLHelper entregadorSQLHelper = new EntregadorSQLHelper(context);
		
		SQLiteDatabase db = entregadorSQLHelper.getWritableDatabase();
		
		db.delete(TABELA, _ID + " = " + e.get_id(), null);
		
		db.close();
		
	}
	
	/**
	 * Empties the table, because a null where clause makes SQLite delete all rows.
	 */
	public static void deletarTodos(Context context)
	{		
		EntregadorSQLHelper entregadorSQLHelper = new EntregadorSQLHelper(context);
		
		SQLiteDatabase db = entregadorSQLHelper.getWritableDatabase();
		
		db.delete(TABELA, null, null);
		
		db.close();
		
	}
	
	/**
	 * Reads the row with e's _id; no other field of the argument is used. The loop overwrites
	 * result on each row, so with duplicate _ids the last row the cursor yields wins, and with no
	 * match the method returns null.
	 */
	public static Entregador getEntregador(Context context, Entregador e)
	{
		
		Entregador result = null;
		
		EntregadorSQLHelper entregadorSQLHelper = new EntregadorSQLHelper(context);
		
		SQLiteDatabase db = entregadorSQLHelper.getWritableDatabase();
		
		Cursor cursor = db.query(TABELA, 
								 COLS, 
								 _ID + " = " + e.get_id(), 
								 null, 
								 null, 
								 null, 
								 null);
		
		while(cursor.moveToNext())
		{
			
			result = new Entregador();
			
			result.set_id(cursor.getInt(cursor.getColumnIndex(_ID)));
			result.setIdExp(cursor.getInt(cursor.getColumnIndex(IDEXP)));
			result.setIdFilial(cursor.getInt(cursor.getColumnIndex(IDFILIAL)));
			result.setNome(cursor.getString(cursor.getColumnIndex(NOME)));
			result.setSenha(cursor.getInt(cursor.getColumnIndex(SENHA)));
			
		}
		
		cursor.close();
		db.close();
		
		return result;
	}

	/**
	 * Finds an entregador by senha alone, binding the value as a ? argument instead of splicing it
	 * into the SQL text. Returns null when no row matches; when several rows share the senha, the
	 * last one read is returned.
	 */
	public static Entregador getEntregadorBySenha(Context context, String senha)
	{
		
		Entregador result = null;
		
		EntregadorSQLHelper entregadorSQLHelper = new EntregadorSQLHelper(context);
		
		SQLiteDatabase db = entregadorSQLHelper.getWritableDatabase();
		
		Cursor cursor = db.query(TABELA, 
								 COLS, 
									SENHA + " = ?", 
								 new String[]{String.valueOf(senha)}, 
								 null, 
								 null, 
								 null);
		
		while(cursor.moveToNext())
		{
			
			result = new Entregador();
			result.set_id(cursor.getInt(cursor.getColumnIndex(_ID)));
			result.setIdExp(cursor.getInt(cursor.getColumnIndex(IDEXP)));
			result.setIdFilial(cursor.getInt(cursor.getColumnIndex(IDFILIAL)));
			result.setNome(cursor.getString(cursor.getColumnIndex(NOME)));
			result.setSenha(cursor.getInt(cursor.getColumnIndex(SENHA)));
			
		}
		
		cursor.close();
		db.close();
		
		
		return result;
	}
	
	
	/**
	 * Works like getEntregadorBySenha, but both senha and nome must match. The argument array
	 * follows the order of the ? marks: senha first, then nome.
	 */
	public static Entregador getEntregadorBySenhaUsuario(Context context, String senha, String usuario)
	{
		
		Entregador result = null;
		
		EntregadorSQLHelper entregadorSQLHelper = new EntregadorSQLHelper(context);
		
		SQLiteDatabase db = entregadorSQLHelper.getWritableDatabase();
		
		Cursor cursor = db.query(TABELA, 
								 COLS, 
								 SENHA + " = ? AND " +
								NOME + " = ?", 
								 new String[]{String.valueOf(senha), String.valueOf(usuario)}, 
								 null, 
								 null, 
								 null);
		
		while(cursor.moveToNext())
		{
			
			result = new Entregador();
			result.set_id(cursor.getInt(cursor.getColumnIndex(_ID)));
			result.setIdExp(cursor.getInt(cursor.getColumnIndex(IDEXP)));
			result.setIdFilial(cursor.getInt(cursor.getColumnIndex(IDFILIAL)));
			result.setNome(cursor.getString(cursor.getColumnIndex(NOME)));
			result.setSenha(cursor.getInt(cursor.getColumnIndex(SENHA)));
			
		}
		
		cursor.close();
		db.close();
		
		return result;
	}
	
	/**
	 * Inserts a row with the caller's _id, because the table does not generate one. The return
	 * value is the new SQLite row id, or -1 if the insert failed. An existing row with the same
	 * _id is not replaced, so a second call adds a duplicate.
	 */
	public static long inserir(Context context, Entregador e)
	{
		
		long sucesso = 0;
		
		EntregadorSQLHelper entregadorSQLHelper = new EntregadorSQLHelper(context);
		
		SQLiteDatabase db = entregadorSQLHelper.getWritableDatabase();
		
		ContentValues cv = new ContentValues();
		
		cv.put(_ID, e.get_id());
		cv.put(IDEXP, e.getIdExp());
		cv.put(IDFILIAL, e.getIdFilial());
		cv.put(SENHA, e.getSenha());
		cv.put(NOME, e.getNome());
		
		sucesso = db.insert(TABELA, null, cv);
		
		db.close();
		
		return sucesso;
	}

	/**
	 * Returns every stored entregador in the order SQLite yields them, or an empty list when none
	 * are stored.
	 */
	public static List<Entregador> listaEntregadores(Context context)
	{
		
		List<Entregador> lista = new ArrayList<Entregador>();
		
		EntregadorSQLHelper entregadorSQLHelper = new EntregadorSQLHelper(context);
		
		SQLiteDatabase db = entregadorSQLHelper.getWritableDatabase();
		
		Cursor cursor = db.query(TABELA, 
								 COLS, 
								 null, 
								 null, 
								 null, 
								 null, 
								 null);
		
		while(cursor.moveToNext())
		{
			Entregador e = new Entregador();
			
			e.set_id(cursor.getInt(cursor.getColumnIndex(_ID)));
			e.setIdExp(cursor.getInt(cursor.getColumnIndex(IDEXP)));
			e.setIdFilial(cursor.getInt(cursor.getColumnIndex(IDFILIAL)));
			e.setNome(cursor.getString(cursor.getColumnIndex(NOME)));
			e.setSenha(cursor.getInt(cursor.getColumnIndex(SENHA)));
		
			lista.add(e);
		}
		
		cursor.close();
		db.close();
		
		return lista;
	}
	
}
