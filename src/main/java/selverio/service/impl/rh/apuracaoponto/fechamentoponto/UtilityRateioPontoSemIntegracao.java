/*
 * Splits one payroll item that has no point integration entries across the collaborator's point
 * calculations. The split is in proportion to the days each calculation covers, measured against
 * the closing period, and the days left over are posted to the cost center passed in.
 */
package selverio.service.impl.rh.apuracaoponto.fechamentoponto;

import contatocore.util.ContatoFormatUtil;

import java.util.List;

import selverio.model.vo.ApuracaoPontoFolhaPagamento;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.FechamentoPontoFolha;
import selverio.model.vo.ItemFechamentoPontoFolha;
import selverio.model.vo.ItemMovimentoFolha;
import selverio.tools.DateUtil;

public class UtilityRateioPontoSemIntegracao{

	public void rateioPontoSemIntegracao(List<ApuracaoPontoFolhaPagamento> apuracoes, List<ItemFechamentoPontoFolha> retorno, 
			ItemMovimentoFolha itemFolha, CentroCusto centroCusto, FechamentoPontoFolha fechamento){
		
		// Day counts are inclusive, hence the +1: a closing from day 1 to day 30 counts 30 days.
		Integer diaFinalAbertura = DateUtil.diferenceDayBetweenDatesUseJodaDays(fechamento.getDataInicial(), fechamento.getDataFinal()).intValue()+1;
		Integer totalDias = 0;
		
		// rateio proporcional aos dias de cada apuracao dentro do periodo do fechamento
		for(ApuracaoPontoFolhaPagamento apuracao : apuracoes){
			Integer i = DateUtil.diferenceDayBetweenDatesUseJodaDays(apuracao.getDataInicio(), apuracao.getDataFinal()).intValue()+1;
			totalDias += i;
			ItemFechamentoPontoFolha itemFech = new ItemFechamentoPontoFolha();
			itemFech.setCentroCusto(apuracao.getCentroCusto());
			itemFech.setColaborador(itemFolha.getMovimentoFolha().getColaborador());
			itemFech.setTpCalculoEvento(itemFolha.getEventoColaborador().getTipoCalculoEvento());
			// Each row gets the item's reference and value multiplied by the calculation's days
			// and divided by the closing's days, rounded to two decimals; for example, value 300
			// and 10 of 30 days give 100.
			itemFech.setReferencia(ContatoFormatUtil.arrredondarNumero(((new Double(itemFolha.getReferencia()) * new Double(i)) / new Double(diaFinalAbertura)),2));			
			itemFech.setValor(ContatoFormatUtil.arrredondarNumero(((new Double(itemFolha.getValor()) * new Double(i)) / new Double(diaFinalAbertura)),2));
			retorno.add(itemFech);
		}
		
		// dias restantes sem apuracao vao para o centro de custo informado
		if(totalDias <= diaFinalAbertura){
			// Example: calculations of 10 and 15 days in a 30-day closing leave 5 days, so the row
			// gets 300 / 30 * 5 = 50. When the calculations' days exceed the closing's days, no
			// row is made, and a leftover of 0 days gives value 0, which is not added.
			totalDias = diaFinalAbertura - totalDias;
			
			ItemFechamentoPontoFolha itemFech = new ItemFechamentoPontoFolha();
			itemFech.setCentroCusto(centroCusto);
			itemFech.setColaborador(itemFolha.getMovimentoFolha().getColaborador());
			itemFech.setTpCalculoEvento(itemFolha.getEventoColaborador().getTipoCalculoEvento());
			itemFech.setReferencia(ContatoFormatUtil.arrredondarNumero(((itemFolha.getReferencia() /  diaFinalAbertura) * totalDias),2));
			itemFech.setValor(ContatoFormatUtil.arrredondarNumero(((itemFolha.getValor() / diaFinalAbertura) *  totalDias ),2));
			
			if(itemFech.getValor()>0) retorno.add(itemFech);
		}
	}

}
