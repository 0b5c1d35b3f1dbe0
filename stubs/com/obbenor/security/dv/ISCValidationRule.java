/* Stand-in for the security framework's validation rule (not served). */
package com.obbenor.security.dv;

public interface ISCValidationRule {

	String getValid(String context, String input) throws SCValidationException;
}
