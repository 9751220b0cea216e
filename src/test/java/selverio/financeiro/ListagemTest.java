/*
 * Tests of the carrier-payment and finance listing services, each called through exec with fixed
 * fixture ids and December 2026 date ranges. Report results come back as JasperReports prints, and
 * textos flattens them into the text of each text element, page after page, so a test can look for
 * values or pick out title ids in the order they are printed. Carrier listings are also turned
 * into CT-e XML with gerarXmlCteValorLiquido, which is given the listing object built by the first
 * call.
 */
package selverio.financeiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static selverio.financeiro.Fin.dt;
import static selverio.financeiro.Fin.exec;
import static selverio.financeiro.Fin.get;
import static selverio.financeiro.Fin.list;
import static selverio.financeiro.Fin.session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import selverio.model.vo.*;
import selverio.service.impl.pagtotranspagregado.model.ListagemPagtoTranspAgregado;
import selverio.service.impl.pagtotranspagregado.model.ListagemTranspAgregado;

/**
 * Carrier payments and the finance listings on the rows of Fin.
 */
public class ListagemTest {

	/**
	 * Class name of the finance listing service shared by the three listings in one test.
	 */
	private static final String LISTAGENS = "selverio.service.impl.listagensFinanceiro.ServiceListagensFinanceiro";

	@BeforeClass
	public static void boot() throws Exception {
		Fin.boot();
	}

	/** The texts of the filled report, page after page. */
	static List<String> textos(Object print) {
		// Takes getFullText without trimming, so the exact-match checks below depend on the
		// report's spacing; non-text elements such as lines and images are skipped.
		List<String> textos = new ArrayList<String>();
		for (JRPrintPage p : ((JasperPrint) print).getPages()) {
			for (JRPrintElement e : p.getElements()) {
				if (e instanceof JRPrintText) {
					textos.add(((JRPrintText) e).getFullText());
				}
			}
		}
		return textos;
	}

	@Test
	public void carrierPaymentsNetOfDiscountsAdvancesAndEventsAndTheirCteXml() throws Exception {
		List r = (List) session(false, () -> exec("selverio.service.impl.pagtotranspagregado.ServicePagtoTransportadorAgregado", "gerarRelArqValorLiquidoTranspAgreg",
				"filtrarDataPagamento", (short) 1, "dataPagamentoInicial", dt("01/12/2026"), "dataPagamentoFinal", dt("31/12/2026"), "filtrarTranspAgregado", (short) 1,
				"transpAgregadoInicial", 300001L, "transpAgregadoFinal", 300001L, "exibirSomentePlacaPrincipal", (short) 0, "exibirCtes", (short) 1, "exibirPreRps", (short) 1,
				"exibirConsumos", (short) 1, "exibirAdiantamentos", (short) 1, "exibirOutrosEventos", (short) 1, "filtrosEventos", (short) 0, "listEventos", list()));
		// Carrier 300001 is the only one in the range, so the first listing entry is the one
		// checked.
		ListagemTranspAgregado t = (ListagemTranspAgregado) r.get(0);
		// The carrier total of 1275.00 is higher than this first payment's deposit of 875.00, as
		// it also covers the other payment.
		assertEquals(1275.0, t.getVrTotalDeposito(), 0.001);
		ListagemPagtoTranspAgregado p = t.getListagemPagtoTranspAgregado().get(0);
		// Gross 1000.00 less discount 50.00 gives net 950.00; less the 100.00 advance plus the
		// 25.00 bonus event gives 875.00 deposited.
		assertEquals(list(1000.0, 50.0, 950.0, 100.0, 25.0, 875.0),
				list(p.getVrTotalBruto(), p.getVrTotalDesconto(), p.getVrTotalLiquido(), p.getVrTotalAdiantamento(), p.getVrTotalOutrosEventos(), p.getVrTotalDeposito()));
		// The other event shown is the fixture's bonus, which is added, not subtracted.
		assertEquals("BONUS J025", p.getListagemOutrosEventos().get(0).getEvento());
		List xml = (List) session(false, () -> exec("selverio.service.impl.pagtotranspagregado.ServicePagtoTransportadorAgregado", "gerarXmlCteValorLiquido", "listagemTranspAgregado", t));
		// The CT-e XML carries the net value of 950.00, after the discount but before advances and
		// events.
		assertTrue(xml.get(0).toString(), xml.get(0).toString().contains("<vLiq>950.00</vLiq>"));
	}

	@Test
	public void cteXmlOfAListingWithoutItsCtesShown() throws Exception {
		List r = (List) session(false, () -> exec("selverio.service.impl.pagtotranspagregado.ServicePagtoTransportadorAgregado", "gerarRelArqValorLiquidoTranspAgreg",
				"filtrarDataPagamento", (short) 1, "dataPagamentoInicial", dt("01/12/2026"), "dataPagamentoFinal", dt("31/12/2026"), "filtrarTranspAgregado", (short) 1,
				"transpAgregadoInicial", 300001L, "transpAgregadoFinal", 300001L, "exibirSomentePlacaPrincipal", (short) 0, "exibirCtes", (short) 0, "exibirPreRps", (short) 0,
				"exibirConsumos", (short) 0, "exibirAdiantamentos", (short) 0, "exibirOutrosEventos", (short) 0, "filtrosEventos", (short) 0, "listEventos", list()));
		// Same period and carrier with every show flag off.
		ListagemTranspAgregado t = (ListagemTranspAgregado) r.get(0);
		assertTrue(t.getListagemPagtoTranspAgregado().get(0).getListagemCte().isEmpty());
		// the CT-es of both payments still get their XML
		List xml = (List) session(false, () -> exec("selverio.service.impl.pagtotranspagregado.ServicePagtoTransportadorAgregado", "gerarXmlCteValorLiquido", "listagemTranspAgregado", t));
		// One XML for each of the carrier's two payments, even though the listing shows no CT-e.
		assertEquals(2, xml.size());
		assertTrue(xml.get(0).toString(), xml.get(0).toString().contains("<vLiq>950.00</vLiq>"));
	}

	@Test
	public void listingsOfAccountBalanceTitleReleaseAndDebtEvolution() throws Exception {
		List<String> detalhe = textos(session(false, () -> exec(LISTAGENS, "gerarDetalhamentoSaldoContaValor", "contaValor", get(ContaValores.class, 300001), "dataInicial",
				dt("01/12/2026"), "dataFinal", dt("31/12/2026"), "defaultParams", new HashMap())));
		// The balance detail of account 300001 must show both the supply movement and the one on
		// another day.
		assertTrue(detalhe.toString(), detalhe.contains("SUPRIMENTO J001") && detalhe.contains("OUTRO DIA J001"));

		// TIPO_IMPRESSAO 3 with maturities from November to December 2026, for company 300001.
		List<String> liberacao = textos(session(false, () -> exec(LISTAGENS, "gerarListagemLiberacaoTitulos", "TIPO_IMPRESSAO", 3, "FILTRAR_DATA_VENCIMENTO", (short) 1,
				"DATA_VENCIMENTO_INICIAL", dt("01/11/2026"), "DATA_VENCIMENTO_FINAL", dt("31/12/2026"), "FILTRAR_DATA_VENCIMENTO_BASE", (short) 0, "FILTRAR_EMPRESA", (short) 1, "EMPRESA",
				get(Empresa.class, 300001), "DATA_IMPRESSO", 1, "FECHO", "fecho", "PARAMETROS", new HashMap())));
		List<String> titulos = new ArrayList<String>();
		for (String s : liberacao) {
			// Keeps only six-digit fixture ids starting with 3000, so title numbers are picked out
			// from the rest of the printed text.
			if (s.matches("3000\\d\\d")) {
				titulos.add(s);
			}
		}
		// Titles appear in print order, and 300001 appears twice.
		assertEquals(list("300002", "300011", "300021", "300031", "300001", "300001"), titulos);

		List<String> evolucao = textos(session(false, () -> exec(LISTAGENS, "gerarListagemEvolucaoSaldoDevedor", "FILTRAR_EMPRESA", 1, "ID_EMPRESA_INICIAL", 300001L,
				"ID_EMPRESA_FINAL", 300001L, "FILTRAR_CART_COBRANCA", 0, "FILTRAR_DATA_VENCIMENTO", 0, "DATA_BASE", dt("01/10/2026"), "DATA_LIMITE", dt("31/12/2026"),
				"HASH_PARAMETROS", new HashMap())));
		// The debt evolution from 01/10/2026 must reach the limit date 31/12/2026.
		assertTrue(evolucao.toString(), evolucao.contains("31/12/2026"));
	}

	@Test
	public void settledSupplierTitlesOfTheMonth() throws Exception {
		List<String> t = textos(session(false, () -> exec("selverio.service.impl.listagemtitulosfornecedorliquidado.ServiceTitulosFornecedorLiquidados", "gerarTitulosFornecedorLiquidados",
				"filtrarData", 1, "dataInicial", dt("01/12/2026"), "dataFinal", dt("31/12/2026"), "filtrarEmpresa", 1, "empresaInicial", get(Empresa.class, 300001), "empresaFinal",
				get(Empresa.class, 300001), "cheque", (short) 1, "agenciaValores", (short) 1, "devolucao", (short) 1, "faltaPagamento", (short) 1, "chequeTerceiros", (short) 1,
				"borderoCobranca", (short) 1, "antecipado", (short) 1, "renegociacao", (short) 1, "cartaoDebito", (short) 1, "cartaoCredito", (short) 1, "ordenacaoSub", "t.id_titulo",
				"fornecedores", list(get(Fornecedor.class, 300001)), "filtrarPessoa", 1, "parametros", new HashMap())));
		List<String> titulos = new ArrayList<String>();
		for (String s : t) {
			if (s.matches("3000\\d\\d")) {
				titulos.add(s);
			}
		}
		// Only titles 300003 and 300001 of supplier 300001 were settled in December, listed in
		// this printed order.
		assertEquals(list("300003", "300001"), titulos);
	}
}
