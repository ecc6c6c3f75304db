/*
 * Builds the CommonDeviceRecordCheck command, sending a verification code and user name together
 * with this terminal's getAppDid() value and TelephonyUtil.getModel().
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.utils.TelephonyUtil;

public class CheckVerifyCodeForLoginRequest extends BaseVideoRequest {

  public CheckVerifyCodeForLoginRequest(int request_id, String check_code, String user_name) {
    super("CommonDeviceRecordCheck", request_id);
    body.check_code = check_code;
    body.user_name = user_name;
    body.terminal_device_id = getAppDid();
    body.terminal_device_name = TelephonyUtil.getModel();
  }

  /**
   * Field initializers run before the constructor body even though this one is declared below it,
   * so body is already set when the constructor writes to it.
   */
  private Body body = new Body();

  class Body {
    String check_code;
    String user_name;
    String terminal_device_id;
    String terminal_device_name;
  }
}
