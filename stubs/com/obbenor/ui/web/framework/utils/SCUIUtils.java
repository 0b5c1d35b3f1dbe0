/* Stand-in for the UI framework's utilities (not served). */
package com.obbenor.ui.web.framework.utils;

import com.obbenor.baseutil.SCUtil;

import javax.servlet.ServletContext;

public class SCUIUtils {

	/** The web app's display-name. */
	public static String getApplicationId(ServletContext context) {
		return context.getServletContextName();
	}

	public static boolean isVoid(String value) {
		return SCUtil.isVoid(value);
	}

	public static boolean isVoid(Object value) {
		return value == null || value instanceof String && isVoid((String) value);
	}
}
