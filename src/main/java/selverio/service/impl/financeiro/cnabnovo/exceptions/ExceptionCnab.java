package selverio.service.impl.financeiro.cnabnovo.exceptions;

/**
 * Checked exception for a CNAB file that cannot be written or read: an unsupported bank or
 * layout, or a file that does not belong to the bank selected.
 */
public class ExceptionCnab extends Exception {

	/**
	 * Fixed so the serialized form of this exception stays compatible as long as the class shape
	 * does.
	 */
	private static final long serialVersionUID = 4120913560472917L;

	/**
	 * Only a message is carried, so the cause of a wrapped failure has to be described in that
	 * text.
	 */
	public ExceptionCnab(String message) {
		super(message);
	}
}
