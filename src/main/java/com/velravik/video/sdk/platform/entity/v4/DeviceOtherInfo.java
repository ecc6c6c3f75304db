/*
 * Holds further details of a device in protected fields with plain accessors. These are its id,
 * photo path, product code, a media flag, and the fac fields for name, phone number, web site,
 * mall site and logo path. It also holds the product types and the supported network configure
 * methods. Nothing is checked or defaulted, so strings and lists start null and the media flag
 * starts false.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.v4.ProductType;

import java.io.Serializable;
import java.util.List;

/**
 * <br>类描述:封装设备基本信息
 * <br>
 */
public class DeviceOtherInfo implements Serializable {
    protected String                        deviceId;
    protected String                        photoPath;
    protected String                        productCode;
    /**
     * Read and written through isSupportMedia and setSupportMedia rather than accessors named
     * after the field; a record that never sets it reports false.
     */
    protected boolean                        isMedia;
    protected String                        facName;
    protected String                        facPhoneNumber;
    protected String                        facWebSite;
    protected String                        facMallSite;
    protected String                        facLogoPath;
    
    /** 设备类型 */
	protected List<ProductType> productType;
	/** 设备配网方式 */
	protected List<NetworkConfigureMethod> netWorkConfigureList;
	/**
	 * Named getProductType in the singular, unlike Device's getProductTypes, though both return a
	 * List of ProductType stored as given.
	 */
	public List<ProductType> getProductType() {
		return productType;
	}

	public void setProductType(List<ProductType> productType) {
		this.productType = productType;
	}

	/**
	 * Uses the same accessor names as Device uses for its network configure list; the list is
	 * stored and returned as is, without copying.
	 */
	public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
		return netWorkConfigureList;
	}

	public void setSupportNetworkConfigureMethods(
			List<NetworkConfigureMethod> networkConfigureMethods) {
		this.netWorkConfigureList = networkConfigureMethods;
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
