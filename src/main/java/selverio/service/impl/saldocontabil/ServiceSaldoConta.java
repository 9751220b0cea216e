/*
 * Each public method reads its filter values from the request context under fixed attribute keys,
 * casts them to their expected types and passes them straight to the DAO returned by
 * getDAOSaldoConta on CoreDAOFactory.getInstance(), returning the DAO result unchanged. The
 * methods come in three pairs: an account range returned as SaldoContaContabil objects, the same
 * range returned as Map rows, and a single account. Within each pair, the Encerramento variant
 * takes one dataEncerramento where the other takes dataInicial and dataFinal.
 */
package selverio.service.impl.saldocontabil;

import java.util.Date;
import java.util.List;
import java.util.Map;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoContaContabil;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.utilities.impl.saldocontabil.EnumConstantsNivelContaRet;
import selverio.utilities.impl.saldocontabil.EnumConstantsOrdenacao;
import selverio.utilities.impl.saldocontabil.EnumConstantsTipoSaldo;
import selverio.utilities.impl.saldocontabil.EnumConstantsTipoSaldoRetorno;

import org.apache.log4j.Logger;

public class ServiceSaldoConta extends CoreService {

	public static Logger logger = Logger.getLogger(ServiceSaldoConta.class);

	/**
	 * Holds the same text as the method name below it; every method in this class has such a
	 * constant declared just above it.
	 */
	public static String FIND_SALDOS_CONTA = "findSaldosConta";

	@SuppressWarnings("deprecation")
	public List<SaldoContaContabil> findSaldosConta(CoreRequestContext request) throws ExceptionService {

		// A null attribute passes its cast and reaches the DAO as null, while a value of another
		// type throws ClassCastException on this line or one of the following ones.
		Long idCentroResultadoInicial = (Long) request.getAttribute("idCentroResultadoInicial");
		Long idCentroResultadoFinal = (Long) request.getAttribute("idCentroResultadoFinal");
		String contaInicial = (String) request.getAttribute("contaInicial");
		String contaFinal = (String) request.getAttribute("contaFinal");
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Long grupoEmpresa = (Long) request.getAttribute("grupoEmpresa");
		EnumConstantsTipoSaldoRetorno tipoSaldoRet = (EnumConstantsTipoSaldoRetorno) request.getAttribute("tipoSaldoRet");
		EnumConstantsTipoSaldo tipoSaldo = (EnumConstantsTipoSaldo) request.getAttribute("tipoSaldo");
		EnumConstantsNivelContaRet nivel = (EnumConstantsNivelContaRet) request.getAttribute("nivel");
		EnumConstantsOrdenacao ordenacao = (EnumConstantsOrdenacao) request.getAttribute("ordenacao");

		// The DAO wants the values in a different order than they are read: contaInicial,
		// contaFinal, the dates, grupoEmpresa, the idCentroResultado range, then tipoSaldo before
		// tipoSaldoRet. The two Strings, the two Dates and the three Longs share types, so
		// swapping two of them still compiles and only silently changes which values the DAO
		// receives.
		return CoreDAOFactory.getInstance().getDAOSaldoConta()
				.findSaldoContaContabilGeral(contaInicial, contaFinal, dataInicial, dataFinal, grupoEmpresa, idCentroResultadoInicial, idCentroResultadoFinal, tipoSaldo, tipoSaldoRet, nivel, ordenacao);
	}

	public static String FIND_SALDOS_CONTA_ENCERRAMENTO = "findSaldosContaEncerramento";

	

	/**
	 * Encerramento variant of findSaldosConta: a single dataEncerramento takes the place of
	 * dataInicial and dataFinal, and every other key and its argument position stay the same.
	 */
	@SuppressWarnings({ "deprecation"})
	public List<SaldoContaContabil> findSaldosContaEncerramento(CoreRequestContext request) throws ExceptionService {

		Long idCentroResultadoInicial = (Long) request.getAttribute("idCentroResultadoInicial");
		Long idCentroResultadoFinal = (Long) request.getAttribute("idCentroResultadoFinal");
		String contaInicial = (String) request.getAttribute("contaInicial");
		String contaFinal = (String) request.getAttribute("contaFinal");
		Date dataEncerramento = (Date) request.getAttribute("dataEncerramento");
		Long grupoEmpresa = (Long) request.getAttribute("grupoEmpresa");
		EnumConstantsTipoSaldoRetorno tipoSaldoRet = (EnumConstantsTipoSaldoRetorno) request.getAttribute("tipoSaldoRet");
		EnumConstantsTipoSaldo tipoSaldo = (EnumConstantsTipoSaldo) request.getAttribute("tipoSaldo");
		EnumConstantsNivelContaRet nivel = (EnumConstantsNivelContaRet) request.getAttribute("nivel");
		EnumConstantsOrdenacao ordenacao = (EnumConstantsOrdenacao) request.getAttribute("ordenacao");

		// The lone Date sits where the date pair goes in findSaldosConta, directly after
		// contaFinal.
		return CoreDAOFactory.getInstance().getDAOSaldoConta()
				.findSaldoContaContabilGeralEncerramento(contaInicial, contaFinal, dataEncerramento, grupoEmpresa, idCentroResultadoInicial, idCentroResultadoFinal, tipoSaldo, tipoSaldoRet, nivel, ordenacao);
	}

	public static String FIND_SALDOS_CONTA_MAP = "findSaldosContaMap";

	/**
	 * Reads exactly the keys findSaldosConta reads but calls the DAO's Map variant; with the raw
	 * Map type the compiler checks neither keys nor values, so callers cast what they read from
	 * each element.
	 */
	@SuppressWarnings({ "deprecation" })
	public List<Map> findSaldosContaMap(CoreRequestContext request) throws ExceptionService {

		Long idCentroResultadoInicial = (Long) request.getAttribute("idCentroResultadoInicial");
		Long idCentroResultadoFinal = (Long) request.getAttribute("idCentroResultadoFinal");
		String contaInicial = (String) request.getAttribute("contaInicial");
		String contaFinal = (String) request.getAttribute("contaFinal");
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Long grupoEmpresa = (Long) request.getAttribute("grupoEmpresa");
		EnumConstantsTipoSaldoRetorno tipoSaldoRet = (EnumConstantsTipoSaldoRetorno) request.getAttribute("tipoSaldoRet");
		EnumConstantsTipoSaldo tipoSaldo = (EnumConstantsTipoSaldo) request.getAttribute("tipoSaldo");
		EnumConstantsNivelContaRet nivel = (EnumConstantsNivelContaRet) request.getAttribute("nivel");
		EnumConstantsOrdenacao ordenacao = (EnumConstantsOrdenacao) request.getAttribute("ordenacao");

		return CoreDAOFactory.getInstance().getDAOSaldoConta()
				.findSaldoContaContabilGeralMap(contaInicial, contaFinal, dataInicial, dataFinal, grupoEmpresa, idCentroResultadoInicial, idCentroResultadoFinal, tipoSaldo, tipoSaldoRet, nivel, ordenacao);
	}

	public static String FIND_SALDOS_CONTA_MAP_ENCERRAMENTO = "findSaldosContaMapEncerramento";

	

	/**
	 * Combines the two variations above: the keys of findSaldosContaEncerramento and the Map
	 * result of findSaldosContaMap.
	 */
	@SuppressWarnings({ "deprecation"})
	public List<Map> findSaldosContaMapEncerramento(CoreRequestContext request) throws ExceptionService {

		Long idCentroResultadoInicial = (Long) request.getAttribute("idCentroResultadoInicial");
		Long idCentroResultadoFinal = (Long) request.getAttribute("idCentroResultadoFinal");
		String contaInicial = (String) request.getAttribute("contaInicial");
		String contaFinal = (String) request.getAttribute("contaFinal");
		Date dataEncerramento = (Date) request.getAttribute("dataEncerramento");
		Long grupoEmpresa = (Long) request.getAttribute("grupoEmpresa");
		EnumConstantsTipoSaldoRetorno tipoSaldoRet = (EnumConstantsTipoSaldoRetorno) request.getAttribute("tipoSaldoRet");
		EnumConstantsTipoSaldo tipoSaldo = (EnumConstantsTipoSaldo) request.getAttribute("tipoSaldo");
		EnumConstantsNivelContaRet nivel = (EnumConstantsNivelContaRet) request.getAttribute("nivel");
		EnumConstantsOrdenacao ordenacao = (EnumConstantsOrdenacao) request.getAttribute("ordenacao");

		return CoreDAOFactory.getInstance().getDAOSaldoConta()
				.findSaldoContaContabilGeralEncerramentoMap(contaInicial, contaFinal, dataEncerramento, grupoEmpresa, idCentroResultadoInicial, idCentroResultadoFinal, tipoSaldo, tipoSaldoRet, nivel, ordenacao);
	}

	public static String FIND_SALDO_CONTA_UNICA = "findSaldoContaUnica";

	/**
	 * Single-account variant: reads one contaContabil instead of a range and does not read
	 * tipoSaldoRet, nivel or ordenacao, so any values stored under those keys are ignored; it
	 * returns one SaldoContaContabil instead of a list.
	 */
	@SuppressWarnings("deprecation")
	public SaldoContaContabil findSaldoContaUnica(CoreRequestContext request) throws ExceptionService {

		Long idCentroResultadoInicial = (Long) request.getAttribute("idCentroResultadoInicial");
		Long idCentroResultadoFinal = (Long) request.getAttribute("idCentroResultadoFinal");
		String contaContabil = (String) request.getAttribute("contaContabil");
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Long grupoEmpresa = (Long) request.getAttribute("grupoEmpresa");
		EnumConstantsTipoSaldo tipoSaldo = (EnumConstantsTipoSaldo) request.getAttribute("tipoSaldo");

		// Argument order follows the range methods, with contaContabil in place of the account
		// pair and tipoSaldo last.
		return CoreDAOFactory.getInstance().getDAOSaldoConta()
				.findSaldoContaUnica(contaContabil, dataInicial, dataFinal, grupoEmpresa, idCentroResultadoInicial, idCentroResultadoFinal, tipoSaldo);
	}

	public static String FIND_SALDO_CONTA_UNICA_ENCERRAMENTO = "findSaldoContaUnicaEncerramento";

	

	/**
	 * Same reads as findSaldoContaUnica, with dataEncerramento replacing the date pair.
	 */
	@SuppressWarnings({ "deprecation"})
	public SaldoContaContabil findSaldoContaUnicaEncerramento(CoreRequestContext request) throws ExceptionService {

		Long idCentroResultadoInicial = (Long) request.getAttribute("idCentroResultadoInicial");
		Long idCentroResultadoFinal = (Long) request.getAttribute("idCentroResultadoFinal");
		String contaContabil = (String) request.getAttribute("contaContabil");
		Date dataEncerramento = (Date) request.getAttribute("dataEncerramento");
		Long grupoEmpresa = (Long) request.getAttribute("grupoEmpresa");
		EnumConstantsTipoSaldo tipoSaldo = (EnumConstantsTipoSaldo) request.getAttribute("tipoSaldo");

		return CoreDAOFactory.getInstance().getDAOSaldoConta()
				.findSaldoContaUnicaEncerramento(contaContabil, dataEncerramento, grupoEmpresa, idCentroResultadoInicial, idCentroResultadoFinal, tipoSaldo);
	}

}
