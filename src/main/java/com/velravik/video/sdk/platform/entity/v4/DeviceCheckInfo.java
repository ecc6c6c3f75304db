/*
 * Carries the result of a device existence check: the device id, its add, exist and online states,
 * the account name and nickname of the user who added it, and its product types. It is a plain
 * holder with protected fields, open to subclasses and to this package. No field is checked or
 * defaulted, so all start null.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.AddState;
import com.velravik.video.sdk.platform.constant.v4.ExistState;
import com.velravik.video.sdk.platform.constant.v4.OnlineType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;

import java.io.Serializable;
import java.util.List;

/**
 * <br>类描述:设备存在检查结果
 * <br>功能详细描述:通过该类获取设备基本状态信息
 * <br>
 */
public class DeviceCheckInfo implements Serializable {
    protected String                deviceId;
    protected AddState              addState;
    protected ExistState            existState;
    protected OnlineType            onlineType;
    /** 添加了该设备的用户名称 */
    protected String                ownerName;
    /** 添加了该设备的用户昵称 */
    protected String                ownerLikeName;
    
    /**
     * Exposed through getProductTypes and setProductTypes, whose names differ from the field's.
     * The setter stores the caller's list itself, so later changes to that list show through the
     * getter.
     */
    protected List<ProductType>     productTypeList;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public AddState getAddState() {
        return addState;
    }

    public void setAddState(AddState addState) {
        this.addState = addState;
    }

    public ExistState getExistState() {
        return existState;
    }

    public void setExistState(ExistState existState) {
        this.existState = existState;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerLikeName() {
        return ownerLikeName;
    }

    public void setOwnerLikeName(String ownerLikeName) {
        this.ownerLikeName = ownerLikeName;
    }
    
    public List<ProductType> getProductTypes() {
		return productTypeList;
	}

	public void setProductTypes(List<ProductType> productTypeList) {
		this.productTypeList = productTypeList;
	}
	

    @Override
    public String toString() {
        // The product type list is not part of this string, so two results that differ only in
        // product types print the same.
        return "DeviceCheckInfo [deviceId=" + deviceId + ", addState=" + addState + ", existState=" + existState
               + ", onlineType=" + onlineType + ", ownerName=" + ownerName + ", ownerLikeName=" + ownerLikeName + "]";
    }
		


}
