package selverio.exceptions;

/**
 * Checked exception for a failure while generating financial titles.
 */
public class ExceptionGeracaoTitulos extends Exception {

	private static final long serialVersionUID = 4118326967693194L;

	public ExceptionGeracaoTitulos(String message) {
		super(message);
	}

	/**
	 * Keeps the failure that stopped generation as the cause.
	 */
	public ExceptionGeracaoTitulos(String message, Throwable cause) {
		super(message, cause);
	}
}
