/* Stand-in for the UI framework's data type provider (not served). */
package com.obbenor.ui.web.framework.extensions;

import java.util.Map;

public interface ISCUIDataTypeProvider {

	Map<String, Object> getDataTypes();
}
