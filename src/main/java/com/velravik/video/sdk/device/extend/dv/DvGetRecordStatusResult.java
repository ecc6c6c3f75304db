/*
 * Holds the GetRecordStatus reply in a Body the constructor creates empty, whose record_status the
 * getter turns into a RecordStatus.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * 获取DV的录像状态返回结果
 */
public class DvGetRecordStatusResult extends DeviceExtendJsonResult {
	
	/** 返回内容 */
	public Body body;
	
	public DvGetRecordStatusResult() {
		this.body = new Body();
	}
	
	public class Body {
		/** 
		 * 录像状态<br/>
		 * 0 Idle<br/>
		 * 1 正在录像
		 */
		public int record_status;
	}
	
	/**
	 * 获取录制状态
	 * @return
	 */
	public RecordStatus getRecordStatus() {
		// 0 gives IDEL and 1 gives RECORDING; any other value throws IllegalArgumentException.
		return RecordStatus.getRecordStatus(body.record_status);
	}
}
