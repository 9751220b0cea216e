/*
 * Checks whether a collaborator's leaves add up to more than 180 days inside a one-year window,
 * and if so moves dates forward to count from the return of the leave that started last. Leaves
 * under the two codes bound as maternidade and aposentadoria are left out. Both public methods run
 * the same HQL on the current Hibernate session, clip each leave to the window, sum the inclusive
 * day counts and compare the total with 180. One rewrites the start and end of an acquisition
 * period. The other builds the window that follows a vacation forecast item and rewrites its due
 * and payment dates; both change and return the object passed in.
 */
package selverio.service.impl.rh.afastamentocolaborador;

import java.util.Date;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.AfastamentoColaborador;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ItemPrevisaoFerias;
import selverio.model.vo.PeriodoAqFeriasColab;
import selverio.tools.DateUtil;

public class UtilAfastamentoColaborador {
	
	
	/**
	 * Precondition: periodo and its start and end dates are non-null. With no matching leave, or a
	 * total of 180 days or less, periodo comes back untouched.
	 */
	public PeriodoAqFeriasColab verificarExistenciaAfastamentoColaborador(PeriodoAqFeriasColab periodo){
		
		Date dataInicioPeriodo = periodo.getDataInicial();
		Date dataFinalPeriodo = periodo.getDataFinal();
		
		// Leaves under the codes bound as maternidade and aposentadoria are ignored. A leave
		// counts if it starts or ends inside the period, or if it spans it entirely (starting
		// before it and returning after it, or not returned yet).
		String hql = " select distinct(af) " +
					" from AfastamentoColaborador af " + 
					" where  af.afastamentoSefip.codigo != :maternidade and af.afastamentoSefip.codigo != :aposentadoria " + 
					" and ( af.dataAfastamento between :dataInicio and :dataFinal " + 
					" or  af.dataRetorno between :dataInicio and :dataFinal " + 
					" or ( af.dataAfastamento < :dataInicio and ( af.dataRetorno is null or af.dataRetorno > :dataFinal ) ) ) " + 
					" and  af.colaborador = :colaborador " + 
					" order by af.dataAfastamento ";
		
		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
		.setDate("dataInicio", dataInicioPeriodo)
		.setDate("dataFinal", dataFinalPeriodo)
		.setEntity("colaborador", periodo.getColaborador())
		.setString("aposentadoria", "U1")	
		.setString("maternidade", "Q1")				
		.list();
		
		if (ret != null && !ret.isEmpty()){
			
			Integer dias = 0;
			Date inicio = null;
			Date fim = null;
			for (Object obj : ret){
				
				AfastamentoColaborador afastamento = (AfastamentoColaborador) obj;			
			
				// Clips the leave to the period: a leave starting earlier counts from the period
				// start, and one with no return or a later return counts up to the period end.
				if (afastamento.getDataAfastamento().before(dataInicioPeriodo))
					inicio = dataInicioPeriodo;
				else
					inicio = afastamento.getDataAfastamento();
			
				if (afastamento.getDataRetorno() == null || afastamento.getDataRetorno().after(dataFinalPeriodo))
					fim = dataFinalPeriodo;
				else
					fim = afastamento.getDataRetorno();					
			
				// The plus one makes both ends count, so clipped dates with a difference of 9 add
				// 10 days.
				dias = dias  + DateUtil.diferenceDayBetweenDates(inicio, fim) + 1;
				
			}//fecha for
				
			// Exactly 180 days still keeps the period, while 181 or more moves it.
			if (dias <= 180)
				return periodo;
			else{
				
				// Results are ordered by start date, so this is the leave that started last. If it
				// has no return date yet, the period is left unchanged.
				AfastamentoColaborador afastamento = (AfastamentoColaborador) ret.get(ret.size() - 1);
				if (afastamento.getDataRetorno() != null){
					periodo.setDataInicial(afastamento.getDataRetorno());
					// The new period runs from the return date to one year later minus one day, so
					// a return on day D gives D through the day before D's anniversary.
					dataFinalPeriodo = DateUtil.nextYear(afastamento.getDataRetorno(), 1);
					dataFinalPeriodo = DateUtil.nextDays(dataFinalPeriodo, -1);
					periodo.setDataFinal(dataFinalPeriodo);
				}
				return periodo;
				
			}
			
		}//fecha if 
		
		return periodo;
				
	}
	
	
	
	public ItemPrevisaoFerias findAfastamentoNovoPeriodo(ItemPrevisaoFerias item, Date periodo){
		
		//se o colaborador tiver mais de 180 dias de afastamento no novo periodo aquisitivo, o vencimento das ferias passa a contar do retorno.
		Date dataInicioPeriodo = DateUtil.nextDays(item.getFimPeriodoAquisitivo(), 1);
		// The window starts the day after the item's acquisition period ends and closes 365 days
		// later, which is 366 days counting both ends. The query and clipping below match the
		// method above.
		Date dataFinalPeriodo = DateUtil.nextDays(dataInicioPeriodo, 365);
		Colaborador c = item.getColaborador();
		
		String hql = " select distinct(af) " +
		" from AfastamentoColaborador af " + 
		" where  af.afastamentoSefip.codigo != :maternidade and af.afastamentoSefip.codigo != :aposentadoria " + 
		" and ( af.dataAfastamento between :dataInicio and :dataFinal " + 
		" or  af.dataRetorno between :dataInicio and :dataFinal " + 
		" or ( af.dataAfastamento < :dataInicio and ( af.dataRetorno is null or af.dataRetorno > :dataFinal ) ) ) " + 
		" and  af.colaborador = :colaborador " + 
		" order by af.dataAfastamento ";

		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
			.setDate("dataInicio", dataInicioPeriodo)
			.setDate("dataFinal", dataFinalPeriodo)
			.setEntity("colaborador", c)
			.setString("aposentadoria", "U1")	
			.setString("maternidade", "Q1")				
			.list();

		
		if (ret != null && !ret.isEmpty()){
			
			Integer dias = 0;
			Date inicio = null;
			Date fim = null;
			for (Object obj : ret){
			
				AfastamentoColaborador afastamento = (AfastamentoColaborador) obj;			
				
				if (afastamento.getDataAfastamento().before(dataInicioPeriodo))
					inicio = dataInicioPeriodo;
				else
					inicio = afastamento.getDataAfastamento();
			
				if (afastamento.getDataRetorno() == null || afastamento.getDataRetorno().after(dataFinalPeriodo))
					fim = dataFinalPeriodo;
				else
					fim = afastamento.getDataRetorno();					
			
				dias = dias  + DateUtil.diferenceDayBetweenDates(inicio, fim) + 1;				
				
			}
			// The same threshold applies here: at 180 days or less the item is returned unchanged.
			if (dias <= 180)
				return item;
			else{
			
				AfastamentoColaborador afastamento = (AfastamentoColaborador) ret.get(ret.size() - 1);
				
				if (afastamento.getDataRetorno() != null){
					
					// Both dates count from the return of the leave that started last: 364 days
					// for the due date and 698 for the payment limit. With no return date the item
					// keeps its old dates.
					item.setVencFerias(DateUtil.nextDays(afastamento.getDataRetorno(), 364));
					item.setPagFerias(DateUtil.nextDays(afastamento.getDataRetorno(), 698));
					item.setaVencer(getAVencer(item.getVencFerias(), periodo));
								
				}			
					return item;
			
			}		
		
		}
		
		return item;
		
	}
	
	/**
	 * Returns 1 only when the due date is strictly before periodo; equal dates give 0.
	 */
	private static Short getAVencer(Date dataVencimentoFerias, Date periodo) {
		if (dataVencimentoFerias.before(periodo))
			return 1;
		else
			return 0;
	}

}
