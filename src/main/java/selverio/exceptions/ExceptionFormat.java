package selverio.exceptions;

/**
 * Unchecked exception for text that cannot be converted to the expected value.
 */
public class ExceptionFormat extends RuntimeException {

	private static final long serialVersionUID = 3967096325005224L;

	/**
	 * Unchecked, so convertValue can throw it without a throws clause.
	 */
	public ExceptionFormat(Throwable cause) {
		super(cause);
	}
}
