/*
 * Stand-in for the UI framework's parameter validation adapter (not served): the default rules of a parameter
 * are the validator's for its name and input type.
 */
package com.obbenor.ui.web.platform.security;

import com.obbenor.security.dv.ISCValidationRule;
import com.obbenor.security.dv.SCValidator;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SCUIImplParamValueValidationAdapter {

	public String getInputType() {
		return "RequestParameter";
	}

	public ArrayList<ISCValidationRule> getValidationRules(String name, SCValidator validator,
			HttpServletRequest request, HttpServletResponse response) {
		return new ArrayList<ISCValidationRule>(validator.getRules(name, getInputType()));
	}
}
