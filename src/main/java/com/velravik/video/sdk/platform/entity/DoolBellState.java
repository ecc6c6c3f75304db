package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.constant.RecordStoreSite;

public class DoolBellState {
	private String deviceId;
	private String pushId;
	private String alarmDeviceId;
	private String msgId;
	private PushMsgType msgType;
	private String msgTitle;
	private String msgBody;
	private boolean hasAttachment;
	private String attType;
	private String attPath;
	private boolean hasRecord;
	private long recordStartTime;
	private int recordTimeLen;
	private RecordStoreSite recordSite;
	private String recordPath;
	private long createTime;
	private AlarmLevel alarmLevel;
	private boolean read;
	private String reportId;
	private DoorbellAction doorbellAction;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getPushId() {
		return pushId;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}

	public String getAlarmDeviceId() {
		return alarmDeviceId;
	}

	public void setAlarmDeviceId(String alarmDeviceId) {
		this.alarmDeviceId = alarmDeviceId;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public PushMsgType getMsgType() {
		return msgType;
	}

	public void setMsgType(PushMsgType msgType) {
		this.msgType = msgType;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public String getMsgBody() {
		return msgBody;
	}

	public void setMsgBody(String msgBody) {
		this.msgBody = msgBody;
	}

	public boolean isHasAttachment() {
		return hasAttachment;
	}

	public void setHasAttachment(boolean hasAttachment) {
		this.hasAttachment = hasAttachment;
	}

	public String getAttType() {
		return attType;
	}

	public void setAttType(String attType) {
		this.attType = attType;
	}

	public String getAttPath() {
		return attPath;
	}

	public void setAttPath(String attPath) {
		this.attPath = attPath;
	}

	public boolean isHasRecord() {
		return hasRecord;
	}

	public void setHasRecord(boolean hasRecord) {
		this.hasRecord = hasRecord;
	}

	public long getRecordStartTime() {
		return recordStartTime;
	}

	public void setRecordStartTime(long recordStartTime) {
		this.recordStartTime = recordStartTime;
	}

	public int getRecordTimeLen() {
		return recordTimeLen;
	}

	public void setRecordTimeLen(int recordTimeLen) {
		this.recordTimeLen = recordTimeLen;
	}

	public RecordStoreSite getRecordSite() {
		return recordSite;
	}

	public void setRecordSite(RecordStoreSite recordSite) {
		this.recordSite = recordSite;
	}

	public String getRecordPath() {
		return recordPath;
	}

	public void setRecordPath(String recordPath) {
		this.recordPath = recordPath;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public AlarmLevel getAlarmLevel() {
		return alarmLevel;
	}

	public void setAlarmLevel(AlarmLevel alarmLevel) {
		this.alarmLevel = alarmLevel;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public DoorbellAction getDoorbellAction() {
		return doorbellAction;
	}

	public void setDoorbellAction(DoorbellAction doorbellAction) {
		this.doorbellAction = doorbellAction;
	}
}
