/*
 * Builds, for one company and date range, a per-employee summary of time-attendance occurrences
 * for payroll, with optional night-shift pay. apuracaoPontoPorOcorrencia loads the occurrence
 * records and groups them into one ColaboradorApuracaoPontoFolha per employee, each holding one
 * daily summary per record. When the company has a night-pay calculation type, employees with an
 * open event of that type get an extra daily summary whose hours come from their schedule kind
 * (weekly, rotation or 12x36), less vacation and leave. criarResumoCompetencia then totals the
 * daily summaries by calculation type. After that, calcularReferenciaAddNoturno takes the night
 * hours of absence and medical-certificate days back out of the night-pay total, so it must run
 * after the totals exist.
 */
package selverio.service.impl.rh.apuracaoponto.apuracaoporocorrencia;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import selverio.constants.ConstantsHorarioTrabalho;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AfastamentoColaborador;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ColaboradorApuracaoPontoFolha;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.FeriasColaborador;
import selverio.model.vo.HorarioTrabalho;
import selverio.model.vo.MovPtoColaborador;
import selverio.model.vo.ResumoCompetenciaPontoColaborador;
import selverio.model.vo.ResumoDiarioApuracaoPontoColaborador;
import selverio.model.vo.TipoCalculoEvento;
import selverio.model.vo.TipoOcorrenciaPonto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;

/**
 * Holds no fields; every query runs on the session returned by
 * CoreBdUtil.getInstance().getSession(), so calls share whatever transaction that session is in.
 */
public class UtilityApuracaoPontoPorOcorrencia {

	
	
	/**
	 * Returns a list of ColaboradorApuracaoPontoFolha, one per employee in first-seen order. When
	 * no occurrence record matches, it returns a new empty list and skips the night-pay step
	 * entirely, even if some employees have a night-pay event.
	 */
	public List apuracaoPontoPorOcorrencia(Date dataInicio,Date dataFinal,EmpresaRh empresaRh) throws ExceptionService{
		
		// Selects occurrence records of active (flag 1), not-dismissed employees of the company;
		// HQL between is inclusive, so records dated on either bound are included.
		String hql = " from MovPtoColaborador movPonto " +
						" where " +
						" movPonto.colaborador.empresa = :empresa " +
						" and " +
						" movPonto.dataOcorrencia between :dataInicio and :dataFinal " +
						" and " +
						" movPonto.colaborador.ativo = :sim " +
						" and " +
						" movPonto.colaborador.dataDemissao is null ";
						

		List retorno = CoreBdUtil.getInstance().getSession().createQuery(hql)
												  					.setEntity("empresa",empresaRh.getEmpresa())
												  					.setDate("dataInicio",dataInicio)
												  					.setShort("sim", (short) 1)
												  					.setDate("dataFinal",dataFinal)
												  					.list();
		
		// A null or empty result falls through to the empty list at the end of the method.
		if(retorno != null && retorno.isEmpty() == false){
			
		
			
			// Grows to one entry per employee; lookups scan it linearly, so grouping cost grows
			// with records times employees.
			List colaboradores = new ArrayList();
			
			for(Object obj : retorno){
				
				MovPtoColaborador movPonto = (MovPtoColaborador) obj;
				
				boolean achou = false;
				
				// Matching relies on Colaborador.equals; with identity equality, two loaded
				// instances of the same employee would produce two entries.
				for(Object objec : colaboradores){
					ColaboradorApuracaoPontoFolha colaboradorApuracao = (ColaboradorApuracaoPontoFolha) objec;
					
					if(colaboradorApuracao.getColaborador().equals(movPonto.getColaborador())){
						achou = true;
						
						// The clock fields are zeroed because an occurrence carries only a date, a
						// type and a quantity; the record's reference value becomes totalHoras,
						// which is what criarResumoCompetencia adds up.
						ResumoDiarioApuracaoPontoColaborador resumoDiario = new ResumoDiarioApuracaoPontoColaborador(); 
						resumoDiario.setColaboradorApuracaoPonto(colaboradorApuracao);
						resumoDiario.setHoraInicio(0.0);
						resumoDiario.setHoraFinal(0.0);
						resumoDiario.setHoraInicioIntervalo(0.0);
						resumoDiario.setHoraFinalIntervalo(0.0);
						resumoDiario.setDataResumo(movPonto.getDataOcorrencia());
						resumoDiario.setTipoOcorrenciaPonto(movPonto.getTipoOcorrencia());
						resumoDiario.setTotalHoras(movPonto.getReferencia());
						
						
						colaboradorApuracao.getResumoDiario().add(resumoDiario);
						
						
						// An employee has at most one entry, so the scan stops at the first match.
						break;
					}
				}
				if(achou == false){
					
					ColaboradorApuracaoPontoFolha newApuracao = new ColaboradorApuracaoPontoFolha();
					
					newApuracao.setColaborador(movPonto.getColaborador());
					// getDiasUteis returns 0.0 for every employee, so diasUteis is 0.0 on each
					// entry.
					newApuracao.setDiasUteis(getDiasUteis(movPonto.getColaborador()));

					ResumoDiarioApuracaoPontoColaborador resumoDiario = new ResumoDiarioApuracaoPontoColaborador(); 
					resumoDiario.setColaboradorApuracaoPonto(newApuracao);
					resumoDiario.setHoraInicio(0.0);
					resumoDiario.setHoraFinal(0.0);
					resumoDiario.setHoraInicioIntervalo(0.0);
					resumoDiario.setHoraFinalIntervalo(0.0);
					resumoDiario.setDataResumo(movPonto.getDataOcorrencia());
					resumoDiario.setTipoOcorrenciaPonto(movPonto.getTipoOcorrencia());
					resumoDiario.setTotalHoras(movPonto.getReferencia());
					newApuracao.getResumoDiario().add(resumoDiario);
					
					colaboradores.add(newApuracao);
					
					
				}
				
				
			}
			
			
			
			
			// Without a night-pay type the per-type totals are built and returned with no
			// night-pay entry.
			if(empresaRh.getTpPagamentoAddNoturno() == null){
				criarResumoCompetencia(colaboradores);
				return colaboradores;
			}
			
			TipoCalculoEvento tp = empresaRh.getTpPagamentoAddNoturno();
			
			// Employees with a night-pay event that started on or before the period end and has no
			// end or ends after it; an event ending exactly on the period end is excluded. The
			// name ordering affects only new entries, which are appended after the existing ones.
			hql = " select distinct evt.colaborador " +
					" from EventoColaborador evt " +
					" where " +
					" evt.colaborador.ativo = :sim " +
					" and " +
					" evt.colaborador.dataDemissao is null " +
					" and " +
					" evt.colaborador.empresa = :empresa " +
					" and " +
					" evt.tipoCalculoEvento = :addNoturno " +
					" and " +
					" evt.dataInicial <= :dataFinal " +
					" and " +
					" (evt.dataFinal is null or evt.dataFinal > :dataFinal) " +
					" order by evt.colaborador.pessoa.nome ";
			
			List retornoAddNoturno = CoreBdUtil.getInstance().getSession().createQuery(hql)
														.setShort("sim", (short) 1)
														.setEntity("addNoturno", tp)
														.setEntity("empresa",empresaRh.getEmpresa())
														.setDate("dataFinal",dataFinal)
														.list();
			
			// If nobody has such an event, control reaches the totals at the end of this branch
			// and no night-pay correction runs.
			if(retornoAddNoturno != null && retornoAddNoturno.isEmpty() == false){

				
				for(Object obj : retornoAddNoturno){

					boolean achou = false;

					Colaborador colaborador = (Colaborador) obj;
					
					for(Object objj : colaboradores){
						
							ColaboradorApuracaoPontoFolha apuracao = (ColaboradorApuracaoPontoFolha) objj;
							
							
							if(apuracao.getColaborador().equals(colaborador)){
								achou = true;
								// The matched entry gets the queried instance and diasUteis again;
								// the night-pay line below is added alongside its occurrence
								// lines.
								apuracao.setColaborador(colaborador);
								apuracao.setDiasUteis(getDiasUteis(colaborador));
								
								ResumoDiarioApuracaoPontoColaborador resumoDiario = new ResumoDiarioApuracaoPontoColaborador(); 
								resumoDiario.setColaboradorApuracaoPonto(apuracao);
								resumoDiario.setHoraInicio(0.0);
								resumoDiario.setHoraFinal(0.0);
								resumoDiario.setHoraInicioIntervalo(0.0);
								resumoDiario.setHoraFinalIntervalo(0.0);
								// The night-pay line is a single entry dated at the period end;
								// its occurrence type is the TipoOcorrenciaPonto linked to the
								// night-pay calculation type.
								resumoDiario.setDataResumo(dataFinal);
								resumoDiario.setTipoOcorrenciaPonto(getOcorrenciaPontoAddNoturno(tp));
								
								// Night hours for the whole period, already net of vacation and
								// leave, go into totalHoras like any occurrence quantity.
								resumoDiario.setTotalHoras(getReferenciaAddNoturno(colaborador,dataInicio,dataFinal));
								
								apuracao.getResumoDiario().add(resumoDiario);
								
								break;
							}
					}
					
					if(achou == false){
						
						ColaboradorApuracaoPontoFolha newApuracao = new ColaboradorApuracaoPontoFolha();
						
						newApuracao.setColaborador(colaborador);
						newApuracao.setDiasUteis(getDiasUteis(colaborador));

						ResumoDiarioApuracaoPontoColaborador resumoDiario = new ResumoDiarioApuracaoPontoColaborador(); 
						resumoDiario.setColaboradorApuracaoPonto(newApuracao);
						resumoDiario.setHoraInicio(0.0);
						resumoDiario.setHoraFinal(0.0);
						resumoDiario.setHoraInicioIntervalo(0.0);
						resumoDiario.setHoraFinalIntervalo(0.0);
						resumoDiario.setDataResumo(dataFinal);
						resumoDiario.setTipoOcorrenciaPonto(getOcorrenciaPontoAddNoturno(tp));
						
						resumoDiario.setTotalHoras(getReferenciaAddNoturno(colaborador,dataInicio,dataFinal));
						
						newApuracao.getResumoDiario().add(resumoDiario);
						
						colaboradores.add(newApuracao);
						
					}
					
					
					
				}
				
				// Totals first: the next call edits the night-pay competence entry, which exists
				// only after this runs.
				criarResumoCompetencia(colaboradores);
				
				// Subtracts the night hours of absence and certificate days from each employee's
				// night-pay total.
				calcularReferenciaAddNoturno(colaboradores,empresaRh);

				
				return  colaboradores;
			}
			
			criarResumoCompetencia(colaboradores);
			
			return colaboradores;
			
			
			
		}
		
		
		return new ArrayList();
	}
	
	/**
	 * Ignores its argument and returns 0.0.
	 */
	private Double getDiasUteis(Colaborador colaborador ){
		return 0.0;
	}


	/**
	 * Looks up the single TipoOcorrenciaPonto whose tipoCalculoEvento equals tp; if none exists
	 * the night-pay daily summary gets a null type, and criarResumoCompetencia later dereferences
	 * that type.
	 */
	private TipoOcorrenciaPonto getOcorrenciaPontoAddNoturno(TipoCalculoEvento tp) throws ExceptionService{
		
		return (TipoOcorrenciaPonto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoOcorrenciaPonto(),
																			      "tipoCalculoEvento",
																			      tp,
																			      0);
	}
	
	/**
	 * Night hours the schedule yields in the range, minus those falling on vacation and leave
	 * days; all three values are hours from the same schedule routines, so the subtraction is in
	 * one unit. Example: 22 shifts of 7 h give 154.0, 5 vacation shifts give 35.0, 1 leave shift
	 * gives 7.0, result 112.0.
	 */
	@SuppressWarnings("unused")
	private Double getReferenciaAddNoturno(Colaborador colaborador,Date inicioApuracao,Date finalApuracao) throws ExceptionService{
	
		Double referenciaGeral = 0.0;
		Double diasFerias = 0.0;
		Double diasAfastados = 0.0;
	
		// An employee without schedule or shift yields 0.0; a journey type matching none of the
		// three constants leaves all three values 0.0 and also yields 0.0.
		if(colaborador != null && colaborador.getHorarioTrabalho() != null && colaborador.getHorarioTrabalho().getTurnoDeTrabalho() != null)
		{

			System.err.println(colaborador);
			
			
			// The three checks are independent ifs; with distinct constants exactly one of them
			// can match.
			if(colaborador.getHorarioTrabalho().getTurnoDeTrabalho().getTipoJornada().equals(ConstantsHorarioTrabalho.SEMANAL)){
				
				referenciaGeral = calcularReferenciaJornadaSemanal(colaborador, inicioApuracao, finalApuracao);
				diasFerias = getDiasFerias(colaborador, inicioApuracao, finalApuracao);
				diasAfastados = getDiasAfastamentos(colaborador, inicioApuracao, finalApuracao);
				
			}
			
			if(colaborador.getHorarioTrabalho().getTurnoDeTrabalho().getTipoJornada().equals(ConstantsHorarioTrabalho.REVEZAMENTO)){
				
				referenciaGeral = calcularReferenciaJornadaRevezamento(colaborador, inicioApuracao, finalApuracao);
				diasFerias = getDiasFerias(colaborador, inicioApuracao, finalApuracao);
				diasAfastados = getDiasAfastamentos(colaborador, inicioApuracao, finalApuracao);
				
			}
			
			if(colaborador.getHorarioTrabalho().getTurnoDeTrabalho().getTipoJornada().equals(ConstantsHorarioTrabalho.DOZE_TRINTA_SEIS)){
				
				referenciaGeral = calcularReferenciaJornada1236(colaborador, inicioApuracao, finalApuracao);
				diasFerias = getDiasFerias(colaborador, inicioApuracao, finalApuracao);
				diasAfastados = getDiasAfastamentos(colaborador, inicioApuracao, finalApuracao);
				
			}
		}else{
			return 0.0;
		}
		
		
		return referenciaGeral - diasFerias - diasAfastados;
	}
	
	
	/**
	 * Folds each employee's daily summaries into competence entries keyed by the occurrence type's
	 * calculation type, adding totalHoras. Example: daily lines of the same type with 8.0 and 4.0
	 * become one entry of 12.0. Entries already in the list are added to, so calling this twice on
	 * the same list doubles the totals.
	 */
	private void criarResumoCompetencia(List colaboradores){
		
		
		for(Object obj : colaboradores){
			
			ColaboradorApuracaoPontoFolha ap = (ColaboradorApuracaoPontoFolha) obj;
		
			for(ResumoDiarioApuracaoPontoColaborador resumoDiario : ap.getResumoDiario()){
				
				boolean achou = false;
				
				for(ResumoCompetenciaPontoColaborador resumoComp : ap.getResumoCompetencia()){
					
					// Needs a non-null occurrence type on every daily summary; a null type throws
					// a NullPointerException here.
					if(resumoDiario.getTipoOcorrenciaPonto().getTipoCalculoEvento().equals(resumoComp.getTipoCalculoEvento())){
						
						Double quantidade = resumoDiario.getTotalHoras() + resumoComp.getQuantidade();
						
						resumoComp.setQuantidade(quantidade);
						
						achou = true;
						break;
					}
					
				}
				
				// First time this calculation type appears for the employee: a new entry starts
				// from this line's hours.
				if(achou == false){
					ResumoCompetenciaPontoColaborador resumoComp = new ResumoCompetenciaPontoColaborador();
					
					resumoComp.setColaborador(ap.getColaborador());
					resumoComp.setColaboradorApuracaoPonto(ap);
					resumoComp.setQuantidade(resumoDiario.getTotalHoras());
					resumoComp.setTipoCalculoEvento(resumoDiario.getTipoOcorrenciaPonto().getTipoCalculoEvento());
					
					ap.getResumoCompetencia().add(resumoComp);
				}
				
				
				
			}
			
		}
	}
	
	
	
	/**
	 * A flag of 0 means one entry/exit pair for every day; any other value uses the second pair on
	 * the configured different day. A null flag throws a NullPointerException.
	 */
	private Double calcularReferenciaJornadaSemanal(Colaborador colaborador,Date inicioApuracao,Date finalApuracao) throws ExceptionService{

	
		
		//Caso não possua dia diferente
		if(colaborador.getPossuiHorarioDiaDiferente().equals((short) 0)){
			
			return calculoSemanalSemDiaDiferente(colaborador, inicioApuracao, finalApuracao);
			
		}else{
			return calculoSemanalComDiaDiferente(colaborador, inicioApuracao, finalApuracao);
		}
		
		
	}

	
	/**
	 * Weekday in the default time zone, as Calendar numbers it: SUNDAY is 1 up to SATURDAY at 7.
	 */
	private Integer getDiaSemanal(Date inicioParametro){
		
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(inicioParametro);
		
		
		return g.get(GregorianCalendar.DAY_OF_WEEK);
	}
	

	/**
	 * 12x36 schedule: working days repeat every second day counted from admission, and each one is
	 * worth the fixed night hours of a shift. Example: admission on the 1st, period 10th to 20th:
	 * the projection reaches the 11th, then the 11th, 13th, 15th, 17th and 19th are counted; 5
	 * shifts of 7.0 h give 35.0.
	 */
	private Double calcularReferenciaJornada1236(Colaborador colaborador,Date inicioApuracao,Date finalApuracao){
		
		HorarioTrabalho horario = colaborador.getHorarioTrabalho();
		
		Date dataAdmissao = colaborador.getDataAdmissao();
		
		Date inicioParametro = dataAdmissao;
		Date dataProjecao = inicioParametro;
		Integer contador = 0;
		
		boolean menor = true;
		
		Double horasNoturnas = getQuantidadeHorasNoturnasSemanalFixo(colaborador);
		
		
		// When admission is on or after the period start, the projection starts at admission
		// itself, time part included.
		if(dataAdmissao.before(inicioApuracao)){
			do{
				
				// Steps two days at a time from admission, dropping the time part, until the first
				// working day on or after the period start.
				dataProjecao = DateUtil.nextDays(DateUtil.dataSemHora(dataProjecao), 2);
				
				if(dataProjecao.before(inicioApuracao)){
					menor = true;
				}else{
					menor = false;
				}
				
				
			}while(menor);
		}
		
		
		menor = true;
		// The first projected day is counted before the loop only when it falls within the period.
		if(!dataProjecao.after(finalApuracao)){
			contador = contador +1;
		}
		
			// Runs at least once. The exact-equality test needs both dates at the same instant, so
			// a period end carrying a time of day is reached only through before().
			do{
				
				dataProjecao = DateUtil.nextDays(dataProjecao, 2);

				if(dataProjecao.before(finalApuracao)){
					contador = contador + 1;
					menor = true;
				}else if(dataProjecao.equals(finalApuracao)){
					contador = contador + 1;
					menor = false;
				}else{
					menor = false;
				}
				
			
			}while(menor);
		
		
		// Shift count times the night hours of one shift, rounded to two decimals.
		return (ContatoFormatUtil.arrredondarNumero((contador.doubleValue() * horasNoturnas.doubleValue()) ,2));
		
		
		
	}
	
	
	/**
	 * Rotation schedule: a cycle of working days followed by rest days, repeating from admission;
	 * returns the working days inside the period times the fixed night hours of a shift. The three
	 * branches cover a cycle starting exactly on the period start, a period start inside a cycle,
	 * and admission on or after the period start.
	 */
	private Double calcularReferenciaJornadaRevezamento(Colaborador colaborador,Date inicioApuracao,Date finalApuracao){
		
		HorarioTrabalho horario = colaborador.getHorarioTrabalho();
		
		Date dataAdmissao = colaborador.getDataAdmissao();
		
		Date inicioParametro = dataAdmissao;
		Integer contador = 0;
		// Both rotation values are truncated to int and used as day counts; their sum is the cycle
		// length and must be positive, otherwise the projection never moves and the loops do not
		// end.
		Integer diasTrabalho = horario.getHorasTrabalhadasRevezamento().intValue();
		Integer diasFolga = horario.getHorasFolgasRevezamento().intValue();
		Integer diasAContar = diasTrabalho + diasFolga;
		
		boolean menor = true;
		
		//Venho avançado de acordo com a admissão
		Date dataProjecao = inicioParametro;
		
		//Admissao antes do período: avança a projeção em ciclos de trabalho e folga
		//até alcançar ou passar o início da apuração
		if(dataAdmissao.before(inicioApuracao)){
			do{
				
				//Avança a data de projeção
				dataProjecao = DateUtil.nextDays(dataProjecao,diasAContar);

				//Verifica se a data de projeção é anterior a inaugural
				//Se for esse loop volta
				if(dataProjecao.before(inicioApuracao)){
					menor = true;
				}else{
					//Caso contrário ele para
					menor = false;
				}
			}while(menor);


			menor = true;
			//Verificando se a data de projeção é igual a inaugural
			if(dataProjecao.equals(inicioApuracao)){
					
				
				//Conta os dias trabalhados do primeiro ciclo
				contador = contador + horario.getHorasTrabalhadasRevezamento().intValue();
					// Example: cycle of 2 working and 2 rest days, admission on the 1st, period
					// 5th to 14th: 2 are counted for the cycle of the 5th, then 2 each for the 9th
					// and 13th, and the overshoot to the 17th takes back min(1 + 1, 2) - 2 = 0,
					// giving 6 days (5, 6, 9, 10, 13, 14).
					do{
						
						Date dataUltimaProjecao = dataProjecao;
						
						dataProjecao = DateUtil.nextDays(dataProjecao, diasAContar);

						//Verifica se a data de projeção é antes da final
						if(dataProjecao.before(finalApuracao)){
							contador = contador + horario.getHorasTrabalhadasRevezamento().intValue();
							menor = true;
						}else if(dataProjecao.equals(finalApuracao)){
							//Se for a mesma então ele soma mais 1
							contador = contador + 1;
							menor = false;
						}else{
							Integer difDias = DateUtil.diferenceDayBetweenDatesUseJodaDays(dataUltimaProjecao, finalApuracao);
							
							// The last cycle was counted whole, so the days past its working days
							// or past the period end are taken back.
							difDias = Math.min(difDias + 1, diasTrabalho) - diasTrabalho;
							
							contador = contador + difDias;
							menor = false;
						}
						
					}while(menor);
					
					Double horasNoturnas = getQuantidadeHorasNoturnasSemanalFixo(colaborador);
					
					return (ContatoFormatUtil.arrredondarNumero((horasNoturnas.doubleValue() * contador.doubleValue()),2));
					
			}else
			if(dataProjecao.after(inicioApuracao)){
				
				contador = 0;
				menor = true;
				// Start of the cycle containing the period start, one cycle before the first
				// projection that passed it.
				Date dataUltimaProjecao = DateUtil.nextDays(dataProjecao, -diasAContar);
				
				// Example: cycle of 4 with the last start 2 days before the period start gives 2 +
				// 1 = 3, leaving 4 - 3 = 1 day of that cycle after the period start.
				Integer difDias = DateUtil.diferenceDayBetweenDatesUseJodaDays(dataUltimaProjecao, inicioApuracao) + 1;

				
				Integer aux = 0;
				
				// A start on the cycle's last day leaves no working day of that cycle in the
				// period; otherwise its remaining working days from the start onward are added,
				// never below zero.
				if(difDias == diasAContar){
					contador = contador + 0;
				}else{
					aux = (diasAContar - difDias);
					contador = contador + Math.max(0, diasTrabalho - difDias + 1);
				}
				
				// start + aux + 1 is the first cycle start after the period start, the same date
				// the projection loop had reached. Example: cycle 4, admission on the 1st, period
				// from the 3rd: difDias 3, aux 1, resume on the 5th.
				dataProjecao = inicioApuracao;
				
				dataProjecao = DateUtil.nextDays(dataProjecao, aux + 1);
				
				do{
					
					dataUltimaProjecao = dataProjecao;
					
					dataProjecao = DateUtil.nextDays(dataProjecao, diasAContar);

										
					//Caso a data poder projetada seja menor que final verifica se é igual
					//Caso seja ele acaba
					
					if(dataProjecao.before(finalApuracao)){
						contador = contador + diasTrabalho;
						menor = true;
					}else if(dataProjecao.equals(finalApuracao)){
						menor = false;
					}else{

						 difDias = DateUtil.diferenceDayBetweenDatesUseJodaDays(dataUltimaProjecao, finalApuracao);

						 
						// Only the working days of the partial last cycle are counted, the
						// period end included.
						difDias = Math.min(difDias + 1, diasTrabalho);
						contador = contador + difDias;
					
						menor = false;
					}
					
				}while(menor);
				
				Double horasNoturnas = getQuantidadeHorasNoturnasSemanalFixo(colaborador);
				
				return (ContatoFormatUtil.arrredondarNumero((horasNoturnas.doubleValue() * contador.doubleValue()),2));
				
			}else{
				return 0.0;
			}
			
			
			
			
		}else{
			contador = 0;
			menor = true;
			
			// Admission on or after the period start, so counting begins with the admission cycle.
			// Example: 2 working and 1 rest day, admission on the 3rd, end on the 10th: 2 for the
			// 3rd, 2 for the 6th, then min(1 + 1, 2) = 2 for the 9th, giving 6.
			dataProjecao = dataAdmissao;
			//Admissão no início ou depois do período
			//Ele vai avançando a projeção em ciclos até alcançar ou passar a data final de apuração,
			//somando os dias trabalhados de cada ciclo ao contador
			do{

				
				Date dataUltimaProjecao = dataProjecao;
				
				dataProjecao = DateUtil.nextDays(dataProjecao, diasAContar);

									
				//Caso a data poder projetada seja menor que final verifica se é igual
				//Caso seja ele acaba
				if(dataProjecao.before(finalApuracao)){
					contador = contador + diasTrabalho;
					menor = true;
				}else if(dataProjecao.equals(finalApuracao)){
					menor = false;
				}else{

					 Integer difDias = DateUtil.diferenceDayBetweenDatesUseJodaDays(dataUltimaProjecao, finalApuracao);

					 // Inclusive count of the final partial cycle; it keeps at most its
					 // working days.
					 difDias += 1;
					 
					if(difDias > diasTrabalho){
						difDias = diasTrabalho;
						contador = contador + difDias;
						menor = false;
					}else{
						contador = contador + difDias;
						menor = false;
					}
				}
				
			}while(menor);
		}
		 
		// Working days times the night hours of one shift, rounded to two decimals.
		Double horasNoturnas = getQuantidadeHorasNoturnasSemanalFixo(colaborador);
		 
		return (ContatoFormatUtil.arrredondarNumero((horasNoturnas.doubleValue() * contador),2));
		
		
		
	}

	
	/**
	 * Night hours the schedule would yield on vacation days inside the period, summed over every
	 * vacation found. Each vacation is clamped to the period with its last day included. Example:
	 * vacation from Jan 20 to Feb 5 with period Feb 1 to 28 is measured from Feb 1 to Feb 5.
	 */
	private Double getDiasFerias(Colaborador colaborador,Date inicioApuracao,Date finalApuracao) throws ExceptionService{
		
		Double diasFerias = 0.0;
		
		
				//Pesquisa se existe ferias alguma coisa no período
				
				String hql = " from FeriasColaborador ferias " +
								" where " +
								" ferias.periodoAqFeriasColab.colaborador = :colaborador " +
								" and " +
								" (ferias.dataGozoInicial between :inicioApuracao and :finalApuracao " +
								" or " +
								" ferias.dataGozoFinal between :inicioApuracao and :finalApuracao " +
								" or " +
								" (ferias.dataGozoInicial < :inicioApuracao and ferias.dataGozoFinal > :finalApuracao))";
				
				List aux = new ArrayList();
				// The filter picks vacations that start in the period, end in it, or span it
				// entirely.
				aux = CoreBdUtil.getInstance().getSession().createQuery(hql)
						 						.setEntity("colaborador", colaborador)
												.setDate("inicioApuracao", inicioApuracao)
												.setDate("finalApuracao", finalApuracao)
												.list();
				
				if(aux != null && aux.isEmpty() == false){
					for(Object object : aux){
						
						FeriasColaborador ferias = (FeriasColaborador) object;
						
						Date parametroInicial = null;
						Date parametroFinal = null;
						
						// Clamps the start: the later of the vacation start and the period start.
						if(ferias.getDataGozoInicial().after(inicioApuracao)){
							parametroInicial = ferias.getDataGozoInicial();
						}else{
							parametroInicial = inicioApuracao;
						}
						
						
						if(ferias.getDataGozoFinal().after(finalApuracao)){
							parametroFinal = finalApuracao;
						}else{
							parametroFinal = ferias.getDataGozoFinal();
						}
						
						System.err.println(colaborador.toString());

						// The same schedule routines as the main reference are used, so the result
						// subtracts in the same unit and follows the same admission and holiday
						// rules.
						if(colaborador.getHorarioTrabalho().getTurnoDeTrabalho().getTipoJornada().equals(ConstantsHorarioTrabalho.SEMANAL)){
							diasFerias = diasFerias + calcularReferenciaJornadaSemanal(colaborador, parametroInicial, parametroFinal);
						}
						
						if(colaborador.getHorarioTrabalho().getTurnoDeTrabalho().getTipoJornada().equals(ConstantsHorarioTrabalho.REVEZAMENTO)){
							diasFerias = diasFerias + calcularReferenciaJornadaRevezamento(colaborador, parametroInicial, parametroFinal);
						}
						
						if(colaborador.getHorarioTrabalho().getTurnoDeTrabalho().getTipoJornada().equals(ConstantsHorarioTrabalho.DOZE_TRINTA_SEIS)){
							diasFerias = diasFerias + calcularReferenciaJornada1236(colaborador, parametroInicial, parametroFinal);
						}
						
					}
					
					return diasFerias;
				}
				
		
		return diasFerias;
		
	}

	
	/**
	 * Night hours the schedule would yield on leave days inside the period, summed per leave. The
	 * return date is exclusive and an open leave runs to the period end. Example: leave on Mar 10
	 * returning Mar 15, period Mar 1 to 31, is measured from Mar 10 to Mar 14.
	 */
	private Double getDiasAfastamentos(Colaborador colaborador,Date inicioApuracao,Date finalApuracao) throws ExceptionService{
		
		Double diasAfastamento = 0.0;
		List aux = new ArrayList();
		//Pesquisa se existe afastamento alguma coisa no período
				String hql = " from AfastamentoColaborador af " +
								" where " +
								" af.colaborador = :colaborador " +
								" and " +
								" (af.dataAfastamento between :inicioApuracao and :finalApuracao " +
								" or " +
								" (af.dataRetorno is not null " +
								"  and  " +
								"  af.dataRetorno between :inicioApuracao and :finalApuracao)" +
								" or " +
								" (af.dataAfastamento < :inicioApuracao and (af.dataRetorno is null or af.dataRetorno > :finalApuracao))" +
								") ";
				
	
		// Matches leaves that start in the period, that return within it, or that began before it
		// and are still open or return after the period end.
		aux = CoreBdUtil.getInstance().getSession().createQuery(hql)
												.setEntity("colaborador", colaborador)
												.setDate("inicioApuracao", inicioApuracao)
												.setDate("finalApuracao", finalApuracao)
												.list();
				
				if(aux != null && aux.isEmpty() == false){

					for(Object obj : aux){
						
						AfastamentoColaborador af = (AfastamentoColaborador) obj;
						
						Date parametroInicial = null;
						Date parametroFinal = null;
						
						if(af.getDataAfastamento().after(inicioApuracao)){
							parametroInicial = af.getDataAfastamento();
						}else{
							parametroInicial = inicioApuracao;
						}
						
						// No return date means the leave still runs, so it covers the rest of the
						// period.
						if(af.getDataRetorno() == null){
							parametroFinal = finalApuracao;
						}else if(af.getDataRetorno().after(finalApuracao)){
							parametroFinal = finalApuracao;
						}else{
							// The return day is a working day, so the leave ends the day before.
							parametroFinal = DateUtil.nextDays(af.getDataRetorno(), -1);
						}
						
						
						System.err.println(colaborador.toString());
						
						if(colaborador.getHorarioTrabalho().getTurnoDeTrabalho().getTipoJornada().equals(ConstantsHorarioTrabalho.SEMANAL)){
							diasAfastamento = diasAfastamento + calcularReferenciaJornadaSemanal(colaborador, parametroInicial, parametroFinal);
						}
						
						if(colaborador.getHorarioTrabalho().getTurnoDeTrabalho().getTipoJornada().equals(ConstantsHorarioTrabalho.REVEZAMENTO)){
							diasAfastamento = diasAfastamento + calcularReferenciaJornadaRevezamento(colaborador, parametroInicial, parametroFinal);
						}
						
						if(colaborador.getHorarioTrabalho().getTurnoDeTrabalho().getTipoJornada().equals(ConstantsHorarioTrabalho.DOZE_TRINTA_SEIS)){
							diasAfastamento = diasAfastamento + calcularReferenciaJornada1236(colaborador, parametroInicial, parametroFinal);
						}
						
					}
					
					return diasAfastamento;
				}
				
	
		return diasAfastamento;
		
	}
	
	 /**
	  * For each employee, adds up the single-day night hours of every daily summary whose
	  * calculation type is the company's absence type or its certificate type, and subtracts both
	  * sums from the competence entry of the night-pay type. Example: night-pay total 140.0 with
	  * two absence days of 7.0 h each becomes 126.0.
	  */
	 @SuppressWarnings("unused")
	private void calcularReferenciaAddNoturno(List colaboradores,EmpresaRh empresaRh) throws ExceptionService{
		
		 	Double referenciaFaltas = 0.0;
			Double referenciaAtestado = 0.0;
		 
		 // Both sums restart for each employee so one employee's days never reduce another's
		 // total.
		 for(Object obj : colaboradores){
			 
			 ColaboradorApuracaoPontoFolha ap = (ColaboradorApuracaoPontoFolha) obj;
		 	
			 referenciaFaltas = 0.0;
			 referenciaAtestado = 0.0;
			 
			 System.out.println(ap.getColaborador());
			 
			 for(ResumoDiarioApuracaoPontoColaborador resumoDiario : ap.getResumoDiario()){
				 
				 // Each day is priced with the same routine as the period total, over a one-day
				 // range, so holidays, rest days, vacation and leave on that day contribute 0.
				 if(resumoDiario.getTipoOcorrenciaPonto().getTipoCalculoEvento().equals(empresaRh.getTpFaltas())){
					 referenciaFaltas = referenciaFaltas + (getReferenciaAddNoturno(ap.getColaborador(),resumoDiario.getDataResumo(), resumoDiario.getDataResumo()));

				 }else if(resumoDiario.getTipoOcorrenciaPonto().getTipoCalculoEvento().equals(empresaRh.getTipoCalculoAtestado())){
					 referenciaAtestado = referenciaAtestado + getReferenciaAddNoturno(ap.getColaborador(),resumoDiario.getDataResumo(), resumoDiario.getDataResumo());
				 }
				 
			 }
			 
			 
			 Colaborador colaborador = ap.getColaborador();
			 
			
			 // Only the entry whose calculation type equals the company's night-pay type is
			 // reduced; an employee without one is left unchanged.
			 for(ResumoCompetenciaPontoColaborador resumoComp : ap.getResumoCompetencia()){
				if(resumoComp.getTipoCalculoEvento().equals(empresaRh.getTpPagamentoAddNoturno())){
					resumoComp.setQuantidade(resumoComp.getQuantidade() - referenciaFaltas -referenciaAtestado);
				}
				 
			 }
			 
		 }
	 }
	
	/**
	 * True when the holiday service returns null or an empty list for the single-day range and
	 * company id. It is called once per scheduled day in the weekly walks, so a month costs about
	 * thirty service calls per employee.
	 */
	private boolean diaNaoFeriado(Date inicioParametro,Long idEmpresa) throws ExceptionService{
		
		CoreRequestContext request = new CoreRequestContext();
		
		request.setAttribute("periodoInicial", inicioParametro);
		request.setAttribute("periodoFinal", inicioParametro);
		request.setAttribute("idEmpresa", idEmpresa);
		
		List retorno = (List) CoreServiceFactory.getServiceFeriado().execute(request,"findFeriadoPorPeriodo");
		if(retorno != null && retorno.isEmpty() == false){
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * Night hours of one shift from the employee's entry and exit, taking the night window as
	 * 22:00 to 05:00 and using whole hours only. Example: 23 to 06 gives 23:00 to 05:00, 6 hours;
	 * 18 to 00 gives 22:00 to 00:00, 2 hours.
	 */
	private Double getQuantidadeHorasNoturnasSemanalFixo(Colaborador colaborador){
		
		GregorianCalendar inicioHorario = new GregorianCalendar();
		inicioHorario.setTime(colaborador.getEntrada());
		
		GregorianCalendar finalHorario = new GregorianCalendar();
		finalHorario.setTime(colaborador.getSaida());
		
		GregorianCalendar inicioNoturno = new GregorianCalendar();
		// Only the hour is set on both window calendars; their other fields keep the current date
		// and clock time they were created with.
		inicioNoturno.set(GregorianCalendar.HOUR_OF_DAY, 22);
		
		GregorianCalendar finalNoturno = new GregorianCalendar();
		finalNoturno.set(GregorianCalendar.HOUR_OF_DAY, 5);

		
		Integer horaInicio =  inicioHorario.get(GregorianCalendar.HOUR_OF_DAY);
		Integer horaFinal = finalHorario.get(GregorianCalendar.HOUR_OF_DAY);
		
		Integer inicioContagem = 22;
		Integer finalContagem = 5;
		
		
		//Caso a hora final seja zero ou anterior à inicial, o horário vira o dia
		if(horaFinal == 0 || horaFinal < horaInicio){
			
			// The shift crosses midnight, so the window end moves to the next day; entry after 22
			// starts it later and exit before 5 ends it earlier.
			finalNoturno.add(GregorianCalendar.DAY_OF_YEAR,1);
			
			if(horaInicio > inicioContagem){
				inicioNoturno.set(GregorianCalendar.HOUR_OF_DAY, horaInicio);
			}

			if(horaFinal < finalContagem){
				finalNoturno.set(GregorianCalendar.HOUR_OF_DAY, horaFinal);
			}
			
			return DateUtil.calcularDifHoras(inicioNoturno.getTime(),finalNoturno.getTime());
		}else{
			// Same-day shift ending by 22 that starts at 5 or later never touches the window.
			// Otherwise it starts before 5 and runs from its entry hour to the earlier of its exit
			// hour and 5. Example: 03 to 12 gives 2 hours.
			if(horaFinal <= 22){
				if(horaInicio >= 5){
					return 0.0;
				}else{
					inicioNoturno.set(GregorianCalendar.HOUR_OF_DAY, horaInicio);
					if(horaFinal < 5){
						finalNoturno.set(GregorianCalendar.HOUR_OF_DAY, horaFinal);
					}
					
					return DateUtil.calcularDifHoras(inicioNoturno.getTime(),finalNoturno.getTime());
				}
			}else{
				
				// Here the exit hour is 23, so the window runs from the later of 22 and the entry
				// hour up to 23. Example: 18 to 23 gives 1 hour.
				if(horaInicio > inicioContagem){
					inicioNoturno.set(GregorianCalendar.HOUR_OF_DAY, horaInicio);
				}
				if(horaFinal < finalContagem || horaFinal == 23){
					finalNoturno.set(GregorianCalendar.HOUR_OF_DAY,horaFinal);
				}
				
				return DateUtil.calcularDifHoras(inicioNoturno.getTime(),finalNoturno.getTime());
			}
		}
		
		
		
		
	}
	
	/**
	 * Walks each calendar day from the later of admission and period start through the period end
	 * inclusive. It counts a day when its weekday's rest flag is 0 and no holiday falls on it. The
	 * count times the shift's night hours is rounded to two decimals. Example: Monday to Friday
	 * worked, no holidays, Monday to Sunday period, 7.0 h per shift gives 35.0.
	 */
	private Double calculoSemanalSemDiaDiferente(Colaborador colaborador,Date inicioApuracao,Date finalApuracao) throws ExceptionService{
		
		HorarioTrabalho horario = colaborador.getHorarioTrabalho();
		
		Short folgaSegunda = horario.getFolgaSegunda();
		Short folgaTerca = horario.getFolgaTerca();
		Short folgaQuarta = horario.getFolgaQuarta();
		Short folgaQuinta = horario.getFolgaQuinta();
		Short folgaSexta = horario.getFolgaSexta();
		Short folgaSabado = horario.getFolgaSabado();
		Short folgaDomingo = horario.getFolgaDomingo();
		
		
		
		Double quantidadeHorasNoturnas = getQuantidadeHorasNoturnasSemanalFixo(colaborador);
		
		Date inicioParametro = null;
		
		// Days before admission are skipped, so an admission mid-period counts only from the
		// admission day.
		if(colaborador.getDataAdmissao().after(inicioApuracao)){
			inicioParametro = colaborador.getDataAdmissao();
		}else{
			inicioParametro = inicioApuracao;
		}

		
		Integer contador = 0;

		do{

			// Each rest flag must be non-null for its weekday; a null flag throws when that
			// weekday is reached.
			Integer diaParametro = getDiaSemanal(inicioParametro);
			
			if(diaParametro.equals(GregorianCalendar.MONDAY) && folgaSegunda.equals((short) 0)){
				if(diaNaoFeriado(inicioParametro,colaborador.getEmpresa().getIdentificador())){
					contador = contador + 1;
				}
				System.out.println(contador+" "+inicioParametro);
			}else if (diaParametro.equals(GregorianCalendar.TUESDAY) && folgaTerca.equals((short) 0)){
				if(diaNaoFeriado(inicioParametro,colaborador.getEmpresa().getIdentificador())){
					contador = contador + 1;
				}
				System.out.println(contador+" "+inicioParametro);
			}else if(diaParametro.equals(GregorianCalendar.WEDNESDAY) && folgaQuarta.equals((short) 0)){
				if(diaNaoFeriado(inicioParametro,colaborador.getEmpresa().getIdentificador())){
					contador = contador + 1;
				}
			}else if(diaParametro.equals(GregorianCalendar.THURSDAY) && folgaQuinta.equals((short) 0)){
				if(diaNaoFeriado(inicioParametro,colaborador.getEmpresa().getIdentificador())){
					contador = contador + 1;
				}
				System.out.println(contador+" "+inicioParametro);
			}else if(diaParametro.equals(GregorianCalendar.FRIDAY) && folgaSexta.equals((short) 0)){
				if(diaNaoFeriado(inicioParametro,colaborador.getEmpresa().getIdentificador())){
					contador = contador + 1;
				}
				System.out.println(contador+" "+inicioParametro);
			}else if(diaParametro.equals(GregorianCalendar.SATURDAY) && folgaSabado.equals((short) 0)){
				if(diaNaoFeriado(inicioParametro,colaborador.getEmpresa().getIdentificador())){
					contador = contador + 1;
				}
				System.out.println(contador+" "+inicioParametro);
			}else if(diaParametro.equals(GregorianCalendar.SUNDAY) && folgaDomingo.equals((short) 0)){
				if(diaNaoFeriado(inicioParametro,colaborador.getEmpresa().getIdentificador())){
					contador = contador + 1;
				}
				System.out.println(contador+" "+inicioParametro);
			}
			
			// The do-while evaluates the first day even when it already lies after the period end.
			inicioParametro = DateUtil.nextDays(inicioParametro, 1);
			
		}while(finalApuracao.after(inicioParametro) || finalApuracao.equals(inicioParametro));
		
		
		
		
		return (ContatoFormatUtil.arrredondarNumero((contador.doubleValue() * quantidadeHorasNoturnas.doubleValue()),2));
	}
	
	
	/**
	 * Same day walk as the single-schedule version, but it adds hours per day. The weekday equal
	 * to the configured different day uses the second entry/exit pair and every other working day
	 * uses the first. Example: Monday to Thursday at 7.0 h and Friday at 3.0 h give 31.0 for a
	 * week.
	 */
	private Double calculoSemanalComDiaDiferente(Colaborador colaborador,Date inicioApuracao,Date finalApuracao) throws ExceptionService{
		HorarioTrabalho horario = colaborador.getHorarioTrabalho();
		
		Short folgaSegunda = horario.getFolgaSegunda();
		Short folgaTerca = horario.getFolgaTerca();
		Short folgaQuarta = horario.getFolgaQuarta();
		Short folgaQuinta = horario.getFolgaQuinta();
		Short folgaSexta = horario.getFolgaSexta();
		Short folgaSabado = horario.getFolgaSabado();
		Short folgaDomingo = horario.getFolgaDomingo();
		
		Double quantidadeHorasPadrao =  getQuantidadeHorasNoturnasVariavel(colaborador.getEntrada(), colaborador.getSaida());
		Double quantidadeHoraDiaDiferente = getQuantidadeHorasNoturnasVariavel(colaborador.getEntrada2(), colaborador.getSaida2());
		
		
		// Compared with Calendar weekday numbers, so this value must use the same numbering
		// (Sunday 1 to Saturday 7) for the different day to ever match.
		Integer diaDiferente = colaborador.getDiaSemana().getDia().intValue();

		Date inicioParametro = null;
		
		if(colaborador.getDataAdmissao().after(inicioApuracao)){
			inicioParametro = colaborador.getDataAdmissao();
		}else{
			inicioParametro = inicioApuracao;
		}

		Double horasNoturnas = 0.0;
		
		do{
			
			Integer diaParametro = getDiaSemanal(inicioParametro);
			
			if(diaParametro.equals(GregorianCalendar.MONDAY) && folgaSegunda.equals((short) 0)){
				if(diaNaoFeriado(inicioParametro,colaborador.getEmpresa().getIdentificador())){
					
					if(diaParametro.equals(diaDiferente)){
						horasNoturnas = horasNoturnas + quantidadeHoraDiaDiferente;
					}else{
						horasNoturnas = horasNoturnas + quantidadeHorasPadrao;
					}
					
				}
				System.out.println(inicioParametro);
			}else if (diaParametro.equals(GregorianCalendar.TUESDAY) && folgaTerca.equals((short) 0)){
				if(diaNaoFeriado(inicioParametro,colaborador.getEmpresa().getIdentificador())){
					
					if(diaParametro.equals(diaDiferente)){
						horasNoturnas = horasNoturnas + quantidadeHoraDiaDiferente;
					}else{
						horasNoturnas = horasNoturnas + quantidadeHorasPadrao;
					}
					
				}
				System.out.println(inicioParametro);
			}else if(diaParametro.equals(GregorianCalendar.WEDNESDAY) && folgaQuarta.equals((short) 0)){
				if(diaNaoFeriado(inicioParametro,colaborador.getEmpresa().getIdentificador())){
					
					if(diaParametro.equals(diaDiferente)){
						horasNoturnas = horasNoturnas + quantidadeHoraDiaDiferente;
					}else{
						horasNoturnas = horasNoturnas + quantidadeHorasPadrao;
					}
					
				}
			}else if(diaParametro.equals(GregorianCalendar.THURSDAY) && folgaQuinta.equals((short) 0)){
				if(diaNaoFeriado(inicioParametro,colaborador.getEmpresa().getIdentificador())){
					
					if(diaParametro.equals(diaDiferente)){
						horasNoturnas = horasNoturnas + quantidadeHoraDiaDiferente;
					}else{
						horasNoturnas = horasNoturnas + quantidadeHorasPadrao;
					}
					
				}
				System.out.println(inicioParametro);
			}else if(diaParametro.equals(GregorianCalendar.FRIDAY) && folgaSexta.equals((short) 0)){
				if(diaNaoFeriado(inicioParametro,colaborador.getEmpresa().getIdentificador())){
					
					if(diaParametro.equals(diaDiferente)){
						horasNoturnas = horasNoturnas + quantidadeHoraDiaDiferente;
					}else{
						horasNoturnas = horasNoturnas + quantidadeHorasPadrao;
					}
					
				}
				System.out.println(inicioParametro);
			}else if(diaParametro.equals(GregorianCalendar.SATURDAY) && folgaSabado.equals((short) 0)){
				if(diaNaoFeriado(inicioParametro,colaborador.getEmpresa().getIdentificador())){
					
					if(diaParametro.equals(diaDiferente)){
						horasNoturnas = horasNoturnas + quantidadeHoraDiaDiferente;
					}else{
						horasNoturnas = horasNoturnas + quantidadeHorasPadrao;
					}
					
				}
				System.out.println(inicioParametro);
			}else if(diaParametro.equals(GregorianCalendar.SUNDAY) && folgaDomingo.equals((short) 0)){
				if(diaNaoFeriado(inicioParametro,colaborador.getEmpresa().getIdentificador())){
					
					if(diaParametro.equals(diaDiferente)){
						horasNoturnas = horasNoturnas + quantidadeHoraDiaDiferente;
					}else{
						horasNoturnas = horasNoturnas + quantidadeHorasPadrao;
					}
					
				}
				System.out.println(inicioParametro);
			}
			
			inicioParametro = DateUtil.nextDays(inicioParametro, 1);
			
		}while(finalApuracao.after(inicioParametro) || finalApuracao.equals(inicioParametro));
		
	
		// Unlike the fixed version, hours are summed day by day, so only the total is rounded.
		return ContatoFormatUtil.arrredondarNumero(horasNoturnas, 2);
	
	}

	
	/**
	 * Minute-precise night hours between an entry and an exit, with the window fixed at 22:00 to
	 * 05:00. Example: 21:30 to 02:15 crosses midnight and gives 22:00 to 02:15, 4.25 hours.
	 */
	private Double getQuantidadeHorasNoturnasVariavel(Date entrada,Date saida){
		
		GregorianCalendar inicioHorario = new GregorianCalendar();
		inicioHorario.setTime(entrada);
		
		GregorianCalendar finalHorario = new GregorianCalendar();
		finalHorario.setTime(saida);
		
		GregorianCalendar inicioNoturno = new GregorianCalendar();
		inicioNoturno.set(GregorianCalendar.HOUR_OF_DAY, 22);
		inicioNoturno.set(GregorianCalendar.MINUTE, 0);
		
		GregorianCalendar finalNoturno = new GregorianCalendar();
		finalNoturno.set(GregorianCalendar.HOUR_OF_DAY, 5);
		finalNoturno.set(GregorianCalendar.MINUTE, 0);
		
		Integer horaInicio =  inicioHorario.get(GregorianCalendar.HOUR_OF_DAY);
		Integer horaFinal = finalHorario.get(GregorianCalendar.HOUR_OF_DAY);

		Integer minutoInicio =  inicioHorario.get(GregorianCalendar.MINUTE);
		Integer minutoFinal = finalHorario.get(GregorianCalendar.MINUTE);
		
		
		
		
		Integer inicioContagem = 22;
		Integer finalContagem = 5;
		
		// Both window ends get the same normalisation before any hour or minute is replaced, so
		// they differ only by the fields set in the branches below.
		finalNoturno.setTime(DateUtil.dataSemSegundos(finalNoturno.getTime()));
		inicioNoturno.setTime(DateUtil.dataSemSegundos(inicioNoturno.getTime()));
		//Caso a hora final seja zero ou anterior à inicial, o horário vira o dia
		if(horaFinal == 0 || horaFinal < horaInicio){
			
			// The window end moves to the next day; entry hours after 22 and exit hours before 5
			// replace the window bounds with their hour and minute.
			finalNoturno.add(GregorianCalendar.DAY_OF_YEAR,1);
			
			if(horaInicio > inicioContagem){
				inicioNoturno.set(GregorianCalendar.HOUR_OF_DAY, horaInicio);
				inicioNoturno.set(GregorianCalendar.MINUTE, minutoInicio);
			}

			if(horaFinal < finalContagem){
				finalNoturno.set(GregorianCalendar.HOUR_OF_DAY, horaFinal);
				finalNoturno.set(GregorianCalendar.MINUTE, minutoFinal);
			}
			
			return DateUtil.calcularDifHoras(inicioNoturno.getTime(),finalNoturno.getTime());
		}else{
			if(horaFinal <= 22){
				if(horaInicio >= 5){
					
					// A shift ending in the 22 o'clock hour gets the minutes past 22:00. Example:
					// 14:00 to 22:30 gives 0.5 hours; any other shift ending by 22 and starting at
					// 5 or later gives 0.
					if(horaFinal == 22 && horaFinal > horaInicio){
						finalNoturno.set(GregorianCalendar.HOUR_OF_DAY, horaFinal);
						finalNoturno.set(GregorianCalendar.MINUTE, minutoFinal);
						return DateUtil.calcularDifHoras(inicioNoturno.getTime(),finalNoturno.getTime());
					}else{
						return 0.0;
					}
					
					
				}else{
					inicioNoturno.set(GregorianCalendar.HOUR_OF_DAY, horaInicio);
					inicioNoturno.set(GregorianCalendar.MINUTE, minutoInicio);
					if(horaFinal < 5){
						finalNoturno.set(GregorianCalendar.HOUR_OF_DAY, horaFinal);
						finalNoturno.set(GregorianCalendar.MINUTE, minutoFinal);
					}
					
					return DateUtil.calcularDifHoras(inicioNoturno.getTime(),finalNoturno.getTime());
				}
			}else{
				
				// Exit hour 23 here, so the window ends at the exit time and starts at the later
				// of 22:00 and the entry. Example: 20:00 to 23:40 gives 1.67 hours once rounded.
				if(horaInicio > inicioContagem){
					inicioNoturno.set(GregorianCalendar.HOUR_OF_DAY, horaInicio);
					inicioNoturno.set(GregorianCalendar.MINUTE, minutoInicio);
				}
				if(horaFinal < finalContagem || horaFinal == 23){
					finalNoturno.set(GregorianCalendar.HOUR_OF_DAY,horaFinal);
					finalNoturno.set(GregorianCalendar.MINUTE, minutoFinal);
				}
				
				return DateUtil.calcularDifHoras(inicioNoturno.getTime(),finalNoturno.getTime());
			}
		}

		
	}

}
