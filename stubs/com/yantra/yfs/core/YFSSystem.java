/* Stand-in for the commerce platform's properties (a host program, not rebuilt here): system properties. */
package com.yantra.yfs.core;

public class YFSSystem {

	public static String getProperty(String name) {
		return System.getProperty(name);
	}
}
