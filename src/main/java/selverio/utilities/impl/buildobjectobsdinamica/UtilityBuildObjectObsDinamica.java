/*
 * Fills a text template with values read from an object. buildObs collects the replace tokens in
 * obs and treats each token key as a dot-separated getter path on the entity. It resolves that
 * path through the reflection utility, formats the result as text, and passes the key-to-text map
 * to StringUtil.build for substitution.
 */
package selverio.utilities.impl.buildobjectobsdinamica;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import selverio.exceptions.ExceptionService;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;
import selverio.tools.tokens.StringToken;
import selverio.utilities.CoreUtilityFactory;

public class UtilityBuildObjectObsDinamica {
	
	public String buildObs(Object entidade, String obs) throws ExceptionService {
		List<StringToken> token = StringUtil.getReplaceTokens(obs);
		HashMap<String, Object> m = new HashMap<String, Object>();
		for (Object o : token) {
			StringToken sk = (StringToken) o;
			m.put(sk.getChave(), getFixedValue(sk.getChave(), entidade));
		}
		return StringUtil.build(obs, m);
	}
	
	/**
	 * Walks the path one segment at a time; once a step yields null, later segments are skipped so
	 * the null reaches formatValue as "N/E". A null entity returns an empty string instead.
	 */
	private Object getFixedValue(String chave, Object entidade) throws ExceptionService {
		StringTokenizer sk = new StringTokenizer(chave, ".");
		Object value = "";
		if (entidade != null) {
			value = entidade;
			while (sk.hasMoreTokens()) {
				String token = sk.nextToken();
				if (value != null) {
					value = CoreUtilityFactory.getUtilityReflection().getFieldValueFromGetMethod(token, value);
				}
			}
		}
		return formatValue(value);
	}
	
	/**
	 * Date values keep seconds, Double and Float use four decimals, and other types fall back to
	 * toString.
	 */
	private Object formatValue(Object value) {
		if (value == null) {
			return "N/E";
		}
		if (value instanceof Date) {
			return DateUtil.dateToStr((Date) value, "dd/MM/yyyy HH:mm:ss");
		}
		if ((value instanceof Double) || (value instanceof Float)) {
			return ContatoFormatUtil.formataNumero((Number) value, 4);
		}
		return value.toString();
	}
}
