/* Stand-in for the security framework's rule metadata parser (not served). */
package com.obbenor.security.dv.metadata;

import org.w3c.dom.Element;

public class SCRuleMetadataHelper {

	public static SCRuleMetadata parseRuleMetadataElement(Element ruleEl, String applicationId) {
		Element whitelistEl = (Element) ruleEl.getElementsByTagName("Whitelist").item(0);
		Element regexEl = (Element) whitelistEl.getElementsByTagName("RegularExpression").item(0);
		return new SCRuleMetadata(ruleEl.getAttribute("ruleType"), ruleEl.getAttribute("inputName"),
				ruleEl.getAttribute("inputType"), regexEl.getAttribute("ref"));
	}
}
