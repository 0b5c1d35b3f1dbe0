/*
 * Tests which rules AppcommonParamValueValidationAdapter returns for a request parameter, and the
 * JSON array rule it can hand out. register parses a digits-only Regex rule for one name and the
 * adapter's input type, registers it for adapter-test, and returns what the validator then holds.
 */
package com.obbenor.appcommon.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.obbenor.baseutil.SCXmlUtil;
import com.obbenor.security.dv.ISCValidationRule;
import com.obbenor.security.dv.SCValidationException;
import com.obbenor.security.dv.SCValidator;
import com.obbenor.security.dv.metadata.SCRuleMetadataHelper;
import com.obbenor.ui.web.framework.security.SCUIJSONValidationRule;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.w3c.dom.Element;

public class AppcommonParamValueValidationAdapterTest {

	private final AppcommonParamValueValidationAdapter adapter = new AppcommonParamValueValidationAdapter();
	/**
	 * getValidator returns the same validator for adapter-test in every test, so rules registered
	 * in one test remain for the rest of the run.
	 */
	private final SCValidator validator = SCValidator.getValidator("adapter-test");
	private final MockHttpServletRequest request = new MockHttpServletRequest();

	private List<ISCValidationRule> register(String inputName) {
		String rule = "<Rule ruleType=\"Regex\" inputName=\"" + inputName + "\" inputType=\"" + adapter.getInputType()
				+ "\"><Whitelist><RegularExpression ref=\"[0-9]+\"/></Whitelist></Rule>";
		Element ruleEl = SCXmlUtil.createFromStream(new ByteArrayInputStream(rule.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		SCRuleMetadataHelper.parseRuleMetadataElement(ruleEl, "adapter-test").registerValidationRule("adapter-test");
		return validator.getRules(inputName, adapter.getInputType());
	}

	/**
	 * The value goes into the request because the JSON tests expect the choice of rules to depend
	 * on it; the response is passed as null.
	 */
	private List<ISCValidationRule> rulesFor(String name, String value) {
		request.addParameter(name, value);
		return adapter.getValidationRules(name, validator, request, null);
	}

	@Test
	public void picksTheRulesForEachKindOfName() {
		List<ISCValidationRule> quantity = register("OrderedQty");
		List<ISCValidationRule> price = register("UnitPrice");
		// Each name should resolve to its last part: after the last colon, after a dot, after @ in
		// an xml: path, or the plain name as it stands.
		assertEquals(quantity, rulesFor("ns:Order:OrderLine:OrderedQty", "1"));
		assertEquals(price, rulesFor("ns:Order:OrderLine.UnitPrice", "1"));
		assertEquals(quantity, rulesFor("xml:/Order/OrderLine/@OrderedQty", "1"));
		assertEquals(quantity, rulesFor("OrderedQty", "1"));
		assertTrue(rulesFor("Unknown", "1").isEmpty());
	}

	@Test
	public void jsonValuesGetJsonRules() {
		List<ISCValidationRule> object = rulesFor("Order", "{\"OrderNo\":\"Y100\"}");
		assertEquals(1, object.size());
		assertEquals(SCUIJSONValidationRule.class, object.get(0).getClass());
		List<ISCValidationRule> array = rulesFor("OrderLines", "[{\"Qty\":1},{\"Qty\":2}]");
		assertEquals(1, array.size());
		assertEquals(AppcommonJSONArrayValidationRule.class, array.get(0).getClass());
		List<ISCValidationRule> lineQty = register("LineQty"), lineNo = register("LineNo");
		// containsAll checks only that the registered rules are among those returned, so a JSON
		// rule may come back alongside them.
		assertTrue(rulesFor("LineQty", "{\"Qty\":1}").containsAll(lineQty));
		assertTrue(rulesFor("LineNo", "[{\"No\":1}]").containsAll(lineNo));
	}

	@Test
	public void arrayRuleValidatesEachObject() throws Exception {
		AppcommonJSONArrayValidationRule rule = new AppcommonJSONArrayValidationRule();
		// The space after the comma is gone from the result, so the value comes back rebuilt from
		// its objects rather than as given.
		assertEquals("[{\"Qty\":1},{\"Qty\":2}]", rule.getValid("OrderLines", "[{\"Qty\":1}, {\"Qty\":2}]"));
		assertThrows(SCValidationException.class, () -> rule.getValid("OrderLines", "[{\"Qty\":1},{\"Qty\":}]"));
		assertEquals("", rule.getValid("OrderLines", ""));
		// A nested array and a string value holding },{ must both come back unchanged, so the
		// array cannot simply be split at every },{.
		String nested = "[{\"Lines\":[{\"Qty\":1},{\"Qty\":2}]},{\"Note\":\"},{\"}]";
		assertEquals(nested, rule.getValid("OrderLines", nested));
	}
}
