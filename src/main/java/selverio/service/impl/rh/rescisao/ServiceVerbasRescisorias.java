/*
 * Returns the Integer produced by verificarCadastroVerbas on the verbas rescisórias DAO, without
 * reading the request; the constant holds this method's exact name.
 */
package selverio.service.impl.rh.rescisao;

import selverio.dao.CoreDAOFactory;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceVerbasRescisorias extends CoreService {

	public static final String VERIFICAR_EXISTENCIA_VERBAS_CADASTRADAS = "verificarExistenciasVerbasCadastradas";
	
	
	public Integer verificarExistenciasVerbasCadastradas(CoreRequestContext request) {
		return CoreDAOFactory.getInstance().getDAOVerbasRescisorias().verificarCadastroVerbas();
	}
	
	
	
}
