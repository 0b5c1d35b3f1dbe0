/* Stand-in for the commerce platform's API environment (a host program, not rebuilt here). */
package com.yantra.yfs.japi;

public interface YFSEnvironment {
}
