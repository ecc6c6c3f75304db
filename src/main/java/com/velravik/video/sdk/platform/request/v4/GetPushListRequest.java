/*
 * Builds a "GetPushList" request whose Body holds the device, the area, a start and end time, and
 * total_num; no page value goes to the superclass.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class GetPushListRequest extends V4BaseRequest {
	public Body body = new Body();

	public GetPushListRequest(int request_id, String device_id, String area_guid, long start_time, long end_time, int total_num) {
		super("GetPushList", request_id);
		// Appending through StringBuilder turns a null device_id or area_guid into the text "null"
		// rather than leaving the field null.
		body.device_id = new StringBuilder().append(device_id).toString();
		body.area_guid = new StringBuilder().append(area_guid).toString();
		body.start_time = start_time;
		body.end_time = end_time;
		body.total_num = total_num;
	}

	public class Body {
		String device_id;
		String area_guid;
		long start_time;
		long end_time;
		int total_num;
	}
}
