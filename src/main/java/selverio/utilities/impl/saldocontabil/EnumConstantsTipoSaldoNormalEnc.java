package selverio.utilities.impl.saldocontabil;

/**
 * Kind of balance for proc_saldo_contabil (its parameter p_tipo_saldo_normal_enc): the normal
 * balance of a period, or the balance at closing (encerramento) of the result accounts.
 */
public enum EnumConstantsTipoSaldoNormalEnc {

	/**
	 * The codes 0 and 1 go to p_tipo_saldo_normal_enc as they are, so they must match the
	 * procedure.
	 */
	TIPO_SALDO_NORMAL(0),
	TIPO_SALDO_ENCERRAMENTO(1);

	public final int value;

	private EnumConstantsTipoSaldoNormalEnc(int value) {
		this.value = value;
	}
}
