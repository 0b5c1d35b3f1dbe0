/*
 * Stand-in for the commerce platform's API factory (a host program with a renderer, not rebuilt here): its
 * service and rendering step leave the serialized input in the environment's user object "Yantra_PDFFile".
 */
package com.yantra.interop.japi;

import com.yantra.shared.ycp.YFSContext;

import java.io.ByteArrayOutputStream;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class YIFClientFactory {

	private static final YIFClientFactory INSTANCE = new YIFClientFactory();

	public static YIFClientFactory getInstance() {
		return INSTANCE;
	}

	public YIFApi getApi(String protocol) {
		return (env, serviceName, input) -> {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(input), new StreamResult(out));
			((YFSContext) env).setUserObject("Yantra_PDFFile", out);
		};
	}
}
