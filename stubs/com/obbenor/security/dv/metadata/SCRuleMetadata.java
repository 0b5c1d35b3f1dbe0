/*
 * Stand-in for the security framework's rule metadata (not served): as a rule it accepts a value that matches
 * its whitelisted expression, whose ref the stand-in takes as the regular expression itself.
 */
package com.obbenor.security.dv.metadata;

import com.obbenor.security.dv.ISCValidationRule;
import com.obbenor.security.dv.SCValidationException;
import com.obbenor.security.dv.SCValidator;

import java.util.regex.Pattern;

public class SCRuleMetadata implements ISCValidationRule {

	private final String ruleType;
	private final String inputName;
	private final String inputType;
	private final Pattern whitelist;

	SCRuleMetadata(String ruleType, String inputName, String inputType, String regularExpression) {
		this.ruleType = ruleType;
		this.inputName = inputName;
		this.inputType = inputType;
		this.whitelist = Pattern.compile(regularExpression);
	}

	public void registerValidationRule(String applicationId) {
		SCValidator.getValidator(applicationId).addRule(inputName, inputType, this);
	}

	public String getValid(String context, String input) throws SCValidationException {
		if (!whitelist.matcher(input).matches()) {
			throw new SCValidationException(context + ": the value does not pass the " + ruleType + " rule of " + inputName);
		}
		return input;
	}
}
