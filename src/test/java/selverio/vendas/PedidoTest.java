/*
 * Runs the order service against seeded database rows. It reads an order's item values, asks for a
 * suggested price with its bounds, saves two orders through validation, renders two order
 * listings, unifies orders, computes PIS and COFINS for an in-memory item and settles a
 * representative's commission. Most tests go through the shared call helper with a service class
 * name, a method name and alternating argument names and values. They check either the returned
 * objects or the text taken from a rendered report, so the expected counts and sums depend on the
 * 6000xx fixture rows.
 */
package selverio.vendas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Test;

import selverio.model.impl.ValidacaoPedidoItem;
import selverio.model.impl.ValoresPrecoItemPedido;
import selverio.service.impl.pedido.EnumValidacaoPedido;
import selverio.model.vo.*;
import selverio.utilities.impl.calculoimpostos.CalculosImpFiscaisPedidos;
import selverio.database.mentor.CoreBdUtil;

/** Orders: product values, prices, listings, unification, commission settlement. */
public class PedidoTest extends VendasBase {

	/**
	 * Fully qualified name of the order service, passed to call by every test in this class that
	 * targets that service.
	 */
	private static final String PEDIDO = "selverio.service.impl.pedido.ServicePedido";

	@Test
	public void valoresDosProdutosDoPedidoEPrecoDaTabela() throws Exception {
		// The assertions read the two value rows by position, so they rely on the order in which
		// the service returns them.
		List<HashMap> valores = (List<HashMap>) call(PEDIDO, "findValoresProdutoItemPedido", "idPedido", 600001L);
		assertEquals(2, valores.size());
		assertEquals(600001L, valores.get(0).get("ID_PRODUTO"));
		assertEquals(10.0, (Double) valores.get(0).get("QUANTIDADE"), 0.001);
		assertEquals(100.0, (Double) valores.get(1).get("VALOR_TOTAL"), 0.001);

		ValoresPrecoItemPedido preco = (ValoresPrecoItemPedido) call(PEDIDO, "avaliarCalcularPrecosItemPed", "opcoesFaturamento", ref(OpcoesFaturamento.class, 600001),
				"unidadeFatCliente", ref(UnidadeFatCliente.class, 600001), "representante", ref(Representante.class, 600001), "produto", ref(Produto.class, 600001),
				"dataEmissao", data("05/11/2026"), "moeda", ref(Moeda.class, 600001), "condicoesPagamento", ref(CondicoesPagamento.class, 600001), "tipoFrete",
				ref(TipoFrete.class, 600001), "empresa", ref(Empresa.class, 600001), "naturezaOperacao", ref(NaturezaOperacao.class, 600001), "usuario",
				ref(Usuario.class, 600001), "valorUnitario", 10.0);
		// base 10 (min 9, max 12), plus the client's table's 10 % (+1), less the 0.75 promotional
		// discount of the client's classification in November
		assertEquals(10.25, preco.getValorSugerido(), 0.001);
		// The bounds move by the same absolute amounts as the suggested value, not by their own
		// percentage: 9 + 1 − 0.75 = 9.25 and 12 + 1 − 0.75 = 12.25.
		assertEquals(9.25, preco.getValorMinimo(), 0.001);
		assertEquals(12.25, preco.getValorMaximo(), 0.001);
	}

	@Test
	public void pedidosSalvosBloqueadosPeloSaldoDoCliente() throws Exception {
		// Both orders go through order-level validation in a single call; the result gathers the
		// saved orders, their items and a text of the problems found.
		ValidacaoPedidoItem v = (ValidacaoPedidoItem) call(PEDIDO, "salvarPedidos", "pedidos", refs(Pedido.class, 600001, 600002), "usuario", ref(Usuario.class, 600001),
				"opcoesFaturamento", ref(OpcoesFaturamento.class, 600001), "opcoesFinanceiras", ref(OpcoesFinanceiras.class, 600001), "validarPedido",
				EnumValidacaoPedido.PEDIDO);
		// the client's two open titles of 100.00 (and more of the coupon tests) pass the rule's 150
		assertEquals(2, v.getPedidos().size());
		assertEquals(2, v.getItens().size());
		// The problem text doubles as the failure message, so a mismatch prints everything the
		// validation reported; order 600002 must carry the debit balance note.
		assertTrue(v.getProblemasEncontrados(), v.getProblemasEncontrados().contains("SALDO DEVEDOR J108 Obs: Pedido: 600002"));
	}

	@Test
	public void listagemAnaliticaPorProduto() throws Exception {
		List<Object> a = semFiltros("_INICIAL", "_FINAL", "ID_SIT_PEDIDO", "ID_GRUPO_SIT_PEDIDO", "ID_CLIENTE", "ID_REPRESENTANTE", "ID_SIT_CLIENTE", "ID_GRUPO_PESSOAS",
				"ID_PRODUTO");
		// Of the filters, only the first date range (November) and the company range (600001 to
		// 600001) get 1; the other date filters, the active-client filter and the sort stay at 0.
		JasperPrint print = (JasperPrint) call(PEDIDO, "gerarListagemAnaliticoVendasProduto", attrs(a, "TIPO_DATA", (short) 0, "FILTRAR_DATA_1", (short) 1, "DATA_INICIAL_1",
				data("01/11/2026"), "DATA_FINAL_1", data("30/11/2026"), "FILTRAR_DATA_2", (short) 0, "FILTRAR_DATA_3", (short) 0, "FILTRAR_EMPRESA", (short) 1,
				"ID_EMPRESA_INICIAL", 600001L, "ID_EMPRESA_FINAL", 600001L, "CLIENTES_ATIVOS", (short) 0, "ORDENACAO", (short) 0, "FECHO", "fim", "PARAMETROS",
				new HashMap()));
		String t = textos(print);
		assertTrue(t, t.contains("PARAFUSO J108") && t.contains("PORCA J108"));
		// both orders of November (200 + 80) under their one payment condition
		print = (JasperPrint) call(PEDIDO, "listagemPedidosPorCondicoesPagamento", "DATA_INICIAL", data("01/11/2026"), "DATA_FINAL", data("30/11/2026"), "EMPRESA",
				ref(Empresa.class, 600001), "TIPO_DATA", (short) 0);
		t = textos(print);
		assertTrue(t, t.contains("30/60 J108|") && t.contains("|280"));
	}

	@Test
	public void unificacaoGuardaAObservacaoInteira() throws Exception {
		UnificacaoPedido u = (UnificacaoPedido) call("selverio.service.impl.unificacaopedido.ServiceUnificacaoPedido", "salvarUnificacaoPedido", "unificacaoPedido",
				ref(UnificacaoPedido.class, 600001), "rotasASeremExcluidas", refs(RotaClientePedidoPedido.class, 600001, 600002));
		// A length above 300 characters shows the observation was stored whole rather than cut
		// short, and it must still name the unified order 600002.
		assertTrue(u.getObservacao().length() > 300);
		assertTrue(u.getObservacao().contains("Pedido Unificado: 600002"));
		// Flush sends the pending deletes of the excluded routes to the database, because the
		// native count query below reads the tables and not the session.
		selverio.database.mentor.CoreBdUtil.getInstance().getSession().flush();
		assertEquals(0, ((Number) sql("select count(*) from rota_cliente_pedido_pedido where id_rota_cliente_pedido_pedido in (600001, 600002)")).intValue());
	}

	@Test
	public void pisCofinsDoPedidoDeduzemOIcmsDoItem() throws Exception {
		// model 640001 (ICMS 18 %) let go of the session, so that it deducts ICMS from the PIS/COFINS base in memory only
		ModeloFiscal m = (ModeloFiscal) CoreBdUtil.getInstance().getSession().get(ModeloFiscal.class, 640001L);
		Empresa emp = (Empresa) CoreBdUtil.getInstance().getSession().get(Empresa.class, 600001L);
		// The getter calls below have their results discarded; they load the fiscal model's
		// incidences, the company data and the state while the session is still open, because the
		// calculation reads them after the clear.
		m.getModeloFiscalIcms().getIncidenciaIcms().getCodigo();
		m.getModeloFiscalIpi().getIncidenciaIpi().getCodigo();
		m.getModeloFiscalPisCofins().getIncidenciaPisCofins().getCodigo();
		emp.getEmpresaDados().getAliquotaICMSSimples();
		UnidadeFederativa uf = emp.getPessoa().getEndereco().getCidade().getUf();
		CoreBdUtil.getInstance().getSession().clear();
		m.getModeloFiscalPisCofins().setAbaterValorIcms((short) 1);
		Produto p = new Produto();
		p.setAliquotaPis(1.65);
		p.setAliquotaCofins(7.6);
		p.setPisCofinsTributadoQuantidade((short) 0);
		p.setIpiTributadoQuantidade((short) 0);
		ItemPedido i = new ItemPedido();
		i.setProduto(p);
		i.setModeloFiscal(m);
		i.setValorUnitario(10.0);
		i.setQuantidadeTotal(10.0);
		i.setValorTotalBruto(100.0);
		ItemPedidoFiscal f = new ItemPedidoFiscal();
		f.setVrPis(0.0);
		f.setVrCofins(0.0);
		f.setVrIcms(0.0);
		f.setVrDevICMSST(0.0);
		i.setItemPedidoFiscal(f);
		// The results are written into the fiscal record f attached to the item, which is why its
		// values start at zero and are read back from f.
		CalculosImpFiscaisPedidos.calcularImpostosFiscaisItemPedido(new ArrayList(java.util.Arrays.asList(i)), uf, emp, (short) 0, null, (short) 1, (short) 0, (short) 0, null);
		// ICMS 18 of 100, PIS and COFINS on 100 - 18 = 82
		assertEquals(18.0, f.getVrIcms(), 0.001);
		// PIS is 1.65 % of 82 = 1.353 and COFINS is 7.6 % of 82 = 6.232; with a tolerance of 0.001
		// the asserted 1.35 and 6.23 show that the values are rounded to two decimals.
		assertEquals(1.35, f.getVrPis(), 0.001);
		assertEquals(6.23, f.getVrCofins(), 0.001);
	}

	@Test
	public void comissaoDoRepresentanteNoMes() throws Exception {
		Object[] base = { "dataFinal", data("30/11/2026"), "dataVenc", data("10/12/2026"), "representante", ref(Representante.class, 600001), "opcoes",
				ref(OpcoesFinanceiras.class, 600001), "empresa", ref(Empresa.class, 600001), "gerarTitulo", (short) 1, "titulosPercComissaoZero", (short) 0 };
		// Arrays.asList is fixed-size, so the pairs are copied into an ArrayList that can take the
		// extra start-date entries.
		List<Object> l = new ArrayList<Object>(java.util.Arrays.asList(base));
		ApuracaoComissaoRepresentante nov = (ApuracaoComissaoRepresentante) call("selverio.service.impl.apuracaocomissaorep.ServiceApuracaoComissaoRep", "calcularComissaoRepresentante",
				attrs(l, "dataInicial", data("01/11/2026")));
		// two titles of 100.00 at 5 %
		assertEquals(10.0, nov.getVrComissaoFaturamento(), 0.001);
		assertEquals(2, nov.getTitulosFaturamento().size());
	}
}
