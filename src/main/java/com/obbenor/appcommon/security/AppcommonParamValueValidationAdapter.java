/*
 * Chooses the validation rules for one request parameter from the shape of its name and value.
 * Names starting with "ns:" or "xml:" are reduced to an attribute name that is looked up in the
 * validator, with the superclass as fallback. Other parameters whose value looks like a JSON
 * object or an array of objects get a JSON rule ahead of the rules registered for the name; any
 * remaining parameter uses its registered rules and then the superclass.
 */
package com.obbenor.appcommon.security;

import com.obbenor.security.dv.ISCValidationRule;
import com.obbenor.security.dv.SCValidator;
import com.obbenor.ui.web.framework.security.SCUIJSONValidationRule;
import com.obbenor.ui.web.platform.security.SCUIImplParamValueValidationAdapter;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 *      Adapter which loads rule by property name
 *  
 */
public class AppcommonParamValueValidationAdapter extends SCUIImplParamValueValidationAdapter {
    
    /**
     * 
     *      This method loads rule by property name
     *      @param name 
     *      @param validator 
     *      @param request 
     *      @param response 
     *      @return ArrayList
     */
    @Override
    public ArrayList<ISCValidationRule> getValidationRules(String name,
            SCValidator validator, HttpServletRequest request, HttpServletResponse response) {
        
        String attributeName;
        String sValue;
        
        ArrayList<ISCValidationRule> rules = new ArrayList<ISCValidationRule>();
        
        // For "ns:Order.Customer" the first lookup uses "Order.Customer" and the second
        // "Customer"; if the name has no dot, the second lookup and the superclass fallback use
        // the full name including "ns:".
        if(name.startsWith("ns:")){
            attributeName = name.substring(name.lastIndexOf(":")+1);
            rules.addAll(validator.getRules(attributeName, getInputType()));
            if (rules.isEmpty()) {
                attributeName = name.substring(name.lastIndexOf(".") + 1);
                rules.addAll(validator.getRules(attributeName, getInputType()));
            }
            if (rules.isEmpty()) {
                rules.addAll(super.getValidationRules(
                        attributeName, validator, request, response));
            }
        }else if(name.startsWith("xml:")){
            // For "xml:/Order/@Id" the lookup uses "Id"; without an "@" the whole name is used.
            attributeName = name.substring(name.lastIndexOf("@")+1);
            rules.addAll(validator.getRules(attributeName, getInputType()));
            if (rules.isEmpty()) {
                rules.addAll(super.getValidationRules(
                        attributeName, validator, request, response));
            }
        }else{
            /**
             * JSON object and JSON array values are validated with JSON rules
             * as well as the rules registered for the parameter name.
             */
            sValue = request.getParameter(name);    
            // getParameter returns null for an absent parameter, hence the null checks; the object
            // test comes first, and a value like "[{...}]" fails it because it starts with "[".
            if(sValue != null && sValue.startsWith("{") && sValue.endsWith("}")){
                SCUIJSONValidationRule jsonRule = new SCUIJSONValidationRule();
                jsonRule.setName(name);
                rules.add(jsonRule);
                // In both JSON branches the superclass fallback is skipped, and the list always
                // holds at least the JSON rule.
                rules.addAll(validator.getRules(name, getInputType()));
            }else if(sValue != null && sValue.startsWith("[{") && sValue.endsWith("}]")) {
            	AppcommonJSONArrayValidationRule appCommonRule = new AppcommonJSONArrayValidationRule();
            	appCommonRule.setName(name);
                rules.add(appCommonRule);
                rules.addAll(validator.getRules(name, getInputType()));
                
            }else{
                rules.addAll(validator.getRules(name, getInputType()));
                if (rules.isEmpty()) {
                    rules.addAll(super.getValidationRules(name, validator,
                        request, response));
                }
            }
            
        }
        
        return rules;
    }

}
