package selverio.service.impl.rh.apuracaoponto.leituraplanilha;

import contatocore.util.ContatoFormatUtil;

import java.util.HashMap;
import java.util.List;

import selverio.model.vo.ColaboradorApuracaoPontoFolha;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.HoraExtraHorTrab;
import selverio.model.vo.HorarioTrabalho;
import selverio.model.vo.ResumoDiarioApuracaoPontoColaborador;
import selverio.model.vo.TipoCalculoEvento;
import selverio.tools.DateUtil;

public class UtilityFolgasFeriadosTrabalhados {

	/**
	 * For a day off or holiday that was worked, records the worked hours and adds them to the first
	 * overtime rule of the schedule flagged for holidays whose hour limit is not below the hours
	 * worked.
	 */
	public void getStatusFolgasFeriadosTrabalhados(ResumoDiarioApuracaoPontoColaborador resumoDiario, ColaboradorApuracaoPontoFolha apuracaoPonto,
			List<HashMap> listaHoras, EmpresaRh empresaRh) {
		
		
		HorarioTrabalho horario = apuracaoPonto.getColaborador().getHorarioTrabalho();
		
		Double primeiraHora = DateUtil.diffHorasPorData(resumoDiario.getDataResumo(), resumoDiario.getHoraInicio(), resumoDiario.getHoraInicioIntervalo());
		Double segundaHora = DateUtil.diffHorasPorData(resumoDiario.getDataResumo(), resumoDiario.getHoraFinalIntervalo(), resumoDiario.getHoraFinal());
		
		Double totalHorasTrabalhadas = ContatoFormatUtil.arrredondarNumero(primeiraHora+ segundaHora,2);
		
		resumoDiario.setTotalHoras(totalHorasTrabalhadas);
		
		for (HoraExtraHorTrab horasExtra : horario.getHorasExtras()) {
			
			// The matching rule adds the full day's hours, not only the part above a threshold;
			// the rules after it receive none of them.
			if((totalHorasTrabalhadas <= horasExtra.getNumeroHoras()) && (horasExtra.getFeriado().equals((short) 1))){
				
				TipoCalculoEvento tp = horasExtra.getTipoCalculo();
				
				boolean achou = false; 
				for (HashMap listaHora : listaHoras) {
					
					TipoCalculoEvento evento = (TipoCalculoEvento) listaHora.get("EVENTO"); 

					// tp is the receiver here, so a rule without a calculation type fails with a
					// NullPointerException.
					if(tp.equals(evento)){
						Double referenciaAcumuladas = (Double) listaHora.get("REFERENCIA");
						referenciaAcumuladas = referenciaAcumuladas+ totalHorasTrabalhadas; 
						listaHora.put("REFERENCIA", referenciaAcumuladas);
						achou = true; 
						break;
					}
				}
				if(!achou){
					HashMap hash = new HashMap();
					hash.put("EVENTO", tp);
					hash.put("REFERENCIA", totalHorasTrabalhadas);
					listaHoras.add(hash);
				}
				break;
			}
			
		}
		
	}

}
