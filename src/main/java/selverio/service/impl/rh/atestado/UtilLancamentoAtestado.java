/*
 * Builds an absence summary for one payroll movement and writes day or hour totals back into that
 * MovimentoFolha. A query selects the worker's overlapping, non-integrated entries. Each entry is
 * clipped to the period and counted in days (REFERENCIA_DIA) or taken as its stored hours. All
 * counters live in one HashMap, created by createHashDiasAtestado and shared by the loop and the
 * two verificar helpers. Those helpers split counted days into the DIAS_UTEIS, DIAS_FOLGA and
 * DIAS_FERIADOS buckets via CalculoFolhaPagamentoUtilities. After the loop, consolidacaoDias must
 * run to subtract the totals and other leave from the period, and the map is returned with an
 * "ITENS" list.
 */
package selverio.service.impl.rh.atestado;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsAtestado;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ItemIntegracaoAtestadoFolha;
import selverio.model.vo.LancamentoAtestado;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.TipoCalculoEvento;
import selverio.service.impl.rh.calculofolha.CalculoFolhaPagamentoUtilities;
import selverio.tools.DateUtil;

public class UtilLancamentoAtestado {

	@SuppressWarnings({ "unchecked", "deprecation" })
	public HashMap findAtestadoPorPeriodo(MovimentoFolha vo,TipoCalculoEvento tpAtestadoDia,TipoCalculoEvento tpAtestadoHora) throws ExceptionService{
		
		// Matches non-integrated day-based and hour-based entries of the worker that overlap the
		// period: started on or before the period end and ended on or after the period start.
		String hql = 
				" from LancamentoAtestado atestado " +
				" where  atestado.colaborador = :colaborador  and " +
				" atestado.integradoFolha = :nao  and " +
				" (cast(atestado.inicioAtestado as date) <= :dataFinal  and  atestado.fimAtestado >= :dataInicio) ";
		
		List results = new ArrayList();
		
		// inicioAtestado is cast to date, so an entry starting later in the day on dataFinal still
		// matches. setDate binds only the date part of the period bounds, and "nao" = 0 restricts
		// the query to entries not yet integrated.
		results = CoreBdUtil.getInstance().getSession().createQuery(hql)
			    .setEntity("colaborador", vo.getColaborador())
			    .setDate("dataInicio", vo.getAberturaPeriodo().getDataInicio())
			    .setDate("dataFinal", vo.getAberturaPeriodo().getDataFinal())
			    .setShort("nao", (short)0)
			    .list();	
		// Returning null rather than an empty map means callers must check for null before reading
		// any key.
		if (results != null && !results.isEmpty()){
			return setarReferenciaAtestado(results,vo.getAberturaPeriodo().getDataInicio(),vo.getAberturaPeriodo().getDataFinal(),vo);
		}
		return null;
	}
	
	@SuppressWarnings({ "deprecation", "unchecked" })
	private HashMap setarReferenciaAtestado(List results,Date dataInicioAbertura,Date dataFinalAbertura,MovimentoFolha vo) throws ExceptionService {
		// This single map accumulates counters across every entry in the loop, so each entry's
		// days add to the earlier ones.
		HashMap hashDiasAtestado = createHashDiasAtestado(); 
		List<ItemIntegracaoAtestadoFolha> itensAtestado = new ArrayList<ItemIntegracaoAtestadoFolha>();
		
		for (Object object : results) {			
		
			LancamentoAtestado atestado = (LancamentoAtestado)object;
			ItemIntegracaoAtestadoFolha itemInteg = new ItemIntegracaoAtestadoFolha();
			itemInteg.setLancamento(atestado);
			
			// Entry and period bounds all go through DateUtil.lowDateTime, so the
			// before/after/equals tests below use the same normalization on both sides.
			Date inicioAtestado = DateUtil.lowDateTime(atestado.getInicioAtestado());
			Date finalAtestado = DateUtil.lowDateTime(atestado.getFimAtestado());
			
			dataInicioAbertura = DateUtil.lowDateTime(dataInicioAbertura);
			dataFinalAbertura = DateUtil.lowDateTime(dataFinalAbertura);
			
			Integer referenciaAtestadoDia = 0;
			Double referenciaAtestadohora = 0d;
			Double aux = 0d;
				
			// atestado por dia que nao esta totalmente contido no periodo de abertura, ou por hora iniciado antes dele
			if (atestado.getReferenciaAtestado().equals(ConstantsAtestado.REFERENCIA_DIA) ? !((inicioAtestado.after(dataInicioAbertura)||inicioAtestado.equals(dataInicioAbertura))&&
				(finalAtestado.before(dataFinalAbertura) ||finalAtestado.equals(dataFinalAbertura))) : inicioAtestado.before(dataInicioAbertura)){ 
				
				// Started before the period, ended inside it: only the days from the period start
				// to the entry end count. The +1 makes the count inclusive; for example, period
				// start on the 1st and entry end on the 3rd gives 2 + 1 = 3 days.
				if (inicioAtestado.before(dataInicioAbertura) && !finalAtestado.after(dataFinalAbertura)){		
				
					if (atestado.getReferenciaAtestado().equals(ConstantsAtestado.REFERENCIA_DIA)){
						referenciaAtestadoDia = DateUtil.diferenceDayBetweenDates(dataInicioAbertura,finalAtestado).intValue()+1;
						aux = (Double) hashDiasAtestado.get("TOTAL_DIA_ATESTADO");
						itemInteg.setReferenciaAtestado(Double.valueOf(referenciaAtestadoDia));
						hashDiasAtestado.put("TOTAL_DIA_ATESTADO", aux + referenciaAtestadoDia);
						verificarDiasIntervalo(hashDiasAtestado,dataInicioAbertura,finalAtestado,vo.getEmpresa().getIdentificador());
					}
				
				}else if (!inicioAtestado.before(dataInicioAbertura) && finalAtestado.after(dataFinalAbertura)){
				
					if (atestado.getReferenciaAtestado().equals(ConstantsAtestado.REFERENCIA_DIA)){
						referenciaAtestadoDia = DateUtil.diferenceDayBetweenDates(inicioAtestado,dataFinalAbertura).intValue()+1;
						aux = (Double) hashDiasAtestado.get("TOTAL_DIA_ATESTADO");
						itemInteg.setReferenciaAtestado(Double.valueOf(referenciaAtestadoDia));
						hashDiasAtestado.put("TOTAL_DIA_ATESTADO", aux + referenciaAtestadoDia);
						verificarDiasIntervalo(hashDiasAtestado,inicioAtestado,dataFinalAbertura,vo.getEmpresa().getIdentificador());
					}
				}else if (inicioAtestado.before(dataInicioAbertura) && finalAtestado.after(dataFinalAbertura)){
					if (atestado.getReferenciaAtestado().equals(ConstantsAtestado.REFERENCIA_DIA)){
						referenciaAtestadoDia = DateUtil.diferenceDayBetweenDates(dataInicioAbertura,dataFinalAbertura).intValue()+1;
						aux = (Double) hashDiasAtestado.get("TOTAL_DIA_ATESTADO");
						itemInteg.setReferenciaAtestado(Double.valueOf(referenciaAtestadoDia));
						hashDiasAtestado.put("TOTAL_DIA_ATESTADO", aux + referenciaAtestadoDia);
						verificarDiasIntervalo(hashDiasAtestado,dataInicioAbertura,dataFinalAbertura,vo.getEmpresa().getIdentificador());
					}
				}
					
			}else if (atestado.getReferenciaAtestado().equals(ConstantsAtestado.REFERENCIA_DIA)){	
				
				referenciaAtestadoDia = DateUtil.diferenceDayBetweenDates(inicioAtestado,finalAtestado).intValue()+1;
				aux = (Double) hashDiasAtestado.get("TOTAL_DIA_ATESTADO");
				itemInteg.setReferenciaAtestado(Double.valueOf(referenciaAtestadoDia));
				hashDiasAtestado.put("TOTAL_DIA_ATESTADO", aux + referenciaAtestadoDia);
				verificarDiasIntervalo(hashDiasAtestado,inicioAtestado,finalAtestado,vo.getEmpresa().getIdentificador());
					
			}else {	
				
					referenciaAtestadohora =  atestado.getDiasHorasAtestado();
					itemInteg.setReferenciaAtestado(referenciaAtestadohora);
					verificarDiaAtestadoHora(hashDiasAtestado,atestado.getInicioAtestado() ,vo.getEmpresa().getIdentificador());
					aux = (Double) hashDiasAtestado.get("TOTAL_HORAS_ATESTADO");
					hashDiasAtestado.put("TOTAL_HORAS_ATESTADO", aux + referenciaAtestadohora);
											
			}	
			itensAtestado.add(itemInteg);
		} // fim for			
			// Consolidation runs after the loop so it reads complete totals. "ITENS" is added
			// afterwards and never takes part in the arithmetic.
			consolidacaoDias(hashDiasAtestado,vo);
			hashDiasAtestado.put("ITENS", itensAtestado);
		return hashDiasAtestado;
	}
	
	
	/**
	 * Every counter starts at 0d as a Double, so the later (Double) casts and additions never
	 * unbox a missing key.
	 */
	private HashMap createHashDiasAtestado(){
		HashMap hash = new HashMap();
		hash.put("UTEIS_DIA",0d);
		hash.put("FERIADO_DIA",0d);
		hash.put("FOLGA_DIA", 0d);
		hash.put("UTEIS_HORAS", 0d);
		hash.put("FERIADO_HORAS",0d);
		hash.put("FOLGA_HORAS", 0d);
		hash.put("TOTAL_DIA_ATESTADO", 0d);
		hash.put("TOTAL_HORAS_ATESTADO", 0d);
		return hash;
	}
	
	/**
	 * Asks findDiasPeriodoApuracao for the day types within the clipped interval and adds them to
	 * the *_DIA counters. The returned map must hold all three DIAS_* keys, or unboxing fails.
	 */
	private void verificarDiasIntervalo(HashMap hashDiasAtestado,Date inicioAtestado,Date finalAtestado, Long idEmpresa) throws ExceptionService{
		Double folgas = 0d;
		Double feriados = 0d;
		Double uteis = 0d;
		Double auxFolgas;
		Double auxFeriados = 0d;
		Double auxUteis = 0d;

		HashMap hashRetorno = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(inicioAtestado,finalAtestado,idEmpresa,"ATESTADO");

	    folgas = (Double) hashRetorno.get("DIAS_FOLGA");	    
	    uteis = (Double) hashRetorno.get("DIAS_UTEIS");	    
	    feriados = (Double) hashRetorno.get("DIAS_FERIADOS");
	    
	    auxUteis = (Double) hashDiasAtestado.get("UTEIS_DIA"); 
	    auxFolgas = (Double) hashDiasAtestado.get("FOLGA_DIA");
	    auxFeriados = (Double) hashDiasAtestado.get("FERIADO_DIA");
	    
		hashDiasAtestado.put("UTEIS_DIA", uteis + auxUteis);
		hashDiasAtestado.put("FOLGA_DIA", folgas + auxFolgas);
		hashDiasAtestado.put("FERIADO_DIA",feriados + auxFeriados);		
	}
	
	
	/**
	 * Uses the start timestamp as both ends, so the lookup covers the single day on which the
	 * hour-based entry falls. Its day type is added to the *_HORAS counters.
	 */
	private void verificarDiaAtestadoHora(HashMap hashDiasAtestado,Timestamp inicioAtestado, Long idEmpresa) throws ExceptionService{
		Double folgas = 0d;
		Double feriados = 0d;
		Double uteis = 0d;
		Double auxFolgas;
		Double auxFeriados = 0d;
		Double auxUteis = 0d;

		HashMap hashRetorno = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(inicioAtestado,inicioAtestado,idEmpresa,"ATESTADO");
	    folgas = (Double) hashRetorno.get("DIAS_FOLGA");	    
	    uteis = (Double) hashRetorno.get("DIAS_UTEIS");	    
	    feriados = (Double) hashRetorno.get("DIAS_FERIADOS");
	    
	    auxUteis = (Double) hashDiasAtestado.get("UTEIS_HORAS"); 
	    auxFolgas = (Double) hashDiasAtestado.get("FOLGA_HORAS");
	    auxFeriados = (Double) hashDiasAtestado.get("FERIADO_HORAS");
	    
		hashDiasAtestado.put("UTEIS_HORAS", uteis + auxUteis);
		hashDiasAtestado.put("FOLGA_HORAS", folgas + auxFolgas);
		hashDiasAtestado.put("FERIADO_HORAS",feriados + auxFeriados);
	}
	
	
	/**
	 * Gets the period's total work days, rest days and holidays, then subtracts the entries'
	 * counts and any leave ranges set on the movement. The remainder is written to the movement,
	 * in days or converted to hours.
	 */
	private void consolidacaoDias(HashMap hashDiasAtestado,MovimentoFolha vo) throws ExceptionService {
		
		Double uteisDia = 0d;
		Double uteisHora = 0d;
		Double folgasDia = 0d;
		Double folgasHora = 0d;
		Double feriadosDia = 0d;
		Double feriadosHora = 0d;
		Double diasFolgasFerias = 0d;
		Double diasFeriadosFerias = 0d;
		Double diasUteisFerias = 0d;
		Double diasFolgasMaternidade = 0d;
		Double diasFeriadosMaternidade = 0d;
		Double diasUteisMaternidade = 0d;
		Double diasUteisAfastamento = 0d;
		Double diasFolgasAfastamento = 0d;
		Double diasFeriadosAfastamento = 0d;
		Double diasFolgasSegundaFerias = 0d;
		Double diasFeriadosSegundaFerias = 0d;
		Double diasUteisSegundaFerias = 0d;
		Double uteisSegundoAfastamento = 0d;
		Double feriadosSegundoAfastamento = 0d;
		Double folgasSegundoAfastamento = 0d;
		
		
		uteisDia = (Double)hashDiasAtestado.get("UTEIS_DIA");
		feriadosDia = (Double)hashDiasAtestado.get("FERIADO_DIA");
		folgasDia =  (Double) hashDiasAtestado.get("FOLGA_DIA");
		uteisHora = (Double) hashDiasAtestado.get("UTEIS_HORAS");
		feriadosHora = (Double) hashDiasAtestado.get("FERIADO_HORAS");
		folgasHora = (Double) hashDiasAtestado.get("FOLGA_HORAS");
		
		HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getAberturaPeriodo().getDataInicio(), vo.getAberturaPeriodo().getDataFinal(),vo.getEmpresa().getIdentificador(),"ATESTADO");
		Double diasFolgas = (Double) hash.get("DIAS_FOLGA");
		Double diasUteis = (Double) hash.get("DIAS_UTEIS");
		Double diasFeriados = (Double) hash.get("DIAS_FERIADOS");

		// Each leave range counts only when both of its dates are set; otherwise its deductions
		// stay 0d.
		if (vo.getDataInicialAfastamento()!=null && vo.getDataFinalAfastamento()!=null){
			HashMap hashAfastamento = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao
			(vo.getDataInicialAfastamento(), vo.getDataFinalAfastamento(),vo.getEmpresa().getIdentificador(),"ATESTADO");
			diasFolgasAfastamento = (Double) hashAfastamento.get("DIAS_FOLGA");		
			diasUteisAfastamento = (Double) hashAfastamento.get("DIAS_UTEIS");	
			diasFeriadosAfastamento = (Double) hashAfastamento.get("DIAS_FERIADOS");
		}
		if (vo.getDataInicialSegundoAfastamento()!=null && vo.getDataFinalSegundoAfastamento()!=null){
			HashMap hashAfastamento = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao
			(vo.getDataInicialSegundoAfastamento(), vo.getDataFinalSegundoAfastamento(),vo.getEmpresa().getIdentificador(),"ATESTADO");
			folgasSegundoAfastamento = (Double) hashAfastamento.get("DIAS_FOLGA");
			uteisSegundoAfastamento = (Double) hashAfastamento.get("DIAS_UTEIS");
			feriadosSegundoAfastamento = (Double) hashAfastamento.get("DIAS_FERIADOS");
		}
		if (vo.getDataInicialFerias()!=null && vo.getDataFinalFerias()!=null){
			HashMap hashFerias = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialFerias(), vo.getDataFinalFerias(),vo.getEmpresa().getIdentificador(),"ATESTADO");
			diasFolgasFerias = (Double) hashFerias.get("DIAS_FOLGA");		
			diasUteisFerias = (Double) hashFerias.get("DIAS_UTEIS");	
			diasFeriadosFerias = (Double) hashFerias.get("DIAS_FERIADOS");
		}		
		if (vo.getDataInicialSegundaFerias()!=null && vo.getDataFinalSegundaFerias()!=null){
			// Unlike the other lookups in this method, the second-vacation lookup passes "FERIAS"
			// as the last argument.
			HashMap hashSegundaFerias = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialSegundaFerias(), vo.getDataFinalSegundaFerias(),vo.getEmpresa().getIdentificador(),"FERIAS");
			diasFolgasSegundaFerias = (Double) hashSegundaFerias.get("DIAS_FOLGA");		
			diasUteisSegundaFerias = (Double) hashSegundaFerias.get("DIAS_UTEIS");	
			diasFeriadosSegundaFerias = (Double) hashSegundaFerias.get("DIAS_FERIADOS");
		}
		
		if (vo.getDataInicialMaternidade()!=null && vo.getDataFinalMaternidade()!=null){
			HashMap hashMaternidade = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialMaternidade(), vo.getDataFinalMaternidade(),vo.getEmpresa().getIdentificador(),"ATESTADO");
			diasFolgasMaternidade = (Double) hashMaternidade.get("DIAS_FOLGA");		
			diasUteisMaternidade = (Double) hashMaternidade.get("DIAS_UTEIS");	
			diasFeriadosMaternidade = (Double) hashMaternidade.get("DIAS_FERIADOS");
		}
				
		// For example, 22 work days in the period minus 3 entry days, 1 hour-entry day and 5
		// vacation days leaves 13 for diasTrabalhados. Hour-based entries count whole days here
		// through their start day's type.
		diasUteis = diasUteis - (uteisDia+uteisHora+diasUteisAfastamento+diasUteisFerias+diasUteisMaternidade+diasUteisSegundaFerias+uteisSegundoAfastamento);
		diasFolgas = diasFolgas - (folgasDia+folgasHora+diasFolgasAfastamento+diasFolgasFerias+diasFolgasMaternidade+diasFolgasSegundaFerias+folgasSegundoAfastamento);
		diasFeriados = diasFeriados - (feriadosDia+feriadosHora+diasFeriadosAfastamento+diasFeriadosFerias+diasFeriadosMaternidade+diasFeriadosSegundaFerias+feriadosSegundoAfastamento);
		
		// When the salary type code is "1", the results stay in days. Otherwise each result is
		// multiplied by the worker's horasTrabDia.
		if (vo.getColaborador().getTipoSalario().getCodigo().equals("1")){
			// The summed days can exceed 30 in a 31-day month. In that case one day is removed
			// from the first positive bucket, in the order work days, rest days, holidays. For
			// example, a sum of 31 with diasUteis = 13 leaves 12.
			Double resumoDiasPeriodo =  (vo.getDiasAfastamentos()+vo.getDiasAfastamentoMaternidade()+vo.getDiasFerias()+diasFeriados+diasFolgas+diasUteis+uteisDia+folgasDia+feriadosDia);
			if (resumoDiasPeriodo > 30d){

				if (diasUteis > 0d){
					diasUteis = diasUteis - 1d;
				}else if (diasFolgas > 0d){
					diasFolgas = diasFolgas - 1d;
				}else{
					diasFeriados = diasFeriados - 1d;
				}
			}
			vo.setDiasFolgas(diasFolgas);
			vo.setDiasFeriados(diasFeriados);
			vo.setDiasTrabalhados(diasUteis);
		}else{
			vo.setDiasFolgas(diasFolgas * vo.getColaborador().getHorasTrabDia());
			vo.setDiasFeriados(diasFeriados * vo.getColaborador().getHorasTrabDia());
			vo.setDiasTrabalhados(diasUteis * vo.getColaborador().getHorasTrabDia());
		}
	}	
}
