package selverio.service.impl.spedpiscofins.exceptions;

/**
 * Checked exception for EFD PIS/COFINS data that does not give a valid file: a missing company,
 * period or field that a record requires. The message names what is missing.
 */
public class SpedPisCofinsStructureException extends Exception {

	private static final long serialVersionUID = 3398120475561902L;

	/**
	 * Only the message is kept; it alone tells the user which datum to fill in.
	 */
	public SpedPisCofinsStructureException(String message) {
		super(message);
	}
}
