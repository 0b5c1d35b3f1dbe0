/* Stand-in for the UI framework's data type (not served): plain fields and a map of default values. */
package com.obbenor.ui.web.platform.datatype;

import com.yantra.yfc.dom.YFCElement;

import java.util.HashMap;
import java.util.Map;

public class SCUIDataType {

	private String name;
	private final Map<String, String> defaults = new HashMap<String, String>();
	private boolean decimalAllowed;
	private int decimalDigits;
	private String displayGroup;
	private boolean displayInUI;
	private boolean displaySeconds;
	private int length;
	private String maxValue;
	private String minValue;
	private boolean negativeAllowed;
	private int ppcSize;
	private int size;
	private String type;
	private int uITableSize;
	private boolean zeroAllowed;

	public SCUIDataType(YFCElement element) {
		name = element.getAttribute("Name");
	}

	public void setName(String name) {
		this.name = name;
	}

	public void copyDefaults(SCUIDataType other) {
		defaults.putAll(other.defaults);
	}

	public boolean isDecimalAllowed() { return decimalAllowed; }
	public void setDecimalAllowed(boolean decimalAllowed) { this.decimalAllowed = decimalAllowed; }
	public int getDecimalDigits() { return decimalDigits; }
	public void setDecimalDigits(int decimalDigits) { this.decimalDigits = decimalDigits; }
	public String getDisplayGroup() { return displayGroup; }
	public void setDisplayGroup(String displayGroup) { this.displayGroup = displayGroup; }
	public boolean isDisplayInUI() { return displayInUI; }
	public void setDisplayInUI(boolean displayInUI) { this.displayInUI = displayInUI; }
	public boolean isDisplaySeconds() { return displaySeconds; }
	public void setDisplaySeconds(boolean displaySeconds) { this.displaySeconds = displaySeconds; }
	public int getLength() { return length; }
	public void setLength(int length) { this.length = length; }
	public String getMaxValue() { return maxValue; }
	public void setMaxValue(String maxValue) { this.maxValue = maxValue; }
	public String getMinValue() { return minValue; }
	public void setMinValue(String minValue) { this.minValue = minValue; }
	public boolean isNegativeAllowed() { return negativeAllowed; }
	public void setNegativeAllowed(boolean negativeAllowed) { this.negativeAllowed = negativeAllowed; }
	public int getPpcSize() { return ppcSize; }
	public void setPpcSize(int ppcSize) { this.ppcSize = ppcSize; }
	public int getSize() { return size; }
	public void setSize(int size) { this.size = size; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public int getUITableSize() { return uITableSize; }
	public void setUITableSize(int uITableSize) { this.uITableSize = uITableSize; }
	public boolean isZeroAllowed() { return zeroAllowed; }
	public void setZeroAllowed(boolean zeroAllowed) { this.zeroAllowed = zeroAllowed; }
}
