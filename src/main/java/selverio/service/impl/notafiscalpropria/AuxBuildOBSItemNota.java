/*
 * Builds one text of extra item information from three sources in turn. First come the item's
 * grades that carry a lot, then the ICMS ST of the item's fiscal book line, then the interstate
 * ICMS share and poverty fund when the emitter and recipient states differ. Every part goes
 * through separar, so parts are joined by " - ", and an item with nothing to report yields an
 * empty string.
 */
package selverio.service.impl.notafiscalpropria;

import contatocore.util.ContatoFormatUtil;

import selverio.model.vo.GradeItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaLivroFiscal;
import selverio.model.vo.LoteFabricacao;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.UnidadeFederativa;
import selverio.tools.DateUtil;

/**
 * Additional information of an invoice item that the system writes by itself: the manufacturing
 * lots of its grades (with the label of the billing options, manufacture and expiry dates and the
 * quantity with its configured decimals), the ICMS withheld by substitution, and in an interstate
 * sale the ICMS shared between the states and the poverty fund.
 */
class AuxBuildOBSItemNota {

	String getInfAdItemSistema(ItemNotaFiscalPropria item, UnidadeFederativa ufEmitente, UnidadeFederativa ufDestinatario, OpcoesFaturamento op) {
		StringBuilder inf = new StringBuilder();
		// A null or blank label from the options falls back to "Lote:"; a filled one is used
		// trimmed.
		String rotuloLote = op != null && op.getObsLoteFabItemNota() != null && !op.getObsLoteFabItemNota().trim().isEmpty() ? op.getObsLoteFabItemNota().trim() : "Lote:";
		// Decimal places for the lot quantity; 2 when the options or the setting are absent.
		int casas = op != null && op.getNrCasasDecimaisQtdLoteObs() != null ? op.getNrCasasDecimaisQtdLoteObs() : 2;
		if (item.getGradesNotaFiscalPropria() != null) {
			for (GradeItemNotaFiscalPropria grade : item.getGradesNotaFiscalPropria()) {
				LoteFabricacao lote = grade.getLoteFabricacao();
				// Grades without a lot, and lots whose unico flag is 1, add nothing to the text.
				if (lote == null || (lote.getUnico() != null && lote.getUnico().shortValue() == 1)) {
					continue;
				}
				// separar adds " - " only when text is already there, so two lots read "Lote: A
				// ... - Lote: B ...".
				separar(inf).append(rotuloLote).append(" ").append(lote.getLoteFabricacao());
				if (lote.getDataFabricacao() != null) {
					inf.append(" Fab.: ").append(DateUtil.dateToStr(lote.getDataFabricacao()));
				}
				if (lote.getDataValidade() != null) {
					inf.append(" Val.: ").append(DateUtil.dateToStr(lote.getDataValidade()));
				}
				inf.append(" Qtd.: ").append(ContatoFormatUtil.formataNumero(grade.getQuantidade(), casas));
			}
		}
		ItemNotaLivroFiscal livro = item.getItemNotaLivroFiscal();
		if (livro != null) {
			if (positivo(livro.getVrIcmsSt())) {
				// Written only for a positive ST value; a missing base then prints as 0 through
				// valor.
				separar(inf).append("ICMS ST: BC R$ ").append(ContatoFormatUtil.formataNumero(valor(livro.getVrBcCalculoIcmsSt()), 2)).append(" Valor R$ ")
						.append(ContatoFormatUtil.formataNumero(livro.getVrIcmsSt(), 2));
			}
			// Both states must be known and unequal; with either one null, no share or fund text
			// is written.
			boolean interestadual = ufEmitente != null && ufDestinatario != null && !ufEmitente.equals(ufDestinatario);
			// One positive share is enough to write the line; the other side then prints as 0.
			if (interestadual && (positivo(livro.getValorIcmsPartilhaDest()) || positivo(livro.getValorIcmsPartilhaRem()))) {
				separar(inf).append("ICMS partilha UF ").append(ufDestinatario.getSigla()).append(": R$ ")
						.append(ContatoFormatUtil.formataNumero(valor(livro.getValorIcmsPartilhaDest()), 2)).append(" UF ").append(ufEmitente.getSigla()).append(": R$ ")
						.append(ContatoFormatUtil.formataNumero(valor(livro.getValorIcmsPartilhaRem()), 2));
			}
			if (interestadual && positivo(livro.getValorFundoPobreza())) {
				separar(inf).append("FCP UF ").append(ufDestinatario.getSigla()).append(": R$ ").append(ContatoFormatUtil.formataNumero(livro.getValorFundoPobreza(), 2));
			}
		}
		return inf.toString();
	}

	/**
	 * Returns the same builder so the caller can chain the next append.
	 */
	private static StringBuilder separar(StringBuilder inf) {
		if (inf.length() > 0) {
			inf.append(" - ");
		}
		return inf;
	}

	/**
	 * Null, zero and negative values all count as absent.
	 */
	private static boolean positivo(Double valor) {
		return valor != null && valor > 0;
	}

	private static double valor(Double valor) {
		return valor != null ? valor : 0D;
	}
}
