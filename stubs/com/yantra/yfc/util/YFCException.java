/* Stand-in for the commerce platform's exception (a host program, not rebuilt here). */
package com.yantra.yfc.util;

public class YFCException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public YFCException(String errorCode) {
		super(errorCode);
	}
}
