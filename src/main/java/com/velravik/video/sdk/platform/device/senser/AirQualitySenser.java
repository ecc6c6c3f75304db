/*
 * Sends the air-quality read command for this device and turns the platform's integer reply into
 * an ObtainSenserAirQualityResult. obtainSenserAirQuality wraps the caller's handler in an
 * adapter, passes it to Session.iotRunCmdV4 and returns that call's boolean. The readings reach
 * the caller only through the adapter's callbacks, each of which builds an
 * ObtainSenserAirQualityResult and leaves the readings null when nothing was decoded.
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
 * 空气质素传感器 <br>
 * 文件: AirQualitySenser.java
 */
public class AirQualitySenser extends HubDevice implements AirQualitySenserInterface {

    @Override
    public boolean obtainSenserAirQuality(final int requestId, final PlatformResultHandler handler) {

        // The adapter reads requestId and handler from the enclosing call, and each callback does
        // nothing when handler is null, so a null handler still sends the command but drops its
        // outcome.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult dataResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (dataResult != null) {
                        List<Integer> intDatas = dataResult.getIntArgs();
                        if (intDatas != null) {
                            // Only a list with all twelve values is decoded. A null result, null
                            // list or shorter list falls through to the result that holds only
                            // the request id.
                            if (intDatas.size() >= 12) {
                                // 第一个值为 10 的幂指数，其余测量值按它缩放
                                int multi = intDatas.get(0).intValue();
                                int quality = intDatas.get(1).intValue();
                                double pm25, no2, so2, pm10, o3, co, co2, hcho, humidity, temperature;
                                // Example: a reply starting [-1, 3, 253, ...] gives multi -1, so
                                // the else branch divides and PM10 becomes 253 / 10 = 25.3; with
                                // multi 2 the same raw value would give 25300.0. The quality at
                                // index 1 is passed on unscaled.
                                if (multi >= 0) {
                                    double multiValue = Math.pow(10, multi);
                                    // Readings are taken by fixed index: 2 PM10, 3 PM2.5, 4 NO2, 5
                                    // SO2, 6 O3, 7 CO, 8 CO2, 9 HCHO, 10 temperature, 11 humidity;
                                    // anything past index 11 is ignored.
                                    pm10 = intDatas.get(2).intValue() * multiValue;
                                    pm25 = intDatas.get(3).intValue() * multiValue;
                                    no2 = intDatas.get(4).intValue() * multiValue;
                                    so2 = intDatas.get(5).intValue() * multiValue;
                                    o3 = intDatas.get(6).intValue() * multiValue;
                                    co = intDatas.get(7).intValue() * multiValue;
                                    co2 = intDatas.get(8).intValue() * multiValue;
                                    hcho = intDatas.get(9).intValue() * multiValue;
                                    temperature = intDatas.get(10).intValue() * multiValue;
                                    humidity = intDatas.get(11).intValue() * multiValue;
                                } else {
                                    // A negative exponent becomes a division by the positive power
                                    // of ten rather than a multiplication by a fractional factor.
                                    double multiValue = Math.pow(10, Math.abs(multi));
                                    pm10 = intDatas.get(2).intValue() / multiValue;
                                    pm25 = intDatas.get(3).intValue() / multiValue;
                                    no2 = intDatas.get(4).intValue() / multiValue;
                                    so2 = intDatas.get(5).intValue() / multiValue;
                                    o3 = intDatas.get(6).intValue() / multiValue;
                                    co = intDatas.get(7).intValue() / multiValue;
                                    co2 = intDatas.get(8).intValue() / multiValue;
                                    hcho = intDatas.get(9).intValue() / multiValue;
                                    temperature = intDatas.get(10).intValue() / multiValue;
                                    humidity = intDatas.get(11).intValue() / multiValue;
                                }

                                // The decoded result carries the request id reported by the
                                // platform, whereas the fallback below uses the id the caller
                                // passed in.
                                handler.onSuccess(new ObtainSenserAirQualityResult(dataResult.getRequestId(), quality, pm10, pm25, no2, so2, o3, co, co2, hcho, temperature, humidity));
                                return;
                            }
                        }
                    }
                    // onSuccess still fires here, but every reading getter on this result returns
                    // null.
                    handler.onSuccess(new ObtainSenserAirQualityResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    // The id comes from the platform result here, while the command-failure path
                    // below uses the caller's requestId.
                    handler.onOtherFailure(new ObtainSenserAirQualityResult(result.getRequestId()), exception);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int platformCmd) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ObtainSenserAirQualityResult(requestId), platformCmd);
                }
            }
        };
        // Addressed with getHubId() plus getSubId(), with the four middle arguments null.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.OBTAIN_SENSER_AIR_QUALITY.getCmd(), getSubId(), null, null, null, null, tempHandler);

    }
}
