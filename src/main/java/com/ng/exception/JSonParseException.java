/*
 * Checked exception that wraps the cause of a JSON parsing failure.
 */
package com.ng.exception;

/**
 * json解析异常
 */
public class JSonParseException extends Exception {
	private static final long serialVersionUID = 1L;

	public JSonParseException(Throwable cause) {
		super(cause);
	}
}
