/*
 * Resolves template placeholder tokens to text taken from an own NF-e invoice, for plain text and
 * for emails. Tokens are matched case-insensitively against fixed phrases, and an unknown token or
 * a missing optional link returns an empty string rather than null. getValue knows only the
 * invoice date, series and number. getValueEmail adds customer, order, freight, payment, user and
 * send-time values and passes unknown tokens to the order utility. getValueEmailEventoNFe first
 * takes the invoice from a cancellation or correction-letter event and then resolves a similar
 * token set.
 */
package selverio.utilities.impl.nfe;

import java.util.Date;

import selverio.model.vo.EventoNFe;
import selverio.model.vo.EvtNFeCancelamento;
import selverio.model.vo.EvtNFeCartaCorrecao;
import selverio.model.vo.EvtNFeManifestoDest;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.Usuario;
import selverio.tools.DateUtil;
import selverio.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class NFeBuildText {

	Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Construction goes only through getInstance.
	 */
	private NFeBuildText() {

	}

	public String getValue(String token, NotaFiscalPropria vo) {

		if ((token == null) || (vo == null)) {
			return "";
		}

		// Only this method strips line feeds, so a token like "serie\n np" still matches "serie
		// np" here but not in the email methods.
		token = token.replaceAll("\n", "");

		if (token.equalsIgnoreCase("data emissao np")) {
			return DateUtil.dateToStr(vo.getDataEmissaoNota());
		} else if (token.equalsIgnoreCase("serie np")) {
			// The series is returned as stored, without the null-to-empty conversion the number
			// gets.
			return vo.getSerie();
		} else if (token.equalsIgnoreCase("numero np")) {
			if (vo.getNumeroNota() != null) {
				return vo.getNumeroNota().toString();
			} else {
				return "";
			}
		}

		return "";
	}

	public String getValueEmail(String token, NotaFiscalPropria vo, Usuario usuario) {

		if ((token == null) || (vo == null)) {
			return "";
		}

		if (token.equalsIgnoreCase("data emissao np")) {
			return DateUtil.dateToStr(vo.getDataEmissaoNota());
		} else if (token.equalsIgnoreCase("serie np")) {
			return vo.getSerie();
		} else if (token.equalsIgnoreCase("numero np")) {
			if (vo.getNumeroNota() != null) {
				return vo.getNumeroNota().toString();
			} else {
				return "";
			}
		} else if (token.equalsIgnoreCase("chave nfe")) {
			if (vo.getChaveNFE() != null) {
				return vo.getChaveNFE();
			} else {
				return "";
			}
		} else if (token.equalsIgnoreCase("numero pedido")) {
			// Without an expedition or order the branch ends and the final empty string is
			// returned.
			if ((vo.getExpedicao() != null) && (vo.getExpedicao().getPedido() != null)) {
				if (vo.getExpedicao().getPedido().getNrPedidoCliente() != null) {
					return vo.getExpedicao().getPedido().getNrPedidoCliente();
				} else {
					return "";
				}
			}

		} else if (token.equalsIgnoreCase("nome cliente")) {

			// Client, freight and payment-condition chains, and the representative's person, are not
			// null-checked, so a missing link throws instead of giving an empty string.
			return vo.getUnidadeFatCliente().getCliente().getPessoa().getNome();

		} else if (token.equalsIgnoreCase("nome representante")) {
			if ((vo.getExpedicao() != null) && (vo.getExpedicao().getPedido() != null)
					&& (vo.getExpedicao().getPedido().getRepresentante() != null)) {
				return vo.getExpedicao().getPedido().getRepresentante().getPessoa().getNome();
			}

		} else if (token.equalsIgnoreCase("tipo frete")) {
			return vo.getDadosTransNfPropria().getTipoFrete().getDescricao();

		} else if (token.equalsIgnoreCase("cond pagamento")) {
			return vo.getCondicaoPagamento().getNome();

		} else if (token.equalsIgnoreCase("situacao pedido")) {
			if ((vo.getExpedicao() != null) && (vo.getExpedicao().getPedido() != null)) {
				return vo.getExpedicao().getPedido().getSituacaoPedido().getDescricao();
			}

		} else if (token.equalsIgnoreCase("data hora envio nota")) {
			// Gives the time of this call, not a time stored on the invoice.
			return DateUtil.dateToStr(new Date(), "dd/MM/yyyy HH:mm:ss");
		} else if (token.equalsIgnoreCase("usuario envio nota")) {
			// A null user yields an empty string.
			if (usuario != null) {
				return usuario.getPessoa().getNome();
			}
		} else if (token.equalsIgnoreCase("codigo pedido")) {
			if ((vo.getExpedicao() != null) && (vo.getExpedicao().getPedido() != null)) {
				if (vo.getExpedicao().getPedido().getCodigoPedido() != null) {
					return vo.getExpedicao().getPedido().getCodigoPedido().toString();
				} else {
					return "";
				}
			}
		} else if (token.equalsIgnoreCase("id pedido mobile")) {
			if ((vo.getExpedicao() != null) && (vo.getExpedicao().getPedido() != null)) {
				if (vo.getExpedicao().getPedido().getIdPedidoMobile() != null) {
					return vo.getExpedicao().getPedido().getIdPedidoMobile().toString();
				} else {
					return "";
				}
			}
		} else {
			// Every token not matched above is handed to the order utility's getTextValue, so
			// order placeholders also work in invoice emails; without an order the result is
			// empty.
			if (vo.getExpedicao() != null && vo.getExpedicao().getPedido() != null) {
				return CoreUtilityFactory.getUtilityPedido().getTextValue(token, vo.getExpedicao().getPedido());
			}
		}

		return "";
	}

	public String getValueEmailEventoNFe(String token, EventoNFe e) {

		if ((token == null) || (e == null)) {
			return "";
		}
		// Only cancellation and correction-letter events carry an invoice. A recipient manifest or
		// any other event type leaves vo null, and every token, "tipo evento" included, then
		// resolves to an empty string.
		NotaFiscalPropria vo = null;
		if (e instanceof EvtNFeCancelamento) {
			EvtNFeCancelamento canc = (EvtNFeCancelamento) e;
			vo = canc.getNotaFiscalPropria();
		} else if (e instanceof EvtNFeCartaCorrecao) {
			EvtNFeCartaCorrecao canc = (EvtNFeCartaCorrecao) e;
			vo = canc.getNotaFiscalPropria();
		} else if (e instanceof EvtNFeManifestoDest) {
			vo = null;
		}
		if (vo == null) {
			return "";
		}
		// Same tokens as getValueEmail except the user name, plus "tipo evento"; unknown tokens
		// return empty instead of being delegated to the order utility.
		if (token.equalsIgnoreCase("data emissao np")) {
			return DateUtil.dateToStr(vo.getDataEmissaoNota());
		} else if (token.equalsIgnoreCase("serie np")) {
			return vo.getSerie();
		} else if (token.equalsIgnoreCase("numero np")) {
			if (vo.getNumeroNota() != null) {
				return vo.getNumeroNota().toString();
			} else {
				return "";
			}
		} else if (token.equalsIgnoreCase("chave nfe")) {
			if (vo.getChaveNFE() != null) {
				return vo.getChaveNFE();
			} else {
				return "";
			}
		} else if (token.equalsIgnoreCase("numero pedido")) {
			if ((vo.getExpedicao() != null) && (vo.getExpedicao().getPedido() != null)) {
				if (vo.getExpedicao().getPedido().getNrPedidoCliente() != null) {
					return vo.getExpedicao().getPedido().getNrPedidoCliente();
				} else {
					return "";
				}
			}

		} else if (token.equalsIgnoreCase("nome cliente")) {

			return vo.getUnidadeFatCliente().getCliente().getPessoa().getNome();

		} else if (token.equalsIgnoreCase("nome representante")) {
			if ((vo.getExpedicao() != null) && (vo.getExpedicao().getPedido() != null)
					&& (vo.getExpedicao().getPedido().getRepresentante() != null)) {
				return vo.getExpedicao().getPedido().getRepresentante().getPessoa().getNome();
			}

		} else if (token.equalsIgnoreCase("tipo frete")) {
			return vo.getDadosTransNfPropria().getTipoFrete().getDescricao();

		} else if (token.equalsIgnoreCase("cond pagamento")) {
			return vo.getCondicaoPagamento().getNome();

		} else if (token.equalsIgnoreCase("situacao pedido")) {
			if ((vo.getExpedicao() != null) && (vo.getExpedicao().getPedido() != null)) {
				return vo.getExpedicao().getPedido().getSituacaoPedido().getDescricao();
			}

		} else if (token.equalsIgnoreCase("codigo pedido")) {
			if ((vo.getExpedicao() != null) && (vo.getExpedicao().getPedido() != null)) {
				if (vo.getExpedicao().getPedido().getCodigoPedido() != null) {
					return vo.getExpedicao().getPedido().getCodigoPedido().toString();
				} else {
					return "";
				}
			}
		} else if (token.equalsIgnoreCase("id pedido mobile")) {
			if ((vo.getExpedicao() != null) && (vo.getExpedicao().getPedido() != null)) {
				if (vo.getExpedicao().getPedido().getIdPedidoMobile() != null) {
					return vo.getExpedicao().getPedido().getIdPedidoMobile().toString();
				} else {
					return "";
				}
			}
		} else if (token.equalsIgnoreCase("tipo evento")) {
			// The label comes from the event's runtime type, not from any field of the invoice.
			if (e instanceof EvtNFeCartaCorrecao) {
				return "Carta Corre\u00e7\u00e3o";
			} else if (e instanceof EvtNFeCancelamento) {
				return "Cancelamento";
			}
		} else if (token.equalsIgnoreCase("data hora envio nota")) {
			return DateUtil.dateToStr(new Date(), "dd/MM/yyyy HH:mm:ss");
		}

		return "";
	}

	/**
	 * Each call returns a new instance, so callers share no state through it.
	 */
	public static NFeBuildText getInstance() {
		return new NFeBuildText();
	}
}
