/*
 * Writes one record into each of three stores and reads it back through the same service, keyed by
 * a clock value taken once when the class loads, so repeated runs use new keys and do not meet
 * rows from earlier runs.
 */
package selverio.database;

import static org.junit.Assert.assertEquals;

import ixnevio.dao.LogAcaoUsuarioDAO;
import ixnevio.database.LogSessionUtil;
import ixnevio.vo.Log;
import meldezo.service.BinaryDataService;
import meldezo.vo.ArquivamentoDadosFile;
import xmlstore.service.XMLStoreService;
import xmlstore.vo.XMLNfePropria;

import java.util.Arrays;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.database.mentor.CoreBdUtil;

/**
 * The log, binary data and XML stores, each through its own session utility, pointed at its
 * database by the start's createOtherSessionFactory.
 */
public class SideStoresTest {

	/**
	 * Milliseconds at class load, shared by all three tests as the log resource suffix, the binary
	 * item id and the XML document id.
	 */
	private static final Long ID = System.currentTimeMillis();

	@BeforeClass
	public static void pointStores() throws Exception {
		CoreBdUtil.getInstance().createOtherSessionFactory();
	}

	@Test
	public void logRecordIsSavedAndReadBack() throws Exception {
		String recurso = "recurso-" + ID;
		// The write runs inside a session that is opened and committed here, so the read below
		// meets a committed row from a new session.
		Object owner = LogSessionUtil.createSession();
		LogAcaoUsuarioDAO.getInstance().gravarLog("usuario", recurso, "inclusao");
		LogSessionUtil.commitTransaction(owner);

		// A second session for the read, closed in finally so a failing assertion does not leave
		// it open.
		owner = LogSessionUtil.createSession();
		try {
			List<Criterion> rest = Arrays.asList((Criterion) Restrictions.eq("recurso", recurso));
			// Only the first match is taken; recurso carries ID, so one row per run is expected.
			Log log = (Log) LogAcaoUsuarioDAO.getInstance().findLog(rest).iterator().next();
			assertEquals("inclusao", log.getDescricao());
		} finally {
			LogSessionUtil.closeSession(owner);
		}
	}

	@Test
	public void binaryDataIsSavedAndReadBack() throws Exception {
		ArquivamentoDadosFile file = new ArquivamentoDadosFile();
		file.setIdArquivamentoDocItem(ID);
		file.setConteudoArquivo("conteudo " + ID);
		BinaryDataService.saveOrUpdate(file);

		// Read back by the same item id set before saving.
		assertEquals("conteudo " + ID, BinaryDataService.findArqDadosDocFileByIdItem(ID).getConteudoArquivo());
	}

	@Test
	public void xmlDocumentIsSavedAndReadBack() throws Exception {
		// Content is set on the object returned for ID, saved, then read back by that id.
		XMLNfePropria xml = XMLStoreService.findOrCreateXMLNfePropria(ID);
		xml.setConteudoXML("<NFe id=\"" + ID + "\"/>");
		XMLStoreService.saveOrUpdate(xml);

		assertEquals("<NFe id=\"" + ID + "\"/>", XMLStoreService.findXMlNfePropria(ID).getConteudoXML());
	}
}
