/*
 * Pairs the 32-bit and 64-bit system kinds with codes 1 and 2; getClientOsByte returns null for
 * any other code.
 */
package com.velravik.video.sdk.platform.constant;

public enum ClientOsByte {
	/**32位操作系统*/
	_32(1),
	
	/**64位操作系统*/
	_64(2);
	
	private int num;
	
	private ClientOsByte(int num){
		this.num = num;
	}
	
	public int getNum(){
		return this.num;
	}
	
	public static ClientOsByte getClientOsByte(int num){
		if(_32.num == num){
			return _32;
		}else if(_64.num == num){
			return _64;
		}else
			return null;
	}
}
