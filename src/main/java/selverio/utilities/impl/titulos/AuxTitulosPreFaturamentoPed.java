/*
 * Builds the receivable titles for a pre-billing of an order, and checks that the order's existing
 * titles match the billed item total. criarTitulos sums the items that generate financial records
 * and removes the order's financial discount percentage. It then picks a base date and hands the
 * amount to AuxTitulos, on the mutant or non-mutant path chosen by the payment condition. Finally
 * it links each title to the order and passes the titles to managerial accounting.
 * validarValoresTitulos recomputes the same discounted total, so both methods compare the same
 * figure.
 */
package selverio.utilities.impl.titulos;

import contatocore.util.ContatoFormatUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.ItemPedido;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Pedido;
import selverio.model.vo.PreFaturamentoPed;
import selverio.model.vo.PreFaturamentoPedItem;
import selverio.model.vo.Titulo;
import selverio.utilities.CoreUtilityFactory;

class AuxTitulosPreFaturamentoPed {
	
	public List criarTitulos(PreFaturamentoPed vo, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos{

		// The map holds, under "valorTotal", the plain sum of the items whose gerarFinanceiro is
		// 1; vo.getExpedicao() must be non-null here, because it is dereferenced before any check.
		Double valorTotalNota = (Double) getValorTotalItemPreFaturamento(vo.getPreFaturamentoPedItem()).get("valorTotal");
 
		Pedido pedido = vo.getExpedicao().getPedido();
		
		// A zero total or a missing order returns an empty list, so neither titles nor accounting
		// entries are created.
		if (valorTotalNota == 0 || pedido == null )
			return new ArrayList();
		
		//retirando o desconto financeiro (percentual inserido no pedido).
		if (pedido.getPercDescFinanceiro()!=null && pedido.getPercDescFinanceiro() > 0){			
			// Example: a total of 1000 with 5 percent becomes 1000 - 50 = 950, and that discounted
			// value is split into titles.
			valorTotalNota -= (valorTotalNota * (pedido.getPercDescFinanceiro()/ 100));
		}
			
		Date dataBase = pedido.getDataPrevisaoSaida();
		// A tipoDataTitulo of 0 dates the titles from the emission date; null or any other value
		// keeps the forecast exit date.
		if(pedido.getTipoDataTitulo() != null && pedido.getTipoDataTitulo().shortValue() == 0){
			dataBase = pedido.getDataEmissao();
		}
		
		String obs = "Pedido: " + pedido.getUnidadeFatCliente().getCliente().getPessoa().getNome(); 
		
		List<Titulo> ret = null;
		// Only condMutante equal to 1 takes the mutant path, which also receives the order's
		// getCondPagMut; null or other values use the non-mutant path.
		if (pedido.getCondicoesPagamento().getCondMutante() != null && pedido.getCondicoesPagamento().getCondMutante().shortValue() == 1){			
			ret =  new AuxTitulos().getTitulosMutanteInternal(pedido.getCondicoesPagamento(), pedido.getUnidadeFatCliente().getCliente().getPessoa(), valorTotalNota,
				pedido.getUnidadeFatCliente().getCliente().getPlanoConta(), pedido.getPercComissao(), pedido.getCondPagMut(), (short) 1, (short) 1, (short) 0,  
				dataBase, obs, pedido.getDataEmissao(), pedido.getDataEmissao(), pedido.getDataCadastro(), pedido.getDataEmissao(), pedido.getEmpresa(), op);
			
		}else{
			ret = new AuxTitulos().getTitulosNaoMutanteInternal(pedido.getCondicoesPagamento(), pedido.getUnidadeFatCliente().getCliente().getPessoa(), valorTotalNota, pedido.getUnidadeFatCliente().getCliente().getPlanoConta(), pedido.getPercComissao(), (short)1, (short)1, 
					(short)0,  dataBase, obs, pedido.getDataEmissao(), pedido.getDataEmissao(), pedido.getDataCadastro(), pedido.getDataEmissao(), pedido.getEmpresa(), op  );			
		}
		
		
		
		for (Titulo t : ret){		
			t.setPedido(pedido);
		}
		
		//Criando lancamento de custo (CTB Gerencial).
		List<ItemPedido> itensPedido = new ArrayList<ItemPedido>();
		
		// Managerial accounting entries are built from the titles just created, using the company
		// from the financial options.
		CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(itensPedido, ret, op.getEmpresa());
		
		return ret;
	}	
	
	/**
	 * Applies the discount per item instead of on the sum: items of 100 and 200 at 10 percent give
	 * valorTotal 270 and valorParaBCComissaoTitulo 300, the undiscounted base; valorICMSST stays
	 * 0.
	 */
	public HashMap getValorTotalItemPedido(List<PreFaturamentoPedItem> itens, double percDescFinance){
		HashMap h = new HashMap();
		
		Double valor = 0.0;
		Double valorIcmsSt = 0.0;
		Double valorParaBCComissaoTitulo = 0.0;
		
		for (PreFaturamentoPedItem preItem : itens) {
			// getGerarFinanceiro must not be null, because shortValue is called on it directly.
			if (preItem.getGerarFinanceiro().shortValue() == 1) {				
				valor += (preItem.getValorTotal() - (preItem.getValorTotal()  * (percDescFinance/100)));
				valorParaBCComissaoTitulo += preItem.getValorTotal();				
			}
		}
		
		h.put("valorTotal", valor);
		h.put("valorICMSST", valorIcmsSt);
		h.put("valorParaBCComissaoTitulo",valorParaBCComissaoTitulo);
		
		return h;
	}
	
	/**
	 * Same flagged-item sum as above but without any discount; valorICMSST is always 0.
	 */
	public HashMap getValorTotalItemPreFaturamento(List<PreFaturamentoPedItem> itens){
		HashMap h = new HashMap();
		
		Double valor = 0.0;
		Double valorIcmsSt = 0.0;
		
		for (Object o : itens) {
			PreFaturamentoPedItem preItem = (PreFaturamentoPedItem) o;
			if (preItem.getGerarFinanceiro().shortValue() == 1) {				
				valor += preItem.getValorTotal();				
			}
		}
		
		h.put("valorTotal", valor);
		h.put("valorICMSST", valorIcmsSt);
		
		return h;
	}
	
	/**
	 * Besides validating, this overwrites each order title's emission date with the forecast exit
	 * date; an order with no titles skips the comparison and passes.
	 */
	void validarValoresTitulos(PreFaturamentoPed vo) throws ExceptionValidation{
		Pedido pedido = vo.getExpedicao().getPedido();
		Double valorTotalNota = (Double) getValorTotalItemPreFaturamento(vo.getPreFaturamentoPedItem()).get("valorTotal");
		
		//retirando o desconto financeiro (percentual inserido no pedido).
		if (pedido.getPercDescFinanceiro()!=null && pedido.getPercDescFinanceiro() > 0){			
			valorTotalNota -= (valorTotalNota * (pedido.getPercDescFinanceiro()/ 100));
		}
			
		Double valorTitulos = 0.0;
		
		if (pedido.getTitulos() != null && !pedido.getTitulos().isEmpty()){
			for (Object o : pedido.getTitulos()) {
				Titulo t  = (Titulo) o;		
				t.setDataEmissao(pedido.getDataPrevisaoSaida());
				valorTitulos += t.getValor();
			}				
			
			// Both sides are rounded to two places before subtracting. Example: titles of 950.15
			// against a total of 950.00 give a difference of 0.15, which passes, while 950.25
			// gives 0.25 and throws; the tolerance is 0.20 either way.
			BigDecimal bd = new BigDecimal(valorTitulos);
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_DOWN);
			valorTitulos = bd.doubleValue();
						
			bd = new BigDecimal(valorTotalNota);
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_DOWN);
			valorTotalNota = bd.doubleValue();
			
			Double diferenca = valorTitulos - valorTotalNota;
			
			diferenca = ContatoFormatUtil.arrredondarNumero(diferenca, 2);
			
			if (diferenca>0.20 || diferenca< -0.20 )
				throw new ExceptionValidation("Existe uma diferença entre o valor total da nota e dos títulos. " + ContatoFormatUtil.formataNumero(diferenca , 2) );
		}
	}

}
