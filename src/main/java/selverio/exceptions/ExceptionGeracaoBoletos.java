package selverio.exceptions;

/**
 * Checked exception for a failure while generating bank slips.
 */
public class ExceptionGeracaoBoletos extends Exception {

	private static final long serialVersionUID = 129438110448383L;

	public ExceptionGeracaoBoletos(String message) {
		super(message);
	}

	/**
	 * Wraps the original failure as cause, keeping its stack trace.
	 */
	public ExceptionGeracaoBoletos(String message, Throwable cause) {
		super(message, cause);
	}
}
