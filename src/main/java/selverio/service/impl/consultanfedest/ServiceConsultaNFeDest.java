/*
 * Service entry points for NFe recipient queries. One looks up a stored query record by the NFe
 * access key in the request attribute "chaveNFe". The other hands the whole request to
 * UtilProcessarConsultaNFeDest. The constants equal the method names.
 */
package selverio.service.impl.consultanfedest;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ConsultaNFeDestNFe;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceConsultaNFeDest extends CoreService {

	public static final String FIND_CONSULTA_NFE_DEST_NFE_POR_CHAVE_NFE = "findConsultaNFeDestNFePorChaveNFe";
	public static final String PROCESSAR_CONSULTA_NFE_DEST = "processarConsultaNFeDest";

	public ConsultaNFeDestNFe findConsultaNFeDestNFePorChaveNFe(CoreRequestContext request) {
		String chaveNFe = (String) request.getAttribute("chaveNFe");
		// The key string is passed to the DAO exactly as read from the request.
		return CoreDAOFactory.getInstance().getDAOConsultaNFeDestNFe().getConsultaNFeDesNFePorChaveNFe(chaveNFe);
	}
	
	public void processarConsultaNFeDest(CoreRequestContext request) throws ExceptionService {
		// The whole request is passed on, so the helper reads its own attributes; any
		// ExceptionService it throws reaches the caller unchanged.
		new UtilProcessarConsultaNFeDest().processarConsultaNFeDest(request);		
	}


}
