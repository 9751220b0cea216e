/*
 * Every test fills a report through Dados.run, which builds a CoreRequestContext from name/value
 * pairs and calls a service method by name. Dados.texto then flattens the filled report into its
 * texts, each followed by '|'. The assertions match ordered runs of these texts, so they fix the
 * report's column order, grouping and totals as well as its content. Rows come from
 * Dados.carregar, and each test runs in its own session, opened before it and closed after it.
 */
package selverio.contabil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static selverio.contabil.Dados.data;

import java.util.HashMap;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.database.mentor.CoreBdUtil;

/** Listings filled from the rows: accounts, cost centres, management entries, assets, projects. */
public class ListagensTest {

	/**
	 * Token from createSession; fechar needs the same token to close this test's session.
	 */
	private Object owner;

	@BeforeClass
	public static void boot() throws Exception {
		// carregar boots the database on every call but loads dados.sql only once per JVM.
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
	 * nomeValor alternates attribute name and value, so it must have an even length with a String
	 * at each even index.
	 */
	private static String texto(String servico, String metodo, Object... nomeValor) throws Exception {
		return Dados.texto((JasperPrint) Dados.run(servico, metodo, nomeValor));
	}

	@Test
	public void listagemDoPlanoDeContasComANatureza() throws Exception {
		String t = texto("planoconta.ServicePlanoConta", "gerarListagemPlanoConta", "grauConta", 5, "ordem", 2, "contaInicial", "1120300000",
				"contaFinal", "1120399999", "fecho", "FECHO", "folha", 1, "parametros", new HashMap());
		// Expects the group account 1120300000 immediately before its account 1120300001, each
		// with its columns in print order. The range limits the listing to accounts 1120300000 to
		// 1120399999.
		assertTrue(t, t.contains("1120300000|80004|CLIENTES J170|0|ATIVO|1120300001|80005|CLIENTE A J170|1|ATIVO|"));
	}

	/**
	 * The closing text has three lines; the assertions expect all three in a single text element,
	 * followed by one '|'.
	 */
	private static final String FECHO_TRES_LINHAS = "Fecho J176: Curitiba, 31 de marco de 2026\nContador J176\nCRC PR-000000/O-0";

	/**
	 * Only EXIBIR_LANCAMENTO varies between calls. The other filters fix March 2026 and the single
	 * company 800001.
	 */
	private static String lancamentosGerenciais(short exibirLancamento) throws Exception {
		return texto("listagenscontabilidadegerencial.ServiceListagensContabilidadeGerencial", "gerarListagemLancGerencialPorCentroCusto",
				"FILTRAR_DATA", (short) 1, "DATA_INICIAL", data("01/03/2026"), "DATA_FINAL", data("31/03/2026"), "FILTRAR_PLANO_GERENCIAL", (short) 0,
				"CODIGO_GERENCIAL_INICIAL", "0", "CODIGO_GERENCIAL_FINAL", "9", "FILTRAR_EMPRESA", (short) 1, "ID_EMPRESA_INICIAL", 800001L,
				"ID_EMPRESA_FINAL", 800001L, "FILTRAR_CENTRO_CUSTO", (short) 0, "ID_CENTRO_CUSTO_INICIAL", 0L, "ID_CENTRO_CUSTO_FINAL", 0L,
				"TIPO_RELATORIO", (short) 0, "TIPO_DATA", (short) 0, "DEBITO_CREDITO", (short) 1, "PROVISIONAMENTO", (short) 2, "EXIBIR_LANCAMENTO",
				exibirLancamento, "FECHO", FECHO_TRES_LINHAS, "PARAMETROS", new HashMap());
	}

	@Test
	public void lancamentosGerenciaisADebitoPorCentroDeCusto() throws Exception {
		String t = lancamentosGerenciais((short) 1);
		// the centre's and the account's headers, their debit entries 800001 (50.0) and 800003 (25.0), the sums, then the closing text, all three lines
		assertTrue(t, t.contains("|8001|CC PRODUCAO J172|8.01.001|CUSTO PRODUCAO J174|80000"));
		// "800002|" is checked without a leading bar so that entry 800002 is caught anywhere in
		// the text.
		assertTrue(t, t.contains("|800001|") && t.contains("|800003|") && !t.contains("800002|"));
		// endsWith checks both the sums, 50.0 + 25.0 = 75.0 for the account and for the centre,
		// and that the closing text is the last thing printed.
		assertTrue(t, t.endsWith("|Total da conta|75.0|Total do centro de custo|75.0|" + FECHO_TRES_LINHAS + "|"));
		// option 0: the same groups and sums without the entries
		t = lancamentosGerenciais((short) 0);
		// With the entries hidden, the account header runs straight into "Total da conta".
		assertTrue(t, t.endsWith("|8001|CC PRODUCAO J172|8.01.001|CUSTO PRODUCAO J174|Total da conta|75.0|Total do centro de custo|75.0|" + FECHO_TRES_LINHAS + "|"));
	}

	@Test
	public void centrosDeCustoPorNome() throws Exception {
		String t = texto("centrocusto.ServiceCentroCusto", "gerarListagemCentroCusto", "grauCentro", 3, "ordem", 1, "centroInicial", "800000000",
				"centroFinal", "800999999", "fecho", "FECHO", "parametros", new HashMap());
		// The pattern fixes the order ACABAMENTO, FABRICA, INDUSTRIA, PINTURA, and it fixes the
		// exact texts between FABRICA and INDUSTRIA.
		assertTrue(t, t.matches(".*ACABAMENTO J177.*FABRICA J177\\|0\\|800004\\|800000000\\|INDUSTRIA J177.*PINTURA J177.*"));
	}

	@Test
	public void bensComDepreciacaoDoMesEAcumulada() throws Exception {
		String t = texto("listagenspatrimonio.ServiceListagensPatrimonio", "gerarListagemBensAtivosOuInativos", "dataInicialPeriodo",
				data("01/03/2026"), "dataFinalPeriodo", data("31/03/2026"), "idTipoDep", 800001, "descTipoDep", "NORMAL", "defaultParams", new HashMap(),
				"filtrarBem", (short) 1, "bemInicial", 800001L, "bemFinal", 800002L, "filtrarCtbDepreciacao", (short) 0, "filtrarCtbDespesas", (short) 0,
				"filtrarDataAquisicao", (short) 0, "filtrarDataImobilizacao", (short) 0, "filtrarValor", (short) 0, "filtrarTaxa", (short) 0);
		assertTrue(t, t.contains("BJ8000001|TORNO J178|"));
		// The three amounts must appear consecutively, in this order.
		assertTrue(t, t.contains("|100.0|200.0|11800.0|"));
	}

	private static String projetos(int oculta) throws Exception {
		Object[] a = {"FILTRAR_DATA_PREVISAO_INICIAL", (short) 1, "DATA_PREVISAO_INI_INICIAL", data("01/01/2026"), "DATA_PREVISAO_INI_FINAL",
				data("31/12/2026"), "FILTRAR_PESSOA_ALVO", (short) 1, "PESSOA_ALVO_INICIAL", 800000L, "PESSOA_ALVO_FINAL", 899999L, "MOSTRAR_SUBPROJETOS", null,
				"MOSTRAR_TAREFAS", null, "MOSTRAR_RESPONSAVEIS", null, "MOSTRAR_AGENDAMENTOS", null, "STATUS", (short) 0, "FECHO", "FECHO", "PARAMETROS",
				new HashMap()};
		for (int i = 0; i < 4; i++) {
			// Indices 13, 15, 17 and 19 hold the values of MOSTRAR_SUBPROJETOS, MOSTRAR_TAREFAS,
			// MOSTRAR_RESPONSAVEIS and MOSTRAR_AGENDAMENTOS. For example, oculta 2 sets index 17
			// to 0 and the other three to 1.
			a[13 + 2 * i] = (short) (i == oculta ? 0 : 1);
		}
		return texto("listagemprojetos.ServiceListagemProjetos", "gerarListagemProjetos", a);
	}

	@Test
	public void projetosComSubprojetoTarefasEResponsavel() throws Exception {
		// -1 matches no index, so all four options are on.
		String t = projetos(-1);
		assertTrue(t, t.contains("SUBPROJETO J195|25.0|TAREFA 1 J195|EM ANDAMENTO J195|50.0|EMPRESA TESTE J170|02/03/2026 08:00|"));
		assertTrue(t, t.contains("TAREFA 2 J195|"));
		// each option off leaves its part out: sub-project, tasks, responsible, schedule; the project prints once, not once a task
		String[] partes = {"SUBPROJETO J195", "TAREFA 1 J195", "EMPRESA TESTE J170", "02/03/2026 08:00"};
		for (int i = 0; i < 4; i++) {
			t = projetos(i);
			// The leading '|' keeps "SUBPROJETO J195|" from counting, because there the name is
			// preceded by "SUB", not by a bar.
			assertEquals(t, 1, t.split("\\|PROJETO J195\\|").length - 1);
			assertEquals(t, i == 0 ? 0 : 1, t.split("SUBPROJETO J195").length - 1);
			for (int j = 0; j < 4; j++) {
				// partes follows the order of the options, so part j must be present exactly when
				// option j is the one left on.
				assertTrue(t, t.contains(partes[j]) == (j != i));
			}
		}
	}

	@Test
	public void pendenciasDoProjeto() throws Exception {
		String t = texto("listagempendenciasprojetos.ServiceListagemPendenciasProjeto", "gerarListagemPendenciasProjeto",
				"FILTRAR_DATA_PREVISAO_INICIAL", (short) 1, "DATA_PREVISAO_INI_INICIAL", data("01/01/2026"), "DATA_PREVISAO_INI_FINAL",
				data("31/12/2026"), "FILTRAR_PESSOA_ALVO", (short) 1, "PESSOA_ALVO_INICIAL", 800000L, "PESSOA_ALVO_FINAL", 899999L, "FECHO", "FECHO",
				"PARAMETROS", new HashMap());
		// The pattern must occur exactly twice.
		assertEquals(2, t.split("PROJETO J195\\|TRANSPORTES J192").length - 1);
		// task 800196 of project 800196 has no status yet: pending as well
		assertTrue(t, t.contains("TAREFA SEM STATUS J196|"));
	}
}
