/*
 * Holds the GetSdStatus reply in a Body the constructor creates empty; the getters return
 * total_size and free_size as received, with no conversion and no check that free is below total.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * 获取存储卡状态返回结果<br/>
 * 单位：MB
 */
public class DvGetSdStatusResult extends DeviceExtendJsonResult {
	/** 返回内容 */
	public Body body;
	
	public DvGetSdStatusResult() {
		this.body = new Body();
	}
	
	public class Body {
		/** 总共空间 */
		public int total_size;
		/** 剩余空间 */
		public int free_size;
	}
	
	/**
	 * 获取存储卡总空间，单位MB
	 * @return
	 */
	public int getTotalSize() {
		return body.total_size;
	}
	
	/**
	 * 获取存储卡剩余空间，单位MB
	 * @return
	 */
	public int getFreeSize() {
		return body.free_size;
	}
}
