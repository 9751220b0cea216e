/*
 * Returns the NCM list that the NCM DAO yields for the request attribute "codigoInicialNcm",
 * passed through without checks or changes.
 */
package selverio.service.impl;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceNCM extends CoreService {

	public static String GET_NCMS_COMECAM_CODIGO_INF = "getNCMsComecamCodigoInf";   
	
	public List getNCMsComecamCodigoInf(CoreRequestContext cq){
		String codigoInicialNcm = (String) cq.getAttribute("codigoInicialNcm");
		
		return CoreDAOFactory.getInstance().getDAONcm().getNCMsComecamCodigoInf(codigoInicialNcm);
	}
	
}
