/*
 * Callback that receives the raw bytes of every message the dispatcher handles.
 */
package com.velravik.video.sdk.device.extend;

public interface DeviceExtendByteResultHandler {

  void onSuccess(byte[] bytes);

}
