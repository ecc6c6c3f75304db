/*
 * Links a user, by userId, to an account given by thirdId, thirdUserName and token, under its own
 * thirdAccountId. It also keeps registerType, userType and a file string. The class has only
 * getters and setters, so each field starts as null or zero until set, and toString is inherited.
 */
package com.zenlavex.homemate.bo;

public class ThirdAccount extends BaseBo{
    private String userId;
	private String thirdAccountId;
	private int registerType;
	private String thirdId;
	private String thirdUserName;
	/**
	 * token is stored exactly as given, with no copy and no check.
	 */
	private String token;
	private int userType;
	private String file;

	public String getFile() {
		return file;
	}

	public int getRegisterType() {
		return registerType;
	}

	public String getThirdAccountId() {
		return thirdAccountId;
	}

	public String getThirdId() {
		return thirdId;
	}

	public String getThirdUserName() {
		return thirdUserName;
	}

	public String getToken() {
		return token;
	}

    public String getUserId() {
        return userId;
    }

	public int getUserType() {
		return userType;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public void setRegisterType(int registerType) {
		this.registerType = registerType;
	}

	public void setThirdAccountId(String thirdAccountId) {
		this.thirdAccountId = thirdAccountId;
	}

	public void setThirdId(String thirdId) {
		this.thirdId = thirdId;
	}

	public void setThirdUserName(String thirdUserName) {
		this.thirdUserName = thirdUserName;
	}

	public void setToken(String token) {
		this.token = token;
	}

    public void setUserId(String userId) {
        this.userId = userId;
    }

	public void setUserType(int userType) {
		this.userType = userType;
	}
}
