package selverio.utilities.impl.saldoestoque;

/**
 * Rows that SALDO_PRODUTO_DETALHADO returns (its parameter tipo_saldo_qtd): every balance, or
 * only those with a quantity above zero.
 */
public enum EnumConstantsSaldoQTD {

	/**
	 * The codes start at 1, not 0, and go to tipo_saldo_qtd as they are.
	 */
	TIPO_SALDO_QTQ_TUDO(1),
	TIPO_SALDO_QTQ_MAIOR_0(2);

	public final int value;

	private EnumConstantsSaldoQTD(int value) {
		this.value = value;
	}
}
