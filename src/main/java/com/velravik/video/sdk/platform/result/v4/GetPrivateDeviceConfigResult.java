package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceConfig;

import java.util.List;

/**
 * 获取设备配置结果
 */
public class GetPrivateDeviceConfigResult extends PlatformResult {
	private List<DeviceConfig> deviceConfigs;

	public GetPrivateDeviceConfigResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.getPrivateDeviceConfig;
	}

	public GetPrivateDeviceConfigResult(int requestId, List<DeviceConfig> deviceConfigs) {
		this(requestId);
		this.deviceConfigs = deviceConfigs;
	}

	public List<DeviceConfig> getDeviceConfigs() {
		return deviceConfigs;
	}
}
