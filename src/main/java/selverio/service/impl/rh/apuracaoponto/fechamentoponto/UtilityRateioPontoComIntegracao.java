/*
 * Splits one payroll item that has point integration entries. Each entry becomes a closing row
 * with its own cost center, reference and value, and any value the entries leave uncovered goes to
 * the cost center passed in.
 */
package selverio.service.impl.rh.apuracaoponto.fechamentoponto;

import contatocore.util.ContatoFormatUtil;

import java.util.List;

import selverio.model.vo.ApuracaoPontoFolhaPagamento;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.FechamentoPontoFolha;
import selverio.model.vo.ItemFechamentoPontoFolha;
import selverio.model.vo.ItemIntegracaoPontoFolha;
import selverio.model.vo.ItemMovimentoFolha;

public class UtilityRateioPontoComIntegracao {
	
	public void rateioPontoComIntegracao(List<ApuracaoPontoFolhaPagamento> apuracoes, List<ItemFechamentoPontoFolha> retorno, 
			ItemMovimentoFolha itemFolha, CentroCusto centroCusto, FechamentoPontoFolha fechamento){
		Double totalReferencia = 0D;
		Double totalValor = 0D;
		
		// Running totals of the entries' shares are kept so the uncovered part can be found after
		// the loop.
		for(ItemIntegracaoPontoFolha itemIntegracao : itemFolha.getItensPontoFolha()){
			totalReferencia = totalReferencia + itemIntegracao.getReferenciaRateio();
			totalValor = totalValor + itemIntegracao.getValorRateio();
			ItemFechamentoPontoFolha itemFech = new ItemFechamentoPontoFolha();
			itemFech.setCentroCusto(itemIntegracao.getCentroCusto());
			itemFech.setColaborador(itemFolha.getMovimentoFolha().getColaborador());			
			itemFech.setReferencia(itemIntegracao.getReferenciaRateio());
			itemFech.setValor(itemIntegracao.getValorRateio());
			itemFech.setTpCalculoEvento(itemFolha.getEventoColaborador().getTipoCalculoEvento());
			retorno.add(itemFech);
		}
		
		// Both totals are rounded to two decimals before the comparison below and before the
		// leftover is taken from them.
		totalReferencia = ContatoFormatUtil.arrredondarNumero(totalReferencia, 2);
		totalValor = ContatoFormatUtil.arrredondarNumero(totalValor, 2);
		
		// a diferenca nao rateada pela integracao vai para o centro de custo informado
		if(totalValor < itemFolha.getValor()){
			// Example: the item has value 100 and reference 10, and its entries are worth 40 and
			// 35 with references 4 and 3; the leftover row then gets value 25 and reference 3. If
			// the entries reach or pass the item value, no leftover row is made.
			totalReferencia = itemFolha.getReferencia() - totalReferencia;
			totalValor = itemFolha.getValor() - totalValor;
			
			ItemFechamentoPontoFolha itemFech = new ItemFechamentoPontoFolha();
			itemFech.setCentroCusto(centroCusto);
			itemFech.setColaborador(itemFolha.getMovimentoFolha().getColaborador());
			itemFech.setReferencia(totalReferencia);
			itemFech.setValor(totalValor);
			// This row receives tpCalculoEvento, like the integration rows.
			itemFech.setTpCalculoEvento(itemFolha.getEventoColaborador().getTipoCalculoEvento());
			if(itemFech.getValor()>0) retorno.add(itemFech);
		}
	}

}
