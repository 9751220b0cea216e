package selverio.exceptions;

/**
 * Checked exception for a missing fiscal model.
 */
public class ExceptionModeloFiscalNotFound extends Exception {

	private static final long serialVersionUID = 4642405834498058L;

	/**
	 * Explicit value so serialized instances stay compatible when recompiled.
	 */
	public ExceptionModeloFiscalNotFound(String message) {
		super(message);
	}
}
