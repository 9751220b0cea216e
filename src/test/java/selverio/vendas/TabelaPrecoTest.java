/*
 * Tests price table services: a sale price analysis, a spreadsheet import into a base table, and
 * lookups of financial discount and freight tables. The import test builds its sheet with POI and
 * counts log rows before and after to measure what the service added.
 */
package selverio.vendas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import selverio.model.vo.*;

/** Price tables: base table import and logs, financial discount, freight table. */
public class TabelaPrecoTest extends VendasBase {

	@Test
	public void cenariosSobreOPrecoMedioDoEstoque() throws Exception {
		AnalisePrVendaProd a = (AnalisePrVendaProd) call("selverio.service.impl.analiseprecovendaprod.ServiceAnalisePrecoVendaProd", "analisarCalcularPrecoVendaProd",
				"analise", ref(AnalisePrVendaProd.class, 600001), "empresa", ref(Empresa.class, 600001), "opFinanceiras", ref(OpcoesFinanceiras.class, 600001),
				"opFaturamento", ref(OpcoesFaturamento.class, 600001));
		// Each of the two scenarios is expected to give the same result.
		assertEquals(2, a.getCenarios().size());
		// average price 6.00 of the 10 units put in stock, times 1.5
		for (AnalisePrVendaProdCen c : a.getCenarios()) {
			assertEquals(9.0, c.getResultado(), 0.001);
		}
	}

	@Test
	public void importacaoDaPlanilhaAtualizaPrecosEGravaLogs() throws Exception {
		// Temporary .xls file that the service reads back by its path.
		File xls = File.createTempFile("precos", ".xls");
		// Row 0 is a header. Each data row holds the code, then cost, sale price, minimum and
		// maximum percentages, minimum and maximum values, commission and bonus. NAOEXISTE is a
		// code that no product has.
		Object[][] rows = { { "COD" }, { "P108A", 7, 12, 10, 20, 10.8, 14.4, 6, 1 }, { "P108B", 13, 22, 10, 20, 19.8, 26.4, 6, 1 }, { "NAOEXISTE", 1, 2, 0, 0, 0, 0, 0, 0 } };
		HSSFWorkbook wb = new HSSFWorkbook();
		org.apache.poi.hssf.usermodel.HSSFSheet sh = wb.createSheet("precos");
		for (int r = 0; r < rows.length; r++) {
			HSSFRow row = sh.createRow(r);
			for (int c = 0; c < rows[r].length; c++) {
				if (rows[r][c] instanceof String) {
					row.createCell(c).setCellValue((String) rows[r][c]);
				} else {
					// Every number is written as a numeric cell, converted to double.
					row.createCell(c).setCellValue(((Number) rows[r][c]).doubleValue());
				}
			}
		}
		// The stream closes before the service opens the file.
		try (FileOutputStream o = new FileOutputStream(xls)) {
			wb.write(o);
		}
		// Counting first makes the check a difference, unaffected by logs already present.
		long logs = ((Number) sql("select count(*) from log_alteracao_tab_preco_base")).longValue();
		// Row and column numbers count from 1. Rows 2 to 4 are the sheet's data rows, and venda 3
		// is the third cell, so product 600002 reads 22 from the P108B row.
		String naoAchados = (String) call("selverio.service.impl.vendas.ServiceTabelaPrecoBase", "importarTabelaExcel", "pathFile", xls.getAbsolutePath(), "tabelaBase",
				ref(TabelaPrecoBase.class, 600001), "linhaIn", 2, "linhaFim", 4, "codProduto", 1, "custo", 2, "venda", 3, "percMinimo", 4, "percMaximo", 5, "vlrMinimo", 6,
				"vlrMaximo", 7, "comissao", 8, "bonus", 9, "tipoPesq", 1);
		// Codes not found come back joined as "code nao encontrado, " each.
		assertEquals("NAOEXISTE nao encontrado, ", naoAchados);
		assertEquals(22.0, ((Number) sql("select valor_venda from tabela_preco_base_prod where id_tabela_preco_base_prod = 600002")).doubleValue(), 0.001);
		// Two more log rows are expected, one for each code found.
		assertEquals(logs + 2, ((Number) sql("select count(*) from log_alteracao_tab_preco_base")).longValue());
	}

	@Test
	public void descontoFinanceiroSoNaValidade() throws Exception {
		String s = "selverio.service.impl.tabeladescontofinanceiro.ServiceTabelaDescontoFinanc";
		TabelaDescFinancProduto d = (TabelaDescFinancProduto) call(s, "findDescontoFinanceiro", "classificacaoClientes", ref(ClassificacaoClientes.class, 600001),
				"produto", ref(Produto.class, 600001), "dataEmissao", data("15/11/2026"));
		assertEquals(0.75, d.getValorDesc(), 0.001);
		// The same classification and product with a later emission date are expected to find no
		// discount.
		assertNull(call(s, "findDescontoFinanceiro", "classificacaoClientes", ref(ClassificacaoClientes.class, 600001), "produto", ref(Produto.class, 600001),
				"dataEmissao", data("15/12/2026")));
	}

	@Test
	public void tabelaDeFreteDoClienteOuDaRota() throws Exception {
		String s = "selverio.service.impl.tabelacalculofrete.ServiceTabelaCalculoFrete";
		TabelaCalculoFrete a = (TabelaCalculoFrete) call(s, "findTabelaCalculoFrete", "cliente", ref(Cliente.class, 600001), "cidadeOrigem", ref(Cidade.class, 600001),
				"cidadeDestino", ref(Cidade.class, 600002));
		assertEquals(600001L, (long) a.getIdentificador());
		// A different client on the reverse route is expected to get table 600002 instead of
		// 600001.
		TabelaCalculoFrete b = (TabelaCalculoFrete) call(s, "findTabelaCalculoFrete", "cliente", ref(Cliente.class, 600002), "cidadeOrigem", ref(Cidade.class, 600002),
				"cidadeDestino", ref(Cidade.class, 600001));
		assertEquals(600002L, (long) b.getIdentificador());
	}
}
