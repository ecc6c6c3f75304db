/*
 * Order payment result codes: 0 for success, 1 for failure.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 交易流水订单状态 成功(0,"成功"),失败(1,"失败")
 * @hide
 */
public enum PayState {

	SUCCESS(0),FAILURE(1);
	
	private int num ;
	
	PayState(int i) {
		this.num = i;
	}

	/**
	 * Unknown codes give null, not FAILURE, so callers must handle null separately.
	 */
	public static PayState getType(int state) {

		if (state == SUCCESS.num)
			return SUCCESS;
		if (state == FAILURE.num)
			return FAILURE;
		return null;
	}

	public int getNum() {
		return num;
	}

}
