/*
 * Exercises the Room database's reference tables through their DAOs under Robolectric, with one
 * AppDatabase opened before each test and closed after it. The first test takes ccusto,
 * departamento, filial and tipo-objeto rows through insert, update, lookup by id, listing and
 * delete. The second fills the usuario table with four rows and checks each filtered query, both
 * by how many rows it returns and by the order of their names.
 */
package br.com.selteren.cpmtracking.bomjesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.arch.persistence.room.Room;

import br.com.selteren.cpmtracking.bomjesus.db.bean.Ccusto;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Departamento;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Filial;
import br.com.selteren.cpmtracking.bomjesus.db.bean.TipoObjeto;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Usuario;
import br.com.selteren.cpmtracking.bomjesus.db.dao.AppDatabase;
import br.com.selteren.cpmtracking.bomjesus.db.dao.UsuarioDao;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reference data in AppDatabase and its five DAOs. */
@RunWith(RobolectricTestRunner.class)
public class BancoTest {

    /**
     * Built against the named database file rather than an in-memory one, so it must be closed
     * after each test.
     */
    private AppDatabase db;

    @Before
    public void abrir() {
        // The test runs on the main thread, where Room refuses queries unless told otherwise.
        db = Room.databaseBuilder(Apoio.contexto(), AppDatabase.class, AppDatabase.DATABASE_NAME)
                .allowMainThreadQueries().build();
    }

    @After
    public void fechar() {
        // Closing releases the connection so the next test's builder opens the file afresh.
        db.close();
    }

    @Test
    public void cadaDaoInsereListaAchaAlteraEApaga() {
        Ccusto c = new Ccusto();
        c.set_id(1);
        c.setCcusto("Administrativo");
        db.ccustoDao().inserir(c);
        c.setCcusto("Operacional");
        // The same object is updated after its insert; the list size of 1 below shows atualizar
        // changed the row in place instead of adding a second one.
        db.ccustoDao().atualizar(c);
        assertEquals("Operacional", db.ccustoDao().getCcustoById(1).getCcusto());
        assertEquals(1, db.ccustoDao().listaCcustos().size());
        db.ccustoDao().deletar(c);
        // The test relies on a deleted id reading back as null rather than throwing.
        assertNull(db.ccustoDao().getCcustoById(1));

        Departamento d = new Departamento();
        d.set_id(2);
        d.setDepartamento("Financeiro");
        db.departamentoDao().inserir(d);
        assertEquals("Financeiro", db.departamentoDao().getDepartamentoById(2).getDepartamento());
        // deletarTodos must empty the table, checked by the list size dropping to 0.
        db.departamentoDao().deletarTodos();
        assertEquals(0, db.departamentoDao().listaDepartamentos().size());

        Filial f = new Filial();
        f.set_id(3);
        f.setFilial("Centro");
        f.setCidade("Bom Jesus");
        f.setUf("PI");
        db.filialDao().inserir(f);
        // The CEP is set only after the insert, so reading it back proves atualizar writes fields
        // that were absent when the row was inserted.
        f.setCep("64900-000");
        db.filialDao().atualizar(f);
        Filial lida = db.filialDao().getFilialById(3);
        assertEquals("Bom Jesus", lida.getCidade());
        assertEquals("64900-000", lida.getCep());
        // Queried with the filial's own id 3, this must find exactly that one row.
        assertEquals(1, db.filialDao().listaFiliaisByIdFilial(3).size());
        db.filialDao().deletar(f);
        assertEquals(0, db.filialDao().listaFiliais().size());

        TipoObjeto t = new TipoObjeto();
        t.set_id(4);
        t.setTipoObjeto("Malote");
        db.tipoObjetoDao().inserir(t);
        assertEquals("Malote", db.tipoObjetoDao().getTipoObjetoById(4).getTipoObjeto());
        db.tipoObjetoDao().deletar(t);
        assertNull(db.tipoObjetoDao().getTipoObjetoById(4));
    }

    /**
     * Every user gets idExp 3 and an e-mail built from the lower-cased name, so the idExp query
     * below matches all four users.
     */
    private static Usuario usuario(int id, String nome, int andar, int idFilial) {
        Usuario u = new Usuario();
        u.set_id(id);
        u.setNome(nome);
        u.setAndar(andar);
        u.setIdFilial(idFilial);
        u.setIdExp(3);
        u.setEmail(nome.toLowerCase() + "@bomjesus.br");
        return u;
    }

    @Test
    public void usuariosPorAndarENomeVemEmOrdemDeNome() {
        UsuarioDao dao = db.usuarioDao();
        // Inserted out of name order, Marta before Carla, so the floor query has to sort.
        dao.inserir(usuario(1, "Marta", 3, 1));
        dao.inserir(usuario(2, "Carlos", 3, 2));
        dao.inserir(usuario(3, "Bruno", 5, 1));
        dao.inserir(usuario(4, "Carla", 3, 1));

        // Floor 3 holds Marta, Carlos and Carla, while Bruno is on 5; the expected Carla, Carlos,
        // Marta is alphabetical, not insertion order.
        List<Usuario> andar3 = dao.listaUsuariosByAndar(3);
        assertEquals(3, andar3.size());
        assertEquals("Carla", andar3.get(0).getNome());
        assertEquals("Carlos", andar3.get(1).getNome());
        assertEquals("Marta", andar3.get(2).getNome());

        // "Carl%" matches Carla and Carlos; "Car%" in branch 1 leaves only Carla because Carlos is
        // in branch 2; floor 5 in branch 1 has only Bruno, who doesn't match, giving 0.
        assertEquals(2, dao.listaUsuariosByNomeLike("Carl%").size());
        assertEquals("Carla", dao.listaUsuariosByNomeLikeIdFilial("Car%", 1).get(0).getNome());
        assertEquals(1, dao.listaUsuariosByNomeLikeIdFilial("Car%", 1).size());
        assertEquals(0, dao.listaUsuariosByNomeLikeAndarIdFilial("Car%", 5, 1).size());
        // "%" matches every name and all four share idExp 3, so Bruno coming first shows this
        // query also sorts by name.
        assertEquals("Bruno", dao.listaUsuariosByNomeLikeIdExp("%", 3).get(0).getNome());
        // Branch 1 holds Marta, Bruno and Carla.
        assertEquals(3, dao.listaUsuariosByIdFilial(1).size());

        Usuario marta = dao.getUsuarioById(1);
        assertEquals("marta@bomjesus.br", marta.getEmail());
        // Moving Marta to floor 5 puts her with Bruno, so the floor-5 count becomes 2.
        marta.setAndar(5);
        dao.atualizar(marta);
        assertEquals(2, dao.listaUsuariosByAndar(5).size());
        dao.deletar(marta);
        assertNull(dao.getUsuarioById(1));
        dao.deletarTodos();
        assertEquals(0, dao.listaUsuarios().size());
    }
}
