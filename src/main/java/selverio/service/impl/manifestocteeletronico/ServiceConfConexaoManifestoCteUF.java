/*
 * Returns the manifest connection configuration for the UnidadeFederativa under the "uf" key,
 * leaving the lookup entirely to the DAO and returning its result as Object.
 */
package selverio.service.impl.manifestocteeletronico;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.UnidadeFederativa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceConfConexaoManifestoCteUF extends CoreService {

	public static final String GET_CONF_CONEXAO_MANIFESTO_CTE_UF_TP_AMB = "getConfConexaoManifestoCteUFTPAmb";
	
	public Object getConfConexaoManifestoCteUFTPAmb(CoreRequestContext contx){
		
		UnidadeFederativa uf = (UnidadeFederativa) contx.getAttribute("uf");
		
		return CoreDAOFactory.getInstance().getDAOConfConexaoManifestoCteUF().getConfConexaoManifestoCteUFTPAmb(uf);
		
	}

}
