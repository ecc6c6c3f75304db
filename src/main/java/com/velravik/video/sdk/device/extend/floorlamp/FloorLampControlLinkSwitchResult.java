package com.velravik.video.sdk.device.extend.floorlamp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * 控制落地灯联动开关结果（无消息体）
 */
public class FloorLampControlLinkSwitchResult extends DeviceExtendJsonResult {

}
