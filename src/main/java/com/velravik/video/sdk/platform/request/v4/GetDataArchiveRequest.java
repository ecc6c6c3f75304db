/*
 * Builds a request whose name comes from the cmd argument rather than a fixed string, with the
 * device, command id, offset, end time, days and hours values copied unchanged into Body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class GetDataArchiveRequest extends V4BaseRequest {

	public Body body = new Body();

	public GetDataArchiveRequest(int request_id, String cmd, String device_id, String cmd_id, int cmd_offset, long end_time, int days, int hours) {
		super(cmd, request_id);
		body.device_id = device_id;
		body.cmd_id = cmd_id;
		body.cmd_offset = cmd_offset;
		body.end_time = end_time;
		body.days = days;
		body.hours = hours;
	}

	private class Body {
		public String device_id;
		public int cmd_offset;
		public String cmd_id;
		public long end_time;
		public int days;
		public int hours;
	}
}
