package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * 设置DV的录像状态请求返回结果
 * body里没有内容，用DeviceExtendJsonResult转换就可以了
 */
public class DvControlRecordResult extends DeviceExtendJsonResult {
}
