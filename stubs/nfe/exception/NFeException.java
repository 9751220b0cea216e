package nfe.exception;

/**
 * Stand-in for the maker's library (not served by any registry): a failure talking to the NF-e
 * web services of the tax authority (SEFAZ).
 */
public class NFeException extends Exception {

	public NFeException(String message) {
		super(message);
	}

	public NFeException(String message, Throwable cause) {
		super(message, cause);
	}
}
