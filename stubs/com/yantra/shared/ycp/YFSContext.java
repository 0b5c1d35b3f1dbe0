/* Stand-in for the commerce platform's context (a host program, not rebuilt here): user objects, no database. */
package com.yantra.shared.ycp;

import com.yantra.yfs.japi.YFSEnvironment;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class YFSContext implements YFSEnvironment {

	private final Map<String, Object> userObjects = new HashMap<String, Object>();

	public void setDataAccessFilter(boolean dataAccessFilter) {
	}

	public void setSystemCall(boolean systemCall) {
	}

	public Object getUserObject(String name) {
		return userObjects.get(name);
	}

	public void setUserObject(String name, Object value) {
		userObjects.put(name, value);
	}

	public void commit() {
	}

	public void rollback() throws SQLException {
	}

	public void close() {
	}
}
