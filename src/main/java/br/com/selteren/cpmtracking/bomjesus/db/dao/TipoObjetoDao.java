/*
 * Declares the Room operations on the tipoobjeto table: list all rows, look up one by _id, insert
 * one or many, delete, update, and remove every row.
 */
package br.com.selteren.cpmtracking.bomjesus.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import br.com.selteren.cpmtracking.bomjesus.db.bean.TipoObjeto;

import java.util.List;

@Dao
public interface TipoObjetoDao {

    @Query("SELECT * FROM tipoobjeto")
    List<TipoObjeto> listaTipoObjetos();

    /**
     * LIMIT 0,1 reads at most the first row with the id. When there is no such row, the result is
     * null.
     */
    @Query("SELECT * FROM tipoobjeto WHERE _id = :id LIMIT 0,1")
    TipoObjeto getTipoObjetoById(int id);

    @Insert
    void inserir(TipoObjeto tipoObjeto);

    @Insert
    void inserirTodos(List<TipoObjeto> objects);

    @Delete
    void deletar(TipoObjeto tipoObjeto);

    @Update
    void atualizar(TipoObjeto tipoObjeto);

    @Query("DELETE FROM tipoobjeto")
    void deletarTodos();
    
}
