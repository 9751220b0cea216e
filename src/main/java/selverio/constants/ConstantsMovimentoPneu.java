package selverio.constants;

/**
 * Identificador of the TipoMovimentoPneu rows the system itself refers to.
 */
public interface ConstantsMovimentoPneu {

	/**
	 * Must equal the identificador of the matching TipoMovimentoPneu row.
	 */
	public static final long ESTOQUE = 1L;
}
