/*
 * Delegates findImportacoesBIPorNodo to the business-intelligence DAO from
 * CoreDAOFactory.getInstance(), passing it the Nodo stored under the request attribute "nodo" and
 * returning the DAO's list unchanged.
 */
package selverio.service.impl.businessinteligence;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import org.apache.log4j.Logger;

public class ServiceBusinessIntelligence extends CoreService {
	private static Logger logger = Logger.getLogger(ServiceBusinessIntelligence.class);
	
	public static final String FIND_IMPORTACOES_BI_POR_NODO = "findImportacoesBIPorNodo";
	
	public List findImportacoesBIPorNodo(CoreRequestContext request)
	{
		// A missing attribute reaches the DAO as null, while a value of another type fails here
		// with a ClassCastException.
		final Nodo nodo = (Nodo) request.getAttribute("nodo");
		
		return CoreDAOFactory.getInstance().getDAOBusinessIntelligence().findImportacoesBIPorNodo(nodo);
	}
	
	
}
