/*
 * Turns values into the text fields of the record lines built by the writer. Numbers go through
 * two DecimalFormat instances or shared formatting utilities, dates become ddMMyyyy, and strings
 * are cleaned and then cut to a maximum length or padded with spaces or zeros. Most helpers return
 * an empty string for null input.
 */
package selverio.service.impl.geracaoarquivoperdcomp.versao001;

import contatocore.util.ContatoFormatUtil;
import contatocore.util.ContatoStringUtil;

import java.text.DecimalFormat;
import java.util.Date;

import selverio.tools.ClearUtil;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

public class PerdCompFormat {

	/**
	 * Always exactly two fraction digits and at least one integer digit, so 0 prints with a
	 * leading zero.
	 */
	private DecimalFormat staticDecimal = new DecimalFormat();
	/**
	 * Its fraction digits are reset on each call of the two-argument formatNumber and stay set on
	 * this instance afterwards.
	 */
	private DecimalFormat variableDecimal;

	public PerdCompFormat() {
		staticDecimal.setMaximumFractionDigits(2);
		staticDecimal.setMinimumFractionDigits(2);
		staticDecimal.setMinimumIntegerDigits(1);
		variableDecimal = new DecimalFormat();
		variableDecimal.setMinimumIntegerDigits(1);
	}
	
	/**
	 * Returns a new instance on every call, so callers of this method never share the mutable
	 * formatters.
	 */
	public static PerdCompFormat getInstance(){
		return new PerdCompFormat();
	}
	
	public String formatNumber(Number n) {
		n = n == null?Double.valueOf(0.0):n;
		String st = staticDecimal.format(n);
		// Removes every period, whether the default locale uses it for grouping or for decimals:
		// with grouping '.' and decimal ',', 1234.5 gives "1.234,50" and then "1234,50".
		st = st.replaceAll("\\.", "");
		return st;
	}

	public String formatNumber(Number n, int fractionDigits) {
		variableDecimal.setMaximumFractionDigits(fractionDigits);
		variableDecimal.setMinimumFractionDigits(fractionDigits);
		String st = variableDecimal.format(n);
		st = st.replaceAll("\\.", "");
		return st;
	}
	
	public String formatNumber(Number numero, int numCasasDecimais, int numCasasInteiras) {
		return ContatoStringUtil.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
	}

	public String formatString(String n) {
		return ContatoFormatUtil.clearStringXml(n);
	}

	public String formatDate(Date dataIn) {
		return DateUtil.dateToStr(dataIn, "ddMMyyyy");
	}

	public String formatString(String nome, int i) {
		if (nome == null) return "";
		nome = formatString(nome);
		// The limit applies to the cleaned string: a cleaned length of 6 with i = 4 keeps the
		// first 4 characters.
		if (nome.length() > i)
			return nome.substring(0, i);
		else
			return nome;
	}

	public String formatStringComEspacosEmBranco(String st, int numeroCasas) {
		if (st==null) st = "";
		// Longer input is cut to numeroCasas, and anything else goes to the padding helper, so ""
		// with 14 requests a blank 14-character field.
		if (st.length() > numeroCasas)
			return st.substring(0, numeroCasas);
		else
			return StringUtil.completaEspacos(st, numeroCasas);
	}

	public String formatStringClear(String cnpj, int i) {
		cnpj = ClearUtil.refina(cnpj);
		return formatString(cnpj,i);
	}

	public String clearString(String cnpjCpf) {
		return ClearUtil.refina(cnpjCpf);
	}

	public String formatNumberInt(Integer codIbge) {
		if (codIbge==null) return "";
		return clearString(codIbge.toString());
	}

	public String formatNumberLong(Long codIbge) {
		if (codIbge==null) return "";
		return clearString(codIbge.toString());
	}	
	
	public String formatStringClear(String inscricaoMunicipal) {
		String clean = clearString(inscricaoMunicipal);
		return formatString(clean);
	}

	public String formatClearStringComp0(String fone1, int i) {
		fone1 = clearString(fone1);
		return completa0(fone1,i,false);				
	}

	private String completa0(String fone1, int i, boolean esquerda) {
		return StringUtil.completaZeros(fone1, i,esquerda);				
	}

	String formatDate(Date periodo, String string) {
		return DateUtil.dateToStr(periodo, string);
	}

	String formatClearStringComp0Esquerda(String toString, int i) {
		toString = clearString(toString);
		return completa0(toString,i,true);				
	}


}
