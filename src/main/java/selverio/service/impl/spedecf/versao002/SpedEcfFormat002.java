/*
 * Turns numbers, dates and text into string fields for fixed-layout records. Numbers go through
 * two DecimalFormat instances with every '.' stripped afterwards, and text goes through the
 * ContatoFormatUtil and ClearUtil cleaners, then is truncated or zero-padded via StringUtil.
 * staticDecimal is fixed at construction, while each two-argument formatNumber call reconfigures
 * the shared variableDecimal.
 */
package selverio.service.impl.spedecf.versao002;

import contatocore.util.ContatoFormatUtil;

import java.text.DecimalFormat;
import java.util.Date;

import selverio.tools.ClearUtil;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

public class SpedEcfFormat002 {

	/**
	 * Always two fraction digits and at least one integer digit, so 0.5 keeps its leading zero.
	 */
	private DecimalFormat staticDecimal;

	/**
	 * Its fraction digits are set by formatNumber(Number, int) before every use.
	 */
	private DecimalFormat variableDecimal;

	public SpedEcfFormat002(){
		staticDecimal = new DecimalFormat();
		staticDecimal.setMaximumFractionDigits(2);
		staticDecimal.setMinimumFractionDigits(2);
		staticDecimal.setMinimumIntegerDigits(1);

		variableDecimal = new DecimalFormat();
		variableDecimal.setMinimumIntegerDigits(1);

	}

	public static SpedEcfFormat002 getInstance() {
		return new SpedEcfFormat002();
	}

	public String formatNumber(Number n) {
		// A null value is written as zero with two decimals rather than failing.
		n = n == null ? Double.valueOf(0) : n;

		// Only Double values lose their sign; a negative Integer, Long or BigDecimal passes
		// through unchanged.
		if (n instanceof Double) {
			Double nr = (Double) n;
			n = Math.abs(nr.doubleValue());
		}

		String st = staticDecimal.format(n);
		// Removes every '.'. For example, under a locale grouping with '.' and using ',' for
		// decimals, 1234.5 formats as 1.234,50 and leaves as 1234,50.
		st = st.replaceAll("\\.", "");
		return st;
	}
	
	public String formatNumber(Number n, int fractionDigits) {
		
		variableDecimal.setMaximumFractionDigits(fractionDigits);
		variableDecimal.setMinimumFractionDigits(fractionDigits);
		
		if (n instanceof Double) {
			Double nr = (Double) n;
			n = Math.abs(nr.doubleValue());
		}

		String st = variableDecimal.format(n);
		st = st.replaceAll("\\.", "");
		return st;
	}

	public String formatString(String field) {
		return ContatoFormatUtil.clearStringXml(field);
	}

	public String formatDate(Date dataIn) {
		return DateUtil.dateToStr(dataIn, "ddMMyyyy");
	}

	public String formatString(String nome, int i) {
		// A null value yields an empty field; otherwise the text is cleaned first and then cut, so
		// a cleaned "ABCDEFG" with i = 3 gives "ABC".
		if (nome == null)
			return "";
		
		nome = formatString(nome);
		if (nome.length() > i)
			return nome.substring(0, i);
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

	public String formatClearStringComp0Direita(String fone1, int i) {
		fone1 = clearString(fone1);
		return completa0(fone1, i, false);
	}

	private String completa0(String fone1, int i, boolean esquerda) {
		return StringUtil.completaZeros(fone1, i, esquerda);
	}

	String formatDate(Date periodo, String string) {
		return DateUtil.dateToStr(periodo, string);
	}

	public String formatClearStringComp0Esquerda(String toString, int i) {
		toString = clearString(toString);
		return completa0(toString, i, true);
	}

}
