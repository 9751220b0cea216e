package selverio.exceptions;

/**
 * Checked exception for a CFOP that is not registered.
 */
public class ExceptionCFOPNotFound extends Exception {

	/**
	 * Fixed so serialized instances stay compatible when the class is recompiled.
	 */
	private static final long serialVersionUID = 1120073842839326L;

	public ExceptionCFOPNotFound(String message) {
		super(message);
	}
}
