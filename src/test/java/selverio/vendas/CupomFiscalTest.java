/*
 * Integration tests for the point-of-sale services, each run against database rows with fixed ids
 * and checking concrete money, date and count results. Most tests reach a service through the base
 * class's call helper by class name, method name and named arguments, and read data back through
 * sql, ref and the shared Hibernate session from CoreBdUtil. Tests that change shared rows (a
 * representative, a payment form's instalment count, a coupon's issue hour) put them back in a
 * finally block. Other tests in the suite depend on those original values.
 */
package selverio.vendas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Test;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.*;
import selverio.service.CoreRequestContext;
import selverio.service.impl.ServiceTabelaPrecoCupomFiscalProduto;

/**
 * POS: commission on coupons, coupon price table, pre-sale, coupon payments,
 * payment listing, self-service terminal.
 */
public class CupomFiscalTest extends VendasBase {

	/**
	 * Fully qualified name of the coupon price-table service, passed to call by the price test as
	 * a string rather than a class reference.
	 */
	private static final String TAB = "selverio.service.impl.ServiceTabelaPrecoCupomFiscalProduto";

	/**
	 * Commission is computed only from company 600001's representatives, even when another company
	 * has a representative with the same rate.
	 */
	@Test
	public void comissaoDosCuponsDoRepresentante() throws Exception {
		// a representative of company 640001 is not one of company 600001's
		sql("update or insert into representante (id_representante, percentual_comissao, comissao_faturamento, id_empresa, id_pessoa) values (7300001, 5, 100, 640001, 600005)");
		// Declared before the try so the result is still in scope after the finally block removes
		// the extra representative.
		List<ItemApuracaoComissaoCupomFiscal> l;
		try {
			l = (List<ItemApuracaoComissaoCupomFiscal>) call("selverio.service.impl.apuracaocomissaocupomfiscal.ServiceApuracaoComissaoCupomFiscal",
					"calcularApuracoesComissaoCupomFiscal", "dataInicial", data("01/11/2026"), "dataFinal", data("30/11/2026"), "empresa", ref(Empresa.class, 600001));
		} finally {
			// Removes the foreign-company representative even if the service throws, so later runs
			// and other tests see the original table.
			sql("delete from representante where id_representante = 7300001");
		}
		ItemApuracaoComissaoCupomFiscal rep = null;
		// Every returned item must belong to company 600001; the loop also keeps representative
		// 600001's item for the value checks.
		for (ItemApuracaoComissaoCupomFiscal i : l) {
			assertEquals(600001L, (long) i.getRepresentante().getEmpresa().getIdentificador());
			if (i.getRepresentante().getIdentificador() == 600001L) {
				rep = i;
			}
		}
		// 100 + 50 + 50 + 90, the cancelled item of 999 left out, at 5 %
		assertEquals(290.0, rep.getTotalVendasPeriodo(), 0.001);
		// 290 × 5 % = 14.5.
		assertEquals(14.5, rep.getValorComissao(), 0.001);
	}

	@Test
	public void precoDaPromocaoSoNaValidade() throws Exception {
		// Named arguments as alternating name/value pairs; index 5 holds the date value.
		Object[] a = { "produto", ref(Produto.class, 600001), "empresa", ref(Empresa.class, 600001), "data", data("15/11/2026") };
		assertEquals(12.5, (Double) ((HashMap) call(TAB, "findPrecoProdutoTabelaPrecoCupomFiscal", a)).get("valorVenda"), 0.001);
		// Moves the same query to a December date, outside the promotion, so the regular price of
		// 15 applies instead of 12.5.
		a[5] = data("15/12/2026");
		assertEquals(15.0, (Double) ((HashMap) call(TAB, "findPrecoProdutoTabelaPrecoCupomFiscal", a)).get("valorVenda"), 0.001);
		// The kit price for a November date is read from the same table service and returned as a
		// plain Double, not a map.
		assertEquals(35.0, (Double) call(TAB, "findPrecoKitProdutoTabelaPrecoCupomFiscal", "kitProduto", ref(KitProdutos.class, 600001), "data", data("15/11/2026"),
				"empresa", ref(Empresa.class, 600001)), 0.001);
	}

	@Test
	public void logsDoProdutoNaTabelaDoCupomNoPeriodo() throws Exception {
		// read as the service declares them: the logs of 03/11 and 03/10/2026, only the first in November
		CoreRequestContext r = new CoreRequestContext();
		// The service reads its filters from the request context attributes; filtrarData set to 1
		// turns on the date range.
		r.setAttribute("idProduto", 600001L);
		r.setAttribute("idTabelaPrecoCupom", 600001L);
		r.setAttribute("filtrarData", (short) 1);
		r.setAttribute("dataInicial", data("01/11/2026"));
		r.setAttribute("dataFinal", data("30/11/2026"));
		List<LogAlteracaoTabPrecoCupom> l = new ServiceTabelaPrecoCupomFiscalProduto().getLogProduto(r);
		assertEquals(1, l.size());
		// Wrapping the result in a plain Date makes the comparison go by milliseconds, whatever
		// Date subtype the getter returns.
		assertEquals(data("03/11/2026"), new Date(l.get(0).getDataAlteracao().getTime()));
	}

	@Test
	public void preVendasDosPedidosNumeradasEEncontradasPeloNumero() throws Exception {
		String s = "selverio.service.impl.prevendacupomfiscal.ServicePreVendaCupomFiscal";
		// One pre-sale built from two orders and one from a single order, both for company 600001.
		PreVendaCupomFiscal p = (PreVendaCupomFiscal) call(s, "gerarPreVendaFromVariosPedidoComercio", "pedidos", refs(PedidoComercio.class, 600001, 600003));
		PreVendaCupomFiscal q = (PreVendaCupomFiscal) call(s, "gerarPreVendaFromPedidoComercio", "pedidoComercio", ref(PedidoComercio.class, 600001));
		// 30 + 25 of order 600001 and 45 of order 600003; then order 600001 alone
		assertEquals(100.0, p.getValorTotal(), 0.001);
		assertEquals(3, p.getItensPreVenda().size());
		assertEquals(55.0, q.getValorTotal(), 0.001);
		// The flush writes both pre-sales, so the numbers they receive on save can be read back.
		CoreBdUtil.getInstance().getSession().flush();
		// numbered when saved, the company's next numbers
		assertEquals(p.getNrPreVenda() + 1, (long) q.getNrPreVenda());
		// Each pre-sale must be found again by its number within the company.
		assertEquals(p, call(s, "findPreVendaPorNumeroAndEmpresa", "nrPreVenda", p.getNrPreVenda(), "idEmpresa", 600001L));
		assertEquals(q, call(s, "findPreVendaPorNumeroAndEmpresa", "nrPreVenda", q.getNrPreVenda(), "idEmpresa", 600001L));
	}

	@Test
	public void pagamentoEmChequeECrediario() throws Exception {
		CupomFiscal c = (CupomFiscal) call("selverio.service.impl.cupomfiscal.ServiceCupomFiscal", "gerarPagamentoCupomFiscal", "cupomFiscal",
				ref(CupomFiscal.class, 600001));
		// cheque of 100 -> bank movement; credit of 50 in two instalments
		PagamentoCupomFiscal cheque = c.getCupom().getPagamentoCupomFiscal().get(0).getValor() == 100.0 ? c.getCupom().getPagamentoCupomFiscal().get(0)
				: c.getCupom().getPagamentoCupomFiscal().get(1);
		assertEquals(100.0, cheque.getMovimentoBancario().getValor(), 0.001);
		assertEquals(2, c.getTitulos().size());
		// 50 over two instalments gives 25 each.
		assertEquals(25.0, c.getTitulos().get(0).getValor(), 0.001);
	}

	@Test
	public void crediarioEmTresParcelasSomaOPagamento() throws Exception {
		// the credit of 50 in three instalments
		sql("update formas_pag_cupom_fiscal set nr_parcelas = 3 where id_formas_pag_cupom_fiscal = 600002");
		try {
			CupomFiscal c = (CupomFiscal) call("selverio.service.impl.cupomfiscal.ServiceCupomFiscal", "gerarPagamentoCupomFiscal", "cupomFiscal",
					ref(CupomFiscal.class, 600001));
			double soma = 0;
			for (Titulo t : c.getTitulos()) {
				soma += t.getValor();
			}
			// 16.66 + 16.66 + 16.68
			assertEquals(3, c.getTitulos().size());
			assertEquals(50.0, soma, 0.001);
		} finally {
			// Puts back two instalments, which pagamentoEmChequeECrediario expects.
			sql("update formas_pag_cupom_fiscal set nr_parcelas = 2 where id_formas_pag_cupom_fiscal = 600002");
		}
	}

	@Test
	public void movimentoDoChequeNaHoraDoCupom() throws Exception {
		// coupon 600001 issued at 14:30, its hour saved and read back
		Cupom cupom = (Cupom) CoreBdUtil.getInstance().getSession().get(Cupom.class, 600001L);
		Date hora = cupom.getHoraEmissao();
		cupom.setHoraEmissao(new SimpleDateFormat("HH:mm").parse("14:30"));
		// The flush writes the new hour, and the clear makes the service load the coupon again
		// from the database instead of from the session.
		CoreBdUtil.getInstance().getSession().flush();
		CoreBdUtil.getInstance().getSession().clear();
		try {
			CupomFiscal c = (CupomFiscal) call("selverio.service.impl.cupomfiscal.ServiceCupomFiscal", "gerarPagamentoCupomFiscal", "cupomFiscal",
					ref(CupomFiscal.class, 600001));
			PagamentoCupomFiscal cheque = c.getCupom().getPagamentoCupomFiscal().get(0).getValor() == 100.0 ? c.getCupom().getPagamentoCupomFiscal().get(0)
					: c.getCupom().getPagamentoCupomFiscal().get(1);
			// the cheque's bank movement is booked at the coupon's day and hour
			assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("10/11/2026 14:30"), new Date(cheque.getMovimentoBancario().getDataLancamento().getTime()));
		} finally {
			((Cupom) CoreBdUtil.getInstance().getSession().get(Cupom.class, 600001L)).setHoraEmissao(hora);
		}
	}

	@Test
	public void listagemDePagamentosPorDiaEForma() throws Exception {
		List<Object> a = semFiltros("_INICIAL", "_FINAL", "IMPRESSORA_FISCAL");
		// The report is filtered to November issue dates and payment forms 600001 to 600002.
		JasperPrint print = (JasperPrint) call("selverio.service.impl.listagempagamentocupom.ServicePagamentoCupom", "gerarListagemPagamentoCupom", attrs(a,
				"FILTRAR_DATA_EMISSAO", (short) 1, "DATA_EMISSAO_INICIAL", data("01/11/2026"), "DATA_EMISSAO_FINAL", data("30/11/2026"), "FILTRAR_FORMA_PAGAMENTO",
				(short) 1, "FORMA_PAGAMENTO_INICIAL", 600001L, "FORMA_PAGAMENTO_FINAL", 600002L, "FECHO", "fim", "PARAMETROS", new HashMap()));
		String t = textos(print);
		// The report text doubles as the failure message, so a mismatch shows what the report
		// actually printed.
		assertTrue(t, t.contains("DINHEIRO J108|100") && t.contains("CARTAO J108|90"));
	}

	@Test
	public void terminalAchaPedidoDoCartaoEGrade() throws Exception {
		// Looks up the company's open order by the card number.
		PedidoComercio p = (PedidoComercio) call("selverio.service.impl.jaiaterminal.ServiceJaiaTerminal", "pesquisarPedidoAbertoNrCartao", "cartao", "CARD108A",
				"empresa", ref(Empresa.class, 600001));
		assertEquals(600001L, (long) p.getIdentificador());
		// Looks up the size/colour grade by the product's barcode.
		GradeCor g = (GradeCor) call("selverio.service.impl.jaiaterminal.ServiceJaiaTerminal", "pesquisarGradeCorCodBarrasProduto", "produto", "7890000108001");
		assertNotNull(g);
		assertEquals(600001L, (long) g.getIdentificador());
	}
}
