/*
 * Formats values into the text written to SPED PIS/COFINS records. Numbers are formatted with all
 * dots removed, dates are written as ddMMyyyy, and strings are cleaned and cut to a length. Digit
 * fields are stripped and zero-padded. Each instance owns two DecimalFormat objects, and
 * getInstance returns a new instance on every call.
 */
package selverio.service.impl.spedpiscofins.versao;

import contatocore.util.ContatoFormatUtil;

import java.text.DecimalFormat;
import java.util.Date;

import selverio.tools.ClearUtil;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

public class SpedFormat {
	
	/**
	 * Fixed at exactly two decimals, while variableDecimal has its decimals reset on every
	 * two-argument formatNumber call.
	 */
	private DecimalFormat staticDecimal;
	
	private DecimalFormat variableDecimal;	
	
	public SpedFormat() {		
		staticDecimal = new DecimalFormat();
		staticDecimal.setMaximumFractionDigits(2);
		staticDecimal.setMinimumFractionDigits(2);
		staticDecimal.setMinimumIntegerDigits(1);
		
		variableDecimal = new DecimalFormat();
		variableDecimal.setMinimumIntegerDigits(1);
	}
	
	public static SpedFormat getInstance(){
		return new SpedFormat();
	}
	
	public String formatNumber(Number n){
		// Null is formatted as zero. The default locale's symbols apply and every dot is then
		// removed, so with dot grouping and comma decimals 1234.5 becomes 1.234,50 and then
		// 1234,50.
		n = n == null ? 0d : n;
		String st= staticDecimal.format(n);
		st = st.replaceAll("\\.", "");
		return st;
	}
	
	
	public String formatNumber(Number n, int fractionDigits){
		// Setting both bounds gives exactly fractionDigits decimals and overrides whatever the
		// previous call on this instance set.
		variableDecimal.setMaximumFractionDigits(fractionDigits);
		variableDecimal.setMinimumFractionDigits(fractionDigits);
		String st= variableDecimal.format(n);
		st = st.replaceAll("\\.", "");
		return st;
	}
	public String formatString(String n) {
		return ContatoFormatUtil.clearStringXml(n);
	}

	public String formatDate(Date dataIn){
		return DateUtil.dateToStr(dataIn, "ddMMyyyy");
	}
	
	public String formatString(String nome, int i) {
		if (nome==null){
			return "";
		}
		nome = formatString(nome);
			
		// Truncation happens after cleaning, so the limit applies to the cleaned text.
		if(nome.length()>i){
			return nome.substring(0, i); 
		}
		return nome;
	}

	public String formatStringClear(String cnpj, int i) {
		cnpj = ClearUtil.refina(cnpj);
		return formatString(cnpj,i);
	}

	public String clearString(String cnpjCpf) {
		return ClearUtil.refina(cnpjCpf);
	}

	public String formatNumberInt(Integer codIbge) {
		if (codIbge==null){
			return "";
		}
		return clearString(codIbge.toString());
	}

	public String formatNumberLong(Long codIbge) {
		if (codIbge==null){
			return "";
		}
		return clearString(codIbge.toString());
	}

	public String formatStringClear(String inscricaoMunicipal) {
		String clean = clearString(inscricaoMunicipal);
		return formatString(clean);
	}

	/**
	 * Cleans, then pads through StringUtil.completaZeros with esquerda false;
	 * formatClearStringComp0Esquerda does the same with true.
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
		return completa0(toString,i, true);
	}
		
}
