/*
 * Requests the current humidity from this device through the session's IoT command call and turns
 * the two-value integer reply into an ObtainSenserHumidityResult. The adapter decodes successful
 * replies and rewraps failures before they reach the caller's handler; the method itself returns
 * only the session call's boolean.
 */
package com.velravik.video.sdk.platform.device.senser;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;

import java.util.List;

/**
 * 湿度传感器 <br>
 * 文件: HumiditySenser.java
 */
public class HumiditySenser extends HubDevice implements HumiditySenserInterface {

    @Override
    public boolean obtainSenserHumidity(final int requestId, final PlatformResultHandler handler) {

        // Each callback is skipped when handler is null, so the command is still sent but its
        // outcome is discarded.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult dataResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (dataResult != null) {
                        List<Integer> intDatas = dataResult.getIntArgs();
                        if (intDatas != null) {
                            // Index 0 holds the raw reading and index 1 holds the scale factor. A
                            // null result, null list or empty list falls through to the result
                            // that holds only the request id, as does a list with a single value.
                            if (intDatas.size() >= 2) {
                                // Unlike the air-quality decoding, this factor is used directly as
                                // a multiplier or divisor, not as a power of ten.
                                int multi = intDatas.get(1).intValue();
                                double humidity;
                                if (multi >= 0) {
                                    // Example: raw 45 with factor 1 gives 45.0. The product is
                                    // computed in int before widening to double, so a product
                                    // outside the int range wraps.
                                    humidity = intDatas.get(0).intValue() * multi;
                                } else {
                                    // Casting before dividing keeps the fraction: raw 455 with
                                    // factor -10 gives 45.5 rather than 45.
                                    humidity = (double) intDatas.get(0).intValue() / Math.abs(multi);
                                }
                                // Uses the platform's request id; the fallback below uses the
                                // caller's.
                                handler.onSuccess(new ObtainSenserHumidityResult(dataResult.getRequestId(), humidity));
                                return;
                            }
                        }
                    }
                    handler.onSuccess(new ObtainSenserHumidityResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    // Failure results carry no humidity; this one takes its id from the platform
                    // result, the command-failure path from the caller's requestId.
                    handler.onOtherFailure(new ObtainSenserHumidityResult(result.getRequestId()), exception);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int platformCmd) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ObtainSenserHumidityResult(requestId), platformCmd);
                }
            }
        };
        // Addressed by getDeviceId() with a null sub id, unlike the air-quality request.
        return Session.getSession().iotRunCmdV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_SENSER_HUMIDITY.getCmd(), null, null, null, null, null, tempHandler);
    }
}
