/*
 * Checks that the goods-reception service builds, from an NF-e XML and the order items matched to
 * its lines, a reception with one item and one grid line per XML line, plus a third-party invoice
 * carrying the key, issuer, model and apportionment flags passed in. The class setup boots the
 * stock test database and runs recepcao.sql once before the test. linha loads each order item with
 * its grid in its own session, so the service receives objects already loaded, shaped like the
 * screen's lines. The single test passes these by name through run.
 */
package selverio.estoque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static selverio.estoque.Estoque.data;
import static selverio.estoque.Estoque.ref;
import static selverio.estoque.Estoque.run;
import static selverio.estoque.Estoque.sql;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.TestDatabase;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeItemRecepcaoMercadorias;
import selverio.model.vo.ItemOrdemCompra;
import selverio.model.vo.ItemRecepcaoMercadorias;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.RecepcaoMercadorias;
import selverio.model.vo.Usuario;

/** Goods reception from an NF-e XML, on the rows of recepcao.sql (identifiers 750001-750002). */
public class RecepcaoMercadoriasTest {

	/**
	 * Runs once for the class, so recepcao.sql's rows are in place before any test method.
	 */
	@BeforeClass
	public static void boot() throws Exception {
		Estoque.boot();
		InputStream in = RecepcaoMercadoriasTest.class.getResourceAsStream("recepcao.sql");
		// The resource is read as one token, because the \A delimiter matches only at input start.
		// It is then cut at each semicolon followed by optional whitespace and a newline, so a
		// semicolon inside a line does not split a statement.
		sql(new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";\\s*\n"));
	}

	/** A line of the XML as the screen hands it: its product and quantity, and the order item received with it. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static HashMap linha(long itemOrdemCompra, double quantidade) throws Exception {
		// The order item is loaded in a session passed false. Its grid collection is touched
		// before that session ends so it is initialised, because it is used after the session
		// closes.
		ItemOrdemCompra ioc = (ItemOrdemCompra) TestDatabase.session(false, () -> {
			ItemOrdemCompra i = (ItemOrdemCompra) CoreBdUtil.getInstance().getSession().get(ItemOrdemCompra.class, itemOrdemCompra);
			i.getGradeItemOrdemCompra().size();
			return i;
		});
		// The inner map pairs the order item with the quantity received against it. The outer map
		// holds product, quantity and a modifiable ArrayList of such pairs, rather than the
		// fixed-size list Arrays.asList returns.
		HashMap item = new HashMap();
		item.put("itemOrdemCompra", ioc);
		item.put("qtdeItemOrdemCompra", quantidade);
		HashMap h = new HashMap();
		h.put("produto", ioc.getProduto());
		h.put("quantidade", quantidade);
		h.put("itens", new ArrayList(Arrays.asList(item)));
		return h;
	}

	@Test
	public void recepcaoDaNFe() throws Exception {
		// the issuer of the XML is the supplier's billing unit 750001 (CNPJ and state registration)
		String xml = new String(Files.readAllBytes(Paths.get(getClass().getResource("/selverio/fiscal/nfe042.xml").toURI())), "UTF-8")
				.replace("<CNPJ>58123947000170</CNPJ>", "<CNPJ>75000275000100</CNPJ>").replace("<IE>110042490114</IE>", "<IE>750001750001</IE>");
		// This key goes both to the service and into the expected number, series and key string
		// below, so the two must change together.
		String chave = "35260158123947000170550010000001231000001234";
		// the XML's lines: 2 notebooks (the whole first order item), 1 of the 3 monitors of the second
		List<HashMap<?, ?>> itensXML = new ArrayList<HashMap<?, ?>>();
		// Order items 750001 and 750002 come from recepcao.sql. The loop below relies on this
		// order: item i refers to order item and grid 750001 + i.
		itensXML.add(linha(750001, 2.0));
		itensXML.add(linha(750002, 1.0));
		// Attributes go as name, value pairs: an empty dePara list, the rewritten XML, company and
		// user references, note number, series, key, model, issue date, the lines, and five
		// apportionment flags. The flags' values 0, 0, 1, 1, 0 are read back on the invoice at the
		// end.
		RecepcaoMercadorias r = (RecepcaoMercadorias) run("recepcaomercadorias.ServiceRecepcaoMercadorias", "importarRecepcao", "dePara",
				new ArrayList<Object>(), "xml", xml, "empresa", ref(Empresa.class, 750001), "nrNFe", 123, "serieNFe", "1", "chaveNFe", chave,
				"modeloDocFiscalNFe", "J145", "dataEmissaoNFe", data("15/01/2026"), "usuario", ref(Usuario.class, 750001), "itensXML", itensXML,
				"naoRatearValoresAcessorios", (short) 0, "naoRatearValoresAgregado", (short) 0, "naoRatearValoresDesconto", (short) 1,
				"naoRatearValoresFrete", (short) 1, "naoRatearValoresSeguro", (short) 0);

		// A null identifier shows the reception comes back built but not persisted. The invoice
		// below is checked the same way.
		assertNull(r.getIdentificador());
		assertEquals(750001L, r.getEmpresa().getIdentificador().longValue());
		assertEquals(750001L, r.getUsuario().getIdentificador().longValue());
		assertEquals(2, r.getItemRecepcao().size());
		double[] quantidades = { 2, 1 };
		for (int i = 0; i < 2; i++) {
			ItemRecepcaoMercadorias item = r.getItemRecepcao().get(i);
			// assertSame requires the back-reference to be this very reception object, not an
			// equal copy.
			assertSame(r, item.getRecepcaoMercadoria());
			// For i = 0 the item must point at order item 750001 and its grid line at 750001 with
			// quantity 2. For i = 1 both point at 750002 with quantity 1, matching the two linha
			// calls.
			assertEquals(750001L + i, item.getItemOrdemCompra().getIdentificador().longValue());
			assertEquals(1, item.getGradeItemRecMercadorias().size());
			GradeItemRecepcaoMercadorias g = item.getGradeItemRecMercadorias().get(0);
			assertSame(item, g.getItemRecepcaoMercadoria());
			assertEquals(750001L + i, g.getGradeItemOrdemCompra().getIdentificador().longValue());
			assertEquals(quantidades[i], g.getQuantidade(), 0);
		}

		NotaFiscalTerceiros n = r.getNotaFiscalTerceiros();
		assertNull(n.getIdentificador());
		// Billing unit, state and document model are each checked by identifier against
		// recepcao.sql's rows.
		assertEquals(750001L, n.getUnidadeFatFornecedor().getIdentificador().longValue());
		assertEquals(750001L, n.getUfPrestacao().getIdentificador().longValue());
		// Number, series and key are joined with single spaces so one assertion covers all three.
		// The int 123 becomes "123" through string concatenation.
		assertEquals("123 1 " + chave, n.getNumeroNota() + " " + n.getSerie() + " " + n.getChaveNFE());
		assertEquals(data("15/01/2026"), n.getDataEmissao());
		assertEquals(750001L, n.getModeloDocFiscal().getIdentificador().longValue());
		assertEquals("00", n.getSituacaoDocumento().getCodigo());
		// The flags are compared in the order they were passed: accessories 0, aggregate 0,
		// discount 1, freight 1, insurance 0.
		assertEquals("0 0 1 1 0", n.getNaoRatearVlrAcess() + " " + n.getNaoRatearVlrAgregado() + " " + n.getNaoRatearVlrDesconto() + " "
				+ n.getNaoRatearVlrFrete() + " " + n.getNaoRatearVlrSeguro());
	}
}
