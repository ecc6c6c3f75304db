/*
 * Pairs paid and unpaid with codes 0 and 1, so 0 means paid; getPaymentType returns null for any
 * other code.
 */
package com.velravik.video.sdk.platform.constant;

public enum PaymentState {
	/**已支付*/
	PAID(0),
	
	/**未支付*/
	UNPAID(1);
	
	private int num;
	
	private PaymentState(int num){
		this.num=num;
	}
	
	public int getNum(){
		return this.num;
	}
	
	public static PaymentState getPaymentType(int num){
		if(num == PAID.num){
			return PAID;
		}else if(num == UNPAID.num){
			return UNPAID;
		}else
			return null;
	}
}
