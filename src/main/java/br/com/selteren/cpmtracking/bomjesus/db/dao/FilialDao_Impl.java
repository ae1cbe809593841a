/*
 * Stores and reads rows of the filial table, which has an integer _id and seven nullable text
 * columns (filial, logradouro, bairro, cidade, cep, telefone, uf), on top of a Room database. The
 * constructor builds insert, delete and update adapters plus a shared delete-all statement, all
 * bound to one RoomDatabase. Every write wraps its adapter call in a transaction, so an exception
 * skips setTransactionSuccessful and endTransaction rolls the change back. Reads bind the id into
 * a pooled RoomSQLiteQuery, resolve column indexes by name, and copy each cursor row into a new
 * Filial. They close the cursor and release the query in finally.
 */
package br.com.selteren.cpmtracking.bomjesus.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import br.com.selteren.cpmtracking.bomjesus.db.bean.Filial;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class FilialDao_Impl implements FilialDao {
  /**
   * Shared by all adapters, the delete-all statement and the select methods. Transactions begin
   * and end on this handle.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFilial;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFilial;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFilial;

  private final SharedSQLiteStatement __preparedStmtOfDeletarTodos;

  public FilialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder order follows the column list: _id is 1, filial 2, logradouro 3, bairro 4,
    // cidade 5, cep 6, telefone 7, uf 8. Adding or reordering a column means changing both the SQL
    // and every bind index below. OR ABORT turns a duplicate _id into an exception.
    this.__insertionAdapterOfFilial = new EntityInsertionAdapter<Filial>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `filial`(`_id`,`filial`,`logradouro`,`bairro`,`cidade`,`cep`,`telefone`,`uf`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Filial value) {
        stmt.bindLong(1, value.get_id());
        // Each text field is checked separately, so a Filial with only a name and all address
        // fields null is stored with NULL in the six address columns.
        if (value.getFilial() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilial());
        }
        if (value.getLogradouro() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogradouro());
        }
        if (value.getBairro() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBairro());
        }
        if (value.getCidade() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCidade());
        }
        if (value.getCep() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCep());
        }
        if (value.getTelefone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTelefone());
        }
        if (value.getUf() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUf());
        }
      }
    };
    // Only _id is bound, so the object passed in needs just a correct id. Its other fields do not
    // affect which row is removed.
    this.__deletionAdapterOfFilial = new EntityDeletionOrUpdateAdapter<Filial>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `filial` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Filial value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    // Uses the same eight SET placeholders as the insert, plus a ninth for WHERE. Every column is
    // overwritten, so a null field on the object clears the stored value rather than keeping it.
    this.__updateAdapterOfFilial = new EntityDeletionOrUpdateAdapter<Filial>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `filial` SET `_id` = ?,`filial` = ?,`logradouro` = ?,`bairro` = ?,`cidade` = ?,`cep` = ?,`telefone` = ?,`uf` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Filial value) {
        stmt.bindLong(1, value.get_id());
        if (value.getFilial() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilial());
        }
        if (value.getLogradouro() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogradouro());
        }
        if (value.getBairro() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBairro());
        }
        if (value.getCidade() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCidade());
        }
        if (value.getCep() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCep());
        }
        if (value.getTelefone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTelefone());
        }
        if (value.getUf() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUf());
        }
        // The WHERE key comes from the same get_id call as SET placeholder 1. An update therefore
        // targets the row keyed by the object's current id and cannot move it to a new key.
        stmt.bindLong(9, value.get_id());
      }
    };
    // The SQL has no parameters, so one compiled statement is reused through acquire and release
    // across calls to deletarTodos.
    this.__preparedStmtOfDeletarTodos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM filial";
        return _query;
      }
    };
  }

  @Override
  public void inserir(Filial filiais) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFilial.insert(filiais);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void inserirTodos(List<Filial> objects) {
    // The batch is all or nothing. If one Filial in a list of five has an _id already present, the
    // abort throws, and none of the five remain after endTransaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFilial.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletar(Filial filiais) {
    __db.beginTransaction();
    try {
      // An object whose _id matches no row deletes nothing, and handle's count is ignored, so no
      // error is raised.
      __deletionAdapterOfFilial.handle(filiais);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void atualizar(Filial filiais) {
    __db.beginTransaction();
    try {
      // As with delete, a missing row is not reported, because the affected-row count is
      // discarded.
      __updateAdapterOfFilial.handle(filiais);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletarTodos() {
    // The statement is acquired outside the transaction and released after endTransaction, so it
    // is returned even when the delete throws.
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
  public Filial getFilialById(int id) {
    // LIMIT 0,1 is offset 0 and count 1, so only the first matching row is mapped.
    final String _sql = "SELECT * FROM filial WHERE _id = ? LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved once, before any row is read. A missing column throws here, and the
      // finally block still closes the cursor.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfFilial = _cursor.getColumnIndexOrThrow("filial");
      final int _cursorIndexOfLogradouro = _cursor.getColumnIndexOrThrow("logradouro");
      final int _cursorIndexOfBairro = _cursor.getColumnIndexOrThrow("bairro");
      final int _cursorIndexOfCidade = _cursor.getColumnIndexOrThrow("cidade");
      final int _cursorIndexOfCep = _cursor.getColumnIndexOrThrow("cep");
      final int _cursorIndexOfTelefone = _cursor.getColumnIndexOrThrow("telefone");
      final int _cursorIndexOfUf = _cursor.getColumnIndexOrThrow("uf");
      final Filial _result;
      // With no matching row, moveToFirst returns false and null is returned. getString yields
      // null for NULL columns, so a found Filial can still have null fields.
      if(_cursor.moveToFirst()) {
        _result = new Filial();
        _result.set_id(_cursor.getInt(_cursorIndexOfId));
        _result.setFilial(_cursor.getString(_cursorIndexOfFilial));
        _result.setLogradouro(_cursor.getString(_cursorIndexOfLogradouro));
        _result.setBairro(_cursor.getString(_cursorIndexOfBairro));
        _result.setCidade(_cursor.getString(_cursorIndexOfCidade));
        _result.setCep(_cursor.getString(_cursorIndexOfCep));
        _result.setTelefone(_cursor.getString(_cursorIndexOfTelefone));
        _result.setUf(_cursor.getString(_cursorIndexOfUf));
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
  public List<Filial> listaFiliais() {
    final String _sql = "SELECT * FROM filial";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfFilial = _cursor.getColumnIndexOrThrow("filial");
      final int _cursorIndexOfLogradouro = _cursor.getColumnIndexOrThrow("logradouro");
      final int _cursorIndexOfBairro = _cursor.getColumnIndexOrThrow("bairro");
      final int _cursorIndexOfCidade = _cursor.getColumnIndexOrThrow("cidade");
      final int _cursorIndexOfCep = _cursor.getColumnIndexOrThrow("cep");
      final int _cursorIndexOfTelefone = _cursor.getColumnIndexOrThrow("telefone");
      final int _cursorIndexOfUf = _cursor.getColumnIndexOrThrow("uf");
      // The list is presized from getCount. An empty table returns an empty list, not null.
      final List<Filial> _result = new ArrayList<Filial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Filial _item;
        _item = new Filial();
        _item.set_id(_cursor.getInt(_cursorIndexOfId));
        _item.setFilial(_cursor.getString(_cursorIndexOfFilial));
        _item.setLogradouro(_cursor.getString(_cursorIndexOfLogradouro));
        _item.setBairro(_cursor.getString(_cursorIndexOfBairro));
        _item.setCidade(_cursor.getString(_cursorIndexOfCidade));
        _item.setCep(_cursor.getString(_cursorIndexOfCep));
        _item.setTelefone(_cursor.getString(_cursorIndexOfTelefone));
        _item.setUf(_cursor.getString(_cursorIndexOfUf));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Filial> listaFiliaisByIdFilial(int id) {
    // Uses the same filter as getFilialById but without a limit. It returns every row with the id,
    // or an empty list when there is none.
    final String _sql = "SELECT * FROM filial WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfFilial = _cursor.getColumnIndexOrThrow("filial");
      final int _cursorIndexOfLogradouro = _cursor.getColumnIndexOrThrow("logradouro");
      final int _cursorIndexOfBairro = _cursor.getColumnIndexOrThrow("bairro");
      final int _cursorIndexOfCidade = _cursor.getColumnIndexOrThrow("cidade");
      final int _cursorIndexOfCep = _cursor.getColumnIndexOrThrow("cep");
      final int _cursorIndexOfTelefone = _cursor.getColumnIndexOrThrow("telefone");
      final int _cursorIndexOfUf = _cursor.getColumnIndexOrThrow("uf");
      final List<Filial> _result = new ArrayList<Filial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Filial _item;
        _item = new Filial();
        _item.set_id(_cursor.getInt(_cursorIndexOfId));
        _item.setFilial(_cursor.getString(_cursorIndexOfFilial));
        _item.setLogradouro(_cursor.getString(_cursorIndexOfLogradouro));
        _item.setBairro(_cursor.getString(_cursorIndexOfBairro));
        _item.setCidade(_cursor.getString(_cursorIndexOfCidade));
        _item.setCep(_cursor.getString(_cursorIndexOfCep));
        _item.setTelefone(_cursor.getString(_cursorIndexOfTelefone));
        _item.setUf(_cursor.getString(_cursorIndexOfUf));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
