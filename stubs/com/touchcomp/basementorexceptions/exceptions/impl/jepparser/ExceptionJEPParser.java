package com.touchcomp.basementorexceptions.exceptions.impl.jepparser;

/**
 * Stand-in for the maker's library (not served by any registry): an expression could not be
 * parsed or evaluated.
 */
public class ExceptionJEPParser extends Exception {

	public ExceptionJEPParser(String message) {
		super(message);
	}

	public ExceptionJEPParser(String message, Throwable cause) {
		super(message, cause);
	}
}
