package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * 抓拍请求返回结果<br/>
 * body里没有内容，用DeviceExtendJsonResult转换就可以了
 */
public class DvSnapshotResult extends DeviceExtendJsonResult {
	
}
