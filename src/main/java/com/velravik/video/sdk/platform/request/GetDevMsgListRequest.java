/*
 * Builds the GetDevMsgList command for one device and message type, with a time range and
 * total_num.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.constant.PushMsgType;

public class GetDevMsgListRequest extends BaseVideoRequest {
  public GetDevMsgListRequest(int request_id, String device_id, PushMsgType msg_type, long start_time, long end_time, int total_num) {
    super("GetDevMsgList", request_id);
    body.device_id = device_id;
    body.msg_type = msg_type.getNum();
    // Unlike DeviceOrderCloudListRequest, start_time and end_time are stored exactly as given,
    // with no millisecond-to-second division.
    body.start_time = start_time;
    body.end_time = end_time;
    body.total_num = total_num;
  }

  public Body body = new Body();

  public class Body {
    String device_id;
    int msg_type;
    long start_time;
    long end_time;
    int total_num;
  }
}
