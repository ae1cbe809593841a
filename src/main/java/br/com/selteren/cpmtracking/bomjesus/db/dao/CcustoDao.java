/*
 * Declares the Room operations on the ccusto table: reads of all rows or by _id, single and batch
 * insert, update and delete by entity, and a bulk delete.
 */
package br.com.selteren.cpmtracking.bomjesus.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import br.com.selteren.cpmtracking.bomjesus.db.bean.Ccusto;

import java.util.List;

@Dao
public interface CcustoDao {
    @Query("SELECT * FROM ccusto")
    List<Ccusto> listaCcustos();

    /**
     * _id is the primary key, so the list holds zero or one entry.
     */
    @Query("SELECT * FROM ccusto WHERE _id = :id")
    List<Ccusto> listaUsuariosByIdCcusto(int id);

    /**
     * LIMIT 0,1 skips nothing and keeps one row; null comes back when the id is absent.
     */
    @Query("SELECT * FROM ccusto WHERE _id = :id LIMIT 0,1")
    Ccusto getCcustoById(int id);

    @Insert
    public void inserirTodos(List<Ccusto> ccustos);

    @Insert
    public void inserir(Ccusto ccusto);

    @Update
    public void atualizar(Ccusto ccusto);

    @Delete
    public void deletar(Ccusto ccusto);

    @Query("DELETE FROM ccusto")
    public void deletarTodos();
}
