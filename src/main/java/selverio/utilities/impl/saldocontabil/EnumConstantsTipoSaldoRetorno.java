package selverio.utilities.impl.saldocontabil;

/**
 * Which balances proc_saldo_contabil returns (its parameter p_tipo_ret_saldo): every account,
 * with or without a balance.
 */
public enum EnumConstantsTipoSaldoRetorno {

	/**
	 * 0 goes to p_tipo_ret_saldo and must match the procedure's code.
	 */
	TODOS_SALDOS(0);

	public final int value;

	private EnumConstantsTipoSaldoRetorno(int value) {
		this.value = value;
	}
}
