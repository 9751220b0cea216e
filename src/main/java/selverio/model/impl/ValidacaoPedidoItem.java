package selverio.model.impl;

import java.util.ArrayList;
import java.util.List;

import selverio.model.vo.LiberacaoPedidoPedItem;
import selverio.model.vo.Pedido;

/**
 * Result of validating an order (or a batch of orders): the blocks raised and their text.
 */
public class ValidacaoPedidoItem {

	private List<LiberacaoPedidoPedItem> itens = new ArrayList<LiberacaoPedidoPedItem>();
	private Pedido pedido;
	/**
	 * pedido and pedidos are set on their own; nothing keeps pedido inside the list.
	 */
	private List<Pedido> pedidos = new ArrayList<Pedido>();
	private String problemasEncontrados;

	public List<LiberacaoPedidoPedItem> getItens() {
		return itens;
	}

	public void setItens(List<LiberacaoPedidoPedItem> itens) {
		this.itens = itens;
	}

	public Pedido getPedido() {
		return pedido;
	}

	public void setPedido(Pedido pedido) {
		this.pedido = pedido;
	}

	public List<Pedido> getPedidos() {
		return pedidos;
	}

	public void setPedidos(List<Pedido> pedidos) {
		this.pedidos = pedidos;
	}

	public String getProblemasEncontrados() {
		return problemasEncontrados;
	}

	public void setProblemasEncontrados(String problemasEncontrados) {
		this.problemasEncontrados = problemasEncontrados;
	}

	/**
	 * Tells whether any block raised comes from a rule of the given validation type.
	 */
	public boolean contemErro(short tipoValidacao) {
		// Null items, items with no block rule and rules with no type are skipped, so they never
		// count as a match.
		for (LiberacaoPedidoPedItem item : itens) {
			if (item != null && item.getItemValBloqueio() != null && item.getItemValBloqueio().getTipoValidacao() != null
					&& item.getItemValBloqueio().getTipoValidacao().shortValue() == tipoValidacao) {
				// Stops at the first match. An empty list gives false.
				return true;
			}
		}
		return false;
	}

}
