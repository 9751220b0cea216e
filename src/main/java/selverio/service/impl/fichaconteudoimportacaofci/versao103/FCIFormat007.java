/*
 * Formats values for the FCI text records. Numbers go through two DecimalFormat instances with
 * every '.' removed from the result. Strings are cleaned by ContatoFormatUtil or ClearUtil and cut
 * to a maximum length, dates become text by pattern, and codes are padded with zeros through
 * StringUtil.
 */
package selverio.service.impl.fichaconteudoimportacaofci.versao103;

import contatocore.util.ContatoFormatUtil;

import java.text.DecimalFormat;
import java.util.Date;

import selverio.service.impl.spedfiscal.versao006.SpedFormat006;
import selverio.tools.ClearUtil;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

public class FCIFormat007 {

	/**
	 * staticDecimal always gives exactly two fraction digits; variableDecimal has its fraction
	 * digits set by each formatNumber(Number, int) call just before formatting.
	 */
	private DecimalFormat staticDecimal;
	private DecimalFormat variableDecimal;

	public FCIFormat007() {
		staticDecimal = new DecimalFormat();
		staticDecimal.setMaximumFractionDigits(2);
		staticDecimal.setMinimumFractionDigits(2);
		staticDecimal.setMinimumIntegerDigits(1);
		variableDecimal = new DecimalFormat();
		variableDecimal.setMinimumIntegerDigits(1);

	}

	public static SpedFormat006 getInstance() {
		return new SpedFormat006();

	}

	public String formatNumber(Number n) {
		// A null number is formatted as zero. Every '.' is then stripped, so in a locale that
		// groups with '.' and uses ',' as the decimal mark, 1234.5 becomes "1.234,50" and then
		// "1234,50".
		n = n == null ? 0.0 : n;
		String st = staticDecimal.format(n);
		// Refinado de caracteres
		st = st.replaceAll("\\.", "");
		return st;
	}

	/**
	 * No null check here: DecimalFormat rejects a null with IllegalArgumentException.
	 */
	public String formatNumber(Number n, int fractionDigits) {
		variableDecimal.setMaximumFractionDigits(fractionDigits);
		variableDecimal.setMinimumFractionDigits(fractionDigits);
		String st = variableDecimal.format(n);
		// Refinado de caracteres
		st = st.replaceAll("\\.", "");
		return st;
	}

	public String formatString(String n) {
		return ContatoFormatUtil.clearStringXml(n);
	}

	public String formatDate(Date dataIn) {
		return DateUtil.dateToStr(dataIn, "ddMMyyyy");
	}

	/**
	 * Null gives an empty string; otherwise the cleaned text is cut to its first i characters.
	 */
	public String formatString(String nome, int i) {
		if (nome == null) {
			return "";
		} else {
			nome = formatString(nome);
			if (nome.length() > i) {
				return nome.substring(0, i);
			} else {
				return nome;
			}
		}
	}

	public String formatStringClear(String cnpj, int i) {
		cnpj = ClearUtil.refina(cnpj);
		return formatString(cnpj, i);
	}

	public String clearString(String cnpjCpf) {
		return ClearUtil.refina(cnpjCpf);
	}

	/**
	 * Null gives an empty string; otherwise the number's decimal text is passed through ClearUtil.
	 */
	public String formatNumberInt(Integer codIbge) {

		if (codIbge == null) {
			return "";
		}

		return clearString(codIbge.toString());
	}

	public String formatNumberLong(Long codIbge) {

		if (codIbge == null) {
			return "";
		}

		return clearString(codIbge.toString());
	}

	public String formatStringClear(String inscricaoMunicipal) {
		String clean = clearString(inscricaoMunicipal);
		return formatString(clean);
	}

	public String formatClearStringComp0(String fone1, int i) {
		fone1 = clearString(fone1);
		return completa0(fone1, i, false);
	}

	private String completa0(String fone1, int i, boolean esquerda) {
		return StringUtil.completaZeros(fone1, i, esquerda);
	}
	
	String formatDate(Date periodo, String string) {
		return DateUtil.dateToStr(periodo, string);
	}

	String formatClearStringComp0Esquerda(String toString, int i) {
		toString = clearString(toString);
		return completa0(toString, i, true);
	}

}
