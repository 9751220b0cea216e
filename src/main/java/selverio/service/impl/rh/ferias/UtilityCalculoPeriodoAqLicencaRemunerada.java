/*
 * Checks whether a collaborator's vacation accrual period overlaps paid leave and, when the
 * overlapping leave days exceed 30, moves the whole period forward by one year.
 * verificarExistenciaLicencaRemunerada loads the matching LicencaRemuneradaColaborador rows
 * through the shared Hibernate session, clips each one to the period bounds and sums the days. It
 * then changes the given PeriodoAqFeriasColab in place without saving it.
 */
package selverio.service.impl.rh.ferias;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.LicencaRemuneradaColaborador;
import selverio.model.vo.PeriodoAqFeriasColab;
import selverio.tools.DateUtil;

public class UtilityCalculoPeriodoAqLicencaRemunerada {
	
	
	
	
	/******************************************************************************
	 *
	 *Metodo que verifica se o período aquisitivo em questão tem licença remunerada.
	 *Caso tenha soma os dias da licença, caso seja mais que 30, a data inicial e a
	 *data final é somada mais um ano, assim o periodo aquisitivo inicia outro.
	 *
	 ******************************************************************************/	
	public void verificarExistenciaLicencaRemunerada(PeriodoAqFeriasColab periodo) {
		
		// Matches this collaborator's leaves whose start date or end date falls inside the period.
		String hql = " select distinct(l) "+
					 " from LicencaRemuneradaColaborador l "+
					 " where  (l.dataInicial between :dataInicio and :dataFinal "+
					 " or l.dataFinal between :dataInicio and :dataFinal) "+
					 " and  l.colaborador = :colaborador ";

		
		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
				       .setDate("dataInicio", periodo.getDataInicial())
				       .setDate("dataFinal", periodo.getDataFinal())
				       .setEntity("colaborador", periodo.getColaborador()).list();
	
		
		if (ret != null && !ret.isEmpty()){
		
			Date dataInicio = null;
			Date dataFinal = null;
			Integer diasLicenca = 0;
			
									
			for (Iterator it = ret.iterator(); it.hasNext();) {
				
				LicencaRemuneradaColaborador l = (LicencaRemuneradaColaborador) it.next();	
				
				// Clips the leave to the period so only days inside it count; e.g. a leave from 20
				// Jan to 10 Feb, against a period starting 1 Feb, counts from 1 Feb.
				if (l.getDataInicial().before(periodo.getDataInicial()))
					dataInicio	= periodo.getDataInicial();
				else
					dataInicio = l.getDataInicial();
				
				if (l.getDataFinal().after(periodo.getDataFinal()))
					dataFinal	= periodo.getDataFinal();
				else
					dataFinal = l.getDataFinal() ;
					
			   // One is added to the DateUtil day difference so that both clipped ends count as
			   // leave days.
			   Integer aux = new Long(DateUtil.diferenceDayBetweenDatesUseJodaDays(dataInicio, dataFinal)).intValue() + 1 ;
			   diasLicenca = diasLicenca + aux;
			}
			
			// Exactly 30 days keeps the period as it is; 31 or more moves both dates.
			if (diasLicenca > 30){
				
	  	        	periodo.setDataInicial(DateUtil.nextYear(periodo.getDataInicial(), 1)); 
					periodo.setDataFinal(DateUtil.nextYear(periodo.getDataFinal(), 1));		
									
			}
		}
		
	}



}
