/* Stand-in for the security framework's base of Java rules (not served). */
package com.obbenor.security.dv;

public abstract class SCJavaValidationRule<T> implements ISCValidationRule {

	protected String name;

	public void setName(String name) {
		this.name = name;
	}
}
