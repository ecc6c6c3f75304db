/*
 * Names sensor readings by a command string plus an offset; all four constants share the same
 * command, so the offset alone tells them apart.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum  DataType {
	
	/** PM2.5指控 */
	PM25("801901", 4),  
	
	/** 甲醛值 */
	HCHO("801901", 10),  
	
	/** 温度值 */
	TEMPERATURE("801901", 11),  
	
	/** 湿度值 */
	HUMIDITY("801901", 12)
	;
	
	
	
	private String cmd;
	
	private int offset;
	
	private DataType(String cmd, int offset) {
		this.cmd = cmd;
		this.offset = offset;
	}
	
	
	public String getCmd(){
		return cmd;
	}
	
	public int getOffset(){
		return offset;
	}
	
	/**
	 * This is an instance method, so it is called through any constant, and that constant does not
	 * affect the result; both parts must match, so ("801901", 11) gives TEMPERATURE, while a null
	 * cmd or an unknown pair gives null.
	 */
	public DataType getDataType(String cmd, int offset){
		if(DataType.PM25.getCmd().equals(cmd) && DataType.PM25.getOffset() == offset){
			return DataType.PM25;
		}else if(DataType.HCHO.getCmd().equals(cmd) && DataType.HCHO.getOffset() == offset){
			return DataType.HCHO;
		}else if(DataType.TEMPERATURE.getCmd().equals(cmd) && DataType.TEMPERATURE.getOffset() == offset){
			return DataType.TEMPERATURE;
		}else if(DataType.HUMIDITY.getCmd().equals(cmd) && DataType.HUMIDITY.getOffset() == offset){
			return DataType.HUMIDITY;
		}else {
			return null;
		}
	}
	
}
