package selverio.tools;

/**
 * Cleans identifiers such as CNPJ, bank account and agreement numbers of their punctuation.
 */
public class ClearUtil {

	private ClearUtil() {
	}

	/**
	 * Drops the punctuation ('/', '.', '-', ' ' and ','); null gives an empty text.
	 */
	public static String refina(String texto) {
		// Delegates, so this and StringUtil.refina always clean text the same way.
		return StringUtil.refina(texto);
	}
}
