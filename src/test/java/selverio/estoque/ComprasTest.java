/*
 * Tests of purchasing services. Each test writes its rows with "update or insert" statements or
 * with Hibernate replicate, so reruns overwrite rows instead of failing. It then calls a service
 * by name through Estoque.run, passing parameters as alternating name and value pairs, and checks
 * the returned values or the text of a generated Jasper report. The tests also use rows with id
 * 700001 (company, supplier, user, product, colour) that they do not insert themselves. ids()
 * turns an entity list into a string such as [700148], so results can be compared with plain
 * string equality.
 */
package selverio.estoque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static selverio.estoque.Estoque.data;
import static selverio.estoque.Estoque.ref;
import static selverio.estoque.Estoque.run;
import static selverio.estoque.Estoque.salvar;
import static selverio.estoque.Estoque.sql;
import static selverio.estoque.Estoque.textos;

import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.ReplicationMode;
import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.ConferenciaNFTerceiros;
import selverio.model.vo.Empresa;
import selverio.model.vo.Especie;
import selverio.model.vo.Fornecedor;
import selverio.model.vo.GradeItemNotaTerceiros;
import selverio.model.vo.GradeItemOrdemCompra;
import selverio.model.vo.ItemOrdemCompra;
import selverio.model.vo.NecessidadeCompra;
import selverio.model.vo.GradeCor;
import selverio.model.vo.ItemNotaTerceiros;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.Produto;
import selverio.model.vo.UnidadeFatFornecedor;
import selverio.model.vo.Usuario;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.ordemcompra.UtilityOrdemCompra;

/**
 * Purchasing: open purchase needs, purchase-order values, checking a third-party
 * invoice, purchase orders by product and open ones, last prices from third-party invoices, suppliers' billing units,
 * import processes.
 */
public class ComprasTest {

	/**
	 * Prepares the shared database state before any test in the class runs.
	 */
	@BeforeClass
	public static void boot() throws Exception {
		Estoque.boot();
	}

	/**
	 * Writes one third-party invoice and its single item under the same id. replicate with
	 * OVERWRITE keeps the given id and replaces any row that already has it. The note number is
	 * the id's last four digits (700144 gives 144), the entry and issue dates are the same day,
	 * and chave may be null.
	 */
	private static void nota(Session s, long id, String entrada, String chave, long produto, double qtde, double vrProduto, double frete, double unitario)
			throws Exception {
		NotaFiscalTerceiros n = new NotaFiscalTerceiros();
		n.setIdentificador(id);
		n.setNumeroNota((int) id % 10000);
		n.setSerie("1");
		n.setDataEntrada(data(entrada));
		n.setDataEmissao(data(entrada));
		n.setChaveNFE(chave);
		// Hibernate's load gives a reference to company 700001 without reading the row.
		n.setEmpresa((Empresa) s.load(Empresa.class, 700001L));
		s.replicate(n, ReplicationMode.OVERWRITE);
		ItemNotaTerceiros i = new ItemNotaTerceiros();
		i.setIdentificador(id);
		i.setNotaFiscalTerceiros(n);
		i.setProduto((Produto) s.load(Produto.class, produto));
		i.setQuantidadeTotal(qtde);
		i.setVrProduto(vrProduto);
		i.setValorFrete(frete);
		i.setValorUnitario(unitario);
		s.replicate(i, ReplicationMode.OVERWRITE);
	}

	@Test
	public void ultimosPrecosDasNotasDeTerceiros() throws Exception {
		sql("update or insert into produto (id_produto, nome, ativo, id_empresa, data_atualizacao) values (700143, 'ARRUELA J143', 1, 700001, '2035-01-01')");
		salvar(s -> {
			// Older invoice: 10 units, product value 100, freight 10, unit price 10. The newer one
			// below: 5 units, value 60, freight 2.5, unit price 12, and it carries an access key.
			nota(s, 700143, "01/02/2035", null, 700143, 10, 100, 10, 10);
			nota(s, 700144, "01/03/2035", "35350311222333000181550010000701441000701440", 700143, 5, 60, 2.5, 12);
		});
		// the newest entry: (60 + 2.5) / 5 at cost, 12 a unit bought
		assertEquals(12.5, (Double) run("notaterceiros.ServiceNotaTerceiros", "findUltPrecoCustoProduto", "ID_PRODUTO", 700143L, "ID_EMPRESA", 700001L), 1e-9);
		// The purchase price is the newer unit price, 12, with no freight added.
		assertEquals(12.0, (Double) run("notaterceiros.ServiceNotaTerceiros", "findUltPrecoCompraProduto", "ID_PRODUTO", 700143L, "ID_EMPRESA", 700001L), 1e-9);
		List<?> precos = (List<?>) run("notaterceiros.ServiceNotaTerceiros", "findUltimosPrecosCustoProdutos", "ID_PRODUTO", 700143L, "ID_EMPRESA", 700001L);
		// One cost row per invoice; the second one is the older invoice: (100 + 10) / 10 = 11.
		assertEquals(2, precos.size());
		assertEquals(11.0, (Double) ((java.util.Map<?, ?>) precos.get(1)).get("VALOR_CUSTO"), 1e-9);
		List<?> naoManifestadas = (List<?>) run("notaterceiros.ServiceNotaTerceiros", "findNotasNaoManifestadas");
		// The invoice with an access key, 700144, is listed; the keyless 700143 is not.
		assertTrue(naoManifestadas.toString(), naoManifestadas.toString().contains("700144") && !naoManifestadas.toString().contains("700143"));
	}

	@Test
	public void unidadesDeFaturamentoDoFornecedor() throws Exception {
		// Chain from complemento (holding the CNPJ) to pessoa, fornecedor and billing unit, plus
		// product 700147, linked by the id columns set here.
		sql("update or insert into complemento (id_complemento, cnpj, tipo_pessoa, ativo) values (700147, '47147147000147', 1, 1)",
				"update or insert into pessoa (id_pessoa, nome, ativo, tipo_pessoa, id_complemento) values (700147, 'FORNECEDOR J147', 1, 1, 700147)",
				"update or insert into fornecedor (id_fornecedor, tipo, id_pessoa) values (700147, 0, 700147)",
				"update or insert into unidade_fat_forn (id_unidade_fat_forn, descricao, id_fornecedor) values (700147, 'MATRIZ J147', 700147)",
				"update or insert into produto (id_produto, nome, ativo, id_empresa, data_atualizacao) values (700147, 'PINO J147', 1, 700001, '2035-01-01')");
		salvar(s -> {
			// The invoice is then read again in the same session and tied to billing unit 700147,
			// which links the product to the supplier through the invoice.
			nota(s, 700147, "01/04/2035", null, 700147, 1, 10, 0, 10);
			((NotaFiscalTerceiros) s.get(NotaFiscalTerceiros.class, 700147L)).setUnidadeFatFornecedor((UnidadeFatFornecedor) s.load(UnidadeFatFornecedor.class, 700147L));
		});
		// the supplier that sold the product, found by the product, by its CNPJ and by itself
		assertEquals("[700147]", ids(run("unidadefaturamentofornecedor.ServiceUnidadeFaturamentoFornecedor", "findFornecedoresSugeridosProduto", "produto",
				ref(Produto.class, 700147))));
		// Found through the CNPJ stored on the supplier's complemento row.
		assertEquals(700147L, ((UnidadeFatFornecedor) run("unidadefaturamentofornecedor.ServiceUnidadeFaturamentoFornecedor", "findFirstUnidadeFornPorCnpj", "cnpj",
				"47147147000147")).getIdentificador().longValue());
		assertEquals(700147L, ((UnidadeFatFornecedor) run("unidadefaturamentofornecedor.ServiceUnidadeFaturamentoFornecedor", "findUnidadeFatPorFornecedor",
				"fornecedor", ref(Fornecedor.class, 700147))).getIdentificador().longValue());
	}

	@Test
	public void processosDeImportacaoPorData() throws Exception {
		// Process 700148 ships in early May and reaches the port in late June; 700149 ships in
		// early June and reaches the port in mid July.
		sql("update or insert into processo_importacao (id_processo_importacao, data_embarque, data_chegada_porto) values (700148, '2035-05-02', '2035-06-20')",
				"update or insert into processo_importacao (id_processo_importacao, data_embarque, data_chegada_porto) values (700149, '2035-06-01', '2035-07-15')");
		// shipped in May: the first; reached the port in June: the first too; in July: the second
		assertEquals("[700148]", ids(run("processoimportacao.ServiceProcessoImportacao", "findProcessoImportacaoPorData", "filtrarDataEmbarque", (short) 1,
				"filtrarDataChegadaPorto", (short) 0, "filtrarDataFabrica", (short) 0, "filtrarDataEncerramento", (short) 0, "dataInicial", data("01/05/2035"),
				"dataFinal", data("31/05/2035"))));
		// Only the port-arrival filter is on, over July, so only 700149 matches.
		assertEquals("[700149]", ids(run("processoimportacao.ServiceProcessoImportacao", "findProcessoImportacaoPorData", "filtrarDataEmbarque", (short) 0,
				"filtrarDataChegadaPorto", (short) 1, "filtrarDataFabrica", (short) 0, "filtrarDataEncerramento", (short) 0, "dataInicial", data("01/07/2035"),
				"dataFinal", data("31/07/2035"))));
	}

	@Test
	public void processosSemFiltroDeDataOuComDoisFiltros() throws Exception {
		sql("update or insert into processo_importacao (id_processo_importacao, data_embarque, data_chegada_porto) values (700148, '2035-05-02', '2035-06-20')",
				"update or insert into processo_importacao (id_processo_importacao, data_embarque, data_chegada_porto) values (700149, '2035-06-01', '2035-07-15')");
		// no date filter on: every process
		String todos = ids(run("processoimportacao.ServiceProcessoImportacao", "findProcessoImportacaoPorData", "filtrarDataEmbarque", (short) 0,
				"filtrarDataChegadaPorto", (short) 0, "filtrarDataFabrica", (short) 0, "filtrarDataEncerramento", (short) 0, "dataInicial", data("01/05/2035"),
				"dataFinal", data("31/05/2035")));
		// Checked with contains rather than equality, so the list may hold other processes too.
		assertTrue(todos, todos.contains("700148") && todos.contains("700149"));
		// shipped and at the port from May to June: the first only
		assertEquals("[700148]", ids(run("processoimportacao.ServiceProcessoImportacao", "findProcessoImportacaoPorData", "filtrarDataEmbarque", (short) 1,
				"filtrarDataChegadaPorto", (short) 1, "filtrarDataFabrica", (short) 0, "filtrarDataEncerramento", (short) 0, "dataInicial", data("01/05/2035"),
				"dataFinal", data("30/06/2035"))));
	}

	/**
	 * Calls getIdentificador by reflection on each element, so any entity list works without a
	 * shared type. The result is the List's toString in the order returned, e.g. [700139, 700140].
	 */
	private static String ids(Object lista) throws Exception {
		List<Object> ids = new java.util.ArrayList<Object>();
		for (Object o : (List<?>) lista) {
			ids.add(o.getClass().getMethod("getIdentificador").invoke(o));
		}
		return ids.toString();
	}

	/** Order 700141 of 10 screws at 2.50 from supplier 700001, 4 of them received. */
	private static void ordemCompra() throws Exception {
		sql("update or insert into unidade_fat_forn (id_unidade_fat_forn, descricao, id_fornecedor) values (700141, 'FILIAL J141', 700001)",
				"update or insert into condicoes_pagamento (id_condicoes_pagamento, nome) values (700141, 'A VISTA J141')",
				"update or insert into ordem_compra (id_ordem_compra, data_emissao, data_prev_chegada, data_prev_faturamento, fechada, valor_total, id_condicao_pagamento, "
						+ "id_empresa, id_unidade_fat_fornecedor) values (700141, '2036-01-10', '2036-01-20', '2036-01-15', 0, 25, 700141, 700001, 700141)",
				"update or insert into item_ordem_compra (id_item_ordem_compra, quantidade_total, valor_unitario, vr_produto, id_ordem_compra, id_produto) "
						+ "values (700141, 10, 2.5, 25, 700141, 700001)",
				"update or insert into grade_item_ordem_compra (id_grade_item_ordem_compra, quantidade, id_grade_cor, id_item_ordem_compra) values (700141, 10, 700001, 700141)",
				"update or insert into item_recepcao_mercadorias (id_item_recepcao_mercadorias, id_item_ordem_compra) values (700141, 700141)",
				"update or insert into grade_item_recepcao_mercadorias (id_grade_item_recepcao_merc, quantidade, id_grade_item_ordem_compra, id_item_recepcao_mercadoria) "
						+ "values (700141, 4, 700141, 700141)");
	}

	@Test
	public void ordensDeCompraPorProduto() throws Exception {
		ordemCompra();
		// All filter pairs sit in one array so the same call can run twice. The last value is
		// TIPO_RELATORIO, which is replaced below by index.
		Object[] f = { "FILTRAR_DATA_EMISSAO", (short) 1, "DATA_EMISSAO_INICIAL", data("01/01/2036"), "DATA_EMISSAO_FINAL", data("31/01/2036"), "FILTRAR_FORNECEDOR", (short) 0,
				"FORNECEDOR_INICIAL", 0L, "FORNECEDOR_FINAL", 0L, "FILTRAR_PRODUTO", (short) 0, "PRODUTO_INICIAL", 0L, "PRODUTO_FINAL", 0L, "FILTRAR_EMPRESA", (short) 1,
				"EMPRESA_INICIAL", 700001L, "EMPRESA_FINAL", 700001L, "ORDENACAO", (short) 0, "FECHO", "fecho", "PARAMETROS", new HashMap(), "TIPO_RELATORIO", (short) 0 };
		String t = textos((JasperPrint) run("listagemordemcompraprodutos.ServiceListagemOrdemCompraProdutos", "gerarListagemOrdemCompraProdutos", f));
		// The report text must hold the order id, the names of product and supplier 700001, and
		// the item value 25.
		assertTrue(t, t.contains("700141") && t.contains("PARAFUSO J139") && t.contains("FORNECEDOR J139") && t.contains("25"));
		// synthetic (1), ordered by order number (0): the product's last purchase from the supplier
		f[f.length - 1] = (short) 1;
		t = textos((JasperPrint) run("listagemordemcompraprodutos.ServiceListagemOrdemCompraProdutos", "gerarListagemOrdemCompraProdutos", f));
		// The synthetic form is checked for the product, the supplier and the order's issue date
		// in day/month/year form.
		assertTrue(t, t.contains("PARAFUSO J139") && t.contains("FORNECEDOR J139") && t.contains("10/01/2036"));
	}

	@Test
	public void ordensDeCompraEmAberto() throws Exception {
		ordemCompra();
		// Report text is compared as lines: the ordered, received and open quantities of the grade
		// follow one another, each on its own line.
		String t = textos((JasperPrint) run("listagemordemcomprasabertas.ServiceListagemOrdemComprasAbertas", "gerarListagemOrdemComprasAbertas",
				"FILTRAR_DATA_EMISSAO", (short) 1, "DATA_EMISSAO_INICIAL", data("01/01/2036"), "DATA_EMISSAO_FINAL", data("31/01/2036"),
				"FILTRAR_DATA_PREVISAO_FATURAMENTO", (short) 0, "FILTRAR_DATA_PREVISAO_CHEGADA", (short) 0, "FILTRAR_FORNECEDOR", (short) 0, "FORNECEDOR_INICIAL", 0L,
				"FORNECEDOR_FINAL", 0L, "FILTRAR_EMPRESA", (short) 1, "EMPRESA_INICIAL", 700001L, "EMPRESA_FINAL", 700001L, "FILTRAR_ORDEM_COMPRA_LIBERADA", (short) 0,
				"FECHO", "fecho", "PARAMETROS", new HashMap()));
		// 10 ordered, 4 received, 6 still to come
		assertTrue(t, t.contains("A VISTA J141") && t.contains("PRETO") && t.contains("UN") && t.contains("10.0\n4.0\n6.0\n"));
	}

	@Test
	public void linhaDaGradeSemRecepcaoContinuaEmAberto() throws Exception {
		// Order 714142 has two grade lines, 6 of grade 700001 and 4 of 700002. Only the first has
		// a receipt row, of 2.
		sql("update or insert into unidade_fat_forn (id_unidade_fat_forn, descricao, id_fornecedor) values (714142, 'FILIAL J142', 700001)",
				"update or insert into condicoes_pagamento (id_condicoes_pagamento, nome) values (714142, 'A VISTA J142')",
				"update or insert into ordem_compra (id_ordem_compra, data_emissao, data_prev_chegada, data_prev_faturamento, fechada, valor_total, id_condicao_pagamento, "
						+ "id_empresa, id_unidade_fat_fornecedor) values (714142, '2036-02-10', '2036-02-20', '2036-02-15', 0, 25, 714142, 700001, 714142)",
				"update or insert into item_ordem_compra (id_item_ordem_compra, quantidade_total, valor_unitario, vr_produto, id_ordem_compra, id_produto) "
						+ "values (714142, 10, 2.5, 25, 714142, 700001)",
				"update or insert into grade_item_ordem_compra (id_grade_item_ordem_compra, quantidade, id_grade_cor, id_item_ordem_compra) values (714142, 6, 700001, 714142)",
				"update or insert into grade_item_ordem_compra (id_grade_item_ordem_compra, quantidade, id_grade_cor, id_item_ordem_compra) values (714143, 4, 700002, 714142)",
				"update or insert into item_recepcao_mercadorias (id_item_recepcao_mercadorias, id_item_ordem_compra) values (714142, 714142)",
				"update or insert into grade_item_recepcao_mercadorias (id_grade_item_recepcao_merc, quantidade, id_grade_item_ordem_compra, id_item_recepcao_mercadoria) "
						+ "values (714142, 2, 714142, 714142)");
		// Same filters as the open-orders test above, with the issue-date range moved to the month
		// of order 714142.
		String t = textos((JasperPrint) run("listagemordemcomprasabertas.ServiceListagemOrdemComprasAbertas", "gerarListagemOrdemComprasAbertas",
				"FILTRAR_DATA_EMISSAO", (short) 1, "DATA_EMISSAO_INICIAL", data("01/02/2036"), "DATA_EMISSAO_FINAL", data("29/02/2036"),
				"FILTRAR_DATA_PREVISAO_FATURAMENTO", (short) 0, "FILTRAR_DATA_PREVISAO_CHEGADA", (short) 0, "FILTRAR_FORNECEDOR", (short) 0, "FORNECEDOR_INICIAL", 0L,
				"FORNECEDOR_FINAL", 0L, "FILTRAR_EMPRESA", (short) 1, "EMPRESA_INICIAL", 700001L, "EMPRESA_FINAL", 700001L, "FILTRAR_ORDEM_COMPRA_LIBERADA", (short) 0,
				"FECHO", "fecho", "PARAMETROS", new HashMap()));
		// 6 black and 4 white ordered, 2 black received: the white line, nothing received yet, is still to come too
		assertTrue(t, t.contains("PRETO\nUN\n6.0\n2.0\n4.0\n") && t.contains("BRANCO\nUN\n4.0\n0.0\n4.0\n"));
	}

	@Test
	public void itemEmAbertoComDuasLinhasDeRecepcao() throws Exception {
		// Product 714139 with one grade: an order of 100 on that grade, and two receipt grade rows
		// of 10 and 20, both under receipt item 714139.
		sql("update or insert into produto (id_produto, nome, ativo, id_empresa, data_atualizacao) values (714139, 'BUCHA J139', 1, 700001, '2037-01-01')",
				"update or insert into produto_grade (id_produto_grade, id_produto, id_empresa) values (714139, 714139, 700001)",
				"update or insert into grade_cor (id_grade_cor, ativo, grade_principal, indice, id_cor, id_produto_grade) values (714139, 1, 1, 0, 700001, 714139)",
				"update or insert into ordem_compra (id_ordem_compra, data_emissao, fechada, id_empresa) values (714139, '2037-05-01', 0, 700001)",
				"update or insert into item_ordem_compra (id_item_ordem_compra, quantidade_total, fechado, id_ordem_compra, id_produto) values (714139, 100, 0, 714139, 714139)",
				"update or insert into grade_item_ordem_compra (id_grade_item_ordem_compra, quantidade, id_grade_cor, id_item_ordem_compra) values (714139, 100, 714139, 714139)",
				"update or insert into item_recepcao_mercadorias (id_item_recepcao_mercadorias, id_item_ordem_compra) values (714139, 714139)",
				"update or insert into grade_item_recepcao_mercadorias (id_grade_item_recepcao_merc, quantidade, id_grade_item_ordem_compra, id_item_recepcao_mercadoria) "
						+ "values (714139, 10, 714139, 714139)",
				"update or insert into grade_item_recepcao_mercadorias (id_grade_item_recepcao_merc, quantidade, id_grade_item_ordem_compra, id_item_recepcao_mercadoria) "
						+ "values (714140, 20, 714139, 714139)");
		// 100 ordered, 10 and 20 received on one receipt item: 70 still to come, the 100 counted once
		assertEquals(70.0, (Double) run("necessidadecompra.ServiceNecessidadeCompra", "findSaldoCompraAbertoGradeCor", "gradeCor", ref(GradeCor.class, 714139)), 0);
	}

	@Test
	public void necessidadesDeCompraAbertas() throws Exception {
		// Two open needs for grade 700139, neither one deactivated: 30 with 0 bought and 12 with 2
		// bought. The expected 42 is 30 + 12, so the 2 in quantidade_comprada is not subtracted.
		sql("update or insert into produto (id_produto, nome, ativo, id_empresa, data_atualizacao) values (700139, 'TARUGO J139', 1, 700001, '2037-01-01')",
				"update or insert into produto_grade (id_produto_grade, id_produto, id_empresa) values (700139, 700139, 700001)",
				"update or insert into grade_cor (id_grade_cor, ativo, grade_principal, indice, id_cor, id_produto_grade) values (700139, 1, 1, 0, 700001, 700139)",
				"update or insert into necessidade_compra (id_necessidade_compra, data_cadastro, data_necessidade, quantidade_necessidade, quantidade_comprada, "
						+ "tipo_necessidade, tipo_geracao, desativar_necessidade, id_centro_custo, id_empresa, id_grade_cor, id_usuario_solicitante) "
						+ "values (700139, '2037-05-01', '2037-06-01', 30, 0, 0, 0, 0, 700001, 700001, 700139, 700001)",
				"update or insert into necessidade_compra (id_necessidade_compra, data_cadastro, data_necessidade, quantidade_necessidade, quantidade_comprada, "
						+ "tipo_necessidade, tipo_geracao, desativar_necessidade, id_centro_custo, id_empresa, id_grade_cor, id_usuario_solicitante) "
						+ "values (700140, '2037-05-02', '2037-06-10', 12, 2, 0, 0, 0, 700001, 700001, 700139, 700001)");
		// open to buy for the grade: the 30 and the 12 needed, neither quoted yet
		assertEquals(42.0, (Double) run("necessidadecompra.ServiceNecessidadeCompra", "findSaldoCompraAbertoGradeCor", "gradeCor", ref(GradeCor.class, 700139)), 0);
		// Both needs have user 700001 as requester and belong to company 700001.
		String abertas = ids(run("necessidadecompra.ServiceNecessidadeCompra", "findNecessidadesCompraAbertas", "usuario", ref(Usuario.class, 700001), "empresa",
				ref(Empresa.class, 700001)));
		assertTrue(abertas, abertas.contains("700139") && abertas.contains("700140"));
		// Both need dates fall in June, so both are returned, and the assertion expects them in id
		// order.
		assertEquals("[700139, 700140]", ids(run("necessidadecompra.ServiceNecessidadeCompra", "pesquisarNecCompraNaoLiberadas", "dataInicial",
				data("01/06/2037"), "dataFinal", data("30/06/2037"))));
	}

	/**
	 * Builds an unsaved item at unit value 10 with one grade line per quantity given: item(2, 4)
	 * makes 6 units and item(4) makes 4.
	 */
	private static ItemOrdemCompra item(double... grades) {
		ItemOrdemCompra i = new ItemOrdemCompra();
		i.setValorUnitario(10.0);
		for (double q : grades) {
			GradeItemOrdemCompra g = new GradeItemOrdemCompra();
			g.setQuantidade(q);
			i.getGradeItemOrdemCompra().add(g);
		}
		return i;
	}

	@Test
	public void valoresDaOrdemDeCompra() throws Exception {
		List<ItemOrdemCompra> itens = java.util.Arrays.asList(item(2, 4), item(4));
		UtilityOrdemCompra util = CoreUtilityFactory.getUtilityOrdemCompra();
		// freight of 10 spread by value, 10 % discount on each item
		util.ratearValoresAcessorios(itens, 0, 10, (short) 1, 0, 0, (short) 0, 10, 0, (short) 0, 0, 0, (short) 0);
		// Worked figures: the item values are 6 × 10 = 60 and 4 × 10 = 40. Freight of 10 split by
		// value gives 6 and 4, and 10 % of 40 gives the discount of 4. The two product values add
		// up to 100.
		util.calculoValoresOrdemCompra(itens);
		assertEquals(60.0, itens.get(0).getVrProduto(), 0);
		assertEquals(6.0, itens.get(0).getValorFrete(), 0);
		assertEquals(4.0, itens.get(1).getValorDesconto(), 0);
		assertEquals(60.0, itens.get(0).getItemOrdemCompraLF().getValorTotal(), 0);
		assertEquals(100.0, util.getValorTotalItens(itens), 0);
	}

	@Test
	public void conferenciaDaNotaDeTerceiros() throws Exception {
		sql("update or insert into produto (id_produto, nome, ativo, id_empresa, data_atualizacao) values (700145, 'GRAMPO J144', 1, 700001, '2035-01-01')");
		// One invoice of 5 units on product 700145, then grade lines of 2 and 3 with
		// MOVIMENTACAO_FISICA 0, and a check record marked as checked and linked to that invoice.
		salvar(s -> nota(s, 700145, "01/08/2035", null, 700145, 5, 50, 0, 10));
		sql("update or insert into modelo_fiscal (id_modelo_fiscal, ativo, cfop, data_cadastro, descricao, gerar_financeiro, movimentacao_fisica, opcao_contabilizacao, "
				+ "tipo_inscricao_estadual, tipo_inscricao_federal, valor_minimo_ir, valor_minimo_iss, valor_minimo_outros, id_empresa) "
				+ "values (700144, 1, '102', '2035-01-01', 'COMPRA J144', 1, 1, 0, 0, 0, 0, 0, 0, 700001)",
				"update item_nota_terceiros set id_modelo_fiscal = 700144 where id_item_nota_terceiros = 700145",
				"update or insert into grade_item_nota_terceiros (id_grade_item_nota_terceiros, movimentacao_fisica, quantidade, id_grade_cor, id_item_nota_terceiros) "
						+ "values (700144, 0, 2, 700001, 700145)",
				"update or insert into grade_item_nota_terceiros (id_grade_item_nota_terceiros, movimentacao_fisica, quantidade, id_grade_cor, id_item_nota_terceiros) "
						+ "values (700145, 0, 3, 700002, 700145)",
				"update or insert into conferencia_nf_terceiros (id_conferencia_nf_terceiros, liberar_conferencia, nota_conferida) values (700144, 0, 1)",
				"update or insert into conf_nf_terceiros_nf (id_conf_nf_terceiros_nf, id_conferencia_nf_terceiros, id_nota_terceiros) values (700144, 700144, 700145)");
		// checked: the invoice's grades now move stock
		run("conferencianfterceiros.ServiceConferenciaNFTerceiros", "salvaConferenciaNFTerceiros", "conferenciaNFTerceiros", ref(ConferenciaNFTerceiros.class, 700144));
		// Both grade lines, 2 and 3, now have the flag set to 1.
		assertEquals(2, ((Number) Estoque.valor("select count(*) from grade_item_nota_terceiros where id_item_nota_terceiros = 700145 and movimentacao_fisica = 1")).intValue());
		// the 5 stored match the 5 held; one more held does not
		run("conferencianfterceiros.ServiceConferenciaNFTerceiros", "validarQtdeItensNFTerceirosConferida", "notaTerceiros", ref(NotaFiscalTerceiros.class, 700145));
		// The loaded invoice's item list is replaced in memory by one item with a single grade of
		// 1, which the quantity check must reject.
		NotaFiscalTerceiros n = Estoque.load(NotaFiscalTerceiros.class, 700145);
		GradeItemNotaTerceiros mais = new GradeItemNotaTerceiros();
		mais.setQuantidade(1.0);
		ItemNotaTerceiros i = new ItemNotaTerceiros();
		i.getGrade().add(mais);
		n.setItemNotaTerceiros(new java.util.ArrayList<ItemNotaTerceiros>(java.util.Arrays.asList(i)));
		try {
			run("conferencianfterceiros.ServiceConferenciaNFTerceiros", "validarQtdeItensNFTerceirosConferida", "notaTerceiros", n);
			// fail is reached only if no ExceptionService is thrown; the message must mention the
			// item quantity.
			org.junit.Assert.fail();
		} catch (ExceptionService e) {
			assertTrue(e.getMessage(), e.getMessage().contains("quantidade de itens"));
		}
	}

	@Test
	public void necessidadeDeRessuprimentoPeloSaldo() throws Exception {
		// EstoqueTest.saldo lays down the stock rows this test reads; the on-hand figure of 6
		// comes from them.
		EstoqueTest.saldo();
		List<?> l = (List<?>) run("necessidadecompra.ServiceNecessidadeCompra", "generateNecessidadeRessuprimentoProduto", "dataRessuprimento", data("30/06/2034"),
				"usuarioSolicitante", ref(Usuario.class, 700001), "centroCustoCompra", ref(CentroCusto.class, 700001), "especie", ref(Especie.class, 700150), "empresa",
				ref(Empresa.class, 700001), "produtosSemMovimentacao", (short) 0);
		// 6 on hand, at or below the point of 8: buy up to the maximum of 20
		assertEquals(1, l.size());
		NecessidadeCompra n = (NecessidadeCompra) l.get(0);
		assertEquals(6.0, n.getEstoque(), 0);
		// The need is the maximum minus the stock on hand: 20 − 6 = 14.
		assertEquals(14.0, n.getQuantidadeNecessidade(), 0);
	}
}
