package selverio.constants;

/**
 * Referencia of a LancamentoAtestado: days or hours.
 */
public interface ConstantsAtestado {

	/**
	 * Code 0 means the atestado is counted in days, not hours.
	 */
	public static final short REFERENCIA_DIA = 0;
}
