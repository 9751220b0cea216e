package selverio.estoque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static selverio.estoque.Estoque.data;
import static selverio.estoque.Estoque.run;
import static selverio.estoque.Estoque.salvar;
import static selverio.estoque.Estoque.sql;

import java.util.List;

import org.hibernate.ReplicationMode;
import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.vo.Empresa;
import selverio.model.vo.ItemNotaTerceiros;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.Produto;

/**
 * Purchasing jobs: last prices from third-party invoices (J143).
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
}
