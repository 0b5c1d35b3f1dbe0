/* Stand-in for the framework's XML utility (not served): DOM parsing and building. */
package com.obbenor.baseutil;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SCXmlUtil {

	public static Document createFromStream(InputStream in) {
		try {
			return newBuilder().parse(in);
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot parse XML: " + e.getMessage(), e);
		}
	}

	public static Document createDocument(String rootName) {
		Document doc = newBuilder().newDocument();
		doc.appendChild(doc.createElement(rootName));
		return doc;
	}

	public static Element createChild(Element parent, String name) {
		Element child = parent.getOwnerDocument().createElement(name);
		parent.appendChild(child);
		return child;
	}

	private static DocumentBuilder newBuilder() {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
