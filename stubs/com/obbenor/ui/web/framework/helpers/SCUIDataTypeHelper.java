/*
 * Stand-in for the UI framework's data type helper (not served): one provider per ServletContext, kept as an
 * attribute, with a map that starts empty; the platform fills it from its own definitions.
 */
package com.obbenor.ui.web.framework.helpers;

import com.obbenor.ui.web.framework.extensions.ISCUIDataTypeProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletContext;

public class SCUIDataTypeHelper {

	private static final String PROVIDER = ISCUIDataTypeProvider.class.getName();

	public static synchronized ISCUIDataTypeProvider getDataTypeProvider(ServletContext context) {
		ISCUIDataTypeProvider provider = (ISCUIDataTypeProvider) context.getAttribute(PROVIDER);
		if (provider == null) {
			final Map<String, Object> dataTypes = new ConcurrentHashMap<String, Object>();
			provider = () -> dataTypes;
			context.setAttribute(PROVIDER, provider);
		}
		return provider;
	}
}
