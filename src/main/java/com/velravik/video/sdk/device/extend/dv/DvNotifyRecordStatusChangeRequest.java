/*
 * Represents the NotifyRecordStatusChange message: the constructor takes only a request id and
 * sets the command name with an empty Body, whose public fields are filled afterwards. The getters
 * read the device id, channel number and record action from that Body. The class and its Body both
 * implement Serializable, so the object can be carried whole as the extra named by
 * EXTRA_NOTIFY_RECORD_STATUS.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

import java.io.Serializable;

/**
 * 录像状态变更通知请求
 * 当监听到设备推送的录像状态变更通知请求时，会发送本地广播，广播的intent<br/>
 * 带有extra：{@link DvNotifyRecordStatusChangeRequest#EXTRA_NOTIFY_RECORD_STATUS}
 * 
 */
public class DvNotifyRecordStatusChangeRequest extends DeviceExtendJsonRequest implements Serializable {
	private static final long serialVersionUID = 2197113663878773567L;
	
	/** intent里携带的extra:通知的消息体，序列化后的{@link DvNotifyRecordStatusChangeRequest}对象 */
	public static String EXTRA_NOTIFY_RECORD_STATUS = "notify_record_status";
	
	/** 消息体 */
	public Body body;

	public DvNotifyRecordStatusChangeRequest(int requestId) {
		this.request_id = requestId;
		this.cmd = "NotifyRecordStatusChange";
		this.body = new Body();
	}

	/**
	 * 返回设备Id
	 * @return
	 */
	public String getDeviceId() {
		return body.device_id;
	}

	/**
	 * 返回录像状态
	 * @return
	 */
	public RecordAction getRecordAction() {
		// Throws IllegalArgumentException unless record_action is 0 or 1; a Body never filled
		// holds 0 and reads as CLOSE.
		return RecordAction.getRecordAction(body.record_action);
	}
	
	/**
	 * 返回通道号
	 * @return
	 */
	public int getChannelNo() {
		return body.chan_no;
	}

	public class Body implements Serializable {

		private static final long serialVersionUID = 8070291867694814922L;

		/** 设备id */
		public String device_id;
		/** 录像状态 */
		public int record_action;
		/** 通道号 */
		public int chan_no;
	}
}
