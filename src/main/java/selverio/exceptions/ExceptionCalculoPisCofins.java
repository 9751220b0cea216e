package selverio.exceptions;

/**
 * Checked exception for a failure in the PIS/COFINS calculation.
 */
public class ExceptionCalculoPisCofins extends Exception {

	/**
	 * Fixed serial version; serialized instances stay readable across recompiles.
	 */
	private static final long serialVersionUID = 2821617252563582L;

	public ExceptionCalculoPisCofins(String message) {
		super(message);
	}
}
