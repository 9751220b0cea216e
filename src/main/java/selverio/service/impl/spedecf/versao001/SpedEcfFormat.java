package selverio.service.impl.spedecf.versao001;

import contatocore.util.ContatoFormatUtil;

/**
 * Text formatting for layout 001 of the ECF file: strings are cleared of the characters the file
 * does not accept and cut to a maximum width.
 */
public class SpedEcfFormat {

	public String formatString(String field) {
		return ContatoFormatUtil.clearStringXml(field);
	}

	/**
	 * Cleans the text first and then cuts it to at most i characters; null gives an empty string.
	 */
	public String formatString(String nome, int i) {
		if (nome == null)
			return "";

		// The text is cleaned before it is cut, so the width counts the cleaned text. Cutting
		// first could leave fewer than i characters. A negative i always throws
		// StringIndexOutOfBoundsException.
		nome = formatString(nome);
		if (nome.length() > i)
			return nome.substring(0, i);
		return nome;
	}

}
