/* Stand-in for the commerce platform's API (a host program, not rebuilt here). */
package com.yantra.interop.japi;

import com.yantra.yfs.japi.YFSEnvironment;

import org.w3c.dom.Document;

public interface YIFApi {

	void executeFlow(YFSEnvironment env, String serviceName, Document input) throws Exception;
}
