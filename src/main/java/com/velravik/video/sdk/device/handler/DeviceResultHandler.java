/*
 * A callback that receives a command's result on success, or the result together with an integer
 * error code on failure.
 */
package com.velravik.video.sdk.device.handler;

import com.velravik.video.sdk.device.result.DeviceResult;

public interface DeviceResultHandler {

    void onSuccess(DeviceResult result);

    void onFailure(DeviceResult result, int deviceError);
}
