package selverio.service.impl.spedfiscal.versao012;

import contatocore.util.ContatoFormatUtil;

import java.text.DecimalFormat;
import java.util.Date;

import selverio.tools.ClearUtil;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

public class SpedFormat012 {

	private DecimalFormat staticDecimal = new DecimalFormat();
	private DecimalFormat variableDecimal;

	public SpedFormat012() {
		// Inicializa os padrões de formatação do DecimalFormat
		this.staticDecimal.setMaximumFractionDigits(2);
		this.staticDecimal.setMinimumFractionDigits(2);
		this.staticDecimal.setMinimumIntegerDigits(1);
		this.variableDecimal = new DecimalFormat();
		this.variableDecimal.setMinimumIntegerDigits(1);
	}

	public static SpedFormat012 getInstance() {
		return new SpedFormat012();
	}

	public String formatNumber(Number n) {
		// Caso o valor seja null, retorna zero
		n = n == null ? Double.valueOf(0.0) : n;
		// Utiliza o nosso Formatador estático para formatar o número decimal
		String st = this.staticDecimal.format(n);
		// Substitui o ponto por uma string vazia
		st = st.replaceAll("\\.", "");
		return st;
	}

	public String formatNumber(Number n, int fractionDigits) {
		// Seta a quantidade de casas decimais no Formatador
		this.variableDecimal.setMaximumFractionDigits(fractionDigits);
		this.variableDecimal.setMinimumFractionDigits(fractionDigits);
		// Formata o número
		String st = this.variableDecimal.format(n);
		// Substitui o ponto por uma string vazia
		st = st.replaceAll("\\.", "");
		return st;
	}

	public String formatString(String n) {
		return ContatoFormatUtil.clearStringXml(n);
	}

	public String formatDate(Date dataIn) {
		// Formata a data no padrão ddMMyyyy
		return DateUtil.dateToStr(dataIn, "ddMMyyyy");
	}

	public String formatString(String nome, int i) {
		// Null gives an empty string; longer text is cut to exactly i characters after cleaning.
		if (nome == null)
			return "";
		nome = formatString(nome);
		// Caso a quantidade de caracteres da string for maior que a informada,
		// o que sobra é cortado
		if (nome.length() > i) {
			return nome.substring(0, i);
		}
		// Senão a string é retornada normalmente
		return nome;
	}

	public String formatStringClear(String cnpj, int i) {
		// Limpa a String informada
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

	public String formatClearStringComp0(String fone1, int i) {
		// Pads with zeros to length i on the right; the Esquerda variant pads on the left.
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
