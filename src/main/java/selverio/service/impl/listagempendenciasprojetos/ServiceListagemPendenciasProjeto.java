/*
 * Entry point for the project pendencies listing. The method reads a project start-date range and
 * a person id range, each with its own on/off flag, plus FECHO, the Nodo and the parameter map
 * from the request context, and forwards them to UtilListagemPendenciasProjeto.
 */
package selverio.service.impl.listagempendenciasprojetos;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceListagemPendenciasProjeto extends CoreService {
	
/**
 * Carries the same text as the method name, the kind of operation name this code passes to
 * execute.
 */
public static final String GERAR_LISTAGEM_PENDENCIAS_PROJETO				= "gerarListagemPendenciasProjeto";
	
	public JasperPrint gerarListagemPendenciasProjeto(CoreRequestContext r) throws ExceptionService {
		
		Short filtrarDataPrevisaoInicial = (Short) r.getAttribute("FILTRAR_DATA_PREVISAO_INICIAL");
			
		Date dataPrevisaoIniInicial = (Date) r.getAttribute("DATA_PREVISAO_INI_INICIAL");
		Date dataPrevisaoIniFinal =  (Date) r.getAttribute("DATA_PREVISAO_INI_FINAL");
		
		Short filtrarPessoaAlvo = (Short) r.getAttribute("FILTRAR_PESSOA_ALVO");
			
		Long pessoaAlvoInicial =  (Long) r.getAttribute("PESSOA_ALVO_INICIAL");
		Long pessoaAlvoFinal =  (Long) r.getAttribute("PESSOA_ALVO_FINAL");
		
		String fecho = (String) r.getAttribute("FECHO");
		
		Nodo nodo = (Nodo) r.getAttribute("NODO");
		HashMap parametros = (HashMap) r.getAttribute("PARAMETROS");	
		
		
		// Arguments go in the same order the attributes are read. A missing attribute arrives as
		// null, and an attribute of another type throws ClassCastException at its cast.
		return new UtilListagemPendenciasProjeto().gerarListagemPendenciasProjeto(filtrarDataPrevisaoInicial, 
																					 dataPrevisaoIniInicial, 
																					 dataPrevisaoIniFinal, 
																					 filtrarPessoaAlvo, 
																					 pessoaAlvoInicial,
																					 pessoaAlvoFinal,
																					 fecho, nodo, parametros); 
	}
	
}
