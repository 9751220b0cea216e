package selverio.exceptions;

/**
 * Checked exception for a missing account of a payroll event.
 */
public class ExceptionPlanoContaEventoNotFound extends Exception {

	private static final long serialVersionUID = 4031351778098709L;

	/**
	 * Fixed value keeps serialization compatible when the class is recompiled.
	 */
	public ExceptionPlanoContaEventoNotFound(String message) {
		super(message);
	}
}
