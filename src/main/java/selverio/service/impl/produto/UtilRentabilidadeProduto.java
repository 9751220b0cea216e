/*
 * Builds the product profitability report from own-invoice items issued between two dates,
 * optionally filtered by company and by a product id range. Items are accumulated per product into
 * one row map holding quantity, sales value, fiscal book taxes and grade cost. After the loop,
 * each row gets its margin and margin percentage. The rows, the report parameters and the path of
 * the compiled report go to the core report service as a data source. Rows keep the query order,
 * which is by product name.
 */
package selverio.service.impl.produto;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.GradeItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaLivroFiscal;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import org.hibernate.Query;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Profitability of the products sold in own invoices of the period: per product the quantity,
 * the sales value, the taxes on it (ICMS, IPI, PIS and COFINS of the fiscal book), the cost of the
 * grades moved, the margin (sales less taxes less cost) and its percentage of sales. Reads the
 * request attributes dataInicial, dataFinal, idEmpresa, filtrarProduto, produtoInicial,
 * produtoFinal and defaultParams.
 */
class UtilRentabilidadeProduto {

	JasperPrint gerarRentabilidade(CoreRequestContext request) throws ExceptionService {
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Long idEmpresa = (Long) request.getAttribute("idEmpresa");
		Short filtrarProduto = (Short) request.getAttribute("filtrarProduto");
		Long produtoInicial = (Long) request.getAttribute("produtoInicial");
		Long produtoFinal = (Long) request.getAttribute("produtoFinal");
		// A caller's defaultParams map is reused, so the DATA_INICIAL and DATA_FINAL entries
		// written below end up in it.
		HashMap parametros = (HashMap) request.getAttribute("defaultParams");
		if (parametros == null) {
			parametros = new HashMap();
		}
		// Only the value 1 turns on the product range; null or any other value ignores
		// produtoInicial and produtoFinal.
		boolean filtrar = filtrarProduto != null && filtrarProduto.shortValue() == 1;

		// Each optional clause here is paired with a parameter binding below; binding a name that
		// is absent from the HQL, or leaving one unbound, makes the query fail.
		String hql = " select i from ItemNotaFiscalPropria i inner join i.notaFiscalPropria n "
				+ " where n.dataEmissaoNota between :dataInicial and :dataFinal "
				+ (idEmpresa != null ? " and n.empresa.identificador = :idEmpresa " : "")
				+ (filtrar ? " and i.produto.identificador between :produtoInicial and :produtoFinal " : "")
				+ " order by i.produto.nome ";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		if (idEmpresa != null) {
			q.setLong("idEmpresa", idEmpresa);
		}
		if (filtrar) {
			// With the filter on, both bounds must be set, because they are unboxed to long here.
			q.setLong("produtoInicial", produtoInicial);
			q.setLong("produtoFinal", produtoFinal);
		}

		// Rows are grouped by Produto as a map key, which relies on its equals and hashCode.
		// Insertion order keeps the query's ordering by name.
		LinkedHashMap<Produto, HashMap> produtos = new LinkedHashMap<Produto, HashMap>();
		for (Object o : q.list()) {
			ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) o;
			HashMap h = produtos.get(item.getProduto());
			if (h == null) {
				h = new HashMap();
				h.put("ID_PRODUTO", item.getProduto().getIdentificador());
				h.put("PRODUTO", item.getProduto().getNome());
				h.put("QUANTIDADE", 0D);
				h.put("VALOR_VENDA", 0D);
				h.put("IMPOSTOS", 0D);
				h.put("CUSTO", 0D);
				produtos.put(item.getProduto(), h);
			}
			somar(h, "QUANTIDADE", item.getQuantidadeTotal());
			somar(h, "VALOR_VENDA", item.getVrProduto());
			ItemNotaLivroFiscal livro = item.getItemNotaLivroFiscal();
			if (livro != null) {
				// Tax is ICMS plus IPI plus PIS plus COFINS of the fiscal book line, each null
				// counted as zero. An item with no book line adds no tax.
				somar(h, "IMPOSTOS", vr(livro.getVrIcms()) + vr(livro.getVrIpiIndustria()) + vr(livro.getVrPis()) + vr(livro.getVrCofins()));
			}
			if (item.getGradesNotaFiscalPropria() != null) {
				for (GradeItemNotaFiscalPropria g : item.getGradesNotaFiscalPropria()) {
					// Cost is quantity times unit cost per grade; for example, 3 × 12.50 adds
					// 37.50.
					somar(h, "CUSTO", vr(g.getQuantidade()) * vr(g.getValorCusto()));
				}
			}
		}
		List<HashMap> dados = new ArrayList<HashMap>(produtos.values());
		for (HashMap h : dados) {
			double venda = (Double) h.get("VALOR_VENDA");
			// Sales 1000, taxes 180 and cost 500 give a margin of 320 and a PERC_MARGEM of 32.
			double margem = venda - (Double) h.get("IMPOSTOS") - (Double) h.get("CUSTO");
			h.put("MARGEM", margem);
			// Zero sales yield a 0 percentage instead of the NaN or Infinity that the double
			// division would produce.
			h.put("PERC_MARGEM", venda != 0 ? margem / venda * 100 : 0D);
		}

		parametros.put("DATA_INICIAL", dataInicial);
		parametros.put("DATA_FINAL", dataFinal);
		String path = System.getProperty("user.dir") + File.separator + "reports" + File.separator + "produto" + File.separator + "rentabilidade" + File.separator
				+ "RENTABILIDADE_PRODUTO.jasper";
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", parametros);
		relatorio.setAttribute("dados", dados);
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
	}

	/**
	 * The key must already hold a Double, as set when the row was created, or the unboxing throws.
	 */
	private static void somar(HashMap h, String chave, Double valor) {
		h.put(chave, (Double) h.get(chave) + vr(valor));
	}

	private static double vr(Double valor) {
		return valor != null ? valor : 0D;
	}
}
