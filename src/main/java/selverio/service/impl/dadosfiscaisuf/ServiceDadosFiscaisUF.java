/*
 * Looks up per-state fiscal data for a company: each public method reads its inputs from the
 * request context attributes "uf" and "empresa", passes them straight to the fiscal-data DAO
 * obtained from CoreDAOFactory, and returns that DAO's result unchanged.
 */
package selverio.service.impl.dadosfiscaisuf;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.Empresa;
import selverio.model.vo.UnidadeFederativa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceDadosFiscaisUF extends CoreService {
	/**
	 * Each constant holds exactly the name of the public method beside it, so a renamed method
	 * needs its constant changed too.
	 */
	public static final String FIND_DADOS_FISCAIS_UF_POR_EMPRESA_UF = "findDadosFiscaisUFPorEmpresaAndUF";
	public static final String FIND_UF_DADOS_FISCAIS_INSCRITO_ESTADO_POR_EMPRESA = "findUFDadosFiscaisInscritoEstadoPorEmpresa";   

	public Object findDadosFiscaisUFPorEmpresaAndUF(CoreRequestContext r) {
		UnidadeFederativa uf = (UnidadeFederativa) r.getAttribute("uf");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		return CoreDAOFactory.getInstance().getDAODadosFiscaisUF().findDadosFiscaisUFPorEmpresaAndUF(uf, empresa);
	}
	
	public Object findUFDadosFiscaisInscritoEstadoPorEmpresa(CoreRequestContext r) {
		Empresa empresa = (Empresa) r.getAttribute("empresa");		
		return CoreDAOFactory.getInstance().getDAODadosFiscaisUF().findUFDadosFiscaisInscritoEstadoPorEmpresa(empresa);
	}

}
