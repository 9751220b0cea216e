/*
 * Tests stock services against one shared database. Each test writes its rows with update or
 * insert SQL, calls a service method by name through run, and checks returned entities, values
 * read back with SQL, or the text of a filled Jasper report. Report checks match substrings in
 * which the report's fields follow one another on separate lines, so a change in a report's field
 * order or number format breaks them. Rows such as company 700001, products 700001 and 700002 and
 * grades 700001 to 700003 are referenced but never written here, so the tests rely on them already
 * being in the database. The helpers ids, saldo and livroModelo3Texto are shared by several tests.
 */
package selverio.estoque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static selverio.estoque.Estoque.ref;
import static selverio.estoque.Estoque.run;
import static selverio.estoque.Estoque.sql;
import static selverio.estoque.Estoque.textos;
import static selverio.estoque.Estoque.valor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.vo.ApuracidadeEstoque;
import selverio.model.vo.CentroEstoque;
import selverio.model.vo.Cor;
import selverio.model.vo.Empresa;
import selverio.model.vo.EstoqueTerceiros;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GrupoAtendPedidoAlmox;
import selverio.model.vo.ItemApuracidadeEstoque;
import selverio.model.vo.GrupoAnaliseEstoqueGC;
import selverio.model.vo.PedidoAlmoxarifado;
import selverio.model.vo.Produto;
import selverio.utilities.impl.acuracidadeestoque.UtilityAcuracidadeEstoque;

/**
 * Stock: future delivery, stock check listing from the balances, stock accuracy,
 * evaluation of a grade's stock from its outputs, warehouse requests and the undoing
 * of their fulfilment, requisitions by cost centre, product profitability and automatic
 * auxiliary codes, the latest change of a third-party stock, grades by barcode and a
 * product's single grade.
 */
public class EstoqueTest {

	/**
	 * Runs once before the first test, so every test works on the same database. That is why each
	 * test uses its own id range and writes its rows with update or insert, which updates the row
	 * with the same key or adds it, letting the tests run again over rows left by an earlier run.
	 */
	@BeforeClass
	public static void boot() throws Exception {
		Estoque.boot();
	}

	/**
	 * Seeds one analysis of grade 700002 with a 10-day window, lead time 5 and cover 5. It also
	 * seeds a stale consumption period of 99 and requisition outputs of 6 and 4 units of the grade
	 * on the 3rd and 5th. It then runs the analysis and checks the figures stored on the analysis
	 * row.
	 */
	@Test
	public void avaliacaoDoEstoqueDaGrade() throws Exception {
		// The period row of 99 is dated before the window; if the analysis kept it, the sum
		// checked below would be 109 instead of 10. The requisition item holds 10 in total, while
		// its two grade rows split it into the 6 and 4 that make up the daily outputs.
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

		// A one-element list, so only analysis 700153 is handed to the service, for the company
		// given next.
		List<Object> grades = new ArrayList<Object>();
		grades.add(ref(GrupoAnaliseEstoqueGC.class, 700153));
		// run takes the service name, the method name and then each parameter name followed by its
		// value, the form every service call in this class uses.
		run("avaliacaoestoqueproduto.ServiceAnaliseEstoqueGradeCor", "avaliarEstoqueProduto", "gradesProdutos", grades, "empresa", ref(Empresa.class, 700001));
		// Loaded again by id after the run, so the asserts below read the values the analysis
		// stored.
		GrupoAnaliseEstoqueGC a = Estoque.load(GrupoAnaliseEstoqueGC.class, 700153);
		// 10 out in 10 days: 1 a day; deviation sqrt((5² + 3²) / 9); lead time 5 over 5 days cover
		double desvio = Math.sqrt(34.0 / 9);
		// Expected figures: total 10 and mean 1. The minimum equals the deviation, about 1.944.
		// The resupply point is 5 × 1 + 1.944 ≈ 6.944, and the maximum is (1.944 + 1) × 5 ≈ 14.72.
		// The derived values are compared within 1e-9 because the square root is not exact.
		assertEquals(10.0, a.getQuantidadeTotal(), 0);
		assertEquals(1.0, a.getMediaConsumo(), 0);
		assertEquals(desvio, a.getEstoqueMinimo(), 1e-9);
		assertEquals(5 + desvio, a.getEstoqueRessuprimento(), 1e-9);
		assertEquals((desvio + 1) * 5, a.getEstoqueMaximo(), 1e-9);
		// the two days of output replace the periods held before
		assertEquals(10.0, ((Number) valor("select sum(quantidade) from grupo_analise_estoque_gc_per where id_grupo_analise_estoque_gc = 700153")).doubleValue(), 0);
		// the grade is analysed for the company once: a second analysis of it finds the first
		sql("update or insert into grupo_analise_estoque (id_grupo_analise_estoque) values (700153)",
				"update or insert into grupo_anal_estoque_emp (id_grupo_analise_estoque, id_empresa) values (700153, 700001) matching (id_grupo_analise_estoque, id_empresa)",
				"update grupo_analise_estoque_gc set id_grupo_analise_estoque = 700153 where id_grupo_analise_estoque_gc = 700153");
		// Names and values alternate, so index 5 holds the value of identificador. With 0, the
		// check is expected to find analysis 700153, now linked to company 700001 for this grade.
		Object[] pergunta = { "empresas", java.util.Arrays.asList(ref(Empresa.class, 700001)), "gradeCor", ref(GradeCor.class, 700002), "identificador", 0L };
		assertEquals(true, run("avaliacaoestoqueproduto.ServiceAnaliseEstoqueGradeCor", "verificarExistenciaAnaliseEstoqueGradeCor", pergunta));
		// Passing the id of the linked analysis itself is expected to give false, so an analysis
		// is not reported as a duplicate of itself.
		pergunta[5] = 700153L;
		assertEquals(false, run("avaliacaoestoqueproduto.ServiceAnaliseEstoqueGradeCor", "verificarExistenciaAnaliseEstoqueGradeCor", pergunta));
	}

	/**
	 * Two February warehouse requests for product 700001, of 3 and 4 units. Only the second,
	 * 700156, is covered by fulfilment group 700155, with 4 units to quote on grade 700001.
	 */
	@Test
	public void pedidosDoAlmoxarifadoEDesfazerAtendimento() throws Exception {
		sql("update or insert into pedido_almoxarifado (id_pedido_almoxarifado, data_agendamento, id_empresa) values (700155, '2034-02-05', 700001)",
				"update or insert into item_pedido_almoxarifado (id_item_pedido_almoxarifado, quantidade_total, id_pedido_almoxarifado, id_produto) values (700155, 3, 700155, 700001)",
				"update or insert into pedido_almoxarifado (id_pedido_almoxarifado, data_agendamento, id_empresa) values (700156, '2034-02-06', 700001)",
				"update or insert into item_pedido_almoxarifado (id_item_pedido_almoxarifado, quantidade_total, id_pedido_almoxarifado, id_produto) values (700156, 4, 700156, 700001)",
				"update or insert into grupo_atend_pedido_almox (id_grupo_atend_pedido_almox, data_atendimento, id_empresa) values (700155, '2034-02-06', 700001)",
				"update or insert into atend_pedido_almox (id_atend_pedido_almox, id_grupo_atend_pedido_almox, id_pedido_almoxarifado) values (700155, 700155, 700156)",
				"update or insert into atend_pedido_almox_item (id_atend_pedido_almox_item, id_atend_pedido_almox, id_item_pedido_almoxarifado) values (700155, 700155, 700156)",
				"update or insert into atend_pedido_almox_item_grade (id_atend_pedido_almox_item_grad, quantidade_cotar, id_atend_pedido_almox_item, id_grade_cor) "
						+ "values (700155, 4, 700155, 700001)");
		// A February window for company 700001. The same array is passed again after the undo, so
		// both listings ask the identical question.
		Object[] periodo = { "dataIn", Estoque.data("01/02/2034"), "dataFim", Estoque.data("28/02/2034"), "empresa", ref(Empresa.class, 700001) };
		// Only the request without a fulfilment row is expected. ids sorts the ids, so the text
		// does not depend on the order in which the service returns them.
		assertEquals("[700155]", ids(run("pedidoalmoxarifado.ServicePedidoAlmoxarifado", "findPedidosEntreDatasNaoAtendidos", periodo)));
		// Looking up the fulfilment from the request it covers must give group 700155, and that
		// same object is then passed to deletarAtendimento.
		GrupoAtendPedidoAlmox grupo = (GrupoAtendPedidoAlmox) run("pedidoalmoxarifado.ServicePedidoAlmoxarifado", "findAtendimentoPedidoAlmoxarifado",
				"pedidoAlmoxarifado", ref(PedidoAlmoxarifado.class, 700156));
		assertEquals(700155L, grupo.getIdentificador().longValue());
		// undoing the fulfilment leaves the second request unattended again
		run("pedidoalmoxarifado.ServicePedidoAlmoxarifado", "deletarAtendimento", "grupoAtendimento", grupo);
		// After the delete, both requests are expected, in the ascending order the TreeSet in ids
		// gives them.
		assertEquals("[700155, 700156]", ids(run("pedidoalmoxarifado.ServicePedidoAlmoxarifado", "findPedidosEntreDatasNaoAtendidos", periodo)));
	}

	/**
	 * Turns a list of entities into the sorted text of their ids, such as "[700155, 700156]", by
	 * calling each element's getIdentificador through reflection. The result must be a Long, or
	 * the cast fails. The TreeSet orders the ids and merges duplicates, and an empty list gives
	 * "[]". Callers with a single entity wrap it with Arrays.asList first.
	 */
	static String ids(Object lista) throws Exception {
		java.util.TreeSet<Long> ids = new java.util.TreeSet<Long>();
		for (Object o : (List<?>) lista) {
			// getMethod finds only public methods, inherited ones included, so an element without
			// a public getIdentificador throws NoSuchMethodException and fails the test.
			ids.add((Long) o.getClass().getMethod("getIdentificador").invoke(o));
		}
		return ids.toString();
	}

	/**
	 * Two March requisition items of product 700002 for cost centre 700001, of 7 and 5 units, both
	 * on one requisition of company 700001.
	 */
	@Test
	public void requisicoesPorCentroDeCusto() throws Exception {
		sql("update or insert into requisicao (id_requisicao, data_requisicao, tipo_requisicao, id_empresa) values (700149, '2034-03-05', 0, 700001)",
				"update or insert into item_requisicao (id_item_requisicao, quantidade_total, id_centro_custo, id_produto, id_requisicao) values (700149, 7, 700001, 700002, 700149)",
				"update or insert into item_requisicao (id_item_requisicao, quantidade_total, id_centro_custo, id_produto, id_requisicao) values (700150, 5, 700001, 700002, 700149)");
		// The report text is read with its fields on separate lines, so the assert below depends
		// on the centre, product id, name and quantity being printed in that order.
		String t = textos((JasperPrint) run("listagensestoque.ServiceListagensEstoque", "gerarListagemRequisicoesCentroCusto", "dataInicial",
				Estoque.data("01/03/2034"), "dataFinal", Estoque.data("31/03/2034"), "idEmpresa", 700001L, "defaultParams", new HashMap()));
		// the two requisitions of the nut by the cost centre, summed
		assertTrue(t, t.contains("CC J139\n700002\nPORCA J139\n12.0"));
	}

	/**
	 * Checks that each requisition is valued at the average cost on its own day. The fixture is a
	 * washer with its own cost centre, stock centre, grade and two entries at different prices.
	 */
	@Test
	public void requisicoesPorCentroDeCustoValoradasAoCustoMedio() throws Exception {
		sql("update or insert into centro_custo (id_centro_custo, codigo, nome, data_cadastro) values (9500001, '9500001', 'CC OFICINA', '2035-01-01')",
				"update or insert into produto (id_produto, nome, ativo, entrada_saida, id_empresa, id_unidade_medida, data_atualizacao) values (9500001, 'ARRUELA', 1, 0, 700001, 700001, '2035-01-01')",
				"update or insert into produto_grade (id_produto_grade, id_produto, id_empresa) values (9500001, 9500001, 700001)",
				"update or insert into grade_cor (id_grade_cor, ativo, grade_principal, indice, id_cor, id_produto_grade) values (9500001, 1, 1, 0, 700001, 9500001)",
				"update or insert into centro_estoque (id_centro_estoque, descricao, id_empresa, tipo_centro_estoque, tipo_est_proprio_terceiros) values (9500001, 'ALMOXARIFADO', 700001, 0, 1)",
				"update or insert into implantacao_saldos (id_implantacao_saldos, id_empresa, data_entrada_saida) values (9500001, 700001, '2035-08-01')",
				"update or insert into implantacao_saldos (id_implantacao_saldos, id_empresa, data_entrada_saida) values (9500002, 700001, '2035-08-10')");
		// 10 in at 2.00 on the 1st and 10 at 5.00 on the 10th; 4 requested on the 5th and 2 on the 20th
		for (Object[] m : new Object[][] { { 9500001, 10, 2, "2035-08-01" }, { 9500002, 10, 5, "2035-08-10" } }) {
			// Each entry uses one id for its header, item and grade rows, which ties the three
			// together. m[1] is the quantity, m[2] the unit price and m[3] the day.
			sql("update or insert into item_implanta_saldo (id_item_implanta_saldo, id_implantacao_saldos, id_produto, id_centro_estoque) values (" + m[0] + ", " + m[0] + ", 9500001, 9500001)",
					"update or insert into grade_item_imp_saldo (id_grade_item_imp_saldo, id_item_implanta_saldo, id_grade_cor, quantidade, valor_unitario, data_movimentacao) values (" + m[0] + ", "
							+ m[0] + ", 9500001, " + m[1] + ", " + m[2] + ", '" + m[3] + "')");
		}
		// The requisitions reuse ids 9500001 and 9500002 in their own tables. m[1] is the quantity
		// and m[2] the day, and each grade row is dated like its requisition.
		for (Object[] m : new Object[][] { { 9500001, 4, "2035-08-05" }, { 9500002, 2, "2035-08-20" } }) {
			sql("update or insert into requisicao (id_requisicao, id_empresa, data_requisicao, tipo_requisicao) values (" + m[0] + ", 700001, '" + m[2] + "', 0)",
					"update or insert into item_requisicao (id_item_requisicao, quantidade_total, id_centro_custo, id_centro_estoque, id_produto, id_requisicao) values (" + m[0] + ", " + m[1]
							+ ", 9500001, 9500001, 9500001, " + m[0] + ")",
					"update or insert into grade_item_requisicao (id_grade_item_requisicao, data_movimentacao, quantidade, id_grade_cor, id_item_requisicao) values (" + m[0] + ", '" + m[2] + "', "
							+ m[1] + ", 9500001, " + m[0] + ")");
		}
		// Reprocessing starts on the first entry's day and covers only product 9500001, so both
		// entries and both requisitions fall in the recomputed range. Worked value: after 4 out at
		// 2.00, 6 remain worth 12.00. Adding 10 worth 50.00 gives 62 / 16 = 3.875, so the later 2
		// cost 7.75, and with the first 8.00 the total is 15.75.
		run("saldoestproprio.ServiceSaldoEstProprio", "reprocessarEstoque", "data", Estoque.data("01/08/2035"), "idProdutoInicial", 9500001L, "idProdutoFinal", 9500001L);
		// filtrarCentroCusto 1, with both bounds at 9500001, keeps the listing to the new centre.
		// Requisitions written by other tests for the same company therefore do not enter the
		// sums.
		String t = textos((JasperPrint) run("listagensestoque.ServiceListagensEstoque", "gerarListagemRequisicoesCentroCusto", "dataInicial", Estoque.data("01/08/2035"), "dataFinal",
				Estoque.data("31/08/2035"), "idEmpresa", 700001L, "filtrarCentroCusto", (short) 1, "centroCustoInicial", 9500001L, "centroCustoFinal", 9500001L, "defaultParams", new HashMap()));
		// 4 at 2.00 and 2 at the average of 3.875 after the second entry: 6 worth 15.75
		assertTrue(t, t.contains("CC OFICINA\n9500001\nARRUELA\n6.0\n15.75"));
	}

	/**
	 * Covers product profitability from one sale, and the next automatic auxiliary code for a
	 * prefix shared by two products.
	 */
	@Test
	public void rentabilidadeECodigoAuxiliar() throws Exception {
		// The two codes under the prefix J158X are 0041 and 0007. The one written last is not the
		// highest, so the expected J158X0042 follows 0041. The note sells 2 of product 700158 at
		// 50 each, and its grade row costs 30 per unit.
		sql("update or insert into produto (id_produto, nome, ativo, id_empresa, codigo_auxiliar, data_atualizacao) values (700158, 'BUCHA J158', 1, 700001, 'J158X0041', '2034-01-01')",
				"update or insert into produto (id_produto, nome, ativo, id_empresa, codigo_auxiliar, data_atualizacao) values (700159, 'BUCHA J159', 1, 700001, 'J158X0007', '2034-01-01')",
				"update or insert into nota_propria (id_nota_propria, numero_nota, serie, data_emissao_nota, data_entrada_saida, id_empresa) values (700158, 158, '1', '2034-04-02', '2034-04-02', 700001)",
				"update or insert into item_nota_propria (id_item_nota_propria, quantidade_total, valor_unitario, vr_produto, id_nota_fiscal_propria, id_produto) "
						+ "values (700158, 2, 50, 100, 700158, 700158)",
				"update or insert into grade_item_nota_fiscal_propria (id_grade_item_nota_fiscal_prop, quantidade, valor_custo, id_item_nota_fiscal_propria) values (700158, 2, 30, 700158)");
		// The line is expected to read quantity 2.0, revenue 100.0, a 0.0 field, cost 60.0, margin
		// 40.0 and 40.0 percent. The percentage is the margin over revenue, 40 / 100, and not over
		// cost, which would give about 66.7. The code generated next has qtdeNumero 4 digits and
		// an empty suffix.
		String t = textos((JasperPrint) run("produto.ServiceProduto", "gerarRentabilidadeProduto", "dataInicial", Estoque.data("01/04/2034"), "dataFinal",
				Estoque.data("30/04/2034"), "idEmpresa", 700001L));
		// sold 2 for 100 at a cost of 2 x 30: margin 40, 40 %
		assertTrue(t, t.contains("BUCHA J158\n2.0\n100.0\n0.0\n60.0\n40.0\n40.0"));
		// the next code after the highest of the prefix
		assertEquals("J158X0042", run("produto.ServiceProduto", "gerarCodigoAuxiliarProdutoAutomatico", "prefixo", "J158X", "sufixo", "", "qtdeNumero", 4));
	}

	/**
	 * Third-party stock 700156 of partner 700003 has two changes. The lookup returns a single
	 * entity, wrapped in a list so ids can print it, and the higher id, 700157, is expected as the
	 * latest.
	 */
	@Test
	public void ultimaAlteracaoDoEstoqueDeTerceiros() throws Exception {
		sql("update or insert into estoque_terceiros (id_estoque_terceiros, desativa_mov_terceiros, id_pessoa_parceiro) values (700156, 0, 700003)",
				"update or insert into alteracao_estoque_terceiros (id_alteracao_estoque_terceiros, id_estoque_terceiros) values (700156, 700156)",
				"update or insert into alteracao_estoque_terceiros (id_alteracao_estoque_terceiros, id_estoque_terceiros) values (700157, 700156)");
		assertEquals("[700157]", ids(java.util.Arrays.asList(run("alteracaoestoqueterceiros.ServiceAlteracaoEstoqueTerceiros",
				"findMaxAlteracaoEstoqueTerceirosPorEstoque", "estoqueTerceiros", ref(EstoqueTerceiros.class, 700156)))));
	}

	/**
	 * A barcode lookup, followed by creating a single grade for a product that has none.
	 */
	@Test
	public void gradePorCodigoDeBarrasEGradeUnica() throws Exception {
		sql("update or insert into produto (id_produto, nome, ativo, id_empresa, data_atualizacao) values (700157, 'REBITE J157', 1, 700001, '2034-01-01')");
		// The barcode is expected to match grade 700002 alone; a second grade with the same code
		// would show up as a second id.
		assertEquals("[700002]", ids(java.util.Arrays.asList(run("gradecorservice.ServiceGradeCor", "findGradeCorCodigoBarras", "codBarras", "7890000000028"))));
		// the product without a grade gets one, and keeps it when asked again
		GradeCor criada = (GradeCor) run("gradecorservice.ServiceGradeCor", "criaESalvaGradeUnica", "produto", ref(Produto.class, 700157), "cor", ref(Cor.class, 700002));
		// The second call with the same product and colour must return the grade the first call
		// made, instead of adding another.
		GradeCor outra = (GradeCor) run("gradecorservice.ServiceGradeCor", "criaESalvaGradeUnica", "produto", ref(Produto.class, 700157), "cor", ref(Cor.class, 700002));
		assertEquals(criada.getIdentificador(), outra.getIdentificador());
		// The new grade belongs to product 700157 through its produto_grade row, which the join on
		// id_produto_grade follows.
		assertEquals(700157L, ((Number) valor("select pg.id_produto from grade_cor g join produto_grade pg on pg.id_produto_grade = g.id_produto_grade where g.id_grade_cor = "
				+ criada.getIdentificador())).longValue());
	}

	/**
	 * Two own notes to one customer for product 700002. Note 1491 bills 8 units under the model
	 * that generates financial entries without physical movement. Note 1492 sends 3 under the
	 * model with physical movement and no financial entries.
	 */
	@Test
	public void entregaFutura() throws Exception {
		sql("update or insert into pessoa (id_pessoa, nome, ativo, tipo_pessoa) values (700149, 'CLIENTE J149', 1, 1)",
				"update or insert into cliente (id_cliente, ativo, data_atualizacao, data_cadastro, id_empresa, id_pessoa) values (700149, 1, '2034-01-01', '2034-01-01', 700001, 700149)",
				"update or insert into unidade_fat_cliente (id_unidade_fat_cliente, descricao, id_cliente, id_pessoa) values (700149, 'J149', 700149, 700149)",
				"update or insert into modelo_fiscal (id_modelo_fiscal, ativo, cfop, data_cadastro, descricao, gerar_financeiro, movimentacao_fisica, opcao_contabilizacao, "
						+ "tipo_inscricao_estadual, tipo_inscricao_federal, valor_minimo_ir, valor_minimo_iss, valor_minimo_outros, id_empresa) "
						+ "values (700149, 1, '922', '2034-01-01', 'FATURAMENTO ENTREGA FUTURA', 1, 0, 0, 0, 0, 0, 0, 0, 700001)",
				"update or insert into modelo_fiscal (id_modelo_fiscal, ativo, cfop, data_cadastro, descricao, gerar_financeiro, movimentacao_fisica, opcao_contabilizacao, "
						+ "tipo_inscricao_estadual, tipo_inscricao_federal, valor_minimo_ir, valor_minimo_iss, valor_minimo_outros, id_empresa) "
						+ "values (700150, 1, '116', '2034-01-01', 'REMESSA ENTREGA FUTURA', 0, 1, 0, 0, 0, 0, 0, 0, 700001)",
				"update or insert into nota_propria (id_nota_propria, numero_nota, serie, data_emissao_nota, id_empresa, id_unidade_fat_cliente) values (700149, 1491, '1', '2034-05-02', 700001, 700149)",
				"update or insert into item_nota_propria (id_item_nota_propria, quantidade_total, vr_produto, id_nota_fiscal_propria, id_produto, id_modelo_fiscal) "
						+ "values (700149, 8, 80, 700149, 700002, 700149)",
				"update or insert into nota_propria (id_nota_propria, numero_nota, serie, data_emissao_nota, id_empresa, id_unidade_fat_cliente) values (700150, 1492, '1', '2034-05-09', 700001, 700149)",
				"update or insert into item_nota_propria (id_item_nota_propria, quantidade_total, vr_produto, id_nota_fiscal_propria, id_produto, id_modelo_fiscal) "
						+ "values (700150, 3, 30, 700150, 700002, 700150)");
		// TIPO_NOTA is the last name, so its value is at filtros.length - 1. It starts as null and
		// is set before each listing. FILTRAR_DATA 1 limits the notes to May, and the product,
		// person and stock centre filters are off.
		Object[] filtros = { "FILTRAR_DATA", (short) 1, "DATA_INICIAL", Estoque.data("01/05/2034"), "DATA_FINAL", Estoque.data("31/05/2034"), "FILTRAR_PRODUTO", (short) 0,
				"FILTRAR_PESSOA", (short) 0, "FILTRAR_CENTRO_ESTOQUE", (short) 0, "ID_EMPRESA", 700001L, "FECHO", "fecho", "defaultParams", new HashMap(), "TIPO_NOTA", null };
		// billed for future delivery (0): the 8 billed; delivered against it (1): the 3 sent
		filtros[filtros.length - 1] = (short) 0;
		String t = textos((JasperPrint) run("listagensestoque.ServiceListagensEstoque", "gerarListagemEntregaFutura", filtros));
		// The billing listing must show note 1491 with its customer and its 8 units, and must
		// leave the delivery note out.
		assertTrue(t, t.contains("1491") && t.contains("CLIENTE J149") && t.contains("8.0") && !t.contains("1492"));
		filtros[filtros.length - 1] = (short) 1;
		t = textos((JasperPrint) run("listagensestoque.ServiceListagensEstoque", "gerarListagemEntregaFutura", filtros));
		// The reverse for the delivery listing: note 1492 with its 3 units, and no billing note.
		assertTrue(t, t.contains("1492") && t.contains("3.0") && !t.contains("1491"));
	}

	/**
	 * Third-party stock ledger for July: a supplier note received under an entry nature, and an
	 * own note returning part of it under an exit nature.
	 */
	@Test
	public void razaoAnaliticoDeTerceiros() throws Exception {
		// Third-party stock row 700201 of the own note points to 700200 through
		// id_estoque_terc_mae, linking the return to the receipt it draws from. Document situation
		// 400001 is also written by another test, and the upsert keeps it as one row.
		sql("update or insert into situacao_documento (id_situacao_documento, codigo) values (400001, '00')",
				"update or insert into natureza_operacao (id_natureza_operacao, descricao, entrada_saida, tipo_estoque, id_tipo_movimento) values (700200, 'REMESSA RECEBIDA', 0, 4, 1)",
				"update or insert into natureza_operacao (id_natureza_operacao, descricao, entrada_saida, tipo_estoque, id_tipo_movimento) values (700201, 'RETORNO', 1, 2, 1)",
				"update or insert into unidade_fat_forn (id_unidade_fat_forn, id_fornecedor) values (700200, 700001)",
				"update or insert into nota_terceiros (id_nota_terceiros, numero_nota, serie, data_emissao, data_entrada_saida, id_empresa, id_situacao_documento, id_unidade_fat_forn) "
						+ "values (700200, 200, '1', '2034-07-03', '2034-07-03', 700001, 400001, 700200)",
				"update or insert into item_nota_terceiros (id_item_nota_terceiros, quantidade_total, valor_unitario, id_produto, id_natureza_operacao, id_nota_terceiros) values (700200, 10, 2.5, 700001, 700200, 700200)",
				"update or insert into estoque_terceiros (id_estoque_terceiros, desativa_mov_terceiros, id_item_nota_terceiros) values (700200, 0, 700200)",
				"update or insert into nota_propria (id_nota_propria, numero_nota, serie, data_emissao_nota, data_entrada_saida, id_empresa, id_situacao_documento, id_natureza_operacao) "
						+ "values (700200, 201, '1', '2034-07-10', '2034-07-10', 700001, 400001, 700201)",
				"update or insert into item_nota_propria (id_item_nota_propria, quantidade_total, valor_unitario, id_nota_fiscal_propria, id_produto) values (700200, 4, 2.5, 700200, 700001)",
				"update or insert into estoque_terceiros (id_estoque_terceiros, desativa_mov_terceiros, id_item_nota_propria, id_estoque_terc_mae) values (700201, 0, 700200, 700200)");
		// Every filter is off except the company, July and stock type 2. idTipoMovimento 1 matches
		// the movement type of both natures. The receipt is worth 10 × 2.50 = 25.0, and the return
		// 4 × 2.5 = 10.0.
		String t = textos((JasperPrint) run("listagensestoque.ServiceListagensEstoque", "gerarListagemRazaoAnaliticoEstoqueTerceiros", "idTipoMovimento", 1L,
				"descricaoTipoMovimento", "J149", "filtrarPessoa", (short) 0, "pessoaInicial", 0L, "pessoaFinal", 0L, "idEmp", 700001L, "filtrarProduto", (short) 0,
				"produtoInicial", 0L, "produtoFinal", 0L, "filtrarCentroEstoque", (short) 0, "centroEstoqueInicial", 0L, "centroEstoqueFinal", 0L,
				"dataInicial", Estoque.data("01/07/2034"), "dataFinal", Estoque.data("31/07/2034"), "tipoEstoque", (short) 2, "defaultParams", new HashMap()));
		// the supplier's note of 10 at 2.50 received, and the 4 sent back against it
		assertTrue(t, t.contains("FORNECEDOR J139") && t.contains("200\n") && t.contains("PARAFUSO J139\n10.0\n25.0") && t.contains("201\n10/07/2034 00:00\n10/07/2034 00:00\n4.0\n2.5\n10.0"));
	}

	/**
	 * Stock book of product 700210: one implantation with two grade rows at different prices, then
	 * a requisition of 2 from the same stock centre.
	 */
	@Test
	public void livroModelo3() throws Exception {
		// The requisition item carries only its total of 2, with no grade rows, and that total is
		// the quantity its book line is expected to show.
		sql("update or insert into tipo_item_sped (id_tipo_item_sped, codigo) values (700210, '00')",
				"update or insert into ncm (id_ncm, codigo) values (700210, '73182200')",
				"update or insert into plano_conta (id_plano_conta, codigo) values (700210, '1140000001')",
				"update or insert into centro_estoque (id_centro_estoque, descricao, id_empresa) values (700210, 'CE J149', 700001)",
				"update or insert into produto (id_produto, nome, ativo, id_unidade_medida, id_ncm, id_plano_conta, id_tipo_item_sped, id_empresa, data_atualizacao) "
						+ "values (700210, 'ARRUELA J149', 1, 700001, 700210, 700210, 700210, 700001, '2034-01-01')",
				"update or insert into implantacao_saldos (id_implantacao_saldos, data_entrada_saida, id_empresa) values (700210, '2034-08-05', 700001)",
				"update or insert into item_implanta_saldo (id_item_implanta_saldo, quantidade_total, id_centro_estoque, id_implantacao_saldos, id_produto) values (700210, 5, 700210, 700210, 700210)",
				"update or insert into grade_item_imp_saldo (id_grade_item_imp_saldo, quantidade, valor_unitario, id_item_implanta_saldo) values (700210, 3, 10, 700210)",
				"update or insert into grade_item_imp_saldo (id_grade_item_imp_saldo, quantidade, valor_unitario, id_item_implanta_saldo) values (700211, 2, 12, 700210)",
				"update or insert into requisicao (id_requisicao, data_requisicao, tipo_requisicao, id_empresa) values (700211, '2034-08-10', 0, 700001)",
				"update or insert into item_requisicao (id_item_requisicao, quantidade_total, id_produto, id_requisicao, id_centro_estoque) values (700211, 2, 700210, 700211, 700210)");
		String t = livroModelo3Texto("01/08/2034", "31/08/2034", 700210L);
		// 3 at 10.00 and 2 at 12.00 implanted on one line, 5 worth 54.00; 2 requisitioned at the average 10.80, leaving 3
		assertTrue(t, t.contains("ARRUELA J149\nUN\n73182200\n\nIMP\n\n700210\n05/08/2034 00:00\n1140000001\n\n0\n3\n5.0\n54.0\n0.0\n5.0"));
		// 54 / 5 = 10.80 per unit, so the 2 requisitioned are worth 21.6 and the running balance
		// drops from 5 to 3.
		assertTrue(t, t.contains("REQ\n\n700211\n10/08/2034 00:00\n1140000001\n\n1\n1\n2.0\n21.6\n0.0\n3.0"));
	}

	/**
	 * Checks that the average at the requisition includes the value of the balance held before the
	 * period, not only the entries within it.
	 */
	@Test
	public void livroModelo3ValorDoSaldoAnterior() throws Exception {
		sql("update or insert into tipo_item_sped (id_tipo_item_sped, codigo) values (7500001, '00')",
				"update or insert into ncm (id_ncm, codigo) values (7500001, '73182400')",
				"update or insert into plano_conta (id_plano_conta, codigo) values (7500001, '1140007500')",
				"update or insert into centro_estoque (id_centro_estoque, descricao, id_empresa) values (7500001, 'CE G5', 700001)",
				"update or insert into produto (id_produto, nome, ativo, entrada_saida, id_unidade_medida, id_ncm, id_plano_conta, id_tipo_item_sped, id_empresa, data_atualizacao) "
						+ "values (7500001, 'ANEL G5', 1, 0, 700001, 7500001, 7500001, 7500001, 700001, '2034-01-01')",
				"update or insert into produto_grade (id_produto_grade, id_produto, id_empresa) values (7500001, 7500001, 700001)",
				"update or insert into grade_cor (id_grade_cor, ativo, grade_principal, indice, id_cor, id_produto_grade) values (7500001, 1, 1, 0, 700001, 7500001)");
		// 10 at 2.00 before the period, 10 at 4.00 in it
		for (String[] imp : new String[][] { { "7500001", "2034-11-03", "2" }, { "7500002", "2034-12-05", "4" } }) {
			// imp[0] is the id of the header, item and grade rows, imp[1] the day and imp[2] the
			// unit price. Each entry is 10 units of grade 7500001.
			sql("update or insert into implantacao_saldos (id_implantacao_saldos, data_entrada_saida, id_empresa) values (" + imp[0] + ", '" + imp[1] + "', 700001)",
					"update or insert into item_implanta_saldo (id_item_implanta_saldo, quantidade_total, id_centro_estoque, id_implantacao_saldos, id_produto) values ("
							+ imp[0] + ", 10, 7500001, " + imp[0] + ", 7500001)",
					"update or insert into grade_item_imp_saldo (id_grade_item_imp_saldo, quantidade, valor_unitario, id_item_implanta_saldo, id_grade_cor) values ("
							+ imp[0] + ", 10, " + imp[2] + ", " + imp[0] + ", 7500001)");
		}
		sql("update or insert into requisicao (id_requisicao, data_requisicao, tipo_requisicao, id_empresa) values (7500003, '2034-12-10', 0, 700001)",
				"update or insert into item_requisicao (id_item_requisicao, quantidade_total, id_produto, id_requisicao, id_centro_estoque) values (7500003, 4, 7500001, 7500003, 7500001)");
		// (20 + 40) / 20 = 3.00 per unit, so the 4 out are worth 12.0 and the balance goes from 20
		// to 16. Pricing them only from the entry inside the period would give 4 × 4.00 = 16.0
		// instead.
		String t = livroModelo3Texto("01/12/2034", "31/12/2034", 7500001L);
		// 10 worth 20.00 on hand, 10 worth 40.00 in: 4 requisitioned at the average 3.00, leaving 16
		assertTrue(t, t.contains("REQ\n\n7500003\n10/12/2034 00:00\n1140007500\n\n1\n1\n4.0\n12.0\n0.0\n16.0"));
	}

	/** The stock book of one product's own stock over the period, as its text. */
	private static String livroModelo3Texto(String dataInicial, String dataFinal, long produto) throws Exception {
		// Fixes the book's filters. The date range is on, the product range runs from and to one
		// id, and stock centres are off. It uses company 700001, tipoEstoque 0, movement type 1
		// and page numbers from 1, and leaves out products without movement, so each caller reads
		// only its own product's lines.
		return textos((JasperPrint) run("listagensestoque.ServiceListagensEstoque", "gerarListagemLivroMod3", "filtrarData", (short) 1,
				"dataInicial", Estoque.data(dataInicial), "dataFinal", Estoque.data(dataFinal), "filtrarProduto", (short) 1, "produtoInicial", produto,
				"produtoFinal", produto, "filtrarCentroEstoque", (short) 0, "centroEstoque", new Object[] { 0L }, "empresa", ref(Empresa.class, 700001),
				"tipoEstoque", (short) 0, "tipoMovimento", 1L, "numInicialPagina", 1, "exibirProdutosSemMovimentos", false, "movimentacao", (short) 0));
	}

	/**
	 * A received third-party note and an issued own note share the id 714149, and so do their
	 * items. The ledger must not attach one note's item to the other note.
	 */
	@Test
	public void razaoNotaRecebidaEEmitidaComOMesmoId() throws Exception {
		// Each item has its own third-party stock row: 714149 for the received item and 714150 for
		// the issued one. The issued note's customer is built through complement, person, client
		// and billing unit.
		sql("update or insert into situacao_documento (id_situacao_documento, codigo) values (400001, '00')",
				"update or insert into natureza_operacao (id_natureza_operacao, descricao, entrada_saida, tipo_estoque, id_tipo_movimento) values (714149, 'REMESSA RECEBIDA J149', 0, 4, 1)",
				"update or insert into natureza_operacao (id_natureza_operacao, descricao, entrada_saida, tipo_estoque, id_tipo_movimento) values (714150, 'REMESSA ENVIADA J149', 1, 4, 1)",
				"update or insert into unidade_fat_forn (id_unidade_fat_forn, id_fornecedor) values (714149, 700001)",
				"update or insert into nota_terceiros (id_nota_terceiros, numero_nota, serie, data_emissao, data_entrada_saida, id_empresa, id_situacao_documento, id_unidade_fat_forn) "
						+ "values (714149, 9811, '1', '2034-10-03', '2034-10-03', 700001, 400001, 714149)",
				"update or insert into item_nota_terceiros (id_item_nota_terceiros, quantidade_total, valor_unitario, id_produto, id_natureza_operacao, id_nota_terceiros) values (714149, 10, 2.5, 700001, 714149, 714149)",
				"update or insert into estoque_terceiros (id_estoque_terceiros, desativa_mov_terceiros, id_item_nota_terceiros) values (714149, 0, 714149)",
				"update or insert into complemento (id_complemento, cnpj, tipo_pessoa, ativo) values (714149, '14914914900149', 1, 1)",
				"update or insert into pessoa (id_pessoa, nome, ativo, tipo_pessoa, id_complemento) values (714149, 'INDUSTRIA J149', 1, 1, 714149)",
				"update or insert into cliente (id_cliente, ativo, data_atualizacao, data_cadastro, id_empresa, id_pessoa) values (714149, 1, '2034-01-01', '2034-01-01', 700001, 714149)",
				"update or insert into unidade_fat_cliente (id_unidade_fat_cliente, descricao, id_cliente, id_pessoa) values (714149, 'J149', 714149, 714149)",
				"update or insert into nota_propria (id_nota_propria, numero_nota, serie, data_emissao_nota, data_entrada_saida, id_empresa, id_situacao_documento, "
						+ "id_natureza_operacao, id_unidade_fat_cliente) values (714149, 9812, '1', '2034-10-04', '2034-10-04', 700001, 400001, 714150, 714149)",
				"update or insert into item_nota_propria (id_item_nota_propria, quantidade_total, valor_unitario, id_nota_fiscal_propria, id_produto) values (714149, 7, 3, 714149, 700001)",
				"update or insert into estoque_terceiros (id_estoque_terceiros, desativa_mov_terceiros, id_item_nota_propria) values (714150, 0, 714149)");
		// The same ledger filters as razaoAnaliticoDeTerceiros, over October.
		String t = textos((JasperPrint) run("listagensestoque.ServiceListagensEstoque", "gerarListagemRazaoAnaliticoEstoqueTerceiros", "idTipoMovimento", 1L,
				"descricaoTipoMovimento", "J149", "filtrarPessoa", (short) 0, "pessoaInicial", 0L, "pessoaFinal", 0L, "idEmp", 700001L, "filtrarProduto", (short) 0,
				"produtoInicial", 0L, "produtoFinal", 0L, "filtrarCentroEstoque", (short) 0, "centroEstoqueInicial", 0L, "centroEstoqueFinal", 0L,
				"dataInicial", Estoque.data("01/10/2034"), "dataFinal", Estoque.data("31/10/2034"), "tipoEstoque", (short) 2, "defaultParams", new HashMap()));
		// the note received (10 at 2.50) and the note issued (7 at 3.00) share the id 714149: each lists its own item only
		assertEquals(t, 1, t.split("PARAFUSO J139\n10.0\n25.0", -1).length - 1);
		// split with limit -1 keeps trailing empty pieces, so the number of pieces minus one
		// counts the matches even at the end of the text; "xAyA" split on "A" gives three pieces,
		// that is two matches. The issued item is 7 × 3.00 = 21.0.
		assertEquals(t, 1, t.split("PARAFUSO J139\n7.0\n21.0", -1).length - 1);
	}

	/**
	 * Production notice of 5 units of a new product, with two grade rows priced 10.00 and 12.00,
	 * read back from the stock book for September.
	 */
	@Test
	public void livroModelo3ComunicadoDeProducaoComDuasGrades() throws Exception {
		// Reuses the NCM, account, stock centre and SPED type ids of livroModelo3 with the same
		// values, so the upserts leave those rows unchanged whichever test runs first.
		sql("update or insert into tipo_item_sped (id_tipo_item_sped, codigo) values (700210, '00')",
				"update or insert into ncm (id_ncm, codigo) values (700210, '73182200')",
				"update or insert into plano_conta (id_plano_conta, codigo) values (700210, '1140000001')",
				"update or insert into centro_estoque (id_centro_estoque, descricao, id_empresa) values (700210, 'CE J149', 700001)",
				"update or insert into produto (id_produto, nome, ativo, id_unidade_medida, id_ncm, id_plano_conta, id_tipo_item_sped, id_empresa, data_atualizacao) "
						+ "values (714149, 'PINO J149', 1, 700001, 700210, 700210, 700210, 700001, '2034-01-01')",
				"update or insert into comunicado_producao (id_comunicado_producao, data_entrada_saida, id_empresa) values (714149, '2034-09-05', 700001)",
				"update or insert into item_comunicado_producao (id_item_comunicado_producao, quantidade_total, id_centro_estoque, id_comunicado_producao, id_produto, id_plano_conta_deb) "
						+ "values (714149, 5, 700210, 714149, 714149, 700210)",
				"update or insert into grade_item_comunicado_producao (id_grade_item_comunicado_prod, quantidade, valor_unitario, id_item_comunicado_producao) values (714149, 3, 10, 714149)",
				"update or insert into grade_item_comunicado_producao (id_grade_item_comunicado_prod, quantidade, valor_unitario, id_item_comunicado_producao) values (714150, 2, 12, 714149)");
		// The two grade rows must merge into one CP line for the item; a line per grade would
		// print 3.0 and 2.0 separately and fail the match.
		String t = livroModelo3Texto("01/09/2034", "30/09/2034", 714149L);
		// 3 at 10.00 and 2 at 12.00 produced on one line: 5 worth 54.00
		assertTrue(t, t.contains("CP\n\n714149\n05/09/2034 00:00\n1140000001\n\n0\n1\n5.0\n54.0\n0.0\n5.0"));
	}

	/**
	 * 10 of product 700150 (levels 8 to 20) put into centre 700150 on 01/06/2034 at 2.00, 4 requisitioned on 20/06; the daily
	 * balances that the listings read, written by the stock reprocessing from June on.
	 */
	static void saldo() throws Exception {
		// Every row has a fixed id, so repeated calls from the four tests overwrite the rows
		// instead of adding more. The final delete clears the product's daily balances, so the
		// reprocessing below rebuilds them from these two movements alone.
		sql("update or insert into localizacao (id_localizacao, nome) values (700150, 'PRATELEIRA A')",
				"update or insert into especie (id_especie, nome) values (700150, 'ESPECIE J150')",
				"update or insert into produto (id_produto, nome, ativo, entrada_saida, id_empresa, id_localizacao, id_unidade_medida, id_especie, qtd_min, qtd_max, "
						+ "ponto_ressup_estoque, data_atualizacao) values (700150, 'PARAFUSO J150', 1, 0, 700001, 700150, 700001, 700150, 8, 20, 8, '2034-01-01')",
				"update or insert into produto_grade (id_produto_grade, id_produto, id_empresa) values (700150, 700150, 700001)",
				"update or insert into grade_cor (id_grade_cor, ativo, grade_principal, indice, id_cor, id_produto_grade) values (700150, 1, 1, 0, 700001, 700150)",
				"update or insert into centro_estoque (id_centro_estoque, descricao, id_empresa, tipo_centro_estoque, tipo_est_proprio_terceiros) values (700150, 'DEPOSITO J150', 700001, 0, 1)",
				"update or insert into implantacao_saldos (id_implantacao_saldos, id_empresa, data_entrada_saida) values (700150, 700001, '2034-06-01')",
				"update or insert into item_implanta_saldo (id_item_implanta_saldo, id_implantacao_saldos, id_produto, id_centro_estoque) values (700150, 700150, 700150, 700150)",
				"update or insert into grade_item_imp_saldo (id_grade_item_imp_saldo, id_item_implanta_saldo, id_grade_cor, quantidade, valor_unitario, data_movimentacao) "
						+ "values (700150, 700150, 700150, 10, 2, '2034-06-01')",
				"update or insert into requisicao (id_requisicao, id_empresa, data_requisicao, tipo_requisicao) values (700151, 700001, '2034-06-20', 0)",
				"update or insert into item_requisicao (id_item_requisicao, id_requisicao, id_produto, id_centro_estoque) values (700151, 700151, 700150, 700150)",
				"update or insert into grade_item_requisicao (id_grade_item_requisicao, id_item_requisicao, id_grade_cor, quantidade, data_movimentacao) "
						+ "values (700151, 700151, 700150, 4, '2034-06-20')", "delete from saldo_est_proprio where id_produto = 700150");
		// Reprocessing from the implantation day writes the daily balances that the stock check,
		// monthly balance and accuracy tests read. Without it, the product would have no balance
		// after the delete above.
		run("saldoestproprio.ServiceSaldoEstProprio", "reprocessarEstoque", "data", Estoque.data("01/06/2034"), "idProdutoInicial", 700150L, "idProdutoFinal", 700150L);
	}

	/**
	 * Stock check for product 700150 at the end of July, with June as the previous month. The 6 on
	 * hand and June's 4 out must appear, together with the location and stock centre.
	 */
	@Test
	public void conferenciaDeEstoque() throws Exception {
		saldo();
		// LEACH_PRODUTO 1, with both ids at 700150, restricts the listing to the product, and the
		// other LEACH flags are 0. Ordering is by product id, and IMPRIMIR_OBS_PRODUTO 0 is what
		// the second assert relies on.
		String t = textos((JasperPrint) run("listagemconferenciaestoque.ServiceListagemConferenciaEstoque", "gerarListagemConferenciaEstoque", "LEACH_PRODUTO",
				(short) 1, "ID_INICIAL", 700150L, "ID_FINAL", 700150L, "DATA_SALDO", Estoque.data("31/07/2034"), "DATA_PRIM_DIA_MES_ANT", Estoque.data("01/06/2034"),
				"DATA_ULT_DIA_MES_ANT", Estoque.data("30/06/2034"), "DATA_IN_MES", Estoque.data("01/07/2034"), "LEACH_LOCALIZACAO", (short) 0, "LEACH_FABRICANTE",
				(short) 0, "LEACH_ESPECIE", (short) 0, "LEACH_SUB_ESPECIE", (short) 0, "LEACH_GRADE_COR", (short) 0, "ID_EMPRESA", 700001L, "OPCAO_IMPRESSAO",
				(short) 0, "IMPRIMIR_OBS_PRODUTO", (short) 0, "ORDENACAO", "PR.ID_PRODUTO", "TIPO_REL", (short) 0, "tipoCentroEstoque", (short) 1, "FECHO", "fecho", "PARAMETROS", new HashMap()));
		// 10 put in, 4 out in June: 6 on hand in July, 4 out last month
		assertTrue(t, t.contains("PARAFUSO J150") && t.contains("PRATELEIRA A") && t.contains("DEPOSITO J150") && t.contains("\n6") && t.contains("\n4.00"));
		// the product observation off: no observation column
		assertTrue(t, !t.contains("OBS_PRODUTO"));
	}

	@Test
	public void balancoMensal() throws Exception {
		saldo();
		// The opening balance is taken on the day before June, when the product holds nothing, and
		// the closing balance on June's last day.
		Object[] args = { "idEmpresa", 700001L, "dataInicial", Estoque.data("01/06/2034"), "dataFinal", Estoque.data("30/06/2034"), "dataSaldoInicial",
				Estoque.data("31/05/2034"), "dataSaldoFinal", Estoque.data("30/06/2034"), "filtrarProduto", (short) 1, "produtoInicial", 700150L, "produtoFinal",
				700150L, "tipoCentroEstoque", (short) 1, "ordenacao", (short) 0, "fecho", "fecho", "produtosSemMovimentacao", (short) 0, "opcao", 0,
				"defaultParams", new HashMap() };
		List<Object> filtros = new ArrayList<Object>(Arrays.asList(args));
		// Adds six filter names, each with the value 0, which turns those filters off. The list is
		// then flattened into the name and value array that run expects.
		for (String f : new String[] { "filtrarCentroEstoque", "filtrarLocalizacao", "filtrarEspecie", "filtrarSubEspecie", "filtrarFabricante", "filtrarGradeCor" }) {
			filtros.addAll(Arrays.asList(f, (short) 0));
		}
		// 10 in at 2.00 is worth 20.0 and 4 out at 2.00 is worth 8.0, leaving 6.
		String t = textos((JasperPrint) run("listagensestoque.ServiceListagensEstoque", "gerarListagemBalancoMensal", filtros.toArray()));
		// nothing before June; 10 in at 2.00 and 4 out: 6 worth 12.00 at the end
		assertTrue(t, t.contains("PARAFUSO J150") && t.contains("10.0\n20.0\n4.0\n8.0\n6"));
	}

	/**
	 * Lists products without movement and checks that each appears exactly once. Product 8300001
	 * has two grades, and the only balance row of product 8300002 belongs to company 8300001
	 * rather than 700001.
	 */
	@Test
	public void balancoMensalProdutosSemMovimentacaoUmaVezPorProdutoDaEmpresa() throws Exception {
		// two grades never stocked; one grade stocked only in another company
		sql("update or insert into produto (id_produto, nome, ativo, entrada_saida, id_empresa, id_unidade_medida, data_atualizacao) values (8300001, 'TARUGO G3', 1, 0, 700001, 700001, '2034-01-01')",
				"update or insert into produto (id_produto, nome, ativo, entrada_saida, id_empresa, id_unidade_medida, data_atualizacao) values (8300002, 'BUCHA G3', 1, 0, 700001, 700001, '2034-01-01')",
				"update or insert into produto_grade (id_produto_grade, id_produto, id_empresa) values (8300001, 8300001, 700001)",
				"update or insert into produto_grade (id_produto_grade, id_produto, id_empresa) values (8300002, 8300002, 700001)",
				"update or insert into grade_cor (id_grade_cor, ativo, grade_principal, indice, id_cor, id_produto_grade) values (8300001, 1, 1, 0, 700001, 8300001)",
				"update or insert into grade_cor (id_grade_cor, ativo, grade_principal, indice, id_cor, id_produto_grade) values (8300002, 1, 0, 1, 700002, 8300001)",
				"update or insert into grade_cor (id_grade_cor, ativo, grade_principal, indice, id_cor, id_produto_grade) values (8300003, 1, 1, 0, 700001, 8300002)",
				"update or insert into saldo_est_proprio (id_saldo_est_proprio, data_saldo, id_empresa, id_produto, id_grade_cor, tipo_saldo, qtd_entrada_dia, qtd_saida_dia, saldo_qtd) "
						+ "values (8300001, '2034-06-01', 8300001, 8300002, 8300003, 0, 5, 0, 5)");
		// produtosSemMovimentacao 1 asks for products with no movement, over a product range
		// covering both new products.
		Object[] args = { "idEmpresa", 700001L, "dataInicial", Estoque.data("01/06/2034"), "dataFinal", Estoque.data("30/06/2034"), "dataSaldoInicial",
				Estoque.data("31/05/2034"), "dataSaldoFinal", Estoque.data("30/06/2034"), "filtrarProduto", (short) 1, "produtoInicial", 8300001L, "produtoFinal",
				8300002L, "tipoCentroEstoque", (short) 1, "ordenacao", (short) 0, "fecho", "fecho", "produtosSemMovimentacao", (short) 1, "opcao", 0,
				"defaultParams", new HashMap() };
		List<Object> filtros = new ArrayList<Object>(Arrays.asList(args));
		for (String f : new String[] { "filtrarCentroEstoque", "filtrarLocalizacao", "filtrarEspecie", "filtrarSubEspecie", "filtrarFabricante", "filtrarGradeCor" }) {
			filtros.addAll(Arrays.asList(f, (short) 0));
		}
		String t = textos((JasperPrint) run("listagensestoque.ServiceListagensEstoque", "gerarListagemBalancoMensal", filtros.toArray()));
		// Counted as in razaoNotaRecebidaEEmitidaComOMesmoId: exactly once per product, not once
		// per grade and not once per company balance.
		assertEquals(t, 1, t.split("TARUGO G3", -1).length - 1);
		assertEquals(t, 1, t.split("BUCHA G3", -1).length - 1);
	}

	/**
	 * Accuracy count for centre 700150 on June's last day. A count below the balance must yield a
	 * requisition of the difference, and a count above it an implantation of the excess, each with
	 * one item.
	 */
	@Test
	public void acuracidadeRequisitaOQueSobraELancaOQueFalta() throws Exception {
		saldo();
		// Declared outside the lambda so it can be filled inside and checked after salvar returns;
		// the lambda needs the variable to be final.
		final ApuracidadeEstoque a = new ApuracidadeEstoque();
		// Inside the lambda, s.get fetches the company, centre and grades by id, and the counts
		// are processed within the same salvar call.
		Estoque.salvar(s -> {
			// Both the removal and entry types are 1; acuracidadeSemTipoDeEntrada leaves the entry
			// type unset to compare.
			a.setTipoBaixaEstoque((short) 1);
			a.setTipoEntradaEstoque((short) 1);
			a.setDataApuracidadeEstoque(Estoque.data("30/06/2034"));
			a.setEmpresa((Empresa) s.get(Empresa.class, 700001L));
			a.setCentroEstoque((CentroEstoque) s.get(CentroEstoque.class, 700150L));
			// 6 screws on hand, 4 counted; no nut on hand, 5 counted
			for (Object[] contagem : new Object[][] { { 700150L, 4.0 }, { 700003L, 5.0 } }) {
				ItemApuracidadeEstoque i = new ItemApuracidadeEstoque();
				i.setApuracidadeEstoque(a);
				i.setGradeCor((GradeCor) s.get(GradeCor.class, (Long) contagem[0]));
				i.setQuantidadeFinal((Double) contagem[1]);
				i.setPrecoMedioFinal(1.5);
				a.getItensApuracidadeEstoque().add(i);
			}
			new UtilityAcuracidadeEstoque().processarAcuracidade(a, null, null, null, null);
		});
		// The difference 6 − 4 = 2 is requisitioned. The size check of 1 shows that the grade
		// counted above its balance adds no requisition item.
		assertEquals(2.0, a.getRequisicao().getItensRequisicao().get(0).getGradeItemRequisicao().get(0).getQuantidade(), 0);
		assertEquals(1, a.getRequisicao().getItensRequisicao().size());
		// The excess of 5 over a zero balance is entered as an implantation, again as a single
		// item.
		assertEquals(5.0, a.getImplantacaoSaldo().getItemImplantaSaldo().get(0).getGradeItem().get(0).getQuantidade(), 0);
		assertEquals(1, a.getImplantacaoSaldo().getItemImplantaSaldo().size());
	}

	/**
	 * The same count of 4 against 6 on hand, with tipoEntradaEstoque never set.
	 */
	@Test
	public void acuracidadeSemTipoDeEntrada() throws Exception {
		saldo();
		final ApuracidadeEstoque a = new ApuracidadeEstoque();
		Estoque.salvar(s -> {
			a.setTipoBaixaEstoque((short) 1);
			a.setDataApuracidadeEstoque(Estoque.data("30/06/2034"));
			a.setEmpresa((Empresa) s.get(Empresa.class, 700001L));
			a.setCentroEstoque((CentroEstoque) s.get(CentroEstoque.class, 700150L));
			ItemApuracidadeEstoque i = new ItemApuracidadeEstoque();
			i.setApuracidadeEstoque(a);
			i.setGradeCor((GradeCor) s.get(GradeCor.class, 700150L));
			i.setQuantidadeFinal(4.0);
			i.setPrecoMedioFinal(1.5);
			a.getItensApuracidadeEstoque().add(i);
			new UtilityAcuracidadeEstoque().processarAcuracidade(a, null, null, null, null);
		});
		// the removal is requisitioned and, with no entry type, nothing is entered
		assertEquals(2.0, a.getRequisicao().getItensRequisicao().get(0).getGradeItemRequisicao().get(0).getQuantidade(), 0);
		// With no entry type, no implantation object is created at all, not even an empty one.
		assertNull(a.getImplantacaoSaldo());
	}
}
