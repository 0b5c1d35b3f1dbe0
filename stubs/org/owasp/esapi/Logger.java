/* Stand-in for the ESAPI 1.x logger interface, which no served ESAPI has: the members appcommon calls. */
package org.owasp.esapi;

public interface Logger {

	String FUNCTIONALITY = "FUNCTIONALITY";

	boolean isDebugEnabled();

	void debug(String type, boolean success, String message);
}
