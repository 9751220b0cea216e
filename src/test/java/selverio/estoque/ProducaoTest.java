/*
 * Exercises production services: quality control of sub-orders, formulations of a product group,
 * replacing a formulation, a cell's hourly cost, product engineering cost, and cost analysis.
 * Setup only loads the shared base. Each test upserts its own rows, runs one service by name in a
 * committed session through Estoque.run, and checks either the returned objects or rows read back
 * with SQL. Several tests reuse base grade 700003, so an assertion on it can see rows left by
 * another test.
 */
package selverio.estoque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static selverio.estoque.Estoque.data;
import static selverio.estoque.Estoque.ref;
import static selverio.estoque.Estoque.run;
import static selverio.estoque.Estoque.sql;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.impl.VOEngenhariaProdutos;
import selverio.model.vo.AnaliseCustoProd;
import selverio.model.vo.CelulaProdutiva;
import selverio.model.vo.ControleQualLinProd;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GradeFormulaProduto;
import selverio.model.vo.GrupoCaractFormulacao;
import selverio.model.vo.ItemGradeFormulaProduto;
import selverio.model.vo.Produto;
import selverio.model.vo.Usuario;

/**
 * Production: production cost analysis, product engineering cost, hourly cost of a productive cell, formulations saved over the active ones, formulations of a product group, quality control of the production line.
 */
public class ProducaoTest {

	@BeforeClass
	public static void boot() throws Exception {
		Estoque.boot();
	}

	@Test
	public void controleQualidadeDasSubOS() throws Exception {
		// Both sub-orders share route 700164 and formula 700164 but differ in grade (700001 and
		// 700002), with 40 and 60 units planned in June 2033. The verification option asks for 10
		// percent for sub-species 700001.
		sql("update or insert into roteiro_producao (id_roteiro_producao) values (700164)",
				"update or insert into fase_produtiva (id_fase_produtiva, tempo_padrao, id_roteiro_producao) values (700164, 1, 700164)",
				"update or insert into grade_formula_produto (id_grade_formula_produto, ativo, descricao, id_grade_cor) values (700164, 1, 'FORMULA 164', 700001)",
				"update or insert into opcoes_cont_quali_prod_subesp (id_opcoes_cont_quali_prod_subes, percentual_verificacao, id_sub_especie) values (700164, 10, 700001)",
				"update or insert into subdivisao_os_prod_linha_prod (id_subdivisao_os_prod_linha_pro, data_previsao, quantidade_prevista, id_grade_cor, "
						+ "id_grade_formula_produto, id_roteiro_producao) values (700164, '2033-06-10', 40, 700001, 700164, 700164)",
				"update or insert into subdivisao_os_prod_linha_prod (id_subdivisao_os_prod_linha_pro, data_previsao, quantidade_prevista, id_grade_cor, "
						+ "id_grade_formula_produto, id_roteiro_producao) values (700165, '2033-06-11', 60, 700002, 700164, 700164)");

		// grouped by route and formula only, the two sub-orders make one control: 10% of 40 + 60
		List<?> l = (List<?>) run("controlequallinprod.ServiceControleQualLinProd", "pesquisarSubosContQualidade", "dataInicial", data("01/06/2033"),
				"dataFinal", data("30/06/2033"), "usuario", ref(Usuario.class, 700001), "empresa", ref(Empresa.class, 700001), "agruparOSProdutos", (short) 0);
		assertEquals(1, l.size());
		ControleQualLinProd c = (ControleQualLinProd) l.get(0);
		// The total is 40 + 60 = 100, and 10 percent of it gives 10 units to verify.
		assertEquals(100.0, c.getQtdTotalSubOS(), 0);
		assertEquals(10.0, c.getQtdAVerificar(), 0);
		// grouped by grade as well, one control for each grade
		l = (List<?>) run("controlequallinprod.ServiceControleQualLinProd", "pesquisarSubosContQualidade", "dataInicial", data("01/06/2033"),
				"dataFinal", data("30/06/2033"), "usuario", ref(Usuario.class, 700001), "empresa", ref(Empresa.class, 700001), "agruparOSProdutos", (short) 1);
		// With agruparOSProdutos set to 1, the two grades split the control in two.
		assertEquals(2, l.size());
	}

	@Test
	public void formulacoesDoGrupoDeProdutos() throws Exception {
		// The link table has no single-column key, so "matching" makes the upsert key on the group
		// and product pair. The group's base item is 0.5 of grade 700003.
		sql("update or insert into grupo_produtos (id_grupo_produtos, id_empresa) values (700163, 700001)",
				"update or insert into grupo_produtos_produtos (id_grupo_produtos, id_produto) values (700163, 700001) matching (id_grupo_produtos, id_produto)",
				"update or insert into grupo_produtos_produtos (id_grupo_produtos, id_produto) values (700163, 700002) matching (id_grupo_produtos, id_produto)",
				"update or insert into grupo_caract_formulacao (id_grupo_caract_formulacao, id_grupo_produtos) values (700163, 700163)",
				"update or insert into item_grade_grupo_form_produto (id_item_grade_grupo_form_produt, quantidade, id_grade_cor, id_grupo_caract_formulacao) "
						+ "values (700163, 0.5, 700003, 700163)");
		run("grupocaractformulacao.ServiceGrupoCaractFormulacao", "gerarFormulacoesGrupoProdutos", "grupoFormulacao", ref(GrupoCaractFormulacao.class, 700163));
		// one formulation for each product, on its first grade, each with the group's base item
		String f = "from grade_formula_produto f where f.id_grupo_caract_formulacao = 700163";
		// Firebird's list() joins the ids in the order the inner subquery gives, so ordering there
		// makes the compared string deterministic.
		assertEquals("700001,700003", Estoque.valor("select list(f.id_grade_cor) from (select id_grade_cor " + f + " order by 1) f"));
		// The two formulations each carry 0.5 of grade 700003, so the sum is 1.0.
		assertEquals(1.0, ((Number) Estoque.valor("select sum(i.quantidade) from item_grade_formula_produto i where i.id_grade_cor = 700003 and "
				+ "i.id_grade_formula_produto in (select f.id_grade_formula_produto " + f + ")")).doubleValue(), 0);
	}

	@Test
	public void formulacaoNovaInativaAsAnteriores() throws Exception {
		// Product 700162 starts with one active formulation, FORMULA ANTIGA, that uses 2 of the
		// nut grade 700003.
		sql("update or insert into produto (id_produto, nome, ativo, id_empresa, data_atualizacao) values (700162, 'CHAPA J162', 1, 700001, '2033-01-01')",
				"update or insert into produto_grade (id_produto_grade, id_produto, id_empresa) values (700162, 700162, 700001)",
				"update or insert into grade_cor (id_grade_cor, ativo, grade_principal, indice, id_cor, id_produto_grade) values (700162, 1, 1, 0, 700001, 700162)",
				"update or insert into grade_formula_produto (id_grade_formula_produto, ativo, descricao, id_grade_cor) values (700162, 1, 'FORMULA ANTIGA', 700162)",
				"update or insert into item_grade_formula_produto (id_item_grade_formula_produto, quantidade, id_grade_cor, id_grade_formula_produto) values (700162, 2, 700003, 700162)");
		// The new formulation is built in memory from grades loaded in separate sessions. Its item
		// points to it and also sits in its item collection, so both sides of the link are set.
		GradeFormulaProduto nova = new GradeFormulaProduto();
		nova.setGradeCor(Estoque.load(GradeCor.class, 700162));
		nova.setAtivo((short) 1);
		nova.setDescricao("FORMULA NOVA");
		ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
		item.setGradeCor(Estoque.load(GradeCor.class, 700003));
		item.setQuantidade(3.0);
		item.setGradeFormulaProduto(nova);
		nova.getItemGradeFormulaProduto().add(item);
		// run copies a List element by element and loads only Refs, so the unsaved formulation
		// reaches the service unchanged.
		run("gradeformulaproduto.ServiceGradeFormulaProduto", "salvarImportarFormulacoes", "formulacoes", java.util.Arrays.asList(nova), "criarForm", (short) 1);

		List<?> ativas = (List<?>) run("gradeformulaproduto.ServiceGradeFormulaProduto", "findGradeFormulaProdutoAtivos", "produto", ref(Produto.class, 700162));
		// Only one active formulation remains after the save, and it is the new one, so the old
		// one was deactivated.
		assertEquals(1, ativas.size());
		assertEquals("FORMULA NOVA", ((GradeFormulaProduto) ativas.get(0)).getDescricao());
		// the nut's grade is in the old formulation and in the new one
		List<?> comPorca = (List<?>) run("gradeformulaproduto.ServiceGradeFormulaProduto", "pesquisarFormContemProduto", "gradeCor", ref(GradeCor.class, 700003));
		// The check uses ">=" because other tests in this class also save formulation items on
		// grade 700003, and test order is not fixed.
		assertTrue(comPorca.toString(), comPorca.size() >= 2);
	}

	@Test
	public void custoHoraDaCelulaProdutiva() throws Exception {
		sql("update or insert into celula_produtiva (id_celula_produtiva, descricao, valor_custo_hora) values (700160, 'CELULA J160', 55.5)");
		// The stored hourly cost of 55.5 comes back for cost type 0; the cast unboxes the returned
		// Double.
		assertEquals(55.5, (Double) run("celulaprodutiva.ServiceCelulaProdutiva", "pesquisaValorCustoHora", "celulaProdutiva", ref(CelulaProdutiva.class, 700160),
				"data", data("15/06/2033"), "tipoCusto", (short) 0), 0);
	}

	@Test
	public void engenhariaDoProduto() throws Exception {
		// EstoqueTest.saldo runs before this test's own rows are inserted.
		EstoqueTest.saldo();
		// Formulation 161 has a reference quantity of 1 and uses 2 of grade 700150 per unit.
		sql("update or insert into grade_formula_produto (id_grade_formula_produto, ativo, descricao, quantidade_referencia_prod, id_grade_cor) values (700161, 1, 'FORMULA 161', 1, 700001)",
				"update or insert into item_grade_formula_produto (id_item_grade_formula_produto, quantidade, id_grade_cor, id_grade_formula_produto) values (700161, 2, 700150, 700161)");
		// The reference quantity is 5 with nivelMax 1, and the id range covers only formulation
		// 700161.
		List<?> l = (List<?>) run("engenhariaprodutos.ServiceEngenhariaProdutos", "calcularEngenhariaProdutos", "dataConsulta", data("30/06/2034"), "qtdeReferencia", 5.0,
				"nivelMax", 1, "idInicial", 700161L, "idFinal", 700161L, "empresa", ref(Empresa.class, 700001));
		// 5 units take 10 screws at their average price of 2.00; none was bought from a supplier
		assertEquals(1, l.size());
		assertEquals(20.0, ((VOEngenhariaProdutos) l.get(0)).getTotalGeralUltPrecoMedio(), 1e-9);
		assertEquals(0.0, ((VOEngenhariaProdutos) l.get(0)).getTotalGeralUltPrecoCusto(), 1e-9);
	}

	@Test
	public void analiseDeCustoDeProducao() throws Exception {
		// The cell record says 40 an hour, while the analysis row holds 12.5 with
		// custo_hora_inicial left null, for July 2033.
		sql("update or insert into celula_produtiva (id_celula_produtiva, descricao, valor_custo_hora) values (700159, 'CELULA J159', 40)",
				"update or insert into analise_custo_prod (id_analise_custo_prod, data_inicial, data_final) values (700159, '2033-07-01', '2033-07-31')",
				"update or insert into analise_custo_cel_prod (id_analise_custo_cel_prod, id_analise_custo_prod, id_celula_produtiva, custo_hora, custo_hora_inicial) "
						+ "values (700159, 700159, 700159, 12.5, null)");
		run("analisecustoproducao.ServiceAnaliseCustoProducao", "processarAnaliseCustoProducao", "analiseCusto", ref(AnaliseCustoProd.class, 700159), "usuario",
				ref(Usuario.class, 700001));
		// the cell's hourly cost of the period is filled by the procedure, and the run is logged
		assertEquals(12.5, ((Number) Estoque.valor("select custo_hora_inicial from analise_custo_cel_prod where id_analise_custo_prod = 700159")).doubleValue(), 0);
		// The log row written for this analysis records the user passed to the service.
		assertEquals(700001L, ((Number) Estoque.valor("select l.id_usuario from analise_custo_prod_log l where l.id_analise_custo_prod = 700159")).longValue());
	}
}
