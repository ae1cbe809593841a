/*
 * Declares the Room queries and writes for the filial table: full and per-id listings, a
 * single-row lookup, single and batch insert, delete, update, and delete-all. FilialDao_Impl holds
 * the concrete SQL and the row mapping.
 */
package br.com.selteren.cpmtracking.bomjesus.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import br.com.selteren.cpmtracking.bomjesus.db.bean.Filial;

import java.util.List;

@Dao
public interface FilialDao {

    @Query("SELECT * FROM filial")
    List<Filial> listaFiliais();

    @Query("SELECT * FROM filial WHERE _id = :id")
    List<Filial> listaFiliaisByIdFilial(int id);

    /**
     * Returns the first row whose _id matches, or null when none does, while
     * listaFiliaisByIdFilial returns all matches as a list.
     */
    @Query("SELECT * FROM filial WHERE _id = :id LIMIT 0,1")
    Filial getFilialById(int id);

    @Insert
    void inserir(Filial filial);

    @Insert
    void inserirTodos(List<Filial> objects);

    @Delete
    void deletar(Filial filial);

    @Update
    void atualizar(Filial filial);

    @Query("DELETE FROM filial")
    void deletarTodos();
    
}
