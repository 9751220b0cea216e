package selverio.utilities.impl.saldotitulo;

/**
 * Titles that proc_saldo_titulos reads (its parameter pagRec): receivable titles (Titulo.pagRec 1),
 * or all of them.
 */
public enum EnumConstSaldoTitPagRec {

	TIPO_TITULO_REC(1),
	TIPO_TITULO_TODOS(2);

	/**
	 * The number sent to proc_saldo_titulos as pagRec; changing it changes which titles it reads.
	 */
	public final int value;

	private EnumConstSaldoTitPagRec(int value) {
		this.value = value;
	}
}
