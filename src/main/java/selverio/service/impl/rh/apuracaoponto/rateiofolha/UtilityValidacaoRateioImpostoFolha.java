/*
 * Checks that every payroll movement in the period opening behind a closing's INSS calculation has
 * one daily time summary per calendar day of the closing. For each movement it counts that
 * employee's summaries in the closing's date range with an HQL query, and throws ExceptionService
 * naming the employee when the count differs, skipping movements whose payroll status code is
 * FOLHA_RECISAO.
 */
package selverio.service.impl.rh.apuracaoponto.rateiofolha;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CalculoInssEmpresa;
import selverio.model.vo.Colaborador;
import selverio.model.vo.FechamentoPontoFolha;
import selverio.model.vo.MovimentoFolha;
import selverio.tools.DateUtil;

public class UtilityValidacaoRateioImpostoFolha {

	public void validarAlocacaoColaboradores(FechamentoPontoFolha fechamentoPonto)
			throws ExceptionService {

		CalculoInssEmpresa calculoInss = fechamentoPonto.getFechamentoPeriodo().getCalculoInss();
		
		for(MovimentoFolha movimentoFolha : calculoInss.getAberturaPeriodo().getMovimentoFolha()){

			Colaborador colaborador = movimentoFolha.getColaborador();
			
			calculoInss.getAberturaPeriodo();
			
			// Inclusive day count: a closing from the 1st to the 30th gives a difference of 29
			// days, plus one makes 30.
			Integer diasDoMes = DateUtil.diferenceDayBetweenDatesUseJodaDays(fechamentoPonto.getDataInicial(), fechamentoPonto.getDataFinal()).intValue()+1;			
			
			String hql = " select coalesce(count(resumo.identificador),0) " +
						 " from ResumoDiarioApuracaoPontoColaborador resumo " +
						 " where " +
						 " resumo.colaboradorApuracaoPonto.colaborador = :colaborador "+
						 " and " +
						 " resumo.dataResumo between :dataInicio and :dataFinal ";
				
			// The count runs for every movement, including the ones the status check below skips.
			Long contResumo = (Long)CoreBdUtil.getInstance().getSession().createQuery(hql)
																		  .setParameter("colaborador", colaborador)
																		  .setParameter("dataInicio", fechamentoPonto.getDataInicial())
																		  .setParameter("dataFinal", fechamentoPonto.getDataFinal())
																		  .uniqueResult();					
			
			if( ! movimentoFolha.getStatusFolha().getCodigo().equals(ConstantsTipoCalculoEvento.FOLHA_RECISAO) ){			
			
				if(contResumo == null)
					throw new ExceptionService(
							"Dias Invalidos de alocação para o colaborador: "
							+ colaborador.getNumeroRegistro()
							+ " - "
							+ colaborador.toString());
				
				Integer diasAlocados = contResumo.intValue();
				
				// Compares Integer values, so a count of 29 against a 30-day range fails and the
				// message reports 29.
				if(! diasAlocados.equals(diasDoMes))
					throw new ExceptionService(
						"Dias Invalidos de alocação para o colaborador: "
						+ colaborador.getNumeroRegistro()
						+ " - "
						+ colaborador.toString()
						+ "\nDias Alocados: " + diasAlocados);
			}
		}
		
	}

}
