/*
 * Pairs three payment channels with codes 1 to 3; getPaymentMethod returns null for other codes.
 */
package com.velravik.video.sdk.platform.constant;

public enum PaymentMethod {
	/**支付宝*/
	ALIPAY(1),
	
	/**银联*/
	UNIONPAY(2),
	
	/**手机支付*/
	MOBILEPAY(3);
	
	private int num;
	
	private PaymentMethod(int num){
		this.num=num;
	}
	
	public int getNum(){
		return this.num;
	}
	
	/**
	 * Code 0 or 4, for example, reaches the final branch and gives null.
	 */
	public static PaymentMethod getPaymentMethod(int num){
		if(ALIPAY.num == num){
			return ALIPAY;
		}else if(UNIONPAY.num == num){
			return UNIONPAY;
		}else if(MOBILEPAY.num==num){
			return MOBILEPAY;
		}else
			return null;
		
	}
}
