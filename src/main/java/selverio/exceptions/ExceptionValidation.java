package selverio.exceptions;

/**
 * Checked exception for data that fails a validation.
 */
public class ExceptionValidation extends Exception {

	private static final long serialVersionUID = 2862426326476640L;

	/**
	 * Fixed so serialized instances stay compatible across recompiled builds.
	 */
	public ExceptionValidation(String message) {
		super(message);
	}
}
