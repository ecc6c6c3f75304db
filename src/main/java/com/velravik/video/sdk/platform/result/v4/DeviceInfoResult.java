/*
 * Wraps the device detail list for a PlatformCmd.deviceInfo request. Both constructors set the tag
 * through the id-only one, and the list form then stores the reference it receives.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo;

import java.util.List;

/**
 * 获取设备详情列表结果
 */
public class DeviceInfoResult extends PlatformResult {
	private List<DeviceOtherInfo> otherInfoList;

	public DeviceInfoResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.deviceInfo;
	}

	public DeviceInfoResult(int requestId, List<DeviceOtherInfo> otherInfoList) {
		this(requestId);
		this.otherInfoList = otherInfoList;
	}

	/**
	 * Hands back the list field directly; null if the result was built without a list.
	 */
	public List<DeviceOtherInfo> getDeviceOtherInfoList() {
		return otherInfoList;
	}
}
