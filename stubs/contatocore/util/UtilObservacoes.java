package contatocore.util;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Stand-in for the maker's library (not served by any registry): fills the tokens of an
 * observation or e-mail text with values read from an object.
 */
public class UtilObservacoes {

	/**
	 * Each token @path@ is a property path on the object, such as @valorUnitario@ or
	 * @unidadeFaturamentoFornecedor.fornecedor.pessoa.nome@;
	 * it is replaced by the value found there, or by an empty text when the path holds null or
	 * does not exist.
	 */
	public static String fillTokens(String texto, Object objeto) throws IllegalAccessException, ClassNotFoundException, InvocationTargetException {
		if (texto == null) {
			return null;
		}
		Matcher m = Pattern.compile("@([^@]+)@").matcher(texto);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			Object valor = null;
			if (objeto != null) {
				try {
					valor = PropertyUtils.getNestedProperty(objeto, m.group(1).trim());
				} catch (NoSuchMethodException | IllegalArgumentException ex) {
					valor = null;
				}
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(valor == null ? "" : valor.toString()));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
