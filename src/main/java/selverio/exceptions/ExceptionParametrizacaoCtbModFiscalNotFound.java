package selverio.exceptions;

/**
 * Checked exception for a missing accounting parametrization of a fiscal model.
 */
public class ExceptionParametrizacaoCtbModFiscalNotFound extends Exception {

	private static final long serialVersionUID = 4851694076779258L;

	/**
	 * Fixed so serialized instances still deserialize after this class changes.
	 */
	public ExceptionParametrizacaoCtbModFiscalNotFound(String message) {
		super(message);
	}
}
