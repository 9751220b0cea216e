package selverio.constants;

/**
 * Debito/credito of an EventoCooperado.
 */
public interface ConstantsEventoCooperado {

	/**
	 * Code 1 marks the cooperado event as a credit.
	 */
	public static final short EVENTO_COOPERADO_CREDITO = 1;
}
