/*
 * Acts as the entry point for order utilities. Most methods create a fresh AuxEmailPedido,
 * CalculoValoresPedido or PedidoBuildText on each call and forward their arguments, so no state is
 * kept between calls. Only pedidoFaturado and libBloqPedAcordoItens hold their own logic.
 * pedidoFaturado tells whether any expedition carries an own invoice. libBloqPedAcordoItens sets
 * the order's release flag from its release items and can switch the order to a blocking
 * situation.
 */
package selverio.utilities.impl.pedido;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.Expedicao;
import selverio.model.vo.ItemPedido;
import selverio.model.vo.LiberacaoPedidoPedItem;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesRelacionamento;
import selverio.model.vo.Pedido;
import selverio.model.vo.PreFaturamentoPedItem;
import selverio.model.vo.Representante;
import selverio.model.vo.UnidadeFatCliente;
import selverio.model.vo.Usuario;
import selverio.utilities.CoreUtility;
import selverio.utilities.impl.email.Email;

public class UtilityPedido extends CoreUtility {

	/**
	 * Returns null when the order does not qualify for an e-mail.
	 */
	public Email gerarEmail(Pedido p, OpcoesRelacionamento opcoes, Usuario usuario) throws ExceptionService {
		return new AuxEmailPedido(p, opcoes, usuario).gerarEmail();
	}
	
	public void calcularValoresPedido(Pedido ped, OpcoesFaturamento opcoes) throws ExceptionService {
		new CalculoValoresPedido().calcularValoresPedido(ped, opcoes);
	}
	
	public HashMap getValorTotalItemPedido(List<ItemPedido> itemPedido) {
		return new CalculoValoresPedido().getValorTotalItemPedido(itemPedido);}
	
	public HashMap getValorTotalItemPedido(List<ItemPedido> itemPedido, Double percFinanceiro) {
		return new CalculoValoresPedido().getValorTotalItemPedido(itemPedido, percFinanceiro);}
	
	public void ratearValoresAcessorios(List<ItemPedido> its, Double vlrDescontoInf, Double percDescontoInf, short tipoDescValorPerc, Double vlrDespAcessInf,Double percDespAcessInf, 
											short tipoDespAcess, Double vlrFreteInf, Double percFreteInf, short tipoFrete, Double vlrSeguroInf, Double percSeguroInf, short tipoSeguro, OpcoesFaturamento opcoesFaturamento)
											throws ExceptionService {
		new CalculoValoresPedido().ratearValoresAcessorios(its, vlrDescontoInf, percDescontoInf, tipoDescValorPerc, vlrDespAcessInf, percDespAcessInf, tipoDespAcess, vlrFreteInf, percFreteInf, tipoFrete, vlrSeguroInf, percSeguroInf, tipoSeguro, opcoesFaturamento);
	}
	
	public void calculoValoresPedido(List<ItemPedido> its, Representante representante, NaturezaOperacao naturezaOperacao, Empresa logedEmpresa, Date date, UnidadeFatCliente unidadeFatCliente, OpcoesFaturamento opcoesFaturamento) throws ExceptionService{
		new CalculoValoresPedido().calculoValoresPedido(its, representante, naturezaOperacao, logedEmpresa, date, unidadeFatCliente, opcoesFaturamento);} 
	
	public void calcularTotalizadores(Pedido p) {
		new CalculoValoresPedido().calcularTotalizadores(p);
	}
	
	public String getTextValue(String token, Pedido pedido) {
		return new PedidoBuildText().getValue(token, pedido);
	}
	
	public HashMap getValorTotalItemPreFaturamento(List<PreFaturamentoPedItem> itensPre, Double percDescFinanceiro){
		return new CalculoValoresPedido().getValorTotalItemPreFaturamento(itensPre, percDescFinanceiro);
	}
	
	/**
	 * True when at least one expedition has an own invoice. A null or empty expedition list gives
	 * false.
	 */
	public boolean pedidoFaturado(Pedido p) {
		if(p.getExpedicao() == null)
			return false;
		Optional<Expedicao> found = p.getExpedicao().stream().filter(it -> it.getNotaFiscalPropria() != null).findFirst();
		if(found.isPresent())
			return true;
		return false;
	}
	
	/**
	 * Returns without changes when the order has no situation. If the situation has
	 * cancelarTitulos set to 1, the order is released at once without checking items and without
	 * setting a release date. Otherwise, any item with liberado 0 blocks the order. For example,
	 * items [1,0,1] set liberado to 0 and, when the options define a blocking situation, replace
	 * the order's situation with it. If no item is 0, including an empty item list, the order is
	 * released and stamped with the current date.
	 */
	public void libBloqPedAcordoItens(Pedido ped, OpcoesFaturamento op) {
		if(ped.getSituacaoPedido() == null)
			return;
		if(ped.getSituacaoPedido().getCancelarTitulos() != null && ped.getSituacaoPedido().getCancelarTitulos() == 1) {
			ped.getLiberacaoPedidoPed().setLiberado(Short.valueOf("1"));
			return;	
		}
		boolean achou = false;
		// The loop does not stop at the first unreleased item, but the result is the same: one
		// unreleased item is enough to block.
		for (LiberacaoPedidoPedItem iten : ped.getLiberacaoPedidoPed().getItens()) {
			if(iten.getLiberado() == 0)
				achou = true;
		}
		if(!achou) {
			ped.getLiberacaoPedidoPed().setLiberado((short) 1);
			ped.getLiberacaoPedidoPed().setDataLiberacaoTdItens(new Date());
		}else {
			ped.getLiberacaoPedidoPed().setLiberado((short) 0);
			// op is read only in this blocked branch, so a null op causes no error when every item
			// is released.
			if(op.getSituacaoPedidosBloqueio() != null) {
				ped.setSituacaoPedido(op.getSituacaoPedidosBloqueio());
			}
			
		}
	}
}
