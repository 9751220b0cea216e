/*
 * Exposes HR listings and printouts as service operations that each take a CoreRequestContext.
 * Every public method reads its inputs from the context by fixed attribute keys and casts them to
 * the expected types. It then passes them to a helper created new for that call and returns the
 * helper's result unchanged. No state is kept between calls, so the operations can run in any
 * order. The key names differ per operation ("params", "parametros", "hash"), so a caller must set
 * exactly the keys the chosen method reads.
 */
package selverio.service.impl.listagensrh;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Ano13oSalario;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.ExamePeriodo;
import selverio.model.vo.Recisao;
import selverio.model.vo.TipoCalculo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.rh.ImpressaoRequerimentoSeguroDesempregoUtilities;
import selverio.service.impl.rh.UtilListagemImpressaoExamePeriodico;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceListagensRH extends CoreService {

	/**
	 * Each of these eight constants holds the exact name of one public method of this class rather
	 * than the constant's own name; for example IMPRIMIR_CONFERENCIA_DIRF_SIGLA holds
	 * "conferenciaDirfSigla", so renaming a method means changing its constant to keep the two
	 * equal.
	 */
	public static final String GERAR_LISTAGEM_VALORES_LIQUIDOS_POR_BANCO = "gerarListagemValoresLiquidosPorBanco";
	
	public static final String GERAR_LISTAGEM_CONTROLE_PONTO = "gerarListagemControlePonto";
	
	public static final String IMPRIMIR_CONTROLE_EXAME_PERIODICO = "impressaoControleExamePeriodico";
	
	public static final String IMPRIMIR_REQUERIMENTO_SEGURO_DESEMPREGO = "imprimirRequerimentoSeguroDesemprego";
	
	public static final String IMPRIMIR_RELATORIO_MEDIA_DEC_SALARIO = "imprimirRelatorioMediaDecSalario";
	
	public static final String IMPRIMIR_CONFERENCIA_FOLHA_DIRF = "imprimirConferenciaFolhaDirf";
	
	public static final String IMPRIMIR_CONFERENCIA_DIRF_SIGLA = "conferenciaDirfSigla";
	
	public static final String IMPRIMIR_ROTINAS_PERIODICAS = "imprimirListagemRotinasPeriodicas";
	
	public JasperPrint gerarListagemValoresLiquidosPorBanco(CoreRequestContext request) throws ExceptionService{

		// If the caller stored another type under any of these keys, its cast throws
		// ClassCastException before the helper runs.
		Date periodoInicial = (Date) request.getAttribute("periodoInicial");
		Date periodoFinal = (Date) request.getAttribute("periodoFinal");
		Boolean filtrarConta = (Boolean) request.getAttribute("filtrarConta");
		Long bancoInicial = (Long) request.getAttribute("bancoInicial");
		Long bancoFinal = (Long) request.getAttribute("bancoFinal");
		TipoCalculo tipoCalculo = (TipoCalculo) request.getAttribute("tipoCalculo");
		HashMap params = (HashMap) request.getAttribute("params");
		Long idEmpresa = (Long) request.getAttribute("idEmpresa");
		
		// The helper writes the period and bank filter values into params, and params is the
		// caller's own map, so the map placed in the request comes back with those keys added.
		JasperPrint jasperPrint = new UtilGerarListagemValoresLiquidosPorBanco().gerarListagemValoresLiquidosPorBanco(periodoInicial, periodoFinal, filtrarConta, bancoInicial, bancoFinal, tipoCalculo, params, idEmpresa);
		
		return jasperPrint;
	}
	
	public List gerarListagemControlePonto(CoreRequestContext request) throws ExceptionService, ParseException{
		
		List ret = new ArrayList();
		
		HashMap params = (HashMap) request.getAttribute("params");
		Short folhaPorColaborador = (Short) request.getAttribute("folhaPorColaborador");
		Long idColaborador = (Long) request.getAttribute("idColaborador");

		ret = new UtilListagemControlePonto().gerarListagemControlePonto(params, folhaPorColaborador, idColaborador);
		
		return ret;
	}
	
	public Object impressaoControleExamePeriodico(CoreRequestContext request) throws ExceptionService{
		
		Date periodo = (Date) request.getAttribute("periodo");
		ExamePeriodo exame = (ExamePeriodo) request.getAttribute("exame");
		// ordenacao is read as an Integer here but as a String in the DIRF and periodic-routine
		// methods, so the same key name needs a different type depending on the operation.
		Integer ordenacao = (Integer) request.getAttribute("ordenacao");
		HashMap parametros = (HashMap) request.getAttribute("parametros");

		return new UtilListagemImpressaoExamePeriodico().impressaoControleExamePeriodico(parametros, exame, periodo, ordenacao);
	}

	public Object imprimirRequerimentoSeguroDesemprego(CoreRequestContext request) throws ExceptionService{
		
		// The attribute key is spelled "recisao", matching the Recisao type, even though the local
		// variable is named rescisao.
		Recisao rescisao = (Recisao) request.getAttribute("recisao");
		HashMap hash = (HashMap) request.getAttribute("hash");
		
		return new ImpressaoRequerimentoSeguroDesempregoUtilities().gerarRequerimentoSeguro(rescisao, hash);
	}
	
	public Object imprimirRelatorioMediaDecSalario(CoreRequestContext request) throws ExceptionService{
		
		Ano13oSalario vo = (Ano13oSalario) request.getAttribute("ano13");
		HashMap params = (HashMap) request.getAttribute("params");
		
		return new UtilListagemMediaDecimoTerceiro().gerarListagemMediaPagamentoDec(vo, params);		
	}
	
	public Object imprimirConferenciaFolhaDirf(CoreRequestContext request) throws ExceptionService{
		
		// Both DIRF operations use the same helper class; this one reads anoBase, empresa,
		// empresaRh and parametros like conferenciaDirfSigla does, plus idColaborador, a String
		// sort order and a Short flag passed as mostrarRecisao.
		Long anoBase = (Long) request.getAttribute("anoBase");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");
		HashMap parametros = (HashMap) request.getAttribute("parametros");
		Long idColaborador = (Long) request.getAttribute("idColaborador");
		String ordenacao =  (String) request.getAttribute("ordenacao");
		Short mostrarRecisao = (Short) request.getAttribute("mostrarRecisao");
		
		return new UtillistagemConferenciaDirf().findMovimentoFolhaDirf(anoBase, empresa, empresaRh, parametros, idColaborador, ordenacao, mostrarRecisao);
	}
	
	public Object conferenciaDirfSigla(CoreRequestContext request) throws ExceptionService{
		
		Long anoBase = (Long) request.getAttribute("anoBase");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");
		HashMap parametros = (HashMap) request.getAttribute("parametros");
		
		return new UtillistagemConferenciaDirf().conferenciaDirfProSigla(anoBase, empresa, empresaRh, parametros);
	}
	
	public Object imprimirListagemRotinasPeriodicas(CoreRequestContext request) throws ExceptionService{
		
		Date dataInicio = (Date) request.getAttribute("dataInicio");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Integer filtro = (Integer) request.getAttribute("filtro");
		String ordenacao = (String) request.getAttribute("ordenacao");
		HashMap parametros = (HashMap) request.getAttribute("parametros");
		
		return new UtilListagemRotinasPeriodicas().imprimirRotinasPeriodicas(dataInicio, dataFinal, filtro, parametros, ordenacao);
	}
}
