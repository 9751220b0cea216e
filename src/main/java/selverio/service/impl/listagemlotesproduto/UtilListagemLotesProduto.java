/*
 * Builds the lots-per-product listing in two steps. First, an HQL query over own invoices, their
 * items and the items' grades returns one map per grouped row. Then the filter values are copied
 * into the caller's parameter map, and the core report service fills
 * LISTAGEM_LOTES_POR_PRODUTO.jasper with those rows. The query has to run first because its list
 * is the report's data source.
 */
package selverio.service.impl.listagemlotesproduto;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

class UtilListagemLotesProduto {

	/**
	 * Package-private entry point called by ServiceListagemLotesProduto; each filter value goes
	 * both into the query and, unchanged, into parametros.
	 */
	JasperPrint gerarListagemLotesProduto(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal, String fecho, Nodo nodo, HashMap parametros)
			throws ExceptionService {
		List<HashMap> dados = pesquisarLotesProduto(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarProduto, produtoInicial, produtoFinal);
		return gerarJasperPrintLotesProduto(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarProduto, produtoInicial, produtoFinal, fecho, nodo, parametros, dados);
	}

	private List<HashMap> pesquisarLotesProduto(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal) {
		Session s = CoreBdUtil.getInstance().getSession();

		// A flag turns its range on only when it equals 1. With filtrarDataEmissao 0 the date
		// condition is true for every note; with 1, only notes emitted between the two dates pass,
		// both ends included. Quantity is summed per product, note, series, lot, emission date,
		// client and lot dates, so two grades of one lot on one note become a single row. Rows are
		// ordered by product identifier only.
		Query q = s.createQuery("" + "SELECT i.produto.identificador     AS ID_PRODUTO, "
				+ "       i.produto.nome                                  AS NOME, "
				+ "       n.numeroNota                                    AS NUMERO_NOTA, "
				+ "       n.serie                                         AS SERIE, "
				+ "       g.loteFabricacao.loteFabricacao                 AS LOTE_FABRICACAO, "
				+ "       n.dataEmissaoNota                               AS DATA_EMISSAO, "
				+ "       n.unidadeFatCliente.cliente.identificador       AS ID_CLIENTE, "
				+ "       n.unidadeFatCliente.cliente.pessoa.nome         AS CLIENTE, "
				+ "       sum(g.quantidade)                               AS QUANTIDADE, "
				+ "       g.loteFabricacao.dataFabricacao                 AS DATA_FABRICACAO, "
				+ "       g.loteFabricacao.dataValidade                   AS DATA_VALIDADE "
				+ "FROM        NotaFiscalPropria n " + "INNER JOIN  n.itensNotaPropria i " + "INNER JOIN  i.gradesNotaFiscalPropria g "
				+ "WHERE       (:filtrarDataEmissao <> 1 OR n.dataEmissaoNota BETWEEN :dataEmissaoInicial AND :dataEmissaoFinal) "
				+ "  AND         (:filtrarProduto <> 1 OR i.produto.identificador BETWEEN :produtoInicial AND :produtoFinal) " + "GROUP BY    i.produto.identificador, "
				+ "            i.produto.nome, " + "            n.numeroNota, " + "            n.serie, " + "            g.loteFabricacao.loteFabricacao, "
				+ "            n.dataEmissaoNota, " + "            n.unidadeFatCliente.cliente.identificador, "
				+ "            n.unidadeFatCliente.cliente.pessoa.nome," + "            g.loteFabricacao.dataFabricacao, "
				+ "            g.loteFabricacao.dataValidade " + "ORDER BY    i.produto.identificador");

		// setShort and setLong take primitives, so every flag and bound must be non-null even when
		// its filter is off, or unboxing throws NullPointerException.
		q.setShort("filtrarDataEmissao", filtrarDataEmissao);
		q.setDate("dataEmissaoInicial", dataEmissaoInicial);
		q.setDate("dataEmissaoFinal", dataEmissaoFinal);
		q.setShort("filtrarProduto", filtrarProduto);
		q.setLong("produtoInicial", produtoInicial);
		q.setLong("produtoFinal", produtoFinal);

		// Turns each row into a map keyed by the AS aliases, e.g. ID_PRODUTO or QUANTIDADE, which
		// is the form the report's data list carries.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();
	}

	private JasperPrint gerarJasperPrintLotesProduto(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal, String fecho,
			Nodo nodo, HashMap parametros, List<HashMap> dados) throws ExceptionService {
		// These puts write into the map the caller passed in, replacing any entries with the same
		// keys, and they run before setarParametrosRelatorio receives that same map.
		parametros.put("FILTRAR_DATA_EMISSAO", filtrarDataEmissao);
		parametros.put("DATA_EMISSAO_INICIAL", dataEmissaoInicial);
		parametros.put("DATA_EMISSAO_FINAL", dataEmissaoFinal);
		parametros.put("FILTRAR_PRODUTO", filtrarProduto);
		parametros.put("PRODUTO_INICIAL", produtoInicial);
		parametros.put("PRODUTO_FINAL", produtoFinal);
		parametros.put("FECHO", fecho);

		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("nodo", nodo), "setarParametrosRelatorio");

		// The template lives under the configured reports root in
		// manufatura/listagens/listagemlotesproduto, joined with the platform separator.
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "manufatura" + File.separator + "listagens" + File.separator + "listagemlotesproduto"
				+ File.separator + "LISTAGEM_LOTES_POR_PRODUTO.jasper";

		// A fresh context carries the template path, the filled parameter map and the query rows
		// to getJasperPrintDataSource, whose result is cast to JasperPrint.
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("path", path);
		r.setAttribute("parametros", parametros);
		r.setAttribute("dados", dados);
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
	}
}
