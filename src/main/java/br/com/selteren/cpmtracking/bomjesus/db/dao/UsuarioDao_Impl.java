/*
 * Maps Usuario objects to and from the usuario table. Each write runs through a prepared adapter
 * inside a transaction that is committed only when the statement succeeds. Insert and update share
 * one binder that fills the slots in column order. Reads acquire a RoomSQLiteQuery, bind their
 * arguments in placeholder order and pass it to __lista, which turns each cursor row into a new
 * Usuario.
 */
package br.com.selteren.cpmtracking.bomjesus.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import br.com.selteren.cpmtracking.bomjesus.db.bean.Usuario;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the usuario table, in the form of the other _Impl classes; every query reads its rows
 * through __lista, which releases the cursor and the query in finally.
 */
@SuppressWarnings("unchecked")
public class UsuarioDao_Impl implements UsuarioDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUsuario;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUsuario;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUsuario;

  private final SharedSQLiteStatement __preparedStmtOfDeletarTodos;

  public UsuarioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT means a row whose _id already exists fails with a constraint error instead
    // of replacing the stored row.
    this.__insertionAdapterOfUsuario = new EntityInsertionAdapter<Usuario>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `usuario`(`_id`,`idFilial`,`idDepartamento`,`idCcusto`,`idExp`,`andar`,`nome`,`email`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Usuario value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfUsuario = new EntityDeletionOrUpdateAdapter<Usuario>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `usuario` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Usuario value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    // The SET list repeats the insert's column order, so __bind fills slots 1 to 8 and slot 9 is
    // the WHERE key. _id is set to its own value, so the key never changes through an update.
    this.__updateAdapterOfUsuario = new EntityDeletionOrUpdateAdapter<Usuario>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `usuario` SET `_id` = ?,`idFilial` = ?,`idDepartamento` = ?,`idCcusto` = ?,`idExp` = ?,`andar` = ?,`nome` = ?,`email` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Usuario value) {
        __bind(stmt, value);
        stmt.bindLong(9, value.get_id());
      }
    };
    // A shared statement, acquired and released on each call of deletarTodos so Room can reuse the
    // compiled SQL.
    this.__preparedStmtOfDeletarTodos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM usuario";
        return _query;
      }
    };
  }

  // Binds the eight columns in table order to slots 1 to 8; text fields absent go as NULL.
  private static void __bind(SupportSQLiteStatement stmt, Usuario value) {
    stmt.bindLong(1, value.get_id());
    stmt.bindLong(2, value.getIdFilial());
    stmt.bindLong(3, value.getIdDepartamento());
    stmt.bindLong(4, value.getIdCcusto());
    stmt.bindLong(5, value.getIdExp());
    stmt.bindLong(6, value.getAndar());
    if (value.getNome() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getNome());
    }
    if (value.getEmail() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getEmail());
    }
  }

  @Override
  public void inserir(Usuario obj) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUsuario.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void inserirTodos(List<Usuario> objs) {
    __db.beginTransaction();
    try {
      // The whole list is one transaction, so one duplicate key aborts it and none of the rows are
      // kept.
      __insertionAdapterOfUsuario.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletar(Usuario obj) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUsuario.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void atualizar(Usuario obj) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUsuario.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletarTodos() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletarTodos.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, also on failure, so the statement goes back to the shared
      // pool.
      __preparedStmtOfDeletarTodos.release(_stmt);
    }
  }

  @Override
  public List<Usuario> listaUsuarios() {
    // The count given to acquire must equal the number of ? placeholders; it is 0 here and nothing
    // is bound.
    return __lista(RoomSQLiteQuery.acquire("SELECT * FROM usuario", 0));
  }

  @Override
  public List<Usuario> listaUsuariosByIdFilial(int idFilial) {
    // There is no ORDER BY here, so rows come in whatever order SQLite returns them, unlike the
    // name searches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM usuario WHERE idFilial = ?", 1);
    _statement.bindLong(1, idFilial);
    return __lista(_statement);
  }

  @Override
  public List<Usuario> listaUsuariosByAndar(int andar) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM usuario WHERE andar = ?  ORDER BY nome", 1);
    _statement.bindLong(1, andar);
    return __lista(_statement);
  }

  @Override
  public List<Usuario> listaUsuariosByNomeLike(String nome) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM usuario WHERE nome LIKE ?", 1);
    // The pattern is used as given, so the caller supplies the wildcards; for example, "Ana%"
    // matches names that start with Ana. A null name binds NULL, and LIKE NULL matches no row.
    __bindNome(_statement, nome);
    return __lista(_statement);
  }

  @Override
  public List<Usuario> listaUsuariosByNomeLikeIdFilial(String nome, int idFilial) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM usuario WHERE nome LIKE ? AND idFilial = ?  ORDER BY nome", 2);
    __bindNome(_statement, nome);
    _statement.bindLong(2, idFilial);
    return __lista(_statement);
  }

  @Override
  public List<Usuario> listaUsuariosByNomeLikeAndarIdFilial(String nome, int andar, int idFilial) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM usuario WHERE nome LIKE ? AND andar = ? AND idFilial = ? ORDER BY nome", 3);
    __bindNome(_statement, nome);
    _statement.bindLong(2, andar);
    _statement.bindLong(3, idFilial);
    return __lista(_statement);
  }

  @Override
  public List<Usuario> listaUsuariosByNomeLikeIdExp(String nome, int idExp) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM usuario WHERE nome LIKE ? AND idExp = ?  ORDER BY nome", 2);
    __bindNome(_statement, nome);
    _statement.bindLong(2, idExp);
    return __lista(_statement);
  }

  @Override
  public Usuario getUsuarioById(int id) {
    // LIMIT 0,1 skips no rows and takes one, so the list holds at most one item; an empty list
    // gives null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM usuario WHERE _id = ? LIMIT 0,1", 1);
    _statement.bindLong(1, id);
    final List<Usuario> _result = __lista(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  private static void __bindNome(RoomSQLiteQuery _statement, String nome) {
    if (nome == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, nome);
    }
  }

  private List<Usuario> __lista(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once before the loop; getColumnIndexOrThrow throws if the
      // result lacks any of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfIdFilial = _cursor.getColumnIndexOrThrow("idFilial");
      final int _cursorIndexOfIdDepartamento = _cursor.getColumnIndexOrThrow("idDepartamento");
      final int _cursorIndexOfIdCcusto = _cursor.getColumnIndexOrThrow("idCcusto");
      final int _cursorIndexOfIdExp = _cursor.getColumnIndexOrThrow("idExp");
      final int _cursorIndexOfAndar = _cursor.getColumnIndexOrThrow("andar");
      final int _cursorIndexOfNome = _cursor.getColumnIndexOrThrow("nome");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      // getCount only sizes the list ahead of time; the loop adds one Usuario for each row.
      final List<Usuario> _result = new ArrayList<Usuario>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Usuario _item = new Usuario();
        _item.set_id(_cursor.getInt(_cursorIndexOfId));
        _item.setIdFilial(_cursor.getInt(_cursorIndexOfIdFilial));
        _item.setIdDepartamento(_cursor.getInt(_cursorIndexOfIdDepartamento));
        _item.setIdCcusto(_cursor.getInt(_cursorIndexOfIdCcusto));
        _item.setIdExp(_cursor.getInt(_cursorIndexOfIdExp));
        _item.setAndar(_cursor.getInt(_cursorIndexOfAndar));
        _item.setNome(_cursor.getString(_cursorIndexOfNome));
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both calls run even when reading fails. release returns the query object to Room's pool,
      // so callers must not use it after __lista.
      _cursor.close();
      _statement.release();
    }
  }
}
