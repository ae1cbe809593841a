/*
 * Implements CcustoDao against the ccusto table with Room's runtime helpers. The constructor
 * builds one adapter per write kind plus a shared statement for the bulk delete, and each write
 * method wraps its call in a transaction on the shared RoomDatabase. The read methods borrow a
 * pooled RoomSQLiteQuery, bind the id, walk the cursor copying _id and ccusto into new Ccusto
 * objects, then close the cursor and release the query in finally.
 */
package br.com.selteren.cpmtracking.bomjesus.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import br.com.selteren.cpmtracking.bomjesus.db.bean.Ccusto;

import java.util.ArrayList;
import java.util.List;

public class CcustoDao_Impl implements CcustoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCcusto;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCcusto;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCcusto;

  private final SharedSQLiteStatement __preparedStmtOfDeletarTodos;

  /**
   * The adapters and shared statement only hold their SQL text here and prepare statements against
   * __db when first used, so building this object does not touch the database.
   */
  public CcustoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCcusto = new EntityInsertionAdapter<Ccusto>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate _id fail with a constraint error. Inside inserirTodos that
        // rolls back the whole list, not just the clashing row.
        return "INSERT OR ABORT INTO `ccusto`(`_id`,`ccusto`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ccusto value) {
        stmt.bindLong(1, value.get_id());
        // A null ccusto is bound as SQL NULL explicitly, because the column is nullable and
        // bindString does not accept null.
        if (value.getCcusto() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCcusto());
        }
      }
    };
    this.__deletionAdapterOfCcusto = new EntityDeletionOrUpdateAdapter<Ccusto>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on _id alone: the object's ccusto text is ignored, and an unknown id
        // deletes nothing without error.
        return "DELETE FROM `ccusto` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ccusto value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfCcusto = new EntityDeletionOrUpdateAdapter<Ccusto>(__db) {
      @Override
      public String createQuery() {
        // _id is set to the same value it is matched on, so the key never changes. Example: a
        // Ccusto with _id 5 binds 5 to both the first and third placeholders. No matching row
        // means nothing changes and no error is raised.
        return "UPDATE OR ABORT `ccusto` SET `_id` = ?,`ccusto` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ccusto value) {
        stmt.bindLong(1, value.get_id());
        if (value.getCcusto() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCcusto());
        }
        stmt.bindLong(3, value.get_id());
      }
    };
    // One compiled DELETE is shared across calls. When it is already in use, acquire hands out a
    // separate statement, so concurrent callers do not clash.
    this.__preparedStmtOfDeletarTodos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ccusto";
        return _query;
      }
    };
  }

  @Override
  public void inserirTodos(List<Ccusto> ccustos) {
    // Every write here follows this order: begin, adapter call, mark successful, and end in
    // finally. An exception skips the success mark, so endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCcusto.insert(ccustos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void inserir(Ccusto ccusto) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCcusto.insert(ccusto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void atualizar(Ccusto ccusto) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCcusto.handle(ccusto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletar(Ccusto ccusto) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCcusto.handle(ccusto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletarTodos() {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletarTodos.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletarTodos.release(_stmt);
    }
  }

  @Override
  public List<Ccusto> listaCcustos() {
    final String _sql = "SELECT * FROM ccusto";
    // acquire takes a pooled query sized for zero arguments; releasing it in finally returns it to
    // the pool for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks the column, so a
      // schema mismatch fails here rather than yielding half-filled objects.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCcusto = _cursor.getColumnIndexOrThrow("ccusto");
      // The list is sized by the row count; an empty table returns an empty list, never null.
      final List<Ccusto> _result = new ArrayList<Ccusto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Ccusto _item;
        _item = new Ccusto();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        // getString yields null for a NULL column, matching the nullable field.
        _tmp_1 = _cursor.getString(_cursorIndexOfCcusto);
        _item.setCcusto(_tmp_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Ccusto> listaUsuariosByIdCcusto(int idCcusto) {
    // Same mapping as listaCcustos but filtered by primary key, so the list has at most one
    // element.
    final String _sql = "SELECT * FROM ccusto WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, idCcusto);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCcusto = _cursor.getColumnIndexOrThrow("ccusto");
      final List<Ccusto> _result = new ArrayList<Ccusto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Ccusto _item;
        _item = new Ccusto();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCcusto);
        _item.setCcusto(_tmp_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Ccusto getCcustoById(int id) {
    final String _sql = "SELECT * FROM ccusto WHERE _id = ? LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCcusto = _cursor.getColumnIndexOrThrow("ccusto");
      final Ccusto _result;
      // moveToFirst is false on an empty result, so an unknown id returns null instead of
      // throwing, and callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new Ccusto();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCcusto);
        _result.setCcusto(_tmp_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
