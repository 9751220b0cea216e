package contatocore.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Stand-in for the maker's library (not served by any registry): rounding and formatting of
 * numbers and texts.
 */
public class ContatoFormatUtil {

	private static final Locale BRASIL = new Locale("pt", "BR");

	/**
	 * Rounds half up (BigDecimal.ROUND_HALF_UP, the mode 4 the callers pass by default).
	 */
	public static Double arrredondarNumero(Double numero, int casasDecimais) {
		return arrredondarNumero(numero, casasDecimais, BigDecimal.ROUND_HALF_UP);
	}

	public static Double arrredondarNumero(double numero, int casasDecimais) {
		return arrredondarNumero(numero, casasDecimais, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * modoArredondamento is one of the BigDecimal.ROUND_* constants. A null number counts as zero.
	 */
	public static Double arrredondarNumero(Double numero, int casasDecimais, int modoArredondamento) {
		if (numero == null) {
			return 0.0;
		}
		return arrredondarNumero(numero.doubleValue(), casasDecimais, modoArredondamento);
	}

	public static Double arrredondarNumero(double numero, int casasDecimais, int modoArredondamento) {
		if (Double.isNaN(numero) || Double.isInfinite(numero)) {
			return numero;
		}
		// Going through the decimal text keeps 1.005 as 1.005 instead of its binary 1.00499...
		return new BigDecimal(Double.toString(numero)).setScale(casasDecimais, modoArredondamento).doubleValue();
	}

	public static BigDecimal arrredondarNumeroBigDecimal(double numero, int casasDecimais) {
		return new BigDecimal(Double.toString(numero)).setScale(casasDecimais, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Formats in the Brazilian way, for example 1.234,56. A null number counts as zero.
	 */
	public static String formataNumero(Number numero, int casasDecimais) {
		return formataNumero(numero, casasDecimais, 1);
	}

	public static String formataNumero(Double numero, int casasDecimais) {
		return formataNumero(numero, casasDecimais, 1);
	}

	/**
	 * casasInteiras is the least count of integer digits, filled with zeros on the left.
	 */
	public static String formataNumero(Number numero, int casasDecimais, int casasInteiras) {
		DecimalFormat format = new DecimalFormat("#,##0", new DecimalFormatSymbols(BRASIL));
		format.setMinimumFractionDigits(casasDecimais);
		format.setMaximumFractionDigits(casasDecimais);
		format.setMinimumIntegerDigits(casasInteiras);
		format.setRoundingMode(java.math.RoundingMode.HALF_UP);
		if (numero == null) {
			return format.format(0);
		}
		if (numero instanceof Double || numero instanceof Float) {
			return format.format(new BigDecimal(numero.toString()));
		}
		return format.format(numero);
	}

	public static String completaZerosEsquerda(String valor, Integer tamanho) {
		return StringUtils.leftPad(valor == null ? "" : valor, tamanho, '0');
	}

	/**
	 * Removes accents and the characters that do not belong in XML or in fixed-width files
	 * (&, tabs, line breaks, degree and ordinal signs), and trims the ends.
	 */
	public static String clearStringXml(String texto) {
		if (texto == null) {
			return "";
		}
		String semAcento = StringUtils.stripAccents(texto);
		StringBuilder sb = new StringBuilder();
		for (char c : semAcento.toCharArray()) {
			if (c == '&' || c == '\n' || c == '\r' || c == '\t' || c == '\u00b0' || c == '\u00ba' || c == '\u00aa' || c == '\u00a7' || c == '<' || c == '>') {
				continue;
			}
			sb.append(c);
		}
		return sb.toString().trim();
	}

	/**
	 * 11 digits as CPF (000.000.000-00), 14 digits as CNPJ (00.000.000/0000-00); anything else is
	 * returned as given.
	 */
	public static String formatCNPJCPF(String cnpjCpf) {
		if (cnpjCpf == null) {
			return null;
		}
		String d = cnpjCpf.replaceAll("\\D", "");
		if (d.length() == 11) {
			return d.substring(0, 3) + "." + d.substring(3, 6) + "." + d.substring(6, 9) + "-" + d.substring(9);
		}
		if (d.length() == 14) {
			return d.substring(0, 2) + "." + d.substring(2, 5) + "." + d.substring(5, 8) + "/" + d.substring(8, 12) + "-" + d.substring(12);
		}
		return cnpjCpf;
	}

	private static final String[] UNIDADES = { "zero", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito", "nove", "dez", "onze", "doze", "treze",
			"quatorze", "quinze", "dezesseis", "dezessete", "dezoito", "dezenove" };

	private static final String[] DEZENAS = { "", "", "vinte", "trinta", "quarenta", "cinquenta", "sessenta", "setenta", "oitenta", "noventa" };

	private static final String[] CENTENAS = { "", "cento", "duzentos", "trezentos", "quatrocentos", "quinhentos", "seiscentos", "setecentos", "oitocentos",
			"novecentos" };

	private static final String[][] ESCALAS = { { "", "" }, { "mil", "mil" }, { "milhão", "milhões" }, { "bilhão", "bilhões" }, { "trilhão", "trilhões" } };

	/**
	 * The amount in words, for example 1.234,50 gives "mil duzentos e trinta e quatro reais e
	 * cinquenta centavos".
	 */
	public static String numeroPorExtensoReais(Number valor) {
		BigDecimal v = valor == null ? BigDecimal.ZERO : new BigDecimal(valor.toString()).abs().setScale(2, BigDecimal.ROUND_HALF_UP);
		long reais = v.longValue();
		int centavos = v.remainder(BigDecimal.ONE).movePointRight(2).intValue();

		StringBuilder sb = new StringBuilder();
		if (reais > 0 || centavos == 0) {
			sb.append(extenso(reais));
			if (reais == 1) {
				sb.append(" real");
			} else if (reais >= 1000000 && reais % 1000000 == 0) {
				sb.append(" de reais");
			} else {
				sb.append(" reais");
			}
		}
		if (centavos > 0) {
			if (sb.length() > 0) {
				sb.append(" e ");
			}
			sb.append(extenso(centavos));
			sb.append(centavos == 1 ? " centavo" : " centavos");
		}
		return sb.toString();
	}

	private static String extenso(long numero) {
		if (numero == 0) {
			return UNIDADES[0];
		}
		java.util.List<Integer> grupos = new java.util.ArrayList<Integer>();
		for (long n = numero; n > 0; n /= 1000) {
			grupos.add((int) (n % 1000));
		}
		StringBuilder sb = new StringBuilder();
		for (int i = grupos.size() - 1; i >= 0; i--) {
			int g = grupos.get(i);
			if (g == 0) {
				continue;
			}
			if (sb.length() > 0) {
				// "e" before a last group under one hundred or of whole hundreds: mil e cem, mil e dez.
				boolean restoZero = true;
				for (int j = i - 1; j >= 0; j--) {
					restoZero &= grupos.get(j) == 0;
				}
				sb.append(restoZero && (g < 100 || g % 100 == 0) ? " e " : " ");
			}
			if (i == 1 && g == 1) {
				sb.append("mil");
				continue;
			}
			sb.append(grupo(g));
			if (i > 0) {
				sb.append(" ").append(g == 1 ? ESCALAS[i][0] : ESCALAS[i][1]);
			}
		}
		return sb.toString();
	}

	private static String grupo(int g) {
		if (g == 100) {
			return "cem";
		}
		StringBuilder sb = new StringBuilder();
		int c = g / 100;
		int resto = g % 100;
		if (c > 0) {
			sb.append(CENTENAS[c]);
		}
		if (resto > 0) {
			if (sb.length() > 0) {
				sb.append(" e ");
			}
			if (resto < 20) {
				sb.append(UNIDADES[resto]);
			} else {
				sb.append(DEZENAS[resto / 10]);
				if (resto % 10 > 0) {
					sb.append(" e ").append(UNIDADES[resto % 10]);
				}
			}
		}
		return sb.toString();
	}
}
