package selverio.exceptions;

/**
 * Checked exception for a failure in the IPI calculation.
 */
public class ExceptionCalculoIPI extends Exception {

	/**
	 * Kept fixed so serialized exceptions still deserialize after the class changes.
	 */
	private static final long serialVersionUID = 3259528421777084L;

	public ExceptionCalculoIPI(String message) {
		super(message);
	}
}
