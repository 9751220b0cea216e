/*
 * Covers manufacturing lots through two JasperReports outputs and one lookup of a single lot.
 * Setup loads the base and then upserts a lot, a production report that makes 100 in it, and an
 * own invoice that sells 30 from it. Each report is run by name in its own committed session and
 * flattened by Estoque.textos into one printed text per line. Because of that, the report checks
 * only look for substrings and their order, not for layout. The last test adds its own product
 * with two lots and asks the service which lot to take.
 */
package selverio.estoque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static selverio.estoque.Estoque.data;
import static selverio.estoque.Estoque.run;
import static selverio.estoque.Estoque.sql;
import static selverio.estoque.Estoque.textos;

import java.util.HashMap;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.LoteFabricacao;

/**
 * Manufacturing lots: lot L152 of product 700001 made by a production report of 100 on 10/05/2032
 * and 30 of it sold to a client by an own invoice on 20/05/2032. Lots by product and the
 * lot traced from its production report to its sale, and the lot to take from stock.
 */
public class LoteTest {

	@BeforeClass
	public static void boot() throws Exception {
		// "update or insert" matches on the primary key, so running this setup again updates the
		// rows instead of failing on duplicates. The printed names FORNECEDOR J139 and PARAFUSO
		// J139 are not inserted here and must come from base.sql.
		Estoque.boot();
		// The chain runs production report 700152, its item, and its grade item of 100 of grade
		// 700001 in lot 700152. The invoice side runs client 700152, its billing unit, invoice
		// 8152, its item of 30, and a grade item in the same lot.
		sql("update or insert into lote_fabricacao (id_lote_fabricacao, data_fabricacao, data_validade, lote_fabricacao, unico, id_produto) "
				+ "values (700152, '2032-05-10', '2033-05-10', 'L152', 0, 700001)",
				"update or insert into comunicado_producao (id_comunicado_producao, data_cadastro, data_entrada_saida, id_empresa) values (700152, '2032-05-10', '2032-05-10', 700001)",
				"update or insert into item_comunicado_producao (id_item_comunicado_producao, quantidade_total, id_comunicado_producao, id_produto) values (700152, 100, 700152, 700001)",
				"update or insert into grade_item_comunicado_producao (id_grade_item_comunicado_prod, quantidade, valor_unitario, id_grade_cor, id_item_comunicado_producao, "
						+ "id_lote_fabricacao) values (700152, 100, 2, 700001, 700152, 700152)",
				"update or insert into cliente (id_cliente, ativo, data_atualizacao, data_cadastro, id_empresa, id_pessoa) values (700152, 1, '2032-01-01', '2032-01-01', 700001, 700003)",
				"update or insert into unidade_fat_cliente (id_unidade_fat_cliente, descricao, id_cliente, id_pessoa) values (700152, 'PRINCIPAL', 700152, 700003)",
				"update or insert into natureza_operacao (id_natureza_operacao, descricao, entrada_saida) values (700152, 'VENDA', 1)",
				"update or insert into nota_propria (id_nota_propria, numero_nota, serie, data_emissao_nota, data_entrada_saida, id_empresa, id_natureza_operacao, "
						+ "id_unidade_fat_cliente) values (700152, 8152, '1', '2032-05-20', '2032-05-20', 700001, 700152, 700152)",
				"update or insert into item_nota_propria (id_item_nota_propria, quantidade_total, valor_unitario, id_nota_fiscal_propria, id_produto) values (700152, 30, 5, 700152, 700001)",
				"update or insert into grade_item_nota_fiscal_propria (id_grade_item_nota_fiscal_prop, data_entrada_saida, quantidade, id_grade_cor, id_item_nota_fiscal_propria, "
						+ "id_lote_fabricacao) values (700152, '2032-05-20', 30, 700001, 700152, 700152)");
	}

	@Test
	public void lotesPorProduto() throws Exception {
		// The short flags set to 1 switch on the date filter (May 2032) and the product filter
		// (700001 to 700001); an empty PARAMETROS map is passed as given.
		String t = textos((JasperPrint) run("listagemlotesproduto.ServiceListagemLotesProduto", "gerarListagemLotesProduto", "FILTRAR_DATA_EMISSAO", (short) 1,
				"DATA_EMISSAO_INICIAL", data("01/05/2032"), "DATA_EMISSAO_FINAL", data("31/05/2032"), "FILTRAR_PRODUTO", (short) 1, "PRODUTO_INICIAL", 700001L,
				"PRODUTO_FINAL", 700001L, "FECHO", "fecho", "PARAMETROS", new HashMap()));
		// The whole printed text is the failure message, so a failing run shows what the report
		// actually contained.
		assertTrue(t, t.contains("L152") && t.contains("8152") && t.contains("FORNECEDOR J139") && t.contains("30"));
	}

	@Test
	public void rastreabilidadeDoLote() throws Exception {
		// Lot 700152 is asked for over May 2032, with the remaining options passed exactly as
		// shown.
		String t = textos((JasperPrint) run("lotefabricacao.ServiceLoteFabricacao", "gerarRastLoteFaturamento", "DATA_INICIAL", data("01/05/2032"), "DATA_FINAL",
				data("31/05/2032"), "ID_LOTE_FABRICACAO", 700152L, "TIPO_ESTOQUE", (short) 2, "FILTRAR_PRODUTO", 0, "OPCAO", 0, "FECHO", "fecho",
				"defaultParameters", new HashMap()));
		// the production report enters 100, then the invoice takes 30 out
		int entrada = t.indexOf("Comunicado de Producao");
		// indexOf returns -1 when a heading is absent, so entrada >= 0 together with saida >
		// entrada proves both headings printed, in that order.
		int saida = t.indexOf("Nota Propria");
		assertTrue(t, entrada >= 0 && saida > entrada && t.contains("100") && t.contains("8152") && t.contains("PARAFUSO J139"));
	}

	@Test
	public void loteMaisAntigoEmEstoque() throws Exception {
		// Product 700154 gets one grade and two lots: NOVO, made 2032-01-10, and VELHO, made
		// 2031-12-01. A stock implantation on 2032-02-01 puts 5 units in NOVO and 3 in VELHO in
		// deposit 700154.
		sql("update or insert into produto (id_produto, nome, ativo, entrada_saida, lote_unico, id_empresa, data_atualizacao) values (700154, 'TINTA J152', 1, 0, 0, 700001, '2032-01-01')",
				"update or insert into produto_grade (id_produto_grade, id_produto, id_empresa) values (700154, 700154, 700001)",
				"update or insert into grade_cor (id_grade_cor, ativo, grade_principal, indice, id_cor, id_produto_grade) values (700154, 1, 1, 0, 700001, 700154)",
				"update or insert into lote_fabricacao (id_lote_fabricacao, data_fabricacao, lote_fabricacao, unico, id_produto) values (700154, '2032-01-10', 'NOVO', 0, 700154)",
				"update or insert into lote_fabricacao (id_lote_fabricacao, data_fabricacao, lote_fabricacao, unico, id_produto) values (700155, '2031-12-01', 'VELHO', 0, 700154)",
				"update or insert into centro_estoque (id_centro_estoque, descricao, id_empresa, tipo_centro_estoque, tipo_est_proprio_terceiros) values (700154, 'DEPOSITO J152', 700001, 0, 1)",
				"update or insert into implantacao_saldos (id_implantacao_saldos, id_empresa, data_entrada_saida) values (700154, 700001, '2032-02-01')",
				"update or insert into item_implanta_saldo (id_item_implanta_saldo, id_implantacao_saldos, id_produto, id_centro_estoque) values (700154, 700154, 700154, 700154)",
				"update or insert into grade_item_imp_saldo (id_grade_item_imp_saldo, id_item_implanta_saldo, id_grade_cor, quantidade, valor_unitario, data_movimentacao, "
						+ "id_lote_fabricacao) values (700154, 700154, 700154, 5, 1, '2032-02-01', 700154)",
				"update or insert into grade_item_imp_saldo (id_grade_item_imp_saldo, id_item_implanta_saldo, id_grade_cor, quantidade, valor_unitario, data_movimentacao, "
						+ "id_lote_fabricacao) values (700155, 700154, 700154, 3, 1, '2032-02-01', 700155)");
		// of the two lots in stock, the one made first
		LoteFabricacao l = (LoteFabricacao) run("lotefabricacao.ServiceLoteFabricacao", "findMelhorLoteFabricacao", "gradeCor", Estoque.ref(GradeCor.class, 700154),
				"data", data("01/03/2032"), "empresa", Estoque.ref(Empresa.class, 700001));
		// VELHO (700155) is expected even though NOVO holds more (5 against 3), because it was
		// made earlier; the query date of 01/03/2032 falls after the implantation.
		assertEquals(700155L, l.getIdentificador().longValue());
	}
}
