package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceConfig;

import java.util.List;

/**
 * 获取设备配置结果
 */
public class GetDeviceConfigResult extends PlatformResult {
	private List<DeviceConfig> deviceConfigs;

	public GetDeviceConfigResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.getDeviceConfig;
	}

	public GetDeviceConfigResult(int requestId, List<DeviceConfig> deviceConfigs) {
		this(requestId);
		this.deviceConfigs = deviceConfigs;
	}

	public List<DeviceConfig> getDeviceConfigs() {
		return deviceConfigs;
	}
}
