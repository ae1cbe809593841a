/*
 * Declares the Room database for the app: five entity tables at schema version 1, one abstract
 * getter per DAO that the concrete subclass supplies, and a public name constant.
 */
package br.com.selteren.cpmtracking.bomjesus.db.dao;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import br.com.selteren.cpmtracking.bomjesus.db.bean.Ccusto;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Departamento;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Filial;
import br.com.selteren.cpmtracking.bomjesus.db.bean.TipoObjeto;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Usuario;

/**
 * The version here must match the number given to RoomOpenHelper.Delegate in AppDatabase_Impl.
 * Changing an entity's fields changes the schema, so it then needs a higher version and a
 * migration.
 */
@Database(entities = {
        Usuario.class,
        Departamento.class,
        Ccusto.class,
        Filial.class,
        TipoObjeto.class
        },
        version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract UsuarioDao usuarioDao();
    public abstract CcustoDao ccustoDao();
    public abstract DepartamentoDao departamentoDao();
    public abstract FilialDao filialDao();
    public abstract TipoObjetoDao tipoObjetoDao();

    public static final String DATABASE_NAME = "oi";
}
