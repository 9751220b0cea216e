package selverio.exceptions;

/**
 * Checked exception for a missing tax substitution category.
 */
public class ExceptionCategoriaSTNotFound extends Exception {

	/**
	 * Explicit value keeps serialization compatible when this class is rebuilt.
	 */
	private static final long serialVersionUID = 2072629451176928L;

	public ExceptionCategoriaSTNotFound(String message) {
		super(message);
	}
}
