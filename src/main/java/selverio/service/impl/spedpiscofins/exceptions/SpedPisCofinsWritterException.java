package selverio.service.impl.spedpiscofins.exceptions;

/**
 * Checked exception for an EFD PIS/COFINS file that cannot be written (the file or a temporary
 * block cannot be created); the message is shown to the user.
 */
public class SpedPisCofinsWritterException extends Exception {

	private static final long serialVersionUID = 5081736624019475L;

	/**
	 * Built from the IOException's message only, so the stack trace of the failure survives only
	 * in the log.
	 */
	public SpedPisCofinsWritterException(String message) {
		super(message);
	}
}
