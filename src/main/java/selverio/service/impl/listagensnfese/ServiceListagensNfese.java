/*
 * Serves the RPS listing report request. gerarListagemRps reads the filter, sort, closing-text,
 * node and parameter-map values from the request context by fixed attribute keys. It passes them
 * unchanged to UtilGerarListagemRps and returns the filled JasperPrint that class builds.
 */
package selverio.service.impl.listagensnfese;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceListagensNfese extends CoreService {

	/**
	 * Holds the same text as the gerarListagemRps method name, which is the kind of string a
	 * service's execute call takes to pick the method to run.
	 */
	public static final String GERAR_LISTAGEM_RPS = "gerarListagemRps";

	/**
	 * Gera a listagem das RPS.
	 * 
	 * @param request
	 * @return
	 * @throws ExceptionService
	 */
	public JasperPrint gerarListagemRps(CoreRequestContext request) throws ExceptionService {
		
		// Each attribute is cast to its expected wrapper type, so a value of another type under
		// one of these keys throws ClassCastException here. A null value casts without error and
		// is passed on as null.
		Short filtrarDataEmissao	= (Short) request.getAttribute("FILTRAR_DATA_EMISSAO"); 
		Date dataEmissaoInicial		= (Date) request.getAttribute("DATA_EMISSAO_INICIAL"); 
		Date dataEmissaoFinal		= (Date) request.getAttribute("DATA_EMISSAO_FINAL"); 
		
		Short filtrarTomadorServico = (Short) request.getAttribute("FILTRAR_TOMADOR_SERVICO"); 
		Long tomadorServicoInicial 	= (Long) request.getAttribute("TOMADOR_SERVICO_INICIAL"); 
		Long tomadorServicoFinal	= (Long) request.getAttribute("TOMADOR_SERVICO_FINAL"); 
		
		Short filtrarEmpresa		= (Short) request.getAttribute("FILTRAR_EMPRESA"); 
		Long empresaInicial			= (Long) request.getAttribute("EMPRESA_INICIAL"); 
		Long empresaFinal			= (Long) request.getAttribute("EMPRESA_FINAL"); 
		
		Short status				= (Short) request.getAttribute("STATUS"); 
		Short ordenacao				= (Short) request.getAttribute("ORDENACAO"); 
		
		String fecho				= (String) request.getAttribute("FECHO");
		
		Nodo nodo					= (Nodo) request.getAttribute("NODO"); 
		HashMap parametros			= (HashMap) request.getAttribute("PARAMETROS"); 
		
		UtilGerarListagemRps utilLista = new UtilGerarListagemRps();
		JasperPrint jasperPrint = utilLista.gerarListagemRps(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarTomadorServico, 
				tomadorServicoInicial, tomadorServicoFinal, filtrarEmpresa, empresaInicial, empresaFinal, status, ordenacao, fecho, nodo, parametros);

		return jasperPrint;
	}
}
