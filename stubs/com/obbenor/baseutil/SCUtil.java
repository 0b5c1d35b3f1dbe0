/* Stand-in for the framework's utility (not served). */
package com.obbenor.baseutil;

public class SCUtil {

	public static boolean isVoid(String value) {
		return value == null || value.trim().length() == 0;
	}
}
