/* Stand-in for the commerce platform's log (a host program, not rebuilt here): java.util.logging. */
package com.yantra.yfc.log;

import java.util.logging.Logger;

public class YFCLogCategory {

	private final Logger logger;

	private YFCLogCategory(Logger logger) {
		this.logger = logger;
	}

	public static YFCLogCategory instance(String name) {
		return new YFCLogCategory(Logger.getLogger(name));
	}

	public void error(String message) {
		logger.severe(message);
	}
}
