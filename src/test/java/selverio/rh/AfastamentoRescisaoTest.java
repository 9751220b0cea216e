/*
 * Tests HR calculations on the Rh fixture: days of leave in a payroll movement, the start of a
 * vacation acquisition period around long leaves, termination forecasts with worked or indemnified
 * notice, termination types and the payroll check before dismissal, bargaining provisions, monthly
 * employee cost with its report, and the vacation forecast. Extra rows are written with
 * update-or-insert statements, so a rerun overwrites the same ids instead of adding copies.
 * Services run through Rh.call with name-value arguments and, where given, a function reducing the
 * result. Values a service stores are read back by queries inside Rh.inSession.
 */
package selverio.rh;

import static org.junit.Assert.assertEquals;
import static selverio.rh.Rh.call;
import static selverio.rh.Rh.d;
import static selverio.rh.Rh.e;

import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import net.sf.jasperreports.engine.JasperPrint;
import selverio.model.vo.ApuracaoCustoProvisao;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.ItemCustoMensalColaborador;
import selverio.model.vo.ItemPrevisaoRecisao;
import selverio.model.vo.ItemProvisaoDissidio;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.PeriodoAqFeriasColab;
import selverio.model.vo.ProvisaoDissidioColetivo;
import selverio.service.impl.apuracaoprovisaocusto.ServiceApuracaoProvisaoCusto;
import selverio.service.impl.provisao.ServiceProvisaoDissidioColetivo;
import selverio.service.impl.rh.afastamentocolaborador.ServiceAfastamentoColaborador;
import selverio.service.impl.rh.apuracaocustomensal.ServiceApuracaoCustoMensal;
import selverio.service.impl.rh.previsaorecisao.CoreServicePrevisaoRecisao;
import selverio.service.impl.rh.rescisao.ServiceCadastroRescisao;

/**
 * Leave, termination, bargaining provision and monthly cost: ANA
 * (500001) earns 3300 since 01/05/2025 and was admitted 01/03/2020; BRUNO (500002) earns 2000
 * and was off from 10/01 to 19/01/2026, a leave that deposits no FGTS.
 */
public class AfastamentoRescisaoTest {

	@BeforeClass
	public static void boot() throws Exception {
		// The shared HR fixture is loaded before any row below is changed.
		Rh.boot();
		// Both fixture employees are set to collaborator type 0 before any test runs.
		Rh.sql("update COLABORADOR set ID_TIPO_COLABORADOR = 0 where ID_COLABORADOR in (500001, 500002)");
	}

	@Test
	public void leaveWithReturnCountsItsDaysAndSetsTheReturnStatus() throws Exception {
		// The status is reset to 500004 first, so the later read shows the change the service made
		// rather than a value left by an earlier run.
		Rh.sql("update MOVIMENTO_FOLHA set ID_STATUS_FOLHA = 500004 where ID_MOVIMENTO_FOLHA = 500002");
		// January is the whole period with payroll type 0; the service writes status and days onto
		// the movement instead of returning them, hence the query after it.
		call(ServiceAfastamentoColaborador.class, "findDiasAfastados", "MOVIMENTO_FOLHA", e(MovimentoFolha.class, 500002), "DATA_INICIO", d("01/01/2026"),
				"DATA_FINAL", d("31/01/2026"), "TIPO_FOLHA", (short) 0);
		Object[] row = Rh.inSession(() -> (Object[]) selverio.database.mentor.CoreBdUtil.getInstance().getSession()
				.createQuery("select m.statusFolha.codigo, m.diasAfastamentos from MovimentoFolha m where m.identificador = 500002").uniqueResult());
		assertEquals((short) 2, row[0]);
		assertEquals(9, ((Number) row[1]).intValue());
	}

	@Test
	public void fgtsLeaveFromTheFirstDayIsCountedOnce() throws Exception {
		// A separate employee, movement and leave with their own ids keep this case apart from the
		// fixture employees.
		Rh.sql("update or insert into COLABORADOR (ID_COLABORADOR, ID_EMPRESA) values (500061, 500061)");
		Rh.sql("update or insert into MOVIMENTO_FOLHA (ID_MOVIMENTO_FOLHA, ID_ABERTURA_PERIODO, ID_COLABORADOR, ID_EMPRESA, FINALIZADO, ID_STATUS_FOLHA, DIAS_AFASTAMENTOS) values (500061, 500061, 500061, 500061, 1, 500004, 0)");
		// Leave flagged to deposit FGTS, starting on the first day of the month and returning on
		// the tenth.
		Rh.sql("update or insert into AFASTAMENTO_COLABORADOR (ID_AFASTAMENTO_COLABORADOR, DATA_AFASTAMENTO, DATA_RETORNO, ID_COLABORADOR, ID_AFASTAMENTO_SEFIP, RECOLHER_FGTS) values (500061, '2026-01-01', '2026-01-10', 500061, 500001, 1)");
		call(ServiceAfastamentoColaborador.class, "findDiasAfastados", "MOVIMENTO_FOLHA", e(MovimentoFolha.class, 500061), "DATA_INICIO", d("01/01/2026"),
				"DATA_FINAL", d("31/01/2026"), "TIPO_FOLHA", (short) 0);
		// 10 days, the first through the tenth inclusive, with the first day not added a second
		// time.
		assertEquals(10, diasAfastamentos(500061));
	}

	@Test
	public void maternityCountsFromItsStartOnlyAfterAnotherLeavesReturn() throws Exception {
		// back on 03/01 from another leave, then maternity from 05/01: 27 days up to the 31st
		Rh.sql("update or insert into COLABORADOR (ID_COLABORADOR, ID_EMPRESA) values (500062, 500061)");
		// Unlike 500061 this movement has no status set; it reuses period and company 500061.
		Rh.sql("update or insert into MOVIMENTO_FOLHA (ID_MOVIMENTO_FOLHA, ID_ABERTURA_PERIODO, ID_COLABORADOR, ID_EMPRESA, FINALIZADO, DIAS_AFASTAMENTOS) values (500062, 500061, 500062, 500061, 1, 0)");
		Rh.sql("update or insert into AFASTAMENTO_COLABORADOR (ID_AFASTAMENTO_COLABORADOR, DATA_AFASTAMENTO, DATA_RETORNO, ID_COLABORADOR, ID_AFASTAMENTO_SEFIP, RECOLHER_FGTS) values (500062, '2025-12-20', '2026-01-03', 500062, 500001, 0)");
		// The second leave has no return date and uses SEFIP type 550001, the one the test name
		// treats as maternity.
		Rh.sql("update or insert into AFASTAMENTO_COLABORADOR (ID_AFASTAMENTO_COLABORADOR, DATA_AFASTAMENTO, DATA_RETORNO, ID_COLABORADOR, ID_AFASTAMENTO_SEFIP, RECOLHER_FGTS) values (500063, '2026-01-05', null, 500062, 550001, 0)");
		call(ServiceAfastamentoColaborador.class, "findDiasAfastamentoComRetorno", "movFolha", e(MovimentoFolha.class, 500062));
		assertEquals(27, diasAfastamentos(500062));
		// a maternity leave that starts and returns in the month, with no other return: nothing here
		Rh.sql("update or insert into COLABORADOR (ID_COLABORADOR, ID_EMPRESA) values (500063, 500061)");
		Rh.sql("update or insert into MOVIMENTO_FOLHA (ID_MOVIMENTO_FOLHA, ID_ABERTURA_PERIODO, ID_COLABORADOR, ID_EMPRESA, FINALIZADO, DIAS_AFASTAMENTOS) values (500063, 500061, 500063, 500061, 1, 0)");
		// Same SEFIP type, but starting and returning inside the month with no earlier leave to
		// return from.
		Rh.sql("update or insert into AFASTAMENTO_COLABORADOR (ID_AFASTAMENTO_COLABORADOR, DATA_AFASTAMENTO, DATA_RETORNO, ID_COLABORADOR, ID_AFASTAMENTO_SEFIP, RECOLHER_FGTS) values (500065, '2026-01-05', '2026-01-20', 500063, 550001, 0)");
		call(ServiceAfastamentoColaborador.class, "findDiasAfastamentoComRetorno", "movFolha", e(MovimentoFolha.class, 500063));
		assertEquals(0, diasAfastamentos(500063));
	}

	@Test
	public void vacationPeriodKeptWhileTheLatestLeaveOver180DaysHasNoReturn() throws Exception {
		Rh.sql("update or insert into COLABORADOR (ID_COLABORADOR, ID_EMPRESA) values (7500002, 550001)");
		// The service returns the acquisition period; only its start date in milliseconds is
		// compared, read through the function passed to call.
		Rh.sql("update or insert into PERIODO_AQ_FERIAS_COLAB (ID_PERIODO_AQ_FERIAS_COLAB, ID_COLABORADOR, DATA_INICIAL, DATA_FINAL) values (7500001, 7500002, '2026-01-01', '2026-12-31')");
		Rh.sql("update or insert into AFASTAMENTO_COLABORADOR (ID_AFASTAMENTO_COLABORADOR, DATA_AFASTAMENTO, DATA_RETORNO, ID_COLABORADOR, ID_AFASTAMENTO_SEFIP) values (7500001, '2026-01-10', '2026-07-20', 7500002, 500001)");
		Rh.sql("update or insert into AFASTAMENTO_COLABORADOR (ID_AFASTAMENTO_COLABORADOR, DATA_AFASTAMENTO, DATA_RETORNO, ID_COLABORADOR, ID_AFASTAMENTO_SEFIP) values (7500002, '2026-09-01', null, 7500002, 500001)");
		// 192 days and then a leave still running: no return to count the period from
		assertEquals(d("01/01/2026").getTime(), (long) call(ServiceAfastamentoColaborador.class, "verificarAfastamentoPeriodoAquisitivo",
				r -> ((PeriodoAqFeriasColab) r).getDataInicial().getTime(), "periodoAquisitivo", e(PeriodoAqFeriasColab.class, 7500001)));
	}

	@Test
	public void vacationPeriodCountsFromTheReturnOfALeaveSpanningIt() throws Exception {
		Rh.sql("update or insert into COLABORADOR (ID_COLABORADOR, ID_EMPRESA) values (8400006, 550001)");
		// Same one-year period shape as the previous test, yet the expected start moves past the
		// period's end to the return date.
		Rh.sql("update or insert into PERIODO_AQ_FERIAS_COLAB (ID_PERIODO_AQ_FERIAS_COLAB, ID_COLABORADOR, DATA_INICIAL, DATA_FINAL) values (8400001, 8400006, '2026-01-01', '2026-12-31')");
		Rh.sql("update or insert into AFASTAMENTO_COLABORADOR (ID_AFASTAMENTO_COLABORADOR, DATA_AFASTAMENTO, DATA_RETORNO, ID_COLABORADOR, ID_AFASTAMENTO_SEFIP) values (8400002, '2025-11-01', '2027-01-15', 8400006, 500001)");
		// off from before the period to after it: the whole year, so the period starts again on the return
		assertEquals(d("15/01/2027").getTime(), (long) call(ServiceAfastamentoColaborador.class, "verificarAfastamentoPeriodoAquisitivo",
				r -> ((PeriodoAqFeriasColab) r).getDataInicial().getTime(), "periodoAquisitivo", e(PeriodoAqFeriasColab.class, 8400001)));
	}

	/**
	 * Reads the stored leave-day count of a movement inside its own session; the id is
	 * concatenated into the HQL as a long.
	 */
	private static int diasAfastamentos(long movimento) throws Exception {
		return Rh.inSession(() -> ((Number) selverio.database.mentor.CoreBdUtil.getInstance().getSession()
				.createQuery("select m.diasAfastamentos from MovimentoFolha m where m.identificador = " + movimento).uniqueResult()).intValue());
	}

	@Test
	public void terminationForecastWithNoticeWorkedAndIndemnified() throws Exception {
		// The same forecast with notice type 0 and 1; only the indemnified run pays notice, 5280
		// for employee 500001.
		double[] trabalhado = forecast((short) 0);
		double[] indenizado = forecast((short) 1);
		assertEquals(0D, trabalhado[0], 0.001);
		assertEquals(5280D, indenizado[0], 0.001);
		// The indemnified total must equal the worked total plus 5280 plus element 2, so notice
		// and indemnified vacation and thirteenth make up the whole difference.
		assertEquals(trabalhado[1] + 5280D + indenizado[2], indenizado[1], 0.01);
	}

	/**
	 * Forecast for company 500001 with cost centre 0L and FGTS flag 1; the list is reduced to
	 * employee 500001's notice, grand total and indemnified vacation plus thirteenth, or null if
	 * that employee is absent.
	 */
	private double[] forecast(short tipoAviso) throws Exception {
		return call(CoreServicePrevisaoRecisao.class, "findColaboradorPrevisaoRecisao", r -> {
			for (Object o : (List) r) {
				ItemPrevisaoRecisao i = (ItemPrevisaoRecisao) o;
				if (i.getColaborador().getIdentificador() == 500001L) {
					return new double[] { i.getVlrAvisoIndenizado(), i.getVlrTotalGeral(), i.getVlrFeriasIndenizadas() + i.getVlrDecimoTerceiroIndenizado() };
				}
			}
			return null;
		}, "dataDesligamento", d("31/03/2026"), "centroCusto", 0L, "empresa", e(Empresa.class, 500001), "calculoFgts", (short) 1, "tipoAviso", tipoAviso);
	}

	@Test
	public void terminationTypesAndPayrollOfTheDismissalMonth() throws Exception {
		// The company's termination types are reduced to their ids through FolhaPagamentoTest.ids.
		assertEquals("[500001, 500002]", FolhaPagamentoTest.ids(call(ServiceCadastroRescisao.class, "findTipoRescisaoPorEmpresa", "empresa", e(Empresa.class, 500001))).toString());
		try {
			// A dismissal date inside a month that already has payroll must throw; String.valueOf
			// keeps a null message from breaking the check.
			call(ServiceCadastroRescisao.class, "verificarExistenciaFolhaPagamento", "colaborador", e(Colaborador.class, 500001), "dataAfastamento", d("15/01/2026"));
			org.junit.Assert.fail();
		} catch (Exception ex) {
			assertEquals(true, String.valueOf(ex.getMessage()).contains("Existe uma Folha de Pagamento"));
		}
	}

	@Test
	public void bargainingProvisionPerEmployeeAndMonth() throws Exception {
		// The provision items are reduced to employee 500001's totals, one entry per item, three
		// in all.
		List<Double> totais = call(ServiceProvisaoDissidioColetivo.class, "createItensProvisoes", r -> {
			List<Double> l = new java.util.ArrayList<Double>();
			for (Object o : (List) r) {
				ItemProvisaoDissidio i = (ItemProvisaoDissidio) o;
				if (i.getColaborador().getIdentificador() == 500001L) {
					l.add(i.getTotalProvisao());
				}
			}
			return l;
		}, "vo", e(ProvisaoDissidioColetivo.class, 500001));
		// Compared through the list's text, so each total must print exactly as 224.07, not merely
		// come close.
		assertEquals("[224.07, 224.07, 224.07]", totais.toString());
	}

	@Test
	public void monthlyCostAndItsListing() throws Exception {
		// Employee cost for February reduced to the first item's total, expected as 4465.56 +
		// 366.67 + 275 = 5107.23.
		double total = call(ServiceApuracaoProvisaoCusto.class, "apuracaoCustoPorColaborador", r -> ((ItemCustoMensalColaborador) ((List) r).get(0)).getTotalCustoColaborador(),
				"dataInicial", d("01/02/2026"), "dataFinal", d("28/02/2026"), "empresa", e(Empresa.class, 500001), "empresaRh", e(EmpresaRh.class, 500001));
		assertEquals(4465.56 + 366.67 + 275, total, 0.001);
		// An empty PARAMETROS map is enough to fill the report; only the element count of its
		// first page is checked.
		int linhas = call(ServiceApuracaoCustoMensal.class, "imprimirCustoMensal", r -> ((JasperPrint) r).getPages().get(0).getElements().size(),
				"custoMensal", e(ApuracaoCustoProvisao.class, 500001), "PARAMETROS", new HashMap());
		assertEquals(true, linhas > 14);
	}

	@Test
	public void vacationForecastWithItsCharges() throws Exception {
		// Vacation forecast with cost-centre filtering, tax relief and tax discarding all set to
		// 0, reduced to employee 500001's four amounts, or null if absent.
		double[] v = call(selverio.service.impl.rh.previsaofinanceira.ServicePrevisaoFinanceiraFerias.class, "gerarPrevisaoFerias", r -> {
			for (Object o : (List) r) {
				selverio.model.vo.ItemPrevisaoFinanceiraFerias i = (selverio.model.vo.ItemPrevisaoFinanceiraFerias) o;
				if (i.getColaborador().getIdentificador() == 500001L) {
					return new double[] { i.getVlrFerias(), i.getVlrFerias13(), i.getVlrInssEmpresa(), i.getVlrFgts() };
				}
			}
			return null;
		}, "dataInicio", d("01/04/2026"), "tipoFerias", e(selverio.model.vo.TipoFerias.class, 500001), "filtrarCC", (short) 0, "impostoDesonerado", (short) 0,
				"descartarImpostos", (short) 0, "empresaRh", e(EmpresaRh.class, 500001));
		// 3300 is the salary and 1100 a third of it; the charges match 20% and 8% of their sum,
		// 4400 × 0.2 = 880 and 4400 × 0.08 = 352.
		assertEquals("[3300.0, 1100.0, 880.0, 352.0]", java.util.Arrays.toString(v));
	}
}
