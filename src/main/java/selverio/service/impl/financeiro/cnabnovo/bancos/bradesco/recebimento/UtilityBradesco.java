package selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.recebimento;

import java.sql.Timestamp;
import java.util.Date;

import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.CarteiraCobranca;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.ContaValores;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

public class UtilityBradesco {

	/**
	 * Builds a file name of the form "CBDDMMhhmm", each part padded to two digits.
	 */
	@SuppressWarnings("deprecation")
	public static String getFileName() {
		Integer dia = DateUtil.dayFromDate(new Date());
		Integer mes = DateUtil.monthFromDate(new Date());
		Timestamp t = DateUtil.toTimestamp(new Date());
		Integer hora = t.getHours();
		Integer min = t.getMinutes();

		// Unlike the other banks there is no underscore: day 7, month 3 at 9:05 gives CB07030905.
		return "CB" + ((dia.toString().length() == 1) ? "0" + dia.toString() : dia.toString())
				+ ((mes.toString().length() == 1) ? "0" + mes.toString() : mes.toString())
				+ ((hora.toString().length() == 1) ? "0" + hora.toString() : hora.toString())
				+ ((min.toString().length() == 1) ? "0" + min.toString() : min.toString());
	}

	/**
	 * Identification of the company in the bank, 17 positions: a zero, the carteira (3), the
	 * agency without digit (5), the account (7) and the account digit (1).
	 */
	public static String identificacaoCedenteNoBradesco(BoletoTitulo boleto) {
		// A boleto without carteira, or a carteira without account, throws NullPointerException
		// here.
		CarteiraCobranca carteira = boleto.getCarteiraCobranca();
		ContaValores conta = carteira.getContaValor();
		// Only digits are kept before padding. Carteira "09", agency "1234", account "56789" and
		// digit "0" give 00090123400567890, 17 characters.
		return "0" + UtilityArquivoCnab.completarComZeroEsquerda(somenteNumeros(carteira.getCodigoCarteira()), 3)
				+ UtilityArquivoCnab.completarComZeroEsquerda(somenteNumeros(conta.getAgenciaValor().getNrAgencia()), 5)
				+ UtilityArquivoCnab.completarComZeroEsquerda(somenteNumeros(conta.getNrConta()), 7)
				+ UtilityArquivoCnab.completarComZeroEsquerda(somenteNumeros(conta.getDvConta()), 1);
	}

	/**
	 * Check digit of the nosso numero, modulo 11 with weights 2 to 7 from the right over the
	 * carteira (2 digits) and the nosso numero (11 digits). Remainder 0 gives "0", remainder 1
	 * gives "P", any other gives 11 minus the remainder.
	 */
	public static String calculoDigitoVerificadorBradescoMod11(BoletoTitulo boleto) {
		String carteira = UtilityArquivoCnab.completarComZeroEsquerda(somenteNumeros(boleto.getCarteiraCobranca().getCodigoCarteira()), 3);
		// Only the last two characters of the padded carteira count, so codes "109" and "09" give
		// the same digit.
		carteira = carteira.substring(carteira.length() - 2);
		String numero = carteira + UtilityArquivoCnab.completarComZeroEsquerda(boleto.getNumeroTituloInst().toString(), 11);
		int peso = 2;
		int soma = 0;
		// Carteira 09 and title 1 give 0900000000001. The 1 weighs 2 and the 9 weighs 7, so the
		// sum is 65, the remainder 10 and the digit 1.
		for (int i = numero.length() - 1; i >= 0; i--) {
			soma += Character.getNumericValue(numero.charAt(i)) * peso;
			peso = peso == 7 ? 2 : peso + 1;
		}
		// The result is always one character: remainders 2 to 10 give digits 9 to 1.
		int resto = soma % 11;
		if (resto == 0) {
			return "0";
		} else if (resto == 1) {
			return "P";
		}
		return String.valueOf(11 - resto);
	}

	/**
	 * Second message of the detail record, 60 positions: the second instruction of the carteira,
	 * without special characters, cut or padded with blanks.
	 */
	public static String segundaMensagem(CarteiraCobranca carteiraCobranca, ConfiguracaoCnab configuracao, Titulo titulo) {
		String mensagem = carteiraCobranca.getInstrucaoBoleto2();
		if (mensagem == null) {
			mensagem = "";
		}
		mensagem = StringUtil.substituiCaractereEspecial(mensagem).toUpperCase();
		return UtilityArquivoCnab.completarComBrancoDireita(mensagem, 60);
	}

	private static String somenteNumeros(String valor) {
		return valor == null ? "" : valor.replaceAll("[^0-9]", "");
	}
}
