/*
 * Maps the server region constants to the codes "CN" and "EN" and back; getAddressType matches
 * case-sensitively and returns null when nothing matches.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 服务器地址类型
 * 支持中国地址和美国地址
 */
public enum AddressType {
	/**
	 * 中国地址
	 */
	CHINA("CN"),
	
	/**
	 * 美国地址
	 */
	USA("EN");
	
	private String address;
	
	AddressType(String address){
		this.address = address;
	}
	
	public String getAddress(){
		return this.address;
	}
	
	
	/**
	 * Calling equals on the constant's own code means a null argument gives null rather than
	 * throwing.
	 */
	public static AddressType getAddressType(String address){
		if(CHINA.address.equals(address)){
			return CHINA;
		}else if(USA.address.equals(address)){
			return USA;
		}
		
		return null;
	}
}
