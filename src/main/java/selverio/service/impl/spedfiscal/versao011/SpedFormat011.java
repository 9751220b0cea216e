/*
 * Formats numbers, strings and dates as text for SPED output. getInstance builds a new object each
 * time, with one fixed two-decimal DecimalFormat and one whose fraction digits are reset on each
 * formatNumber(n, digits) call. DecimalFormat keeps mutable state, so an instance used by several
 * threads at once can mix settings.
 */
package selverio.service.impl.spedfiscal.versao011;

import contatocore.util.ContatoFormatUtil;

import java.text.DecimalFormat;
import java.util.Date;

import selverio.tools.ClearUtil;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

public class SpedFormat011 {
	
	private DecimalFormat staticDecimal = new DecimalFormat();
	
	private DecimalFormat variableDecimal;
	
	public SpedFormat011() {
		staticDecimal.setMaximumFractionDigits(2);
		staticDecimal.setMinimumFractionDigits(2);
		staticDecimal.setMinimumIntegerDigits(1);
		
		variableDecimal = new DecimalFormat();
		variableDecimal.setMinimumIntegerDigits(1);
		
	}
	
	public static SpedFormat011 getInstance(){
		return new SpedFormat011();
	}
	
	/**
	 * A null becomes 0.0. Removing '.' drops the grouping separator where the default locale
	 * groups with '.' and uses ',' for decimals: 1234.5 gives 1.234,50, then 1234,50.
	 */
	public String formatNumber(Number n){
		n = n==null?0.0:n;
		String st = staticDecimal.format(n);
		st = st.replaceAll("\\.", "");
		return st;
	}

	/**
	 * Unlike the one-argument overload, there is no null guard here, and DecimalFormat.format
	 * throws IllegalArgumentException on null.
	 */
	public String formatNumber(Number n, int fractionDigits){
		variableDecimal.setMaximumFractionDigits(fractionDigits);
		variableDecimal.setMinimumFractionDigits(fractionDigits);
		String st = variableDecimal.format(n);
		st = st.replaceAll("\\.", "");
		return st;
	}
	
	public String formatString(String n){
		return ContatoFormatUtil.clearStringXml(n);
	}
	
	public String formatDate(Date dataIn) {
		return DateUtil.dateToStr(dataIn, "ddMMyyyy");
	}

	/**
	 * A null becomes an empty string. Otherwise the text is cleaned first, then cut to at most i
	 * characters.
	 */
	public String formatString(String nome, int i) {
		if (nome == null)
			return "";
		nome = formatString(nome);
		if (nome.length() > i) {
			return nome.substring(0, i);
		}
		return nome;
	}
	
	public String formatStringClear(String cnpj,int i){
		cnpj = ClearUtil.refina(cnpj);
		return formatString(cnpj, i);
	}

	public String clearString(String cnpjCpf) {
		return ClearUtil.refina(cnpjCpf);
	}

	public String formatNumberInt(Integer codIbge) {
		if (codIbge == null)
			return "";
		return clearString(codIbge.toString());
	}
	
	public String formatNumberLong(Long codIbge) {
		if (codIbge == null)
			return "";
		return clearString(codIbge.toString());
	}

	public String formatStringClear(String inscricaoMunicipal) {
		String clean = clearString(inscricaoMunicipal);
		return formatString(clean);
	}

	/**
	 * Passes false to completaZeros, where formatClearStringComp0Esquerda passes true for the same
	 * cleaning and padding to i characters.
	 */
	public String formatClearStringComp0(String fone1, int i) {
		fone1 = clearString(fone1);
		return completa0(fone1, i, false);
	}

	private String completa0(String fone1, int i, boolean esquerda){
		return StringUtil.completaZeros(fone1, i,esquerda);
	}
	
	String formatDate(Date periodo, String string) {
		return  DateUtil.dateToStr(periodo, string);
	}

	String formatClearStringComp0Esquerda(String toString, int i) {
		toString = clearString(toString);
		return completa0(toString, i,true);
	}
}
