/* Stand-in for the commerce platform's XML element (a host program, not rebuilt here): wraps org.w3c.dom. */
package com.yantra.yfc.dom;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class YFCElement {

	private final Element element;

	YFCElement(Element element) {
		this.element = element;
	}

	public String getAttribute(String name) {
		return element.getAttribute(name);
	}

	public YFCElement getChildElement(String name) {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && child.getNodeName().equals(name)) {
				return new YFCElement((Element) child);
			}
		}
		return null;
	}

	public YFCNodeList<YFCElement> getElementsByTagName(String name) {
		NodeList nodes = element.getElementsByTagName(name);
		List<YFCElement> elements = new ArrayList<YFCElement>();
		for (int i = 0; i < nodes.getLength(); i++) {
			elements.add(new YFCElement((Element) nodes.item(i)));
		}
		return new YFCNodeList<YFCElement>(elements);
	}
}
