/*
 * Exercises BI features against shared fixture records that Dados.carregar loads once for the
 * class. The tests cover four features: importing a hex-encoded entity XML as a BI bound to a
 * company, resolving a saved search preference for a user on a node, building an entity from XML
 * through the entity import utility, and evaluating a stored expression against a map of named
 * values. Each test runs inside a database session opened before it and closed after it, and
 * fixtures are fetched by id through Dados.get.
 */
package selverio.outros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.contabil.Dados;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AvaliadorExpressoes;
import selverio.model.vo.BusinessIntelligence;
import selverio.model.vo.BusinessIntelligenceFormGer;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Empresa;
import selverio.model.vo.Nodo;
import selverio.model.vo.Produto;
import selverio.model.vo.Usuario;
import selverio.properties.LocalProperties;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.importexportbi.UtilityImportExportBI;

/** BI definitions, search preferences, entity import from XML and rule formulas. */
public class BusinessIntelligenceTest {

	/**
	 * Session handle returned by createSession; the same object must be handed back to
	 * closeSession after each test.
	 */
	private Object owner;

	@BeforeClass
	public static void boot() throws Exception {
		// Runs once before any test, so every test sees the same fixture ids.
		Dados.carregar();
	}

	@Before
	public void abrir() throws Exception {
		owner = CoreBdUtil.getInstance().createSession();
	}

	@After
	public void fechar() throws Exception {
		CoreBdUtil.getInstance().closeSession(owner);
	}

	/**
	 * Wraps field elements in an entity element that names a class of the model package and
	 * carries version attributes of 1, the shape both XML importers below read.
	 */
	private static String entidade(String classe, String campos) {
		return "<entity class=\"selverio.model.vo." + classe + "\" system_version=\"1\" version=\"1\">" + campos + "</entity>";
	}

	/**
	 * One field element: the setter to call, the Java type of its argument and the text value to
	 * convert and pass.
	 */
	private static String campo(String set, String classe, String valor) {
		return "<f setMethod=\"" + set + "\" classSetMethod=\"" + classe + "\" isPrimitive=\"true\">" + valor + "</f>";
	}

	@Test
	public void biImportadoComOsFormatosDeGeracaoEListadoPorNodo() throws Exception {
		// Version code 1, the same number entidade writes into the version attributes.
		LocalProperties.getInstance().setCodigoVersao(1);
		// a file exported with its ids (those of BI 800001) is imported as a new BI, 800001 untouched (listing below)
		String xml = entidade("BusinessIntelligence", campo("setIdentificador", "java.lang.Long", "800001") + campo("setDescricao", "java.lang.String", "BI IMPORTADO J197"));
		// The XML is hex-encoded and the hex text taken as bytes before importBIBinario reads it;
		// the new BI is bound to company 800001.
		BusinessIntelligence b = new UtilityImportExportBI().importBIBinario(Hex.encodeHexString(xml.getBytes()).getBytes(),
				Dados.get(Empresa.class, 800001));
		assertEquals("BI IMPORTADO J197", b.getDescricao());
		assertTrue(b.getIdentificador() != 800001L);
		// Any one generation format pointing at format 800001 is enough; |= keeps an earlier match
		// from being reset by later formats.
		boolean formato = false;
		for (BusinessIntelligenceFormGer f : b.getFormatosGeracao()) {
			formato |= f.getFormatoGeracaoBI().getIdentificador() == 800001L;
		}
		assertTrue(formato);
		// The listing is expected as id-description strings with 800002 before 800001.
		assertEquals("[800002-ESTOQUE J197, 800001-VENDAS POR MES J197]",
				Dados.run("businessinteligence.ServiceBusinessIntelligence", "findImportacoesBIPorNodo", "nodo", Dados.get(Nodo.class, 800001)).toString());
	}

	@Test
	public void preferenciaDoUsuarioOuDoNodo() throws Exception {
		// Both users must resolve to the same BI for key 1VENDAS on node 800001, whichever of user
		// or node holds the preference.
		for (long usuario : new long[] { 800001, 800002 }) {
			assertEquals(Long.valueOf(800001), ((BusinessIntelligence) Dados.run("preferenciapesquisa.ServicePreferenciaPesquisa",
					"findPreferenciaPesquisaBI", "usuario", Dados.get(Usuario.class, usuario), "chavePesquisa", "1VENDAS", "nodo",
					Dados.get(Nodo.class, 800001))).getIdentificador());
		}
	}

	@Test
	public void entidadeLidaDoXml() throws Exception {
		// The field whose setter does not exist does not stop the build; only the code is read
		// back afterwards.
		CentroCusto c = (CentroCusto) CoreUtilityFactory.getUtilityExportImportEntityXML().fileToEntity(new java.io.ByteArrayInputStream(
				entidade("CentroCusto", campo("setCodigo", "java.lang.String", "809000001") + campo("setCampoInexistente", "java.lang.String", "X"))
						.getBytes()), 1L, false);
		assertEquals("809000001", c.getCodigo());
		// a file naming a class that is not an entity is refused, nothing of it built
		try {
			CoreUtilityFactory.getUtilityExportImportEntityXML().fileToEntity(new java.io.ByteArrayInputStream(
					("<entity class=\"java.util.Date\" system_version=\"1\" version=\"1\">" + campo("setCampoInexistente", "java.lang.String", "X")
							+ "</entity>").getBytes()), 1L, false);
			fail();
		} catch (ExceptionService ex) {
			// The message must name the refused class so the failing file can be traced.
			assertTrue(ex.getMessage().contains("java.util.Date"));
		}
	}

	@Test
	public void formulaPelaCondicao() throws Exception {
		// Keys are either a fully qualified class name holding an entity or plain names such as
		// fator and QTD.
		Map<String, Object> valores = new HashMap<String, Object>();
		valores.put("selverio.model.vo.Produto", Dados.get(Produto.class, 800001));
		valores.put("fator", 1.5);
		valores.put("QTD", 20);
		AvaliadorExpressoes a = Dados.get(AvaliadorExpressoes.class, 800001);
		// The map is reused and only QTD is overwritten between the two calls, so the different
		// results, 45.0 with QTD 20 and 18.75 with QTD 5, come from the condition reacting to
		// quantity alone.
		assertEquals(45.0, CoreUtilityFactory.getUtilityAvaliacaoExpressoes().processAndValidateValue(a, valores).getResultado(), 0.001);
		valores.put("QTD", 5);
		assertEquals(18.75, CoreUtilityFactory.getUtilityAvaliacaoExpressoes().processAndValidateValue(a, valores).getResultado(), 0.001);
	}
}
