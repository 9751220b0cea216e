package selverio.exceptions;

/**
 * Checked exception for a failure in the ICMS calculation.
 */
public class ExceptionCalculoICMS extends Exception {

	/**
	 * Explicit serial version keeps serialized form stable across recompiles.
	 */
	private static final long serialVersionUID = 645829084099981L;

	public ExceptionCalculoICMS(String message) {
		super(message);
	}
}
