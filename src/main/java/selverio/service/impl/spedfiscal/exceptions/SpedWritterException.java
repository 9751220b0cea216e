package selverio.service.impl.spedfiscal.exceptions;

/**
 * Checked exception for SPED Fiscal data that cannot be written, such as a missing account in the
 * company's accounting setup; the message is shown to the user.
 */
public class SpedWritterException extends Exception {

	private static final long serialVersionUID = 2640918377105523L;

	/**
	 * Only the message is kept, with no cause exception, so the text alone must say what failed.
	 */
	public SpedWritterException(String message) {
		super(message);
	}
}
