package selverio.estoque;

import static org.junit.Assert.assertEquals;
import static selverio.estoque.Estoque.data;
import static selverio.estoque.Estoque.ref;
import static selverio.estoque.Estoque.run;
import static selverio.estoque.Estoque.sql;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.vo.ControleQualLinProd;
import selverio.model.vo.Empresa;
import selverio.model.vo.Usuario;

/**
 * Production jobs: quality control of the production line (J164).
 */
public class ProducaoTest {

	@BeforeClass
	public static void boot() throws Exception {
		Estoque.boot();
	}

	@Test
	public void j164ControleQualidadeDasSubOS() throws Exception {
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
		assertEquals(100.0, c.getQtdTotalSubOS(), 0);
		assertEquals(10.0, c.getQtdAVerificar(), 0);
		// grouped by grade as well, one control for each grade
		l = (List<?>) run("controlequallinprod.ServiceControleQualLinProd", "pesquisarSubosContQualidade", "dataInicial", data("01/06/2033"),
				"dataFinal", data("30/06/2033"), "usuario", ref(Usuario.class, 700001), "empresa", ref(Empresa.class, 700001), "agruparOSProdutos", (short) 1);
		assertEquals(2, l.size());
	}
}
