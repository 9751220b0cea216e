/*
 * Exposes read-only queries that each take typed attributes out of a CoreRequestContext by string
 * key, cast them and pass them to the one DAO returned by
 * CoreDAOFactory.getInstance().getDAOAno13oSalario(), returning its result unchanged. The methods
 * share no state and can be called in any order.
 */
package selverio.service.impl.pagamentodecimoterceiro;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Recisao;
import selverio.model.vo.Salario13oColaborador;
import selverio.model.vo.TipoCalculoEvento;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServicePagamentoDecTerceiroSalario extends CoreService {

	/**
	 * Each of these seven constants holds exactly the name of one public method below, so renaming
	 * a method means changing its constant's value as well.
	 */
	public static final String FIND_COLABORADORES_PAG_ADD_DEC = "findColaboradoresPagAddDec";
	public static final String FIND_COLABORADORES_PAGAMENTO_DEC_SALARIO = "findColaboradoresPagamentoDecSalario";
	public static final String FIND_VALOR_MEDIA_ADD_PAG_ADD_TERCEIRO = "findValorMediaAddDec";
	public static final String FIND_SALARIO_NOMINAL = "findSalarioNominal";
	public static final String FIND_AFASTAMENTO_PAGAMENTO_DEC = "findAfastamentoPagamentoDec";
	public static final String VERIFICAR_OCORRENCIA_FALTA_DEC_TERCEIRO = "verificarOcorrenciaFaltaDecTerceiro";
	public static final String VERIFICAR_OCORRENCIA_FALTA_DEC_TERCEIRO_RECISAO = "verificarOcorrenciaFaltaDecRecisao";
	
	/**
	 * The casts need exact types in the request: storing "ano" as a Long instead of an Integer,
	 * for example, throws ClassCastException here.
	 */
	public List findColaboradoresPagAddDec(CoreRequestContext request){
		Integer ano = (Integer) request.getAttribute("ano");
		Long idEmpresa = (Long)request.getAttribute("idEmpresa");
		Long codigoEventoAddDec = (Long)request.getAttribute("codigoEventoAddDec");
		Date dataPagamento = (Date)request.getAttribute("dataPagamento");
		return CoreDAOFactory.getInstance().getDAOAno13oSalario().findColaboradoresPagAddDecSalario(ano, idEmpresa,codigoEventoAddDec,dataPagamento);
	}
	
	public List findColaboradoresPagamentoDecSalario(CoreRequestContext request){
		Integer ano = (Integer) request.getAttribute("ano");
		Long idEmpresa = (Long)request.getAttribute("idEmpresa");
		Date dataPagamento = (Date)request.getAttribute("dataPagamento");
		return CoreDAOFactory.getInstance().getDAOAno13oSalario().findColaboradoresPagamentoDecSalario(ano, idEmpresa,dataPagamento);
	}
	
	public List findValorMediaAddDec(CoreRequestContext request) throws ExceptionService {
		Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
		Integer ano = (Integer) request.getAttribute("ano");
		return CoreDAOFactory.getInstance().getDAOAno13oSalario().findMediaPagamentoDec(colaborador, ano);
	}
	
	/**
	 * Reads the Salario13oColaborador under the key "salario13", while
	 * verificarOcorrenciaFaltaDecTerceiro reads the same type under "salarioDec", so callers must
	 * use the key each method expects.
	 */
	public Double findSalarioNominal(CoreRequestContext request) {
		Salario13oColaborador vo = (Salario13oColaborador) request.getAttribute("salario13");
		return CoreDAOFactory.getInstance().getDAOAno13oSalario().getSalarioNominal(vo);
	}
	
	/**
	 * Uses the same "colaborador" and "ano" keys as findValorMediaAddDec, so one request can serve
	 * both queries.
	 */
	public List findAfastamentoPagamentoDec(CoreRequestContext request) {
		Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
		Integer ano = (Integer) request.getAttribute("ano");
		return CoreDAOFactory.getInstance().getDAOAno13oSalario().findAfastamentosAnuaisPorColaborador(colaborador, ano);
	}
	
	public Integer verificarOcorrenciaFaltaDecTerceiro(CoreRequestContext request){		
		Salario13oColaborador vo = (Salario13oColaborador) request.getAttribute("salarioDec");
		Integer ano = (Integer) request.getAttribute("ano");
		return CoreDAOFactory.getInstance().getDAOAno13oSalario().verificarFaltasPorPeriodo(vo, ano);
	}
	
	/**
	 * Unlike the other queries this reads no year; it passes only the Recisao under "recisao" and
	 * the TipoCalculoEvento under "tpFaltas" to the DAO.
	 */
	public Integer verificarOcorrenciaFaltaDecRecisao(CoreRequestContext request){		
		Recisao vo = (Recisao) request.getAttribute("recisao");
		TipoCalculoEvento tpFaltas = (TipoCalculoEvento) request.getAttribute("tpFaltas");
		return CoreDAOFactory.getInstance().getDAOAno13oSalario().verificarFaltasPorPeriodoRecisao13(vo, tpFaltas);
	}
}
