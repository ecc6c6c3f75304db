/*
 * Holds one push notification as a serializable bean: the source device and channel, message type
 * and text, optional attachment and recording details, alarm time and level, reporter account
 * names, doorbell response and an optional nested share payload. Most accessors are plain. The two
 * device id setters fall back on each other, setDoorBellAction converts an integer code, and
 * equality and hashing depend on pushId alone. Enum fields are set as constants, so numeric codes
 * must first be converted with the lookups on the constant enums.
 */
package com.velravik.video.comm.entity;

import android.text.TextUtils;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.sdk.platform.entity.ShareMessage;

import java.io.Serializable;

public class PushMsg implements Serializable {

	protected int pushStyle;
	protected String pushId;
	protected String deviceId;
	protected int channel;
	protected String alarmDeviceId;
	protected PushMsgType msgType;
	protected String msgTitle;
	protected String msgBody;
	protected boolean isRead;

	protected boolean hasAttachment;
	protected String attType;
	protected String attPath;

	protected boolean hasRecord;
	protected long recordStartTime;
	protected long recordTimeLen;
	protected String msgId;
	protected String recordPath;
	protected RecordStoreSite recordSite;

	protected DoorbellAction bellAction;

	protected long alarmTime;
	protected long createTime;
	protected AlarmLevel alarmLevel;
	protected String reporterName;
	protected String reporterRemark;
	protected String reporterLikeName;

	/**
	 * Holds the nested share payload, which is reached through getPushShareMsg and setPushShareMsg
	 * rather than through accessors named after the field.
	 */
	protected PushMsgShareSub jsonMsg;
	
	public int getPushStyle() {
        return pushStyle;
    }

    public void setPushStyle(int pushStyle) {
        this.pushStyle = pushStyle;
    }

    public PushMsgShareSub getPushShareMsg() {
		return jsonMsg;
	}

    public void setPushShareMsg(PushMsgShareSub msg) {
        this.jsonMsg = msg;
    }

    public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getPushId() {
		return pushId;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
		// Fills alarmDeviceId only while it is null or empty, so a later call never replaces it.
		// For example, setDeviceId("A") then setDeviceId("B") leaves alarmDeviceId at A.
		if (TextUtils.isEmpty(this.alarmDeviceId)) {
			this.alarmDeviceId = deviceId;
		}
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public String getAlarmDeviceId() {
		return alarmDeviceId;
	}

	public void setAlarmDeviceId(String alarmDeviceId) {
		this.alarmDeviceId = alarmDeviceId;
		// A null or empty id falls back to deviceId, which is still null if setDeviceId has not
		// run yet; a later setDeviceId call then fills it in.
		if (TextUtils.isEmpty(alarmDeviceId)) {
			this.alarmDeviceId = this.deviceId;
		}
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

	public long getRecordTimeLen() {
		return recordTimeLen;
	}

	public void setRecordTimeLen(long recordTimeLen) {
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

	public long getAlarmTime() {
		return alarmTime;
	}

	public void setAlarmTime(long alarmTime) {
		this.alarmTime = alarmTime;
	}

	public AlarmLevel getAlarmLevel() {
		return alarmLevel;
	}

	public void setAlarmLevel(AlarmLevel alarmLevel) {
		this.alarmLevel = alarmLevel;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	/**
	 * The reporter accessors are named differently from their fields: ReporterAcc maps to
	 * reporterName, AccLikeName to reporterLikeName and AccRemark to reporterRemark.
	 */
	public String getReporterAccName() {
		return reporterName;
	}

	public void setReporterAcc(String accName) {
		this.reporterName = accName;
	}

	public String getReporterAccLikeName() {
		return reporterLikeName;
	}

	public void setReporterAccLikeName(String accLikeName) {
		this.reporterLikeName = accLikeName;
	}

	public String getReporterAccRemark() {
		return reporterRemark;
	}

	public void setReporterAccRemark(String accRemark) {
		this.reporterRemark = accRemark;
	}


	public DoorbellAction getDoorBellAction() {
		return bellAction;
	}

	/**
	 * A state of -1 leaves the current action unchanged. Any other code outside 0 to 2, such as 5,
	 * sets it to null through getDoorbellAction.
	 */
	public void setDoorBellAction(int state) {
		if (state != -1) {
			this.bellAction = DoorbellAction.getDoorbellAction(state);
		}

	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null){
			return false;
		}
		if (obj == this){
			return true;
		}
		// Equality uses pushId only, so two instances with the same pushId but different contents
		// are equal. Between distinct objects, a null pushId on the other side makes the result
		// false, even when this pushId is null too.
		if (obj instanceof PushMsg) {
			PushMsg other = (PushMsg) obj;
			if (other.getPushId() == null){
				return false;
			}
			if (other.getPushId().equals(this.pushId)) {
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing pushId alone and returns 0 when it is null, so equal messages
		// share a hash and work as set or map keys.
		return pushId == null ? 0 : pushId.hashCode();
	}

	/**
	 * This is a non-static inner class. Each instance is created through an existing PushMsg and
	 * keeps a reference to it, so serializing one also serializes that enclosing message.
	 */
	public class PushMsgShareSub implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The field names use underscore style, matching the getters and setters below.
         * create_time is kept as text, unlike the long time fields on the outer class.
         */
        String msg_id;
	    int msg_type;
	    String create_time;
	    String receiver_id;
	    ShareMessage shareMsgEntity;
	    
        public String getMsg_id() {
            return msg_id;
        }
        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }
        public int getMsg_type() {
            return msg_type;
        }
        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }
        public String getCreate_time() {
            return create_time;
        }
        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
        public String getReceiver_id() {
            return receiver_id;
        }
        public void setReceiver_id(String receiver_id) {
            this.receiver_id = receiver_id;
        }
        public ShareMessage getShareMsgEntity() {
            return shareMsgEntity;
        }
        public void setShareMsgEntity(ShareMessage shareMsgEntity) {
            this.shareMsgEntity = shareMsgEntity;
        }
	    
	}


}
