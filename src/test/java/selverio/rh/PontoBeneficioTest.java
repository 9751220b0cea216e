/*
 * Integration tests of the HR time-clock and transport-voucher services, run against a database
 * prepared once by Rh.boot. Each test reaches a service method through Rh.call, giving the service
 * class, the method name, an optional lambda that reduces the result, and the arguments as
 * alternating names and values. All tests share one database. The two closing tests each set the
 * status of payroll movement 500003 themselves, because JUnit fixes no order between tests. The
 * fixtures for other companies use update or insert statements, so running them again adds no
 * duplicate keys.
 */
package selverio.rh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static selverio.rh.Rh.call;
import static selverio.rh.Rh.d;
import static selverio.rh.Rh.e;

import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.vo.AberturaPeriodo;
import selverio.model.vo.Empresa;
import selverio.model.vo.FechamentoPontoFolha;
import selverio.service.impl.rh.apuracaoponto.CoreServiceApuracaoEventosPontoFolha;
import selverio.service.impl.rh.apuracaoponto.rateiofolha.CoreServiceRateioImpostoFolha;
import selverio.service.impl.rh.beneficiovt.ServiceFechamentoBeneficioVT;

/**
 * Time clock and vouchers: February's opening 500002 holds ANA's movement
 * 500003; the closing 500001 covers February; 21/04 is a holiday of company 500001 every year.
 */
public class PontoBeneficioTest {

	/**
	 * Runs once before any test of the class, so every test sees the same booted environment;
	 * JUnit requires this method to be static.
	 */
	@BeforeClass
	public static void boot() throws Exception {
		Rh.boot();
	}

	@Test
	public void integrationFindsTheMonthsOpening() throws Exception {
		// The lambda casts the result to AberturaPeriodo and keeps only its identifier; a range
		// covering all of February 2026 must find opening 500002.
		assertEquals(500002L, (long) call(CoreServiceApuracaoEventosPontoFolha.class, "findAberturaIntegEventos", r -> ((AberturaPeriodo) r).getIdentificador(),
				"dataInicial", d("01/02/2026"), "dataFinal", d("28/02/2026"), "empresa", e(Empresa.class, 500001)));
	}

	@Test
	public void dayOfTheScheduleWithItsTwoPeriods() throws Exception {
		// Only the identifier of the returned schedule day is compared: collaborator 500001 on
		// 05/01/2026 must resolve to day 500001.
		assertEquals(500001L, (long) call(CoreServiceApuracaoEventosPontoFolha.class, "verificarConfiguracoesDia", r -> ((selverio.model.vo.DiaHorarioTrabalho) r).getIdentificador(),
				"colaborador", e(selverio.model.vo.Colaborador.class, 500001), "dataResumo", d("05/01/2026")));
	}

	@Test
	public void closingDaysAreCheckedExceptOnATerminationPayroll() throws Exception {
		// With movement 500003 at status 500001, the validation must throw, and its message must
		// report zero allocated days.
		Rh.sql("update MOVIMENTO_FOLHA set ID_STATUS_FOLHA = 500001 where ID_MOVIMENTO_FOLHA = 500003");
		try {
			call(CoreServiceRateioImpostoFolha.class, "validarDiasFechamentoPonto", "fechamentoPonto", e(FechamentoPontoFolha.class, 500001));
			// fail() throws an AssertionError, which is not an Exception, so it escapes the catch
			// below and fails the test when the validation does not throw.
			fail();
		} catch (Exception ex) {
			// String.valueOf turns a null message into the text "null", so an exception without a
			// message fails the assertion instead of raising a NullPointerException.
			assertEquals(true, String.valueOf(ex.getMessage()).contains("Dias Alocados: 0"));
		}
		// Status 500003 is the termination-payroll case: the same validation must now return
		// without throwing, and nothing else is asserted.
		Rh.sql("update MOVIMENTO_FOLHA set ID_STATUS_FOLHA = 500003 where ID_MOVIMENTO_FOLHA = 500003");
		call(CoreServiceRateioImpostoFolha.class, "validarDiasFechamentoPonto", "fechamentoPonto", e(FechamentoPontoFolha.class, 500001));
	}

	@Test
	public void closingApportionsPayItemsTaxesAndProvisions() throws Exception {
		// Sets the status itself, because the previous test leaves 500003 behind and the order of
		// tests is not fixed.
		Rh.sql("update MOVIMENTO_FOLHA set ID_STATUS_FOLHA = 500001 where ID_MOVIMENTO_FOLHA = 500003");
		// The lambda collects the value of each closing item in list order, so the assertion below
		// checks the amounts and their order.
		List<Double> valores = call(selverio.service.impl.rh.apuracaoponto.fechamentoponto.CoreServiceFechamentoPontoFolha.class, "salvarFecharPontoFolha", r -> {
			List<Double> l = new java.util.ArrayList<Double>();
			for (selverio.model.vo.ItemFechamentoPontoFolha i : ((FechamentoPontoFolha) r).getItensFechamento()) {
				l.add(i.getValor());
			}
			return l;
		}, "fechamentoPonto", e(FechamentoPontoFolha.class, 500001), "empresaRh", e(selverio.model.vo.EmpresaRh.class, 500001));
		// Compared as the list's text, so the number of items, their order and the two-decimal
		// rounding must all match.
		assertEquals("[3300.0, 264.0, 366.67, 275.0]", valores.toString());
		// closed again: the earlier items are replaced, not kept
		call(selverio.service.impl.rh.apuracaoponto.fechamentoponto.CoreServiceFechamentoPontoFolha.class, "salvarFecharPontoFolha", "fechamentoPonto",
				e(FechamentoPontoFolha.class, 500001), "empresaRh", e(selverio.model.vo.EmpresaRh.class, 500001));
		// The count runs as HQL inside Rh.inSession; after two closings it must still equal the
		// four items of the first closing.
		assertEquals(4L, (long) Rh.inSession(() -> (Long) selverio.database.mentor.CoreBdUtil.getInstance().getSession()
				.createQuery("select count(*) from ItemFechamentoPontoFolha i where i.fechamentoPontoFolha.identificador = 500001").uniqueResult()));
	}

	@Test
	public void transportVoucherDaysLeaveOutSundaysAndHolidays() throws Exception {
		// April 2026 for company 500001, with 1 passed as filtrarEmpresa.
		List<HashMap> linhas = call(ServiceFechamentoBeneficioVT.class, "calcularBeneficioVT", "filtrarEmpresa", (short) 1, "inicioApuracao", d("01/04/2026"),
				"finalApuracao", d("30/04/2026"), "empresa", e(Empresa.class, 500001));
		assertEquals(2, linhas.size());
		// April 2026 has 30 days, Sundays on the 5th, 12th, 19th and 26th, and the holiday on
		// Tuesday 21/04: 30 − 4 − 1 = 25 for the first row.
		assertEquals(25D, (Double) linhas.get(0).get("DIAS"), 0.001);
	}

	@Test
	public void transportVoucherWithinAMonthLeavesOutAWholeDayAbsence() throws Exception {
		// company 8400004: MARCOS missed the whole of 14/04/2026
		for (String s : new String[] { "update or insert into PESSOA (ID_PESSOA, ATIVO, NOME, TIPO_PESSOA) values (8400007, 1, 'EMPRESA G4 VT', 1)",
				"update or insert into EMPRESA (ID_EMP, ID_PESSOA) values (8400004, 8400007)",
				"update or insert into PESSOA (ID_PESSOA, ATIVO, NOME, TIPO_PESSOA) values (8400008, 1, 'MARCOS VT G4', 0)",
				"update or insert into COLABORADOR (ID_COLABORADOR, ID_PESSOA, ID_EMPRESA, ATIVO, NUMERO_REGISTRO, DATA_ADMISSAO) values (8400004, 8400008, 8400004, 1, '8400004', '2025-01-02')",
				"update or insert into LINHA_TRANSPORTE_COLABORADOR (ID_LINHA_TRANSPORTE_COLABORADOR, ID_COLABORADOR) values (8400001, 8400004)",
				"update or insert into STATUS_PONTO (ID_STATUS_PONTO, DESCRICAO, STATUS) values (8400001, 'FALTA DIA G4', 2)",
				"update or insert into TIPO_OCORRENCIA_PONTO (ID_TIPO_OCORRENCIA_PONTO, ID_STATUS_PONTO) values (8400001, 8400001)",
				"update or insert into MOV_PTO_COLABORADOR (ID_MOV_PTO_COLABORADOR, ID_COLABORADOR, DATA_OCORRENCIA, REFERENCIA, ID_TIPO_OCORRENCIA) values (8400001, 8400004, '2026-04-14', 1, 8400001)" }) {
			// Each statement updates the row if its key exists and inserts it otherwise, so the
			// fixture survives a rerun.
			Rh.sql(s);
		}
		// A separate company keeps MARCOS apart from ANA's data, and the 21/04 holiday belongs to
		// company 500001. Here the four Sundays and Tuesday 14/04 come out: 30 − 4 − 1 = 25.
		List<HashMap> linhas = call(ServiceFechamentoBeneficioVT.class, "calcularBeneficioVT", "filtrarEmpresa", (short) 1, "inicioApuracao", d("01/04/2026"),
				"finalApuracao", d("30/04/2026"), "empresa", e(Empresa.class, 8400004));
		// 26 days without the Sundays, less the absence
		assertEquals(25D, (Double) linhas.get(0).get("DIAS"), 0.001);
	}

	@Test
	public void transportVoucherPaysTheMonthOfAReturnOnItsFirstDay() throws Exception {
		// company 8400005: SONIA on leave from 10/03/2026, back at work on 01/04/2026
		for (String s : new String[] { "update or insert into PESSOA (ID_PESSOA, ATIVO, NOME, TIPO_PESSOA) values (8400009, 1, 'EMPRESA G4 VT RETORNO', 1)",
				"update or insert into EMPRESA (ID_EMP, ID_PESSOA) values (8400005, 8400009)",
				"update or insert into PESSOA (ID_PESSOA, ATIVO, NOME, TIPO_PESSOA) values (8400010, 1, 'SONIA VT G4', 0)",
				"update or insert into COLABORADOR (ID_COLABORADOR, ID_PESSOA, ID_EMPRESA, ATIVO, NUMERO_REGISTRO, DATA_ADMISSAO) values (8400005, 8400010, 8400005, 1, '8400005', '2025-01-02')",
				"update or insert into LINHA_TRANSPORTE_COLABORADOR (ID_LINHA_TRANSPORTE_COLABORADOR, ID_COLABORADOR) values (8400002, 8400005)",
				"update or insert into AFASTAMENTO_COLABORADOR (ID_AFASTAMENTO_COLABORADOR, DATA_AFASTAMENTO, DATA_RETORNO, ID_COLABORADOR, ID_AFASTAMENTO_SEFIP) values (8400001, '2026-03-10', '2026-04-01', 8400005, 500001)" }) {
			// The leave starts 10/03/2026, and its return date, 01/04/2026, is the first day of
			// the period being calculated.
			Rh.sql(s);
		}
		// 01/04, the return date, is counted among the days, so the day the leave ends is not
		// treated as a day away.
		List<HashMap> linhas = call(ServiceFechamentoBeneficioVT.class, "calcularBeneficioVT", "filtrarEmpresa", (short) 1, "inicioApuracao", d("01/04/2026"),
				"finalApuracao", d("30/04/2026"), "empresa", e(Empresa.class, 8400005));
		// every one of April's 26 days without the Sundays: the leave ended in March
		assertEquals(26D, (Double) linhas.get(0).get("DIAS"), 0.001);
	}

	/** Company 910001: a 12x36 night watchman on the premium event, on vacation from 25/05 to 05/07/2026. */
	private static void vigiaEmFerias() throws Exception {
		// The vacation's 42 days are 25–31/05 (7), all of June (30) and 01–05/07 (5), so June lies
		// wholly inside it. The single time-clock movement, on 10/06 with reference 1, uses the
		// occurrence type linked to the premium event.
		for (String s : new String[] { "update or insert into PESSOA (ID_PESSOA, ATIVO, NOME, TIPO_PESSOA) values (910001, 1, 'EMPRESA NOTURNA', 1)",
				"update or insert into PESSOA (ID_PESSOA, ATIVO, NOME, TIPO_PESSOA) values (910002, 1, 'VIGIA NOTURNO', 0)",
				"update or insert into EMPRESA (ID_EMP, ID_PESSOA) values (910001, 910001)",
				"update or insert into EVENTO (ID_EVENTO, CODIGO, DESCRICAO, TIPO_EVENTO) values (910001, 910001, 'ADICIONAL NOTURNO', 0)",
				"update or insert into TIPO_CALCULO_EVENTO (ID_TIPO_CALCULO_EVENTO, ID_EVENTO, ID_TIPO_CALCULO) values (910001, 910001, 500001)",
				"update or insert into TIPO_OCORRENCIA_PONTO (ID_TIPO_OCORRENCIA_PONTO, ID_TIPO_CALCULO_EVENTO) values (910001, 910001)",
				"update or insert into EMPRESA_RH (ID_EMPRESA_RH, ID_EMPRESA, ID_TP_PAGAMENTO_ADD_NOTURNO) values (910001, 910001, 910001)",
				"update or insert into TURNO_DE_TRABALHO (ID_TURNO_DE_TRABALHO, TIPO_JORNADA) values (910001, 2)",
				"update or insert into HORARIO_TRABALHO (ID_HORARIO_TRABALHO, ID_TURNO_DE_TRABALHO) values (910001, 910001)",
				"update or insert into COLABORADOR (ID_COLABORADOR, ID_PESSOA, ID_EMPRESA, ATIVO, NUMERO_REGISTRO, DATA_ADMISSAO, ID_HORARIO_TRABALHO, ENTRADA, SAIDA) values (910001, 910002, 910001, 1, '910001', '2025-01-01', 910001, '00:00:00', '00:00:00')",
				"update or insert into EVENTO_COLABORADOR (ID_EVENTO_COLABORADOR, ATIVO, DATA_INICIAL, EVENTO_FIXO, TIPO_OCORRENCIA, VALOR, ID_COLABORADOR, ID_TIPO_CALCULO_EVENTO) values (910001, 1, '2025-01-01', 1, 0, 0, 910001, 910001)",
				"update or insert into MOV_PTO_COLABORADOR (ID_MOV_PTO_COLABORADOR, ID_COLABORADOR, DATA_OCORRENCIA, REFERENCIA, ID_TIPO_OCORRENCIA) values (910001, 910001, '2026-06-10', 1, 910001)",
				"update or insert into LINHA_TRANSPORTE_COLABORADOR (ID_LINHA_TRANSPORTE_COLABORADOR, ID_COLABORADOR) values (910001, 910001)",
				"update or insert into PERIODO_AQ_FERIAS_COLAB (ID_PERIODO_AQ_FERIAS_COLAB, ID_COLABORADOR, DATA_INICIAL, DATA_FINAL) values (910001, 910001, '2025-01-01', '2025-12-31')",
				"update or insert into FERIAS_COLABORADOR (ID_FERIAS_COLABORADOR, ID_PERIODO_AQ_FERIAS_COLAB, DIAS_GOZO_FERIAS, DATA_GOZO_INICIAL, DATA_GOZO_FINAL) values (910001, 910001, 42, '2026-05-25', '2026-07-05')" }) {
			// Both vacation tests call this method; with update or insert, the second call only
			// rewrites the same rows.
			Rh.sql(s);
		}
	}

	@Test
	public void nightPremiumLeavesOutAVacationSpanningThePeriod() throws Exception {
		vigiaEmFerias();
		// For each collaborator in the result, the lambda takes the quantity of the first
		// competence summary, so each collaborator must have at least one summary.
		List<Double> quantidades = call(selverio.service.impl.rh.importacaoexcel.ServiceApuracaoPontoColaboradorFolha.class, "apurarPontoEmpresaPorOcorrencia", r -> {
			List<Double> l = new java.util.ArrayList<Double>();
			for (Object o : (List) r) {
				l.add(((selverio.model.vo.ColaboradorApuracaoPontoFolha) o).getResumoCompetencia().get(0).getQuantidade());
			}
			return l;
		}, "dataInicio", d("01/06/2026"), "dataFinal", d("30/06/2026"), "empresaRh", e(selverio.model.vo.EmpresaRh.class, 910001));
		// only the recorded hour: the projected night hours of June are all vacation
		assertEquals("[1.0]", quantidades.toString());
	}

	@Test
	public void transportVoucherLeavesOutAVacationSpanningThePeriod() throws Exception {
		// Same fixture and same June period, now through the voucher calculation.
		vigiaEmFerias();
		List<HashMap> linhas = call(ServiceFechamentoBeneficioVT.class, "calcularBeneficioVT", "filtrarEmpresa", (short) 1, "inicioApuracao", d("01/06/2026"),
				"finalApuracao", d("30/06/2026"), "empresa", e(Empresa.class, 910001));
		// A row still comes back for company 910001, with zero days, since every day of June falls
		// within the vacation.
		assertEquals(0D, (Double) linhas.get(0).get("DIAS"), 0.001);
	}
}
