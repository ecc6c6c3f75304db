/*
 * Wraps a caller's handler with its registration time so the dispatcher's poller can fail it once
 * a threshold passes; callbacks are forwarded, and a null wrapped handler turns them into no-ops.
 */
package com.velravik.video.sdk.device.extend;

public class TimeoutDeviceExtendJsonResultHandler implements DeviceExtendJsonResultHandler{

  private DeviceExtendJsonResultHandler mHandler;
  private long mCreateTime;

  public TimeoutDeviceExtendJsonResultHandler(long createTime, DeviceExtendJsonResultHandler handler) {
    mCreateTime = createTime;
    mHandler = handler;

  }

  @Override
  public void onSuccess(DeviceExtendJsonResult result) {
    if (mHandler != null) {
      mHandler.onSuccess(result);
    }
  }

  @Override
  public void onFailure(DeviceExtendJsonResult result, int requestCode) {
    if (mHandler != null) {
      mHandler.onFailure(result, requestCode);
    }
  }

  public boolean isTimeout(int threashold, long currentTime) {
    // The boundary counts as timed out: created at 1000 with threshold 8000, time 9000 gives 8000
    // >= 8000, so true.
    if (currentTime - mCreateTime >= threashold) {
      return true;
    }
    return false;
  }

  public long getCreateTime() {
    return mCreateTime;
  }
}
