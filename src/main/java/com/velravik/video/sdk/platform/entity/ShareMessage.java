package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.ShareActionTypeNew;

public class ShareMessage {
	private String device_id;
	private ShareActionTypeNew action;
	private String device_name;
	private String receiver_name;
	private String sender_id;
	private String sender_name;

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public ShareActionTypeNew getAction() {
		return action;
	}

	public void setAction(ShareActionTypeNew action) {
		this.action = action;
	}

	public String getDevice_name() {
		return device_name;
	}

	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}

	public String getReceiver_name() {
		return receiver_name;
	}

	public void setReceiver_name(String receiver_name) {
		this.receiver_name = receiver_name;
	}

	public String getSender_id() {
		return sender_id;
	}

	public void setSender_id(String sender_id) {
		this.sender_id = sender_id;
	}

	public String getSender_name() {
		return sender_name;
	}

	public void setSender_name(String sender_name) {
		this.sender_name = sender_name;
	}
}
