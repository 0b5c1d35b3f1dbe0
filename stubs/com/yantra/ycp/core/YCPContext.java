/* Stand-in for the commerce platform's context of a user and program (a host program, not rebuilt here). */
package com.yantra.ycp.core;

import com.yantra.shared.ycp.YFSContext;

public class YCPContext extends YFSContext {

	public YCPContext(String userId, String programId) {
	}
}
