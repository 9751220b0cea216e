/*
 * Holds the ten values of one M500 balance line, filled one by one through its setters: the
 * account and tributo codes, then the opening balance, the Part A movement, the Part B movement
 * and the closing balance, each stored as a Double followed by its own indicator field.
 */
package selverio.service.impl.spedecf.versao003.model.blocom;

/**
 * The balance of one Part B account in a period (M500); each value has its "D" or "C" indicator.
 */
public class RegM500 {

	private String codigoConta;
	private String codigoTributo;
	/**
	 * Each Double below pairs with the String field after it; every setter changes one field only,
	 * so a pair left half set keeps null in the other field.
	 */
	private Double saldoInicial;
	private String indicadorSaldoInicial;
	private Double valorLancamentoParteA;
	private String indicadorLancamentoParteA;
	private Double valorLancamentoParteB;
	private String indicadorLancamentoParteB;
	private Double saldoFinal;
	private String indicadorSaldoFinal;

	public void setCodigoConta(String codigoConta) {
		this.codigoConta = codigoConta;
	}

	public void setCodigoTributo(String codigoTributo) {
		this.codigoTributo = codigoTributo;
	}

	public void setSaldoInicial(Double saldoInicial) {
		this.saldoInicial = saldoInicial;
	}

	public void setIndicadorSaldoInicial(String indicadorSaldoInicial) {
		this.indicadorSaldoInicial = indicadorSaldoInicial;
	}

	public void setValorLancamentoParteA(Double valorLancamentoParteA) {
		this.valorLancamentoParteA = valorLancamentoParteA;
	}

	public void setIndicadorLancamentoParteA(String indicadorLancamentoParteA) {
		this.indicadorLancamentoParteA = indicadorLancamentoParteA;
	}

	public void setValorLancamentoParteB(Double valorLancamentoParteB) {
		this.valorLancamentoParteB = valorLancamentoParteB;
	}

	public void setIndicadorLancamentoParteB(String indicadorLancamentoParteB) {
		this.indicadorLancamentoParteB = indicadorLancamentoParteB;
	}

	public void setSaldoFinal(Double saldoFinal) {
		this.saldoFinal = saldoFinal;
	}

	public void setIndicadorSaldoFinal(String indicadorSaldoFinal) {
		this.indicadorSaldoFinal = indicadorSaldoFinal;
	}

}
