/*
 * Static helpers that reshape text for fixed-width output. They strip separators, pad or truncate
 * to a width, remove or replace characters, write dates as six digits and test numeric patterns.
 * The space and zero variants pad through preencheString with their own fill character, while the
 * completarCom* methods pad with StringUtils instead. clearStringXml ends by passing its builder
 * to clearEspacosInicioFim. No method keeps state between calls.
 */
package util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class CoreStringUtil {

	/**
	 * Hashes the bytes of senha, in the platform default charset, and writes the digest as an
	 * unsigned hex number; toString(16) writes no leading zeros, so the result can have fewer than
	 * 32 digits.
	 */
	public static String md5(String senha) throws NoSuchAlgorithmException {
		String sen = "";
		MessageDigest md = null;
		md = MessageDigest.getInstance("MD5");

		BigInteger hash = new BigInteger(1, md.digest(senha.getBytes()));
		sen = hash.toString(16);
		return sen;
	}

	/**
	 * Copies cadastro without the characters / . - space and comma, so "12.345-6/7" becomes
	 * "1234567"; null gives an empty string.
	 */
	public static String refina(String cadastro) {
		String cadastroRefinado = "";

		if (cadastro == null) {
			return "";
		}

		for (int i = 0; i < cadastro.length(); i++) {
			char carac = cadastro.charAt(i);
			if (carac != '/' && carac != '.' && carac != '-' && carac != ' ' && carac != ',') {
				cadastroRefinado = cadastroRefinado + String.valueOf(carac);
			}
		}
		return cadastroRefinado;
	}

	/**
	 * Adds simbolo on the left or right until the text reaches tamanho, and a longer value comes
	 * back unchanged. Null counts as empty, so ("7", 3, '0', true) gives "007" and (null, 2, '*',
	 * false) gives "**".
	 */
	public static String preencheString(String valor, int tamanho, char simbolo, boolean completaEsquerda) {
		StringBuffer sb = null;

		if (valor == null) {
			valor = "";
		}
		sb = new StringBuffer(valor);
		for (int i = valor.length(); i < tamanho; i++) {
			if (completaEsquerda) {
				sb.insert(0, simbolo);
			} else {
				sb.append(simbolo);
			}
		}
		return sb.toString();
	}
	
	public static String completaEspacos(String valor, int tamanho, boolean completaEsquerda) {
		// Longer text is cut to its first tamanho characters and shorter text is padded, so for
		// tamanho >= 0 the result always has exactly tamanho characters.
		if(valor!=null && valor.length()>tamanho){
			return valor.substring(0, tamanho);
		}else{
			return preencheString(valor, tamanho, ' ', completaEsquerda);
		}
	}	
	
	/**
	 * Pads on the right.
	 */
	public static String completaEspacos(String valor, int tamanho) {
		return completaEspacos(valor, tamanho, false);
	}
	
	
	/**
	 * Unlike completaEspacos, this never truncates a longer value.
	 */
	public static String completaZeros(String valor, int tamanho, boolean completaEsquerda) {
		return preencheString(valor, tamanho, '0', completaEsquerda);
	}

	/**
	 * Pads on the right, so ("5", 3) gives "500", not "005".
	 */
	public static String completaZeros(String valor, int tamanho) {
		return completaZeros(valor, tamanho, false);
	}

	public static void main(String[] args) {
		System.out.println(clearStringXml("\n\r"));
	}

	/**
	 * Maps each listed code point to a plain letter, drops the code points named in the last test
	 * and keeps every other character, then trims spaces from both ends; null gives an empty
	 * string.
	 */
	public static String clearStringXml(String toClear) {
		if (toClear == null) {
			return "";
		}
		char[] c = toClear.toCharArray();

		StringBuilder sb = new StringBuilder();
		char a;
		int ch;
		for (int i = 0; i < c.length; i++) {
			a = c[i];
			ch = a;
			if (ch == 231) {
				sb.append('c');
			} else if (ch == 193 || ch == 195 || ch == 194) {
				sb.append('A');
			} else if (ch == 199 || ch == 231) {
				sb.append('C');
			} else if (ch == 201 || ch == 202) {
				sb.append('E');
			} else if (ch == 205 || ch == 206) {
				sb.append('I');
			} else if (ch == 211 || ch == 212 || ch == 213) {
				sb.append('O');
			} else if (ch == 218 || ch == 219) {
				sb.append('U');
			} else if (ch == 225 || ch == 227 || ch == 226 || ch == 220) {
				sb.append('a');
			} else if (ch == 233 || ch == 234) {
				sb.append('e');
			} else if (ch == 237 || ch == 238) {
				sb.append('i');
			} else if (ch == 243 || ch == 245 || ch == 244) {
				sb.append('o');
			} else if (ch == 250 || ch == 251 || ch == 252) {
				sb.append('u');
			} else if (!(ch == 176 || ch == 186 || ch == 167 || ch == 38 || ch == 10 || ch == 9 || ch  == 13 )) {
				sb.append(a);
			}
		}
		return clearEspacosInicioFim(sb);
	}

	/**
	 * Skips leading spaces by index, then scans back from the end to the last non-space. Only the
	 * space character counts, so a builder holding only spaces gives an empty string.
	 */
	private static String clearEspacosInicioFim(StringBuilder sb) {
		if (sb.length() > 0) {
			int i;
			for (i = 0; sb.length() > i && sb.charAt(i) == ' '; i++) {

			}
			String result = sb.substring(i);
			for (i = result.length() - 1; i >= 0 && result.charAt(i) == ' '; i--) {

			}
			result = result.substring(0, i + 1);
			return result;
		} else {
			return sb.toString();
		}
	}

	/**
	 * st must be non-null. A longer st keeps its leftmost tam characters, so ("12345", 3) gives
	 * "123"; a shorter one gets zeros on the left.
	 */
	public static String completarComZeroEsquerda(String st, int tam) {
		if (st.length() > tam) {
			return st.substring(0, tam);
		} else {
			return StringUtils.leftPad(st, tam, "0");
		}
	}

	public static String completarComBrancoEsquerda(String st, int tam) {
		return StringUtils.leftPad(st, tam, " ");
	}

	/**
	 * Uses the same truncation rule as completarComZeroEsquerda, but pads with spaces on the
	 * right.
	 */
	public static String completarComBrancoDireita(String st, int tam) {
		if (st.length() > tam) {
			return st.substring(0, tam);
		} else {
			return StringUtils.rightPad(st, tam, " ");
		}
	}

	public static String completarComZeroDireita(String st, int tam) {
		return StringUtils.rightPad(st, tam, "0");
	}

	/**
	 * Null yields "000000", which has the same six-character width as a ddMMyy date.
	 */
	public static String formatarDatas(Date data) {
		if (data != null) {
			DateFormat dataFormatada = new SimpleDateFormat("ddMMyy");
			String dataVenc = dataFormatada.format(data);
			return dataVenc;
		} else {
			return "000000";
		}
	}
	
	/**
	 * Keeps only the characters before the first '.', so "12.50" gives "12"; a string with no dot
	 * comes back whole.
	 */
	public static String eliminaPontoDecimaisString(String toClear) {
		if (toClear == null) {
			return "";
		}
		
		char[] c = toClear.toCharArray();
		
		StringBuilder sb = new StringBuilder();
		char a;
		int i = 0;
		for (i = 0; i < c.length && c[i] != '.'; i++) {
			a = c[i];
			sb.append(a);
		}
		i =0;
		return sb.toString();
	}
	

	/**
	 * Replaces every '.' with ',', so "1.234.5" gives "1,234,5".
	 */
	public static String substituiPontoPorVirgulaString(String toClear) {
		if (toClear == null) {
			return "";
		}
		
		char[] c = toClear.toCharArray();
		
		StringBuilder sb = new StringBuilder();
		char d;
		int j = 0;
		for (j = 0; j < c.length; j++) {
			d = c[j];
			if (d == '.') {
				sb.append(",");
				
			} else {
				sb.append(d);
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * The whole group may repeat, so besides "-3" and "1.5" a joined string such as "1.5-2" also
	 * matches; an empty string does not.
	 */
	public static Boolean stringIsANumber(String number){
		return number.matches("((-|\\+)?[0-9]+(\\.[0-9]+)?)+"); 
	}
	
	/**
	 * Null counts as a number. Each repetition may match nothing, so an empty string also passes;
	 * "+12" passes and "-1" fails.
	 */
	public static Boolean stringIsANumberInteger(String number){
		if(number == null){
			return true;
		}
		return number.matches("((\\+)?[0-9]?)+"); 
	}

	
	
}
