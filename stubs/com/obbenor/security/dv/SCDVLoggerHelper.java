/* Stand-in for the security framework's logger helper (not served): an ESAPI Logger over java.util.logging. */
package com.obbenor.security.dv;

import java.util.logging.Level;

import org.owasp.esapi.Logger;

public class SCDVLoggerHelper {

	public static Logger getLogger(Class<?> cls) {
		final java.util.logging.Logger log = java.util.logging.Logger.getLogger(cls.getName());
		return new Logger() {
			public boolean isDebugEnabled() {
				return log.isLoggable(Level.FINE);
			}

			public void debug(String type, boolean success, String message) {
				log.fine(type + (success ? " " : " failure ") + message);
			}
		};
	}
}
