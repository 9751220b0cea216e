/*
 * Checks assorted registry services against the fixture data. The checks cover storing, reading
 * and deleting archived document content, holiday lookups by period and by single date, owner
 * lookup by tax id, vehicles of a transport set, a user's open sessions and most used nodes, the
 * latest system serial, a table probe, a DAO selector list and date rendering in dynamic remarks.
 * Most calls go through Dados.run with a service name, a method name and name-value argument
 * pairs. Each test runs inside a session opened before it and closed after it.
 */
package selverio.outros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static selverio.contabil.Dados.data;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import meldezo.service.BinaryDataService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.contabil.Dados;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ArquivamentoDocItens;
import selverio.model.vo.ConjuntoTransportador;
import selverio.model.vo.Empresa;
import selverio.model.vo.Feriado;
import selverio.model.vo.LogUsuariosConectados;
import selverio.model.vo.NodoUsuario;
import selverio.model.vo.Proprietario;
import selverio.model.vo.SerialSistema;
import selverio.model.vo.Usuario;
import selverio.model.vo.Veiculo;

/** Document archive, holidays, owners, vehicles, users and system validation. */
public class CadastrosTest {

	/**
	 * Session handle from createSession; it is returned to closeSession after every test.
	 */
	private Object owner;

	@BeforeClass
	public static void boot() throws Exception {
		// Fixture records are loaded once for the class and looked up by id in each test.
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

	@Test
	public void anexoDaBaseBinariaEExcluidoComOSeuConteudo() throws Exception {
		String s = "arquivamentodocumentos.ServiceArquivamentoDoc";
		// Each entry to save is a map holding the item entity under item and its content under
		// fileContent; the service receives a list of such maps.
		HashMap h = new HashMap();
		h.put("item", Dados.get(ArquivamentoDocItens.class, 800002));
		h.put("fileContent", "foto J185");
		Dados.run(s, "salvarItensArquivamentoDoc", "itens", Arrays.asList(h));
		// Reading the same item back returns the saved content as a string.
		assertEquals("foto J185", Dados.run(s, "getFileContent", "item", Dados.get(ArquivamentoDocItens.class, 800002)));
		Dados.run(s, "deletarItensArquivamento", "itens", Arrays.asList(Dados.get(ArquivamentoDocItens.class, 800002)));
		// After deletion the binary data service holds no file for item 800002, so deleting the
		// item also removes its content there.
		assertNull(BinaryDataService.findArqDadosDocFileByIdItem(800002L));
	}

	@Test
	public void feriadosDoMesNacionalEDaEmpresa() throws Exception {
		// A month-long period for company 800001 must return both fixture holidays; on failure the
		// list is printed in the message.
		List<Feriado> l = (List) Dados.run("feriado.ServiceFeriado", "findFeriadoPorPeriodo", "periodoInicial", data("01/11/2026"), "periodoFinal",
				data("30/11/2026"), "idEmpresa", 800001L);
		assertTrue(l.toString(), l.contains(Dados.get(Feriado.class, 800001)) && l.contains(Dados.get(Feriado.class, 800002)));
		// dataEFeriado takes day, month and year as separate integers plus the company and answers
		// with a Boolean.
		assertEquals(true, Dados.run("feriado.ServiceFeriado", "dataEFeriado", "dia", 20, "mes", 11, "ano", 2026, "empresa",
				Dados.get(Empresa.class, 800001)));
	}

	@Test
	public void periodoEntreMesesDiaUnicoEFeriadoDeTodoAno() throws Exception {
		// A period crossing from one month into the next keeps holiday 800001 but leaves out
		// 800002.
		List<Feriado> l = (List) Dados.run("feriado.ServiceFeriado", "findFeriadoPorPeriodo", "periodoInicial", data("25/10/2026"), "periodoFinal",
				data("05/11/2026"), "idEmpresa", 800001L);
		assertTrue(l.toString(), l.contains(Dados.get(Feriado.class, 800001)) && !l.contains(Dados.get(Feriado.class, 800002)));
		// Start and end are equal, a single-day period, which must not pick up holiday 800002.
		l = (List) Dados.run("feriado.ServiceFeriado", "findFeriadoPorPeriodo", "periodoInicial", data("19/11/2026"), "periodoFinal", data("19/11/2026"),
				"idEmpresa", 800001L);
		assertTrue(l.toString(), !l.contains(Dados.get(Feriado.class, 800002)));
		// A date in the following year still counts as a holiday, the case the test name calls a
		// holiday of every year.
		assertEquals(true, Dados.run("feriado.ServiceFeriado", "dataEFeriado", "dia", 2, "mes", 11, "ano", 2027, "empresa", Dados.get(Empresa.class, 800001)));
	}

	@Test
	public void proprietarioAtivoDoCnpj() throws Exception {
		// The first tax id resolves to owner 800001; the second yields null rather than an
		// exception.
		assertEquals(Long.valueOf(800001), ((Proprietario) Dados.run("proprietario.ServiceProprietario", "findProprietarioPorCnpj", "cnpj",
				"55444333000122")).getIdentificador());
		assertNull(Dados.run("proprietario.ServiceProprietario", "findProprietarioPorCnpj", "cnpj", "55444333000203"));
	}

	@Test
	public void veiculosDoConjunto() throws Exception {
		ConjuntoTransportador c = Dados.get(ConjuntoTransportador.class, 800001);
		// One transport set gives a single main vehicle, 800001, two non-main ones, and a separate
		// plate lookup finds 800003.
		assertEquals(Long.valueOf(800001), ((Veiculo) Dados.run("veiculo.ServiceVeiculo", "buscarVeiculoPrincipal", "conjuntoTransportador", c))
				.getIdentificador());
		assertEquals(2, ((List) Dados.run("veiculo.ServiceVeiculo", "buscarVeiculosNaoPrincipais", "conjuntoTransportador", c)).size());
		assertEquals(Long.valueOf(800003), ((Veiculo) Dados.run("veiculo.ServiceVeiculo", "buscarVeiculoPorPlaca", "veiculoPlaca", "JXC8003"))
				.getIdentificador());
	}

	@Test
	public void sessoesAbertasDoUsuarioENodosMaisUsados() throws Exception {
		List<LogUsuariosConectados> abertas = (List) Dados.run("usuario.ServiceUsuario", "getLogUsuariosConectadosByUser", "usuario",
				Dados.get(Usuario.class, 800001));
		// User 800001 has exactly one open session log; user 800002 gets an empty list, not null.
		assertEquals(Arrays.asList(Dados.get(LogUsuariosConectados.class, 800001)), abertas);
		assertTrue(((List) Dados.run("usuario.ServiceUsuario", "getLogUsuariosConectadosByUser", "usuario", Dados.get(Usuario.class, 800002)))
				.isEmpty());
		// quantidadeNodos caps the result, so with 1 only the most used node, 800002, comes back.
		List<NodoUsuario> nodos = (List) Dados.run("usuario.ServiceUsuario", "findNodosMaisUtilizados", "usuario", Dados.get(Usuario.class, 800001),
				"quantidadeNodos", 1);
		assertEquals(Long.valueOf(800002), nodos.get(0).getIdentificador());
	}

	@Test
	public void ultimoSerialDepoisDaData() throws Exception {
		// Among the serials of company 800001 after the base date, the last one is 800002.
		assertEquals(Long.valueOf(800002), ((SerialSistema) Dados.run("validacaosistema.ServiceValidacaoSistema", "getLastSerial", "dataBase",
				data("01/01/2026"), "empresa", Dados.get(Empresa.class, 800001))).getIdentificador());
	}

	@Test
	public void tabelaDaEntidadeConsultavel() throws Exception {
		// The test passes as long as the probe throws nothing for the Projeto class.
		Dados.run("suiteversao.ServiceSuiteVersao", "testSelectFromClassOnBD", "clazz", selverio.model.vo.Projeto.class);
	}

	@Test
	public void seletorPorCampoSemCaminho() throws Exception {
		// Each row is an Object array whose first element is the id; the search text is matched on
		// field nome with no path.
		List<Object[]> l = new util.UtilSelector().getSelectorList(selverio.dao.CoreDAOFactory.getInstance().getDAOCentroCusto(), "montagem j172", "nome");
		assertEquals(1, l.size());
		assertEquals(Long.valueOf(800002), l.get(0)[0]);
	}

	@Test
	public void observacaoComDataDaTarde() throws Exception {
		selverio.model.vo.CentroCusto c = new selverio.model.vo.CentroCusto();
		// An afternoon hour is parsed so the output proves buildObs renders @dataCadastro@ in
		// 24-hour form with seconds, 15:30 becoming 15:30:00.
		c.setDataCadastro(new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm").parse("05/01/2026 15:30"));
		assertEquals("EM 05/01/2026 15:30:00", new selverio.utilities.impl.buildobjectobsdinamica.UtilityBuildObjectObsDinamica().buildObs(c, "EM @dataCadastro@"));
	}
}
