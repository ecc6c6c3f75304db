/*
 * Pairs the three feedback status query paths with codes 1 to 3. Per the Javadoc, each path needs
 * its matching feedback submission call first.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 根据不同的appId调用不同的接口查询反馈状态
 */
public enum FeedbackQueryService {
	/**使用“反馈问题查询谷歌用户推送反馈状态”，必须先调用“用户给VIP用户反馈问题”*/
	CLIENT(1),
	
	/**使用“查询第三方用户推送反馈状态”，必须先调用“第三方用户给VIP用户反馈问题”*/
	THIRD_PARTY(2),
	
	/**使用“查询谷歌用户推送反馈状态”，必须先调用“用户反馈问题”*/
	VELRAVIK(3);
	
	private int num;
	
	private FeedbackQueryService(int num){
		this.num=num;
	}
	
	public int getNum(){
		return this.num;
	}
	
	/**
	 * Reached through any constant, whose own value is ignored; codes other than 1, 2 or 3 return
	 * null.
	 */
	public FeedbackQueryService getFeedbackQueryService(int num){
		if(num == CLIENT.num){
			return CLIENT;
		}else if(num == THIRD_PARTY.num) {
			return THIRD_PARTY;
		}else if(num == VELRAVIK.num) {
			return VELRAVIK;
		}else
			return null;
	}
}
