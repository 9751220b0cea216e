/*
 * Runs the PIS/COFINS assessment through a new UtilCalculoApuracaoPisCofins on each call, which
 * receives the whole request. Also fetches the latest stored assessment from the DAO by the Long
 * attribute "identificador".
 */
package selverio.service.impl.apuracaopiscofins;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceApuracaoPisCofins extends CoreService {

	/**
	 * Both constants equal the names of the two methods below.
	 */
	public static final String CALCULAR_APURACAO_PIS_COFINS = "calcularApuracaoPisCofins";
	public static final String FIND_ULTIMA_APURACAO_PIS_COFINS = "findUltimaApuracaoPisCofins";

	public Object calcularApuracaoPisCofins(CoreRequestContext r)
			throws ExceptionService {
		return new UtilCalculoApuracaoPisCofins().calcularApuracaoPisCofins(r);
	}

	public Object findUltimaApuracaoPisCofins(CoreRequestContext r)
			throws ExceptionService {
		Long identificador = (Long) r.getAttribute("identificador");
		return CoreDAOFactory.getInstance().getDAOApuracaoPisCofins()
				.findUltimaApuracaoPisCofins(identificador);
	}

}
