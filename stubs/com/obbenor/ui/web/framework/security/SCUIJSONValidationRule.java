/* Stand-in for the UI framework's JSON rule (not served): the input must parse as a JSON object. */
package com.obbenor.ui.web.framework.security;

import com.obbenor.security.dv.SCJavaValidationRule;
import com.obbenor.security.dv.SCValidationException;
import com.obbenor.security.dv.web.SCUIWebValidationContext;

import org.json.JSONException;
import org.json.JSONObject;

public class SCUIJSONValidationRule extends SCJavaValidationRule<SCUIWebValidationContext> {

	public String getValid(String context, String input) throws SCValidationException {
		try {
			return new JSONObject(input).toString();
		} catch (JSONException e) {
			throw new SCValidationException(context + ": the value does not pass the JSON rule " + name + ": " + e.getMessage());
		}
	}
}
