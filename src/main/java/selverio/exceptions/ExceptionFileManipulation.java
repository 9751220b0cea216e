package selverio.exceptions;

/**
 * Checked exception for a failure while reading or writing a file.
 */
public class ExceptionFileManipulation extends Exception {

	private static final long serialVersionUID = 4640686835752928L;

	public ExceptionFileManipulation(String message) {
		super(message);
	}

	/**
	 * Keeps the original I/O failure as the cause, stack trace included.
	 */
	public ExceptionFileManipulation(String message, Throwable cause) {
		super(message, cause);
	}
}
