/*
 * Implements AppDatabase on Room's runtime. createOpenHelper wires a RoomOpenHelper whose delegate
 * creates, drops and validates the five entity tables, and the SQLite helper calls back into it
 * when the file is created or opened. The DAO getters each build one implementation object lazily
 * and share it with all callers, using this instance as the lock. clearAllTables empties the same
 * five tables in one transaction, and createInvalidationTracker lists them so observers hear about
 * changes. The table names must agree across all of these methods.
 */
package br.com.selteren.cpmtracking.bomjesus.db.dao;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so that the unlocked null check in its getter sees a fully built
   * instance published by another thread, not a partly constructed one.
   */
  private volatile CcustoDao _ccustoDao;

  private volatile DepartamentoDao _departamentoDao;

  private volatile FilialDao _filialDao;

  private volatile TipoObjetoDao _tipoObjetoDao;

  private volatile UsuarioDao _usuarioDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1, matching @Database on AppDatabase. The string after
    // the delegate is the expected identity hash and must equal the value written into
    // room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs when the file has no schema yet. IF NOT EXISTS keeps a repeated run harmless. Int
      // fields become INTEGER NOT NULL and String fields nullable TEXT, and every table uses _id
      // as its primary key.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `usuario` (`_id` INTEGER NOT NULL, `idFilial` INTEGER NOT NULL, `idDepartamento` INTEGER NOT NULL, `idCcusto` INTEGER NOT NULL, `idExp` INTEGER NOT NULL, `andar` INTEGER NOT NULL, `nome` TEXT, `email` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `departamento` (`_id` INTEGER NOT NULL, `departamento` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ccusto` (`_id` INTEGER NOT NULL, `ccusto` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filial` (`_id` INTEGER NOT NULL, `filial` TEXT, `logradouro` TEXT, `bairro` TEXT, `cidade` TEXT, `cep` TEXT, `telefone` TEXT, `uf` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tipoobjeto` (`_id` INTEGER NOT NULL, `tipoObjeto` TEXT, PRIMARY KEY(`_id`))");
        // room_master_table is not an entity, so it is absent from dropAllTables, clearAllTables
        // and the invalidation tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row has the fixed id 42, and INSERT OR REPLACE overwrites it rather than
        // failing if it already exists.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"48d1666c1dccd4f1d5f1ee6e3edc37ba\")");
      }

      // Drops only the five entity tables and leaves room_master_table in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `usuario`");
        _db.execSQL("DROP TABLE IF EXISTS `departamento`");
        _db.execSQL("DROP TABLE IF EXISTS `ccusto`");
        _db.execSQL("DROP TABLE IF EXISTS `filial`");
        _db.execSQL("DROP TABLE IF EXISTS `tipoobjeto`");
      }

      // Forwards creation to each callback registered on the builder; mCallbacks can be null,
      // hence the guard.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialised before the user callbacks run,
        // so a callback that queries or observes tables finds the database ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks after a migration that each table on disk matches its entity exactly. It builds the
      // expected TableInfo, reads the real one with TableInfo.read, and throws
      // IllegalStateException showing both when they differ. Tables are checked in a fixed order
      // and the first mismatch stops the check.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUsuario = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, type, not-null and primary-key position. _id is position 1
        // and every other column 0, so a table on disk without PRIMARY KEY(_id) fails the
        // comparison.
        _columnsUsuario.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsUsuario.put("idFilial", new TableInfo.Column("idFilial", "INTEGER", true, 0));
        _columnsUsuario.put("idDepartamento", new TableInfo.Column("idDepartamento", "INTEGER", true, 0));
        _columnsUsuario.put("idCcusto", new TableInfo.Column("idCcusto", "INTEGER", true, 0));
        _columnsUsuario.put("idExp", new TableInfo.Column("idExp", "INTEGER", true, 0));
        _columnsUsuario.put("andar", new TableInfo.Column("andar", "INTEGER", true, 0));
        _columnsUsuario.put("nome", new TableInfo.Column("nome", "TEXT", false, 0));
        _columnsUsuario.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        // The empty foreign-key and index sets describe a usuario table with neither, and they are
        // compared along with the columns.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsuario = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsuario = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsuario = new TableInfo("usuario", _columnsUsuario, _foreignKeysUsuario, _indicesUsuario);
        final TableInfo _existingUsuario = TableInfo.read(_db, "usuario");
        // Example: if a migration created nome as TEXT NOT NULL, the column read back has not-null
        // true while the expected one has false, so equals fails and opening the database throws
        // here.
        if (! _infoUsuario.equals(_existingUsuario)) {
          throw new IllegalStateException("Migration didn't properly handle usuario(br.com.selteren.cpmtracking.bomjesus.db.bean.Usuario).\n"
                  + " Expected:\n" + _infoUsuario + "\n"
                  + " Found:\n" + _existingUsuario);
        }
        final HashMap<String, TableInfo.Column> _columnsDepartamento = new HashMap<String, TableInfo.Column>(2);
        _columnsDepartamento.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsDepartamento.put("departamento", new TableInfo.Column("departamento", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDepartamento = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDepartamento = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDepartamento = new TableInfo("departamento", _columnsDepartamento, _foreignKeysDepartamento, _indicesDepartamento);
        final TableInfo _existingDepartamento = TableInfo.read(_db, "departamento");
        if (! _infoDepartamento.equals(_existingDepartamento)) {
          throw new IllegalStateException("Migration didn't properly handle departamento(br.com.selteren.cpmtracking.bomjesus.db.bean.Departamento).\n"
                  + " Expected:\n" + _infoDepartamento + "\n"
                  + " Found:\n" + _existingDepartamento);
        }
        final HashMap<String, TableInfo.Column> _columnsCcusto = new HashMap<String, TableInfo.Column>(2);
        _columnsCcusto.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsCcusto.put("ccusto", new TableInfo.Column("ccusto", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCcusto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCcusto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCcusto = new TableInfo("ccusto", _columnsCcusto, _foreignKeysCcusto, _indicesCcusto);
        final TableInfo _existingCcusto = TableInfo.read(_db, "ccusto");
        if (! _infoCcusto.equals(_existingCcusto)) {
          throw new IllegalStateException("Migration didn't properly handle ccusto(br.com.selteren.cpmtracking.bomjesus.db.bean.Ccusto).\n"
                  + " Expected:\n" + _infoCcusto + "\n"
                  + " Found:\n" + _existingCcusto);
        }
        final HashMap<String, TableInfo.Column> _columnsFilial = new HashMap<String, TableInfo.Column>(8);
        _columnsFilial.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsFilial.put("filial", new TableInfo.Column("filial", "TEXT", false, 0));
        _columnsFilial.put("logradouro", new TableInfo.Column("logradouro", "TEXT", false, 0));
        _columnsFilial.put("bairro", new TableInfo.Column("bairro", "TEXT", false, 0));
        _columnsFilial.put("cidade", new TableInfo.Column("cidade", "TEXT", false, 0));
        _columnsFilial.put("cep", new TableInfo.Column("cep", "TEXT", false, 0));
        _columnsFilial.put("telefone", new TableInfo.Column("telefone", "TEXT", false, 0));
        _columnsFilial.put("uf", new TableInfo.Column("uf", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilial = new TableInfo("filial", _columnsFilial, _foreignKeysFilial, _indicesFilial);
        final TableInfo _existingFilial = TableInfo.read(_db, "filial");
        if (! _infoFilial.equals(_existingFilial)) {
          throw new IllegalStateException("Migration didn't properly handle filial(br.com.selteren.cpmtracking.bomjesus.db.bean.Filial).\n"
                  + " Expected:\n" + _infoFilial + "\n"
                  + " Found:\n" + _existingFilial);
        }
        final HashMap<String, TableInfo.Column> _columnsTipoObjeto = new HashMap<String, TableInfo.Column>(2);
        _columnsTipoObjeto.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsTipoObjeto.put("tipoObjeto", new TableInfo.Column("tipoObjeto", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTipoObjeto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTipoObjeto = new HashSet<TableInfo.Index>(0);
        // Both the expected and the read table name are the lowercase tipoobjeto used in the
        // CREATE statement, even though the entity class is TipoObjeto.
        final TableInfo _infoTipoObjeto = new TableInfo("tipoobjeto", _columnsTipoObjeto, _foreignKeysTipoObjeto, _indicesTipoObjeto);
        final TableInfo _existingTipoObjeto = TableInfo.read(_db, "tipoobjeto");
        if (! _infoTipoObjeto.equals(_existingTipoObjeto)) {
          throw new IllegalStateException("Migration didn't properly handle tipoobjeto(br.com.selteren.cpmtracking.bomjesus.db.bean.TipoObjeto).\n"
                  + " Expected:\n" + _infoTipoObjeto + "\n"
                  + " Found:\n" + _existingTipoObjeto);
        }
      }
    }, "48d1666c1dccd4f1d5f1ee6e3edc37ba");
    // The file name comes from configuration.name and the callback is the RoomOpenHelper built
    // above. The helper factory carried in the configuration decides which concrete SQLite helper
    // is created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws when called on the main thread unless main-thread queries were
    // allowed on the builder, because the deletes below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All five DELETEs share one transaction. If any throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the earlier deletes too. No foreign keys are declared, so the
    // delete order has no effect.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `usuario`");
      _db.execSQL("DELETE FROM `departamento`");
      _db.execSQL("DELETE FROM `ccusto`");
      _db.execSQL("DELETE FROM `filial`");
      _db.execSQL("DELETE FROM `tipoobjeto`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches exactly these names. A table left off this list would change without
    // notifying observers, so the list must match the CREATE statements.
    return new InvalidationTracker(this, "usuario", "departamento", "ccusto", "filial", "tipoobjeto");
  }

  /**
   * Double-checked lazy creation: the unlocked read is the fast path. Inside the lock the null
   * check is repeated, so if two threads both saw null, the second reuses the instance the first
   * built instead of making another.
   */
  @Override
  public CcustoDao ccustoDao() {
    if (_ccustoDao != null) {
      return _ccustoDao;
    } else {
      synchronized(this) {
        if(_ccustoDao == null) {
          _ccustoDao = new CcustoDao_Impl(this);
        }
        return _ccustoDao;
      }
    }
  }

  /**
   * The remaining getters follow the same pattern, and all of them lock on this database instance,
   * so creating one DAO briefly blocks creating another.
   */
  @Override
  public DepartamentoDao departamentoDao() {
    if (_departamentoDao != null) {
      return _departamentoDao;
    } else {
      synchronized(this) {
        if(_departamentoDao == null) {
          _departamentoDao = new DepartamentoDao_Impl(this);
        }
        return _departamentoDao;
      }
    }
  }

  @Override
  public FilialDao filialDao() {
    if (_filialDao != null) {
      return _filialDao;
    } else {
      synchronized(this) {
        if(_filialDao == null) {
          _filialDao = new FilialDao_Impl(this);
        }
        return _filialDao;
      }
    }
  }

  @Override
  public TipoObjetoDao tipoObjetoDao() {
    if (_tipoObjetoDao != null) {
      return _tipoObjetoDao;
    } else {
      synchronized(this) {
        if(_tipoObjetoDao == null) {
          _tipoObjetoDao = new TipoObjetoDao_Impl(this);
        }
        return _tipoObjetoDao;
      }
    }
  }

  @Override
  public UsuarioDao usuarioDao() {
    if (_usuarioDao != null) {
      return _usuarioDao;
    } else {
      synchronized(this) {
        if(_usuarioDao == null) {
          _usuarioDao = new UsuarioDao_Impl(this);
        }
        return _usuarioDao;
      }
    }
  }
}
