package com.obbenor.appcommon.core.servlets;

import com.obbenor.baseutil.SCXmlUtil;
import com.obbenor.security.dv.SCDVLoggerHelper;
import com.obbenor.security.dv.metadata.SCRuleMetadata;
import com.obbenor.security.dv.metadata.SCRuleMetadataHelper;
import com.obbenor.ui.web.framework.extensions.ISCUIDataTypeProvider;
import com.obbenor.ui.web.framework.helpers.SCUIDataTypeHelper;
import com.obbenor.ui.web.framework.helpers.SCUIJSLibraryHelper;
import com.obbenor.ui.web.framework.utils.SCUIUtils;
import com.obbenor.ui.web.platform.datatype.SCUIDataType;
import com.yantra.yfc.dom.YFCDocument;
import com.yantra.yfc.dom.YFCElement;
import com.yantra.yfc.dom.YFCNodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.owasp.esapi.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AppcommonInitServlet extends HttpServlet {

    private static final long serialVersionUID = 61258961190030700L;
    private static final String JS_LIBRARY_FILE = "/builder/appcommon/appcommon.jsb";
    private static final String OPENFORM_FIELDS_REGULAR_EXPRESSION_FILE =
                                    "appcommon-openform-datatype-list";
    private static final String SCUI_SUPPRESS_REQUEST_VALIDATION =
                                    "scui-suppress-request-validation";

    /**
     * Runs once at startup. It loads the JS library, then reads every openform datatype file named
     * by the init parameters, in load order. For each DataType carrying a Validation/Regex child,
     * it adds a prefixed copy to the application's datatype map.
     */
    public synchronized void init(ServletConfig config) throws ServletException
    {
        ServletContext servletContext = config.getServletContext();
        SCUIJSLibraryHelper.loadJSLibraryXml(JS_LIBRARY_FILE, servletContext);

        String applicationId  = SCUIUtils.getApplicationId(servletContext);
        ISCUIDataTypeProvider appDataTypeProvider =  SCUIDataTypeHelper.getDataTypeProvider(servletContext);
        Map dataTypeMap = appDataTypeProvider.getDataTypes();
        ArrayList<SequencedFile> sequencedFileList = getSequencedFileList(OPENFORM_FIELDS_REGULAR_EXPRESSION_FILE, servletContext);

        String requestVal =
            servletContext.getInitParameter(SCUI_SUPPRESS_REQUEST_VALIDATION);

        boolean requestValidationEnabled = false;
        if(!SCUIUtils.isVoid(requestVal)){
            // The init parameter suppresses validation, so the flag is its negation. When the
            // parameter is absent or blank, no rules are registered.
            requestValidationEnabled = !(Boolean.parseBoolean(requestVal));
        }
        String fileName = null;
        String datatypeName = null;
        String prefix = null;
        Element ruleEl = null;
        Element whitelistEl = null;
        Element regexEl = null;

        for(SequencedFile file: sequencedFileList)
        {
           Logger logger = SCDVLoggerHelper.getLogger(AppcommonInitServlet.class);
           if (logger.isDebugEnabled())
           {
               logger.debug(
                       Logger.FUNCTIONALITY, true,
                       "reading data type regular expression file "
                               + file.getFileName() + " ... ");
           }

           fileName = file.getFileName();
           if (!SCUIUtils.isVoid(fileName))
           {
               //read in the element and retrieve the type
                 SCUIDataType existingDatatype = null;

               InputStream inputStream =
                       servletContext.getResourceAsStream(fileName);
               Document doc = SCXmlUtil.createFromStream(inputStream);

               YFCDocument datatypeDoc = YFCDocument.getDocumentFor(doc);
               YFCNodeList<YFCElement> nodeList = datatypeDoc.getDocumentElement()
                               .getElementsByTagName("DataType");
               YFCElement validationEle = null;
               YFCElement childEle = null;
               String property = null;
               prefix = null;

               for(int i = 0; i < nodeList.getLength(); i++)
               {
                 YFCElement element = nodeList.item(i);

                 prefix = element.getAttribute("Prefix");
                 validationEle = element.getChildElement("Validation");
                 // DataType elements without a Validation child, or without a Regex under it, are
                 // skipped and add nothing to the map.
                 if (!SCUIUtils.isVoid(validationEle))
                 {
                     childEle = validationEle.getChildElement("Regex");
                         if (!SCUIUtils.isVoid(childEle))
                         {
                             datatypeName = element.getAttribute("Name");

                             // A map entry may be the datatype itself or a String. A String is
                             // used as the key for a second lookup, and only one such step is
                             // taken.
                             Object obj = dataTypeMap.get(datatypeName);
                             if (obj instanceof SCUIDataType) {
                                 existingDatatype = (SCUIDataType) obj;
                             } else if (obj instanceof String) {
                                 existingDatatype =
                                         (SCUIDataType) dataTypeMap
                                                 .get(obj);
                             }
                             // The copy is built from the file's element. When an existing
                             // datatype was found, it then takes that datatype's size, range,
                             // decimal, display and default settings.
                             SCUIDataType duplicate = new SCUIDataType(element);
                             if (!SCUIUtils.isVoid(existingDatatype)) {
                                 /*
                                  * get attribute values of original datatype
                                  * and set on the duplicate datatype
                                  */
                                 duplicate.setDecimalAllowed(existingDatatype
                                         .isDecimalAllowed());
                                 duplicate.setDecimalDigits(existingDatatype
                                         .getDecimalDigits());
                                 duplicate.setDisplayGroup(existingDatatype
                                         .getDisplayGroup());
                                 duplicate.setDisplayInUI(existingDatatype
                                         .isDisplayInUI());
                                 duplicate.setDisplaySeconds(existingDatatype
                                         .isDisplaySeconds());
                                 duplicate.setLength(existingDatatype.getLength());
                                 duplicate.setMaxValue(existingDatatype.getMaxValue());
                                 duplicate.setMinValue(existingDatatype.getMinValue());
                                 duplicate.setNegativeAllowed(existingDatatype.isNegativeAllowed());
                                 duplicate.setPpcSize(existingDatatype.getPpcSize());
                                 duplicate.setSize(existingDatatype.getSize());
                                 duplicate.setType(existingDatatype.getType());
                                 duplicate.setUITableSize(existingDatatype.getUITableSize());
                                 duplicate.setZeroAllowed(existingDatatype.isZeroAllowed());
                                 duplicate.copyDefaults(existingDatatype);
                             }
                             // Named prefix plus name, so Prefix "ext" and Name "Amount" give
                             // "extAmount". The entry for the unprefixed name is left in place.
                             duplicate.setName(prefix + datatypeName);



                             if (requestValidationEnabled) {
                                 //create ruleElement
                                 ruleEl = SCXmlUtil.createDocument("Rule").getDocumentElement();
                                 ruleEl.setAttribute("ruleType", "Regex");
                                 ruleEl.setAttribute("inputName", prefix + datatypeName);
                                 ruleEl.setAttribute("inputType", "datatype");

                                 whitelistEl = SCXmlUtil.createChild(ruleEl, "Whitelist");
                                 regexEl = SCXmlUtil.createChild(whitelistEl, "RegularExpression");
                                 regexEl.setAttribute("ref", childEle.getAttribute("ref"));

                                 SCRuleMetadata metadata = SCRuleMetadataHelper
                                 .parseRuleMetadataElement(ruleEl, applicationId);
                                 // Registered under the application id read from the servlet
                                 // context at the start of init.
                                 metadata.registerValidationRule(applicationId);
                             }

                             // Uses put, so a later DataType or file in load order with the same
                             // prefixed name replaces the earlier entry.
                             dataTypeMap.put(prefix + datatypeName, duplicate);
                         }
                 }
               }
           }

        }
    }

    // Collects the files named by init parameters starting with initParameter
    // (value format "<fileName>::<loadOrder>" or "<fileName>"), sorted by load order.
    private ArrayList<SequencedFile> getSequencedFileList(String initParameter, ServletContext servletContext)
    {
        ArrayList<SequencedFile> list = new ArrayList<SequencedFile>();
        String  delim = "::";
        Enumeration<String> initParameterNames = servletContext.getInitParameterNames();
        while(initParameterNames.hasMoreElements()) {
            String name = initParameterNames.nextElement();
            // Every init parameter whose name starts with the given prefix counts. For example,
            // "appcommon-openform-datatype-list-ext" is read too.
            if(!name.startsWith(initParameter)) {
                continue;
            }

            String  value      = servletContext.getInitParameter(name);
            String  fileName   = value;
            int     loadOrder  = 0;

            // Splits at the last "::", so "a.xml::3" gives file "a.xml" with order 3, and
            // "x::y.xml::2" keeps "x::y.xml". A value without "::" gets order 0. A non-integer
            // order stops startup with a RuntimeException.
            if(fileName.contains(delim)) {
                try {
                    int     indexOfDelim   = fileName.lastIndexOf(delim);
                    String  loadOrderStr   = fileName.substring(indexOfDelim+delim.length());
                    loadOrder              = Integer.parseInt(loadOrderStr);
                    fileName               = fileName.substring(0, indexOfDelim);
                }
                catch(NumberFormatException nfe) {
                    throw new RuntimeException("Invalid paramter found:" + value+ " ; Correct format is: <fileName>::<loadOrder> or <fileName>");
                }
            }

            list.add(new SequencedFile(fileName, loadOrder));
        }

        // Collections.sort is stable, so files with equal load order keep the order in which the
        // container enumerated their parameters.
        Collections.sort(list);
        return list;
    }

    class SequencedFile implements Comparable<SequencedFile>
    {
        private int loadOrder;
        private String fileName;

        public int getLoadOrder()
        {
            return loadOrder;
        }
        public void setLoadOrder(int loadOrder)
        {
            this.loadOrder = loadOrder;
        }
        public String getFileName()
        {
            return fileName;
        }
        public void setFileName(String fileName)
        {
            this.fileName = fileName;
        }
        public SequencedFile(String fileName, int loadOrder)
        {
            this.fileName  = fileName;
            this.loadOrder = loadOrder;
        }
        @Override
        public int compareTo(SequencedFile o)
        {
            // The list built here never holds null. A null argument ranks this element first.
            if(o==null){return -1;}
            return Integer.compare(this.loadOrder, o.loadOrder);
        }
    }

}
