package selverio.exceptions;

/**
 * Checked exception for a failure while importing data.
 */
public class ExceptionImportacaoBI extends Exception {

	private static final long serialVersionUID = 2359324434482030L;

	/**
	 * Fixed serial version keeps serialized form stable across recompiles.
	 */
	public ExceptionImportacaoBI(String message) {
		super(message);
	}
}
