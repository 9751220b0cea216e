package selverio.utilities.impl.saldocontabil;

/**
 * Order of the account balances: by account code or by description.
 */
public enum EnumConstantsOrdenacao {

	/**
	 * These constants carry no procedure code, unlike the other enums here.
	 */
	ORDEM_NUMERICA,
	ORDEM_ALFABETICA;
}
