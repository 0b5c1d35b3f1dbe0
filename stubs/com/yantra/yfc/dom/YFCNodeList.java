/* Stand-in for the commerce platform's node list (a host program, not rebuilt here). */
package com.yantra.yfc.dom;

import java.util.List;

public class YFCNodeList<T> {

	private final List<T> items;

	YFCNodeList(List<T> items) {
		this.items = items;
	}

	public int getLength() {
		return items.size();
	}

	public T item(int index) {
		return items.get(index);
	}
}
