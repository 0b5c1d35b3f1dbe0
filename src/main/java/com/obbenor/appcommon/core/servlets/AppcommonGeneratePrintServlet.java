package com.obbenor.appcommon.core.servlets;

import com.yantra.interop.japi.YIFApi;
import com.yantra.interop.japi.YIFClientFactory;
import com.yantra.shared.ycp.YFSContext;
import com.yantra.ycp.core.YCPContext;
import com.yantra.yfc.dom.YFCDocument;
import com.yantra.yfc.dom.YFCElement;
import com.yantra.yfc.log.YFCLogCategory;
import com.yantra.yfc.ui.backend.servlets.BaseServlet;
import com.yantra.yfc.util.YFCException;
import com.yantra.yfs.core.YFSSystem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AppcommonGeneratePrintServlet extends BaseServlet {
	private static final long serialVersionUID = 1L;
	public static final String COPYRIGHT = "Copyright IBM Corporation 2011, 2012.";
	private static YFCLogCategory cat = YFCLogCategory
			.instance(AppcommonGeneratePrintServlet.class.getName());

	/**
	 * This method reads the service name and the xml from the invoker, runs
	 * the service with the xml and writes the generated PDF to the response
	 */
	protected void processRequest(HttpServletRequest req,
			HttpServletResponse res) throws ServletException, IOException {
		String serviceName = getParameter(req, "ServiceName");
		String inXML = getParameter(req, "InputDocString");
		getParameter(req, "YFSEnvironment.userToken");
		String reportType = getParameter(req, "Format");
		ByteArrayOutputStream fop = null;
		// An empty or missing Format falls back to PDF. The value becomes the subtype of the
		// content type, so "PDF" gives "application/PDF".
		if (isVoid(reportType)) {
			reportType = "PDF";
		}
		if (isVoid(inXML))
			throw new ServletException("Required input XML");
		YFCDocument inDoc = YFCDocument.getDocumentFor(inXML);
		YFSContext oCtx = null;
		try {
			// Create a Context object and set all required Attributes
			YFCElement userElement = (YFCElement) req.getSession().getAttribute("CurrentUser");
			String userId = userElement.getAttribute("Loginid");
			oCtx = new YCPContext(userId, "AppcommonGeneratePrintServlet");
			// run as the signed-in user, so the platform checks the user's rights
			oCtx.setDataAccessFilter(true);
			oCtx.setSystemCall(false);
			// get the yfc core client
			YIFApi oApi = YIFClientFactory.getInstance().getApi("LOCAL");
			// call the service
			oApi.executeFlow(oCtx, serviceName,
					inDoc.getDocument());
			// get the object stored in the context by rendering engine
			fop = (ByteArrayOutputStream) oCtx.getUserObject("Yantra_PDFFile");
			// must call the commit on the context to make the changes
			oCtx.commit();
		} catch (YFCException e) {
			cat.error("YFCException Exception " + e);
			// Both catch blocks log the cause and rethrow the same error code, so the caller sees
			// one code whatever failed.
			throw new YFCException("YSC91B_005");
		} catch (Exception e) {
			cat.error("PDF generation Failure Exception " + e);
			throw new YFCException("YSC91B_005");
		} finally {
			if (oCtx != null) {
				try {
					// Runs on every path, including after a successful commit, so that close is
					// always reached. A SQLException from the rollback is only logged, which keeps
					// close from being skipped.
					oCtx.rollback();
				} catch (SQLException e) {
					cat.error("SQL Exception while Roll Back the Transation"
							+ e);
				}
				oCtx.close();
			}
		}
		res.setContentType("application/" + reportType);
		res.setHeader("Content-Disposition", "inline; filename=\"Print.pdf\"");
		OutputStream out = res.getOutputStream();
		out.write(fop.toByteArray());
		out.flush();
	}

	/**
	 * This method is used to get the request parameter and encoding the
	 * parameters using the encoding specified in the property or system
	 * 
	 * @param req
	 * @param name
	 * @return
	 */
	private String getParameter(HttpServletRequest req, String name) {
		String retVal = req.getParameter(name);
		// A missing parameter becomes "", never null, so callers can test it with isVoid. A failed
		// re-decoding also yields "".
		if (retVal == null)
			return "";
		// When an encoding is configured, the parameter string is turned back into bytes in that
		// encoding, and those bytes are read as UTF-8. With no encoding configured, the value is
		// only trimmed.
		if (!isVoid(YFSSystem.getProperty("yfs.request.encoding"))) {
			try {
				byte[] ba = retVal.getBytes(YFSSystem
						.getProperty("yfs.request.encoding"));
				retVal = new String(ba, "UTF-8");
			} catch (Exception e) {
				cat.error("error while getting the parameter" + e);
				return "";
			}
		}
		return retVal.trim();
	}

	/**
	 * The method used to check the input value is valid or not
	 * 
	 * @param sInStr
	 * @return
	 */
	private static boolean isVoid(String sInStr) {
		// True for null, empty or whitespace-only input.
		if (sInStr == null)
			return true;
		if (sInStr.trim().length() == 0) {
			return true;
		}
		return false;
	}
}
