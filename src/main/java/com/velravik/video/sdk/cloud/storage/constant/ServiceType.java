/*
 * Service kinds coded 0 through 5, plus ALL at 100 for every product.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 *  服务类型值 
 *  包括： 个人云存储 personal_cloud_storage(0)
 *  		云存储/ipcam(1)
        	智能门铃/doorbell_at_home(2)
				消息推送push(3)
				电动门控garage_door(4)
				DVR/NVR dvr_nvr(5)
				---------
			所有产品 all(100)
 */
public enum ServiceType {
	PERSONAL_CLOUD_STORAGE(0), IPCAM(1),DOORBELL(2), PUSH(3), GARAGE_DOOR(4),DVR_NVR(5), ALL(100);

	private int num;
	ServiceType(int i) {
		this.num = i;
	}

	public int getNum() {
		return num;
	}

	/**
	 * Looks up a code against each constant; ALL is checked before GARAGE_DOOR and DVR_NVR, which
	 * is harmless as the codes are unique. 4 gives GARAGE_DOOR, while 6 through 99 give null
	 * rather than ALL.
	 */
	public static ServiceType getType(int tp) {
		if (tp == PERSONAL_CLOUD_STORAGE.num)
			return PERSONAL_CLOUD_STORAGE;
		if (tp == IPCAM.num)
			return IPCAM;
		if (tp == DOORBELL.num)
			return DOORBELL;
		if (tp == PUSH.num)
			return PUSH;

		if (tp == ALL.num)
			return ALL;
		if(tp == GARAGE_DOOR.num)
			return GARAGE_DOOR;
		
		if(tp == DVR_NVR.num)
			return DVR_NVR;
		
		return null;
	}

}
