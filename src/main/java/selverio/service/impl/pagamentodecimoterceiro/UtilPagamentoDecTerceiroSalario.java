/*
 * Builds one record per employee for a yearly payment and works out how many twelfths (nrAvos)
 * each record earns. createSalario13Colaborador wraps each employee with the payment date and a
 * nominal salary fetched from the service's "findSalarioNominal" operation.
 * calcularAvosPagamentoDec sets a starting count from the admission date. verificarAfastadosAnuais
 * then subtracts months lost to leaves, and verificarFaltasPorPeriodo subtracts a count the
 * service returns for absences. Both later steps read nrAvos from the record, so it must be set
 * first. Every service call passes its inputs as named attributes on a new CoreRequestContext.
 */
package selverio.service.impl.pagamentodecimoterceiro;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.AfastamentoColaborador;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Salario13oColaborador;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;

public class UtilPagamentoDecTerceiroSalario {

	private Short TP_OCORRENCIA_SEMPRE_CALCULAR_EVENTO = 0;
	
	/**
	 * Returns one record per element, in input order; every element is cast to Colaborador, and an
	 * empty list gives an empty list. Each employee costs one service call for the salary.
	 */
	public List createSalario13Colaborador(List colaboradores, Date dataPrevisaoPagamento) throws ExceptionService {		
		
		List listasalario13 = new ArrayList();
		Colaborador c = null;		
		Salario13oColaborador salario13 = null;
		
		for(Object o : colaboradores) {
			c = (Colaborador) o;		
			salario13 = new Salario13oColaborador();
			salario13.setColaborador(c);
			
			// The employee and payment date are set before the salary lookup because the whole
			// record is handed to the service as "salario13".
			salario13.setDataPagamento(dataPrevisaoPagamento);
			salario13.setSalarioNominal(getSalarioNominal(salario13));
			
			listasalario13.add(salario13);
		}
		
		return listasalario13;
	}

	/**
	 * Starts at 12 unless the admission year equals ano. In that case MONTH is zero-based, and the
	 * admission month counts only if at least 15 days of it, admission day included, remain from
	 * admission. Example: admitted 10 March gives 31-10+1 = 22 days, so avos = 12-2 = 10 (March to
	 * December). Admitted 20 March gives 12 days, so avos = 12-3 = 9. Leaves and absences are then
	 * subtracted.
	 */
	public void calcularAvosPagamentoDec(Salario13oColaborador vo, Integer ano) throws ExceptionService {		
		
		
		GregorianCalendar dataAdmissao = new GregorianCalendar();
		dataAdmissao.setTime(vo.getColaborador().getDataAdmissao());		
		Integer avos = 0;
			
		if(dataAdmissao.get(GregorianCalendar.YEAR) == ano){				
			
			if((dataAdmissao.getActualMaximum(GregorianCalendar.DAY_OF_MONTH) - (dataAdmissao.get(GregorianCalendar.DAY_OF_MONTH)) + 1) > 14) { //15 dias ou mais no mes de admissao
				avos = 12 - dataAdmissao.get(GregorianCalendar.MONTH);//conta o mes de admissao
			} else {				
				 avos = 12 - (dataAdmissao.get(GregorianCalendar.MONTH)+1); //nao conta o mes de admissao
			}
			
			vo.setNrAvos(avos);			
		} else {			
			vo.setNrAvos(12);
		}			
	
		//verifica os afastados
		verificarAfastadosAnuais(vo, ano);
		// Absences are subtracted from whatever the leave check left, including a count that a
		// full-year leave already set to 0.
		verificarFaltasPorPeriodo(vo, ano);
	}

	/**
	 * Sends the record as "salario13" to "findSalarioNominal" and casts the reply to Double, so
	 * that operation has to answer with a Double or null.
	 */
	private Double getSalarioNominal(Salario13oColaborador vo) throws ExceptionService {
		
		CoreRequestContext request = new CoreRequestContext();
		
		request.setAttribute("salario13", vo);
				
		Double salarioNominal = (Double) CoreServiceFactory.getServicePagamentoDecTerceiroSalario().execute(request, "findSalarioNominal");
		return salarioNominal;
	}	

	/**
	 * Subtracts the months lost to leaves that overlap ano. A leave that starts before 1 January
	 * and has no return, or returns on or after 31 December, zeroes the avos outright. That ends the
	 * loop, so later leaves are not counted.
	 */
	@SuppressWarnings("unchecked")
	private void verificarAfastadosAnuais(Salario13oColaborador vo, Integer ano) throws ExceptionService {
		
		CoreRequestContext request = new CoreRequestContext();		
		request.setAttribute("ano", ano);
		request.setAttribute("colaborador", vo.getColaborador());
		
		// Leaves are looked up by year and employee; each one is classified below against 1
		// January and 31 December of ano.
		List<AfastamentoColaborador> afastamentos = (List<AfastamentoColaborador>) CoreServiceFactory.getServicePagamentoDecTerceiroSalario().execute(request, "findAfastamentoPagamentoDec");
		
		if(afastamentos.isEmpty())
			return;
		
		// The count read here is the one set by calcularAvosPagamentoDec; months from all leaves
		// are summed and subtracted once after the loop.
		Integer avos = vo.getNrAvos(); 		
		Date primeiroJaneiro = DateUtil.intToDate(ano, 1, 1);
		Date trintaUmDezembro = DateUtil.intToDate(ano, 12, 31);
		Integer avosAfastamentos = 0;
		
		for(Object obj : afastamentos) {
			
			AfastamentoColaborador afastamento = (AfastamentoColaborador) obj;
			
			// A leave starting exactly on 1 January, or returning exactly on 31 December, is
			// treated as covering that boundary date.
			if((afastamento.getDataAfastamento().before(primeiroJaneiro)) && (afastamento.getDataRetorno() == null || !afastamento.getDataRetorno().before(trintaUmDezembro)) ) {				
				vo.setNrAvos(0);
				return;
			} else if((afastamento.getDataAfastamento().before(primeiroJaneiro)) && (afastamento.getDataRetorno() != null && afastamento.getDataRetorno().before(trintaUmDezembro))) {				
				avosAfastamentos += getAvosAfastamentos(primeiroJaneiro, afastamento.getDataRetorno());
			} else if((!afastamento.getDataAfastamento().before(primeiroJaneiro)) && (afastamento.getDataRetorno() == null || !afastamento.getDataRetorno().before(trintaUmDezembro))) {				
				avosAfastamentos += getAvosAfastamentos(afastamento.getDataAfastamento(), trintaUmDezembro);
			} else if((!afastamento.getDataAfastamento().before(primeiroJaneiro)) && (afastamento.getDataRetorno() != null && afastamento.getDataRetorno().before(trintaUmDezembro))) {				
				avosAfastamentos += getAvosAfastamentos(afastamento.getDataAfastamento(), afastamento.getDataRetorno());
			}
		}
		
		vo.setNrAvos(avos-avosAfastamentos);
	}
	
	/**
	 * Counts months of leave between two dates. Within one calendar year, getPrimeiroAvosDec
	 * scores the first month, and each following month that begins before the end and is not the
	 * end month adds 1. getUltimoAvosDec then scores the end month. Example: 5 March to 20 June
	 * gives 1 (only 4 days precede the start), plus 1 each for April and May, plus 1 for June (11
	 * days from the 20th), so 4. If the end is in a later year, only its months count; a later
	 * start year returns 0.
	 */
	private Integer getAvosAfastamentos(Date dataInicial, Date dataFim) {
		boolean continuar = false;
		Integer avos = 0;					
		GregorianCalendar dataInicio = new GregorianCalendar();
		dataInicio.setTime(dataInicial);

		GregorianCalendar dataFinal = new GregorianCalendar();
		dataFinal.setTime(dataFim);

		if (dataInicio.get(GregorianCalendar.YEAR) == dataFinal.get(GregorianCalendar.YEAR)) { /* MESMO ANO */			
		    avos = getPrimeiroAvosDec(dataInicial, dataFinal.getTime());
		    // Steps to the same day of the next month; from a 31st, add clamps to that month's
		    // last day, and later steps keep the smaller day.
		    dataInicio.add(GregorianCalendar.MONTH, 1);
	
		    dataInicio.getTime();

		    do {
		    	// The loop ends through the else branch once the cursor reaches the end month or
		    	// passes the end date, so the last-month score is added exactly once.
		    	if (dataInicio.before(dataFinal) && dataInicio.get(GregorianCalendar.MONTH) != dataFinal.get(GregorianCalendar.MONTH)) {
			            avos = avos + 1;
			            continuar = true;
			    } else {
			         avos = avos + getUltimoAvosDec(dataInicio.getTime(), dataFinal.getTime(), dataInicial);
			         continuar = false;
		        }
		        dataInicio.add(GregorianCalendar.MONTH, 1); 
		     } while (continuar == true);
		    return avos;
		} else if (dataInicio.get(GregorianCalendar.YEAR) < dataFinal.get(GregorianCalendar.YEAR)) { /* ANOS DIFERENTES */
        	// MONTH is zero-based, so +1 counts January through the end month; the end month is
        	// dropped when the leave ends before the 15th. Example: ending 10 April gives 4 - 1 =
        	// 3.
        	avos = dataFinal.get(GregorianCalendar.MONTH) + 1;
        	if(dataFinal.get(GregorianCalendar.DAY_OF_MONTH) < 15) {
        		avos--;
        	}	     
		     return avos;
		} else {
			return 0;
		}
	}

	/**
	 * Fields 2 and 5 are Calendar.MONTH and Calendar.DAY_OF_MONTH; returns 1 when the first month
	 * counts. In the same month, the inclusive span must be at least 15 days: the 1st to the 15th
	 * gives 15, so 1. Across months, fewer than 15 days may precede the start: starting on the
	 * 10th leaves 9, so 1; starting on the 20th leaves 19, so 0.
	 */
	private static Integer getPrimeiroAvosDec(Date dataAdmissao, Date dataDemissao) {
		GregorianCalendar dataAdm = new GregorianCalendar();
		dataAdm.setTime(dataAdmissao);
		
		GregorianCalendar dataDem = new GregorianCalendar();
		dataDem.setTime(dataDemissao);		

		if (dataAdm.get(2) == dataDem.get(2)) { /* MESMO MES */	
			Integer aux = dataDem.get(5) - dataAdm.get(5) + 1;
			if (aux >= 15) { /* SETA 1 avos */
				return 1;
			}
	    } else { /* MESES DIFERENTES */
	    	
	    	Integer DIAS_TRABALHAOS = dataAdm.get(5) - 1;
	        if ((DIAS_TRABALHAOS < 15) && (dataAdm.get(5) != 16)) {/* CASO TENHA FALTADO MAIS QUE 14 dias SETA 1 avos */
	           return 1;
	        }
	    }
	    return 0;
	}
	
	private static Integer getUltimoAvosDec(Date dataP, Date dataDemissao, Date dataAdmissao) {
		GregorianCalendar dataFinalFerias = new GregorianCalendar();
		dataFinalFerias.setTime(dataP);

		GregorianCalendar dataFinalDemissao = new GregorianCalendar();
		dataFinalDemissao.setTime(dataDemissao);
	
		GregorianCalendar dtAdmissao = new GregorianCalendar();
		dtAdmissao.setTime(dataAdmissao);
	
	    // When the end falls in the start's month this returns 0, so a leave within one month is
	    // scored by getPrimeiroAvosDec alone.
	    if (dataFinalDemissao.get(2) == dtAdmissao.get(2)) { /* MESMO MES */
	    	return 0;	   
	    }

	    Integer DIAS_AFASTADOS = dataFinalDemissao.get(5) - 1;
	    // Days from the end date to the month's end, inclusive, taken as the month length minus
	    // the days before it; fewer than 15 counts the month. Example: ending 20 June gives 30-19
	    // = 11, so 1; ending 10 June gives 21, so 0.
	    Integer DIAS_TRABALHAOS = dataFinalDemissao.getActualMaximum(GregorianCalendar.DATE) - DIAS_AFASTADOS;
	
	    if(DIAS_TRABALHAOS < 15 && dataFinalDemissao.get(5) != 16){/* CASO TENHA FALTADO MAIS QUE 14 dias SETA 1 avos */			        	        	
	      return 1;		        	
	    }	    
	    return 0;
	}
	
	/**
	 * Sends the record as "salarioDec" with ano to "verificarOcorrenciaFaltaDecTerceiro". The
	 * Integer it returns is subtracted only when positive, so zero or negative results leave
	 * nrAvos unchanged.
	 */
	private void verificarFaltasPorPeriodo(Salario13oColaborador vo, Integer ano) throws ExceptionService {
		
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("salarioDec", vo);
		request.setAttribute("ano", ano);		
		
		Integer result = (Integer) CoreServiceFactory.getServicePagamentoDecTerceiroSalario().execute(request, "verificarOcorrenciaFaltaDecTerceiro");
		
		// The Integer is unboxed and widened to long for the comparison with 0L.
		if(result > 0L) {
			
			Integer avos = vo.getNrAvos();
			vo.setNrAvos(avos - result);
		}
	}	
}
