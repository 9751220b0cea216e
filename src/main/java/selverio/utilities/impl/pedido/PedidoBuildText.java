/*
 * Maps a token name, compared case-insensitively, to text taken from an order, such as its number,
 * client name or payment condition. A null token, a null order or an unknown token gives an empty
 * string. getInstance creates a new object on every call, so no state is shared.
 */
package selverio.utilities.impl.pedido;

import selverio.model.vo.Pedido;

class PedidoBuildText {

	public PedidoBuildText() {
	}

	public String getValue(String token, Pedido vo) {
		if (token == null || vo == null)
			return "";
		
		// If the client's order number is null, control falls through to the final return and
		// gives an empty string.
		if (token.equalsIgnoreCase("numero pedido")) {

			if (vo.getNrPedidoCliente() != null) {
				return vo.getNrPedidoCliente();
			}
			
		} else if (token.equalsIgnoreCase("id pedido")) {
			
			// This branch and the ones below for client, representative, freight, payment and
			// situation do not check for null. A missing identifier or related object throws
			// NullPointerException.
			return vo.getIdentificador().toString();
			
		} else if (token.equalsIgnoreCase("nome cliente")) {
			
			return vo.getUnidadeFatCliente().getCliente().getPessoa().getNome();
			
		} else if (token.equalsIgnoreCase("nome representante")) {
			
			return vo.getRepresentante().getPessoa().getNome();
			
		} else if (token.equalsIgnoreCase("tipo frete")) {
			
			return vo.getTipoFrete().getDescricao();
			
		} else if (token.equalsIgnoreCase("cond pagamento")) {
			
			return vo.getCondicoesPagamento().getNome();
			
		} else if (token.equalsIgnoreCase("situacao pedido")) {
			
			return vo.getSituacaoPedido().getDescricao();
			
		} else if (token.equalsIgnoreCase("codigo pedido")) {
			if (vo.getCodigoPedido() != null) {
				return vo.getCodigoPedido().toString();
			} else {
				return "";
			}
		} else if (token.equalsIgnoreCase("id pedido mobile")) {
			if (vo.getIdPedidoMobile() != null) {
				return vo.getIdPedidoMobile().toString();
			} else {
				return "";
			}
		}

		return "";
	}

	public static PedidoBuildText getInstance() {
		return new PedidoBuildText();
	}

	
}
