/*
 * Checked exception for the xmlstore code, carrying an optional message and, optionally, the
 * underlying cause.
 */
package xmlstore.exceptions;

public class XMLStoreException extends Exception {

    public XMLStoreException() {
        super();
    }

    public XMLStoreException(String msg) {
        super(msg);
    }

    public XMLStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
