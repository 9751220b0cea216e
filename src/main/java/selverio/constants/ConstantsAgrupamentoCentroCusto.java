package selverio.constants;

/**
 * Setor of an agrupamento de centros de custo (AgrupamentoCentroCusto.setorAgrupamento).
 */
public interface ConstantsAgrupamentoCentroCusto {

	/**
	 * Stored in setorAgrupamento, so renumbering changes the meaning of existing rows.
	 */
	public static final short SETOR_ADMINISTRATIVO = 0;
	public static final short SETOR_COMERCIAL = 1;
	public static final short SETOR_PRODUCAO = 2;
}
