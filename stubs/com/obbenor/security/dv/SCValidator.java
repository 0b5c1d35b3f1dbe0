/* Stand-in for the security framework's validator (not served): rules by (name, inputType), one per application. */
package com.obbenor.security.dv;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SCValidator {

	private static final Map<String, SCValidator> VALIDATORS = new ConcurrentHashMap<String, SCValidator>();

	private final Map<List<String>, List<ISCValidationRule>> rules =
			new ConcurrentHashMap<List<String>, List<ISCValidationRule>>();

	public static SCValidator getValidator(String applicationId) {
		return VALIDATORS.computeIfAbsent(applicationId, id -> new SCValidator());
	}

	public void addRule(String name, String inputType, ISCValidationRule rule) {
		rules.computeIfAbsent(Arrays.asList(name, inputType), key -> new CopyOnWriteArrayList<ISCValidationRule>())
				.add(rule);
	}

	public List<ISCValidationRule> getRules(String name, String inputType) {
		return rules.getOrDefault(Arrays.asList(name, inputType), Collections.<ISCValidationRule>emptyList());
	}
}
