package selverio.vendas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.junit.Test;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.*;

/** Retail orders: product and kit search, closing, returns. */
public class PedidoComercioTest extends VendasBase {

	/**
	 * Loads and initializes the entity, then evicts it. The service therefore receives a detached
	 * object that this session no longer tracks.
	 */
	private static Object detached(Class type, long id) {
		Session s = CoreBdUtil.getInstance().getSession();
		Object o = s.get(type, id);
		Hibernate.initialize(o);
		s.evict(o);
		return o;
	}

	@Test
	public void buscaProdutoEKitPeloTexto() throws Exception {
		List<Object[]> l = (List<Object[]>) call("selverio.service.impl.pedidocomercio2.ServicePedidoComercio", "getProdutosByTexto", "texto", "PARAF", "empresa",
				ref(Empresa.class, 600001), "opcoesFaturamento", ref(OpcoesFaturamento.class, 600001));
		// Column 1 holds the name or description, and column 6 holds the product or kit flag.
		String achados = "";
		for (Object[] o : l) {
			achados += o[1] + "/" + o[6] + ";";
		}
		// the product by its name (flag 0) and the kit by its description (flag 1)
		assertTrue(achados, achados.contains("PARAFUSO J108/0;") && achados.contains("KIT PARAFUSOS J108/1;"));
	}

	/**
	 * Closing releases order 600003: its status becomes 0 and its link to the closing is cleared.
	 */
	@Test
	public void fechamentoSoltaOPedido() throws Exception {
		call("selverio.service.impl.fechamentopedidocomercio.ServiceFechamentoPedidoComercio", "salvarFechamentoAndAtualizarPedidoComercio",
				"fechamentoPedidoComercio", ref(FechamentoPedidoComercio.class, 600001), "pedidos", refs(PedidoComercio.class, 600003));
		assertEquals(0, ((Number) sql("select status_pedido from pedido_comercio where id_pedido_comercio = 600003")).intValue());
		assertNull(sql("select id_fechamento_pedido_comercio from pedido_comercio where id_pedido_comercio = 600003"));
	}

	/**
	 * Order 600003 already belongs to return 600001 and order 600001 to none. The return is saved
	 * from a detached copy, then deleted, and its row must be gone.
	 */
	@Test
	public void devolucaoDoPedidoSalvaEExcluida() throws Exception {
		String s = "selverio.service.impl.devolucaopedcomercio.ServiceDevolucaoPedComercio";
		DevolucaoPedComercioPedidos d = (DevolucaoPedComercioPedidos) call(s, "existePedComercioDevolvido", "pedidoComercio", ref(PedidoComercio.class, 600003));
		assertEquals(600001L, (long) d.getIdentificador());
		assertNull(call(s, "existePedComercioDevolvido", "pedidoComercio", ref(PedidoComercio.class, 600001)));
		DevolucaoPedComercio dev = (DevolucaoPedComercio) call(s, "salvarDevolucaoPedComercio", "devolucaoPedComercio", detached(DevolucaoPedComercio.class, 600001),
				"opcoesFinanceiras", ref(OpcoesFinanceiras.class, 600001));
		assertEquals(1, dev.getPedidosDevolvidos().size());
		call(s, "deletarDevolucaoPedComercio", "devolucaoPedComercio", dev);
		assertEquals(0, ((Number) sql("select count(*) from devolucao_ped_comercio where id_devolucao_ped_comercio = 600001")).intValue());
	}

	/**
	 * Invoice 600001 has no return yet. Return 600001 is saved from a detached copy, then deleted.
	 */
	@Test
	public void devolucaoDeVendasSalvaEExcluida() throws Exception {
		String s = "selverio.service.impl.devolucaovendas.ServiceDevolucaoVendas";
		assertNull(call(s, "existeNFPropriaDevolvida", "notaPropria", ref(NotaFiscalPropria.class, 600001)));
		DevolucaoVendas dev = (DevolucaoVendas) call(s, "salvarDevolucaoVendas", "devolucaoVendas", detached(DevolucaoVendas.class, 600001), "opcoesFinanceiras",
				ref(OpcoesFinanceiras.class, 600001));
		call(s, "deletarDevolucaoVendas", "devolucaoVendas", dev);
		assertEquals(0, ((Number) sql("select count(*) from devolucao_vendas where id_devolucao_vendas = 600001")).intValue());
	}
}
