/*
 * Declares the Room queries and write operations for the usuario table, from whose annotations the
 * library supplies the implementation. Filtering methods narrow users by branch, floor, name
 * pattern or idExp, and some order results by nome.
 */
package br.com.selteren.cpmtracking.bomjesus.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import br.com.selteren.cpmtracking.bomjesus.db.bean.Usuario;

import java.util.List;

@Dao
public interface UsuarioDao {
    @Insert
    void inserir(Usuario obj);

    @Insert
    void inserirTodos(List<Usuario> objs);

    @Delete
    void deletar(Usuario obj);

    @Update
    void atualizar(Usuario obj);

    /**
     * Removes every row, since the query has no WHERE clause.
     */
    @Query("DELETE FROM usuario")
    void deletarTodos();

    @Query("SELECT * FROM usuario")
    List<Usuario> listaUsuarios();

    @Query("SELECT * FROM usuario WHERE idFilial = :idFilial")
    List<Usuario> listaUsuariosByIdFilial(int idFilial);

    @Query("SELECT * FROM usuario WHERE andar = :andar  ORDER BY nome")
    List<Usuario> listaUsuariosByAndar(int andar);

    /**
     * LIKE receives the parameter exactly as given, so callers add the wildcards, for example
     * "%ana%" to match any name containing ana.
     */
    @Query("SELECT * FROM usuario WHERE nome LIKE :nome")
    List<Usuario> listaUsuariosByNomeLike(String nome);

    @Query("SELECT * FROM usuario WHERE nome LIKE :nome AND idFilial = :idFilial  ORDER BY nome")
    List<Usuario> listaUsuariosByNomeLikeIdFilial(String nome, int idFilial);

    @Query("SELECT * FROM usuario WHERE nome LIKE :nome AND andar = :andar AND idFilial = :idFilial ORDER BY nome")
    List<Usuario> listaUsuariosByNomeLikeAndarIdFilial(String nome, int andar, int idFilial);

    @Query("SELECT * FROM usuario WHERE nome LIKE :nome AND idExp = :idExp  ORDER BY nome")
    List<Usuario> listaUsuariosByNomeLikeIdExp(String nome, int idExp);

    /**
     * Returns the single matching user, or null when none has this id.
     */
    @Query("SELECT * FROM usuario WHERE _id = :id LIMIT 0,1")
    Usuario getUsuarioById(int id);
}
