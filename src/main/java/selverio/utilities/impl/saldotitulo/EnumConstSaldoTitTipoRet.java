package selverio.utilities.impl.saldotitulo;

/**
 * Titles that proc_saldo_titulos returns (its parameter tipoRetorno): only those with an open
 * balance, or all of them.
 */
public enum EnumConstSaldoTitTipoRet {

	TIPO_SALDO_ABERTO(0),
	TIPO_SALDO_TODOS(1);

	/**
	 * Sent as tipoRetorno; these values start at 0, unlike the pagRec and provReal ones.
	 */
	public final int value;

	private EnumConstSaldoTitTipoRet(int value) {
		this.value = value;
	}
}
