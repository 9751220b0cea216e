package selverio.estoque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static selverio.estoque.Estoque.data;
import static selverio.estoque.Estoque.ref;
import static selverio.estoque.Estoque.run;
import static selverio.estoque.Estoque.salvar;
import static selverio.estoque.Estoque.sql;

import java.util.List;

import org.hibernate.ReplicationMode;
import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.vo.Empresa;
import selverio.model.vo.Fornecedor;
import selverio.model.vo.ItemNotaTerceiros;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.Produto;
import selverio.model.vo.UnidadeFatFornecedor;

/**
 * Purchasing jobs: last prices from third-party invoices (J143), suppliers' billing units (J147),
 * import processes (J148).
 */
public class ComprasTest {

	@BeforeClass
	public static void boot() throws Exception {
		Estoque.boot();
	}

	private static void nota(Session s, long id, String entrada, String chave, long produto, double qtde, double vrProduto, double frete, double unitario)
			throws Exception {
		NotaFiscalTerceiros n = new NotaFiscalTerceiros();
		n.setIdentificador(id);
		n.setNumeroNota((int) id % 10000);
		n.setSerie("1");
		n.setDataEntrada(data(entrada));
		n.setDataEmissao(data(entrada));
		n.setChaveNFE(chave);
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
	public void j143UltimosPrecosDasNotasDeTerceiros() throws Exception {
		sql("update or insert into produto (id_produto, nome, ativo, id_empresa, data_atualizacao) values (700143, 'ARRUELA J143', 1, 700001, '2035-01-01')");
		salvar(s -> {
			nota(s, 700143, "01/02/2035", null, 700143, 10, 100, 10, 10);
			nota(s, 700144, "01/03/2035", "35350311222333000181550010000701441000701440", 700143, 5, 60, 2.5, 12);
		});
		// the newest entry: (60 + 2.5) / 5 at cost, 12 a unit bought
		assertEquals(12.5, (Double) run("notaterceiros.ServiceNotaTerceiros", "findUltPrecoCustoProduto", "ID_PRODUTO", 700143L, "ID_EMPRESA", 700001L), 1e-9);
		assertEquals(12.0, (Double) run("notaterceiros.ServiceNotaTerceiros", "findUltPrecoCompraProduto", "ID_PRODUTO", 700143L, "ID_EMPRESA", 700001L), 1e-9);
		List<?> precos = (List<?>) run("notaterceiros.ServiceNotaTerceiros", "findUltimosPrecosCustoProdutos", "ID_PRODUTO", 700143L, "ID_EMPRESA", 700001L);
		assertEquals(2, precos.size());
		assertEquals(11.0, (Double) ((java.util.Map<?, ?>) precos.get(1)).get("VALOR_CUSTO"), 1e-9);
		List<?> naoManifestadas = (List<?>) run("notaterceiros.ServiceNotaTerceiros", "findNotasNaoManifestadas");
		assertTrue(naoManifestadas.toString(), naoManifestadas.toString().contains("700144") && !naoManifestadas.toString().contains("700143"));
	}

	@Test
	public void j147UnidadesDeFaturamentoDoFornecedor() throws Exception {
		sql("update or insert into unidade_fat_forn (id_unidade_fat_forn, descricao, id_fornecedor) values (700147, 'MATRIZ J147', 700001)",
				"update or insert into produto (id_produto, nome, ativo, id_empresa, data_atualizacao) values (700147, 'PINO J147', 1, 700001, '2035-01-01')");
		salvar(s -> {
			nota(s, 700147, "01/04/2035", null, 700147, 1, 10, 0, 10);
			((NotaFiscalTerceiros) s.get(NotaFiscalTerceiros.class, 700147L)).setUnidadeFatFornecedor((UnidadeFatFornecedor) s.load(UnidadeFatFornecedor.class, 700147L));
		});
		// the supplier that sold the product, found by the product, by its CNPJ and by itself
		assertEquals("[700147]", ids(run("unidadefaturamentofornecedor.ServiceUnidadeFaturamentoFornecedor", "findFornecedoresSugeridosProduto", "produto",
				ref(Produto.class, 700147))));
		assertEquals(700147L, ((UnidadeFatFornecedor) run("unidadefaturamentofornecedor.ServiceUnidadeFaturamentoFornecedor", "findFirstUnidadeFornPorCnpj", "cnpj",
				"33444555000166")).getIdentificador().longValue());
		assertEquals(700147L, ((UnidadeFatFornecedor) run("unidadefaturamentofornecedor.ServiceUnidadeFaturamentoFornecedor", "findUnidadeFatPorFornecedor",
				"fornecedor", ref(Fornecedor.class, 700001))).getIdentificador().longValue());
	}

	@Test
	public void j148ProcessosDeImportacaoPorData() throws Exception {
		sql("update or insert into processo_importacao (id_processo_importacao, data_embarque, data_chegada_porto) values (700148, '2035-05-02', '2035-06-20')",
				"update or insert into processo_importacao (id_processo_importacao, data_embarque, data_chegada_porto) values (700149, '2035-06-01', '2035-07-15')");
		// shipped in May: the first; reached the port in June: the first too; in July: the second
		assertEquals("[700148]", ids(run("processoimportacao.ServiceProcessoImportacao", "findProcessoImportacaoPorData", "filtrarDataEmbarque", (short) 1,
				"filtrarDataChegadaPorto", (short) 0, "filtrarDataFabrica", (short) 0, "filtrarDataEncerramento", (short) 0, "dataInicial", data("01/05/2035"),
				"dataFinal", data("31/05/2035"))));
		assertEquals("[700149]", ids(run("processoimportacao.ServiceProcessoImportacao", "findProcessoImportacaoPorData", "filtrarDataEmbarque", (short) 0,
				"filtrarDataChegadaPorto", (short) 1, "filtrarDataFabrica", (short) 0, "filtrarDataEncerramento", (short) 0, "dataInicial", data("01/07/2035"),
				"dataFinal", data("31/07/2035"))));
	}

	private static String ids(Object lista) throws Exception {
		List<Object> ids = new java.util.ArrayList<Object>();
		for (Object o : (List<?>) lista) {
			ids.add(o.getClass().getMethod("getIdentificador").invoke(o));
		}
		return ids.toString();
	}
}
