/*
 * Counts an absence day. The daily summary total becomes 1, and the company's absence event in
 * listaHoras gains one day, or a new entry starts at 1.0. ExceptionService is thrown when no
 * absence event is configured.
 */
package selverio.service.impl.rh.apuracaoponto.leituraplanilha;

import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.ColaboradorApuracaoPontoFolha;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.ResumoDiarioApuracaoPontoColaborador;
import selverio.model.vo.TipoCalculoEvento;
import selverio.service.CoreRequestContext;

public class UtilityStatusFaltas {
	
	public void getStatusFaltas(ResumoDiarioApuracaoPontoColaborador resumoDiario, ColaboradorApuracaoPontoFolha apuracaoPonto,
			List<HashMap> listaHoras, EmpresaRh empresaRh) throws ExceptionService {
		
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("dataResumo", resumoDiario.getDataResumo());
		request.setAttribute("colaborador", apuracaoPonto.getColaborador());
		
		// This is set before the configuration check, so the summary already shows 1.0 when the
		// exception is thrown.
		resumoDiario.setTotalHoras(1.0);
		
		TipoCalculoEvento tp = empresaRh.getTpFaltas(); 
		if(tp == null){
			throw new ExceptionService("Primeiro, informe o Evento de Faltas na Empresa Rh");
		}
		boolean achou = false;
		// Only the first entry whose event equals the absence type is increased, for example from
		// 2.0 to 3.0, and the loop then stops.
		for (HashMap listaHora : listaHoras) {
			
			TipoCalculoEvento tpFalta = (TipoCalculoEvento) listaHora.get("EVENTO");
			
			if(tpFalta.equals(tp)){
				achou  = true;
				Double referencia = (Double) listaHora.get("REFERENCIA");
				referencia = referencia+ 1; 
				
				listaHora.put("REFERENCIA", referencia);
				break;
			}
		}
		if(!achou){
			HashMap listaHora = new HashMap();
			listaHora.put("EVENTO", tp);
			listaHora.put("REFERENCIA", 1.0D);
			listaHoras.add(listaHora);
		}
	}
}
