/*
 * Recording state of a service: none (0), continuous (1), alarm (2) or doorbell (10).
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 服务录像状态 STATELESS(0,"无状态"),ALWAYS_RECORD(1,"常时录像"),
 * ALERT_RECORD(2,"报警录像"),DOORBELL_RECORD(10,"门铃录像");
 *
 */
public enum ServiceRecordType {

	/**
	 * 无状态
	 */
	STATELESS(0),
	/**
	 * 常时录像
	 */
	ALWAYS_RECORD(1),
	
	/**
	 * 报警录像
	 */
	ALERT_RECORD(2),

	/**
	 * 门铃录像
	 */
	DOORBELL_RECORD(10);
	
	private int num;
	
	ServiceRecordType(int i){
		this.num = i;
	}
	/**
	 * Tests codes in the order 0, 2, 10, 1, which is harmless because the codes are distinct; 10
	 * gives DOORBELL_RECORD, while 3 through 9 and any other unlisted code give null.
	 */
	public static ServiceRecordType getType(int state){
		if (state == STATELESS.num)
			return STATELESS;
		
		if (state == ALERT_RECORD.num)
			return ALERT_RECORD;
		
		if (state == DOORBELL_RECORD.num)
			return DOORBELL_RECORD;
		
		if (state == ALWAYS_RECORD.num)
			return ALWAYS_RECORD;
		return null;
	}
	public int getNum() {
		return num;
	}
}
