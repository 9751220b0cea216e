/*
 * Tests own-invoice services and the invoice generation utility against the sales test rows. Most
 * tests check the quantities, values, taxes and titles of the results. The city billing test
 * checks the text of the filled report.
 */
package selverio.vendas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Test;

import selverio.model.vo.*;

/** Own invoices: delivery control, detach from the order, generation from stock accuracy and pre-billing, billing by city. */
public class NotaPropriaTest extends VendasBase {

	@Test
	public void quantidadeEntregueDosItens() throws Exception {
		// Items 600001 and 600002 are expected to have 7 and 5 delivered. Note 600001 is expected
		// to have three balance rows in delivery control.
		String s = "selverio.service.impl.controleentreganotapropria.ServiceControleEntregaNotaPropria";
		assertEquals(7.0, (Double) call(s, "getQtdeEntregueItemNotaPropria", "itemNotaPropria", ref(ItemNotaFiscalPropria.class, 600001)), 0.001);
		assertEquals(5.0, (Double) call(s, "getQtdeEntregueItemNotaPropria", "itemNotaPropria", ref(ItemNotaFiscalPropria.class, 600002)), 0.001);
		assertEquals(3, ((List) call(s, "getSaldoItemControleEntrega", "notaFiscalPropria", ref(NotaFiscalPropria.class, 600001))).size());
	}

	@Test
	public void notaDesacopladaDoPedido() throws Exception {
		// Besides the returned note losing its shipment, the linked order 600001 is expected to
		// move to situation 600002 in the database.
		NotaFiscalPropria n = (NotaFiscalPropria) call("selverio.service.impl.notafiscalpropria.ServiceNotaFiscalPropriaCore", "desacoplarNotaPedido", "notaFiscal",
				ref(NotaFiscalPropria.class, 600001), "opcoesFaturamento", ref(OpcoesFaturamento.class, 600001));
		assertNull(n.getExpedicao());
		assertEquals(600002, ((Number) sql("select id_situacao_pedido from pedido where id_pedido = 600001")).intValue());
	}

	@Test
	public void notaDaPerdaDeEstoqueEDoPreFaturamento() throws Exception {
		// The same session that abrir() opened for the test, so the entities loaded here share it
		// with the utility.
		org.hibernate.Session s = selverio.database.mentor.CoreBdUtil.getInstance().getSession();
		selverio.utilities.impl.geracaonfpropria.UtilityGeracaoNFPropria u = selverio.utilities.CoreUtilityFactory.getUtilityGeracaoNFPropria();
		// These 640001 rows form a set of their own, kept apart from the 600001 rows the services
		// use.
		OpcoesFaturamento opFat = (OpcoesFaturamento) s.get(OpcoesFaturamento.class, 640001L);
		OpcoesFinanceiras opFin = (OpcoesFinanceiras) s.get(OpcoesFinanceiras.class, 640001L);
		EmpresaContabilidade ec = (EmpresaContabilidade) s.get(EmpresaContabilidade.class, 640001L);
		EmpresaFinanceiro ef = (EmpresaFinanceiro) s.get(EmpresaFinanceiro.class, 640001L);
		ApuracidadeEstoque ap = (ApuracidadeEstoque) s.get(ApuracidadeEstoque.class, 640001L);
		// counted 8 of 10 at 6.00: a loss of 2 = 12.00, ICMS 18% of the model = 2.16, condition 30/60 of the check = 6.00 + 6.00
		NotaFiscalPropria n = u.gerarNotaFiscalAcuracidadePerda(ap, opFat, opFin, ec, ef);
		ItemNotaFiscalPropria i = n.getItensNotaPropria().get(0);
		assertEquals(1, n.getItensNotaPropria().size());
		assertEquals(2.0, i.getQuantidadeTotal(), 0.001);
		assertEquals(2.0, i.getGradesNotaFiscalPropria().get(0).getQuantidade(), 0.001);
		assertEquals(12.0, i.getVrProduto(), 0.001);
		assertEquals("5.927", i.getItemNotaLivroFiscal().getCfop().getCodigo());
		assertEquals(2.16, i.getItemNotaLivroFiscal().getVrIcms(), 0.001);
		assertEquals(12.0, n.getValoresNfPropria().getValorTotal(), 0.001);
		// Two titles follow from the two-installment condition: 12.00 split into 6.00 each.
		assertEquals(2, n.getTitulos().size());
		assertEquals(6.0, n.getTitulos().get(0).getValor(), 0.001);
		assertEquals(data("25/12/2026"), n.getTitulos().get(0).getDataVencimento());
		// A count of 8 against 10 is a loss with no surplus, so no entry note is expected.
		assertNull(u.gerarNotaFiscalAcuracidadeEntrada(ap, opFat, opFin, ec, ef));
		// pre-billing 640001: 3 x 10.00 = 30.00, ICMS 5.40, two titles of 15.00
		n = u.gerarNotaFiscal((PreFaturamentoNF) s.get(PreFaturamentoNF.class, 640001L), opFat, opFin, ec, ef);
		assertEquals(30.0, n.getValoresNfPropria().getValorTotal(), 0.001);
		assertEquals(5.4, n.getValoresNfPropria().getValorIcms(), 0.001);
		// The second title is checked, half of 30.00.
		assertEquals(15.0, n.getTitulos().get(1).getValor(), 0.001);
	}

	@Test
	public void faturamentoPorCidade() throws Exception {
		// Turns filtering off for the four ranges, which attrs() follows with the date and product
		// filters actually in use.
		List<Object> a = semFiltros("_INICIAL", "_FINAL", "CENTRO_ESTOCAGEM", "ESPECIE");
		JasperPrint print = (JasperPrint) call("selverio.service.impl.listagemfaturamentocidade.ServiceListagemFaturamentoCidade", "gerarListagemFaturamentoCidade",
				attrs(a, "FILTRAR_DATA_PREVISAO", (short) 1, "DATA_PREVISAO_INICIAL", data("01/11/2026"), "DATA_PREVISAO_FINAL", data("30/11/2026"), "FILTRAR_PRODUTO",
						(short) 1, "PRODUTO_INICIAL", 600001L, "PRODUTO_FINAL", 600002L, "QUEBRAR_ESPECIE", (short) 0, "FECHO", "fim", "PARAMETROS", new HashMap()));
		// textos() puts a '|' after each text element, so a label and the value next to it read as
		// "TOTAL CIDADE|15,00|".
		String t = textos(print);
		// The whole report text is the failure message.
		assertTrue(t, t.contains("PARAFUSO J108") && t.contains("108001"));
		// the city's group ends with its sum of quantities, 10 + 5
		assertTrue(t, t.contains("TOTAL CIDADE|15,00|"));
	}
}
