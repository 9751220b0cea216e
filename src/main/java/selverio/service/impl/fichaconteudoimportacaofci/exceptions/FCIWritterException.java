package selverio.service.impl.fichaconteudoimportacaofci.exceptions;

/**
 * Checked exception for an FCI file that cannot be written; the message is shown to the user.
 */
public class FCIWritterException extends Exception {

	/**
	 * Change it only when the class stops being serialization-compatible.
	 */
	private static final long serialVersionUID = 7315402918846201L;

	public FCIWritterException(String message) {
		super(message);
	}
}
