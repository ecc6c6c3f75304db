/*
 * Mutable holder for the four credentials that Auth.getAuthUserInfoList reads. The client id,
 * access token and uid become request headers, and the token secret is used only inside the
 * request signature.
 */
package com.velravik.video.sdk.platform.auth;

public class AuthInfo {
	
	private String mClientId;
	private String mAccessToken;
	private String mVelravikUid;
	private String mTokenSecret;
	
	public AuthInfo() {
		super();
	}
	
	public void setClientId(String clientId) {
		this.mClientId = clientId;
	}
	
	public String getClientId() {
		return mClientId;
	}
	
	public void setAccessToken(String accessToken) {
		this.mAccessToken = accessToken;
	}
	
	public String getAccessToken() {
		return mAccessToken;
	}
	
	public void setVelravikUid(String velravikUid) {
		this.mVelravikUid = velravikUid;
	}

	public String getVelravikUid() {
		return mVelravikUid;
	}
	
	public void setTokenSecret(String tokenSecret) {
		this.mTokenSecret = tokenSecret;
	}
	
	public String getTokenSecret() {
		return mTokenSecret;
	}
	
	@Override
	public String toString() {
		// Includes every field in the output, the access token and token secret among them.
		return "AuthInfo : [ ClientId = "+mClientId+"; AccessToken = "+mAccessToken+"; VelravikUid = "+ mVelravikUid +"; TokenSecret = "+ mTokenSecret+"]";
	}
}
