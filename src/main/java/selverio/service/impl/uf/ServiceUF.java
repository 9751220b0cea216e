/*
 * Reads two request attributes per lookup and passes them to the federative-unit DAO obtained from
 * the DAO factory singleton, returning the DAO result unchanged.
 */
package selverio.service.impl.uf;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.UnidadeFederativa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceUF extends CoreService {

	/**
	 * Each constant holds the same text as the method it names, so renaming one without the other
	 * makes them differ.
	 */
	public static final String FIND_ALIQUOTA_ICMS_INTER_UF = "findAliquotaIcmsInterUF";	
	public static final String FIND_UF_POR_CODIGO_IBGE = "findUFPorCodigoIBGE";

	public Object findAliquotaIcmsInterUF(CoreRequestContext cq) {
		UnidadeFederativa origem = (UnidadeFederativa) cq.getAttribute("ufOrigem");
		UnidadeFederativa destino = (UnidadeFederativa) cq.getAttribute("ufDestino");
		return  CoreDAOFactory.getInstance().getDAOUnidadeFederativa().findAliquotaIcmsInterUF(origem, destino);
	}

	public Object findUFPorCodigoIBGE(CoreRequestContext cq) {		
		String codigo = (String) cq.getAttribute("codigo");
		Long idUF = (Long) cq.getAttribute("idUF");
		return CoreDAOFactory.getInstance().getDAOUnidadeFederativa().findUFPorCodigoIBGE(codigo, idUF);
	}

}
