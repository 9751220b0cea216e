/*
 * Reads the attributes "uf" and "versaoNFe" from the request and returns the NFe connection
 * configuration that the DAO finds for that federative unit and version.
 */
package selverio.service.impl.confconexaonfeuf;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.UnidadeFederativa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceConfConexaoNFeUF extends CoreService {

	public static final String GET_CONF_CONEXAO_NFE_UF_TP_AMB = "getConfConexaoNFeUFTPAmb";

	public Object getConfConexaoNFeUFTPAmb(CoreRequestContext request) {
		UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
		String versaoNFe = (String)request.getAttribute("versaoNFe");
		return CoreDAOFactory.getInstance().getDAOConfConexaoNFeUF().getConfConexaoNFeUFTPAmb(uf,versaoNFe);
	}
}
