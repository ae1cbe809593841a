/*
 * Room-backed data access for the tipoobjeto table, with one prepared SQL statement or query per
 * operation and the entity mapped through its _id and tipoObjeto columns. The constructor builds
 * three entity adapters and one shared statement bound to the same database. The write methods
 * each run a single adapter call or statement inside their own transaction, so a failure rolls
 * that operation back. The two read methods run one-off pooled queries and copy cursor rows into
 * new TipoObjeto objects, closing the cursor and returning the query to the pool when done.
 */
package br.com.selteren.cpmtracking.bomjesus.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import br.com.selteren.cpmtracking.bomjesus.db.bean.TipoObjeto;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class TipoObjetoDao_Impl implements TipoObjetoDao {
    /**
     * Database that every adapter, statement and query in this class runs on.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfTipoObjeto;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTipoObjeto;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfTipoObjeto;
    private final SharedSQLiteStatement __preparedStmtOfDeletarTodos;
    public TipoObjetoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTipoObjeto = new EntityInsertionAdapter<TipoObjeto>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a row that breaks a table constraint throw and undo the statement
                // instead of replacing the existing row.
                return "INSERT OR ABORT INTO `tipoobjeto`(`_id`,`tipoObjeto`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TipoObjeto value) {
                // Placeholders are 1-based, matching the column order in the INSERT, with _id at 1
                // and tipoObjeto at 2.
                stmt.bindLong(1, value.get_id());
                // A null name is bound as SQL NULL, since bindString is given only non-null values
                // here.
                if (value.getTipoObjeto() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTipoObjeto());
                }
            }
        };
        this.__deletionAdapterOfTipoObjeto = new EntityDeletionOrUpdateAdapter<TipoObjeto>(__db) {
            @Override
            public String createQuery() {
                // Only the key is used, so the other fields of the passed object do not affect
                // which row is deleted.
                return "DELETE FROM `tipoobjeto` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TipoObjeto value) {
                stmt.bindLong(1, value.get_id());
            }
        };
        this.__updateAdapterOfTipoObjeto = new EntityDeletionOrUpdateAdapter<TipoObjeto>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `tipoobjeto` SET `_id` = ?,`tipoObjeto` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TipoObjeto value) {
                // _id is bound both in SET and in WHERE with the same value, so the row keeps its
                // key; for example, an entity with _id 7 updates the row where _id = 7.
                stmt.bindLong(1, value.get_id());
                if (value.getTipoObjeto() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTipoObjeto());
                }
                stmt.bindLong(3, value.get_id());
            }
        };
        this.__preparedStmtOfDeletarTodos = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every row in the table is removed.
                final String _query = "DELETE FROM tipoobjeto";
                return _query;
            }
        };
    }

    @Override
    public void inserir(final TipoObjeto t) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfTipoObjeto.insert(t);
            // This is reached only if insert returns normally; on an exception endTransaction runs
            // without it and the insert is rolled back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void inserirTodos(final List<TipoObjeto> t) {
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so if any element fails, none of the list is
            // kept.
            __insertionAdapterOfTipoObjeto.insert(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deletar(final TipoObjeto t) {
        __db.beginTransaction();
        try {
            // A key that matches no row deletes nothing and throws nothing.
            __deletionAdapterOfTipoObjeto.handle(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void atualizar(final TipoObjeto t) {
        __db.beginTransaction();
        try {
            __updateAdapterOfTipoObjeto.handle(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deletarTodos() {
        // The shared statement is acquired before the transaction and released in finally after
        // the transaction ends.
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
    public List<TipoObjeto> listaTipoObjetos() {
        final String _sql = "SELECT * FROM tipoobjeto";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The statement takes no arguments, so nothing is bound before the query runs.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Throws if the result lacks the column, which would mean the query and the entity
            // mapping disagree.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfTipoObjeto = _cursor.getColumnIndexOrThrow("tipoObjeto");
            // The row count is used as the initial capacity; an empty table returns an empty list,
            // never null.
            final List<TipoObjeto> _result = new ArrayList<TipoObjeto>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TipoObjeto _item;
                _item = new TipoObjeto();
                final int _tmp_id;
                _tmp_id = _cursor.getInt(_cursorIndexOfId);
                _item.set_id(_tmp_id);
                final String _tmpTipoObjeto;
                _tmpTipoObjeto = _cursor.getString(_cursorIndexOfTipoObjeto);
                _item.setTipoObjeto(_tmpTipoObjeto);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public TipoObjeto getTipoObjetoById(final int idTipoObjeto) {
        // LIMIT 0,1 skips no rows and returns at most one.
        final String _sql = "SELECT * FROM tipoobjeto WHERE _id = ? LIMIT 0,1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, idTipoObjeto);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfTipoObjeto = _cursor.getColumnIndexOrThrow("tipoObjeto");
            final TipoObjeto _result;
            // If no row matches the id, the method returns null, so callers must check for null.
            if (_cursor.moveToFirst()) {
                _result = new TipoObjeto();
                final int _tmp_id;
                _tmp_id = _cursor.getInt(_cursorIndexOfId);
                _result.set_id(_tmp_id);
                final String _tmpTipoObjeto;
                _tmpTipoObjeto = _cursor.getString(_cursorIndexOfTipoObjeto);
                _result.setTipoObjeto(_tmpTipoObjeto);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool on every path, including
            // when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
