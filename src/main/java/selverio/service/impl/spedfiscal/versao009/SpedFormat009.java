/*
 * Turns numbers, dates and strings into the text forms SPED records use. Strings are cleaned with
 * ContatoFormatUtil or ClearUtil, cut to a maximum length, or zero-padded through StringUtil.
 * Number formatting goes through DecimalFormat in the default locale and then deletes every '.'.
 * In a locale that groups thousands with '.', 1234.5 becomes 1.234,50 and then 1234,50.
 */
package selverio.service.impl.spedfiscal.versao009;

import contatocore.util.ContatoFormatUtil;

import java.text.DecimalFormat;
import java.util.Date;

import selverio.tools.ClearUtil;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

/**
 * Classe responsável pela formatação do SPED
 *
 */
public class SpedFormat009 {

	/**
	 * Fixed at exactly two decimals and at least one integer digit, so 0.5 prints as 0,50 in such
	 * a locale.
	 */
	private DecimalFormat staticDecimal = new DecimalFormat();
	private DecimalFormat variableDecimal;

	public SpedFormat009() {
		staticDecimal.setMaximumFractionDigits(2);
		staticDecimal.setMinimumFractionDigits(2);
		staticDecimal.setMinimumIntegerDigits(1);
		variableDecimal = new DecimalFormat();
		variableDecimal.setMinimumIntegerDigits(1);
	}

	/**
	 * Each call yields a fresh instance because formatNumber(Number, int) changes
	 * variableDecimal's digit settings. Sharing one instance across threads would let calls
	 * overwrite each other's precision.
	 */
	public static SpedFormat009 getInstance() {
		return new SpedFormat009();
	}

	public String formatNumber(Number n) {
		// A null number is written as zero, e.g. 0,00.
		n = n == null ? 0.0 : n;
		String st = staticDecimal.format(n);
		st = st.replaceAll("\\.", "");
		return st;
	}

	/**
	 * Unlike the one-argument form, null is not replaced with zero. The precision set here stays
	 * on variableDecimal until the next call.
	 */
	public String formatNumber(Number n, int fractionDigits) {
		variableDecimal.setMaximumFractionDigits(fractionDigits);
		variableDecimal.setMinimumFractionDigits(fractionDigits);
		String st = variableDecimal.format(n);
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
	 * A null name gives an empty string. Otherwise the string is cleaned first and then cut, e.g.
	 * a 70-character name with i = 60 keeps its first 60 characters.
	 */
	public String formatString(String nome, int i) {
		if (nome == null) {
			return "";
		}
		nome = formatString(nome);
		if (nome.length() > i) {
			return nome.substring(0, i);
		}
		return nome;
	}

	public String formatStringClear(String cnpj, int i) {
		cnpj = ClearUtil.refina(cnpj);
		return formatString(cnpj, i);
	}

	public String clearString(String cnpjCpf) {
		return ClearUtil.refina(cnpjCpf);
	}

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

	/**
	 * Strips the value with ClearUtil and then pads it to i characters with esquerda false.
	 * formatClearStringComp0Esquerda passes true instead.
	 */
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
