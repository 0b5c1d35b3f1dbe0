/* Stand-in for the security framework's web validation context (not served). */
package com.obbenor.security.dv.web;

public class SCUIWebValidationContext {
}
