package selverio.exceptions;

/**
 * Checked exception warning that a customer is not enabled.
 */
public class ExceptionClienteInabilitadoAviso extends Exception {

	/**
	 * Fixed so serialized copies stay compatible across recompiled builds.
	 */
	private static final long serialVersionUID = 1641730065733709L;

	public ExceptionClienteInabilitadoAviso(String message) {
		super(message);
	}
}
