/*
 * Runs AppcommonInitServlet.init against a MockServletContext rooted at src/main/webapp. It then
 * reads back the prefixed data types left in the context's map and the rules held by SCValidator
 * under the context name. The tests cover copying, suppression, load order and a malformed list
 * entry.
 */
package com.obbenor.appcommon.core.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.obbenor.security.dv.ISCValidationRule;
import com.obbenor.security.dv.SCValidationException;
import com.obbenor.security.dv.SCValidator;
import com.obbenor.ui.web.framework.helpers.SCUIDataTypeHelper;
import com.obbenor.ui.web.platform.datatype.SCUIDataType;
import com.yantra.yfc.dom.YFCDocument;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

public class AppcommonInitServletTest {

	// the shipped web app, and a later data type file "/later.xml"
	private final MockServletContext context = new MockServletContext("src/main/webapp", new FileSystemResourceLoader()) {
		@Override
		public InputStream getResourceAsStream(String path) {
			// Every other path is read from files under src/main/webapp; the inline file's regex
			// [0-9]{1,3} allows one to three digits, which readsTheFilesInLoadOrder relies on.
			return !path.equals("/later.xml") ? super.getResourceAsStream(path) : new ByteArrayInputStream(
					"<DataTypes><DataType Name='Quantity' Prefix='OpenForm_'><Validation><Regex ref='[0-9]{1,3}'/></Validation></DataType></DataTypes>".getBytes());
		}
	};
	/**
	 * This field is declared after context because field initializers run in order; the helper
	 * keeps one map per context, so this is the map that init reads and extends.
	 */
	private final Map<String, Object> dataTypes = SCUIDataTypeHelper.getDataTypeProvider(context).getDataTypes();

	private void put(String name, String type, int size) {
		SCUIDataType dataType = new SCUIDataType(YFCDocument.getDocumentFor("<DataType/>").getDocumentElement());
		dataType.setType(type);
		dataType.setSize(size);
		dataTypes.put(name, dataType);
	}

	/**
	 * Each test passes its own application id because SCValidator keeps one validator per id for
	 * the whole JVM, and rules from one test would otherwise be counted in another.
	 */
	private List<ISCValidationRule> init(String applicationId, String suppressValidation) throws Exception {
		put("Text-40", "TEXT", 40);
		put("Qty", "QUANTITY", 14);
		// Quantity maps to the name Qty, not to a data type; the first test still expects
		// OpenForm_Quantity to carry the QUANTITY type and size 14 of Qty.
		dataTypes.put("Quantity", "Qty");
		context.setServletContextName(applicationId);
		context.addInitParameter("scui-suppress-request-validation", suppressValidation);
		// Each value is a resource path, then ::, then a load order number; other tests add
		// parameters whose names extend this one and expect them to be read too.
		context.addInitParameter("appcommon-openform-datatype-list", "/WEB-INF/appcommon-openform-datatypes.xml::1");
		new AppcommonInitServlet().init(new MockServletConfig(context));
		return SCValidator.getValidator(applicationId).getRules("OpenForm_Quantity", "datatype");
	}

	@Test
	public void registersPrefixedCopiesAndTheirRules() throws Exception {
		List<ISCValidationRule> rules = init("init-validated", "false");
		SCUIDataType text = (SCUIDataType) dataTypes.get("OpenForm_Text-40");
		assertEquals("TEXT", text.getType());
		assertEquals(40, text.getSize());
		SCUIDataType quantity = (SCUIDataType) dataTypes.get("OpenForm_Quantity");
		assertEquals("QUANTITY", quantity.getType());
		assertEquals(14, quantity.getSize());
		assertEquals(1, SCValidator.getValidator("init-validated").getRules("OpenForm_Text-40", "datatype").size());
		assertEquals(1, rules.size());
		assertFalse(dataTypes.containsKey("OpenForm_Date"));
		assertEquals("12", rules.get(0).getValid("Qty", "12"));
		assertThrows(SCValidationException.class, () -> rules.get(0).getValid("Qty", "1a"));
	}

	@Test
	public void suppressedValidationRegistersNoRules() throws Exception {
		assertTrue(init("init-suppressed", "true").isEmpty());
		assertTrue(dataTypes.containsKey("OpenForm_Quantity"));
	}

	@Test
	public void readsTheFilesInLoadOrder() throws Exception {
		context.addInitParameter("appcommon-openform-datatype-list-later", "/later.xml::2");
		List<ISCValidationRule> rules = init("init-ordered", "false");
		// The first rule, from the order 1 file, accepts four digits, while the /later.xml rule
		// (order 2) allows at most three, so 1234 fails only the second rule.
		rules.get(0).getValid("Qty", "1234");
		assertThrows(SCValidationException.class, () -> rules.get(1).getValid("Qty", "1234"));
	}

	@Test
	public void loadOrderMustBeANumber() {
		context.addInitParameter("appcommon-openform-datatype-list-bad", "/later.xml::first");
		RuntimeException e = assertThrows(RuntimeException.class, () -> init("init-bad", "false"));
		assertTrue(e.getMessage().startsWith("Invalid paramter found:/later.xml::first"));
	}
}
