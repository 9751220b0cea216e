package selverio.estoque;

import static org.junit.Assert.assertEquals;
import static selverio.estoque.Estoque.ref;
import static selverio.estoque.Estoque.run;
import static selverio.estoque.Estoque.sql;
import static selverio.estoque.Estoque.valor;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.vo.Empresa;
import selverio.model.vo.GrupoAtendPedidoAlmox;
import selverio.model.vo.GrupoAnaliseEstoqueGC;
import selverio.model.vo.PedidoAlmoxarifado;

/**
 * Stock jobs: evaluation of a grade's stock from its outputs (J153), warehouse requests and the undoing
 * of their fulfilment (J155).
 */
public class EstoqueTest {

	@BeforeClass
	public static void boot() throws Exception {
		Estoque.boot();
	}

	@Test
	public void j153AvaliacaoDoEstoqueDaGrade() throws Exception {
		sql("update or insert into grupo_analise_estoque_gc (id_grupo_analise_estoque_gc, data_final, dias_analise, lead_time, fator_seguranca, tempo_cobertura, "
				+ "tipo_lead_time, informar_manualmente, numero_inteiro, id_grade_cor) values (700153, '2034-01-10', 10, 5, 1, 5, 0, 0, 0, 700002)",
				"update or insert into grupo_analise_estoque_gc_per (id_grupo_analise_estoque_gc_per, data_consumo, quantidade, id_grupo_analise_estoque_gc) "
						+ "values (700153, '2033-12-01', 99, 700153)",
				"update or insert into requisicao (id_requisicao, data_requisicao, tipo_requisicao, id_empresa) values (700153, '2034-01-03', 0, 700001)",
				"update or insert into item_requisicao (id_item_requisicao, quantidade_total, id_produto, id_requisicao) values (700153, 10, 700001, 700153)",
				"update or insert into grade_item_requisicao (id_grade_item_requisicao, data_movimentacao, quantidade, id_grade_cor, id_item_requisicao) "
						+ "values (700153, '2034-01-03', 6, 700002, 700153)",
				"update or insert into grade_item_requisicao (id_grade_item_requisicao, data_movimentacao, quantidade, id_grade_cor, id_item_requisicao) "
						+ "values (700154, '2034-01-05', 4, 700002, 700153)");

		List<Object> grades = new ArrayList<Object>();
		grades.add(ref(GrupoAnaliseEstoqueGC.class, 700153));
		run("avaliacaoestoqueproduto.ServiceAnaliseEstoqueGradeCor", "avaliarEstoqueProduto", "gradesProdutos", grades, "empresa", ref(Empresa.class, 700001));
		GrupoAnaliseEstoqueGC a = Estoque.load(GrupoAnaliseEstoqueGC.class, 700153);
		// 10 out in 10 days: 1 a day; deviation sqrt((5² + 3²) / 9); lead time 5 over 5 days cover
		double desvio = Math.sqrt(34.0 / 9);
		assertEquals(10.0, a.getQuantidadeTotal(), 0);
		assertEquals(1.0, a.getMediaConsumo(), 0);
		assertEquals(desvio, a.getEstoqueMinimo(), 1e-9);
		assertEquals(5 + desvio, a.getEstoqueRessuprimento(), 1e-9);
		assertEquals((desvio + 1) * 5, a.getEstoqueMaximo(), 1e-9);
		// the two days of output replace the periods held before
		assertEquals(10.0, ((Number) valor("select sum(quantidade) from grupo_analise_estoque_gc_per where id_grupo_analise_estoque_gc = 700153")).doubleValue(), 0);
	}

	@Test
	public void j155PedidosDoAlmoxarifadoEDesfazerAtendimento() throws Exception {
		sql("update or insert into pedido_almoxarifado (id_pedido_almoxarifado, data_agendamento, id_empresa) values (700155, '2034-02-05', 700001)",
				"update or insert into item_pedido_almoxarifado (id_item_pedido_almoxarifado, quantidade_total, id_pedido_almoxarifado, id_produto) values (700155, 3, 700155, 700001)",
				"update or insert into pedido_almoxarifado (id_pedido_almoxarifado, data_agendamento, id_empresa) values (700156, '2034-02-06', 700001)",
				"update or insert into item_pedido_almoxarifado (id_item_pedido_almoxarifado, quantidade_total, id_pedido_almoxarifado, id_produto) values (700156, 4, 700156, 700001)",
				"update or insert into grupo_atend_pedido_almox (id_grupo_atend_pedido_almox, data_atendimento, id_empresa) values (700155, '2034-02-06', 700001)",
				"update or insert into atend_pedido_almox (id_atend_pedido_almox, id_grupo_atend_pedido_almox, id_pedido_almoxarifado) values (700155, 700155, 700156)",
				"update or insert into atend_pedido_almox_item (id_atend_pedido_almox_item, id_atend_pedido_almox, id_item_pedido_almoxarifado) values (700155, 700155, 700156)",
				"update or insert into atend_pedido_almox_item_grade (id_atend_pedido_almox_item_grad, quantidade_cotar, id_atend_pedido_almox_item, id_grade_cor) "
						+ "values (700155, 4, 700155, 700001)");
		Object[] periodo = { "dataIn", Estoque.data("01/02/2034"), "dataFim", Estoque.data("28/02/2034"), "empresa", ref(Empresa.class, 700001) };
		assertEquals("[700155]", ids(run("pedidoalmoxarifado.ServicePedidoAlmoxarifado", "findPedidosEntreDatasNaoAtendidos", periodo)));
		GrupoAtendPedidoAlmox grupo = (GrupoAtendPedidoAlmox) run("pedidoalmoxarifado.ServicePedidoAlmoxarifado", "findAtendimentoPedidoAlmoxarifado",
				"pedidoAlmoxarifado", ref(PedidoAlmoxarifado.class, 700156));
		assertEquals(700155L, grupo.getIdentificador().longValue());
		// undoing the fulfilment leaves the second request unattended again
		run("pedidoalmoxarifado.ServicePedidoAlmoxarifado", "deletarAtendimento", "grupoAtendimento", grupo);
		assertEquals("[700155, 700156]", ids(run("pedidoalmoxarifado.ServicePedidoAlmoxarifado", "findPedidosEntreDatasNaoAtendidos", periodo)));
	}

	static String ids(Object lista) throws Exception {
		java.util.TreeSet<Long> ids = new java.util.TreeSet<Long>();
		for (Object o : (List<?>) lista) {
			ids.add((Long) o.getClass().getMethod("getIdentificador").invoke(o));
		}
		return ids.toString();
	}
}
