/*
 * Serializable list entry for device permission management, holding the display name, ID and type
 * of a device or scene. productName and deviceType are also public fields, so they can be read or
 * set without the accessors.
 */
package com.zenlavex.homemate.model.family;

import java.io.Serializable;

/**
 * 设备权限管理设备列表实体类
 */

public class AuthroityDeviceModel implements Serializable {
	/**
	 * 设备或者场景的名字
	 */
	public String productName;
	/**
	 * 对应的设备或者场景的id
	 */
	private String id;
	/**
	 * 设备类型
	 */
	public String deviceType;

	public String getDeviceType() {
		return deviceType;
	}

	public String getId() {
		return id;
	}

	public String getProductName() {
		return productName;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

}
