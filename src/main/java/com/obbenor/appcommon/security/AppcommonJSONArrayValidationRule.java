/*
 * Validates a JSON array value: the outer brackets are stripped, the contents are split into
 * top-level elements, each element is wrapped in braces where needed and passed through
 * SCUIJSONValidationRule.getValid, and the validated results are rejoined with commas inside
 * brackets. Any SCValidationException from an element propagates, so one invalid element fails the
 * whole array.
 */
package com.obbenor.appcommon.security;

import com.obbenor.baseutil.SCUtil;
import com.obbenor.security.dv.SCJavaValidationRule;
import com.obbenor.security.dv.SCValidationException;
import com.obbenor.security.dv.web.SCUIWebValidationContext;
import com.obbenor.ui.web.framework.security.SCUIJSONValidationRule;

import java.util.ArrayList;
import java.util.List;

/**
 * Validates a JSON array by validating each of its objects with the JSON validation rule.
 */
public class AppcommonJSONArrayValidationRule extends SCJavaValidationRule<SCUIWebValidationContext> {
	
	private static String OPEN_SQUARE_BRACE = "[";
	private static String CLOSING_SQUARE_BRACE = "]";
	private static String OPEN_FLOWER_BRACE = "{";
	private static String CLOSING_FLOWER_BRACE = "}";
	private static String JSON_OBJECT_SEPERATOR = ",";
	
	public String getValidInput(String context, String input) throws SCValidationException{
		return null;
	}
	
	public String getSafe(String context, String input){
		return "";
	}
	
	public String getValid(String context, String input) throws SCValidationException{
		String subInput = null;
		StringBuffer sb = new StringBuffer();
		
		SCUIJSONValidationRule jsonRule = new SCUIJSONValidationRule();
		
		if (SCUtil.isVoid(input)) {
			return input;
		}
		if (input.startsWith(OPEN_SQUARE_BRACE) && input.endsWith(CLOSING_SQUARE_BRACE)) {
			sb.append(OPEN_SQUARE_BRACE);
			subInput = input.substring(1, input.length()-1);
			
			// Split on the commas between the objects, outside strings and nested values
			List<String> list = new ArrayList<String>();
			// depth counts open braces and brackets seen outside strings, and only a comma at
			// depth 0 ends an element, so [{"a":[1,2]},{"b":"x,y"}] splits into exactly two
			// tokens.
			int depth = 0, start = 0;
			boolean inString = false;
			for (int j = 0; j < subInput.length(); j++) {
				char c = subInput.charAt(j);
				if (inString) {
					// A backslash inside a string skips the next character, so an escaped quote
					// does not end the string.
					if (c == '\\') j++;
					else if (c == '"') inString = false;
				} else if (c == '"') inString = true;
				else if (c == '{' || c == '[') depth++;
				else if (c == '}' || c == ']') depth--;
				else if (c == ',' && depth == 0) {
					list.add(subInput.substring(start, j).trim());
					start = j + 1;
				}
			}
			// The last element has no trailing comma, so it is added after the loop; an empty
			// array "[]" yields one empty token, which the wrapping below turns into "{}".
			list.add(subInput.substring(start).trim());
			String [] tokens = list.toArray(new String[0]);
			for(int i=0; i<tokens.length; i++) {
				// A bare element such as 1 becomes {1} before validation, so each token reaches
				// the JSON rule in object form.
				if (!tokens[i].endsWith(CLOSING_FLOWER_BRACE)) {
					tokens[i] = tokens[i] + CLOSING_FLOWER_BRACE;
				}
				if (!tokens[i].startsWith(OPEN_FLOWER_BRACE)) {
					tokens[i] = OPEN_FLOWER_BRACE + tokens[i];
				}
				
				sb.append(jsonRule.getValid(context, tokens[i]));
				
				if (i != (tokens.length-1))
					sb.append(JSON_OBJECT_SEPERATOR);
			}
			
			sb.append(CLOSING_SQUARE_BRACE);
		}
		// Input that is not wrapped in square brackets never reaches the append calls, so an empty
		// string is returned.
		return sb.toString();
	}
}
