package selverio.exceptions;

/**
 * Checked exception for a failure while building or sending an e-mail.
 */
public class ExceptionEmail extends Exception {

	/**
	 * Explicit serial version keeps serialized instances readable after recompiling.
	 */
	private static final long serialVersionUID = 3682519279660199L;

	public ExceptionEmail(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause, so its stack trace survives.
	 */
	public ExceptionEmail(String message, Throwable cause) {
		super(message, cause);
	}
}
