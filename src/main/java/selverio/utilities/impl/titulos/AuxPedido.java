/*
 * Computes an order's financial total from the items flagged to generate financials and reduces it
 * by the order's financial discount percentage. It then hands the total to AuxTitulos to build the
 * titles, or checks it against titles the order already holds. criarTitulos and
 * validarValoresTitulos derive the total the same way: the one-argument overload, then the
 * discount. Title generation goes through the mutant or the non-mutant path depending on the
 * payment condition's flag.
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
import selverio.model.vo.Titulo;

class AuxPedido {

	public List criarTitulos(Pedido vo, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos {
		// Example: items of 100 and 50 with a 10% financial discount give 150, then 135 after the
		// discount below.
		Double valorTotalNota = (Double) getValorTotalItemPedido(vo.getItemPedido()).get("valorTotal");
		// No titles are built for a zero total or a missing payment condition, so an empty list
		// rather than null is returned.
		if (valorTotalNota==0 || vo.getCondicoesPagamento() == null) {
			return new ArrayList();
		}
		
		if (vo.getPercDescFinanceiro() != null && vo.getPercDescFinanceiro() > 0) {
			valorTotalNota = valorTotalNota - (valorTotalNota * (vo.getPercDescFinanceiro() / 100));
		}

		Date dataBase = vo.getDataPrevisaoSaida();
		// Only tipoDataTitulo 0 dates the titles from the emission date. Null or any other value
		// keeps the forecast exit date.
		if (vo.getTipoDataTitulo()!=null && vo.getTipoDataTitulo()==(short)0) {
			dataBase = vo.getDataEmissao();
		}

		String obs = "Pedido: " + vo.getUnidadeFatCliente().getCliente().getPessoa().getNome();

		List<Titulo> ret = null;
		// The mutant path also receives the order's own mutant condition (getCondPagMut), which
		// the non-mutant call does not take.
		if (vo.getCondicoesPagamento().getCondMutante() != null && vo.getCondicoesPagamento().getCondMutante() == 1) {
			ret =  new AuxTitulos().getTitulosMutanteInternal(vo.getCondicoesPagamento(), vo.getUnidadeFatCliente().getCliente().getPessoa(), valorTotalNota,
					vo.getUnidadeFatCliente().getCliente().getPlanoConta(), vo.getPercComissao(), vo.getCondPagMut(), (short) 1, (short) 1, (short) 0, dataBase, obs, vo.getDataEmissao(), vo.getDataEmissao(), vo.getDataCadastro(), vo.getDataEmissao(), vo.getEmpresa(), op);
		} else {
			ret =  new AuxTitulos().getTitulosNaoMutanteInternal(vo.getCondicoesPagamento(), vo.getUnidadeFatCliente().getCliente().getPessoa(), valorTotalNota,
					vo.getUnidadeFatCliente().getCliente().getPlanoConta(), vo.getPercComissao(), (short) 1, (short) 1, (short) 0, dataBase, obs, vo.getDataEmissao(), vo.getDataEmissao(), vo.getDataCadastro(), vo.getDataEmissao(), vo.getEmpresa(), op);
		}
		// Each generated title is linked back to the order.
		for (Titulo t: ret) {
			t.setPedido(vo);
		}
		return ret;
	}
	
	/**
	 * Applies the discount to each item and also sums the undiscounted item values as the
	 * commission base. Every item must have a fiscal model, since it is read without a null check.
	 */
	public HashMap getValorTotalItemPedido(List itens, double percDescFinance) {
		HashMap h = new HashMap();
		Double valor = 0.0;
		Double valorIcmsSt = 0.0;
		Double valorParaBCComissaoTitulo = 0.0;
		
		for (Object o : itens) {
			ItemPedido i = (ItemPedido) o;
			if (i.getModeloFiscal().getGerarFinanceiro() == 1) {
				// Example: an item of 200 with percDescFinance 5 adds 190 to valorTotal and 200 to
				// the commission base.
				valor = valor + (i.getValorTotal()-((i.getValorTotal()) * (percDescFinance/100)));
				// Calcula o valor para base da comissão
				valorParaBCComissaoTitulo = valorParaBCComissaoTitulo + i.getValorTotal();
			}
		}

		h.put("valorTotal", valor);
		h.put("valorICMSST", valorIcmsSt);
		h.put("valorParaBCComissaoTitulo", valorParaBCComissaoTitulo);
		return h;
	}	

	public HashMap getValorTotalItemPedido(List itens) {
		HashMap h = new HashMap();
		Double valor = 0.0;
		Double valorIcmsSt = 0.0;
		
		for (Object o : itens) {
			ItemPedido i = (ItemPedido) o;
			// Items with no fiscal model still count towards the total.
			if (i.getModeloFiscal() == null || i.getModeloFiscal().getGerarFinanceiro() == 1) {
				valor = valor + i.getValorTotal();
			}
		}
		
		h.put("valorTotal", valor);
		h.put("valorICMSST", valorIcmsSt);
		return h;
	}
	
	/**
	 * Throws only when the order already holds titles whose sum is more than 0.20 away from the
	 * discounted total.
	 */
	void validarValoresTitulos(Pedido vo) throws ExceptionValidation { 
		Double valorTotalNota = (Double) getValorTotalItemPedido(vo.getItemPedido()).get("valorTotal");
		
		if (vo.getPercDescFinanceiro() != null && vo.getPercDescFinanceiro() > 0) {
			valorTotalNota = valorTotalNota - (valorTotalNota * (vo.getPercDescFinanceiro() / 100));
		}
		
		Double valorTitulos = 0.0;
		
		if (vo.getTitulos() != null && !vo.getTitulos().isEmpty()) {
			for (Object o : vo.getTitulos()) {
				Titulo t = (Titulo) o;
				// Validation also overwrites each title's emission date with the order's forecast
				// exit date.
				t.setDataEmissao(vo.getDataPrevisaoSaida());
				valorTitulos = valorTitulos + t.getValor();
			}

			// Both sums are rounded to 2 decimals before comparing, so tiny floating-point residue
			// does not count towards the difference.
			BigDecimal bd = new BigDecimal(valorTitulos.doubleValue());
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_DOWN);
			valorTitulos = bd.doubleValue();

			bd = new BigDecimal(valorTotalNota.doubleValue());
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_DOWN);
			valorTotalNota = bd.doubleValue();
			
			Double diferenca = valorTitulos - valorTotalNota;
			diferenca = ContatoFormatUtil.arrredondarNumero(diferenca, 2);
			
			// Example: titles summing to 100.15 against a total of 100.00 pass; 100.25 throws with
			// the formatted difference.
			if (diferenca > 0.20 || diferenca < -0.20){
				throw new ExceptionValidation("Existe uma diferença entre o valor total da nota e dos títulos. " + ContatoFormatUtil.formataNumero(diferenca, 2));
			}
		}
	}
	
	

}
