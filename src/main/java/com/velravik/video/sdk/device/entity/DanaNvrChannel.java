/*
 * Serializable NVR channel record linking a channel number to its info and a Connection. equals
 * and hashCode use the number alone, so instances with the same number act as one key in hash sets
 * and maps, whatever their info or connection.
 */
package com.velravik.video.sdk.device.entity;

import java.io.Serializable;

public class DanaNvrChannel implements Serializable {

	protected int channel;
	protected DanaNvrChannelInfo channelInfo;

	protected Connection connection;

	public DanaNvrChannel() {

	}

	/**
	 * Shallow copy: the new object shares the channelInfo and connection instances of ch.
	 */
	public DanaNvrChannel(DanaNvrChannel ch) {
		channel = ch.channel;
		channelInfo = ch.channelInfo;
		connection = ch.connection;
	}

	/**
	 * Equality uses only the channel number, and hashCode follows it.
	 */
	@Override
	public boolean equals(Object o) {

		if (o == null || !(o instanceof DanaNvrChannel))
			return false;

		DanaNvrChannel another = (DanaNvrChannel) o;

		return channel == another.channel;
	}

	@Override
	public int hashCode() {
		return channel;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public DanaNvrChannelInfo getChannelInfo() {
		return channelInfo;
	}

	public void setChannelInfo(DanaNvrChannelInfo channelInfo) {
		this.channelInfo = channelInfo;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return this.connection;
	}
}
