package com.touchcomp.basementorexceptions.exceptions.impl.reflection;

/**
 * Stand-in for the maker's library (not served by any registry): a value could not be read by
 * reflection.
 */
public class ExceptionReflection extends Exception {

	public ExceptionReflection(String message) {
		super(message);
	}

	public ExceptionReflection(String message, Throwable cause) {
		super(message, cause);
	}
}
