/*
 * Fills the placeholder tokens of a standard history text (HistoricoPadrao) with values taken from
 * a title settlement (BaixaTitulo) and its title, settlement group, cheques and invoices.
 * StringUtil finds the tokens. getFixedValue resolves each token key through a chain of name
 * comparisons, and StringUtil.build writes the values back into the text. Where cheques or
 * invoices are involved, the group's getPagRec() flag picks the source: 0 selects the "Pag" cheque
 * list and the third-party invoice, and any other value selects the "Rec" list and the own
 * invoice. A separate helper pulls an '@'-delimited fragment out of an exception's message chain.
 */
package selverio.utilities.impl.baixatitulo;

import contatocore.util.ContatoFormatUtil;

import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.ChequeTerceiros;
import selverio.model.vo.HistoricoPadrao;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;
import selverio.tools.tokens.StringToken;

public class UtilityBaixaTitulo {

	/**
	 * Builds a key-to-text map for every token found in the description and hands it to
	 * StringUtil.build, so the result is the description with each token replaced. A key that
	 * appears twice resolves to the same value both times.
	 */
	public static String completarHistoricoPadrao(BaixaTitulo baixa, HistoricoPadrao historico) throws ExceptionService {
		String texto = historico.getDescricao();
		List tokens = StringUtil.getReplaceTokens(texto);
		HashMap valores = new HashMap();

		for (Object obj : tokens) {
			StringToken token = (StringToken) obj;
			// Each token's value is converted with toString(); a branch that returns null (a
			// missing name, favorecido or observacao) becomes empty text.
			Object valorFixo = getFixedValue(token.getChave(), baixa);
			valores.put(token.getChave(), valorFixo == null ? "" : valorFixo.toString());
		}
		texto = StringUtil.build(texto, valores);
		return texto;
	}

	/**
	 * Every branch also requires baixa to be non-null, so a null baixa yields "" for any key. Only
	 * "nrTitulo" is matched case-sensitively; all other keys use equalsIgnoreCase.
	 */
	private static Object getFixedValue(String valor, BaixaTitulo baixa) throws ExceptionService {

		if (valor == null) {
			return "";
		}
		if ((baixa != null) && (valor.equals("nrTitulo"))) {
			return baixa.getTitulo().getIdentificador().toString();
		} else if ((baixa != null) && (valor.equalsIgnoreCase("numeroNotaTitulo"))) {
			// Looks at both invoice kinds regardless of the Pag/Rec flag, preferring the
			// third-party one.
			return findNumeroNotaTerceiroTitulo(baixa);
		} else if ((baixa != null) && (valor.equalsIgnoreCase("nomePessoaTitulo"))) {
			return baixa.getTitulo().getPessoa().getNome();
		} else if ((baixa != null) && (valor.equalsIgnoreCase("cfpPessoaTitulo"))) {
			return baixa.getTitulo().getPessoa().getComplemento().getCnpj();
		} else if ((baixa != null) && (valor.equalsIgnoreCase("dataBaixaTitulo"))) {
			return DateUtil.dateToStr(baixa.getGrupodeBaixa().getDataLiquidacao());
		} else if ((baixa != null) && (valor.equalsIgnoreCase("favorecidoCheque"))) {
			if (baixa.getCheque() != null) {
				return baixa.getCheque().getFavorecido();
			}
		} else if ((baixa != null) && (valor.equalsIgnoreCase("nrChequeProprio"))) {
			if (baixa.getCheque() != null) {
				// Cheque fields use formataNumero with 2, while the single-value keys further down
				// pass 3.
				return ContatoFormatUtil.formataNumero(baixa.getCheque().getNumero(), 2);
			}
		} else if ((baixa != null) && (valor.equalsIgnoreCase("nrChequeTerceiros"))) {
			String cheques = "";
			// A flag of 0 selects the "Pag" list; every other value selects the "Rec" list.
			if (baixa.getGrupodeBaixa().getPagRec() == 0) {
				for (Object obj : baixa.getGrupodeBaixa().getChequeTerceirosPag()) {
					ChequeTerceiros cheque = (ChequeTerceiros) obj;
					// Each number is followed by a comma, so the last one has to be stripped
					// below.
					cheques += cheque.getNumero().toString() + ",";
				}
			} else {
				for (Object obj : baixa.getGrupodeBaixa().getChequeTerceirosRec()) {
					ChequeTerceiros cheque = (ChequeTerceiros) obj;
					cheques += cheque.getNumero().toString() + ",";
				}
			}
			if (!cheques.isEmpty()) {
				// Drops the trailing comma. For example, "12,34," has a trimmed length of 6, so
				// substring(0, 5) gives "12,34". An empty list skips this and returns "".
				return cheques.substring(0, cheques.trim().length() - 1);
			}
			return cheques;
		} else if ((baixa != null) && (valor.equalsIgnoreCase("vlrChequeProprio"))) {
			if (baixa.getCheque() != null) {
				return ContatoFormatUtil.formataNumero(baixa.getCheque().getValor(), 2);
			}
		} else if ((baixa != null) && (valor.equalsIgnoreCase("vlrChequeTerceirosBaixa"))) {
			// Sums the values of the selected cheque list. An empty list gives "0.0", and the sum
			// is returned through Double.toString without formataNumero.
			Double vrCheques = 0.0;
			if (baixa.getGrupodeBaixa().getPagRec() == 0) {
				for (Object obj : baixa.getGrupodeBaixa().getChequeTerceirosPag()) {
					ChequeTerceiros cheque = (ChequeTerceiros) obj;
					vrCheques += cheque.getValor();
				}
			} else {
				for (Object obj : baixa.getGrupodeBaixa().getChequeTerceirosRec()) {
					ChequeTerceiros cheque = (ChequeTerceiros) obj;
					vrCheques += cheque.getValor();
				}
			}

			return vrCheques.toString();
		} else if ((baixa != null) && (valor.equalsIgnoreCase("dtVencimentoChequeBaixa"))) {
			if (baixa.getGrupodeBaixa().getPagRec() == 0) {
				// Only the first cheque's due date is used, and an empty cheque list gives an
				// empty result.
				if (baixa.getGrupodeBaixa().getChequeTerceirosPag().isEmpty()) {
					return "";
				}
				return DateUtil.dateToStr(baixa.getGrupodeBaixa().getChequeTerceirosPag().get(0).getDataVencimento());
			} else {
				if (baixa.getGrupodeBaixa().getChequeTerceirosRec().isEmpty()) {
					return "";
				}
				return DateUtil.dateToStr(baixa.getGrupodeBaixa().getChequeTerceirosRec().get(0).getDataVencimento());
			}
		} else if ((baixa != null) && (valor.equalsIgnoreCase("dtVencTitulo"))) {
			return DateUtil.dateToStr(baixa.getTitulo().getDataVencimento());
		} else if ((baixa != null) && (valor.equalsIgnoreCase("valorTotalBaixa"))) {
			// For example, valor 100, juros 5 and desconto 10 with every other amount at 0 gives
			// 100 + 5 - 10 = 95.0, returned as "95.0". Bank expenses received and the discount are
			// subtracted, and every other amount is added.
			Double vrTotal = baixa.getValor() + baixa.getVrJuros() + baixa.getVrMulta() + baixa.getVrAtualizacaoMonetaria()
					+ baixa.getVrContribSocial() + baixa.getVrConfins() + baixa.getVrDespBancariaPaga()
					- baixa.getVrDespBancariaRecebida() + baixa.getVrPis() - baixa.getVrDesconto();
			return vrTotal.toString();
		} else if ((baixa != null) && (valor.equalsIgnoreCase("valorTotalChequesBaixa"))) {
		} else if ((baixa != null) && (valor.equalsIgnoreCase("nomePessoa"))) {
			return baixa.getTitulo().getPessoa().getNome();
		} else if ((baixa != null) && (valor.equalsIgnoreCase("dataVencimentoTitulo"))) {
			return DateUtil.dateToStr(baixa.getTitulo().getDataVencimento());
		} else if ((baixa != null) && (valor.equalsIgnoreCase("tipodocFinanceiro"))) {
			return baixa.getTitulo().getTipoDoc().getNome();
		} else if ((baixa != null) && (valor.equalsIgnoreCase("observacao"))) {
			return baixa.getTitulo().getObservacao();
		} else if ((baixa != null) && (valor.equalsIgnoreCase("serieNota"))) {
			// The invoice keys share one pattern: the flag picks the third-party or the own
			// invoice, and a missing invoice gives "".
			if (baixa.getGrupodeBaixa().getPagRec() == 0) {
				if (baixa.getTitulo().getNotaFiscalTerceiros() != null) {
					return baixa.getTitulo().getNotaFiscalTerceiros().getSerie();
				}
				return "";
			} else {
				if (baixa.getTitulo().getNotaFiscalPropria() != null) {
					return baixa.getTitulo().getNotaFiscalPropria().getSerie();
				}
				return "";
			}
		} else if ((baixa != null) && (valor.equalsIgnoreCase("nrNota"))) {
			if (baixa.getGrupodeBaixa().getPagRec() == 0) {
				if (baixa.getTitulo().getNotaFiscalTerceiros() != null) {
					return baixa.getTitulo().getNotaFiscalTerceiros().getNumeroNota();
				}
				return "";
			} else {
				if (baixa.getTitulo().getNotaFiscalPropria() != null) {
					return baixa.getTitulo().getNotaFiscalPropria().getNumeroNota();
				}
				return "";
			}
		} else if ((baixa != null) && (valor.equalsIgnoreCase("dtEmissaoNota"))) {
			if (baixa.getGrupodeBaixa().getPagRec() == 0) {
				if (baixa.getTitulo().getNotaFiscalTerceiros() != null) {
					// The invoice dates are returned as objects rather than passed through
					// DateUtil.dateToStr, so the caller's toString() decides their text.
					return baixa.getTitulo().getNotaFiscalTerceiros().getDataEmissao();
				}
				return "";
			} else {
				if (baixa.getTitulo().getNotaFiscalPropria() != null) {
					return baixa.getTitulo().getNotaFiscalPropria().getDataEmissaoNota();
				}
				return "";
			}
		} else if ((baixa != null) && (valor.equalsIgnoreCase("dtEntSaidaNota"))) {
			if (baixa.getGrupodeBaixa().getPagRec() == 0) {
				if (baixa.getTitulo().getNotaFiscalTerceiros() != null) {
					return baixa.getTitulo().getNotaFiscalTerceiros().getDataEntrada();
				}
				return "";
			} else {
				if (baixa.getTitulo().getNotaFiscalPropria() != null) {
					return baixa.getTitulo().getNotaFiscalPropria().getDataEntradaSaida();
				}
				return "";
			}
		} else if ((baixa != null) && (baixa.getGrupodeBaixa() != null) && (valor.equalsIgnoreCase("dataBaixa"))) {
			return DateUtil.dateToStr(baixa.getGrupodeBaixa().getDataLiquidacao());
		} else if ((baixa != null) && (valor.equalsIgnoreCase("favorecido"))) {
		} else if ((baixa != null) && (valor.equalsIgnoreCase("vlrDesconto"))) {
			// The single amounts are each formatted with formataNumero and 3, unlike the raw
			// Double text of the total keys above.
			return ContatoFormatUtil.formataNumero(baixa.getVrDesconto(), 3);
		} else if ((baixa != null) && (valor.equalsIgnoreCase("vlrAtMonetaria"))) {
			return ContatoFormatUtil.formataNumero(baixa.getVrAtualizacaoMonetaria(), 3);
		} else if ((baixa != null) && (valor.equalsIgnoreCase("vlrDespesaBancaria"))) {
			return ContatoFormatUtil.formataNumero(baixa.getVrDespBancariaPaga(), 3);
		} else if ((baixa != null) && (valor.equalsIgnoreCase("vlrDespesaBancariaRec"))) {
			return ContatoFormatUtil.formataNumero(baixa.getVrDespBancariaRecebida(), 3);
		} else if ((baixa != null) && (valor.equalsIgnoreCase("vlrMulta"))) {
			return ContatoFormatUtil.formataNumero(baixa.getVrMulta(), 3);
		} else if ((baixa != null) && (valor.equalsIgnoreCase("vlrPis"))) {
			return ContatoFormatUtil.formataNumero(baixa.getVrPis(), 3);
		} else if ((baixa != null) && (valor.equalsIgnoreCase("vlrConfins"))) {
			return ContatoFormatUtil.formataNumero(baixa.getVrConfins(), 3);
		} else if ((baixa != null) && (valor.equalsIgnoreCase("observacaoBaixa"))) {
			return baixa.getObservacao();
		} else if ((baixa != null) && (valor.equalsIgnoreCase("vlrContSocial"))) {
			return ContatoFormatUtil.formataNumero(baixa.getVrContribSocial(), 3);
		}
		// Reached by unknown keys, by the empty branches, and by the cheque branches when the
		// settlement has no own cheque. All of these give empty text.
		return "";
	}

	/**
	 * The third-party number is converted with toString(), while the own invoice number is
	 * returned as is and converted later by the caller.
	 */
	private static Object findNumeroNotaTerceiroTitulo(BaixaTitulo baixa) throws ExceptionService {
		if (baixa.getTitulo().getNotaFiscalTerceiros() != null) {
			return baixa.getTitulo().getNotaFiscalTerceiros().getNumeroNota().toString();
		}
		if (baixa.getTitulo().getNotaFiscalPropria() != null) {
			return baixa.getTitulo().getNotaFiscalPropria().getNumeroNota();
		}
		return "";
	}

	public static String getBaixaExedeValorTitulo(ExceptionService excecao) {

		// Walks the cause chain looking for a message fragment enclosed in '@'
		Throwable atual = excecao;
		while (atual != null) {
			int inicio = atual.getMessage().indexOf("@");
			if (inicio > -1) {
				String restante = atual.getMessage().substring(inicio + 1);
				int fim = restante.indexOf("@");
				if (fim > -1) {
					return restante.substring(0, fim);
				}
			}
			atual = atual.getCause();
		}
		return "";

	}
}
