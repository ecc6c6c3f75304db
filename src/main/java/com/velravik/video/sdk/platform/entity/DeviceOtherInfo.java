/*
 * Serializable bean of extra device details: a photo path, a product code, a media support flag,
 * and the manufacturer's name, phone, web site, shop site and logo path. Every field is a plain
 * string or flag with no checks, and is null or false until set.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

/**
 * @hide
 */
public class DeviceOtherInfo implements Serializable {

	protected String deviceId;    // 设备ID

	/**
	 * The path and site strings are stored as given; nothing here checks that they hold a valid
	 * path or address.
	 */
	protected String photoPath;    // URL 路径

	protected String productCode; // 设备的（芯片）型号

	protected boolean isMedia;  // 是否即使音视频

	protected String facName; // 厂商名称

	protected String facPhoneNumber; // 厂商电话

	protected String facWebSite; // 官方网站

	protected String facMallSite; // 设备订购地点

	protected String facLogoPath; // 厂商LOGO

	public DeviceOtherInfo() {
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

  /**
   * The accessor pair is named isSupportMedia and setSupportMedia, but it reads and writes the
   * isMedia field.
   */
  public boolean isSupportMedia() {
		return isMedia;
	}

	public void setSupportMedia(boolean isMedia) {
		this.isMedia = isMedia;
	}

	public String getFacName() {
		return facName;
	}

	public void setFacName(String facName) {
		this.facName = facName;
	}

	public String getFacPhoneNumber() {
		return facPhoneNumber;
	}

	public void setFacPhoneNumber(String facPhoneNumber) {
		this.facPhoneNumber = facPhoneNumber;
	}

	public String getFacWebSite() {
		return facWebSite;
	}

	public void setFacWebSite(String facWebSite) {
		this.facWebSite = facWebSite;
	}

	public String getFacMallSite() {
		return facMallSite;
	}

	public void setFacMallSite(String facMallSite) {
		this.facMallSite = facMallSite;
	}

	public String getFacLogoPath() {
		return facLogoPath;
	}

	public void setFacLogoPath(String facLogoPath) {
		this.facLogoPath = facLogoPath;
	}

}
