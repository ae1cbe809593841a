/*
 * Stores and reads rows of the departamento table, which has an integer _id and a nullable text
 * column departamento, on top of a Room database. The constructor builds an insert adapter, a
 * delete adapter, an update adapter and a shared delete-all statement, all tied to the same
 * RoomDatabase. Each write runs inside its own transaction, so a thrown error skips
 * setTransactionSuccessful and endTransaction rolls the work back. Each read binds its arguments
 * into a pooled RoomSQLiteQuery and copies cursor rows into new Departamento objects. The cursor
 * is closed and the query released in finally, whether or not mapping fails.
 */
package br.com.selteren.cpmtracking.bomjesus.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import br.com.selteren.cpmtracking.bomjesus.db.bean.Departamento;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DepartamentoDao_Impl implements DepartamentoDao {
  /**
   * Database handle passed to every adapter and statement below, and used directly to open
   * transactions and run the select queries.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDepartamento;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDepartamento;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDepartamento;

  private final SharedSQLiteStatement __preparedStmtOfDeletarTodos;

  public DepartamentoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds _id to placeholder 1 and departamento to placeholder 2. A null name is bound as SQL
    // NULL instead of being passed to bindString. OR ABORT makes a conflicting row, such as a
    // duplicate _id, throw, so the enclosing transaction in the caller is rolled back.
    this.__insertionAdapterOfDepartamento = new EntityInsertionAdapter<Departamento>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `departamento`(`_id`,`departamento`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Departamento value) {
        stmt.bindLong(1, value.get_id());
        if (value.getDepartamento() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDepartamento());
        }
      }
    };
    // Matches on _id alone, so the departamento value of the passed object is ignored. An object
    // whose _id has no row deletes nothing and raises no error.
    this.__deletionAdapterOfDepartamento = new EntityDeletionOrUpdateAdapter<Departamento>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `departamento` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Departamento value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    // The _id is bound twice: at 1 for SET and at 3 for WHERE. The row changed is therefore the
    // one keyed by the object's current _id, and the key never actually changes. An object with
    // _id 7 rewrites only the departamento of row 7, and if there is no row 7 nothing happens.
    this.__updateAdapterOfDepartamento = new EntityDeletionOrUpdateAdapter<Departamento>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `departamento` SET `_id` = ?,`departamento` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Departamento value) {
        stmt.bindLong(1, value.get_id());
        if (value.getDepartamento() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDepartamento());
        }
        stmt.bindLong(3, value.get_id());
      }
    };
    // The SQL has no parameters, so deletarTodos can reuse this one statement through acquire and
    // release instead of recompiling it each time.
    this.__preparedStmtOfDeletarTodos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM departamento";
        return _query;
      }
    };
  }

  @Override
  public void inserir(Departamento filiais) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDepartamento.insert(filiais);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void inserirTodos(List<Departamento> objects) {
    // The whole list is written under one transaction. If the third of three items collides on
    // _id, the abort throws before setTransactionSuccessful, and endTransaction also discards the
    // first two.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDepartamento.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletar(Departamento filiais) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDepartamento.handle(filiais);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void atualizar(Departamento filiais) {
    __db.beginTransaction();
    try {
      // The row count returned by handle is discarded, so a caller cannot tell an update of zero
      // rows from an update of one.
      __updateAdapterOfDepartamento.handle(filiais);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletarTodos() {
    // The statement is acquired before the transaction begins and released only after
    // endTransaction. It goes back for reuse whether the delete succeeds or throws.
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
  public Departamento getDepartamentoById(int id) {
    // LIMIT 0,1 means offset 0 and count 1, so at most one row is read even if several rows share
    // the id.
    final String _sql = "SELECT * FROM departamento WHERE _id = ? LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so their order in the table does not matter. A missing
      // column fails here instead of being read at a wrong index later.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfDepartamento = _cursor.getColumnIndexOrThrow("departamento");
      final Departamento _result;
      // An empty result leaves moveToFirst false, and the method returns null, so callers must
      // check for null.
      if(_cursor.moveToFirst()) {
        _result = new Departamento();
        _result.set_id(_cursor.getInt(_cursorIndexOfId));
        _result.setDepartamento(_cursor.getString(_cursorIndexOfDepartamento));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Departamento> listaDepartamentos() {
    final String _sql = "SELECT * FROM departamento";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfDepartamento = _cursor.getColumnIndexOrThrow("departamento");
      // The list is presized from the row count. An empty table yields an empty list, never null.
      final List<Departamento> _result = new ArrayList<Departamento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Departamento _item;
        _item = new Departamento();
        _item.set_id(_cursor.getInt(_cursorIndexOfId));
        _item.setDepartamento(_cursor.getString(_cursorIndexOfDepartamento));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Departamento> listaUsuariosByIdDepartamento(int id) {
    // Uses the same filter as getDepartamentoById but without the limit. It returns every matching
    // row as a list, which is empty when the id is absent.
    final String _sql = "SELECT * FROM departamento WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfDepartamento = _cursor.getColumnIndexOrThrow("departamento");
      final List<Departamento> _result = new ArrayList<Departamento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Departamento _item;
        _item = new Departamento();
        _item.set_id(_cursor.getInt(_cursorIndexOfId));
        _item.setDepartamento(_cursor.getString(_cursorIndexOfDepartamento));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
