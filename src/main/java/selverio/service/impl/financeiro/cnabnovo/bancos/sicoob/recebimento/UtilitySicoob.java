package selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.recebimento;

import java.sql.Timestamp;
import java.util.Date;

import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.DateUtil;

/**
 * Static helpers only. The class holds no state.
 */
public class UtilitySicoob {

	/**
	 * Builds a file name of the form "SCDDMM_nnnnnn" from the remittance sequence number; without
	 * a sequence number the hour and minute (hhmm) take its place.
	 */
	@SuppressWarnings("deprecation")
	public static String getFileName(Long numSequencialRemessa) {
		// Day and month come from the current clock. Two calls in the same minute without a
		// sequence number give the same name.
		Integer dia = DateUtil.dayFromDate(new Date());
		Integer mes = DateUtil.monthFromDate(new Date());
		String sufixo;
		// With sequence 42 on 5 March the suffix is "000042", giving "SC0503_000042".
		if (numSequencialRemessa != null) {
			sufixo = UtilityArquivoCnab.completarComZeroEsquerda(numSequencialRemessa.toString(), 6);
		} else {
			// Without a sequence number the time is used. At 09:07 on 5 March the name is
			// "SC0503_0907", four digits after the underscore instead of six.
			Timestamp t = DateUtil.toTimestamp(new Date());
			// getHours and getMinutes are deprecated, which is why the warning is suppressed. They
			// read the hour and minute in the JVM's default time zone.
			sufixo = UtilityArquivoCnab.completarComZeroEsquerda(String.valueOf(t.getHours()), 2)
					+ UtilityArquivoCnab.completarComZeroEsquerda(String.valueOf(t.getMinutes()), 2);
		}
		return "SC" + UtilityArquivoCnab.completarComZeroEsquerda(dia.toString(), 2)
				+ UtilityArquivoCnab.completarComZeroEsquerda(mes.toString(), 2) + "_" + sufixo;
	}

	/**
	 * Check digit of the nosso numero: cooperative (4 digits), client code (10 digits) and nosso
	 * numero (7 digits) are weighted by the constant 3197 repeated from the left; the digit is 11
	 * minus the remainder of the sum by 11, or 0 when the remainder is 0 or 1.
	 */
	public static String getDvNossoNumero(String numCooperativa, String codigoCliente, String nossoNumero) {
		// Non-digits are stripped before padding, so punctuation in any of the three values is
		// dropped and a null value becomes all zeros. Padded to 4, 10 and 7 digits, the sequence
		// is 21 digits long.
		String sequencia = UtilityArquivoCnab.completarComZeroEsquerda(somenteNumeros(numCooperativa), 4)
				+ UtilityArquivoCnab.completarComZeroEsquerda(somenteNumeros(codigoCliente), 10)
				+ UtilityArquivoCnab.completarComZeroEsquerda(somenteNumeros(nossoNumero), 7);
		// The weights repeat from the left across the whole sequence, so position i uses
		// constante[i % 4] and the widths above decide which weight each digit gets.
		int[] constante = {3, 1, 9, 7};
		int soma = 0;
		for (int i = 0; i < sequencia.length(); i++) {
			// For cooperative "1", client "2" and nosso numero "3", the nonzero digits sit at
			// positions 3, 13 and 20 with weights 7, 1 and 3. The sum is 7 + 2 + 9 = 18.
			soma += Character.getNumericValue(sequencia.charAt(i)) * constante[i % 4];
		}
		// Continuing the example, 18 % 11 is 7, so the digit is 11 − 7 = 4.
		int resto = soma % 11;
		// A remainder of 0 or 1 would give 11 or 10. Mapping both to 0 keeps the check digit a
		// single character.
		int dv = (resto == 0 || resto == 1) ? 0 : 11 - resto;
		return String.valueOf(dv);
	}

	/**
	 * Any input, including null, yields a string of digits only, possibly empty.
	 */
	private static String somenteNumeros(String valor) {
		return valor == null ? "" : valor.replaceAll("[^0-9]", "");
	}
}
