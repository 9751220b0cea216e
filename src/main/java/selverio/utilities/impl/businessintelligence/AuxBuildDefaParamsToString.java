/*
 * Renders the additional-data parameters of a BI as one line of HTML-like text. Each parameter
 * becomes a bold description, a colon, its display value and a " | " separator. Child parameters
 * are appended straight after their parent, depth first.
 */
package selverio.utilities.impl.businessintelligence;

import java.util.List;

import selverio.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;
import selverio.finder.queryfieldfinder.finderrestrictions.OpFinder;
import selverio.model.vo.BusinessIntelligence;
import selverio.model.vo.DadoAdicionalBI;
import selverio.model.vo.ValorFixoDadoAdicional;

public class AuxBuildDefaParamsToString {
	
	String buildParamsToString(BusinessIntelligence bi) {
		StringBuilder sb = new StringBuilder();
		appendDadosAdicionais(bi.getDadosAdicionalBI(), sb);
		return sb.toString();
	}
	
	private void appendDadosAdicionais(List<DadoAdicionalBI> dadosAdicionalBI, StringBuilder sb) {
		for (DadoAdicionalBI d : dadosAdicionalBI) {
			sb.append("<b>").append(d.getDescricaoParametro()).append(":</b> ");
			sb.append(getValue(d.getClasseParametro(), d.getValorParametro(), d.getValorFixo()));
			sb.append(" | ");
			// Children are written flat after their parent with no nesting marker, and the child
			// list must be non-null for the loop.
			appendDadosAdicionais(d.getDadoAdicionalBIFilhos(), sb);
		}
	}
	
	/**
	 * A fixed value whose valor matches valorParametro ignoring case wins and its descricao is
	 * shown. Otherwise the OpFinder for the parameter class parses the string into a native value
	 * and turns it back into display text.
	 */
	private String getValue(String classeParametro, String valorParametro, List<ValorFixoDadoAdicional> valorFixo) {
		for (ValorFixoDadoAdicional valorFixoDadoAdicional : valorFixo) {
			if (valorParametro!=null && valorParametro.equalsIgnoreCase(valorFixoDadoAdicional.getValor())) {
				return valorFixoDadoAdicional.getDescricao();
			}
		}
		OpFinder op = FinderRestrictionsFactory.getRestrictions(classeParametro);
		Object found = op.convertStrNativeValue(valorParametro);
		return op.convertValueToString(found);
	}
	
}
