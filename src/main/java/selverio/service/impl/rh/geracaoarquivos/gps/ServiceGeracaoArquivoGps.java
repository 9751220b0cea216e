/*
 * Looks up the company's most recent GPS file-generation record by reading the "empresa" attribute
 * from the request context and passing it to the GPS DAO.
 */
package selverio.service.impl.rh.geracaoarquivos.gps;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.Empresa;
import selverio.model.vo.GeracaoArquivoGps;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceGeracaoArquivoGps extends CoreService {
	/**
	 * Its value is the same as the name of the method below.
	 */
	public static final String FIND_LAST_FILE_GPS  = "findLastFileGps";
	
	
	public GeracaoArquivoGps findLastFileGps(CoreRequestContext request) {
		// The attribute must hold an Empresa, or the cast throws ClassCastException.
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		return CoreDAOFactory.getInstance().getDAOGeracaoArquivoGps().findLasFileGPS(empresa);
	}
}
