/*
 * Works out how far a day's clocked hours fall above or below the hours the schedule expects for
 * that day, stores that signed difference as the day's total, and folds it into listaHoras, a
 * caller-owned list of maps keyed "EVENTO" and "REFERENCIA". A surplus goes to the event of the
 * first qualifying overtime band in the employee's work schedule, and a shortfall goes to the
 * company's absence-hours event. Expected hours come from the "verificarConfiguracoesDia" service
 * call, which must succeed before any comparison is made.
 */
package selverio.service.impl.rh.apuracaoponto.leituraplanilha;

import contatocore.util.ContatoFormatUtil;

import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.ColaboradorApuracaoPontoFolha;
import selverio.model.vo.DiaHorarioTrabalho;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.HoraExtraHorTrab;
import selverio.model.vo.HorarioTrabalho;
import selverio.model.vo.ResumoDiarioApuracaoPontoColaborador;
import selverio.model.vo.TipoCalculoEvento;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;

public class UtilityStatusNormal {

	public void getStatusNormal(ResumoDiarioApuracaoPontoColaborador resumoDiario,	ColaboradorApuracaoPontoFolha apuracaoPonto, List<HashMap> listaHoras, EmpresaRh empresaRh) throws ExceptionService {
			
		HorarioTrabalho horario = apuracaoPonto.getColaborador().getHorarioTrabalho();
				
		// Worked time is start to break start plus break end to end; for example 08:00–12:00 and
		// 13:00–18:30 give 4.0 + 5.5 = 9.5, if the helper returns decimal hours.
		Double primeiraHora = DateUtil.diffHorasPorData(resumoDiario.getDataResumo(), resumoDiario.getHoraInicio(), resumoDiario.getHoraInicioIntervalo());
		Double segundaHora = DateUtil.diffHorasPorData(resumoDiario.getDataResumo(),resumoDiario.getHoraFinalIntervalo(),resumoDiario.getHoraFinal());		
		
		Double totalHorasTrabalhadas = ContatoFormatUtil.arrredondarNumero((primeiraHora + segundaHora),2);
		
		CoreRequestContext request = new CoreRequestContext();		
		
		request.setAttribute("dataResumo", resumoDiario.getDataResumo());
		request.setAttribute("colaborador", apuracaoPonto.getColaborador());		
		
		DiaHorarioTrabalho diaHorario = (DiaHorarioTrabalho)CoreServiceFactory.getCoreServiceApuracaoEventosPontoFolha().execute(request, "verificarConfiguracoesDia");
				
		// Rounded to two places, so 9.5 worked against an 8.0-hour day gives 1.5, while a
		// difference that rounds to 0.0 reaches the final return with nothing changed.
		Double quantidadeExtra = ContatoFormatUtil.arrredondarNumero((totalHorasTrabalhadas - diaHorario.getTotalHorasDia()),2);
		
		System.err.println(resumoDiario.getDataResumo() + " - " + quantidadeExtra.toString());
		
		if(quantidadeExtra > 0){
						
			// The stored total is the surplus, not the hours worked, and it is set even when no
			// overtime band matches below.
			resumoDiario.setTotalHoras(quantidadeExtra);			
			
			/** PARA HORAS EXTRAS **/
			
			for(HoraExtraHorTrab horasExtra : horario.getHorasExtras()){						
				
				// The first non-holiday overtime band whose hour limit covers the surplus takes the
				// whole surplus; the bands after it get none of it.
				if( (quantidadeExtra <=  horasExtra.getNumeroHoras()) && (horasExtra.getFeriado().equals((short) 0)) ){
					
					TipoCalculoEvento tp = horasExtra.getTipoCalculo();
					
					boolean achou = false;
					// Adds to the first entry whose EVENTO equals the band's event type, so
					// repeated days accumulate in one map.
					for(HashMap listaHora: listaHoras){
						
						TipoCalculoEvento evento = (TipoCalculoEvento)listaHora.get("EVENTO");						

						if(tp.equals(evento) ){
							
							Double referenciaAcumuladas = (Double) listaHora.get("REFERENCIA");
							referenciaAcumuladas += quantidadeExtra;
							listaHora.put("REFERENCIA", referenciaAcumuladas );
							achou = true;
							break;
						}
					}								

					if(!achou){					
						HashMap hash = new HashMap<>();
						hash.put("EVENTO", tp);
						hash.put("REFERENCIA", quantidadeExtra);
						listaHoras.add(hash);
					}					
					// Stops at the first qualifying band, taken in the order getHorasExtras
					// returns them.
					break;
				}	
			}
		
		}else if( (quantidadeExtra < 0) ){
			
			resumoDiario.setTotalHoras(quantidadeExtra);
			
			TipoCalculoEvento tp = empresaRh.getTpFaltaHoras();
			// The stored total keeps its negative sign, while the absence entry accumulates the
			// positive amount, so -0.75 becomes 0.75.
			quantidadeExtra = Math.abs(quantidadeExtra);
			
			// Throws after totalHoras was already set, so the summary keeps the negative value
			// while listaHoras stays unchanged.
			if(tp == null)
				throw new ExceptionService("Primeiro, informe o evento de Faltas Horas na Empresa RH");
			
			
		boolean achou = false;
			for(HashMap listaHora: listaHoras){				
				
				TipoCalculoEvento evento = (TipoCalculoEvento)listaHora.get("EVENTO");					
				
				if(tp.equals(evento) ){						
					Double referenciaAcumuladas = (Double) listaHora.get("REFERENCIA");
					referenciaAcumuladas += quantidadeExtra;
					listaHora.put("REFERENCIA", referenciaAcumuladas );
					achou = true;
					break;
				}
			}								
	
			if(!achou){					
				HashMap hash = new HashMap<>();
				hash.put("EVENTO", tp);
				hash.put("REFERENCIA", quantidadeExtra);
				listaHoras.add(hash);
			}								
					
		}else{
			return;
		}		
	}	
}
