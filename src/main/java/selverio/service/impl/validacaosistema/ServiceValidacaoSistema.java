/*
 * Fetches the latest system serial for a company relative to a base date, and the date the serial
 * DAO reports as server date. Both lookups delegate to the DAO from the factory singleton.
 */
package selverio.service.impl.validacaosistema;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.Empresa;
import selverio.model.vo.SerialSistema;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceValidacaoSistema extends CoreService {
	public static final String GET_LAST_SERIAL = "getLastSerial";
	public static final String GET_DATA_SERVER = "getDataServer";

	public SerialSistema getLastSerial(CoreRequestContext cq){
		Date dataBase = (Date) cq.getAttribute("dataBase");
		Empresa emp = (Empresa) cq.getAttribute("empresa");
		return CoreDAOFactory.getInstance().getDAOSerialSistema().getLastSerial(dataBase, emp);
	}

	/**
	 * Ignores the request argument entirely.
	 */
	public Date getDataServer (CoreRequestContext cq){
		return CoreDAOFactory.getInstance().getDAOSerialSistema().getDataServer();
	}
}
