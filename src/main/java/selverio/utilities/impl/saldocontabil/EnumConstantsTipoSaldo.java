package selverio.utilities.impl.saldocontabil;

/**
 * How proc_saldo_contabil sums the balance (its parameter p_tipo_saldo): by account over all
 * result centres.
 */
public enum EnumConstantsTipoSaldo {

	/**
	 * 0 is the code passed to p_tipo_saldo for the general balance.
	 */
	TIPO_SALDO_GERAL(0);

	public final int value;

	private EnumConstantsTipoSaldo(int value) {
		this.value = value;
	}
}
