/*
 * Reads a Cidade and OpcoesFaturamentoNFSe from the request context and returns whatever the DAO
 * from getDAOEnderecoWebServNFSe finds for that pair.
 */
package selverio.service.impl.rps;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.Cidade;
import selverio.model.vo.OpcoesFaturamentoNFSe;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceRPS extends CoreService {

	/**
	 * Holds the same text as the method name below.
	 */
	public static final String FIND_ENDERECO_WEBSERVICE_CIDADE = "findEnderecoWebserviceCidade";	
	
	@SuppressWarnings("deprecation")
	public Object findEnderecoWebserviceCidade(CoreRequestContext cq) {
		// Both casts accept null but throw ClassCastException for a value of another type.
		Cidade cid = (Cidade) cq.getAttribute("cidade");
		OpcoesFaturamentoNFSe opcoesFaturamentoNFSe = (OpcoesFaturamentoNFSe) cq.getAttribute("opcoesFaturamentoNFSe");
		return CoreDAOFactory.getInstance().getDAOEnderecoWebServNFSe().findEnderecoWebserviceCidade(cid, opcoesFaturamentoNFSe);
	}

}
