/*
 * Resolves the replace tokens of a query before it runs. Numeric parameters are registered as JEP
 * variables. A token with a comma is conditional and keeps its text only when the expression after
 * the last comma evaluates above zero. Other tokens become the parameter value, or their own key
 * when no value exists.
 */
package selverio.utilities.impl.businessintelligence;

import java.util.List;
import java.util.Map;
import java.util.Set;

import selverio.tools.StringUtil;
import selverio.tools.tokens.StringToken;

import org.nfunk.jep.JEP;
import org.nfunk.jep.ParseException;

public class AuxPrepareQuery {
	
	String prepareAndCleanQuery(String query, Map parametros) throws ParseException {
		List<StringToken> tokens = StringUtil.getReplaceTokens(query);
		JEP myParser = new JEP();
		Set keys = parametros.keySet();
		for (Object key : keys) {
			Object value = parametros.get(key);
			// Only non-null Number values become variables, so conditions can refer only to
			// numeric parameters by key.
			if ((value != null) && (Number.class.isAssignableFrom(value.getClass()))) {
				myParser.addVariable(key.toString(), value);
			}
		}
		for (StringToken stringToken : tokens) {
			String aux = stringToken.getChave();
			int index = aux.lastIndexOf(",");
			// Example: key "AND x = :x,:x" gives aux "AND x = :x" and next "x"; with x = 5 the
			// text is kept, with x = 0 it becomes empty. A comma at index 0 does not count as a
			// condition.
			if (index > 0) {
				String next = aux.substring(index + 1);
				aux = aux.substring(0, aux.lastIndexOf(","));
				next = next.replaceAll(":", ""); //$NON-NLS-1$ //$NON-NLS-2$
				if (isToAdd(next, myParser)) {
					stringToken.setValor(aux);
				} else {
					stringToken.setValor("");
				}
			} else {
				Object temp = parametros.get(aux);
				if (temp!=null) {
					stringToken.setValor(String.valueOf(temp));
				}else{
					stringToken.setValor(aux);
				}
				
			}
		}
		query = StringUtil.build(query, tokens);
		return query;
	}
	
	private boolean isToAdd(String next, JEP myParser) throws ParseException {
		// The cast expects JEP to return a Double, and zero or a negative result drops the text.
		Double b = (Double) myParser.evaluate(myParser.parseExpression(next));
		return b > 0;
	}
}
