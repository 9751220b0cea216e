package org.jboleto.exceptions;

/**
 * Stand-in for the outside boleto library (not served by any registry): a boleto could not be
 * built or written.
 */
public class BoletoException extends Exception {

	public BoletoException(String message) {
		super(message);
	}

	public BoletoException(String message, Throwable cause) {
		super(message, cause);
	}
}
