/* Stand-in for the commerce platform's XML document (a host program, not rebuilt here): wraps org.w3c.dom. */
package com.yantra.yfc.dom;

import com.obbenor.baseutil.SCXmlUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.w3c.dom.Document;

public class YFCDocument {

	private final Document document;

	private YFCDocument(Document document) {
		this.document = document;
	}

	public static YFCDocument getDocumentFor(String xml) {
		return getDocumentFor(SCXmlUtil.createFromStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
	}

	public static YFCDocument getDocumentFor(Document document) {
		return new YFCDocument(document);
	}

	public Document getDocument() {
		return document;
	}

	public YFCElement getDocumentElement() {
		return new YFCElement(document.getDocumentElement());
	}
}
