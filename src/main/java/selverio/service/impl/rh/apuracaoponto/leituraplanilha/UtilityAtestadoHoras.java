/*
 * Works out, for a day covered by an hours-based medical certificate, the hours not worked, and
 * adds them to the company's certificate-hours event. Worked time comes from the two punched spans
 * of the daily summary. Expected time comes from the day schedule returned by the
 * "verificarConfiguracoesDia" service. Each entry of listaHoras is a map with "EVENTO" and
 * "REFERENCIA" keys, and the list is passed in, so totals build up over successive days.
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

public class UtilityAtestadoHoras {


	public void getAtestadoHoras(ResumoDiarioApuracaoPontoColaborador resumoDiario, ColaboradorApuracaoPontoFolha apuracaoPonto, 
			List<HashMap> listaHoras, EmpresaRh empresaRh) throws ExceptionService{
		
		TipoCalculoEvento tp = empresaRh.getTpAtestadoHoras(); 
		// The check runs before anything is computed, so a missing configuration leaves the daily
		// summary untouched.
		if(tp == null){
			throw new ExceptionService("Primeiro, informe o Evento de Atestado Horas");
		}
		
		apuracaoPonto.getColaborador().getHorarioTrabalho();
		
		// Worked time is start to interval start plus interval end to end, rounded to two
		// decimals.
		Double primeiraHora = DateUtil.diffHorasPorData(resumoDiario.getDataResumo(), resumoDiario.getHoraInicio(), resumoDiario.getHoraInicioIntervalo());
		Double segundaHora = DateUtil.diffHorasPorData(resumoDiario.getDataResumo(), resumoDiario.getHoraFinalIntervalo(), resumoDiario.getHoraFinal());
		
		Double totalHorasTrabalhadas = ContatoFormatUtil.arrredondarNumero(primeiraHora+ segundaHora,2);
			
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("dataResumo", resumoDiario.getDataResumo());
		request.setAttribute("colaborador", apuracaoPonto.getColaborador());
		DiaHorarioTrabalho diaHorario = (DiaHorarioTrabalho) CoreServiceFactory.
				getCoreServiceApuracaoEventosPontoFolha().execute(request, "verificarConfiguracoesDia");
		
		// Example: 8.0 scheduled hours minus 3.5 + 2.0 worked gives 2.5 certificate hours, stored
		// as the day's total. Working past the schedule makes the value negative.
		Double horasAtestado = ContatoFormatUtil.arrredondarNumero((diaHorario.getTotalHorasDia() - totalHorasTrabalhadas),2);
		resumoDiario.setTotalHoras(horasAtestado);
		
		boolean achou = false; 
		// The first entry for the event is increased and the search stops. If there is none, a new
		// entry is appended, so the event keeps one entry while the list is filled only this way.
		for (HashMap listaHora : listaHoras) {
			
			TipoCalculoEvento tpAtestado = (TipoCalculoEvento) listaHora.get("EVENTO");
			
			if(tpAtestado.equals(tp)){
				achou = true;
				Double referencia = (Double) listaHora.get("REFERENCIA");
				referencia = referencia+ horasAtestado; 
				listaHora.put("REFERENCIA", referencia);
				break;
			}
		}
		if(!achou){
			HashMap hash = new HashMap();
			hash.put("EVENTO", tp);
			hash.put("REFERENCIA", horasAtestado);
			listaHoras.add(hash);
		}

	}
	
}
