/*
 * Works out, for a travel day, scheduled hours minus punched hours and adds them to the company's
 * travel-hour event in listaHoras. Punched time is the two spans of the daily summary, rounded to
 * two decimals. Scheduled time comes from the day schedule returned by the
 * "verificarConfiguracoesDia" service. The result is also stored as the summary's total.
 */
package selverio.service.impl.rh.apuracaoponto.leituraplanilha;

import contatocore.util.ContatoFormatUtil;

import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.ColaboradorApuracaoPontoFolha;
import selverio.model.vo.DiaHorarioTrabalho;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.ResumoDiarioApuracaoPontoColaborador;
import selverio.model.vo.TipoCalculoEvento;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;

public class UtilityStatusHoraViagem {


	public void getAtestadoHoras(ResumoDiarioApuracaoPontoColaborador resumoDiario, ColaboradorApuracaoPontoFolha apuracaoPonto, 
			List<HashMap> listaHoras, EmpresaRh empresaRh) throws ExceptionService{
		
		// The travel-hour event must be configured. Otherwise the method fails before any
		// calculation or change.
		TipoCalculoEvento tp = empresaRh.getTpCalculoHoraViagem(); 
		if(tp == null){
			throw new ExceptionService("Primeiro, informe o Evento de Hora de Viagem");
		}
		
		Double primeiraHora = DateUtil.diffHorasPorData(resumoDiario.getDataResumo(), resumoDiario.getHoraInicio(), resumoDiario.getHoraInicioIntervalo());
		Double segundaHora = DateUtil.diffHorasPorData(resumoDiario.getDataResumo(), resumoDiario.getHoraFinalIntervalo(), resumoDiario.getHoraFinal());
		
		Double totalHorasTrabalhadas = ContatoFormatUtil.arrredondarNumero(primeiraHora+ segundaHora,2);
			
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("dataResumo", resumoDiario.getDataResumo());
		request.setAttribute("colaborador", apuracaoPonto.getColaborador());
		// The service receives the date and the collaborator as request attributes, and its result
		// is cast to the day schedule.
		DiaHorarioTrabalho diaHorario = (DiaHorarioTrabalho) CoreServiceFactory.
				getCoreServiceApuracaoEventosPontoFolha().execute(request, "verificarConfiguracoesDia");
		
		// Example: 8.0 scheduled minus 4.0 + 1.5 punched gives 2.5 travel hours. More punched than
		// scheduled time gives a negative value.
		Double horasViagem = ContatoFormatUtil.arrredondarNumero((diaHorario.getTotalHorasDia() - totalHorasTrabalhadas),2);
		resumoDiario.setTotalHoras(horasViagem);
		
		boolean achou = false; 
		// The first entry for the travel event is increased and the search stops. If there is
		// none, a new entry holding this day's hours is appended.
		for (HashMap listaHora : listaHoras) {
			
			TipoCalculoEvento tpAtestado = (TipoCalculoEvento) listaHora.get("EVENTO");
			
			if(tpAtestado.equals(tp)){
				achou = true;
				Double referencia = (Double) listaHora.get("REFERENCIA");
				referencia = referencia+ horasViagem; 
				listaHora.put("REFERENCIA", referencia);
				break;
			}
		}
		if(!achou){
			HashMap hash = new HashMap();
			hash.put("EVENTO", tp);
			hash.put("REFERENCIA", horasViagem);
			listaHoras.add(hash);
		}

	}
	
}
