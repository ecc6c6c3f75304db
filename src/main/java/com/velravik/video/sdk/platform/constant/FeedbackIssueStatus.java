/*
 * Lists the stages of a user feedback issue with codes 1 to 8, from created through replied and
 * confirmed to evaluated.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 表示用户反馈问题的状态
 */
public enum FeedbackIssueStatus {
	/**已创建*/
	CREATED(1),
	
	/**已接受(公司仅表明已经接受)*/
	ACCEPTED(2),
	
	/**未回复*/
	UNFEEDBACKED(3),
	
	/**已回复*/
	FEEDBACKED(4),
	
	/**未确认*/
	UNCONFIRMED(5),
	
	/**确认回复*/
	CONFIRMED(6),
	
	/**待评价*/
	EVALUATE(7),
	
	/**已评价*/
	EVALUATED(8);
	
	private int num;
	
	private FeedbackIssueStatus(int num){
		this.num=num;
	}
	
	public int getNum(){
		return this.num;
	}
	
	/**
	 * As an instance method it is reached through any constant, and the receiver plays no part.
	 * For example, CREATED.getFeedbackIssueStatus(4) returns FEEDBACKED, and codes outside 1 to 8
	 * give null.
	 */
	public FeedbackIssueStatus getFeedbackIssueStatus(int num){
		if(num == CREATED.num){
			return CREATED;
		}else if(num == ACCEPTED.num){
			return ACCEPTED;
		}else if(num == UNFEEDBACKED.num) {
			return UNFEEDBACKED;
		}else if(num == FEEDBACKED.num) {
			return FEEDBACKED;
		}else if(num == UNCONFIRMED.num) {
			return UNCONFIRMED;
		}else if(num == CONFIRMED.num) {
			return CONFIRMED;
		}else if(num == EVALUATE.num) {
			return EVALUATE;
		}else if(num == EVALUATED.num) {
			return EVALUATED;
		}else
			return null;
	}
}
