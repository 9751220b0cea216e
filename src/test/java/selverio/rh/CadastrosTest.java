/*
 * Calls the registration and lookup services of the HR module by class and method name, with
 * name/value argument pairs, and asserts their results against the rows of company 550001. Where a
 * lambda is given, it reads plain values (identifiers, amounts, title types) off the object it
 * receives, so the assertions compare numbers and strings instead of entities. Several tests first
 * add rows of their own with UPDATE OR INSERT statements, so a rerun updates the same keys instead
 * of failing on a duplicate. Two tests delete their added rows in a finally block, so the deletion
 * runs even when an assertion fails. boot runs once before any test of the class.
 */
package selverio.rh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static selverio.rh.FolhaPagamentoTest.ids;
import static selverio.rh.Rh.call;
import static selverio.rh.Rh.d;
import static selverio.rh.Rh.e;

import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.vo.AdvertenciaColaborador;
import selverio.model.vo.CarteiraCobranca;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.Funcao;
import selverio.model.vo.ItemOutrosTitulosFolha;
import selverio.model.vo.MovimentoColaboradorCentroCusto;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.Sindicato;
import selverio.model.vo.TipoCalculo;
import selverio.model.vo.TipoCalculoEvento;
import selverio.model.vo.TipoColaborador;
import selverio.model.vo.TipoDoc;
import selverio.service.impl.buscacurriculo.ServiceBuscaCurriculo;
import selverio.service.impl.movimentocolaboradorcc.ServiceMovimentoColaboradorCentroCusto;
import selverio.service.impl.parametrizacaofinanceirafolha.ServiceParametrizacaoFinanceiraFolha;
import selverio.service.impl.rh.atestado.ServiceLancamentoAtestado;
import selverio.service.impl.rh.colaborador.ServiceAdvertenciaColaborador;
import selverio.service.impl.rh.convencaocoletiva.ServiceConvencaoColetiva;
import selverio.service.impl.rh.geracaoarquivos.gps.ServiceGeracaoArquivoGps;
import selverio.service.impl.rh.integracao.ServiceGeracaoOutrosTitulosFolha;
import selverio.service.impl.rh.rateiovaloresdirf.CoreServiceRateioValoresDirf;

/**
 * Lookups and registrations of company 550001: MARIA 550001,
 * ANA 550002, JOAO 550003; December 2026 payroll with alimony (event 550002) and health plan
 * (event 550003, a guide event) items.
 */
public class CadastrosTest {

	@BeforeClass
	public static void boot() throws Exception {
		Rh.boot();
	}

	@Test
	public void lastGpsFileOfTheCompany() throws Exception {
		// The lambda reduces the returned GeracaoArquivoGps to its identifier, so the company's
		// last GPS file is compared as the number 550003.
		assertEquals(550003L, (long) call(ServiceGeracaoArquivoGps.class, "findLastFileGps", r -> ((selverio.model.vo.GeracaoArquivoGps) r).getIdentificador(), "empresa",
				e(Empresa.class, 550001)));
	}

	@Test
	public void alimonyApportionedWithTheYearsBeneficiaries() throws Exception {
		// Alimony event 550002 is apportioned for the period and payroll type 550001; each
		// returned map carries VALOR and BENEFICIARIOS, and only the first one is checked: 500 in
		// total, shared by one beneficiary.
		List<HashMap> l = call(CoreServiceRateioValoresDirf.class, "ratearValoresPensaoPorEvento", "tpPensao", e(TipoCalculoEvento.class, 550002), "periodo", d("31/12/2026"),
				"tipoFolha", e(TipoCalculo.class, 550001));
		assertEquals(500D, (Double) l.get(0).get("VALOR"), 0.001);
		assertEquals(1, ((List) l.get(0).get("BENEFICIARIOS")).size());
	}

	@Test
	public void guideEventsBecomeOneTitlePerEvent() throws Exception {
		// Each ItemOutrosTitulosFolha becomes a pair of its title's value and due date; with event
		// 550003 as the only guide event, exactly one title of 430 is expected.
		List<Object[]> titulos = call(ServiceGeracaoOutrosTitulosFolha.class, "findValoresGuiasEventos", r -> {
			List<Object[]> l = new java.util.ArrayList<Object[]>();
			for (Object o : (List) r) {
				ItemOutrosTitulosFolha i = (ItemOutrosTitulosFolha) o;
				l.add(new Object[] { i.getTitulo().getValor(), i.getTitulo().getDataVencimento() });
			}
			return l;
		}, "dataPagamento", d("20/12/2026"), "tipoDoc", e(TipoDoc.class, 550001), "carteira", e(CarteiraCobranca.class, 550001), "empresa", e(Empresa.class, 550001),
				"empresaContabilidade", e(EmpresaContabilidade.class, 550001));
		assertEquals(1, titulos.size());
		assertEquals(430D, (Double) titulos.get(0)[0], 0.001);
	}

	@Test
	public void financialParametrizationMatchingTheThreeFilters() throws Exception {
		// The lookup must match on all three filters at once (cost centre, employee type and
		// payroll type) to return parametrization 550001.
		assertEquals(550001L, (long) call(ServiceParametrizacaoFinanceiraFolha.class, "findParametrizacaoFinancFolha",
				r -> ((selverio.model.vo.ParametrizacaoFinanceiraFolha) r).getIdentificador(), "centroCusto", e(CentroCusto.class, 550001), "tipoColaborador",
				e(TipoColaborador.class, 550001), "tipoFolha", e(TipoCalculo.class, 550001)));
	}

	@Test
	public void sickNotesOfTheMovementCountedByDay() throws Exception {
		// a note of MARIA wholly before the February period (the hour note 550003 of 17/02 is in it)
		Rh.sql("update or insert into LANCAMENTO_ATESTADO (ID_LANCAMENTO_ATESTADO, ID_COLABORADOR, INICIO_ATESTADO, FIM_ATESTADO, INTEGRADO_FOLHA, REFERENCIA_ATESTADO, DIAS_HORAS_ATESTADO) values (559100, 550001, '2026-01-10 00:00:00', '2026-01-12 00:00:00', 0, 0, 3.0) matching (ID_LANCAMENTO_ATESTADO)");
		// The day and hour event arguments are both 550001; on movement 550003 the expected totals
		// are 5 calendar days, 4 working days and 2.5 hours.
		HashMap h = call(ServiceLancamentoAtestado.class, "findBuscarLancamentoAtestado", "movimentoFolha", e(MovimentoFolha.class, 550003), "atestadoDia",
				e(TipoCalculoEvento.class, 550001), "atestadoHora", e(TipoCalculoEvento.class, 550001));
		assertEquals(5D, (Double) h.get("TOTAL_DIA_ATESTADO"), 0.001);
		assertEquals(4D, (Double) h.get("UTEIS_DIA"), 0.001);
		assertEquals(2.5D, (Double) h.get("TOTAL_HORAS_ATESTADO"), 0.001);
	}

	@Test
	public void sickNotesCrossingThePeriodLimits() throws Exception {
		// MARIA's notes above plus a day note over the whole February and an hour note from its last day into March
		Rh.sql("update or insert into LANCAMENTO_ATESTADO (ID_LANCAMENTO_ATESTADO, ID_COLABORADOR, INICIO_ATESTADO, FIM_ATESTADO, INTEGRADO_FOLHA, REFERENCIA_ATESTADO, DIAS_HORAS_ATESTADO) values (910001, 550001, '2026-01-20 00:00:00', '2026-03-10 00:00:00', 0, 0, 50.0) matching (ID_LANCAMENTO_ATESTADO)");
		Rh.sql("update or insert into LANCAMENTO_ATESTADO (ID_LANCAMENTO_ATESTADO, ID_COLABORADOR, INICIO_ATESTADO, FIM_ATESTADO, INTEGRADO_FOLHA, REFERENCIA_ATESTADO, DIAS_HORAS_ATESTADO) values (910002, 550001, '2026-02-28 22:00:00', '2026-03-01 02:00:00', 0, 1, 4.0) matching (ID_LANCAMENTO_ATESTADO)");
		try {
			HashMap h = call(ServiceLancamentoAtestado.class, "findBuscarLancamentoAtestado", "movimentoFolha", e(MovimentoFolha.class, 550003), "atestadoDia",
					e(TipoCalculoEvento.class, 550001), "atestadoHora", e(TipoCalculoEvento.class, 550001));
			// The note running from January into March is counted only for the 28 days it covers
			// inside February, not its stored 50, while the hour note crossing into March adds all
			// of its 4 hours.
			assertEquals(5D + 28, (Double) h.get("TOTAL_DIA_ATESTADO"), 0.001);
			assertEquals(2.5D + 4, (Double) h.get("TOTAL_HORAS_ATESTADO"), 0.001);
		} finally {
			// Removing both notes here keeps them out of the other test on the same movement,
			// whose totals would otherwise grow.
			Rh.sql("delete from LANCAMENTO_ATESTADO where ID_LANCAMENTO_ATESTADO in (910001, 910002)");
		}
	}

	@Test
	public void warningsNumberedAndLimited() throws Exception {
		// Employee 550002 already has 4 earlier warnings.
		assertEquals(4, ((Number) call(ServiceAdvertenciaColaborador.class, "findAdvertenciasAnteriores", "colaborador", e(Colaborador.class, 550002))).intValue());
		try {
			// With duracao 6 and qtdade 3 on warning 550003 the limit check must throw; fail()
			// raises an AssertionError, which is an Error and not an Exception, so the catch below
			// does not swallow it.
			call(ServiceAdvertenciaColaborador.class, "validarQuantidadeAdvertencias", "advertencia", e(AdvertenciaColaborador.class, 550003), "duracao", (short) 6, "qtdade",
					(short) 3);
			org.junit.Assert.fail();
		} catch (Exception ex) {
			// String.valueOf turns a null message into the text null, so an exception without a
			// message fails the contains check instead of raising a NullPointerException.
			assertTrue(String.valueOf(ex.getMessage()).contains("Atingido"));
		}
	}

	@Test
	public void costCentreMovementsOfTheEmployee() throws Exception {
		// contains only asks that movement 550001 be among the employee's movements of the year,
		// whatever else comes back.
		assertEquals(true, ids(call(ServiceMovimentoColaboradorCentroCusto.class, "findMovimentosPorColaborador", "colaborador", e(Colaborador.class, 550003), "dataInicial",
				d("01/01/2026"), "dataFinal", d("31/12/2026"))).contains(550001L));
		// a movement saved again (an edit) is not held against its own start
		Rh.sql("update or insert into COLABORADOR (ID_COLABORADOR, ID_EMPRESA) values (7500001, 550001) matching (ID_COLABORADOR)");
		Rh.sql("update or insert into MOVIMENTO_COLABORADOR_CENTRO_CU (ID_MOVIMENTO_COLABORADOR_CENTRO, ID_COLABORADOR, DATA_INICIO) values (7500001, 7500001, '2026-03-01') matching (ID_MOVIMENTO_COLABORADOR_CENTRO)");
		// The movement's start is already stored, so this save passes only if the service does not
		// treat the movement as overlapping itself; the test has no assertion, and any exception
		// from the save is the failure.
		call(ServiceMovimentoColaboradorCentroCusto.class, "salvarMovimentoColaboradorCC", "vo", e(MovimentoColaboradorCentroCusto.class, 7500001));
	}

	@Test
	public void latestAgreementOfTheUnionAndCvsOfTheFunction() throws Exception {
		// Of the union's agreements, 550002 is expected as the latest one at the given date.
		assertEquals(550002L, (long) call(ServiceConvencaoColetiva.class, "findLastConvencaoPorSindicato",
				r -> ((selverio.model.vo.CadastroConvencaoColetiva) r).getIdentificador(), "sindicato", e(Sindicato.class, 550001), "data", d("01/12/2026")));
		// Both CVs of function 550001 come back; ids sorts them, so the expected text does not
		// depend on the order of the query.
		assertEquals("[550001, 550002]", ids(call(ServiceBuscaCurriculo.class, "buscaCurriculoPorFuncao", "funcao", e(Funcao.class, 550001))).toString());
	}

	@Test
	public void migrationSavesTheEmployeeAndHisSalary() throws Exception {
		// The migration input is one row of column names to text values; even numbers such as
		// NUMERO and VALOR_SALARIO are given as strings.
		java.util.TreeMap row = new java.util.TreeMap();
		String[] kv = { "CPF", "555.000.001-55", "NOME", "PAULO MIGRADO", "NUMERO", "30", "DATA_NASCIMENTO", "01/02/1990", "EMISSAO_RG", "01/02/2010", "UF_RG", "zz",
				"NR_REGISTRO", "J107", "ID_CENTRO_CUSTO", "550001", "TIPO_COLABORADOR", "550001", "RACA_COR", "55", "SEXO", "2", "NACIONALIDADE", "550001",
				"GRAU_INSTRUCAO", "550001", "COD_ESTADO_CIVIL", "550001", "DATA_EMISSAO_CTPS", "01/02/2010", "DATA_ADMISSAO", "01/03/2026", "ID_FUNCAO", "550002",
				"ID_HORARIO_TRABALHO", "550001", "TIPO_SALARIO", "550001", "CNPJ_SINDICATO", "55.500.000/0001-55", "CARGA_HORARIA", "220", "VALOR_SALARIO", "2500" };
		// kv alternates key and value, so it must have an even length; an odd one would raise
		// ArrayIndexOutOfBoundsException at kv[i + 1].
		for (int i = 0; i < kv.length; i += 2) {
			row.put(kv[i], kv[i + 1]);
		}
		// The rows go in as a list under objects, and the target company as an EmpresaRh.
		call(selverio.service.impl.colaborador.migracao.ServiceMigracaoColaborador.class, "createColaboradorMigrados", "objects", java.util.Arrays.asList(row), "empresa",
				e(selverio.model.vo.EmpresaRh.class, 550001));
		// Ordering by identifier descending and keeping one result checks only the newest employee
		// with register J107, so uniqueResult sees at most one row even when several employees
		// carry that register.
		Object[] c = Rh.inSession(() -> (Object[]) selverio.database.mentor.CoreBdUtil.getInstance().getSession().createQuery(
				"select c.pessoa.identificador, c.sindicato.identificador, s.valorSalario from ColaboradorSalario s inner join s.colaborador c where c.numeroRegistro = 'J107' order by c.identificador desc")
				.setMaxResults(1).uniqueResult());
		// Expects person 550020, union 550001 although the row names the union only by its CNPJ,
		// and the salary 2500 taken from the VALOR_SALARIO text.
		assertEquals(550020L, c[0]);
		assertEquals(550001L, c[1]);
		assertEquals(2500D, (Double) c[2], 0.001);
	}

	@Test
	public void holidayPaidByRemittanceGetsOnlyItsIrrfTitle() throws Exception {
		// The remittance item ties holiday record 550001 to a payroll remittance before the titles
		// are built.
		Rh.sql("update or insert into ITEM_REMESSA_FOLHA_CNAB (ID_ITEM_REMESSA_FOLHA_CNAB, ID_FERIAS_COLABORADOR) values (920001, 550001)");
		try {
			// Only the title type of each item is collected; a single type 3 is expected.
			List tipos = call(ServiceGeracaoOutrosTitulosFolha.class, "findFeriasPorDataPagamento", r -> {
				List l = new java.util.ArrayList();
				for (Object o : (List) r) {
					l.add(((ItemOutrosTitulosFolha) o).getTipoTitulo());
				}
				return l;
			}, "dataPagamento", d("20/02/2026"), "tipoDoc", e(TipoDoc.class, 550001), "carteira", e(CarteiraCobranca.class, 550001), "tipoCalculo", e(TipoCalculo.class, 550001),
					"empresa", e(Empresa.class, 550001), "empresaContabilidade", e(EmpresaContabilidade.class, 550001));
			assertEquals("[3]", tipos.toString());
		} finally {
			// Removing the item restores the holiday without a remittance for every other test.
			Rh.sql("delete from ITEM_REMESSA_FOLHA_CNAB where ID_ITEM_REMESSA_FOLHA_CNAB = 920001");
		}
	}

	@Test
	public void workScheduleTimesKeepTheirHourAndMinute() throws Exception {
		// Employee 9400001 gets a row holding only its update date before it is loaded by key.
		Rh.sql("update or insert into COLABORADOR (ID_COLABORADOR, DATA_ATUALIZACAO) values (9400001, '2026-01-01 00:00:00') matching (ID_COLABORADOR)");
		// Parsing with HH:mm sets only hour and minute on the epoch day in the default time zone,
		// and formatting back with the same pattern reads only those fields, so the stored date
		// part does not affect the comparison.
		java.text.SimpleDateFormat hora = new java.text.SimpleDateFormat("HH:mm");
		// The six times are set in one inSession call and read in another; no save call is made,
		// so the test needs the change to the loaded entity alone to reach the second read.
		Rh.inSession(() -> {
			Colaborador c = (Colaborador) selverio.database.mentor.CoreBdUtil.getInstance().getSession().get(Colaborador.class, 9400001L);
			c.setEntrada(hora.parse("08:30"));
			c.setInicioIntervalo(hora.parse("12:00"));
			c.setFinalIntervalo(hora.parse("13:15"));
			c.setSaida(hora.parse("17:45"));
			c.setEntrada2(hora.parse("09:10"));
			c.setSaida2(hora.parse("18:20"));
			return null;
		});
		String horarios = Rh.inSession(() -> {
			Colaborador c = (Colaborador) selverio.database.mentor.CoreBdUtil.getInstance().getSession().get(Colaborador.class, 9400001L);
			return hora.format(c.getEntrada()) + " " + hora.format(c.getInicioIntervalo()) + " " + hora.format(c.getFinalIntervalo()) + " " + hora.format(c.getSaida()) + " "
					+ hora.format(c.getEntrada2()) + " " + hora.format(c.getSaida2());
		});
		// Entry, interval start, interval end, exit, second entry and second exit, in the order
		// they were set.
		assertEquals("08:30 12:00 13:15 17:45 09:10 18:20", horarios);
	}
}
