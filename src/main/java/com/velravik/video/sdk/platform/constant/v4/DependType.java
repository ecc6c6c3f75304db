/*
 * Classifies a device as independent (0), an attached sub-device (1) or a central control (2), and
 * getDependType turns the stored int back into a constant.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum DependType {
	
	/** 独立设备 */
	INDEPENDENT(0),  						
	
	/** 子设备 */
	ATTACHED(1),  
	
	/** 中控设备 */
	CENTER_CONTROL(2)
	;
	
	private int type;
	
	private DependType(int type) {
		this.type = type;
	}
	
	
	public int getType(){
		return type;
	}
	
	/**
	 * Unknown types return null.
	 */
	public static DependType getDependType(int type){
		if(DependType.INDEPENDENT.getType() == type){
			return DependType.INDEPENDENT;
		}else if(DependType.ATTACHED.getType() == type){
			return DependType.ATTACHED;
		}else if(DependType.CENTER_CONTROL.getType() == type){
			return DependType.CENTER_CONTROL;
		}else {
			return null;
		}
	}

}
