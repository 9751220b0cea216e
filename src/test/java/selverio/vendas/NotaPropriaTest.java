package selverio.vendas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Test;

import selverio.model.vo.*;

/** Own invoices: delivery control (J126), detach from the order (J127), billing by city (J136). */
public class NotaPropriaTest extends VendasBase {

	@Test
	public void j126QuantidadeEntregueDosItens() throws Exception {
		String s = "selverio.service.impl.controleentreganotapropria.ServiceControleEntregaNotaPropria";
		assertEquals(7.0, (Double) call(s, "getQtdeEntregueItemNotaPropria", "itemNotaPropria", ref(ItemNotaFiscalPropria.class, 600001)), 0.001);
		assertEquals(5.0, (Double) call(s, "getQtdeEntregueItemNotaPropria", "itemNotaPropria", ref(ItemNotaFiscalPropria.class, 600002)), 0.001);
		assertEquals(3, ((List) call(s, "getSaldoItemControleEntrega", "notaFiscalPropria", ref(NotaFiscalPropria.class, 600001))).size());
	}

	@Test
	public void j127NotaDesacopladaDoPedido() throws Exception {
		NotaFiscalPropria n = (NotaFiscalPropria) call("selverio.service.impl.notafiscalpropria.ServiceNotaFiscalPropriaCore", "desacoplarNotaPedido", "notaFiscal",
				ref(NotaFiscalPropria.class, 600001), "opcoesFaturamento", ref(OpcoesFaturamento.class, 600001));
		assertNull(n.getExpedicao());
		assertEquals(600002, ((Number) sql("select id_situacao_pedido from pedido where id_pedido = 600001")).intValue());
	}

	@Test
	public void j136FaturamentoPorCidade() throws Exception {
		List<Object> a = semFiltros("_INICIAL", "_FINAL", "CENTRO_ESTOCAGEM", "ESPECIE");
		JasperPrint print = (JasperPrint) call("selverio.service.impl.listagemfaturamentocidade.ServiceListagemFaturamentoCidade", "gerarListagemFaturamentoCidade",
				attrs(a, "FILTRAR_DATA_PREVISAO", (short) 1, "DATA_PREVISAO_INICIAL", data("01/11/2026"), "DATA_PREVISAO_FINAL", data("30/11/2026"), "FILTRAR_PRODUTO",
						(short) 1, "PRODUTO_INICIAL", 600001L, "PRODUTO_FINAL", 600002L, "QUEBRAR_ESPECIE", (short) 0, "FECHO", "fim", "PARAMETROS", new HashMap()));
		String t = textos(print);
		assertTrue(t, t.contains("PARAFUSO J108") && t.contains("108001"));
	}
}
