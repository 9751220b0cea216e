package selverio.exceptions;

/**
 * Checked exception for a missing freight calculation table.
 */
public class ExceptionTabCalcFreteNotFound extends Exception {

	private static final long serialVersionUID = 994597615918520L;

	/**
	 * Explicit serial version; serialized copies stay readable after recompiling.
	 */
	public ExceptionTabCalcFreteNotFound(String message) {
		super(message);
	}
}
