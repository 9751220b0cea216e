/*
 * Produces the purchase-order products listing in two steps, first a query and then the filled
 * report. The report type picks the query: analytic returns distinct order and product lines with
 * their value, and synthetic groups rows per supplier and product with the latest issue date. Both
 * queries share the same filter clause and order first by product ID, then by a key chosen from
 * ordenacao. Rows are maps keyed by HQL alias, and the .jasper report reads them together with
 * every filter value added to the parameter map.
 */
package selverio.service.impl.listagemordemcompraprodutos;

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

class UtilListagemOrdemCompraProdutos 
{

	/**
	 * ANALITICO is a tipoRelatorio code, while NR_ORDEM_COMPRA and IDENTIFICADOR_FORNECEDOR are
	 * ordenacao codes, so the shared value 0 is not a conflict.
	 */
	private static Short ANALITICO = 0;
	private static Short NR_ORDEM_COMPRA = 0;
	private static Short IDENTIFICADOR_FORNECEDOR = 1;
	
	/**
	 * Runs the query for the chosen type, then builds the report from its rows and the same
	 * filters.
	 */
	JasperPrint gerarListagemOrdemCompraProdutos(
		Short filtrarDataEmissao, 
		Date dataEmissaoInicial, 
		Date dataEmissaoFinal, 
		Short filtrarFornecedor,
		Long fornecedorInicial, 
		Long fornecedorFinal, 
		Short filtrarProduto, 
		Long produtoInicial,
		Long produtoFinal, 
		Short filtrarEmpresa, 
		Long empresaInicial, 
		Long empresaFinal,
		Short tipoRelatorio, 
		Short ordenacao, 
		String fecho, 
		Nodo nodo, 
		HashMap parametros) 
	throws ExceptionService
	{
		
		//#1 - Chama método para pesquisar as ordens de compra de acordo com parâmetros recebidos
		List<HashMap> dados = pesquisarOrdemCompraprodutosAnaliticoSintetico(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal,
													filtrarFornecedor, fornecedorInicial, fornecedorFinal, filtrarProduto, 
													produtoInicial, produtoFinal, filtrarEmpresa, empresaInicial, empresaFinal,
													tipoRelatorio, ordenacao);

		//#2 - Chama método para montar o relatório
		JasperPrint jasperPrint = gerarJasperPrintOrdemCompraProdutos(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarFornecedor, fornecedorInicial, 
													fornecedorFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEmpresa, empresaInicial, empresaFinal,
													tipoRelatorio, ordenacao, fecho, nodo, parametros, dados);
		
		return jasperPrint;
	}
	
	private List<HashMap> pesquisarOrdemCompraprodutosAnaliticoSintetico(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, 
						Short filtrarFornecedor,Long fornecedorInicial, Long fornecedorFinal, Short filtrarProduto, Long produtoInicial,
						Long produtoFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short tipoRelatorio, Short ordenacao)
	{

		// Every tipoRelatorio other than ANALITICO gets the synthetic query.
		if(tipoRelatorio == ANALITICO)
			
			return pesquisarOrdemCompraprodutosAnalitico(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarFornecedor, fornecedorInicial,
										fornecedorFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEmpresa, empresaInicial, empresaFinal, ordenacao);
		else
			return pesquisarOrdemCompraprodutosSintetico(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarFornecedor, fornecedorInicial,
										fornecedorFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEmpresa, empresaInicial, empresaFinal, ordenacao);
		
	}
	
	private List<HashMap> pesquisarOrdemCompraprodutosAnalitico(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarFornecedor,
				Long fornecedorInicial, Long fornecedorFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal, Short filtrarEmpresa, Long empresaInicial, 
				Long empresaFinal, Short ordenacao)
	{
		
		Session session = CoreBdUtil.getInstance().getSession();
		
		// DISTINCT applies to all selected columns, so two items of one order with the same
		// product and value become one row. Each filter has the form ":flag <> 1 OR range", so one
		// fixed query covers every combination; a flag of 0 makes the test true and the range is
		// ignored. The ORDER BY ends with a comma, so one of the branches below must append the
		// second sort key.
		String hql = "SELECT DISTINCT  i.ordemCompra.identificador 	AS ID_ORDEM_COMPRA, "
				+" i.ordemCompra.unidadeFatFornecedor.fornecedor.identificador AS ID_FORNECEDOR, "
				+" i.ordemCompra.unidadeFatFornecedor.fornecedor.pessoa.nome   AS NOME_FORNECEDOR, "
				+" i.produto.identificador AS ID_PRODUTO, "
				+" i.produto.nome AS NOME_PRODUTO, "
				+" i.ordemCompra.dataEmissao AS DATA_EMISSAO, "
				+" i.vrProduto AS VALOR_PRODUTO "
				+" FROM  ItemOrdemCompra i "
							
				+" WHERE (:filtrarDataEmissao <> 1 OR i.ordemCompra.dataEmissao BETWEEN :dataEmissaoInicial AND :dataEmissaoFinal) AND"  
				+"   (:filtrarFornecedor <> 1 OR i.ordemCompra.unidadeFatFornecedor.fornecedor.identificador BETWEEN :fornecedorInicial AND :fornecedorFinal) AND"
				+"   (:filtrarProduto <> 1 OR i.produto.identificador BETWEEN :produtoInicial AND :produtoFinal) AND"  
				+"   (:filtrarEmpresa <> 1 OR i.ordemCompra.empresa.identificador BETWEEN :empresaInicial AND :empresaFinal)"
				+" ORDER BY i.produto.identificador, ";

		// For example, ordenacao 0 sorts by product ID and then order ID, 1 by product ID and then
		// supplier ID, and any other value by product ID and then supplier name.
		if(ordenacao == NR_ORDEM_COMPRA)
		{
			hql += "i.ordemCompra.identificador";
		}
		else if(ordenacao == IDENTIFICADOR_FORNECEDOR)
		{
			hql += "i.ordemCompra.unidadeFatFornecedor.fornecedor.identificador";

		}
		else
		{
			hql += "i.ordemCompra.unidadeFatFornecedor.fornecedor.pessoa.nome";
		
		}
		
		Query query = session.createQuery(hql);
		// Every parameter is bound whatever its flag, since all of them appear in the query text.
		// setLong and setShort take primitives, so callers must pass non-null bounds and flags
		// even for filters that are off.
		query.setShort("filtrarDataEmissao", filtrarDataEmissao);
		query.setDate("dataEmissaoInicial", dataEmissaoInicial);
		query.setDate("dataEmissaoFinal", dataEmissaoFinal);
		query.setShort("filtrarFornecedor", filtrarFornecedor);
		query.setLong("fornecedorInicial", fornecedorInicial);
		query.setLong("fornecedorFinal", fornecedorFinal);
		query.setShort("filtrarProduto", filtrarProduto);
		query.setLong("produtoInicial", produtoInicial);
		query.setLong("produtoFinal", produtoFinal);
		query.setShort("filtrarEmpresa", filtrarEmpresa);
		query.setLong("empresaInicial", empresaInicial);
		query.setLong("empresaFinal", empresaFinal);
		
		// Rows come back as maps keyed by the aliases above, such as ID_ORDEM_COMPRA and
		// VALOR_PRODUTO.
		query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		return query.list();
		
	}
	
	/**
	 * Groups by supplier and product, with the latest issue date as DATA_ULTIMA_COMPRA; for
	 * example, two orders of one product from one supplier give a single row with the later issue
	 * date. The filters and parameter binding match the analytic query.
	 */
	private List<HashMap> pesquisarOrdemCompraprodutosSintetico(Short filtrarDataEmissao, Date dataEmissaoInicial,	Date dataEmissaoFinal, Short filtrarFornecedor,
				Long fornecedorInicial, Long fornecedorFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal, Short filtrarEmpresa, Long empresaInicial, 
				Long empresaFinal, Short ordenacao) 
	{

		Session session = CoreBdUtil.getInstance().getSession();
		
		String hql = "SELECT DISTINCT  i.ordemCompra.unidadeFatFornecedor.fornecedor.identificador AS ID_FORNECEDOR, "
				+" i.ordemCompra.unidadeFatFornecedor.fornecedor.pessoa.nome   AS NOME_FORNECEDOR, "
				+" i.produto.identificador 	AS ID_PRODUTO, "
				+" i.produto.nome AS NOME_PRODUTO, "
				+" MAX(i.ordemCompra.dataEmissao) AS DATA_ULTIMA_COMPRA "
				+" FROM  ItemOrdemCompra i "
	  
				+" WHERE (:filtrarDataEmissao <> 1 OR i.ordemCompra.dataEmissao BETWEEN :dataEmissaoInicial AND :dataEmissaoFinal) AND"  
				+"   (:filtrarFornecedor <> 1 OR i.ordemCompra.unidadeFatFornecedor.fornecedor.identificador BETWEEN :fornecedorInicial AND :fornecedorFinal) AND"
				+"   (:filtrarProduto <> 1 OR i.produto.identificador BETWEEN :produtoInicial AND :produtoFinal) AND"  
				+"   (:filtrarEmpresa <> 1 OR i.ordemCompra.empresa.identificador BETWEEN :empresaInicial AND :empresaFinal)"
				+" GROUP BY i.ordemCompra.unidadeFatFornecedor.fornecedor.identificador,"  
				+"          i.ordemCompra.unidadeFatFornecedor.fornecedor.pessoa.nome, i.produto.identificador,"  
				+"          i.produto.nome ORDER BY i.produto.identificador, ";

		if(ordenacao == NR_ORDEM_COMPRA)
		{
			// Order number is not grouped here: the grouped query orders by the highest.
			hql += "max(i.ordemCompra.identificador)";
		}
		else if(ordenacao == IDENTIFICADOR_FORNECEDOR)
			{
				// Supplier ID is one of the GROUP BY columns, so it can be used as a sort key
				// directly.
				hql += "i.ordemCompra.unidadeFatFornecedor.fornecedor.identificador";

			}
			else
			{
				hql += "i.ordemCompra.unidadeFatFornecedor.fornecedor.pessoa.nome";
			
			}
		
		Query query = session.createQuery(hql);
		query.setShort("filtrarDataEmissao", filtrarDataEmissao);
		query.setDate("dataEmissaoInicial", dataEmissaoInicial);
		query.setDate("dataEmissaoFinal", dataEmissaoFinal);
		query.setShort("filtrarFornecedor", filtrarFornecedor);
		query.setLong("fornecedorInicial", fornecedorInicial);
		query.setLong("fornecedorFinal", fornecedorFinal);
		query.setShort("filtrarProduto", filtrarProduto);
		query.setLong("produtoInicial", produtoInicial);
		query.setLong("produtoFinal", produtoFinal);
		query.setShort("filtrarEmpresa", filtrarEmpresa);
		query.setLong("empresaInicial", empresaInicial);
		query.setLong("empresaFinal", empresaFinal);
		
		query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		return query.list();
	}
	
	/**
	 * Writes every filter into the caller's parametros map before the report-options service adds
	 * the default parameters for the given node.
	 */
	private JasperPrint gerarJasperPrintOrdemCompraProdutos(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarFornecedor,
				Long fornecedorInicial, Long fornecedorFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal, Short filtrarEmpresa, Long empresaInicial, 
				Long empresaFinal, Short tipoRelatorio, Short ordenacao, String fecho, Nodo nodo,	HashMap parametros, List<HashMap> dados) 
	throws ExceptionService
	{

		//Adiciona os filtros recebidos aos parâmetros do relatório
		parametros.put("FILTRAR_DATA_EMISSAO", filtrarDataEmissao);
		parametros.put("DATA_EMISSAO_INICIAL", dataEmissaoInicial);
		parametros.put("DATA_EMISSAO_FINAL", dataEmissaoFinal);
		parametros.put("FILTRAR_FORNECEDOR", filtrarFornecedor);
		parametros.put("FORNECEDOR_INICIAL", fornecedorInicial);
		parametros.put("FORNECEDOR_FINAL", fornecedorFinal);
		parametros.put("FILTRAR_PRODUTO", filtrarProduto);
		parametros.put("PRODUTO_INICIAL", produtoInicial);
		parametros.put("PRODUTO_FINAL", produtoFinal);
		parametros.put("FILTRAR_EMPRESA", filtrarEmpresa);
		parametros.put("EMPRESA_INICIAL", empresaInicial);
		parametros.put("EMPRESA_FINAL", empresaFinal);
		parametros.put("TIPO_RELATORIO", tipoRelatorio);
		parametros.put("ORDENACAO", ordenacao);
		
		parametros.put("FECHO", fecho);

		// Preenche os parâmetros padrão do relatório
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(
				CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("nodo", nodo), "setarParametrosRelatorio");

		// Caminho do arquivo .jasper
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "suprimentos" + File.separator + "gestaodecompras" + File.separator + "listagens" + File.separator
				+ "listagemordemcompraproduto" + File.separator + "LISTAGEM_ORDEM_COMPRA_PRODUTO.jasper";

		// The report service reads the attributes "path", "parametros" and "dados" from this new
		// context, the same names the third-party invoice listing uses.
		CoreRequestContext requestContext = new CoreRequestContext();
		requestContext.setAttribute("path", path);
		requestContext.setAttribute("parametros", parametros);
		requestContext.setAttribute("dados", dados);

		//Retorna o objeto JasperPrint do relatório elaborado
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(requestContext, "getJasperPrintDataSource");
	}
}
