package com.velravik.video.sdk.platform.constant;

/**
 * <pre>
 * 		设备类型	说明	
 *        0x00    默认	
 *        0x01    IPC系列	
 *        0x02    DVR系列	
 *        0x03    NVR系列	
 *        0x04    DVR系列 1
 *        0x05    NVR系列 1
 *        0x06    DVR系列 2
 *        0x07    NVR系列 2	
 *        0x08    奇葩设备
 *        0x09    奇葩设备
 *        100     NVR系列（DANA）	
 *        0xEA64  门铃系列
 * </pre>
 */
public enum DeviceType {
	ALL(0),
	IPC(0x01),
	DVR(0x02),
	NVR(0x03),
	DVR_1(0x04),
	NVR_1(0x05),
	DVR_2(0x06),
	NVR_2(0x07),
	DVR_IRREGULAR(0x08),
	NVR_IRREGULAR(0x09),
	NVR_DANA(100),
	DOOR_BELL(0xEA64),
	;
	
	private int num;
	private DeviceType(int num) {
		this.num = num;
	}
	
	/**
	 * Never returns null: any unlisted code, such as 0 or 0x0A, falls back to ALL. DOOR_BELL is
	 * 0xEA64, which is 60004 in decimal, and NVR_DANA is the decimal 100 and not 0x100. New values
	 * must be added both as a constant and as a branch here.
	 */
	public static DeviceType getDeviceType(int num){
		if (num == IPC.num) {
			return IPC;
		} else if (num == DVR.num) {
			return DVR;
		} else if (num == NVR.num) {
			return NVR;
		} else if(num == DVR_1.num){
			return DVR_1;
		} else if(num == NVR_1.num){
			return NVR_1;
		} else if(num == DVR_2.num){
			return DVR_2;
		} else if(num == NVR_2.num){
			return NVR_2;
		} else if (num == NVR_DANA.num) {
			return NVR_DANA;
		} else if (num == DOOR_BELL.num) {
			return DOOR_BELL;
		} else if (num == DVR_IRREGULAR.num) {
			return DVR_IRREGULAR;
		} else if (num == NVR_IRREGULAR.num) {
			return NVR_IRREGULAR;
		} else{
			return ALL;
		}
	}
	
	public int getNum(){
		return this.num;
	}
}
