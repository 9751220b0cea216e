/*
 * Answers price-table questions for fiscal-coupon products: membership in a table, the table row,
 * product and kit prices, and a product's price-change log. Most public methods unpack named
 * request attributes and delegate to the price-table or log DAO from CoreDAOFactory. The
 * product-price path is the exception: it goes through
 * findPrecoProdutoTabelaPrecoCupomFiscalInterno, which first tries a promotional discount price,
 * then falls back to the regular table price, and throws when neither exists. No state is kept
 * between calls.
 */
package selverio.service.impl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.KitProdutos;
import selverio.model.vo.LogAlteracaoTabPrecoCupom;
import selverio.model.vo.Produto;
import selverio.model.vo.TabelaPrecoCupomFiscal;
import selverio.model.vo.TabelaPrecoCupomFiscalProduto;
import selverio.model.vo.TabelaPrecoPromoCupomItem;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceTabelaPrecoCupomFiscalProduto extends CoreService {
	
	/**
	 * Each constant holds the name of the public method it is named after; GET_LOG_PRODUTO pairs
	 * with getLogProduto.
	 */
	public static final String PRODUTO_IS_ON_TABELA_PRECO_CUPOM_FISCAL = "produtoIsOnTabelaPrecoCupomFiscal";
	public static final String FIND_PRODUTO_TABELA_PRECO_CUPOM_FISCAL = "findProdutoTabelaPrecoCupomFiscal";
	public static final String FIND_PRECO_PRODUTO_TABELA_PRECO_CUPOM_FISCAL = "findPrecoProdutoTabelaPrecoCupomFiscal";
	public static final String FIND_PRECO_KIT_PRODUTO_TABELA_PRECO_CUPOM_FISCAL = "findPrecoKitProdutoTabelaPrecoCupomFiscal";
	public static final String FIND_PRECO_PRODUTO_TABELA_PRECO_CUPOM_FISCAL_KIT = "findPrecoProdutoTabelaPrecoCupomFiscalKit";
	public static final String GET_LOG_PRODUTO = "getLogProduto";

	public Boolean produtoIsOnTabelaPrecoCupomFiscal(CoreRequestContext request) throws ExceptionService{
		TabelaPrecoCupomFiscal tabelaPrecoCupomFiscal = (TabelaPrecoCupomFiscal) request.getAttribute("tabelaPrecoCupomFiscal");
		Produto produto = (Produto) request.getAttribute("produto");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		
		return CoreDAOFactory.getInstance().getDAOTabelaPrecoCupomFiscalProduto().produtoIsOnTabelaPrecoCupomFiscal(tabelaPrecoCupomFiscal, produto, empresa);
	}
	
	public TabelaPrecoCupomFiscalProduto findProdutoTabelaPrecoCupomFiscal(CoreRequestContext request) throws ExceptionService{
		TabelaPrecoCupomFiscal tabelaPrecoCupomFiscal = (TabelaPrecoCupomFiscal) request.getAttribute("tabelaPrecoCupomFiscal");
		Produto produto = (Produto) request.getAttribute("produto");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		
		return CoreDAOFactory.getInstance().getDAOTabelaPrecoCupomFiscalProduto().findProdutoTabelaPrecoCupomFiscal(tabelaPrecoCupomFiscal, produto, empresa);
	}

	/**
	 * Returns a map with the keys "valorVenda" and "percComissao" rather than an entity, so
	 * promotional and regular prices reach the caller in the same shape.
	 */
	public HashMap findPrecoProdutoTabelaPrecoCupomFiscal(CoreRequestContext request) throws ExceptionService{
		Produto produto = (Produto) request.getAttribute("produto");
		Date data = (Date) request.getAttribute("data");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
				
		return findPrecoProdutoTabelaPrecoCupomFiscalInterno(produto, data, empresa);
	}
	
	/**
	 * Kits are priced by their own DAO query from the "kitProduto" attribute, without the
	 * promotional fallback used for single products.
	 */
	public Double findPrecoKitProdutoTabelaPrecoCupomFiscal(CoreRequestContext request) throws ExceptionService{
		KitProdutos produto = (KitProdutos) request.getAttribute("kitProduto");
		Date data = (Date) request.getAttribute("data");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
				
		return CoreDAOFactory.getInstance().getDAOTabelaPrecoCupomFiscalProduto().findPrecoKitProdutoTabelaPrecoCupomFiscal(data, produto, empresa);
	}
	
	/**
	 * Takes no date, unlike the other price lookups, so only product and company select the row.
	 */
	public TabelaPrecoCupomFiscalProduto findPrecoProdutoTabelaPrecoCupomFiscalKit(CoreRequestContext request) throws ExceptionService{
		Produto produto = (Produto) request.getAttribute("produto");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
				
		return CoreDAOFactory.getInstance().getDAOTabelaPrecoCupomFiscalProduto().findPrecoProdutoTabelaPrecoCupomFiscalKit(produto, empresa);
	}
	
	/**
	 * Public so callers that already hold a product, date and company can skip building a request
	 * context.
	 */
	public HashMap findPrecoProdutoTabelaPrecoCupomFiscalInterno(Produto produto, Date data, Empresa empresa) throws ExceptionService{
		TabelaPrecoPromoCupomItem tabPromo = CoreDAOFactory.getInstance().getDAOTabelaPrecoCupomFiscalProduto().findPrecoDesconto(data, produto, empresa);
		// A promotion found for the date wins over the regular price; its commission is read from
		// the linked table-product row, not from the promotion itself.
		if (tabPromo != null) {
			HashMap h = new HashMap();
			h.put("valorVenda", tabPromo.getValorVenda());
			h.put("percComissao", tabPromo.getTabelaProduto().getPercComissao());
			return h;
		} else {
			// Reached only when no promotion applies; this lookup ignores the date, so the regular
			// price is the same on every day.
			TabelaPrecoCupomFiscalProduto tab = CoreDAOFactory.getInstance().getDAOTabelaPrecoCupomFiscalProduto().findPrecoProdutoTabelaPrecoCupomFiscal(produto, empresa);
			if (tab != null) {
				HashMap h = new HashMap();
				h.put("valorVenda", tab.getValorVenda());
				h.put("percComissao", tab.getPercComissao());
				return h;
			} else {
				// A product with neither a promotional nor a regular price is an error rather than
				// a null or zero price.
				throw new ExceptionService("Produto sem preco.");
			}
		}
	}
	
	public List<LogAlteracaoTabPrecoCupom> getLogProduto(CoreRequestContext request) throws ExceptionService{
		Long idProduto = (Long) request.getAttribute("idProduto");
		Long idTabela = (Long)request.getAttribute("idTabelaPrecoCupom");
		Short filtrarData = (Short) request.getAttribute("filtrarData");
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");

		// An absent end date means "up to now"; the start date gets no default and reaches the DAO
		// as given.
		if (dataFinal == null){
			dataFinal = new Date();
		}

		return CoreDAOFactory.getInstance().getDAOLogAlteracaoTabPrecoCupom().getLogTableProduct(idProduto, idTabela, filtrarData, dataInicial, dataFinal);
	}

}
