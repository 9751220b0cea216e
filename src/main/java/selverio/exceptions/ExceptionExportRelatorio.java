package selverio.exceptions;

/**
 * Checked exception for a failure while exporting a report.
 */
public class ExceptionExportRelatorio extends Exception {

	/**
	 * Fixed serial version so serialized instances survive recompiling this class.
	 */
	private static final long serialVersionUID = 2995920117914990L;

	/**
	 * The cause carries the message; none of its own is given.
	 */
	public ExceptionExportRelatorio(Throwable cause) {
		super(cause);
	}
}
