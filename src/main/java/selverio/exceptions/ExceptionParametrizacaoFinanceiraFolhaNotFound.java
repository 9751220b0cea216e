package selverio.exceptions;

/**
 * Checked exception for a missing financial parametrization of the payroll.
 */
public class ExceptionParametrizacaoFinanceiraFolhaNotFound extends Exception {

	private static final long serialVersionUID = 4246034158417494L;

	/**
	 * Explicit serial version keeps serialized instances readable across builds.
	 */
	public ExceptionParametrizacaoFinanceiraFolhaNotFound(String message) {
		super(message);
	}
}
