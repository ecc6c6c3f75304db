/*
 * Maps product model codes, which are numeric strings such as "60000" for IPC, to device-type
 * constants and back. getProductType compares the input against each constant's code in a fixed
 * order and returns the first match, so when two constants share a code, only the one it checks
 * can be reached from a string. The codes are kept as strings, which preserves the leading zeros
 * in "0000001" and "0000002".
 */
package com.velravik.video.sdk.platform.constant.v4;

/**
 * 设备型号标识枚举类
 */
public enum ProductType {
	/**VELRAVIK IPC*/
	IPC("60000"),
	/**VELRAVIK NVR 产品*/
	NVR("60001"),
	/**VELRAVIK DVR 产品*/
	DVR("60002"),
	/**VELRAVIK DV 产品*/
	DV("60003"),
	/**门铃*/
	DOORBELL("60004"),
	/**可视车库门*/
	VISUAL_GARAGE_DOOR("60005"),
	/**空调伴侣*/
	AIR_CONDITION("60101"),
	/**温湿度控制器*/
	TEMPERATURE_CONTROL("60102"),
	/**门磁传感器*/
	DOOR_MAGNET("60601"),
	/**人体红外检测器*/
	BODY_SENSING("60602"),

	/**
	 * getProductType("60603") returns this constant.
	 */
	HUMIDITY_DETECTOR("60603"),
	/**烟感传感器*/
	SMOKE_DETECTOR("60604"),
	/**水侵检测器*/
	WATER_DETECTOR("60605"),
	/**振动传感器*/
	LIGHT_DETECTOR("60606"),
	/**智能空气温湿度传感器*/
	TEMPERATURE_DETECTOR("60607"),
	/**智能灯*/
	SMART_LIGHT("60608"),
	/**智能插座*/
	SMART_SOCKET("60609"),
	/**微控制器*/
	ON_OFF_CONTROL("60610"),
	/**智能窗帘*/
	SMART_CURTAIN("60612"),
	/**空气质量检测器*/
	AIR_QUALITY_DETECTOR("60614"),
	/**智能传感器-人体传感器 旧的目录*/
	HUMAN_BODY_SENSER("60602"),
	/**开关*/
	SMART_SWITCH("60615"),
	/**落地灯*/
	FLOOR_LIGHT("0000001"),
	/** 工程宝宝 */
	SYLPH("0000002"),
	/**HUB*/
	HUB("60611")
	;

	/**
	 * The model code, which getProductType also uses as its lookup key.
	 */
	private String type;

	private ProductType(String type) {
		this.type = type;
	}

	/**
	 * Returns the string code, e.g. "60611" for HUB; passing it back to getProductType round-trips
	 * for every constant except BODY_SENSING, whose code comes back as HUMAN_BODY_SENSER.
	 */
	public String getType(){
		return type;
	}

	/**
	 * Uses equalsIgnoreCase, which changes nothing for all-digit codes and returns false for a
	 * null input, so null yields null.
	 */
	public static ProductType getProductType(String type){
		// Every constant except BODY_SENSING is checked, so "60602" resolves to HUMAN_BODY_SENSER,
		// which shares that code; for example, getProductType("60602") returns HUMAN_BODY_SENSER.
		if(ProductType.IPC.type.equalsIgnoreCase(type)){
			return ProductType.IPC;
		}else if(ProductType.DVR.type.equalsIgnoreCase(type)){
			return ProductType.DVR;
		}else if(ProductType.NVR.type.equalsIgnoreCase(type)){
			return ProductType.NVR;
		}else if(ProductType.DV.type.equalsIgnoreCase(type)){
			return ProductType.DV;
		}else if(ProductType.DOORBELL.type.equalsIgnoreCase(type)){
			return ProductType.DOORBELL;
		}else if(ProductType.AIR_CONDITION.type.equalsIgnoreCase(type)){
			return ProductType.AIR_CONDITION;
		}else if(ProductType.TEMPERATURE_CONTROL.type.equalsIgnoreCase(type)){
			return ProductType.TEMPERATURE_CONTROL;
		}else if(ProductType.DOOR_MAGNET.type.equalsIgnoreCase(type)){
			return ProductType.DOOR_MAGNET;
		}else if(ProductType.HUMIDITY_DETECTOR.type.equalsIgnoreCase(type)){
			return ProductType.HUMIDITY_DETECTOR;
		}else if(ProductType.SMOKE_DETECTOR.type.equalsIgnoreCase(type)){
			return ProductType.SMOKE_DETECTOR;
		}else if(ProductType.WATER_DETECTOR.type.equalsIgnoreCase(type)){
			return ProductType.WATER_DETECTOR;
		}else if(ProductType.LIGHT_DETECTOR.type.equalsIgnoreCase(type)){
			return ProductType.LIGHT_DETECTOR;
		}else if(ProductType.TEMPERATURE_DETECTOR.type.equalsIgnoreCase(type)){
			return ProductType.TEMPERATURE_DETECTOR;
		}else if(ProductType.SMART_LIGHT.type.equalsIgnoreCase(type)) {
			return ProductType.SMART_LIGHT;
		}else if(ProductType.SMART_SOCKET.type.equalsIgnoreCase(type)) {
			return ProductType.SMART_SOCKET;
		}else if(ProductType.ON_OFF_CONTROL.type.equalsIgnoreCase(type)) {
			return ProductType.ON_OFF_CONTROL;
		}else if(ProductType.VISUAL_GARAGE_DOOR.type.equalsIgnoreCase(type)) {
			return ProductType.VISUAL_GARAGE_DOOR;
		}else if(ProductType.SMART_CURTAIN.type.equalsIgnoreCase(type)) {
			return ProductType.SMART_CURTAIN;
		}else if(ProductType.HUMAN_BODY_SENSER.type.equalsIgnoreCase(type)) {
			return ProductType.HUMAN_BODY_SENSER;
		}else if(ProductType.SMART_SWITCH.type.equalsIgnoreCase(type)) {
			return ProductType.SMART_SWITCH;
		}else if(ProductType.FLOOR_LIGHT.type.equalsIgnoreCase(type)) {
			return ProductType.FLOOR_LIGHT;
		}else if (ProductType.HUB.type.equalsIgnoreCase(type)) {
			return ProductType.HUB;
		}else if (ProductType.AIR_QUALITY_DETECTOR.type.equalsIgnoreCase(type)) {
			return ProductType.AIR_QUALITY_DETECTOR;
		} else if (ProductType.SYLPH.type.equalsIgnoreCase(type)) {
			return ProductType.SYLPH;
		}
		// Reached for any code not declared above, and for null.
		return null;
	}
	
}
