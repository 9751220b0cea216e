/*
 * Finds a collaborator's latest vacation accrual record and how many vacation days were already
 * taken in it, and returns both in a HashMap under "resul" and "diasGozados". It first looks at
 * PeriodoAqFeriasColab rows with the latest dataFinal. It then falls back to
 * ColaboradorDadosFerias rows with the latest dataFimPeriodo, and finally to the Colaborador
 * itself with zero days, so callers must check the type stored under "resul". The two private
 * helpers turn the matched rows into a day count, where any row not flagged open yields 30.
 */
package selverio.service.impl.rh.ferias;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ColaboradorDadosFerias;
import selverio.model.vo.FeriasColaborador;
import selverio.model.vo.PeriodoAqFeriasColab;
import selverio.service.CoreService;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class UtilityPeriodoAquisitivoColaborador {
	
	
	public HashMap findDataFinalPeriodoAquisitivoAbertoColaborador (Colaborador colaborador) throws ExceptionService{
		
		Session sessao = CoreBdUtil.getInstance().getSession();
		HashMap resultado = new HashMap();
		List l = new ArrayList();
						
		// The subquery picks the collaborator's latest end date; several periods sharing that date
		// all come back.
		Query query = sessao.createQuery("from PeriodoAqFeriasColab p where p.colaborador.identificador = :idcolaborador "+
		"and p.dataFinal = (select max(pp.dataFinal)"+ 
		"               from PeriodoAqFeriasColab pp"+
		"               where pp.colaborador.identificador = :idcolaborador )");
		query.setLong("idcolaborador", colaborador.getIdentificador());
		l = query.list();
		Integer diasGozados = 0;
		Object resul = null;
		if (l.size() == 1){
			diasGozados = fechouPeriodoDadosPeriodoAquisitivo(l); 
			resul = l.get(0);			
			resultado.put("resul", resul);			
			resultado.put("diasGozados", diasGozados);	
		}else if (l.size() > 1){				
			diasGozados = fechouPeriodoDadosPeriodoAquisitivo(l); 
			resul = l.get(l.size() - 1);
			resultado.put("resul", resul);			
			resultado.put("diasGozados", diasGozados);						
		}
		
	    if (resul != null){
	    	resultado.put("resul", resul);
	    	return resultado;
	    }
		
		// Reached only when no accrual period exists; the same latest-row rule is applied to
		// ColaboradorDadosFerias.
		String hql = "from ColaboradorDadosFerias a where a.colaborador.identificador = :idcolaborador and a.dataFimPeriodo = (select max(aa.dataFimPeriodo) from ColaboradorDadosFerias aa where aa.colaborador.identificador = :idcolaborador)";
		Query query2 = sessao.createQuery(hql);
		query2.setLong("idcolaborador", colaborador.getIdentificador());
		l = query2.list();
		
		if (l.size() == 1){		
			diasGozados = fechouPeriodoDadosColaborador(l);		
			resul = l.get(0);
			resultado.put("resul", resul);			
			resultado.put("diasGozados", diasGozados);	
		}else if (l.size() > 1){
			diasGozados = fechouPeriodoDadosColaborador(l);
			resul = l.get(l.size() - 1);
			resultado.put("resul", resul);			
			resultado.put("diasGozados", diasGozados);			
		}
		
	    if (resul != null){
	    	resultado.put("resul", resul);
	    	return resultado;
	    }
	    else  
	    {
	    	// With no history at all, the collaborator object itself is returned with zero days
	    	// taken.
	    	resultado.put("resul", colaborador);
	    	resultado.put("diasGozados", 0);
	    	return resultado;
	    }
	    
				
	}
	
	
	/**
	 * Sums the gozo days of open rows (fechado 0), counting both ends; the first row with any
	 * other flag sets the total to 30 and stops, discarding the earlier sum.
	 */
	private Integer fechouPeriodoDadosColaborador( List l){
		Integer diasGozados = 0;
		for(Object obj :  l){
			ColaboradorDadosFerias dados = (ColaboradorDadosFerias) obj;			
			if (dados.getFechado().equals(new Short("0"))){					
				diasGozados = new Integer(DateUtil.diferenceDayBetweenDatesUseJodaDays(dados.getInicioGozoFerias(), dados.getFimGozoFerias()).intValue() + 1 ) + diasGozados;				
			}else{
				diasGozados = 30;
				break;				
			}			
		}
		return diasGozados;		
	}
	
	
	
    private Integer fechouPeriodoDadosPeriodoAquisitivo( List l) throws ExceptionService{
		
    	Integer diasGozados = 0;
		for(Object obj :  l){
			PeriodoAqFeriasColab periodoFerias = (PeriodoAqFeriasColab) obj;
			// A null or non-zero fechado counts as closed, so open periods with 10 and 5 days give
			// 15, but a closed period anywhere in the list gives 30.
			if (periodoFerias.getFechado() != null && periodoFerias.getFechado().equals(new Short("0"))){
				// Expects at most one FeriasColaborador per open period; a period with none
				// adds no days.
				FeriasColaborador ferias =  (FeriasColaborador) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOFeriasColaborador(), "periodoAqFeriasColab", periodoFerias, 0);				
				if (ferias != null){
					diasGozados = ferias.getDiasGozoFerias() + diasGozados;
				}
			}else{
				diasGozados = 30;
				break;				
			}			
		}
		return diasGozados;
				
	}


}
