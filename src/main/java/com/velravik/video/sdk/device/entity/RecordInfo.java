package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.RecordType;

public class RecordInfo {
	private long startTime;
	private RecordType recordType;
	private int length;

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public RecordType getRecordType() {
		return recordType;
	}

	public void setRecordType(RecordType recordType) {
		this.recordType = recordType;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
