/*
 * Builds the "RecordList" request for one device channel; total_num and cur_page go to the base
 * constructor, not into the Body.
 */
package com.velravik.video.sdk.platform.request;

public class RecordListRequest extends BaseVideoRequest {
	public Body body = new Body();

	private class Body {
		public String device_id;
		public int chan_no;
	}

	public RecordListRequest(int requestId, String deviceId, int chanNo, int total_num, int cur_page) {
		super("RecordList", requestId, total_num, cur_page);
		body.device_id = deviceId;
		body.chan_no = chanNo;
	}

}
