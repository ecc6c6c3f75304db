/*
 * Delivers a requested key and its session id together with the base command, serial and result.
 * Only the session id can be replaced later, and toString prints all five values.
 */
package com.zenlavex.homemate.event;

public class RequestKeyEvent extends BaseEvent{
	private String key;
	private String sessionId;
	
	public RequestKeyEvent(int cmd, long serial, int result,String key,String sessionId) {
		super(cmd, serial, result);
		this.key=key;
		this.sessionId=sessionId;
	}

	public String getKey() {
		return key;
	}
	
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	@Override
	public String toString() {
		return "RequestKeyEvent [key=" + key + ", sessionId=" + sessionId
				+ ", cmd=" + cmd + ", serial=" + serial + ", result=" + result
				+ "]";
	}

	
}
