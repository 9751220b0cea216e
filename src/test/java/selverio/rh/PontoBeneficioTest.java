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
 * Time clock and vouchers (J084, J085, J087): February's opening 500002 holds ANA's movement
 * 500003; the closing 500001 covers February; 21/04 is a holiday of company 500001 every year.
 */
public class PontoBeneficioTest {

	@BeforeClass
	public static void boot() throws Exception {
		Rh.boot();
	}

	@Test
	public void integrationFindsTheMonthsOpening() throws Exception {
		assertEquals(500002L, (long) call(CoreServiceApuracaoEventosPontoFolha.class, "findAberturaIntegEventos", r -> ((AberturaPeriodo) r).getIdentificador(),
				"dataInicial", d("01/02/2026"), "dataFinal", d("28/02/2026"), "empresa", e(Empresa.class, 500001)));
	}

	@Test
	public void dayOfTheScheduleWithItsTwoPeriods() throws Exception {
		assertEquals(500001L, (long) call(CoreServiceApuracaoEventosPontoFolha.class, "verificarConfiguracoesDia", r -> ((selverio.model.vo.DiaHorarioTrabalho) r).getIdentificador(),
				"colaborador", e(selverio.model.vo.Colaborador.class, 500001), "dataResumo", d("05/01/2026")));
	}

	@Test
	public void closingDaysAreCheckedExceptOnATerminationPayroll() throws Exception {
		Rh.sql("update MOVIMENTO_FOLHA set ID_STATUS_FOLHA = 500001 where ID_MOVIMENTO_FOLHA = 500003");
		try {
			call(CoreServiceRateioImpostoFolha.class, "validarDiasFechamentoPonto", "fechamentoPonto", e(FechamentoPontoFolha.class, 500001));
			fail();
		} catch (Exception ex) {
			assertEquals(true, String.valueOf(ex.getMessage()).contains("Dias Alocados: 0"));
		}
		Rh.sql("update MOVIMENTO_FOLHA set ID_STATUS_FOLHA = 500003 where ID_MOVIMENTO_FOLHA = 500003");
		call(CoreServiceRateioImpostoFolha.class, "validarDiasFechamentoPonto", "fechamentoPonto", e(FechamentoPontoFolha.class, 500001));
	}

	@Test
	public void closingApportionsPayItemsTaxesAndProvisions() throws Exception {
		Rh.sql("update MOVIMENTO_FOLHA set ID_STATUS_FOLHA = 500001 where ID_MOVIMENTO_FOLHA = 500003");
		List<Double> valores = call(selverio.service.impl.rh.apuracaoponto.fechamentoponto.CoreServiceFechamentoPontoFolha.class, "salvarFecharPontoFolha", r -> {
			List<Double> l = new java.util.ArrayList<Double>();
			for (selverio.model.vo.ItemFechamentoPontoFolha i : ((FechamentoPontoFolha) r).getItensFechamento()) {
				l.add(i.getValor());
			}
			return l;
		}, "fechamentoPonto", e(FechamentoPontoFolha.class, 500001), "empresaRh", e(selverio.model.vo.EmpresaRh.class, 500001));
		assertEquals("[3300.0, 264.0, 366.67, 275.0]", valores.toString());
		// closed again: the earlier items are replaced, not kept
		call(selverio.service.impl.rh.apuracaoponto.fechamentoponto.CoreServiceFechamentoPontoFolha.class, "salvarFecharPontoFolha", "fechamentoPonto",
				e(FechamentoPontoFolha.class, 500001), "empresaRh", e(selverio.model.vo.EmpresaRh.class, 500001));
		assertEquals(4L, (long) Rh.inSession(() -> (Long) selverio.database.mentor.CoreBdUtil.getInstance().getSession()
				.createQuery("select count(*) from ItemFechamentoPontoFolha i where i.fechamentoPontoFolha.identificador = 500001").uniqueResult()));
	}

	@Test
	public void transportVoucherDaysLeaveOutSundaysAndHolidays() throws Exception {
		List<HashMap> linhas = call(ServiceFechamentoBeneficioVT.class, "calcularBeneficioVT", "filtrarEmpresa", (short) 1, "inicioApuracao", d("01/04/2026"),
				"finalApuracao", d("30/04/2026"), "empresa", e(Empresa.class, 500001));
		assertEquals(2, linhas.size());
		assertEquals(25D, (Double) linhas.get(0).get("DIAS"), 0.001);
	}
}
