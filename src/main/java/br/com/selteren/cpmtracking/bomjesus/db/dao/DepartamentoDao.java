/*
 * Declares the Room operations on the departamento table in the same shape as CcustoDao: all rows,
 * lookup by _id as a list or a single row, inserts, update and delete by entity, and a bulk
 * delete.
 */
package br.com.selteren.cpmtracking.bomjesus.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import br.com.selteren.cpmtracking.bomjesus.db.bean.Departamento;

import java.util.List;

@Dao
public interface DepartamentoDao {
    @Query("SELECT * FROM departamento")
    List<Departamento> listaDepartamentos();

    @Query("SELECT * FROM departamento WHERE _id = :id")
    List<Departamento> listaUsuariosByIdDepartamento(int id);

    /**
     * A single-entity return with LIMIT 0,1: Room yields null when no row has that _id.
     */
    @Query("SELECT * FROM departamento WHERE _id = :id LIMIT 0,1")
    Departamento getDepartamentoById(int id);

    @Insert
    public void inserirTodos(List<Departamento> departamentos);

    @Insert
    public void inserir(Departamento departamento);

    @Update
    public void atualizar(Departamento departamento);

    @Delete
    public void deletar(Departamento departamento);

    @Query("DELETE FROM departamento")
    public void deletarTodos();
}
