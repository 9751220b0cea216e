package selverio.service.impl.centroestoque;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CentroEstoque;
import selverio.model.vo.Empresa;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

/**
 * Each public String constant holds the exact name of the method it pairs with.
 */
public class ServiceCentroEstoque extends CoreService {

	/**
	 * Renaming either method also needs its constant changed, or the string stops naming its
	 * method.
	 */
	public static final String FIND_CENTRO_ESTOQUE_PADRAO_EMPRESA = "findCentroEstoquePadraoEmpresa";
	public static final String FIND_CENTRO_ESTOQUE_POR_LOCALIZACAO_PRODUTOS = "findCentroEstoquePorLocalizacaoProdutos";

	/**
	 * The default own-stock centre of "empresa"; null when it has none, an ExceptionService when it
	 * has more than one.
	 */
	public CentroEstoque findCentroEstoquePadraoEmpresa(CoreRequestContext request) throws ExceptionService {
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		return CoreDAOFactory.getInstance().getDAOCentroEstoque().findCentroEstoquePadraoEmpresa(empresa);
	}

	/**
	 * A stock centre of "empresa" where "produto" is located; null when it is located in none.
	 */
	public CentroEstoque findCentroEstoquePorLocalizacaoProdutos(CoreRequestContext request) {
		// Neither attribute is checked here; a missing produto or empresa is passed to the DAO as
		// null.
		Produto produto = (Produto) request.getAttribute("produto");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		return CoreDAOFactory.getInstance().getDAOCentroEstoque().findCentroEstoquePorLocalizacaoProdutos(produto, empresa);
	}
}
