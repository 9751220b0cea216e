package contatocore.util;

/**
 * Stand-in for the maker's library (not served by any registry): text clean-up.
 */
public class ContatoStringUtil {

	/**
	 * Keeps only letters and digits, so "1.234,56" gives "123456" and "01.001-000" gives
	 * "01001000".
	 */
	public static String refina(String texto) {
		if (texto == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (char c : texto.toCharArray()) {
			if (Character.isLetterOrDigit(c)) {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
