package selverio.rh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static selverio.rh.Rh.d;
import static selverio.rh.Rh.e;
import static selverio.rh.Rh.exec;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.vo.AberturaPeriodo;
import selverio.model.vo.Ano13oSalario;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Salario13oColaborador;
import selverio.model.vo.TipoCalculoEvento;
import selverio.service.impl.pagamentodecimoterceiro.ServicePagamentoDecTerceiroSalario;
import selverio.service.impl.pagamentodecimoterceiro.UtilPagamentoDecTerceiroSalario;
import selverio.service.impl.rh.apuracaovalordecimoterceiro.ServiceApuracaoValorDecimoTerceiro;
import selverio.service.impl.rh.impostofolha.CoreServiceCalculoInss;

/**
 * 13th salary: company 500001's 13th events are 500010 (the 13th, an earning) and
 * 500011 (the advance, a deduction); ANA earns 3300, BRUNO 2000.
 */
public class DecimoTerceiroTest {

	/**
	 * Boots once per class for all the 13th-salary tests.
	 */
	@BeforeClass
	public static void boot() throws Exception {
		Rh.boot();
	}

	@Test
	public void thirteenthPayrollOfTwoEmployeesWithLinesAndNet() throws Exception {
		Ano13oSalario ano = Rh.inSession(() -> {
			List<Salario13oColaborador> salarios = exec(ServiceApuracaoValorDecimoTerceiro.class, "createDecimoTerceiroSalario", "colaboradores",
					e(Colaborador.class, 500001, 500002), "dataPrevisaoPagamento", d("20/12/2026"));
			Ano13oSalario vo = new Ano13oSalario();
			vo.setAno(2026);
			for (Salario13oColaborador s : salarios) {
				// Forcing 12 avos makes the values whole-year: 50% of 3300 is 1650, and 50% of
				// BRUNO's 2000 is 1000.
				s.setNrAvos(12);
				s.setAno13Salario(vo);
				exec(ServiceApuracaoValorDecimoTerceiro.class, "calcularLancamentoPagDec", "vo", s, "percCalculo", 50D);
				vo.getSalario13oColaborador().add(s);
			}
			return (Ano13oSalario) exec(ServiceApuracaoValorDecimoTerceiro.class, "salvarFolhaDecimoTerceiro", "vo", vo);
		});
		// Index 0 is ANA and index 1 is BRUNO, following the order in which the service returned
		// them.
		Salario13oColaborador ana = ano.getSalario13oColaborador().get(0);
		assertEquals(3300D, ana.getSalarioNominal(), 0.001);
		assertEquals(2, ana.getItemMovimentoFolha().size());
		// Item 0 is the full 3300 13th earning and item 1 the 1650 advance deduction, leaving a
		// net of 1650.
		assertEquals(3300D, ana.getItemMovimentoFolha().get(0).getValor(), 0.001);
		assertEquals(1650D, ana.getItemMovimentoFolha().get(1).getValor(), 0.001);
		assertEquals(1650D, ana.getVrLiquido(), 0.001);
		assertEquals(1000D, ano.getSalario13oColaborador().get(1).getVrLiquido(), 0.001);
	}

	@Test
	public void leaveStartedInTheYearDoesNotExcludeFromTheAdditional13th() throws Exception {
		// off from 01/03 to 30/12, after the payment on 20/12: only leaves begun before 1 January exclude
		Rh.sql("update or insert into COLABORADOR (ID_COLABORADOR, ID_EMPRESA, ID_TIPO_COLABORADOR, ATIVO, DATA_ADMISSAO) values (500064, 500061, 500001, 1, '2020-01-01')");
		// The leave begins on 01/03/2026, not before 1 January, so employee 500064 must still be
		// listed.
		Rh.sql("update or insert into AFASTAMENTO_COLABORADOR (ID_AFASTAMENTO_COLABORADOR, DATA_AFASTAMENTO, DATA_RETORNO, ID_COLABORADOR, ID_AFASTAMENTO_SEFIP, RECOLHER_FGTS) values (500064, '2026-03-01', '2026-12-30', 500064, 500001, 0)");
		List ids = Rh.call(ServicePagamentoDecTerceiroSalario.class, "findColaboradoresPagAddDec", r -> FolhaPagamentoTest.ids((List) r), "ano", 2026, "idEmpresa", 500061L,
				"codigoEventoAddDec", 500010L, "dataPagamento", d("20/12/2026"));
		assertTrue(ids.contains(500064L));
	}

	@Test
	public void leaveFromTheFirstOfJanuaryLowersThe13thAvos() throws Exception {
		Rh.sql("update or insert into COLABORADOR (ID_COLABORADOR, ID_EMPRESA, ID_TIPO_COLABORADOR, ATIVO, DATA_ADMISSAO) values (920002, 500061, 500001, 0, '2020-01-01')");
		// A leave from 01/01 to 31/03 removes three months: 12 - 3 = 9 avos.
		Rh.sql("update or insert into AFASTAMENTO_COLABORADOR (ID_AFASTAMENTO_COLABORADOR, DATA_AFASTAMENTO, DATA_RETORNO, ID_COLABORADOR, ID_AFASTAMENTO_SEFIP, RECOLHER_FGTS) values (920002, '2026-01-01', '2026-03-31', 920002, 500001, 0)");
		int avos = Rh.inSession(() -> {
			Salario13oColaborador vo = new Salario13oColaborador();
			vo.setColaborador((Colaborador) selverio.database.mentor.CoreBdUtil.getInstance().getSession().get(Colaborador.class, 920002L));
			new UtilPagamentoDecTerceiroSalario().calcularAvosPagamentoDec(vo, 2026);
			return vo.getNrAvos();
		});
		assertEquals(9, avos);
	}

	@Test
	public void maternityValuesOfThe13thGps() throws Exception {
		// Maternity value for the 2026 13th GPS of opening 550001 is 1472.
		assertEquals(1472D, (Double) Rh.call(CoreServiceCalculoInss.class, "apurarValoresMaternidadeGpsDec", "tipoCalculo", e(TipoCalculoEvento.class, 550001), "ano", 2026,
				"aberturaPeriodo", e(AberturaPeriodo.class, 550001)), 0.001);
	}
}
