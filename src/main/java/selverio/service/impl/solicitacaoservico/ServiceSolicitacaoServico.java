/*
 * Turns a request context holding the listing filters into a service-request listing report. Each
 * filter is read from an upper-case attribute key, cast to its expected type and passed in order
 * to UtilListagemSolicitacaoServico, whose JasperPrint is returned unchanged. No value is checked
 * or defaulted here, so the caller that fills the context must supply valid values.
 */
package selverio.service.impl.solicitacaoservico;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceSolicitacaoServico extends CoreService {

	/**
	 * Equals the method name, the string under which execute calls, like those in
	 * UtilListagemSolicitacaoServico, select a method.
	 */
	public static final String GERAR_LISTAGEM_SOLICITACAO_SERVICO = "gerarListagemSolicitacaoServico";
	
	public JasperPrint gerarListagemSolicitacaoServico(CoreRequestContext request) throws ExceptionService {
		
		// Each cast throws ClassCastException if the attribute holds another type, for example an
		// Integer under "STATUS". A missing attribute yields null, which then fails in the utility
		// for STATUS, SOLICITACAO_ANTERIOR and every filter flag and bound.
		Short status = (Short) request.getAttribute("STATUS");
		Short solicitacaoAnterior = (Short) request.getAttribute("SOLICITACAO_ANTERIOR");
		Short filtrarDataCadastro = (Short) request.getAttribute("FILTRAR_DATA_CADASTRO");
		Date dataCadastroInicial = (Date ) request.getAttribute("DATA_CADASTRO_INICIAL");
		Date dataCadastroFinal = (Date ) request.getAttribute("DATA_CADASTRO_FINAL");
		Short filtrarDataParada = (Short ) request.getAttribute("FILTRAR_DATA_PARADA");
		Date dataParadaInicial = (Date ) request.getAttribute("DATA_PARADA_INICIAL");
		Date dataParadaFinal = (Date ) request.getAttribute("DATA_PARADA_FINAL");
		Short filtrarSolicitante = (Short ) request.getAttribute("FILTRAR_SOLICITANTE");
		Long solicitanteInicial = (Long ) request.getAttribute("SOLICITANTE_INICIAL");
		Long solicitanteFinal = (Long ) request.getAttribute("SOLICITANTE_FINAL");
		Short filtrarAtivo = (Short ) request.getAttribute("FILTRAR_ATIVO");
		Long ativoInicial = (Long ) request.getAttribute("ATIVO_INICIAL");
		Long ativoFinal = (Long ) request.getAttribute("ATIVO_FINAL");
		Short filtrarLocalizacaoAtivo = (Short ) request.getAttribute("FILTRAR_LOCALIZACAO_ATIVO");
		Long localizacaoAtivoInicial = (Long ) request.getAttribute("LOCALIZACAO_ATIVO_INICIAL");
		Long localizacaoAtivoFinal = (Long ) request.getAttribute("LOCALIZACAO_ATIVO_FINAL");
		Short filtrarEmpresa = (Short ) request.getAttribute("FILTRAR_EMPRESA");
		Long empresaInicial = (Long ) request.getAttribute("EMPRESA_INICIAL");
		Long empresaFinal = (Long ) request.getAttribute("EMPRESA_FINAL");
		Short exibirSolicitacaoAnterior = (Short ) request.getAttribute("EXIBIR_SOLICITACAO_ANTERIOR");
		String fecho = (String) request.getAttribute("FECHO");
		// The utility writes the filters into this same map and uses it as the report parameters,
		// so it must be non-null, and the caller sees those entries afterwards.
		HashMap defaultParams = (HashMap) request.getAttribute("DEFAULT_PARAMS");
		Nodo nodo = (Nodo) request.getAttribute("NODO");
		
		return UtilListagemSolicitacaoServico.gerarListagemSolicitacaoServico(status, solicitacaoAnterior, filtrarDataCadastro,
				dataCadastroInicial, dataCadastroFinal, filtrarDataParada, dataParadaInicial, dataParadaFinal, filtrarSolicitante,
				solicitanteInicial, solicitanteFinal, filtrarAtivo, ativoInicial, ativoFinal, filtrarLocalizacaoAtivo,
				localizacaoAtivoInicial, localizacaoAtivoFinal, filtrarEmpresa, empresaInicial, empresaFinal, exibirSolicitacaoAnterior,
				fecho, defaultParams, nodo);
	}
}
