/*
 * Serves the per-person title balance lookup by reading its filters from the request and
 * delegating the query to UtilCentralCobranca.
 */
package selverio.service.impl.centralcobranca;

import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceCentralCobranca extends CoreService {
	public static final String FIND_SALDO_TITULOS_PESSOA = "findSaldoTitulosPessoa";

	@SuppressWarnings("rawtypes")
	public List findSaldoTitulosPessoa(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
		Long idPessoa = (Long) request.getAttribute("idPessoa");
		Short filtrarDataVencimento = (Short) request.getAttribute("filtrarDataVencimento");
		Short pagRec = (Short) request.getAttribute("pagRec");
		Short tipo = (Short) request.getAttribute("tipo");
		Short tituloSubstituidos = (Short) request.getAttribute("titulosSubstituidos");
		
		Date dataVencIni = (Date) request.getAttribute("dataVencIni");
		Date dataVencFin = (Date) request.getAttribute("dataVencFin");
		
		// The helper's parameters come in a different order from the reads above: pagRec comes
		// before the date filter and tipo near the end. Match them by name when changing this
		// call.
		return new UtilCentralCobranca().findTitulosAbertosPessoa(idPessoa, pagRec, filtrarDataVencimento, dataVencIni, dataVencFin, tipo, tituloSubstituidos);
	}

}
