package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * Summary: 设置运动相机配置参数结果
 */

public class SportDvSetConfigResult extends DeviceExtendJsonResult {
}
