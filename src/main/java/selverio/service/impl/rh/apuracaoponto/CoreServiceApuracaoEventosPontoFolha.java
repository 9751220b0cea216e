/*
 * Exposes two request-driven lookups for time-sheet to payroll work, each reading typed attributes
 * from the request context and delegating to a fresh UtilityApuracaoPtoFolha. One returns the
 * working-day schedule of an employee on a given date. The other returns the period opening for a
 * date range and company. The constants hold the operation names as strings.
 */
package selverio.service.impl.rh.apuracaoponto;

import java.util.Date;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.AberturaPeriodo;
import selverio.model.vo.Colaborador;
import selverio.model.vo.DiaHorarioTrabalho;
import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.rh.apuracaoponto.leituraplanilha.UtilityApuracaoPtoFolha;

public class CoreServiceApuracaoEventosPontoFolha extends CoreService {
	
	public static final String VERIFICAR_CONFIGURACOES_DIA = "verificarConfiguracoesDia";
	public static final String FIND_ABERTURA_INTEG_EVENTOS = "findAberturaIntegEventos";
	
	public DiaHorarioTrabalho verificarConfiguracoesDia(CoreRequestContext request) throws ExceptionService{
		Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
		Date dataResumo = (Date) request.getAttribute("dataResumo");
		return new UtilityApuracaoPtoFolha().getDiaHorario(colaborador, dataResumo);
	}
	
	/**
	 * Unlike verificarConfiguracoesDia, this method declares no ExceptionService. Its three
	 * attributes are read by name and cast without a type check.
	 */
	public AberturaPeriodo findAberturaIntegEventos(CoreRequestContext request){
		Date dataInicial =  (Date) request.getAttribute("dataInicial");
		Date dataFinal =  (Date) request.getAttribute("dataFinal");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		return new UtilityApuracaoPtoFolha().findAbertura(dataInicial, dataFinal, empresa);
	}

}
