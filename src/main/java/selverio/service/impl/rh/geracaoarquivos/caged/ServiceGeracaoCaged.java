/*
 * Exposes CAGED data queries and CAGED file generation as request-driven service operations. Each
 * method reads its inputs from CoreRequestContext attributes and delegates to a new
 * UtilityDadosCaged, UtilityCagedMensal, UtilityCagedDiario or UtilityCagedAcerto, so no state is
 * kept between calls. Each string constant holds the exact name of one of these methods. The
 * attribute keys are case sensitive and differ between operations ("PERIODO", "periodo",
 * "primeiroDiaMes"), so callers must set the exact keys each method reads.
 */
package selverio.service.impl.rh.geracaoarquivos.caged;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.EmpresaRh;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

@SuppressWarnings({"rawtypes","unchecked"})
public class ServiceGeracaoCaged extends CoreService {

	// Each value matches its method name character for character, including the lower-case "t" in
	// findtotalFuncionariosMes.
	public static final String FIND_TRANSFERENCIA_SAIDA_COLABORADOR = "findTransferenciaSaidaColaborador";
	public static final String FIND_TRANSFERENCIA_ENTRADA_COLABORADOR = "findTransferenciaEntradaColaborador";
	public static final String FIND_COLABORADORES_DEMITIDOS_CAGED = "findColaboradoresDemitidosCaged";
	public static final String COLABORADORES_ADMITIDOS_CAGED_MENSAL = "colaboradoresAdmitidosCagedMensal";
	public static final String FIND_TOTAL_FUNCIONARIOS_MES  = "findtotalFuncionariosMes";

	
	public List findTransferenciaSaidaColaborador(CoreRequestContext request){
		Long empresa = (Long) request.getAttribute("empresa");
		Date periodo = (Date)request.getAttribute("PERIODO");
		// The utility takes the company before the period here and in the entrada lookup.
		return new UtilityDadosCaged().findTransferenciaSaidaColaboradores(empresa, periodo);

	}

	public List findTransferenciaEntradaColaborador(CoreRequestContext request){
		Long empresa = (Long) request.getAttribute("empresa");
		Date periodo = (Date)request.getAttribute("PERIODO");
		return new UtilityDadosCaged().findTransferenciaEntradaColaboradores(empresa, periodo);
	}
	
	public static List findColaboradoresDemitidosCaged(CoreRequestContext request){
		Date periodo = (Date) request.getAttribute("PERIODO");
		Long empresa = (Long) request.getAttribute("empresa");
		// The argument order is period first, then company, the reverse of the transfer lookups.
		return new UtilityDadosCaged().findColaboradoresDemitidosCaged(periodo, empresa);
	}
 
	public List colaboradoresAdmitidosCagedMensal(CoreRequestContext request) {  
		Long idEmpresa = (Long) request.getAttribute("empresa");
		Date periodo = (Date) request.getAttribute("PERIODO");
		return new UtilityDadosCaged().findColaboradoresAdmitidosCagedMensal(periodo, idEmpresa);
	}
	
	public static Long findtotalFuncionariosMes(CoreRequestContext request){
		// The period is read from "primeiroDiaMes" rather than "PERIODO", and an extra
		// "dataApuracao" date is passed on.
		Date periodo = (Date) request.getAttribute("primeiroDiaMes");
		Long empresa = (Long) request.getAttribute("empresa");
		Date dataApuracao = (Date) request.getAttribute("dataApuracao");
		return new UtilityDadosCaged().findTotalFuncionariosMes(periodo,empresa,dataApuracao);
	}
	
	
	
	public static String FIND_DIA_SAIDA_COLABORADOR = "findDiaSaidaColaborador";
	public static final String TOTAL_FUNCIONARIO_NO_PERIODO = "totalFuncionarioNoPeriodo";
	public static final String FIND_COLABORADORES_ADMITIDOS_CAGED = "findColaboradoresAdmitidosCaged";
	public static final String GERAR_ARQUIVO_CAGED_MENSAL = "gerarArquivoCagedMensal";
	public static final String GERAR_ARQUIVO_CAGED_DIARIO = "gerarArquivoCagedDiario";
	public static final String GERAR_ARQUIVO_CAGED_ACERTO = "gerarArquivoCagedAcerto";
	
 
	
	public static String findDiaSaidaColaborador(CoreRequestContext request) {		
		// The whole request is handed on, so the utility decides which attributes to read.
		return new UtilityDadosCaged().findDiaSaidaColaborador(request);
	}
	
	public Long totalFuncionarioNoPeriodo(CoreRequestContext request) {		
		// Reads lower-case "periodo" together with "primeiroDiaMes"; the utility receives company,
		// period and first day in that order.
		Date periodo = (Date) request.getAttribute("periodo");
		Date primeiroDia = (Date) request.getAttribute("primeiroDiaMes");
		Long empresa = (Long) request.getAttribute("empresa");
		return new UtilityDadosCaged().totalFuncionarioNoPeriodo(empresa,periodo,primeiroDia);
	}
	
	public static List findColaboradoresAdmitidosCaged(CoreRequestContext request){
		Date periodo = (Date) request.getAttribute("PERIODO");
		Long empresa = (Long) request.getAttribute("empresa");		
		return new UtilityDadosCaged().findColaboradoresAdmitidosCaged(periodo, empresa);
	}
	
	
	
	public boolean gerarArquivoCagedMensal(CoreRequestContext request) throws IOException, ExceptionService {
		
		// Expects the target File, a HashMap of data under "hash", a name and the EmpresaRh; each
		// cast throws ClassCastException if its attribute holds another type.
		File file = (File) request.getAttribute("file");
		HashMap hash = (HashMap) request.getAttribute("hash");
	    String nome = (String) request.getAttribute("nome");
	    EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh"); 

	    
		// Returns the monthly generator's result unchanged, and its IOException or
		// ExceptionService reaches the caller.
		return new UtilityCagedMensal().gerarArquivoCagedMensal(hash, file, nome,empresaRh);
	}
	
	public boolean gerarArquivoCagedDiario(CoreRequestContext request) throws IOException, ExceptionService {
		File file = (File) request.getAttribute("file");	
		HashMap hash = (HashMap) request.getAttribute("hash"); 
		String nome = (String) request.getAttribute("nome");
		EmpresaRh empresa = (EmpresaRh) request.getAttribute("empresaRh");
		
		return new UtilityCagedDiario().gerarArquivoCagedDiario(hash, file, nome, empresa);
	}
	
	// Takes the same inputs as the monthly and daily generators, but returns a boxed Boolean.
	public Boolean gerarArquivoCagedAcerto(CoreRequestContext request) throws IOException, ExceptionService {
	    File file = (File) request.getAttribute("file");
	    HashMap hash = (HashMap) request.getAttribute("hash");
	    String nome = (String) request.getAttribute("nome");
	    EmpresaRh empresa = (EmpresaRh) request.getAttribute("empresaRh");

		return new UtilityCagedAcerto().gerarArquivoCagedAcerto(hash, file, nome, empresa);
	}
	

}
