/*
 * Mutable record for one authorized user, built by Auth from the response, with a getter and
 * setter for each String field.
 */
package com.velravik.video.sdk.platform.auth;

public class AuthUserInfo {

	/**
	 * Empty for users matched by uid, because the uid list in the response carries no user name.
	 */
	private String velravikUserName;
	/**
	 * Empty for users matched by user name, because the name list in the response carries no uid.
	 */
	private String velravikUid;
	private String userPhone;
	private String userEmail;
	private String nickName;
	private String clientUid;
	
	public AuthUserInfo() {
		super();
	}

	public void setClientUid(String clientUid) {
		this.clientUid = clientUid;
	}
	
	public String getClientUid() {
		return clientUid;
	}
	
	public void setVelravikUserName(String velravikUserName) {
		this.velravikUserName = velravikUserName;
	}

	public String getVelravikUserName() {
		return velravikUserName;
	}
	
	public void setVelravikUid(String velravikUid) {
		this.velravikUid = velravikUid;
	}
	
	public String getVelravikUid() {
		return velravikUid;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getNickName() {
		return nickName;
	}
	
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getUserEmail() {
		return userEmail;
	}
	
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	
	public String getUserPhone() {
		return userPhone;
	}
	
	@Override
	public String toString() {
		// The clientUid field is printed under the label ClientId.
		return "AuthUserInfo : [ ClientId = "+clientUid+"; VelravikUserName = "+ velravikUserName
				+"; VelravikUid = "+velravikUid + "; NickName = " + nickName+ "; email = " + userEmail + "; phone = " + userPhone+ "]";
	}
}
