/*
 * Pairs the add and refuse choices with action codes 1 and 2.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 查看alert_msg类型，根据不同的类型对alert_property_str进行序列化，
 * 其为序列化后的结果，然后选择“同意”或“拒绝”按钮，对确认添加信息进行设置
 */
public enum ConfirmAction {
	/**添加*/
	ADD(1),
	
	/**拒绝接受分享*/
	REFUSE(2);
	
	private int action;
	
	private ConfirmAction(int action){
		this.action=action;
	}
	
	/**
	 * Every code other than 1 falls back to REFUSE, so an unknown value such as 0 or 3 counts as a
	 * refusal and null is never returned.
	 */
	public static ConfirmAction getConfirmAction(int action){
		if(action == ADD.action){
			return ADD;
		}else if(action == REFUSE.action){
			return REFUSE;
		}else
			return REFUSE;
	}
	
	public int getNum(){
		return this.action;
	}
}
