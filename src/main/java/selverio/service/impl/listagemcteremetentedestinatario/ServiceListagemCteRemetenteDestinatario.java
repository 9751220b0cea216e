/*
 * Unpacks the listing's filter and display options from a CoreRequestContext and passes them in a
 * fixed order to UtilListagemCteRemetenteDestinatario, which runs the queries and builds the
 * report. The service keeps no state: each call reads every attribute afresh and returns the
 * helper's JasperPrint. Callers must use the exact upper-case keys read below, because a missing
 * key yields null here and only fails later in the helper.
 */
package selverio.service.impl.listagemcteremetentedestinatario;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceListagemCteRemetenteDestinatario extends CoreService {
	
	/**
	 * Holds the same text as the method name below, matching how services here are invoked by
	 * method name through execute(context, "name").
	 */
	public static final String GERAR_LISTAGEM_CTE_REMETENTE_DESTINATARIO = "gerarListagemCteRemetenteDestinatario";
	
	/**
	 * A cast throws ClassCastException if an attribute holds another type, such as an Integer
	 * under EMPRESA_INICIAL. Null passes the casts, but the helper always unboxes the
	 * emission-date, company, payer, sender and recipient flags and bounds, plus QUEBRAR_PLACA,
	 * EXIBIR_COMPONENTE_FRETE and EXIBIR_CARGA, so these must be set even when a filter is off;
	 * PARAMETROS must also be non-null, since the helper writes into it.
	 */
	public JasperPrint gerarListagemCteRemetenteDestinatario(CoreRequestContext r) throws ExceptionService {
		Short filtrarDataEmissao = (Short) r.getAttribute("FILTRAR_DATA_EMISSAO");
		Date dataEmissaoInicial = (Date) r.getAttribute("DATA_EMISSAO_INICIAL");
		Date dataEmissaoFinal = (Date) r.getAttribute("DATA_EMISSAO_FINAL");
		Short filtrarEmpresa = (Short) r.getAttribute("FILTRAR_EMPRESA");
		Long empresaInicial = (Long) r.getAttribute("EMPRESA_INICIAL");
		Long empresaFinal = (Long) r.getAttribute("EMPRESA_FINAL");
		Short filtrarTomadorServico = (Short) r.getAttribute("FILTRAR_TOMADOR_SERVICO");
		Long tomadorServicoInicial = (Long) r.getAttribute("TOMADOR_SERVICO_INICIAL");
		Long tomadorServicoFinal = (Long) r.getAttribute("TOMADOR_SERVICO_FINAL");
		Short filtrarRemetente = (Short) r.getAttribute("FILTRAR_REMETENTE");
		Long remetenteInicial = (Long) r.getAttribute("REMETENTE_INICIAL");
		Long remetenteFinal = (Long) r.getAttribute("REMETENTE_FINAL");
		Short filtrarDestinatario = (Short) r.getAttribute("FILTRAR_DESTINATARIO");
		Long destinatarioInicial = (Long) r.getAttribute("DESTINATARIO_INICIAL");
		Long destinatarioFinal = (Long) r.getAttribute("DESTINATARIO_FINAL");		
		Short exibirComponenteFrete = (Short) r.getAttribute("EXIBIR_COMPONENTE_FRETE");
		Short filtrarComponenteFrete = (Short) r.getAttribute("FILTRAR_COMPONENTE_FRETE");
		Long componenteFreteInicial = (Long) r.getAttribute("COMPONENTE_FRETE_INICIAL");
		Long componenteFreteFinal = (Long) r.getAttribute("COMPONENTE_FRETE_FINAL");
		Short exibirCarga = (Short) r.getAttribute("EXIBIR_CARGA");
		Short quebrarPlaca = (Short) r.getAttribute("QUEBRAR_PLACA");		
		Short exibirSomentePlacaPrincial = (Short) r.getAttribute("EXIBIR_SOMENTE_PLACA_PRINCIPAL");
		Short filtrarPlaca = (Short) r.getAttribute("FILTRAR_PLACA");
		String placa = (String) r.getAttribute("PLACA");
		Short impressao = (Short) r.getAttribute("IMPRESSAO");
		Short ordenacao = (Short) r.getAttribute("ORDENACAO");		
		String fecho = (String) r.getAttribute("FECHO");
		Nodo nodo = (Nodo) r.getAttribute("NODO");
		HashMap parametros = (HashMap) r.getAttribute("PARAMETROS");
		return new UtilListagemCteRemetenteDestinatario().gerarListagemCteRemetenteDestinatario(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarEmpresa, empresaInicial, empresaFinal, filtrarTomadorServico, tomadorServicoInicial, tomadorServicoFinal, filtrarRemetente, remetenteInicial, remetenteFinal, filtrarDestinatario, destinatarioInicial, destinatarioFinal, exibirComponenteFrete, filtrarComponenteFrete, componenteFreteInicial, componenteFreteFinal, exibirCarga, quebrarPlaca, exibirSomentePlacaPrincial, filtrarPlaca, placa, impressao, ordenacao, fecho, nodo, parametros);
	}	

}
