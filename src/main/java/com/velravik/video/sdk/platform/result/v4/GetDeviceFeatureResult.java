/*
 * Result of a device-feature query tagged with PlatformCmd.getDeviceFeatures; the list constructor
 * delegates to the id-only one and then stores the DeviceFeature list.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceFeature;

import java.util.List;

/**
 * 获取设备特征结果
 */  

public class GetDeviceFeatureResult extends PlatformResult {
	private List<DeviceFeature> list;

	public GetDeviceFeatureResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.getDeviceFeatures;
	}

	public GetDeviceFeatureResult(int requestId, List<DeviceFeature> list) {
		this(requestId);
		this.list = list;
	}

	/**
	 * Returns the stored list reference, null if none was passed at construction.
	 */
	public List<DeviceFeature> getDeviceFeature() {
		return list;
	}
}
