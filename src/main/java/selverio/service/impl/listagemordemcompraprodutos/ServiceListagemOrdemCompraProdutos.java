/*
 * Entry point for the purchase-order products listing. It reads the filter, report-type, ordering
 * and layout attributes from the request context under upper-case keys. It then passes all of
 * them, by position, to UtilListagemOrdemCompraProdutos and returns the JasperPrint that class
 * builds.
 */
package selverio.service.impl.listagemordemcompraprodutos;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceListagemOrdemCompraProdutos extends CoreService {

	/**
	 * Holds the name of the method below, in the string form that execute calls on services use,
	 * as the report-service calls in this package show.
	 */
	public static final String GERAR_LISTAGEM_ORDEM_COMPRA_PRODUTOS = "gerarListagemOrdemCompraProdutos";

	/**
	 * Many arguments share the types Short and Long, so passing them in the wrong order still
	 * compiles; the call below must keep the exact parameter order of the helper.
	 */
	public JasperPrint gerarListagemOrdemCompraProdutos(CoreRequestContext requestContext) throws ExceptionService {

		// filtros
		Short filtrarDataEmissao = (Short) requestContext.getAttribute("FILTRAR_DATA_EMISSAO");
		Date dataEmissaoInicial = (Date) requestContext.getAttribute("DATA_EMISSAO_INICIAL");
		Date dataEmissaoFinal = (Date) requestContext.getAttribute("DATA_EMISSAO_FINAL");
		Short filtrarFornecedor = (Short) requestContext.getAttribute("FILTRAR_FORNECEDOR");
		Long fornecedorInicial = (Long) requestContext.getAttribute("FORNECEDOR_INICIAL");
		Long fornecedorFinal = (Long) requestContext.getAttribute("FORNECEDOR_FINAL");
		Short filtrarProduto = (Short) requestContext.getAttribute("FILTRAR_PRODUTO");
		Long produtoInicial = (Long) requestContext.getAttribute("PRODUTO_INICIAL");
		Long produtoFinal = (Long) requestContext.getAttribute("PRODUTO_FINAL");
		Short filtrarEmpresa = (Short) requestContext.getAttribute("FILTRAR_EMPRESA");
		Long empresaInicial = (Long) requestContext.getAttribute("EMPRESA_INICIAL");
		Long empresaFinal = (Long) requestContext.getAttribute("EMPRESA_FINAL");

		// Tipo de relatório / Ordenação
		Short tipoRelatorio = (Short) requestContext.getAttribute("TIPO_RELATORIO");
		Short ordenacao = (Short) requestContext.getAttribute("ORDENACAO");

		// Parâmetros do layout
		String fecho = (String) requestContext.getAttribute("FECHO");
		// The node is not used here; it is passed on so the report-options service can fill the
		// default layout parameters.
		Nodo nodo = (Nodo) requestContext.getAttribute("NODO");
		// This map is filled in place by the helper, so the caller's map ends up holding every
		// filter value.
		HashMap parametros = (HashMap) requestContext.getAttribute("PARAMETROS");

		// Cria um objeto UtilListagemOrdemCompraProdutos e executa a
		// geração do relatório repassando todos os parâmetros.

		return new UtilListagemOrdemCompraProdutos().gerarListagemOrdemCompraProdutos(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarFornecedor, fornecedorInicial, fornecedorFinal,
				filtrarProduto, produtoInicial, produtoFinal, filtrarEmpresa, empresaInicial, empresaFinal, tipoRelatorio, ordenacao, fecho, nodo, parametros);
	}
}
