/* Stand-in for the UI framework's JS library loader (not served): keeps the parsed file as a context attribute. */
package com.obbenor.ui.web.framework.helpers;

import com.obbenor.baseutil.SCXmlUtil;

import javax.servlet.ServletContext;

public class SCUIJSLibraryHelper {

	public static void loadJSLibraryXml(String fileName, ServletContext context) {
		context.setAttribute(fileName, SCXmlUtil.createFromStream(context.getResourceAsStream(fileName)));
	}
}
