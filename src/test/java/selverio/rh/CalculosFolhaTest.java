package selverio.rh;

import static org.junit.Assert.assertEquals;
import static selverio.rh.Rh.d;

import java.util.Arrays;
import java.util.HashMap;

import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Colaborador;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.ItemProvisaoDec;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.PeriodoAqFeriasColab;
import selverio.model.vo.Recisao;
import selverio.service.impl.rh.calculofolha.UtilCalculoFolhaPagamento;
import selverio.service.impl.rh.ferias.UtilityPeriodoAquisitivoColaborador;
import selverio.service.impl.rh.homolognet.UtilDadosHomolognet;
import selverio.service.impl.rh.importacaoexcel.UtilImportacaoExcelMultiplosEventos;
import selverio.service.impl.rh.provisoes.UtilCalculoProvisaoDecimoTerceiro;

/**
 * Payroll calculations that no service exposes, run in a session
 * as a service would run them: ANA (500001) earns 3000 from 2020 and 3300 from 01/05/2025.
 */
public class CalculosFolhaTest {

	/**
	 * Boots once per class. Every test below relies on the booted database.
	 */
	@BeforeClass
	public static void boot() throws Exception {
		Rh.boot();
	}

	/**
	 * Called only inside the session lambdas below, where CoreBdUtil has a session open.
	 */
	private static Session s() {
		return CoreBdUtil.getInstance().getSession();
	}

	@Test
	public void nominalSalaryInForceAtTheDate() throws Exception {
		// On 31/03/2026 the raise of 01/05/2025 is in force (3300). On 31/03/2025 it is not yet
		// (3000).
		assertEquals(3300D, Rh.inSession(() -> new UtilCalculoFolhaPagamento().findSalarioNominal((Colaborador) s().get(Colaborador.class, 500001L), d("31/03/2026"))), 0.001);
		assertEquals(3000D, Rh.inSession(() -> new UtilCalculoFolhaPagamento().findSalarioNominal((Colaborador) s().get(Colaborador.class, 500001L), d("31/03/2025"))), 0.001);
	}

	/** ANA's salary item takes the value; event 5001, which she lacks, comes as a new variable event, saved with the movement (rolled back). */
	@Test
	public void importedEventValueReplacesTheItemsValueAndAddsANewEvent() throws Exception {
		Object itens = selverio.TestDatabase.session(false, () -> {
			MovimentoFolha mov = (MovimentoFolha) s().get(MovimentoFolha.class, 500001L);
			HashMap h = new HashMap();
			h.put("CODIGO_EVENTO", 500001L);
			h.put("TIPO", (short) 2);
			h.put("VALOR_REFERENCIA", 3500D);
			HashMap novo = new HashMap();
			novo.put("CODIGO_EVENTO", 5001L);
			novo.put("TIPO", (short) 1);
			novo.put("VALOR_REFERENCIA", 6.5D);
			new UtilImportacaoExcelMultiplosEventos().criarLancamentosImportados(mov, Arrays.asList(h, novo), (EmpresaRh) s().get(EmpresaRh.class, 500001L));
			selverio.dao.CoreDAOFactory.getInstance().getDAOMovimentoFolha().saveOrUpdate(mov);
			String l = "";
			for (Object o : s().createQuery("select i.valor, i.referencia, i.eventoColaborador.tipoCalculoEvento.identificador, i.eventoColaborador.tipoOcorrencia"
					+ " from ItemMovimentoFolha i where i.movimentoFolha.identificador = 500001 order by i.valor desc").list()) {
				l += Arrays.toString((Object[]) o);
			}
			return l;
		});
		// Ordered by value descending. First comes ANA's salary item: value 3500, reference 30,
		// event 500001, occurrence 0. Then the new item: value 0, reference 6.5, type 550001,
		// occurrence 2.
		assertEquals("[3500.0, 30.0, 500001, 0][0.0, 6.5, 550001, 2]", itens);
	}

	@Test
	public void openAcquisitionPeriodIsTheLatest() throws Exception {
		long id = Rh.inSession(() -> ((PeriodoAqFeriasColab) new UtilityPeriodoAquisitivoColaborador()
				.findDataFinalPeriodoAquisitivoAbertoColaborador((Colaborador) s().get(Colaborador.class, 550001L)).get("resul")).getIdentificador());
		assertEquals(550001L, id);
	}

	@Test
	public void openAcquisitionPeriodWithoutVacationTakesNoDays() throws Exception {
		// Employee 920001 has one open acquisition period and no vacation.
		Rh.sql("update or insert into COLABORADOR (ID_COLABORADOR, ID_EMPRESA, ID_TIPO_COLABORADOR, ATIVO, DATA_ADMISSAO) values (920001, 500061, 500001, 0, '2025-01-02')");
		Rh.sql("update or insert into PERIODO_AQ_FERIAS_COLAB (ID_PERIODO_AQ_FERIAS_COLAB, ID_COLABORADOR, DATA_INICIAL, DATA_FINAL, FECHADO) values (920001, 920001, '2025-01-02', '2026-01-01', 0)");
		HashMap h = Rh.inSession(() -> new UtilityPeriodoAquisitivoColaborador().findDataFinalPeriodoAquisitivoAbertoColaborador((Colaborador) s().get(Colaborador.class, 920001L)));
		// assertEquals(Object, Object) compares with Integer 0, so a Long zero in diasGozados
		// would fail.
		assertEquals(0, h.get("diasGozados"));
	}

	@Test
	public void homolognetFormulaOverTheSalary() throws Exception {
		Recisao r = new Recisao();
		r.setMaiorSalario(3000D);
		// @salario@ takes the highest salary: 3000 * 2 + 10 = 6010.
		assertEquals(6010D, UtilDadosHomolognet.findValorFormula(r, "@salario@ * 2 + 10"), 0.001);
	}

	@Test
	public void thirteenthProvisionOfTheMonthsWorked() throws Exception {
		ItemProvisaoDec item = Rh.inSession(() -> new UtilCalculoProvisaoDecimoTerceiro().calcularProvisaoDecimoTerceiro((Colaborador) s().get(Colaborador.class, 500001L),
				d("01/03/2026"), d("31/03/2026"), (EmpresaRh) s().get(EmpresaRh.class, 500001L), 0D));
		// Up to March 2026, January to March give 3 avos on the 3300 salary.
		assertEquals(3D, item.getAvos(), 0.001);
		assertEquals(3300D, item.getSalarioBase(), 0.001);
	}

	/** A ten-day leave inside February takes no month off the 13th provision up to March. */
	@Test
	public void shortLeaveWithinAMonthKeepsThe13thMonths() throws Exception {
		Rh.sql("update or insert into COLABORADOR (ID_COLABORADOR, ID_EMPRESA, ID_TIPO_COLABORADOR, ATIVO, DATA_ADMISSAO) values (920003, 500061, 500001, 0, '2020-01-01')");
		// The leave from 02/02 to 11/02 covers 10 days inside one month.
		Rh.sql("update or insert into AFASTAMENTO_COLABORADOR (ID_AFASTAMENTO_COLABORADOR, DATA_AFASTAMENTO, DATA_RETORNO, ID_COLABORADOR, ID_AFASTAMENTO_SEFIP, RECOLHER_FGTS) values (920003, '2026-02-02', '2026-02-11', 920003, 500001, 0)");
		assertEquals(3D, Rh.inSession(() -> new UtilCalculoProvisaoDecimoTerceiro().getNrAvosDec((Colaborador) s().get(Colaborador.class, 920003L), d("31/03/2026"))), 0.001);
	}
}
