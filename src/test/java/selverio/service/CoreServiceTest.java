package selverio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.TestDatabase;
import selverio.dao.impl.DAOBandeiraTEF;
import selverio.model.vo.BandeiraTEF;

/**
 * The plain CRUD helpers of CoreService, each run by name through execute in its own session.
 */
public class CoreServiceTest {

	private static DAOBandeiraTEF dao;

	@BeforeClass
	public static void boot() throws Exception {
		TestDatabase.boot();
		dao = new DAOBandeiraTEF();
	}

	private static BandeiraTEF bandeira(long id, String codigo) {
		BandeiraTEF b = new BandeiraTEF();
		b.setIdentificador(id);
		b.setCodigo(codigo);
		b.setDescricao("Bandeira " + codigo);
		return b;
	}

	@Test
	public void savesFindsAndDeletesOneEntity() throws Exception {
		// nanoTime gives each run an identifier and code that earlier rows in the shared database
		// won't clash with. The code keeps at most eight digits.
		long id = System.nanoTime();
		String codigo = "C" + id % 100000000L;
		CoreService.simpleSave(dao, bandeira(id, codigo));

		assertEquals(codigo, ((BandeiraTEF) CoreService.simpleFindByPrimaryKey(dao, id)).getCodigo());
		// A freshly built instance is looked up, so this depends on how BandeiraTEF defines
		// equals.
		assertTrue(((Collection) CoreService.simpleFindAll(dao)).contains(bandeira(id, codigo)));
		Collection found = CoreService.simpleFindByCriteria(dao, "codigo", codigo, 0, "descricao", true);
		assertEquals(1, found.size());

		assertEquals(Boolean.TRUE, CoreService.simpleDelete(dao, found.iterator().next()));
		assertNull(CoreService.simpleFindByPrimaryKey(dao, id));
	}

	@Test
	public void savesAndDeletesACollection() throws Exception {
		long id = System.nanoTime();
		List<BandeiraTEF> list = new ArrayList<BandeiraTEF>();
		list.add(bandeira(id, "A" + id % 1000000L));
		// The second entity takes id + 1, so both are new, and their codes differ by the prefix
		// only.
		list.add(bandeira(id + 1, "B" + id % 1000000L));
		CoreService.simpleSaveCollection(dao, list);
		assertEquals("A" + id % 1000000L, ((BandeiraTEF) CoreService.simpleFindByPrimaryKey(dao, id)).getCodigo());

		CoreService.simpleDeleteCollection(dao, list);
		assertNull(CoreService.simpleFindByPrimaryKey(dao, id + 1));
	}
}
