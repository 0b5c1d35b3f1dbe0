/*
 * Calls the print servlet's service method directly with Spring mock request and response objects,
 * which are fresh for each test because JUnit makes a new instance per test method. The tests
 * cover a normal run, a Format override, blank input and a request with no signed-in user.
 */
package com.obbenor.appcommon.core.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.obbenor.baseutil.SCXmlUtil;
import com.yantra.yfc.dom.YFCDocument;
import com.yantra.yfc.util.YFCException;

import javax.servlet.ServletException;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.w3c.dom.Document;

public class AppcommonGeneratePrintServletTest {

	private final AppcommonGeneratePrintServlet servlet = new AppcommonGeneratePrintServlet();
	private final MockHttpServletRequest req = new MockHttpServletRequest("POST", "/print");
	private final MockHttpServletResponse res = new MockHttpServletResponse();

	/**
	 * Stores a User element with Loginid admin under session attribute CurrentUser, as
	 * LoginServlet does after sign-in; noSignedInUserFails skips this step.
	 */
	private void signIn() {
		Document user = SCXmlUtil.createDocument("User");
		user.getDocumentElement().setAttribute("Loginid", "admin");
		req.getSession().setAttribute("CurrentUser", YFCDocument.getDocumentFor(user).getDocumentElement());
	}

	@Test
	public void streamsBackTheServiceOutput() throws Exception {
		signIn();
		req.addParameter("ServiceName", "PrintOrder");
		req.addParameter("InputDocString", "<Order OrderNo=\"Y100\"/>");
		servlet.service(req, res);
		assertEquals("application/PDF", res.getContentType());
		assertEquals("inline; filename=\"Print.pdf\"", res.getHeader("Content-Disposition"));
		// The YIFClientFactory shown serializes the input document after the XML declaration that
		// a default Transformer writes first, so only the end of the body is compared.
		assertTrue(res.getContentAsString().endsWith("<Order OrderNo=\"Y100\"/>"));
	}

	@Test
	public void formatNamesTheContentType() throws Exception {
		signIn();
		req.addParameter("InputDocString", "<Order/>");
		req.addParameter("Format", "xml");
		servlet.service(req, res);
		// No ServiceName is given here; with the first test, this expects application/ followed by
		// the Format value, and PDF when Format is absent.
		assertEquals("application/xml", res.getContentType());
	}

	@Test
	public void emptyInputIsRefused() {
		signIn();
		req.addParameter("InputDocString", " ");
		assertEquals("Required input XML", assertThrows(ServletException.class, () -> servlet.service(req, res)).getMessage());
	}

	@Test
	public void noSignedInUserFails() {
		req.addParameter("InputDocString", "<Order/>");
		assertEquals("YSC91B_005", assertThrows(YFCException.class, () -> servlet.service(req, res)).getMessage());
	}
}
