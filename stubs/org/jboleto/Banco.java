package org.jboleto;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.jboleto.exceptions.BoletoException;

/**
 * Stand-in for the outside boleto library (not served by any registry): the rules of a bank for
 * the bar code of a boleto (FEBRABAN layout: bank, currency, check digit, due factor, value and
 * the 25-digit free field that each bank lays out its own way).
 */
public class Banco {

	private final int codigo;

	private final JBoletoBean boleto;

	private String codigoBarras;

	private String linhaDigitavel;

	public Banco(int codigo, JBoletoBean boleto) throws BoletoException {
		this.codigo = codigo;
		this.boleto = boleto;
		calcular();
	}

	public int getCodigo() {
		return codigo;
	}

	public String getCodigoBarras() {
		return codigoBarras;
	}

	public String getLinhaDigitavel() {
		return linhaDigitavel;
	}

	private void calcular() throws BoletoException {
		String nossoNumero = digitos(boleto.getNossoNumero());
		String dvNossoNumero = codigo == 341 ? String.valueOf(modulo10(num(boleto.getAgencia(), 4) + num(boleto.getContaCorrente(), 5) + num(boleto.getCarteira(), 3) + num(nossoNumero, 8)))
				: String.valueOf(modulo11Zero(nossoNumero));
		boleto.setDvNossoNumero(dvNossoNumero);
		boleto.setNossoNumeroFormato(nossoNumero + "-" + dvNossoNumero);
		boleto.setAgenciaCodCedenteFormato(digitos(boleto.getAgencia()) + (vazio(boleto.getDvAgencia()) ? "" : "-" + boleto.getDvAgencia()) + " / "
				+ digitos(boleto.getContaCorrente()) + (vazio(boleto.getDvContaCorrente()) ? "" : "-" + boleto.getDvContaCorrente()));
		if (!vazio(boleto.getCodigoFornecidoAgencia())) {
			boleto.setDvCodigoFornecidoAgencia(String.valueOf(modulo11Zero(digitos(boleto.getCodigoFornecidoAgencia()))));
		}
		String fator = fatorVencimento();
		boleto.setFatorVencimento(fator);

		String livre = campoLivre(nossoNumero, dvNossoNumero);
		if (livre.length() != 25) {
			throw new BoletoException("Campo livre do banco " + codigo + " com " + livre.length() + " digitos; revise os dados da conta e da carteira.");
		}
		String banco = StringUtils.leftPad(String.valueOf(codigo), 3, '0');
		String semDv = banco + boleto.getMoeda() + fator + valor() + livre;
		int dv = modulo11Barras(semDv);
		codigoBarras = semDv.substring(0, 4) + dv + semDv.substring(4);
		boleto.setCodigoBarras(codigoBarras);

		String c1 = banco + boleto.getMoeda() + livre.substring(0, 5);
		String c2 = livre.substring(5, 15);
		String c3 = livre.substring(15, 25);
		c1 = c1 + modulo10(c1);
		c2 = c2 + modulo10(c2);
		c3 = c3 + modulo10(c3);
		linhaDigitavel = c1.substring(0, 5) + "." + c1.substring(5) + " " + c2.substring(0, 5) + "." + c2.substring(5) + " " + c3.substring(0, 5) + "." + c3.substring(5) + " "
				+ dv + " " + fator + valor();
		boleto.setLinhaDigitavel(linhaDigitavel);
	}

	private String campoLivre(String nn, String dvNn) throws BoletoException {
		String agencia = boleto.getAgencia();
		String conta = boleto.getContaCorrente();
		String carteira = boleto.getCarteira();
		String cedente = !vazio(boleto.getCodigoFornecidoAgencia()) ? boleto.getCodigoFornecidoAgencia() : !vazio(boleto.getCodCliente()) ? boleto.getCodCliente() : boleto.getNumConvenio();
		switch (codigo) {
		case 1: {
			String convenio = digitos(boleto.getNumConvenio());
			if (convenio.length() >= 7) {
				return "000000" + num(convenio, 7) + num(nn, 10) + num(carteira, 2);
			} else if (convenio.length() == 6) {
				return num(convenio, 6) + num(nn, 5) + num(agencia, 4) + num(conta, 8) + num(carteira, 2);
			}
			return num(convenio, 4) + num(nn, 7) + num(agencia, 4) + num(conta, 8) + num(carteira, 2);
		}
		case 237:
			return num(agencia, 4) + num(carteira, 2) + num(nn, 11) + num(conta, 7) + "0";
		case 341: {
			String dac = String.valueOf(modulo10(num(agencia, 4) + num(conta, 5)));
			return num(carteira, 3) + num(nn, 8) + dvNn + num(agencia, 4) + num(conta, 5) + dac + "000";
		}
		case 33:
			return "9" + num(cedente, 7) + num(nn, 12) + dvNn + "0" + num(carteira, 3);
		case 756:
			return num(carteira, 1) + num(agencia, 4) + num(boleto.getModalidadeCobranca(), 2) + num(cedente, 7) + num(nn, 7) + dvNn + num(boleto.getNumeroParcela(), 3);
		case 104: {
			String ced = num(cedente, 6);
			String n = num(nn, 15);
			String semDv = ced + modulo11Zero(ced) + n.substring(0, 3) + "1" + n.substring(3, 6) + "4" + n.substring(6, 15);
			return semDv + modulo11Zero(semDv);
		}
		case 41: {
			String semDv = "21" + num(agencia, 4) + num(cedente, 7) + num(nn, 8) + "40";
			return semDv + dvDuploBanrisul(semDv);
		}
		case 399:
			return num(cedente, 7) + num(nn, 13) + dataJuliana() + "2";
		case 389:
			return num(agencia, 4) + num(nn, 11) + num(cedente, 9) + "2";
		default:
			return num(agencia, 4) + num(conta, 8) + num(nn, 13);
		}
	}

	/**
	 * Days from 07/10/1997 to the due date; from 22/02/2025, when it reached 10000, the count
	 * starts again at 1000.
	 */
	private String fatorVencimento() throws BoletoException {
		Date vencimento = data(boleto.getDataVencimento());
		if (vencimento == null) {
			return "0000";
		}
		Calendar base = new GregorianCalendar(1997, Calendar.OCTOBER, 7);
		Calendar venc = new GregorianCalendar();
		venc.setTime(vencimento);
		venc.set(Calendar.HOUR_OF_DAY, 0);
		venc.set(Calendar.MINUTE, 0);
		venc.set(Calendar.SECOND, 0);
		venc.set(Calendar.MILLISECOND, 0);
		long dias = Math.round((venc.getTimeInMillis() - base.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
		if (dias > 9999) {
			dias = (dias - 10000) % 9000 + 1000;
		}
		return StringUtils.leftPad(String.valueOf(dias), 4, '0');
	}

	private String dataJuliana() throws BoletoException {
		Date vencimento = data(boleto.getDataVencimento());
		if (vencimento == null) {
			return "0000";
		}
		Calendar c = new GregorianCalendar();
		c.setTime(vencimento);
		return StringUtils.leftPad(String.valueOf(c.get(Calendar.DAY_OF_YEAR)), 3, '0') + (c.get(Calendar.YEAR) % 10);
	}

	/**
	 * The value of the boleto in cents, 10 digits.
	 */
	private String valor() throws BoletoException {
		try {
			BigDecimal v = vazio(boleto.getValorBoleto()) ? BigDecimal.ZERO : new BigDecimal(boleto.getValorBoleto().trim().replace(",", "."));
			return StringUtils.leftPad(v.setScale(2, BigDecimal.ROUND_HALF_UP).movePointRight(2).toBigInteger().toString(), 10, '0');
		} catch (NumberFormatException ex) {
			throw new BoletoException("Valor do boleto invalido: " + boleto.getValorBoleto(), ex);
		}
	}

	private static Date data(String texto) throws BoletoException {
		if (vazio(texto)) {
			return null;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			sdf.setLenient(false);
			return sdf.parse(texto.trim());
		} catch (ParseException ex) {
			throw new BoletoException("Data de vencimento invalida: " + texto, ex);
		}
	}

	static int modulo10(String numero) {
		int soma = 0;
		int peso = 2;
		for (int i = numero.length() - 1; i >= 0; i--) {
			int p = (numero.charAt(i) - '0') * peso;
			soma += p / 10 + p % 10;
			peso = peso == 2 ? 1 : 2;
		}
		return (10 - soma % 10) % 10;
	}

	private static int soma11(String numero, int pesoMaximo) {
		int soma = 0;
		int peso = 2;
		for (int i = numero.length() - 1; i >= 0; i--) {
			soma += (numero.charAt(i) - '0') * peso;
			peso = peso == pesoMaximo ? 2 : peso + 1;
		}
		return soma;
	}

	/**
	 * Check digit of the bar code: 0, 10 and 11 become 1.
	 */
	static int modulo11Barras(String numero) {
		int dv = 11 - soma11(numero, 9) % 11;
		return (dv == 0 || dv == 10 || dv == 11) ? 1 : dv;
	}

	/**
	 * Check digit of numbers: 10 and 11 become 0.
	 */
	static int modulo11Zero(String numero) {
		int dv = 11 - soma11(numero, 9) % 11;
		return dv > 9 ? 0 : dv;
	}

	/**
	 * The two check digits of Banrisul: modulo 10, then modulo 11 with weights 2 to 7; a rest of 1
	 * adds one to the first digit and computes again.
	 */
	private static String dvDuploBanrisul(String numero) {
		int d1 = modulo10(numero);
		while (true) {
			int resto = soma11(numero + d1, 7) % 11;
			if (resto == 0) {
				return "" + d1 + 0;
			}
			if (resto != 1) {
				return "" + d1 + (11 - resto);
			}
			d1 = (d1 + 1) % 10;
		}
	}

	private static String num(String texto, int tamanho) {
		String d = digitos(texto);
		if (d.length() > tamanho) {
			d = d.substring(d.length() - tamanho);
		}
		return StringUtils.leftPad(d, tamanho, '0');
	}

	private static String digitos(String texto) {
		return texto == null ? "" : texto.replaceAll("\\D", "");
	}

	private static boolean vazio(String texto) {
		return texto == null || texto.trim().isEmpty();
	}
}
