/*
 * Extends the shared product configuration with a device's switch count and the prefix for switch
 * names. SmartSwitch reads the count from here to set its own switch number when command info is
 * stored.
 */
package com.velravik.video.sdk.platform.device.smartswitch;

import com.velravik.video.sdk.platform.entity.v4.ProductConfig;

public class SmartSwitchProductConfig extends ProductConfig {

	private static final long serialVersionUID = 1548722874487L;
	
	/**
	 * Defaults to 0 until set, and nothing here rejects negative values.
	 */
	private int switchNumber;
	private String switchNamePrefix;

	public int getSwitchNumber() {
		return switchNumber;
	}

	public void setSwitchNumber(int switchNumber) {
		this.switchNumber = switchNumber;
	}

	public String getSwitchNamePrefix() {
		return switchNamePrefix;
	}

	public void setSwitchNamePrefix(String switchNamePrefix) {
		this.switchNamePrefix = switchNamePrefix;
	}

	@Override
	public String toString() {
		return "ProductConfig [switchNumber=" + switchNumber + ", switchNamePrefix=" + switchNamePrefix + "]";
	}
}
