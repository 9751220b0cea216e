/*
 * Runs HR listings, reports and indicators, mostly through listagem, and asserts that the string
 * made from each result holds pipe-separated fragments or labelled values for the expected
 * employees and amounts. Most tests read the rows of company 550001; others first create small
 * companies of their own (8400001, 8400002, 8400006, 910002, 7500001 and 7500002) with UPDATE OR
 * INSERT statements, which a rerun updates instead of duplicating. Those tests check that a
 * listing keeps to the requested company, groups an employee by payment type, or adds amounts from
 * separate records. Each assertion passes the text as its message, so a failure prints the whole
 * listing.
 */
package selverio.rh;

import static org.junit.Assert.assertTrue;
import static selverio.rh.Rh.d;
import static selverio.rh.Rh.e;
import static selverio.rh.Rh.texto;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.vo.Ano13oSalario;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.ExamePeriodo;
import selverio.model.vo.Funcao;
import selverio.model.vo.Recisao;
import selverio.model.vo.TipoCalculo;
import selverio.service.impl.controleequipamento.ServiceControleEntregaEquipamento;
import selverio.service.impl.listagembasecalculo.ServiceListagemBaseCalculo;
import selverio.service.impl.listagemfuncoesequipamentos.ServiceListagemFuncoesEquipamentos;
import selverio.service.impl.listagensrh.ServiceListagensRH;
import selverio.service.impl.rh.indicadoresrh.ServiceIndicadoresRh;

/**
 * HR listings, each filled from the rows of company 550001:
 * MARIA, ANA and JOAO (dismissed 15/02/2026), their 2026 payrolls, exams and equipment.
 */
public class ListagensTest {

	/**
	 * Runs once before the first test of the class.
	 */
	@BeforeClass
	public static void boot() throws Exception {
		Rh.boot();
	}

	/**
	 * Passes the service, the method and the name/value pairs on unchanged, with texto as the
	 * mapping of the result, so every listing is checked as one string.
	 */
	private static String listagem(Class service, String method, Object... args) throws Exception {
		return Rh.call(service, method, r -> texto(r), args);
	}

	@Test
	public void netPayByBank() throws Exception {
		// February, every bank from 0 to 999 and filtrarConta false; the employee is expected with
		// net pay 2100.0.
		String t = listagem(ServiceListagensRH.class, "gerarListagemValoresLiquidosPorBanco", "periodoInicial", d("01/02/2026"), "periodoFinal", d("28/02/2026"),
				"filtrarConta", false, "bancoInicial", 0L, "bancoFinal", 999L, "tipoCalculo", e(TipoCalculo.class, 550001), "params", new HashMap(), "idEmpresa", 550001L);
		assertTrue(t, t.contains("MARIA SILVA|2100.0"));
	}

	@Test
	public void netPayByBankListsAChequePaidEmployeeApartFromHisBank() throws Exception {
		// company 8400001: PAULO has a salary account at bank 341 but is paid by cheque (payment type 0)
		for (String s : new String[] { "update or insert into PESSOA (ID_PESSOA, ATIVO, NOME, TIPO_PESSOA) values (8400001, 1, 'EMPRESA G4 CHEQUE', 1)",
				"update or insert into EMPRESA (ID_EMP, ID_PESSOA) values (8400001, 8400001)",
				"update or insert into PESSOA (ID_PESSOA, ATIVO, NOME, TIPO_PESSOA) values (8400002, 1, 'PAULO CHEQUE G4', 0)",
				"update or insert into COLABORADOR (ID_COLABORADOR, ID_PESSOA, ID_EMPRESA, ATIVO, NUMERO_REGISTRO, DATA_ADMISSAO, TIPO_PAGAMENTO) values (8400001, 8400002, 8400001, 1, '8400001', '2025-01-02', 0)",
				"update or insert into INSTITUICAO_VALORES (ID_INSTITUICAO_VALORES, NR_BANCO, NOME_BANCO) values (8400001, '341', 'BANCO G4')",
				"update or insert into CONTA_SALARIO_COLABORADOR (ID_CONTA_SALARIO_COLABORADOR, ID_PESSOA, ID_INSTITUICAO_VALOR, ATIVO, AGENCIA, CONTA_CORRENTE) values (8400001, 8400002, 8400001, 1, '1', '2')",
				"update or insert into ABERTURA_PERIODO (ID_ABERTURA_PERIODO, ID_EMPRESA, ID_TIPO_CALCULO, DATA_INICIO, DATA_FINAL, DATA_PAGAMENTO, PERIODO_APURACAO) values (8400001, 8400001, 550001, '2026-02-01', '2026-02-28', '2026-03-05', '2026-02-01')",
				"update or insert into MOVIMENTO_FOLHA (ID_MOVIMENTO_FOLHA, ID_ABERTURA_PERIODO, ID_COLABORADOR, ID_EMPRESA, VR_SALARIO_LIQUIDO) values (8400001, 8400001, 8400001, 8400001, 1500)" }) {
			// The statements run in array order, so each person row exists before the company,
			// employee or account row that refers to it.
			Rh.sql(s);
		}
		// Bank 341 lies inside the 0 to 999 range, so leaving the employee out of that bank can
		// only follow from the payment type.
		String t = listagem(ServiceListagensRH.class, "gerarListagemValoresLiquidosPorBanco", "periodoInicial", d("01/02/2026"), "periodoFinal", d("28/02/2026"),
				"filtrarConta", false, "bancoInicial", 0L, "bancoFinal", 999L, "tipoCalculo", e(TipoCalculo.class, 550001), "params", new HashMap(), "idEmpresa", 8400001L);
		// The employee must appear under group 000 for those not paid through a bank, with net
		// 1500.0, and the bank's name must not appear anywhere.
		assertTrue(t, t.contains("000|Colaboradores nao pagos em Banco|8400001|PAULO CHEQUE G4|1500.0") && !t.contains("BANCO G4"));
	}

	@Test
	public void netPayByBankOfVacationsAndTerminationsListsOnlyTheCompanysOwn() throws Exception {
		// company 8400006 has none; company 550001 has MARIA's vacation from 23/02 and JOAO's termination of 15/02/2026
		Rh.sql("update or insert into PESSOA (ID_PESSOA, ATIVO, NOME, TIPO_PESSOA) values (8400011, 1, 'EMPRESA G4 SEM FERIAS', 1)");
		Rh.sql("update or insert into EMPRESA (ID_EMP, ID_PESSOA) values (8400006, 8400011)");
		// A second payroll type, 8400001 with TIPO_FOLHA 3, is tried next to type 550002.
		Rh.sql("update or insert into TIPO_CALCULO (ID_TIPO_CALCULO, DESCRICAO, TIPO_FOLHA) values (8400001, 'RESCISAO G4', 3)");
		// For each type, the listing of the company without vacations or terminations must hold
		// neither of company 550001's employees.
		for (long tipoCalculo : new long[] { 550002, 8400001 }) {
			String t = listagem(ServiceListagensRH.class, "gerarListagemValoresLiquidosPorBanco", "periodoInicial", d("01/02/2026"), "periodoFinal", d("28/02/2026"),
					"filtrarConta", false, "bancoInicial", 0L, "bancoFinal", 999L, "tipoCalculo", e(TipoCalculo.class, tipoCalculo), "params", new HashMap(), "idEmpresa", 8400006L);
			assertTrue(t, !t.contains("MARIA SILVA") && !t.contains("JOAO PEREIRA"));
		}
		// Type 550002 for company 550001 does list the vacation with net 2500.0, so the empty
		// result above is not a listing that is always empty.
		String t = listagem(ServiceListagensRH.class, "gerarListagemValoresLiquidosPorBanco", "periodoInicial", d("01/02/2026"), "periodoFinal", d("28/02/2026"),
				"filtrarConta", false, "bancoInicial", 0L, "bancoFinal", 999L, "tipoCalculo", e(TipoCalculo.class, 550002), "params", new HashMap(), "idEmpresa", 550001L);
		assertTrue(t, t.contains("MARIA SILVA|2500.0"));
	}

	@Test
	public void timeClockControlOfTheDays() throws Exception {
		// The period goes in a map under DATA_INICIAL and DATA_FINAL, with folhaPorColaborador 1
		// and employee 500001.
		HashMap p = new HashMap();
		p.put("DATA_INICIAL", d("01/01/2026"));
		p.put("DATA_FINAL", d("31/01/2026"));
		// This service returns a list, and only its first element is turned into text.
		String t = Rh.call(ServiceListagensRH.class, "gerarListagemControlePonto", r -> texto(((java.util.List) r).get(0)), "params", p, "folhaPorColaborador", (short) 1,
				"idColaborador", 500001L);
		// Expects register 101 and a day's times 8.0, 12.0, 13.0 and 17.0 followed by 8.0.
		assertTrue(t, t.contains("101|ANA COLAB J067|") && t.contains("|8.0|12.0|13.0|17.0|8.0|"));
	}

	@Test
	public void periodicExamsAndRoutines() throws Exception {
		// Exam 550001 with ordenacao 0 must list both employees.
		String t = listagem(ServiceListagensRH.class, "impressaoControleExamePeriodico", "periodo", d("30/04/2026"), "exame", e(ExamePeriodo.class, 550001), "ordenacao", 0,
				"parametros", new HashMap());
		assertTrue(t, t.contains("MARIA SILVA") && t.contains("ANA SOUZA"));
		// Periodic routines over the year with filter 1, ordered by VENCIMENTO.
		t = listagem(ServiceListagensRH.class, "imprimirListagemRotinasPeriodicas", "dataInicio", d("01/01/2026"), "dataFinal", d("31/12/2026"), "filtro", 1, "ordenacao",
				"VENCIMENTO", "parametros", new HashMap());
		assertTrue(t, t.contains("ANA SOUZA"));
	}

	@Test
	public void unemploymentInsuranceForm() throws Exception {
		HashMap hash = new HashMap();
		hash.put("CNAE", "6201501");
		// The last three salaries are all 2800; the keys are passed exactly as the map holds them.
		for (String k : new String[] { "ultimaRemuneracao", "penultimaRemuneracao", "antiPenultimaRemuneraca" }) {
			hash.put(k, 2800D);
		}
		// The salary months go in as 1, 12 and 11.
		hash.put("mesUltima", 1);
		hash.put("mesPenultima", 12);
		hash.put("mesAntiPenultima", 11);
		// Termination 550001 supplies the rest of the form.
		String t = listagem(ServiceListagensRH.class, "imprimirRequerimentoSeguroDesemprego", "recisao", e(Recisao.class, 550001), "hash", hash);
		// The mother's name is expected letter by letter, three spaces between letters and wider
		// gaps between words.
		assertTrue(t, t.contains("NOMEMAE: M   A   E       D   O       J   O   A   O"));
	}

	@Test
	public void thirteenthAverages() throws Exception {
		// The thirteenth-salary averages of record 550001 must name the employee and hold a value
		// of 12.0.
		String t = listagem(ServiceListagensRH.class, "imprimirRelatorioMediaDecSalario", "ano13", e(Ano13oSalario.class, 550001), "params", new HashMap());
		assertTrue(t, t.contains("MARIA SILVA") && t.contains("12.0"));
	}

	@Test
	public void dirfCheckWithAndWithoutTerminationsAndByCode() throws Exception {
		// With mostrarRecisao 0 and 1 the employee must be listed both times; idColaborador 0 and
		// ordering by NOME apply to both runs.
		for (short mostrar = 0; mostrar < 2; mostrar++) {
			String t = listagem(ServiceListagensRH.class, "imprimirConferenciaFolhaDirf", "anoBase", 2026L, "empresa", e(Empresa.class, 550001), "empresaRh",
					e(EmpresaRh.class, 550001), "parametros", new HashMap(), "idColaborador", 0L, "ordenacao", "NOME", "mostrarRecisao", mostrar);
			assertTrue(t, t.contains("MARIA SILVA"));
		}
		// The listing by code must hold the code PSE next to the employee.
		String t = listagem(ServiceListagensRH.class, "conferenciaDirfSigla", "anoBase", 2026L, "empresa", e(Empresa.class, 550001), "empresaRh", e(EmpresaRh.class, 550001),
				"parametros", new HashMap());
		assertTrue(t, t.contains("PSE") && t.contains("MARIA SILVA"));
	}

	@Test
	public void dirfCheckAddsTheIrrfOfATerminationPaidInAnotherMonth() throws Exception {
		// company 8400002: RITA's January payroll (paid 05/02, IRRF 80) and her termination paid 25/01 (IRRF 50)
		for (String s : new String[] { "update or insert into GRUPO_EMPRESA (ID_GRUPO_EMPRESA) values (8400001)",
				"update or insert into EMPRESA_DADOS (ID_EMPRESA_DADOS, ATIVO, ID_GRUPO_EMPRESA) values (8400001, 1, 8400001)",
				"update or insert into PESSOA (ID_PESSOA, ATIVO, NOME, TIPO_PESSOA) values (8400003, 1, 'EMPRESA G4 DIRF', 1)",
				"update or insert into EMPRESA (ID_EMP, ID_PESSOA, ID_EMPRESA_DADOS) values (8400002, 8400003, 8400001)",
				"update or insert into PESSOA (ID_PESSOA, ATIVO, NOME, TIPO_PESSOA) values (8400004, 1, 'RITA DIRF G4', 0)",
				"update or insert into COMPLEMENTO (ID_COMPLEMENTO, ID_PESSOA, CNPJ, TIPO_PESSOA) values (8400004, 8400004, '84000000004', 0)",
				"update PESSOA set ID_COMPLEMENTO = 8400004 where ID_PESSOA = 8400004",
				"update or insert into COLABORADOR (ID_COLABORADOR, ID_PESSOA, ID_EMPRESA, ATIVO, NUMERO_REGISTRO, DATA_ADMISSAO) values (8400002, 8400004, 8400002, 1, '8400002', '2025-01-02')",
				"update or insert into ABERTURA_PERIODO (ID_ABERTURA_PERIODO, ID_EMPRESA, ID_TIPO_CALCULO, DATA_INICIO, DATA_FINAL, DATA_PAGAMENTO, PERIODO_APURACAO) values (8400002, 8400002, 550001, '2026-01-01', '2026-01-31', '2026-02-05', '2026-01-01')",
				"update or insert into MOVIMENTO_FOLHA (ID_MOVIMENTO_FOLHA, ID_ABERTURA_PERIODO, ID_COLABORADOR, ID_EMPRESA, ID_STATUS_FOLHA, NR_DEP_IRRF, VR_INSS_SALARIO, VR_INSS_FERIAS, VR_IRRF_SALARIO, VR_IRRF13_SAL) values (8400002, 8400002, 8400002, 8400002, 550001, 0, 0, 0, 80, 0)",
				"update or insert into RECISAO (ID_RECISAO, ID_COLABORADOR, ID_EMPRESA, DATA_AFASTAMENTO, DATA_PAGAMENTO, VRL_IRRF, VLR_IRRF_FERIAS, VLR_IRRF13) values (8400001, 8400002, 8400002, '2026-01-20', '2026-01-25', 50, 0, 0)" }) {
			// Order matters here: the group precedes the company data, the person precedes its
			// complement, and the PESSOA update runs once that complement exists.
			Rh.sql(s);
		}
		// empresaRh is null and the listing is limited to employee 8400002.
		String t = listagem(ServiceListagensRH.class, "imprimirConferenciaFolhaDirf", "anoBase", 2026L, "empresa", e(Empresa.class, 8400002), "empresaRh", null, "parametros",
				new HashMap(), "idColaborador", 8400002L, "ordenacao", "NOME", "mostrarRecisao", (short) 0);
		// 130.0 is the payroll IRRF 80 plus the termination IRRF 50, so the two records of the
		// year are summed into one amount.
		assertTrue(t, t.contains("RITA DIRF G4") && t.contains("|130.0|"));
	}

	@Test
	public void taxBaseByEventAndByEmployee() throws Exception {
		// Base by event over December with filtrarData 1 and filtrarCC 0; the health plan event
		// must appear.
		String t = listagem(ServiceListagemBaseCalculo.class, "gerarListagemBasePorEvento", "filtrarCC", 0, "filtrarData", 1, "dataInicial", d("01/12/2026"), "dataFinal",
				d("31/12/2026"), "tipoCalculo", 550001L, "ccInicio", 0L, "ccFinal", 0L, "empresaInicial", 550001, "empresaFinal", 550001, "fgts", (short) 0, "inss", (short) 0,
				"titulo", "BASES", "nomeCentroCusto", "", "fecho", "", "parametros", new HashMap());
		assertTrue(t, t.contains("PLANO DE SAUDE"));
		// By employee, with the cost-centre range 0 to 99999999 and the payroll type given as an
		// entity rather than an id.
		t = listagem(ServiceListagemBaseCalculo.class, "gerarListagemBasePorColaborador", "exibirCC", 0, "periodo", d("01/12/2026"), "dataInicial", d("01/12/2026"),
				"dataFinal", d("31/12/2026"), "titulo", "BASES", "tipoFolha", "", "filtrarCategoria", 0, "imposto", 0, "categoria", 1, "descriCategoria", "",
				"tipoCalculo", e(TipoCalculo.class, 550001), "ccInicio", 0L, "ccFinal", 99999999L, "empresaInicial", 550001, "empresaFinal", 550001, "fecho", "",
				"parametros", new HashMap());
		assertTrue(t, t.contains("MARIA SILVA"));
	}

	@Test
	public void hrIndicators() throws Exception {
		// Over the year, the company's administrative admissions count must be 0.
		String t = listagem(ServiceIndicadoresRh.class, "imprimirIndicadoresRh", "periodoInicial", d("01/01/2026"), "periodoFinal", d("31/12/2026"), "empresa",
				e(Empresa.class, 550001), "parametros", new HashMap());
		assertTrue(t, t.contains("NR_ADMISSAO_ADM: 0"));
	}

	@Test
	public void hrIndicatorsCountTheLastYearBeforeTheTopBands() throws Exception {
		// company 910002: one employee, 45 years old and 20 years in the company at the end of 2026
		for (String s : new String[] { "update or insert into PESSOA (ID_PESSOA, ATIVO, NOME, TIPO_PESSOA) values (910003, 1, 'EMPRESA INDICADORES', 1)",
				"update or insert into EMPRESA (ID_EMP, ID_PESSOA) values (910002, 910003)",
				"update or insert into CENTRO_CUSTO (ID_CENTRO_CUSTO, CODIGO, NOME) values (910001, '910001', 'CC ADM INDICADORES')",
				"update or insert into AGRUPAMENTO_CENTRO_CUSTO (ID_AGRUPAMENTO_CENTRO_CUSTO, SETOR_AGRUPAMENTO) values (910001, 0)",
				"update or insert into ITEM_AGRUPAMENTO_CENTRO_CUSTO (ID_ITEM_AGRUPAMENTO_CENTRO_CUST, ID_CENTRO_CUSTO, ID_AGRUPAMENTO) values (910001, 910001, 910001)",
				"update or insert into PESSOA (ID_PESSOA, ATIVO, NOME, TIPO_PESSOA) values (910004, 1, 'PEDRO ANTIGO', 0)",
				"update or insert into COMPLEMENTO (ID_COMPLEMENTO, ID_PESSOA, DATA_NASCIMENTO, TIPO_PESSOA) values (910001, 910004, '1981-06-30', 0)",
				"update PESSOA set ID_COMPLEMENTO = 910001 where ID_PESSOA = 910004",
				"update or insert into COLABORADOR (ID_COLABORADOR, ID_PESSOA, ID_EMPRESA, ATIVO, NUMERO_REGISTRO, DATA_ADMISSAO, ID_CENTRO_CUSTO) values (910002, 910004, 910002, 1, '910002', '2006-06-30', 910001)" }) {
			// The rows give a company, a cost centre with a grouping whose SETOR_AGRUPAMENTO is 0,
			// a person with a birth date in COMPLEMENTO, and one employee in that cost centre.
			Rh.sql(s);
		}
		String t = listagem(ServiceIndicadoresRh.class, "imprimirIndicadoresRh", "periodoInicial", d("01/01/2026"), "periodoFinal", d("31/12/2026"), "empresa",
				e(Empresa.class, 910002), "parametros", new HashMap());
		// At 45 years of age the employee counts in the band labelled IDADE_46_ANOS_ADM, and with
		// 20 years of service in TEMPO_EMPRESA_21_ANOS_ADM.
		assertTrue(t, t.contains("IDADE_46_ANOS_ADM: 1") && t.contains("TEMPO_EMPRESA_21_ANOS_ADM: 1"));
	}

	@Test
	public void hrIndicatorsTurnoverOverTheCompanysOwnHeadcount() throws Exception {
		// company 7500001: one employee admitted in 2026; company 7500002 has another, with a warning, in the same administrative cost centre
		for (String s : new String[] { "update or insert into PESSOA (ID_PESSOA, ATIVO, NOME, TIPO_PESSOA) values (7500001, 1, 'EMPRESA G5 A', 1)",
				"update or insert into PESSOA (ID_PESSOA, ATIVO, NOME, TIPO_PESSOA) values (7500002, 1, 'EMPRESA G5 B', 1)",
				"update or insert into EMPRESA (ID_EMP, ID_PESSOA) values (7500001, 7500001)", "update or insert into EMPRESA (ID_EMP, ID_PESSOA) values (7500002, 7500002)",
				"update or insert into CENTRO_CUSTO (ID_CENTRO_CUSTO, CODIGO, NOME) values (7500001, '7500001', 'CC ADM G5')",
				"update or insert into AGRUPAMENTO_CENTRO_CUSTO (ID_AGRUPAMENTO_CENTRO_CUSTO, SETOR_AGRUPAMENTO) values (7500001, 0)",
				"update or insert into ITEM_AGRUPAMENTO_CENTRO_CUSTO (ID_ITEM_AGRUPAMENTO_CENTRO_CUST, ID_CENTRO_CUSTO, ID_AGRUPAMENTO) values (7500001, 7500001, 7500001)",
				"update or insert into COLABORADOR (ID_COLABORADOR, ID_EMPRESA, ATIVO, NUMERO_REGISTRO, DATA_ADMISSAO, ID_CENTRO_CUSTO) values (7500003, 7500001, 1, '7500003', '2026-03-01', 7500001)",
				"update or insert into COLABORADOR (ID_COLABORADOR, ID_EMPRESA, ATIVO, NUMERO_REGISTRO, DATA_ADMISSAO, ID_CENTRO_CUSTO) values (7500004, 7500002, 1, '7500004', '2020-01-01', 7500001)",
				"update or insert into ADVERTENCIA_COLABORADOR (ID_ADVERTENCIA_COLABORADOR, ID_COLABORADOR, DATA_ADVERTENCIA, QTDADE) values (7500001, 7500004, '2026-05-10', 1)" }) {
			// The second company's employee shares cost centre 7500001 and its grouping, so only a
			// filter on the company keeps that employee and the warning out of the first company's
			// figures.
			Rh.sql(s);
		}
		String t = listagem(ServiceIndicadoresRh.class, "imprimirIndicadoresRh", "periodoInicial", d("01/01/2026"), "periodoFinal", d("31/12/2026"), "empresa",
				e(Empresa.class, 7500001), "parametros", new HashMap());
		// (1 admitted + 0 dismissed) / 2 over its 1 active employee; the other company's warning is not its own
		assertTrue(t, t.contains("TURNOVER_ADM: 50.0") && t.contains("ADVERTENCIA_ADM: 0"));
	}

	@Test
	public void equipmentDueAndFunctionsWithTheirEquipment() throws Exception {
		// At the date, employee 550003 has exactly one piece of equipment, 550003.
		assertTrue(FolhaPagamentoTest.ids(Rh.call(ServiceControleEntregaEquipamento.class, "buscarEquipamentoPorColaborador", "colaborador",
				e(selverio.model.vo.Colaborador.class, 550003), "dataEntrega", d("31/03/2026"))).toString().equals("[550003]"));
		// Overdue equipment with ordenacao 1: the safety glasses must be listed and the gloves
		// must not.
		String t = listagem(ServiceControleEntregaEquipamento.class, "findEquipamentosVencidos", "dataVencimento", d("31/03/2026"), "parametros", new HashMap(),
				"ordenacao", (short) 1);
		assertTrue(t, t.contains("OCULOS DE SEGURANCA|") && !t.contains("LUVA DE PROTECAO"));
		// This service takes upper-case argument names; only the function filter is on, for
		// function 550002.
		HashMap p = new HashMap();
		t = listagem(ServiceListagemFuncoesEquipamentos.class, "gerarListagemFuncoesEquipamentos", "FILTRAR_FUNCAO", (short) 1, "FUNCAO", e(Funcao.class, 550002),
				"FILTRAR_EQUIPAMENTO", (short) 0, "FECHO", "", "PARAMETROS", p);
		// Each function's equipment is listed with a number after its name, 180 for the gloves.
		assertTrue(t, t.contains("LUVA DE PROTECAO|180") && t.contains("PROTETOR AURICULAR"));
	}
}
