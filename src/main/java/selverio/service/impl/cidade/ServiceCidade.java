package selverio.service.impl.cidade;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.Cidade;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

/**
 * Each public String constant holds the exact name of the method it pairs with.
 */
public class ServiceCidade extends CoreService {

	public static final String FIND_CIDADE_POR_CODIGO_IBGE = "findCidadePorCodigoIBGE";

	/**
	 * The city of the full IBGE code in "codigo" (7 digits); null when there is none.
	 */
	public Cidade findCidadePorCodigoIBGE(CoreRequestContext request) {
		String codigo = (String) request.getAttribute("codigo");
		// Surrounding blanks are trimmed before the lookup; a missing "codigo" throws
		// NullPointerException here instead of returning null.
		return (Cidade) CoreDAOFactory.getInstance().getDAOCidade().findCidadePorCodigoIBGE(codigo.trim(), null);
	}
}
