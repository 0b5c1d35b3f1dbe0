/* Stand-in for the security framework's validation failure (not served). */
package com.obbenor.security.dv;

public class SCValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	public SCValidationException(String message) {
		super(message);
	}
}
