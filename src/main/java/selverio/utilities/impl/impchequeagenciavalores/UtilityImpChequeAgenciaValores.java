package selverio.utilities.impl.impchequeagenciavalores;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import selverio.tools.DateUtil;
import selverio.tools.StringUtil;
import selverio.tools.tokens.StringToken;

/**
 * Fills a cheque text template by resolving each replace token against a value map (valor,
 * favorecido, cidade, dataEmissao).
 */
public class UtilityImpChequeAgenciaValores {

	/**
	 * Retorna uma nova string, formatada de acordo com os parametros da string
	 * token
	 * 
	 */
	private String getValue(String token, HashMap vo) {
		if (token != null && vo != null) {
			// Size parameters are parsed before the newline is stripped. When the token has no
			// parentheses, default parameters are used.
			TextBuilderParam param = getSize(token);
			token = token.replaceAll("\n", "");

			// Matching is by prefix, so "valor(5,10)" and "valorX" both resolve to the numeric
			// amount. Order matters only where one key prefixes another.
			if (token.startsWith("valor")) {

				return build(ContatoFormatUtil.formataNumero(((Number) vo.get("valor")), 2), param, false);
			}
			if (token.startsWith("extenso")) {

				return build(ContatoFormatUtil.numeroPorExtensoReais(((Number) vo.get("valor"))), param, false);
			}
			if (token.startsWith("favorecido")) {
				return build((String) vo.get("favorecido"), param, false);
			}
			if (token.startsWith("local")) {
				// Only the city is left-padded (completaEsquerda true), so short names are
				// right-aligned within minSize.
				return build((String) vo.get("cidade"), param, true);
			}
			if (token.startsWith("dia")) {
				GregorianCalendar g = new GregorianCalendar();
				g.setTime((Date) vo.get("dataEmissao"));

				return build(String.valueOf(g.get(GregorianCalendar.DAY_OF_MONTH)), param, false);
			}
			if (token.startsWith("mes")) {

				// The month name may carry accented characters, so it is cleaned here as well as
				// in getTextoCheque.
				return StringUtil.clearSpecialCharacXML(build(DateUtil.dateToStr((Date) vo.get("dataEmissao"), "MMMM"), param, false));
			}
			if (token.startsWith("ano")) {
				GregorianCalendar g = new GregorianCalendar();
				g.setTime((Date) vo.get("dataEmissao"));

				return build(String.valueOf(g.get(GregorianCalendar.YEAR)), param, false);
			}
			// Unknown tokens yield an empty string rather than leaving the placeholder text in
			// place.
			return "";
		} else {
			return "";
		}
	}

	/**
	 * Retorna o novo modelo
	 * 
	 * @param modelo
	 * @param h
	 * @return
	 */
	public String getTextoCheque(String modelo, HashMap h) {

		List tokens = StringUtil.getReplaceTokens(modelo);

		HashMap values = new HashMap();
		for (Object o : tokens) {
			StringToken tk = (StringToken) o;
			String value = getValue(tk.getChave(), h);

			// The map is keyed by the full token text, parameters included, so the same field with
			// different sizes gets separate entries.
			values.put(tk.getChave(), StringUtil.clearSpecialCharacXML(value));
		}

		String found = StringUtil.build(modelo, values);

		return found;
	}

	/**
	 * Identifica o tamagno textual do sub token
	 * 
	 * @param token -
	 *            esperado: qualquer_letra(5,10) ou qualquer_letra(10)
	 * @return
	 */
	private TextBuilderParam getSize(String token) {
		// Positional parameters inside parentheses are min, max, before-char, after-char,
		// before-size, after-size and line-break step. For example, "favorecido(10,40,*,*,3,3)"
		// gives min 10, max 40 and "*** " / " ***" padding. Values beyond the seventh are ignored.
		int indexStart = token.indexOf("(");
		int indexEnd = token.indexOf(")");
		// The "> 0" check requires at least one character before "(". A non-numeric size makes
		// Integer.valueOf throw NumberFormatException.
		if (indexStart > 0 && indexEnd > 0) {
			token = token.substring(indexStart + 1, indexEnd);
			StringTokenizer sk = new StringTokenizer(token, ",");
			int auxCount = 1;

			TextBuilderParam param = new TextBuilderParam();
			sk.countTokens();

			while (sk.hasMoreTokens()) {
				String aux = sk.nextToken();

				if (auxCount == 1) {
					param.minSize = Integer.valueOf(aux);
				} else if (auxCount == 2) {
					param.maxSize = Integer.valueOf(aux);
				} else if (auxCount == 3) {
					param.caracterBefore = aux;
				} else if (auxCount == 4) {
					param.caracterAfter = aux;
				} else if (auxCount == 5) {
					param.sizeBefore = Integer.valueOf(aux);
				} else if (auxCount == 6) {
					param.sizeAfter = Integer.valueOf(aux);
				} else if (auxCount == 7) { // usado para separar linhas quando
					// o numero atinge uma multiplo deste
					// parametro
					param.quebraLinha = Integer.valueOf(aux);
				}
				auxCount++;
			}
			return param;
		} else
			return new TextBuilderParam();
	}

	/**
	 * Este metodo service para realizar o seguinte processa (a ordem é
	 * importante) 1.Completar no inicio e/ou final da palavra com um bloco de
	 * caracteres especificado. 2.Completa com espacos ate atingir o limite
	 * minimo. 3.Quebra a palavra a cada N pos, para que o texto não exceda um
	 * limite. 4.Corta o texto no tamanho maximo.
	 * 
	 */
	private String build(String text, TextBuilderParam param, boolean completaEsquerda) {
		if (text == null) {
			return "";
		}
		text = text.toUpperCase();
		String prefixo = "";
		String sufixo = "";
		if (param.caracterBefore != null && param.caracterBefore.trim().length() > 0 && param.sizeBefore > 0) {
			prefixo = StringUtil.completaCaracter("", param.caracterBefore, param.sizeBefore, true) + " ";
		}
		if (param.caracterAfter != null && param.caracterAfter.trim().length() > 0 && param.sizeAfter > 0) {
			sufixo = " " + StringUtil.completaCaracter("", param.caracterAfter, param.sizeAfter, true);
		}

		text = prefixo + text + sufixo;

		// Padding counts the prefix and suffix too, so they consume part of minSize.
		if (param.minSize > 0 && text.length() < param.minSize) {
			text = StringUtil.completaEspacos(text, param.minSize, completaEsquerda);
		}
		if (param.quebraLinha > 0) {
			// Inserindo quebras de linha.
			StringBuilder aux = new StringBuilder();
			char[] caract = text.toCharArray();
			int lastSpace = 0;
			int inserted = 0;
			int lastBreak = -1;
			for (int i = 0; i < caract.length; i++) {
				char ch = caract[i];
				// '*' counts as a break point like a space, so a line can break inside the
				// asterisk padding.
				if (ch == ' ' || ch == '*') {
					lastSpace = i;
				}
				// Breaks happen only before maxSize, since anything past it is cut next. The
				// newline goes after the last space or '*' seen, and the inserted characters
				// themselves count toward the later maxSize cut.
				if (i > 0 && i < param.maxSize && i % param.quebraLinha == 0 && lastSpace != lastBreak) {
					aux.insert(lastSpace + inserted, "\n");
					inserted++;
					lastBreak = lastSpace;
				}
				aux.append(ch);
			}
			if (aux.length() > 0) {
				text = aux.toString();
			}
		}
		// Truncation runs last, so a suffix or tail padding can be dropped when the text exceeds
		// maxSize.
		if (param.maxSize > 0 && text.length() > param.maxSize) {
			text = text.substring(0, param.maxSize);
		}

		return text;
	}

	/**
	 * Unset fields stay at 0 or null. 0 disables min/max/break handling.
	 */
	private class TextBuilderParam {

		private String caracterBefore;
		private String caracterAfter;
		private int sizeAfter;
		private int sizeBefore;
		private int maxSize;
		private int minSize;
		private int quebraLinha;

	}

}
