/*
 * Runs tax assessment services by class and method name on the rows loaded by Fiscal and checks
 * their figures. These cover IPI for one month, PIS/COFINS for a company group, CSLL/IRPJ for two
 * period ends and with a withheld amount, and ICMS DIFAL per destination state. The DIFAL test
 * also checks the previous-month assessment lookup for each company. Every call runs in a session
 * passed false, and the figures are read from the returned maps, lists or objects.
 */
package selverio.fiscal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static selverio.fiscal.Fiscal.dt;
import static selverio.fiscal.Fiscal.exec;
import static selverio.fiscal.Fiscal.get;
import static selverio.fiscal.Fiscal.session;

import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.vo.*;

/**
 * Tax assessments run by name: IPI, PIS/COFINS, CSLL/IRPJ, ICMS DIFAL.
 */
public class ApuracaoTest {

	@BeforeClass
	public static void boot() throws Exception {
		Fiscal.boot();
	}

	@Test
	public void ipiOfJanuaryLeavesTheCancelledBookOut() throws Exception {
		// The returned map gives debit, credit and previous balance as Double values for company
		// 400001 and tpApuracao 3.
		HashMap r = (HashMap) session(false, () -> exec("selverio.service.impl.apuracaoipi.ServiceApuracaoIpi", "calcularValoresIpi", "dataIn", dt("01/01/2026"),
				"dataFim", dt("31/01/2026"), "tpApuracao", (short) 3, "empresa", get(Empresa.class, 400001)));
		assertEquals(150.0, (Double) r.get("valorDebito"), 0.001);
		assertEquals(40.0, (Double) r.get("valorCredito"), 0.001);
		assertEquals(20.0, (Double) r.get("valorSaldoAnt"), 0.001);
	}

	@Test
	public void pisCofinsOfTheGroupInTheCumulativeRegime() throws Exception {
		session(false, () -> {
		ApuracaoPisCofins a = (ApuracaoPisCofins) exec("selverio.service.impl.apuracaopiscofins.ServiceApuracaoPisCofins", "calcularApuracaoPisCofins",
				"dataInicial", dt("01/01/2026"), "dataFinal", dt("31/01/2026"), "grupoEmpresa", get(GrupoEmpresa.class, 400001),
				"indicadorIncidenciaTributaria", get(IndicadorIncidenciaTributaria.class, 400001));
		// Reads the first M210 under the first M200. The contribution of 19.5 is 0.65% of the 3000
		// gross revenue, and the 1.3 adjustment brings the amount due down to 18.2.
		ApuracaoPisM210 m210 = a.getApuracaoPis().getApuracaoPisM200().get(0).getApuracaoPisM210().get(0);
		assertEquals(3000.0, m210.getValorReceitaBruta(), 0.001);
		assertEquals(19.5, m210.getValorContribuicaoApurado(), 0.001);
		assertEquals(1.3, m210.getApuracaoPisM220().get(0).getValorAjuste(), 0.001);
		assertEquals(18.2, a.getApuracaoPis().getApuracaoPisM200().get(0).getValorContribCumulativaRecolher(), 0.001);
		// M400 must total 500 of gross revenue, and the COFINS M600 amount due must be 84.
		assertEquals(500.0, a.getApuracaoPis().getApuracaoPisM400().get(0).getValorTotalReceitaBruta(), 0.001);
		assertEquals(84.0, a.getApuracaoCofins().getApuracaoCofinsM600().get(0).getValorContribCumulativaRecolher(), 0.001);
		return null;
		});
	}

	@Test
	public void csllIrpjWithAndWithoutReturns() throws Exception {
		// The same assessment runs twice: once over a period ending on a 31st and once over a
		// shorter one. Only the run ending on the 31st must see the return.
		for (String fim : new String[] { "31/03/2026", "28/02/2026" }) {
			// fim is effectively final within each iteration, so the lambda may read it, and each
			// run gets its own session.
			HashMap r = (HashMap) session(false, () -> exec("selverio.service.impl.apuracaocsllirpj.ServiceApuracaoCSLLIRPJ", "calcularApuracaoCSLLIRPJ", "dataInicial",
					dt("01/01/2026"), "dataFinal", dt(fim), "grupoEmpresa", get(GrupoEmpresa.class, 400001), "tipoApuracao", (short) 1, "abaterIPI", (short) 1,
					"abaterIcmsST", (short) 1, "calcularValorRetidoFonte", (short) 1));
			for (Object o : (List) r.get("apuracoesCSLLPresumido")) {
				ApuracaoCSLLPresumido c = (ApuracaoCSLLPresumido) o;
				// Only the entry for CNAE 400001 is asserted on. The Long identifier is unboxed
				// for the comparison with the long literal.
				if (c.getCnae().getIdentificador() == 400001L) {
					// With the return, the return value is 2900 and CSLL is 1513.08. Without it
					// they are 0 and 1544.4. The gap of 31.32 is 1.08% of 2900.
					assertEquals(fim.startsWith("31") ? 2900.0 : 0.0, c.getValorDevolucao(), 0.001);
					assertEquals(fim.startsWith("31") ? 1513.08 : 1544.4, c.getValorCSLL(), 0.001);
				}
			}
		}
	}

	@Test
	public void withheldAmountIsDeductedOnceForTheGroup() throws Exception {
		HashMap r = (HashMap) session(false, () -> {
			// a title of company 400002 settled on 15/01/2026 with CSLL 100 and IR 150 withheld
			Fiscal.sql("update or insert into indicador_natureza_retencao_fon (id_indicador_natureza_retencao, codigo) values (400330, '01')",
					"update or insert into grupo_de_baixa (id_grupo_de_baixa, agrupamento, data_atualizacao, data_cadastro, data_liquidacao, forma_pagamento, pagrec, id_empresa) values (400330, 0, '2026-01-15 10:00:00', '2026-01-15', '2026-01-15', 1, 1, 400002)",
					"update or insert into baixa_titulo (id_baixa_titulo, valor, id_grupo_baixa, vr_contrib_social, vr_ir) values (400330, 1000, 400330, 100, 150)",
					"update or insert into baixa_titulo_sped_pis (id_baixa_titulo_sped_pis, id_ind_nat_ret, cod_rec, ind_nat_rec, id_baixa_titulo) values (400330, 400330, '5952', 0, 400330)");
			// Same call as the shorter run above, now with the withheld settlement present.
			return exec("selverio.service.impl.apuracaocsllirpj.ServiceApuracaoCSLLIRPJ", "calcularApuracaoCSLLIRPJ", "dataInicial", dt("01/01/2026"), "dataFinal",
					dt("28/02/2026"), "grupoEmpresa", get(GrupoEmpresa.class, 400001), "tipoApuracao", (short) 1, "abaterIPI", (short) 1, "abaterIcmsST", (short) 1,
					"calcularValorRetidoFonte", (short) 1);
		});
		// Sums other debits over every CNAE's entry, so a deduction repeated per CNAE would show
		// as a multiple of 100 or 150.
		double csll = 0, ir = 0;
		for (Object o : (List) r.get("apuracoesCSLLPresumido")) {
			csll += ((ApuracaoCSLLPresumido) o).getValorOutrosDebitos();
		}
		for (Object o : (List) r.get("apuracoesIRPJPresumido")) {
			ir += ((ApuracaoIRPJPresumido) o).getValorOutrosDebitos();
		}
		// sales under two CNAEs: the 100 / 150 withheld are taken once, not once per CNAE
		assertEquals(100.0, csll, 0.001);
		assertEquals(150.0, ir, 0.001);
	}

	@Test
	public void difalPerStateOfDestination() throws Exception {
		List<HashMap> r = (List) session(false, () -> exec("selverio.service.impl.apuracaoicmsdifal.ServiceApuracaoIcmsDifalOrigemDestino",
				"calcularValoresApuracaoIcmsDifal", "dataInicial", dt("01/01/2026"), "dataFinal", dt("31/01/2026"), "empresa", get(Empresa.class, 400002)));
		// Picks the map whose UF has identifier 400002; get() throws if there is none.
		HashMap rj = r.stream().filter(h -> ((UnidadeFederativa) h.get("UF")).getIdentificador() == 400002L).findFirst().get();
		assertEquals(60.0, (Double) rj.get("VALOR_DEST"), 0.001);
		assertEquals(15.0, (Double) rj.get("VALOR_REM"), 0.001);
		assertTrue(r.size() == 3);
		// Two companies' assessments start on 01/12/2025: each company gets its own.
		for (long[] ea : new long[][] { { 400002, 400001 }, { 400001, 400002 } }) {
			// ea is effectively final per iteration, so the lambda can read it.
			ApuracaoIcmsDifalOrigemDestino a = (ApuracaoIcmsDifalOrigemDestino) session(false, () -> exec("selverio.service.impl.apuracaoicmsdifal.ServiceApuracaoIcmsDifalOrigemDestino",
					"findApuracaoMesAnterior", "dataInicial", dt("01/01/2026"), "empresa", get(Empresa.class, ea[0])));
			assertEquals(ea[1], a.getIdentificador().longValue());
		}
	}
}
