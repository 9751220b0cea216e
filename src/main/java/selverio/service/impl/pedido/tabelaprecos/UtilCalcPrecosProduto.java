/*
 * Works out the price values of an order item, then applies the promotional financial discount and
 * optional rounding to them. findPrecoProduto picks the dynamic price table when the billing
 * options report table type 1, and the per-person base table otherwise. For any non-null result it
 * looks up the discount, subtracts it and rounds, in that order, so rounding acts on discounted
 * values. findComissao follows the same type split but returns only a commission.
 */
package selverio.service.impl.pedido.tabelaprecos;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;

import selverio.exceptions.ExceptionService;
import selverio.model.impl.ComissaoItemPedido;
import selverio.model.impl.ValoresPrecoItemPedido;
import selverio.model.vo.ClassificacaoClientes;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.Empresa;
import selverio.model.vo.Moeda;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.Produto;
import selverio.model.vo.Representante;
import selverio.model.vo.TabelaDescFinancProduto;
import selverio.model.vo.TipoFrete;
import selverio.model.vo.UnidadeFatCliente;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

public class UtilCalcPrecosProduto {
	
	public ValoresPrecoItemPedido findPrecoProduto(OpcoesFaturamento op, UnidadeFatCliente unid, Representante rep, Produto produto, Date dataEmissao,
			Moeda moeda, CondicoesPagamento condicoesPagamento, String parcelas, TipoFrete tipoFrete, Empresa empresa, Double nrDiasMedios, NaturezaOperacao natOP, Usuario usuario, Double valorUnitario)
			throws ExceptionService {
		
		ValoresPrecoItemPedido val = null;
		if (op.getTipoTabelaPreco() == 1){
			val = new UtilCalcValoresTabPrecoDinamica().calcularValores(op, unid, rep,  produto, dataEmissao,
					moeda, condicoesPagamento,  parcelas,  tipoFrete,  empresa,
					nrDiasMedios,  natOP,  usuario);
			if (val!=null){
				// Commission is evaluated again with the caller's unit price, and with 0.0 for
				// both the fallback percentage and the discount, replacing the one calcularValores
				// built from the suggested price; when the condition has no commission expression,
				// this yields a commission of 0.0 percent.
				ComissaoItemPedido comissao = new UtilCalcValoresTabPrecoDinamica().avaliaComissao(op, unid, rep,  produto, dataEmissao,
						moeda, condicoesPagamento,  parcelas,  tipoFrete,  empresa, 
						valorUnitario, val.getValorMinimo(), val.getValorMaximo(), 0.0, 0.0, 
						nrDiasMedios,natOP, usuario);
				
				if (comissao!= null){
					val.setComissaoItemPedido(comissao);
				}
			}
		}else {
			val = new UtilCalcTabelaBasePessoa().findPrecoProduto(op, unid, rep, produto, dataEmissao, moeda, condicoesPagamento, parcelas, tipoFrete);
		}

		if (val != null){
			// A null unit sends a null classification to the discount lookup; a non-null unit must
			// have a client, since it is dereferenced.
			ClassificacaoClientes classificacaoClientes = unid != null ? unid.getCliente().getClassificacaoClientes() : null;
			putTabelaDescFinanceiro(produto, classificacaoClientes, dataEmissao, val, op);
			arredondarValores(op, val);
		}
		return val;
	}

	/**
	 * The dynamic table evaluates its commission expression with the given prices and percentages;
	 * other table types take the commission attached to the base-table price, or a commission
	 * holding only percComissao when no price is found.
	 */
	public ComissaoItemPedido findComissao(OpcoesFaturamento op, UnidadeFatCliente unid, Representante rep, Produto produto, Date dataEmissao,
			Moeda moeda, CondicoesPagamento condicoesPagamento, String parcelas,
			TipoFrete tipoFrete, Empresa empresa,Double valorUnitario, Double valorMin,Double valorMax ,Double percComissao, Double nrDiasMedios,Double percDesconto, NaturezaOperacao natOP, Usuario usuario)
					throws ExceptionService {

		if (op.getTipoTabelaPreco() == 1){
			return 		new UtilCalcValoresTabPrecoDinamica().avaliaComissao(op, unid, rep,  produto, dataEmissao,
					moeda, condicoesPagamento,  parcelas,  tipoFrete,  empresa, 
					valorUnitario,  valorMin,  valorMax, percComissao, percDesconto, 
					nrDiasMedios, natOP, usuario);
		}
		ValoresPrecoItemPedido val = new UtilCalcTabelaBasePessoa().findPrecoProduto(op, unid, rep, produto, dataEmissao, moeda, condicoesPagamento, 
				parcelas, tipoFrete);
		if (val !=null){
			return val.getComissaoItemPedido();
		}
		return new ComissaoItemPedido(percComissao);
	}

	/**
	 * Rounds the suggested, minimum and maximum values to two decimal places only when
	 * arredondarVlrItem equals 1; null or any other value leaves them as they are.
	 */
	private void arredondarValores(OpcoesFaturamento op,
			ValoresPrecoItemPedido val) {
		if (op.getArredondarVlrItem() != null && op.getArredondarVlrItem() == 1){
			Double valorVenda = ContatoFormatUtil.arrredondarNumero(val.getValorSugerido(), 2);
			Double valorMinimo = ContatoFormatUtil.arrredondarNumero(val.getValorMinimo(), 2);
			Double valorMaximo = ContatoFormatUtil.arrredondarNumero(val.getValorMaximo(), 2);
			
			val.setValorSugerido(valorVenda);
			val.setValorMinimo(valorMinimo);
			val.setValorMaximo(valorMaximo);
		}
	}

	/**
	 * Queries the discount-table service with the product, client classification and issue date as
	 * request attributes. It records the returned table and its discount value, which is 0.0 when
	 * there is no table or no value, then applies that value to the prices. Service failures are
	 * rethrown with a message naming the promotional discount lookup.
	 */
	private void putTabelaDescFinanceiro(Produto produto, ClassificacaoClientes classificacao, Date dataEmissao, ValoresPrecoItemPedido valores, OpcoesFaturamento op) throws ExceptionService {
		try {
			CoreRequestContext r = new CoreRequestContext();
			r.setAttribute("produto", produto);
			r.setAttribute("classificacaoClientes", classificacao);
			r.setAttribute("dataEmissao", dataEmissao);

			TabelaDescFinancProduto tab = (TabelaDescFinancProduto) CoreServiceFactory.getServiceTabelaDescontoFinanc().execute(r, "findDescontoFinanceiro");
			valores.setTabelaDescontoPromo(tab);
			Double valorDesc= 0.0;
			if(tab != null) {
				valorDesc = tab.getValorDesc();
				valorDesc = valorDesc == null? 0.0 :  valorDesc;
			}
			
			valores.setValorDescontoPromo(valorDesc);
			valores.setTabelaDescontoPromo(tab);
			calcularValorComDesconto(valores, op);
		}
		catch (ExceptionService ex) {
			throw new ExceptionService("Erro ao pesquisar a tabela de desconto financeiro promocional.", ex);
		}
	}
	
	/**
	 * Subtracts the discount from each strictly positive price and clamps at 0.0, only when
	 * usarValorOriginalItemPedido is null or 0; e.g. suggested 10.0, minimum 0.0 and discount 12.5
	 * give suggested 0.0 and leave the minimum untouched. All three prices and the discount are
	 * unboxed, so they must be non-null.
	 */
	private void calcularValorComDesconto(ValoresPrecoItemPedido val, OpcoesFaturamento op) {
		Double valorUnitario = val.getValorSugerido();
		Double valorMin = val.getValorMinimo();
		Double valorMax = val.getValorMaximo();
		Double valorDesc = val.getValorDescontoPromo();
		
		if(op.getUsarValorOriginalItemPedido() == null || op.getUsarValorOriginalItemPedido().equals((short) 0)) {
			if(valorUnitario > 0) {
				double newVlrVenda = valorUnitario - valorDesc;
				if(newVlrVenda < 0) {
					newVlrVenda = 0.0;
				}				
				val.setValorSugerido(newVlrVenda);
			}
			if(valorMax > 0) {
				double newVlrMax = valorMax - valorDesc;
				if(newVlrMax < 0) {
					newVlrMax = 0.0;
				}				
				val.setValorMaximo(newVlrMax);
			}
			if(valorMin > 0) {
				double newVlrMin = valorMin - valorDesc;
				if(newVlrMin < 0) {
					newVlrMin = 0.0;
				}				
				val.setValorMinimo(newVlrMin);
			}
		}		
	}

}
