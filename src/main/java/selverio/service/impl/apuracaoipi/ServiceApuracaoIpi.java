/*
 * Exposes IPI assessment operations that take their inputs from a CoreRequestContext and hand them
 * to the IPI DAO. calcularValoresIpi, validarApuracaoData and validarApuracaoMesAnterior pass the
 * whole request on, so the DAO decides which attributes they read. The other methods first unpack
 * data, tipoApuracao, empresa or an ApuracaoIPI and pass typed arguments. No method adds logic
 * beyond these casts.
 */
package selverio.service.impl.apuracaoipi;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ApuracaoIPI;
import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceApuracaoIpi extends CoreService {

	/**
	 * Each constant equals the name of one of the eight public methods below.
	 */
	public static final String CALCULAR_VALORES_IPI = "calcularValoresIpi";
	public static final String VALIDAR_APURACAO_DATA = "validarApuracaoData";
	public static final String VALIDAR_APURACAO_MES_ANTERIOR = "validarApuracaoMesAnterior";
	public static final String VALIDAR_APURACAO_MENSAL_MES_ATUAL = "validarApuracaoMensalMesAtual";
	public static final String VALIDAR_APURACAO_DECENDIO_MES_ATUAL = "validarApuracaoDecendioMesAtual";
	public static final String DELETAR_APURACAO_IPI = "deletarApuracaoIpi";
	public static final String VALIDAR_ULTIMO_REGISTRO = "validarUltimoRegistro";
	public static final String FIND_APURACOES_POR_DATA_AND_EMPRESA = "findApuracoesPorDataAndEmpresa";
	

	public Object calcularValoresIpi(CoreRequestContext request)
			throws ExceptionService, ExceptionDatabase {
		return CoreDAOFactory.getInstance().getDAOApuracaoIPI().calcularValoresIpi(request);
	}

	public Object validarApuracaoData(CoreRequestContext request)
			throws ExceptionService {
		return CoreDAOFactory.getInstance().getDAOApuracaoIPI().validarApuracaoData(request);
	}

	public Object validarApuracaoMesAnterior(CoreRequestContext request)
			throws ExceptionService {
		return CoreDAOFactory.getInstance().getDAOApuracaoIPI().validarApuracaoMesAnterior(request);
	}

	/**
	 * Reads the attributes "data", "tipoApuracao" and "empresa"; a value of another type under any
	 * of these keys fails the cast with ClassCastException before the DAO is called.
	 */
	public Object validarApuracaoMensalMesAtual(CoreRequestContext request)
			throws ExceptionService {
		Date data = (Date) request.getAttribute("data");
		Short tipoApuracao = (Short) request.getAttribute("tipoApuracao");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		
		return CoreDAOFactory.getInstance().getDAOApuracaoIPI().validarApuracaoMensalMesAtual(data, tipoApuracao, empresa);
	}

	/**
	 * Uses the same attribute keys as validarApuracaoMensalMesAtual, but delegates to the DAO's
	 * validarApuracaoDecendioMesAtual instead.
	 */
	public Object validarApuracaoDecendioMesAtual(CoreRequestContext request)
			throws ExceptionService {
		Date data = (Date) request.getAttribute("data");
		Short tipoApuracao = (Short) request.getAttribute("tipoApuracao");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		
		return CoreDAOFactory.getInstance().getDAOApuracaoIPI().validarApuracaoDecendioMesAtual(data, tipoApuracao, empresa);
	}

	public Object deletarApuracaoIpi(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, Exception {
		// The record is read from the key "apuracaoIpi", while validarUltimoRegistro reads
		// "apuracao", so callers must set the key that matches the operation.
		ApuracaoIPI vo = (ApuracaoIPI) request.getAttribute("apuracaoIpi");
		return CoreDAOFactory.getInstance().getDAOApuracaoIPI().deletarApuracaoIpi(vo);
	}

	public Object validarUltimoRegistro(CoreRequestContext request)
			throws ExceptionService, ExceptionDatabase, Exception {
		ApuracaoIPI vo = (ApuracaoIPI) request.getAttribute("apuracao");
		return CoreDAOFactory.getInstance().getDAOApuracaoIPI().validarUltimoRegistro(vo);
	}
	
	public Object findApuracoesPorDataAndEmpresa(CoreRequestContext request) {
		// Only "data" and "empresa" are read here; no tipoApuracao is passed to the DAO.
		Date data = (Date) request.getAttribute("data");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		
		return CoreDAOFactory.getInstance().getDAOApuracaoIPI().findApuracoesPorDataAndEmpresa(data, empresa);
	}
	

}
