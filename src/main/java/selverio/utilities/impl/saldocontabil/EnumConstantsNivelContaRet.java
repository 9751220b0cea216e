package selverio.utilities.impl.saldocontabil;

/**
 * Which account levels proc_saldo_contabil returns (its parameter p_nivel_ret_conta): all of them.
 */
public enum EnumConstantsNivelContaRet {

	/**
	 * 0 goes to p_nivel_ret_conta as it is and must match the procedure's code.
	 */
	TODOS_NIVEIS_CONTAS(0);

	public final int value;

	private EnumConstantsNivelContaRet(int value) {
		this.value = value;
	}
}
