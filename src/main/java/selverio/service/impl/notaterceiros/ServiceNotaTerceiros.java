/*
 * Answers price and invoice queries for product purchases by reading request attributes and
 * delegating to the NotaFiscalTerceiros DAO. The product id comes from ID_PRODUTO and, where the
 * result depends on the company, the company id comes from ID_EMPRESA. Two methods unpack a single
 * Double from the map the DAO returns, while the others pass the DAO result through unchanged.
 */
package selverio.service.impl.notaterceiros;

import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceNotaTerceiros extends CoreService {

	/**
	 * Each value equals the name of one method below, written out in full even where the constant
	 * name shortens it.
	 */
	public static final String FIND_ULT_PRECO_CUSTO_PRODUTO = "findUltPrecoCustoProduto";
	public static final String FIND_NOTAS_NAO_MANIFESTADAS = "findNotasNaoManifestadas";
	public static final String FIND_ULT_PRECOS_CUSTOS_PRODUTOS = "findUltimosPrecosCustoProdutos";
	public static final String FIND_ULT_PRECOS_CUSTOS_PRODUTOS_IND_EMP = "findUltimosPrecosCustoProdutosIndEmp";
	public static final String FIND_ULT_PRECO_CUSTO_PRODUTO_INDEPENDENTE_EMPRESA = "findUltPrecoCustoProdutoIndependenteEmpresa";
	public static final String FIND_ULT_PRECO_COMPRA_PRODUTO = "findUltPrecoCompraProduto";
	
	/**
	 * Both attributes are cast to Long, so a value of any other type throws ClassCastException.
	 * Returns null when the DAO map has no ULT_VALOR_CUSTO entry.
	 */
	public Double findUltPrecoCustoProduto(CoreRequestContext request){
		
		Long produto = (Long) request.getAttribute("ID_PRODUTO");
		Long empresa = (Long) request.getAttribute("ID_EMPRESA");
		
		HashMap h = CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findUltPrecoCustoData(produto, empresa);
		
		return (Double) h.get("ULT_VALOR_CUSTO");
		
	}

	public List findNotasNaoManifestadas(CoreRequestContext request) {
		return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findNotasNaoManifestadas();
	}
	
	/**
	 * Returns whatever the DAO yields, typed as Object, filtered by both product and company.
	 */
	public Object findUltimosPrecosCustoProdutos(CoreRequestContext request){
		Long produto = (Long) request.getAttribute("ID_PRODUTO");
		Long empresa = (Long) request.getAttribute("ID_EMPRESA");
		
		return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findUltimosPrecosCustoProdutos(produto, empresa);
		
		
		
	}
	
	/**
	 * Only the product id is passed, so the DAO gets no company to filter by.
	 */
	public Object findUltimosPrecosCustoProdutosIndEmp(CoreRequestContext request){
		Long produto = (Long) request.getAttribute("ID_PRODUTO");
		
		return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findUltimosPrecosCustoProdutosIndEmp(produto);
		
		
		
	}
	
	/**
	 * Like findUltPrecoCustoProduto without a company, but the DAO result is returned as is rather
	 * than unpacked from a map.
	 */
	public Object findUltPrecoCustoProdutoIndependenteEmpresa(CoreRequestContext request){
		Long produto = (Long) request.getAttribute("ID_PRODUTO");
		
		return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findUltPrecoCustoIndependenteEmpresa(produto);
	}
	
	/**
	 * Mirrors findUltPrecoCustoProduto but reads the ULT_VALOR_COMPRA entry from the
	 * purchase-price lookup.
	 */
	public Double findUltPrecoCompraProduto(CoreRequestContext request){
		
		Long produto = (Long) request.getAttribute("ID_PRODUTO");
		Long empresa = (Long) request.getAttribute("ID_EMPRESA");
		
		HashMap h = CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findUltPrecoCompra(produto, empresa);
		
		return (Double) h.get("ULT_VALOR_COMPRA");
		
	}

	

}
