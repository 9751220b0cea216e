package selverio.tools;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import selverio.tools.tokens.StringToken;
import util.CoreStringUtil;

/**
 * Text helpers: cleaning, padding and tokens. A token is written @chave@ in a text; build replaces
 * each one by its value.
 */
public class StringUtil {

	/**
	 * [^@]+ keeps a key from spanning two tokens and ignores "@@"; any two @ in the text pair up,
	 * so "a@b and c@d" holds the key "b and c".
	 */
	private static final Pattern TOKEN = Pattern.compile("@([^@]+)@");

	private StringUtil() {
	}

	/**
	 * Drops the punctuation of a document number ('/', '.', '-', ' ' and ','), so
	 * "12.345.678/0001-90" gives "12345678000190"; null gives an empty text.
	 */
	public static String refina(String texto) {
		return CoreStringUtil.refina(texto);
	}

	/**
	 * Replaces accented letters and drops the characters that do not fit a fixed-width or XML
	 * text; null gives an empty text.
	 */
	public static String clearStringXml(String texto) {
		return CoreStringUtil.clearStringXml(texto);
	}

	/**
	 * Replaces accented letters by the plain ones (ç by c) and drops any other character outside
	 * ASCII; null gives null.
	 */
	public static String substituiCaractereEspecial(String texto) {
		if (texto == null) {
			return null;
		}
		// NFD splits an accented letter into its base letter and a combining mark, so removing the
		// marks turns "ç" into "c".
		String normalizado = Normalizer.normalize(texto, Normalizer.Form.NFD);
		normalizado = normalizado.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
		// Whatever is still outside ASCII has no plain form and is dropped, not replaced.
		return normalizado.replaceAll("[^\\x00-\\x7F]", "");
	}

	/**
	 * Text for an XML value: accents replaced as in substituiCaractereEspecial and characters that
	 * XML does not allow dropped.
	 */
	public static String clearSpecialCharacXML(String texto) {
		return clearSpecialCharacXMLFile(substituiCaractereEspecial(texto));
	}

	/**
	 * Drops the characters that XML 1.0 does not allow (control characters other than tab, line
	 * feed and carriage return, unpaired surrogates, U+FFFE and U+FFFF).
	 */
	public static String clearSpecialCharacXMLFile(String texto) {
		if (texto == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < texto.length(); i++) {
			char c = texto.charAt(i);
			// A valid surrogate pair, a character above U+FFFF, is copied whole and both chars are
			// skipped; a lone surrogate fails both tests and is dropped.
			if (Character.isHighSurrogate(c) && i + 1 < texto.length() && Character.isLowSurrogate(texto.charAt(i + 1))) {
				sb.append(c).append(texto.charAt(i + 1));
				i++;
			} else if (c == '\t' || c == '\n' || c == '\r' || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Drops control characters, unpaired surrogates and the replacement character U+FFFD left by
	 * a wrong decoding.
	 */
	public static String clearInvalidUTF8Char(String texto) {
		if (texto == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < texto.length(); i++) {
			char c = texto.charAt(i);
			if (Character.isHighSurrogate(c) && i + 1 < texto.length() && Character.isLowSurrogate(texto.charAt(i + 1))) {
				sb.append(c).append(texto.charAt(i + 1));
				i++;
			} else if (!Character.isISOControl(c) && !Character.isSurrogate(c) && c != '\uFFFD') {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Pads texto with caracter up to tamanho characters, on the left when esquerda; a longer text
	 * is kept whole. Null counts as empty.
	 */
	public static String completaCaracter(String texto, String caracter, int tamanho, boolean esquerda) {
		StringBuilder sb = new StringBuilder(texto == null ? "" : texto);
		// caracter must not be empty, or the text never grows and the loop never ends; a caracter
		// of several characters can go past tamanho.
		while (sb.length() < tamanho) {
			if (esquerda) {
				sb.insert(0, caracter);
			} else {
				sb.append(caracter);
			}
		}
		return sb.toString();
	}

	/**
	 * Pads with spaces on the right; a longer text is cut to tamanho.
	 */
	public static String completaEspacos(String texto, int tamanho) {
		return CoreStringUtil.completaEspacos(texto, tamanho);
	}

	public static String completaEspacos(String texto, int tamanho, boolean esquerda) {
		return CoreStringUtil.completaEspacos(texto, tamanho, esquerda);
	}

	/**
	 * Pads with zeros on the right.
	 */
	public static String completaZeros(String texto, int tamanho) {
		return CoreStringUtil.completaZeros(texto, tamanho);
	}

	public static String completaZeros(String texto, int tamanho, boolean esquerda) {
		return CoreStringUtil.completaZeros(texto, tamanho, esquerda);
	}

	/**
	 * Puts quantidade spaces between each two characters, so ("ABC", 2) gives "A  B  C".
	 */
	public static String insertSpacesBetween(String texto, int quantidade) {
		if (texto == null) {
			return null;
		}
		// A quantidade of zero or less gives no spaces, so the text comes back unchanged.
		String espacos = completaCaracter("", " ", quantidade, false);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < texto.length(); i++) {
			if (i > 0) {
				sb.append(espacos);
			}
			sb.append(texto.charAt(i));
		}
		return sb.toString();
	}

	/**
	 * A person's name as it is shown (for example as the sender of an e-mail): spaces trimmed and
	 * collapsed, each word capitalised and the linking words (da, de, do, das, dos, e) in lower
	 * case, so "  JOSE  DA SILVA" gives "Jose da Silva"; null gives null.
	 */
	public static String corrigeNome(String nome) {
		if (nome == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// Lower-cased first so only the first letter of each word ends up upper case; splitting on
		// \s+ collapses runs of spaces.
		for (String palavra : nome.trim().toLowerCase().split("\\s+")) {
			// After trim only an all-space name gives an empty word, and it yields an empty
			// result.
			if (palavra.isEmpty()) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(' ');
			}
			// The length check keeps a leading linking word capitalised, so "de souza" gives "De
			// Souza".
			if (sb.length() > 0 && palavra.matches("d[aeo]s?|e")) {
				sb.append(palavra);
			} else {
				sb.append(Character.toUpperCase(palavra.charAt(0))).append(palavra.substring(1));
			}
		}
		return sb.toString();
	}

	/**
	 * The tokens of the text in the order they appear, each with its key (the text between the
	 * two @) and no value yet.
	 */
	public static List<StringToken> getReplaceTokens(String texto) {
		List<StringToken> tokens = new ArrayList<StringToken>();
		if (texto == null) {
			return tokens;
		}
		Matcher m = TOKEN.matcher(texto);
		// A key that appears twice is listed twice.
		while (m.find()) {
			tokens.add(new StringToken(m.group(1)));
		}
		return tokens;
	}

	public static Object[] getReplaceTokensInArray(String texto) {
		return getReplaceTokens(texto).toArray();
	}

	/**
	 * Replaces each token whose key is in values by its value (null by an empty text); other
	 * tokens are left as written.
	 */
	public static String build(String texto, Map values) {
		if (texto == null) {
			return null;
		}
		Matcher m = TOKEN.matcher(texto);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String replace = m.group();
			// containsKey rather than get, so a key mapped to null still replaces its token, with
			// empty text.
			if (values.containsKey(m.group(1))) {
				Object value = values.get(m.group(1));
				replace = value == null ? "" : value.toString();
			}
			// quoteReplacement keeps $ and \ in values literal; without it "R$ 10" would be read
			// as a group reference.
			m.appendReplacement(sb, Matcher.quoteReplacement(replace));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Replaces each token by the value of the token of the list with the same key.
	 */
	public static String build(String texto, List<StringToken> tokens) {
		// A later token with the same key overwrites an earlier one's value.
		Map<String, String> values = new HashMap<String, String>();
		for (StringToken t : tokens) {
			values.put(t.getChave(), t.getValor());
		}
		return build(texto, values);
	}
}
