package selverio.utilities.impl.saldoestoque;

/**
 * What SALDO_PRODUTO_DETALHADO computes (its parameter tipo_carregamento): quantity only, value
 * only, or both (3, the default DAOSaldoEstProprio puts for null).
 */
public enum EnumConstantsSaldoTIPOCARREGAMENTO {

	/**
	 * The values are the procedure's own codes, and 3 has to match the default DAOSaldoEstProprio
	 * uses for null.
	 */
	TIPO_SALDO_QTQ_VLR_SOMENTE_QTD(1),
	TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR(2),
	TIPO_SALDO_QTQ_VLR_TUDO(3);

	public final int value;

	private EnumConstantsSaldoTIPOCARREGAMENTO(int value) {
		this.value = value;
	}
}
