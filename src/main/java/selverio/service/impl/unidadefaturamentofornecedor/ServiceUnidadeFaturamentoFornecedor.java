/*
 * Exposes four supplier billing-unit lookups. Each one pulls a single typed attribute from the
 * request context and delegates to the billing-unit DAO from the factory singleton. Only the
 * suggested-suppliers lookup post-processes its result, passing the DAO list through a helper that
 * drops repeated entries. The other three return the DAO value unchanged.
 */
package selverio.service.impl.unidadefaturamentofornecedor;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Complemento;
import selverio.model.vo.Fornecedor;
import selverio.model.vo.Produto;
import selverio.model.vo.UnidadeFatFornecedor;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceUnidadeFaturamentoFornecedor extends CoreService{
	
	/**
	 * Each constant text matches the name of the method it refers to, so keep the two in step when
	 * renaming.
	 */
	public static final String FIND_FORNECEDORES_SUGERIDOS_PRODUTO = "findFornecedoresSugeridosProduto";
	public static final String FIND_FORNECEDOR_POR_COMPLEMENTO = "findFornecedorPorComplemento";
	public static final String FIND_FIRST_UNIDADE_FORN_POR_CNPJ = "findFirstUnidadeFornPorCnpj";
	public static final String FIND_UNIDADE_FAT_POR_FORNECEDOR = "findUnidadeFatPorFornecedor";	

	/**
	 * Returns a new list in which equal entries appear once, in first-seen order. A null DAO
	 * result becomes an empty list rather than null.
	 */
	public List<UnidadeFatFornecedor> findFornecedoresSugeridosProduto(CoreRequestContext request) throws ExceptionService {
		Produto produto = (Produto) request.getAttribute("produto");
		List<UnidadeFatFornecedor> fornecedores = CoreDAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor().findFornecedoresSugeridosProduto(produto);
		return UtilUnidadeFaturamentoFornecedor.filtrarFornecedoresDuplicados(fornecedores);
	}	
	
	public UnidadeFatFornecedor findFornecedorPorComplemento(CoreRequestContext request) throws ExceptionService {		
		Complemento complemento = (Complemento) request.getAttribute("complemento");		
		return CoreDAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor().findFornecedorPorComplemento(complemento);
	}

	public UnidadeFatFornecedor findFirstUnidadeFornPorCnpj(CoreRequestContext request) throws ExceptionService {		
		String cnpj = (String) request.getAttribute("cnpj");		
		return  CoreDAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor().findFirstUnidadeFornPorCnpj(cnpj);
	}

	public Object findUnidadeFatPorFornecedor(CoreRequestContext request) throws ExceptionService {
		Fornecedor fonecedor = (Fornecedor) request.getAttribute("fornecedor");
		return CoreDAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor().findUnidadeFatPorFornecedor(fonecedor);
	}

}
