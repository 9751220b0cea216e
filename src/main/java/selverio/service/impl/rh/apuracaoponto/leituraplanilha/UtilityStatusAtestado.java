/*
 * Counts a day covered by a day-based medical certificate. The daily summary total becomes 1, and
 * the company's certificate event in listaHoras gains one day, or a new entry is added at 1.0. A
 * missing certificate event throws ExceptionService before the summary is changed.
 */
package selverio.service.impl.rh.apuracaoponto.leituraplanilha;

import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.ColaboradorApuracaoPontoFolha;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.ResumoDiarioApuracaoPontoColaborador;
import selverio.model.vo.TipoCalculoEvento;

public class UtilityStatusAtestado {
	
	public void getStatusAtestado(ResumoDiarioApuracaoPontoColaborador resumoDiario, ColaboradorApuracaoPontoFolha apuracaoPonto, 
			List<HashMap> listaHoras, EmpresaRh empresaRh) throws ExceptionService{
		
		TipoCalculoEvento tp = empresaRh.getTipoCalculoAtestado(); 
		if(tp == null){
			throw new ExceptionService("Primeiro, informe o Evento de Atestado na Empresa Rh");
		}
		
		// Each certificate day adds exactly one, whatever the punches say. Three such days leave
		// REFERENCIA at 3.0.
		resumoDiario.setTotalHoras(1.0);

		boolean achou = false;
		for (HashMap listaHora : listaHoras) {
			
			TipoCalculoEvento tpAtestado = (TipoCalculoEvento) listaHora.get("EVENTO");
			
			if(tp.equals(tpAtestado)){
				achou = true;
				Double referencia = (Double) listaHora.get("REFERENCIA");
				referencia = referencia+ 1; 
				listaHora.put("REFERENCIA", referencia);
				break;
			}
		}
		
		if(!achou){
			HashMap hash = new HashMap();
			hash.put("EVENTO", tp);
			hash.put("REFERENCIA", 1.0D);
			listaHoras.add(hash);
		}
	}
	



}
