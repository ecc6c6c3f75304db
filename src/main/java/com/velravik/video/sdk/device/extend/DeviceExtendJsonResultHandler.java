/*
 * Reply callback for one request; onFailure gets the device's non-zero code, or -100 on timeout.
 */
package com.velravik.video.sdk.device.extend;

public interface DeviceExtendJsonResultHandler {

  void onSuccess(DeviceExtendJsonResult result);

  void onFailure(DeviceExtendJsonResult result, int requestCode);

}
