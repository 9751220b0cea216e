/*
 * Serves as the request-level entry point for collaborator leave (afastamento) lookups and
 * calculations. Each public method pulls its inputs out of the CoreRequestContext by attribute
 * key, casts them, and hands them to the leave DAO from CoreDAOFactory or to one of the two helper
 * classes in this package. No state is kept between calls, and helpers are created fresh per call,
 * so callers only need to put the right attributes on the request before calling. Key names are
 * not uniform: some methods read upper-case keys such as MOVIMENTO_FOLHA and others read camelCase
 * keys such as movFolha.
 */
package selverio.service.impl.rh.afastamentocolaborador;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AfastamentoColaborador;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ItemPrevisaoFerias;
import selverio.model.vo.MediaAfastamentoColaborador;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.PeriodoAqFeriasColab;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceAfastamentoColaborador extends CoreService {

	/**
	 * Each value is exactly the name of a public method below, so renaming a method leaves its
	 * constant pointing at a name that no longer exists.
	 */
	public final static String FIND_DIAS_AFASTAMENTO_COLABORADOR 		= "findDiasAfastados";	
	public final static String FIND_DIAS_AFASTAMENTO_MATERNIDADE 		= "findDiasAfastamentosMaternidade";
	public final static String FIND_DIAS_AFASTAMENTO_COM_RETORNO 		= "findDiasAfastamentoComRetorno";
	public final static String FIND_EVENTOS_FIXOS_PARA_MATERNIDADE 		= "findEventosFixosParaMaternidade";
	public final static String FIND_AFASTAMENTO_COM_RETORNO 			= "findAfasmentoComRetorno";
	public final static String FIND_AFASTAMENTO_SAIDA_MATERNIDADE_COM_RETORNO = "findAfasmentoMaternidadeComRetorno";
	public final static String VERIFICAR_AFASTAMENTO_PERIODO_AQUISITIVO 	= "verificarAfastamentoPeriodoAquisitivo";
	public final static String VERIFICAR_AFASTAMENTO_MAPA_FERIAS 		= "verificarAfastamentoMapaFerias";
	public static final String CALCULAR_MEDIAS_AFASTAMENTO_COLABORADOR 	= "calcularMediaAfastamentoColaborador";
	public static final String CALCULAR_MEDIAS_FIXAS_AFASTAMENTO 		= "calcularMediasFixasColaborador";

	
	
	
	
/**
 * Reads MOVIMENTO_FOLHA, DATA_INICIO, DATA_FINAL and TIPO_FOLHA; a missing key gives null, and a
 * value of another type fails the cast with ClassCastException. Nothing is returned, so any effect
 * of findAfastamento stays inside the DAO.
 */
public void findDiasAfastados(CoreRequestContext request) throws ExceptionService {
		
		MovimentoFolha mov = (MovimentoFolha) request.getAttribute("MOVIMENTO_FOLHA");
		Date dataInicio = (Date) request.getAttribute("DATA_INICIO");
		Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
		Short tipoFolha = (Short) request.getAttribute("TIPO_FOLHA");
		
		CoreDAOFactory.getInstance().getDAOAfastamentoColaborador().findAfastamento(mov, dataInicio, dataFinal, tipoFolha);
		
	}
	
	/**
	 * Uses the same keys as findDiasAfastados except TIPO_FOLHA, and routes them to the DAO's
	 * maternity-specific lookup.
	 */
	public void findDiasAfastamentosMaternidade(CoreRequestContext request) throws ExceptionService {
		
		MovimentoFolha mov = (MovimentoFolha) request.getAttribute("MOVIMENTO_FOLHA");
		Date dataInicio = (Date) request.getAttribute("DATA_INICIO");
		Date dataFinal = (Date) request.getAttribute("DATA_FINAL");	
		
		CoreDAOFactory.getInstance().getDAOAfastamentoColaborador().findDiasAfastamentosMaternidade(mov, dataInicio, dataFinal);
		
	}	
	
	/**
	 * Unlike the two methods above, this reads the movement from the camelCase key movFolha.
	 */
	public void findDiasAfastamentoComRetorno(CoreRequestContext request) throws ExceptionService {
		
		MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movFolha");
		
		CoreDAOFactory.getInstance().getDAOAfastamentoColaborador().findInicioAfastamentoComRetorno(mov);
		
	}	
	
	/**
	 * Returns the DAO's list as a raw List, and unlike the methods above it declares no
	 * ExceptionService.
	 */
	public List findEventosFixosParaMaternidade(CoreRequestContext request){
		
		Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
		Date dataFinal = (Date) request.getAttribute("dataFinal");		
		
		return CoreDAOFactory.getInstance().getDAOAfastamentoColaborador().findEventosFixosColaboradores(colaborador, dataFinal);	
	}
	
	
	public AfastamentoColaborador findAfasmentoComRetorno(CoreRequestContext request){
		
		MovimentoFolha vo = (MovimentoFolha) request.getAttribute("movFolha");
		
		return CoreDAOFactory.getInstance().getDAOAfastamentoColaborador().getAfastamentoColaboradorComRetornoNormal(vo);
	}
	
public AfastamentoColaborador findAfasmentoMaternidadeComRetorno(CoreRequestContext request){
		
		MovimentoFolha vo = (MovimentoFolha) request.getAttribute("movFolha");
		
		return CoreDAOFactory.getInstance().getDAOAfastamentoColaborador().getAfastamentoColaboradorComRetornoMaternidade(vo);
	}
	
	
	
	/**
	 * Can rewrite the dates of the very PeriodoAqFeriasColab stored under periodoAquisitivo and
	 * returns that same object, so the attribute must be non-null.
	 */
	public PeriodoAqFeriasColab verificarAfastamentoPeriodoAquisitivo(CoreRequestContext request){
		
		PeriodoAqFeriasColab periodoAquisitivo = (PeriodoAqFeriasColab) request.getAttribute("periodoAquisitivo");
		return new UtilAfastamentoColaborador().verificarExistenciaAfastamentoColaborador(periodoAquisitivo);
		
	}
	
	/**
	 * periodo is the reference date used to set the item's aVencer flag, and the returned item is
	 * the request's own object.
	 */
	public ItemPrevisaoFerias verificarAfastamentoMapaFerias(CoreRequestContext request){
		
		ItemPrevisaoFerias itemPrevisao = (ItemPrevisaoFerias) request.getAttribute("itemPrevisaoFerias");		
		Date periodo = (Date) request.getAttribute("periodo");		
		return new UtilAfastamentoColaborador().findAfastamentoNovoPeriodo(itemPrevisao, periodo);
		
	}
	
	
	
	
	/**
	 * May return null when the collaborator has no finalized normal payroll movement, so callers
	 * must handle null rather than an empty list.
	 */
	public List<MediaAfastamentoColaborador> calcularMediaAfastamentoColaborador(CoreRequestContext request){
	
		Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
		Date dataAfastamento = (Date) request.getAttribute("dataAfastamento");		
		
		return new UtilityCalculoMediaAfastamentoColaborador().calcularMediasVariaveisAfastamento(colaborador, dataAfastamento);
		
	}
	
	
	public List<MediaAfastamentoColaborador> calcularMediasFixasColaborador(CoreRequestContext request){
		
		Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
		return new UtilityCalculoMediaAfastamentoColaborador().calcularMediasFixasAfastamento(colaborador);
		
	}
	
	
	
	
	

}
