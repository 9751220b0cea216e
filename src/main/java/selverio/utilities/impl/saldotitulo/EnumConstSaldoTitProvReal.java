package selverio.utilities.impl.saldotitulo;

/**
 * Titles that proc_saldo_titulos reads (its parameter provReal): realised titles only
 * (Titulo.provisao 1), or provisioned and realised ones.
 */
public enum EnumConstSaldoTitProvReal {

	TIPO_TITULO_REALIZADO(1),
	TIPO_TITULO_TODOS(2);

	/**
	 * Sent as provReal; 1 matches the Titulo.provisao value of realised titles.
	 */
	public final int value;

	private EnumConstSaldoTitProvReal(int value) {
		this.value = value;
	}
}
