/*
 * Stand-in for the UI framework's request validation (not served), declared in stubs/override-web.xml: applies
 * the rules that the adapter named by init parameter "adapter" gives each parameter; a refused value answers 400.
 */
package com.obbenor.ui.web.framework.security;

import com.obbenor.security.dv.ISCValidationRule;
import com.obbenor.security.dv.SCValidationException;
import com.obbenor.security.dv.SCValidator;
import com.obbenor.ui.web.framework.utils.SCUIUtils;
import com.obbenor.ui.web.platform.security.SCUIImplParamValueValidationAdapter;

import java.io.IOException;
import java.util.Collections;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SCUIRequestValidationFilter implements Filter {

	private SCUIImplParamValueValidationAdapter adapter;

	public void init(FilterConfig config) throws ServletException {
		try {
			adapter = (SCUIImplParamValueValidationAdapter) Class.forName(config.getInitParameter("adapter")).newInstance();
		} catch (ReflectiveOperationException e) {
			throw new ServletException(e);
		}
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest req = (HttpServletRequest) request;
		HttpServletResponse res = (HttpServletResponse) response;
		SCValidator validator = SCValidator.getValidator(SCUIUtils.getApplicationId(req.getServletContext()));
		try {
			for (String name : Collections.list(req.getParameterNames())) {
				for (ISCValidationRule rule : adapter.getValidationRules(name, validator, req, res)) {
					rule.getValid(name, req.getParameter(name));
				}
			}
		} catch (SCValidationException e) {
			res.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
			return;
		}
		chain.doFilter(request, response);
	}

	public void destroy() {
	}
}
