/*
 * Requests the current temperature from this device through the session's IoT command call and
 * turns the two-value integer reply into an ObtainSenserTemperatureResult. An adapter decodes
 * successful replies and rewraps failures for the caller's handler; the method returns only the
 * session call's boolean.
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
 * 温度传感器 <br>
 * 文件: TemperatureSenser.java
 */
public class TemperatureSenser extends HubDevice implements TemperatureSenserInterface {

    @Override
    public boolean obtainSenserTemperature(final int requestId, final PlatformResultHandler handler) {

        // Each callback checks handler for null, so a null handler sends the command but discards
        // the reply.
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
                                int multi = intDatas.get(1).intValue();
                                double temperature;
                                if (multi >= 0) {
                                    // Raw 23 with factor 1 gives 23.0; the int product wraps if it
                                    // leaves the int range before widening.
                                    temperature = intDatas.get(0).intValue() * multi;
                                } else {
                                    // The double cast keeps the fraction: raw 235 with factor -10
                                    // gives 23.5 where int division would give 23.
                                    temperature = (double) intDatas.get(0).intValue() / Math.abs(multi);
                                }
                                // Uses the platform's request id, unlike the fallback below, which
                                // uses the caller's.
                                handler.onSuccess(new ObtainSenserTemperatureResult(dataResult.getRequestId(), temperature));
                                return;
                            }
                        }
                    }
                    // onSuccess still fires here, with getCurrentTemperature returning null.
                    handler.onSuccess(new ObtainSenserTemperatureResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(new ObtainSenserTemperatureResult(result.getRequestId()), exception);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int platformCmd) {
                if (handler != null) {
                    // Failure results carry no temperature; the id here is the caller's requestId,
                    // whereas onOtherFailure reads it from the platform result.
                    handler.onCommandExecFailure(new ObtainSenserTemperatureResult(requestId), platformCmd);
                }
            }
        };

        // Addressed by getDeviceId() with a null sub id and null extra arguments.
        return Session.getSession().iotRunCmdV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_SENSER_TEMPERATURE.getCmd(), null, null, null, null, null, tempHandler);

    }
}
