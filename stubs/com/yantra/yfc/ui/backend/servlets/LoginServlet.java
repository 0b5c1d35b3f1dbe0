/*
 * Stand-in for the commerce platform's sign-in (a host program, not rebuilt here), declared in
 * stubs/override-web.xml: puts a User element with the request's Loginid into the session as "CurrentUser".
 */
package com.yantra.yfc.ui.backend.servlets;

import com.obbenor.baseutil.SCXmlUtil;
import com.yantra.yfc.dom.YFCDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

public class LoginServlet extends BaseServlet {

	private static final long serialVersionUID = 1L;

	protected void processRequest(HttpServletRequest req, HttpServletResponse res) {
		String loginId = req.getParameter("Loginid");
		if (loginId != null) {
			Document user = SCXmlUtil.createDocument("User");
			user.getDocumentElement().setAttribute("Loginid", loginId);
			req.getSession().setAttribute("CurrentUser", YFCDocument.getDocumentFor(user).getDocumentElement());
		}
	}
}
