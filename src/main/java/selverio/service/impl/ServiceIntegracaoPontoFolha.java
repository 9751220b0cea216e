/*
 * Exposes two lookups about time-clock-to-payroll integration for a company, each reading its
 * inputs from request attributes and handing them unchanged to the integration-ponto-folha DAO
 * obtained from CoreDAOFactory. One returns a Date, the other a Boolean for a date range; neither
 * holds state.
 */
package selverio.service.impl;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceIntegracaoPontoFolha extends CoreService{

	/**
	 * Each constant holds exactly the name of the public method it is named after.
	 */
	public static final String VERIFICAR_DATA_INTEGRACAO_MAX = "verificarDataIntegracaoMax";
	public static final String VERIFICAR_INTEGRACAO_POR_INTERVALO_DATAS = "verificarIntegracaoPorIntervaloDeDatas";
	
	public Date verificarDataIntegracaoMax(CoreRequestContext request){
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		return CoreDAOFactory.getInstance().getDAOIntegracaoPontoFolha().verificarDataIntegracaoMax(empresa);
	}
	
	/**
	 * Expects the attributes "dataInicial", "dataFinal" and "empresa"; a value of another type
	 * fails at the cast before the DAO is reached.
	 */
	public Boolean verificarIntegracaoPorIntervaloDeDatas(CoreRequestContext request){
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		
		return CoreDAOFactory.getInstance().getDAOIntegracaoPontoFolha().verificarIntegracaoPorIntervaloDeDatas(dataInicial, dataFinal, empresa);
	}
	
}
