/*
 * Builds a request with the command name AddHomeDevice and a request id, and declares no body
 * field of its own.
 */
package com.velravik.video.sdk.platform.request;

public class GetDevicesMsgAbstractRequest extends BaseVideoRequest {
  public GetDevicesMsgAbstractRequest(int request_id) {
    super("AddHomeDevice", request_id);
  }
}
