package selverio.utilities.impl.saldotitulo;

/**
 * How proc_saldo_titulos groups the balances (its parameter tipoPessoaGrupoPessoa): by person or
 * by person group.
 */
public enum EnumConstSaldoTitPessoaGrupoPessoa {

	TIPO_PESSOA(0),
	TIPO_GRUPO_PESSOA(1);

	/**
	 * Sent as tipoPessoaGrupoPessoa; these values start at 0, unlike the pagRec and provReal ones.
	 */
	public final int value;

	private EnumConstSaldoTitPessoaGrupoPessoa(int value) {
		this.value = value;
	}
}
