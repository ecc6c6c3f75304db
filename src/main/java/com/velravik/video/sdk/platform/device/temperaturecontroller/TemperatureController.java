/*
 * Drives a temperature-controller sub-device that sits behind a hub, through the shared Session
 * singleton, with asynchronous queries and commands. Each query sends a SupportControlCmd code and
 * getDeviceId() to getDeviceReportDataV4. An inner PlatformResultHandler then turns the first
 * reported int or double into a typed Obtain… result for the caller's handler. Each command packs
 * its value into an int or double list and sends it through iotRunCmdV4 with getHubId() and
 * getSubId(); its adapter reads the echoed argument back into a Control…, Set…, SelectMode or
 * TimeFunction result. Four commands also have an overload taking a DeviceCmdInfo.DeviceCmd key,
 * which vets the value with PlatfromArgUtil.isCtrCmdArgLegal before delegating. A null caller
 * handler makes every outcome silent, and the methods return the Session call's boolean, or false
 * when an argument is rejected.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.AirQuality;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.LockMode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.Mode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.SceneMode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.ScreenDisplay;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureMode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.WindSpeed;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlAutoModeTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlLockModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlSceneModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlScreenDisplayResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureControllerSwitchResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureUnitResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlWindSpeedResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainAirConditionPowerResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainAirQualiteResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainAutoModeTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainFanStateResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainHighProtectTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainHumidityResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainIndoorTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainLockModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainLowProtectTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainModeWorkStateResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainOutdoorTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainSceneModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainScreenDisplayResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureControllerSwitchResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureUnitResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTimeFunctionResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainValveStateResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainWindSpeedResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.SelectModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.SetHighProtectTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.SetLowProtectTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.TimeFunctionResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.sdk.utils.PlatfromArgUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 空调控制器设备类
 */

public class TemperatureController extends HubDevice {
    /**
     * A fixed serialVersionUID keeps Java serialization of this class stable across recompiles.
     * Changing it makes instances serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5380456705569486333L;

    //########################主动查询#######################################

    /**
     * 获取可控室内温度
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainIndoorTemperature(final int requestId, final PlatformResultHandler handler) {
        // Adapts the caller's handler so the generic platform callback becomes an
        // ObtainIndoorTemperatureResult. Every query below reuses this shape and differs only in
        // the result class, the list it reads (ints or doubles) and the command code it sends.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // The cast assumes getDeviceReportDataV4 always delivers a
                // GetDeviceReportDataResult here. A null result passes the cast and is handled by
                // the fallback branch below.
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // Indoor temperature comes from the double list, so a fractional reading
                        // such as 23.5 keeps its decimals. Only element 0 is used; any further
                        // elements in the report are ignored.
                        List<Double> datas = getDeviceReportDataResult.getDoubleDatas();
                        if (datas != null && !datas.isEmpty()) {
                            // The request id is taken from the returned report, not from the
                            // captured parameter, so the caller sees whatever id the platform
                            // echoed back with the data.
                            handler.onSuccess(new ObtainIndoorTemperatureResult(getDeviceReportDataResult.getRequestId(), datas.get(0)));
                            return;
                        }
                    }
                    // A missing report or an empty value list still ends in onSuccess, but with a
                    // result built from the request id alone. A success callback therefore does
                    // not by itself prove that a reading was attached.
                    handler.onSuccess(new ObtainIndoorTemperatureResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                // This branch takes the id from the platform's result object, while the
                // command-failure branch below uses the captured requestId. The two failure paths
                // may therefore carry ids from different sources.
                if (handler != null)
                    handler.onOtherFailure(new ObtainIndoorTemperatureResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                // The device's failedCode is forwarded unchanged, paired with a value-less result
                // keyed by the caller's original requestId.
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainIndoorTemperatureResult(requestId), failedCode);
            }
        };
        // Queries address the device by getDeviceId(), whereas the control methods address it by
        // hub id plus sub id. The boolean returned here comes straight from Session, and the
        // handler fires later through tempHandler.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_INDOOR_TEMPERATURE.getCmd(),
                tempHandler);
    }

    /**
     * 获取可控制器连接的探头的温度
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainOutdoorTemperature(final int requestId, final PlatformResultHandler handler) {
        // Same adapter as the indoor query, but it produces ObtainOutdoorTemperatureResult for the
        // reading of the probe connected to the controller.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // Reads the double list. For example, a report of [12.5, 3.0] yields 12.5,
                        // while an empty or null list drops to the id-only fallback below.
                        List<Double> datas = getDeviceReportDataResult.getDoubleDatas();
                        if (datas != null && !datas.isEmpty()) {
                            handler.onSuccess(new ObtainOutdoorTemperatureResult(getDeviceReportDataResult.getRequestId(), datas.get(0)));
                            return;
                        }
                    }
                    // Fallback when no probe value came back: the caller is still told onSuccess,
                    // with no temperature set in the result.
                    handler.onSuccess(new ObtainOutdoorTemperatureResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                // With a null caller handler, transport failures for this query are silently
                // discarded.
                if (handler != null)
                    handler.onOtherFailure(new ObtainOutdoorTemperatureResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainOutdoorTemperatureResult(requestId), failedCode);
            }
        };
        // Sends OBTAIN_OUTDOOR_TEMPERATURE; the indoor query uses a separate command code even
        // though both read the same report structure.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_OUTDOOR_TEMPERATURE.getCmd(),
                tempHandler);
    }

    /**
     * 获取湿度
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainHumidity(final int requestId, final PlatformResultHandler handler) {
        // Builds the humidity adapter; the failure paths mirror the temperature queries exactly,
        // only the result class changes.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // Humidity is read as a double, so a report of [55.0] passes 55.0
                        // unchanged to ObtainHumidityResult without rounding.
                        List<Double> datas = getDeviceReportDataResult.getDoubleDatas();
                        if (datas != null && !datas.isEmpty()) {
                            handler.onSuccess(new ObtainHumidityResult(getDeviceReportDataResult.getRequestId(), datas.get(0)));
                            return;
                        }
                    }
                    // An empty or null report produces a value-less ObtainHumidityResult carrying
                    // the caller's requestId rather than the platform's.
                    handler.onSuccess(new ObtainHumidityResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainHumidityResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainHumidityResult(requestId), failedCode);
            }
        };
        // OBTAIN_HUMIDITY is the only code this query sends. Nothing is validated first because
        // there are no arguments beyond the id and handler.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_HUMIDITY.getCmd(),
                tempHandler);
    }


    /**
     * 获取空气质量
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainAirQuality(final int requestId, final PlatformResultHandler handler) {
        // Air-quality adapter. Unlike the temperature queries, it reads integer data and converts
        // it before handing it on.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // Air quality arrives in the int list; the double list of the same report
                        // is never consulted here.
                        List<Integer> intDatas = getDeviceReportDataResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {
                            // The only query in this class that turns the raw integer into an enum
                            // constant, through AirQuality.getAirQuality, instead of passing the
                            // integer straight into the result.
                            handler.onSuccess(new ObtainAirQualiteResult(getDeviceReportDataResult.getRequestId(), AirQuality.getAirQuality(intDatas.get(0))));
                            return;
                        }
                    }
                    // Without any integer data, the result is built from the captured requestId
                    // only, so no AirQuality constant is attached.
                    handler.onSuccess(new ObtainAirQualiteResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainAirQualiteResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainAirQualiteResult(requestId), failedCode);
            }
        };
        // Sends OBTAIN_AIR_QUALITY for this device id and returns Session's acceptance boolean.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_AIR_QUALITY.getCmd(),
                tempHandler);
    }


    /**
     * 获取空调的电源
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainAirConditionPower(final int requestId, final PlatformResultHandler handler) {
        // Power-state adapter, producing ObtainAirConditionPowerResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // The power state is an integer code, and element 0 of the int list is
                        // taken as is.
                        List<Integer> intDatas = getDeviceReportDataResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {
                            // The raw integer is passed through unconverted. Interpreting the
                            // code, for example as on or off, is left to
                            // ObtainAirConditionPowerResult or to the caller.
                            handler.onSuccess(new ObtainAirConditionPowerResult(getDeviceReportDataResult.getRequestId(), intDatas.get(0)));
                            return;
                        }
                    }
                    // Without integer data the caller still receives onSuccess, with an id-only
                    // result.
                    handler.onSuccess(new ObtainAirConditionPowerResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainAirConditionPowerResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainAirConditionPowerResult(requestId), failedCode);
            }
        };
        // Sends OBTAIN_AIR_CONDITION_POWER; failures surface through the two failure callbacks
        // above.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_AIR_CONDITION_POWER.getCmd(),
                tempHandler);
    }


    /**
     * 获取屏幕显示
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainScreenDisplay(final int requestId, final PlatformResultHandler handler) {
        // Screen-display adapter, producing ObtainScreenDisplayResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // The display state is read from the int list; only the first element
                        // matters.
                        List<Integer> intDatas = getDeviceReportDataResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {
                            // The integer goes into the result raw, not converted to a
                            // ScreenDisplay constant, so callers compare it against ScreenDisplay
                            // values themselves.
                            handler.onSuccess(new ObtainScreenDisplayResult(getDeviceReportDataResult.getRequestId(), intDatas.get(0)));
                            return;
                        }
                    }
                    // Fallback success with no state when the report is null or empty.
                    handler.onSuccess(new ObtainScreenDisplayResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainScreenDisplayResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainScreenDisplayResult(requestId), failedCode);
            }
        };
        // The query sends SCREEN_DISPLAY, the same command code that controlScreenDisplay sends
        // when it changes the state.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.SCREEN_DISPLAY.getCmd(),
                tempHandler);
    }


    /**
     * 获取返回控制器的开关状态
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainSwitch(final int requestId, final PlatformResultHandler handler) {
        // Switch-state adapter, producing ObtainTemperatureControllerSwitchResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // The switch state is an integer; element 0 is the value reported by the
                        // device.
                        List<Integer> intDatas = getDeviceReportDataResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {
                            // The raw integer is wrapped as is, so callers compare it with Switch
                            // state values such as Switch.CLOSE.getState().
                            handler.onSuccess(new ObtainTemperatureControllerSwitchResult(getDeviceReportDataResult.getRequestId(), intDatas.get(0)));
                            return;
                        }
                    }
                    // When the report carries no integer, the result holds only the requestId.
                    handler.onSuccess(new ObtainTemperatureControllerSwitchResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainTemperatureControllerSwitchResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainTemperatureControllerSwitchResult(requestId), failedCode);
            }
        };
        // Queries with OBTAIN_TEMPERATURE_CONTROLLER_SWITCH, a different code from
        // CONTROL_TEMPERATURE_CONTROLLER_SWITCH, which controlSwitch sends.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_TEMPERATURE_CONTROLLER_SWITCH.getCmd(),
                tempHandler);
    }

    /**
     * 获取温度控制器设置的温度
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainTemperature(final int requestId, final PlatformResultHandler handler) {
        // Set-point adapter: reports the temperature the controller has been told to hold, not a
        // measured room reading.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // The set point is read from the double list, so a value of 24.5 is kept
                        // exactly as reported.
                        List<Double> datas = getDeviceReportDataResult.getDoubleDatas();
                        if (datas != null && !datas.isEmpty()) {

                            // The id in the result comes from the returned report, matching the
                            // other queries.
                            handler.onSuccess(new ObtainTemperatureResult(getDeviceReportDataResult.getRequestId(), datas.get(0)));
                            return;
                        }
                    }
                    // An id-only result is sent when no set point was reported.
                    handler.onSuccess(new ObtainTemperatureResult(requestId));
                }
            }


            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainTemperatureResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainTemperatureResult(requestId), failedCode);
            }
        };
        // Queries with OBTAIN_TEMPERATURE; controlTemperature changes the set point with
        // CONTROL_TEMPERATURE instead.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_TEMPERATURE.getCmd(),
                tempHandler);
    }

    /**
     * 获取温度控制器风力
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainWindSpeed(final int requestId, final PlatformResultHandler handler) {
        // Wind-speed adapter, producing ObtainWindSpeedResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // The wind speed is an integer level taken from element 0 of the int list.
                        List<Integer> intDatas = getDeviceReportDataResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {

                            // The raw level is wrapped without mapping it to a WindSpeed constant.
                            handler.onSuccess(new ObtainWindSpeedResult(getDeviceReportDataResult.getRequestId(), intDatas.get(0)));
                            return;
                        }
                    }
                    // Without a level in the report, the caller gets an id-only result through
                    // onSuccess.
                    handler.onSuccess(new ObtainWindSpeedResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainWindSpeedResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainWindSpeedResult(requestId), failedCode);
            }
        };
        // Sends OBTAIN_WIND_SPEED, which is separate from CONTROL_WIND_SPEED used by
        // controlWindSpeed.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_WIND_SPEED.getCmd(),
                tempHandler);
    }

    /**
     * 获取温度控制器模式
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainMode(final int requestId, final PlatformResultHandler handler) {
        // Mode adapter, producing ObtainModeResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // The mode is an integer code read from the first int element.
                        List<Integer> intDatas = getDeviceReportDataResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {

                            // Passed through unconverted; it can be compared with Mode.getValue()
                            // values such as Mode.AUTO.
                            handler.onSuccess(new ObtainModeResult(getDeviceReportDataResult.getRequestId(), intDatas.get(0)));
                            return;
                        }
                    }
                    // An id-only result is sent when the report holds no mode code.
                    handler.onSuccess(new ObtainModeResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainModeResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainModeResult(requestId), failedCode);
            }
        };
        // Queries with OBTAIN_MODE_SELECTION, while selectMode sends CONTROL_MODE_SELECTION.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_MODE_SELECTION.getCmd(),
                tempHandler);
    }

    /**
     * 获取控制器的舒适控制
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainTemperatureMode(final int requestId, final PlatformResultHandler handler) {
        // Comfort-mode adapter, producing ObtainTemperatureModeResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // The comfort mode is an integer read from the int list, comparable with
                        // TemperatureMode.getMode().
                        List<Integer> intDatas = getDeviceReportDataResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {

                            handler.onSuccess(new ObtainTemperatureModeResult(getDeviceReportDataResult.getRequestId(), intDatas.get(0)));
                            return;
                        }
                    }
                    // Fallback success without a mode when the report is null or empty.
                    handler.onSuccess(new ObtainTemperatureModeResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainTemperatureModeResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainTemperatureModeResult(requestId), failedCode);
            }
        };
        // This query reuses CONTROL_TEMPERATURE_MODE, the same code controlTemperatureMode sends,
        // rather than a separate obtain code.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.CONTROL_TEMPERATURE_MODE.getCmd(),
                tempHandler);
    }

    /**
     * 获取定时时间
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainTimeFunction(final int requestId, final PlatformResultHandler handler) {
        // Timer adapter, producing ObtainTimeFunctionResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // The timer value is an integer from the int list; timeFunction writes
                        // this setting in seconds.
                        List<Integer> intDatas = getDeviceReportDataResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {
                            // Element 0 is wrapped as is, with no conversion of units or format.
                            handler.onSuccess(new ObtainTimeFunctionResult(getDeviceReportDataResult.getRequestId(), intDatas.get(0)));
                            return;
                        }
                    }
                    // An id-only result is sent when no timer value was reported.
                    handler.onSuccess(new ObtainTimeFunctionResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainTimeFunctionResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainTimeFunctionResult(requestId), failedCode);
            }
        };
        // Uses TIME_FUNCTION, the same code that timeFunction sends to set the timer.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.TIME_FUNCTION.getCmd(), tempHandler);
    }

    /**
     * 获取阀门开启状态
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainValveState(final int requestId, final PlatformResultHandler handler) {
        // Valve-state adapter, producing ObtainValveStateResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // The valve state is an integer, and only the first reported element is
                        // used.
                        List<Integer> intDatas = getDeviceReportDataResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {
                            handler.onSuccess(new ObtainValveStateResult(getDeviceReportDataResult.getRequestId(), intDatas.get(0)));
                            return;
                        }
                    }
                    // Without data the result carries only the requestId.
                    handler.onSuccess(new ObtainValveStateResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainValveStateResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainValveStateResult(requestId), failedCode);
            }
        };
        // Queries with OBTAIN_VALVE_STATE. No control method in this class changes the valve.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_VALVE_STATE.getCmd(), tempHandler);
    }

    /**
     * 获取工作模式
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainModeWorkState(final int requestId, final PlatformResultHandler handler) {
        // Working-state adapter, producing ObtainModeWorkStateResult. It reads a separate code
        // from the mode selection returned by obtainMode.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // The working state is an integer taken from element 0 of the int list.
                        List<Integer> intDatas = getDeviceReportDataResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {
                            handler.onSuccess(new ObtainModeWorkStateResult(getDeviceReportDataResult.getRequestId(), intDatas.get(0)));
                            return;
                        }
                    }
                    // An id-only result is sent when the report lacks a working state.
                    handler.onSuccess(new ObtainModeWorkStateResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainModeWorkStateResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainModeWorkStateResult(requestId), failedCode);
            }
        };
        // Sends OBTAIN_MODE_WORK_STATE for this device id.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_MODE_WORK_STATE.getCmd(),
                tempHandler);
    }

    /**
     * 获取风扇的状态
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainFanState(final int requestId, final PlatformResultHandler handler) {
        // Fan-state adapter, producing ObtainFanStateResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // The fan state is read from the int list; additional elements are
                        // ignored.
                        List<Integer> intDatas = getDeviceReportDataResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {

                            handler.onSuccess(new ObtainFanStateResult(getDeviceReportDataResult.getRequestId(), intDatas.get(0)));
                            return;
                        }
                    }
                    // Fallback success with no fan state.
                    handler.onSuccess(new ObtainFanStateResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainFanStateResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainFanStateResult(requestId), failedCode);
            }
        };
        // Queries with OBTAIN_FAN_STATE.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_FAN_STATE.getCmd(),
                tempHandler);
    }

    /**
     * 获取锁定模式的状态
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainLockMode(final int requestId, final PlatformResultHandler handler) {
        // Lock-mode adapter, producing ObtainLockModeResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // The lock mode is an integer code, comparable with LockMode.getMode()
                        // values such as LockMode.UNLOCK.
                        List<Integer> intDatas = getDeviceReportDataResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {
                            handler.onSuccess(new ObtainLockModeResult(getDeviceReportDataResult.getRequestId(), intDatas.get(0)));
                            return;
                        }
                    }
                    // An id-only result is sent when no lock mode was reported.
                    handler.onSuccess(new ObtainLockModeResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainLockModeResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainLockModeResult(requestId), failedCode);
            }
        };
        // Reuses CONTROL_LOCK_MODE, the same code controlLockMode sends, to read the current lock
        // mode.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.CONTROL_LOCK_MODE.getCmd(),
                tempHandler);
    }

    /**
     * 获取低端保护温度
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainLowProtectTemperature(final int requestId, final PlatformResultHandler handler) {
        // Low-protection adapter, producing ObtainLowProtectTemperatureResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // The low-protection threshold is a double, so a reported 5.5 arrives as
                        // 5.5.
                        List<Double> datas = getDeviceReportDataResult.getDoubleDatas();
                        if (datas != null && !datas.isEmpty()) {
                            handler.onSuccess(new ObtainLowProtectTemperatureResult(getDeviceReportDataResult.getRequestId(), datas.get(0)));
                            return;
                        }
                    }
                    // Fallback success with no threshold when the report is empty.
                    handler.onSuccess(new ObtainLowProtectTemperatureResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainLowProtectTemperatureResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainLowProtectTemperatureResult(requestId), failedCode);
            }
        };
        // Reads with SET_LOW_PROTECT_TEMPERATURE, the same code setLowProtectTemperature writes
        // with.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.SET_LOW_PROTECT_TEMPERATURE.getCmd(),
                tempHandler);
    }


    /**
     * 获取高端保护温度
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainHighProtectTemperature(final int requestId, final PlatformResultHandler handler) {
        // High-protection adapter, producing ObtainHighProtectTemperatureResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // The high-protection threshold is read from the double list, element 0
                        // only.
                        List<Double> datas = getDeviceReportDataResult.getDoubleDatas();
                        if (datas != null && !datas.isEmpty()) {
                            handler.onSuccess(new ObtainHighProtectTemperatureResult(getDeviceReportDataResult.getRequestId(), datas.get(0)));
                            return;
                        }
                    }
                    // An id-only result is sent when no threshold came back.
                    handler.onSuccess(new ObtainHighProtectTemperatureResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainHighProtectTemperatureResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainHighProtectTemperatureResult(requestId), failedCode);
            }
        };
        // Reads with SET_HIGH_PROTECT_TEMPERATURE, which setHighProtectTemperature also sends.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.SET_HIGH_PROTECT_TEMPERATURE.getCmd(),
                tempHandler);
    }

    //################################一般控制##########################################################

    /**
     * 开关控制,该控制不会等待设备上报通知
     *
     * @param requestId   该次行为关联的id号
     * @param switchState 待设置的开关状态
     * @param cmdKey      对应开关指令的key
     * @param handler     结果回调处理接口
     */
    public boolean controlSwitch(final int requestId, final Switch switchState, DeviceCmdInfo.DeviceCmd cmdKey, final PlatformResultHandler handler) {
        // The result object is built up front so the null-argument path and the legality check
        // report through the same instance, keyed by the caller's requestId.
        ControlTemperatureControllerSwitchResult controlTemperatureControllerSwitchResult = new ControlTemperatureControllerSwitchResult
                (requestId);
        // Both the target state and the command key are required. Either being null fails
        // immediately without contacting Session.
        if (switchState == null || cmdKey == null) {
            HttpClientException argException = new HttpClientException(HttpClientException.ClientException.ParameterException);
            // handleOtherFailure receives the handler, which may be null, together with the
            // prepared result and a ParameterException. This overload then returns false
            // synchronously.
            PlatfromArgUtil.handleOtherFailure(handler, controlTemperatureControllerSwitchResult, argException);
            return false;
        }
        // The integer from switchState.getState() is checked against cmdKey for
        // CONTROL_TEMPERATURE_CONTROLLER_SWITCH. The check also receives the result and handler,
        // so any callback on rejection happens inside PlatfromArgUtil.
        if (PlatfromArgUtil.isCtrCmdArgLegal(SupportControlCmd.CONTROL_TEMPERATURE_CONTROLLER_SWITCH, cmdKey, switchState.getState(),
                controlTemperatureControllerSwitchResult, handler)
                ) {
            // Only after the check passes does control move to the keyed-less overload. That
            // overload repeats its own null check on switchState before building the command.
            return controlSwitch(requestId, switchState, handler);
        }
        // A rejected argument yields false, and no command is sent.
        return false;
    }

    /**
     * 开关控制,该控制不会等待设备上报通知
     *
     * @param requestId   该次行为关联的id号
     * @param switchState 待设置的开关状态
     * @param handler     结果回调处理接口
     */
    public boolean controlSwitch(final int requestId, final Switch switchState, final PlatformResultHandler handler) {
        // A null switch state is rejected before any request is built. The caller's onOtherFailure
        // runs synchronously on the calling thread.
        if (switchState == null) {
            if (handler != null) {
                handler.onOtherFailure(new ControlTemperatureControllerSwitchResult(requestId),
                        new HttpClientException(HttpClientException
                                .ClientException.ParameterException));
            }
            return false;
        }
        // Adapter for the command reply. Unlike the queries, it reads an IotRunCmdResult and
        // includes its command result code in what the caller receives.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // Defaults to Switch.CLOSE when the reply echoes no integer. For example,
                        // an echo of [] reports the CLOSE state, and an echo of [x] reports x.
                        int newSwitchState = Switch.CLOSE.getState();
                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            newSwitchState = intArgs.get(0);
                        }
                        // Combines the platform's request id, its cmdResult and the echoed or
                        // default state into one result.
                        handler.onSuccess(new ControlTemperatureControllerSwitchResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), newSwitchState));
                    } else {
                        // A null reply still produces onSuccess, with an id-only result and no
                        // cmdResult.
                        handler.onSuccess(new ControlTemperatureControllerSwitchResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null) {
                    // The id comes from the platform's result here, in contrast to the
                    // command-failure path, which uses the captured requestId.
                    handler.onOtherFailure(new ControlTemperatureControllerSwitchResult(result.getRequestId()), ex);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null) {
                    // The device's failure code passes through untouched, so callers can tell
                    // device-side refusal from transport errors.
                    handler.onCommandExecFailure(new ControlTemperatureControllerSwitchResult(requestId), failedCode);
                }
            }
        };
        // The state travels as a single-element int list, for example [switchState.getState()].
        List<Integer> intArgs = new ArrayList<>();
        intArgs.add(switchState.getState());
        // Commands address the sub-device by hub id plus sub id. The int list is filled, while the
        // double list and the last two argument slots are null.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_TEMPERATURE_CONTROLLER_SWITCH.getCmd(),
                getSubId(), intArgs, null, null, null, tempHandler);
    }

    /**
     * 模式选择控制,该控制不会等待设备上报通知
     *
     * @param requestId 该次行为关联的id号
     * @param modeState 待设置的模式状态
     * @param handler   结果回调处理接口
     */
    public boolean selectMode(final int requestId, final Mode modeState, final PlatformResultHandler handler) {
        // A null mode is refused synchronously with a ParameterException, and false is returned.
        if (modeState == null) {
            if (handler != null) {
                handler.onOtherFailure(new SelectModeResult(requestId),
                        new HttpClientException(HttpClientException
                                .ClientException.ParameterException));
            }
            return false;
        }
        // Reply adapter for the mode change, producing SelectModeResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // Falls back to Mode.AUTO's value when the device echoes no integer, so an
                        // empty echo reads as AUTO.
                        int state = Mode.AUTO.getValue();
                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            state = intArgs.get(0);
                        }
                        // Echoed state and cmdResult both reach the caller; the state comes from
                        // the reply, not from modeState.
                        handler.onSuccess(new SelectModeResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), state));
                    } else {
                        // A null reply yields an id-only SelectModeResult.
                        handler.onSuccess(new SelectModeResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null) {
                    handler.onOtherFailure(new SelectModeResult(result.getRequestId()), ex);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new SelectModeResult(requestId), failedCode);
                }
            }
        };
        List<Integer> intArgs = new ArrayList<>();
        // Sends the enum's getValue() integer as the sole int argument.
        intArgs.add(modeState.getValue());
        // Uses CONTROL_MODE_SELECTION; obtainMode reads the mode back with OBTAIN_MODE_SELECTION.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_MODE_SELECTION.getCmd(),
                getSubId(), intArgs, null, null, null, tempHandler);
    }

    /**
     * 计时功能
     *
     * @param requestId 该次行为关联的id号
     * @param second    秒数
     * @param handler   结果回调处理接口
     */
    public boolean timeFunction(final int requestId, final int second, final PlatformResultHandler handler) {
        // The seconds argument is a primitive int, so there is no null check. No range check is
        // made either: 3600 goes out as [3600], and 0 or a negative value is sent unchanged.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // Defaults to 0 when the reply echoes nothing, so an empty echo and an
                        // echoed 0 look the same to the caller.
                        int state = 0;
                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            state = intArgs.get(0);
                        }
                        // Reports cmdResult plus the echoed or default seconds value.
                        handler.onSuccess(new TimeFunctionResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), state));
                    } else {
                        // A null reply gives an id-only TimeFunctionResult.
                        handler.onSuccess(new TimeFunctionResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null) {
                    handler.onOtherFailure(new TimeFunctionResult(result.getRequestId()), ex);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new TimeFunctionResult(requestId), failedCode);
                }
            }
        };
        List<Integer> intArgs = new ArrayList<>();
        // The seconds value is the only int argument of the TIME_FUNCTION command.
        intArgs.add(second);
        // Sent through the hub and sub id; obtainTimeFunction reads the same code back by device
        // id.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.TIME_FUNCTION.getCmd(),
                getSubId(), intArgs, null, null, null, tempHandler);
    }

    /**
     * 风速控制,该控制不会等待设备上报通知
     *
     * @param requestId 该次行为关联的id号
     * @param windSpeed 待设置的风速
     * @param cmdKey    对应风速指令的key
     * @param handler   结果回调处理接口
     */
    public boolean controlWindSpeed(final int requestId, final WindSpeed windSpeed, DeviceCmdInfo.DeviceCmd cmdKey, final PlatformResultHandler handler)
    {
        // The result is prepared early so argument errors and the legality check report through
        // one ControlWindSpeedResult.
        ControlWindSpeedResult controlWindSpeedResult = new ControlWindSpeedResult(requestId);
        // Both the speed and the key must be non-null; otherwise the call fails fast and no
        // request is sent.
        if (windSpeed == null || cmdKey == null) {
            HttpClientException argException = new HttpClientException(HttpClientException.ClientException.ParameterException);
            PlatfromArgUtil.handleOtherFailure(handler, controlWindSpeedResult, argException);
            return false;
        }
        // The speed's getValue() integer is vetted against cmdKey for CONTROL_WIND_SPEED.
        // Rejection handling belongs to isCtrCmdArgLegal, which receives the result and handler.
        if (PlatfromArgUtil.isCtrCmdArgLegal(SupportControlCmd.CONTROL_WIND_SPEED, cmdKey, windSpeed.getValue(), controlWindSpeedResult, handler)) {
            // On acceptance, delegates to the keyless overload, which sends the command.
            return controlWindSpeed(requestId, windSpeed, handler);
        }
        return false;
    }

    /**
     * 风速控制,该控制不会等待设备上报通知
     *
     * @param requestId           该次行为关联的id号
     * @param windSpeed           风速
     * @param handler             结果回调处理接口
     */
    public boolean controlWindSpeed(final int requestId,
                                    final WindSpeed windSpeed,
                                    final PlatformResultHandler handler)
    {
        // A null speed is refused synchronously with a ParameterException result.
        if (windSpeed == null) {
            if (handler != null) {
                handler.onOtherFailure(new ControlWindSpeedResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // Reply adapter for the wind-speed command, producing ControlWindSpeedResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // Falls back to WindSpeed.AUTO's value when no integer is echoed, so an
                        // empty echo reads as automatic speed.
                        int state = WindSpeed.AUTO.getValue();
                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            state = intArgs.get(0);
                        }
                        // The request id, cmdResult and echoed or default level are combined into
                        // one result.
                        handler.onSuccess(new ControlWindSpeedResult(iotRunCmdResult.getRequestId(), iotRunCmdResult.getCmdResult(), state));
                    } else {
                        // A null reply produces an id-only ControlWindSpeedResult.
                        handler.onSuccess(new ControlWindSpeedResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null) {
                    handler.onOtherFailure(new ControlWindSpeedResult(result.getRequestId()), ex);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ControlWindSpeedResult(requestId), failedCode);
                }
            }
        };
        List<Integer> intArgs = new ArrayList<>();
        // The level is sent as a one-element int list built from WindSpeed.getValue().
        intArgs.add(windSpeed.getValue());
        // Sends CONTROL_WIND_SPEED with int arguments only; the double list and trailing slots are
        // null.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_WIND_SPEED.getCmd(), getSubId(), intArgs, null, null, null, tempHandler);
    }

    /**
     * 温度控制,该控制不会等待设备上报通知
     *
     * @param requestId        该次行为关联的id号
     * @param temperatureValue 设定温度的值
     * @param cmdKey           设定温度的指令cmdKey
     * @param handler          结果回调处理接口
     */
    public boolean controlTemperature(final int requestId, double temperatureValue, DeviceCmdInfo.DeviceCmd cmdKey, final PlatformResultHandler handler) {
        // A single ControlTemperatureResult serves both the null-key failure and the legality
        // check.
        ControlTemperatureResult controlTemperatureResult = new ControlTemperatureResult(requestId);
        // Only the key is null-checked, because temperatureValue is a primitive double and cannot
        // be null.
        if (cmdKey == null) {
            HttpClientException argException = new HttpClientException(HttpClientException.ClientException.ParameterException);
            PlatfromArgUtil.handleOtherFailure(handler, controlTemperatureResult, argException);
            return false;
        }
        // The double set point itself is compared against cmdKey for CONTROL_TEMPERATURE. Any
        // rejection callback comes from isCtrCmdArgLegal, and this method returns false.
        if (PlatfromArgUtil.isCtrCmdArgLegal(SupportControlCmd.CONTROL_TEMPERATURE, cmdKey, temperatureValue, controlTemperatureResult, handler)) {
            // Accepted values go to the two-argument overload, which sends them without further
            // checks.
            return controlTemperature(requestId, temperatureValue, handler);
        }
        return false;
    }


    /**
     * 温度控制
     *
     * @param requestId           该次行为关联的id号
     * @param temperatureValue    设置温度的值
     * @param handler             结果回调处理接口
     */
    public boolean controlTemperature(final int requestId, double temperatureValue, final PlatformResultHandler handler) {
        // This overload validates nothing: any double, including NaN or an extreme value, is
        // packed and sent as given.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // Defaults to 0 when the reply echoes no double, so an empty echo reports
                        // 0.0 degrees.
                        double state = 0;
                        // The set point is read back from the reply's double list, mirroring how
                        // it was sent.
                        List<Double> doubleArgs = iotRunCmdResult.getDoubleArgs();
                        if (doubleArgs != null && doubleArgs.size() > 0) {
                            state = doubleArgs.get(0);
                        }
                        // Reports the echoed set point with cmdResult. For example, an echo of
                        // [24.0] gives 24.0.
                        handler.onSuccess(new ControlTemperatureResult(iotRunCmdResult.getRequestId(), iotRunCmdResult.getCmdResult(), state));
                    } else {
                        // A null reply gives an id-only result.
                        handler.onSuccess(new ControlTemperatureResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null) {
                    handler.onOtherFailure(new ControlTemperatureResult(result.getRequestId()), ex);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ControlTemperatureResult(requestId), failedCode);
                }
            }
        };
        // The temperature is carried as a one-element double list, so values such as 24.5 keep
        // their fraction.
        List<Double> doubleArgs = new ArrayList<>();
        doubleArgs.add(temperatureValue);
        // Sends CONTROL_TEMPERATURE with a null int list and the double list filled, the reverse
        // of the integer-valued commands.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_TEMPERATURE.getCmd(), getSubId(), null, doubleArgs, null, null, tempHandler);
    }

    /**
     * 屏幕显示
     *
     * @param requestId    该次行为关联的id号
     * @param displayState 屏幕显示的状态
     * @param handler      结果回调处理接口
     */
    public boolean controlScreenDisplay(final int requestId, final ScreenDisplay displayState, final PlatformResultHandler handler) {
        // A null display state fails synchronously before any request is built.
        if (displayState == null) {
            if (handler != null) {
                handler.onOtherFailure(new ControlScreenDisplayResult(requestId),
                        new HttpClientException(HttpClientException
                                .ClientException.ParameterException));
            }
            return false;
        }
        // Reply adapter for the display command, producing ControlScreenDisplayResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // Defaults to ScreenDisplay.DISPLAY's value when the reply has no integer,
                        // so an empty echo reads as displaying.
                        int state = ScreenDisplay.DISPLAY.getValue();
                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            state = intArgs.get(0);
                        }
                        // The echoed or default state is reported together with cmdResult.
                        handler.onSuccess(new ControlScreenDisplayResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), state));
                    } else {
                        // A null reply yields an id-only result.
                        handler.onSuccess(new ControlScreenDisplayResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null) {
                    handler.onOtherFailure(new ControlScreenDisplayResult(result.getRequestId()), ex);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ControlScreenDisplayResult(requestId), failedCode);
                }
            }
        };
        List<Integer> intArgs = new ArrayList<>();
        // The display state travels as its getValue() integer in a single-element list.
        intArgs.add(displayState.getValue());
        // SCREEN_DISPLAY serves both this command and the obtainScreenDisplay query.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.SCREEN_DISPLAY.getCmd(),
                getSubId(), intArgs, null, null, null, tempHandler);
    }

    /**
     * 设定温度控制器的舒适模式
     *
     * @param requestId       该次行为关联的id号
     * @param temperatureMode 温度控制的值
     * @param cmdKey          对应温度选择指令的key
     * @param handler         结果回调处理接口
     */
    public boolean controlTemperatureMode(final int requestId, final TemperatureMode temperatureMode, DeviceCmdInfo.DeviceCmd cmdKey, PlatformResultHandler handler) {
        // The result is prepared before validation so every early exit reports through the same
        // ControlTemperatureModeResult.
        ControlTemperatureModeResult controlTemperatureModeResult = new ControlTemperatureModeResult
                (requestId);
        // A null mode or a null key stops the call with a ParameterException and a false return.
        if (temperatureMode == null || cmdKey == null) {
            HttpClientException argException = new HttpClientException(HttpClientException.ClientException.ParameterException);
            PlatfromArgUtil.handleOtherFailure(handler, controlTemperatureModeResult, argException);
            return false;
        }
        // Checks TemperatureMode.getMode() against cmdKey for CONTROL_TEMPERATURE_MODE;
        // isCtrCmdArgLegal owns any callback on rejection.
        if (PlatfromArgUtil.isCtrCmdArgLegal(SupportControlCmd.CONTROL_TEMPERATURE_MODE, cmdKey, temperatureMode.getMode(),
                controlTemperatureModeResult, handler)
                ) {
            // On acceptance, control passes to the keyless overload, which repeats the null check
            // and sends the command.
            return controlTemperatureMode(requestId, temperatureMode, handler);
        }
        return false;
    }

    /**
     * 设定温度控制器的舒适模式
     *
     * @param requestId       该次行为关联的id号
     * @param temperatureMode 温度控制的值
     * @param handler         结果回调处理接口
     */
    public boolean controlTemperatureMode(final int requestId, final TemperatureMode temperatureMode, final PlatformResultHandler handler) {
        // A null comfort mode is refused synchronously through onOtherFailure.
        if (temperatureMode == null) {
            if (handler != null) {
                handler.onOtherFailure(new ControlTemperatureModeResult(requestId),
                        new HttpClientException(HttpClientException
                                .ClientException.ParameterException));
            }
            return false;
        }
        // Reply adapter for the comfort-mode command, producing ControlTemperatureModeResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // Defaults to TemperatureMode.COMFORTABLE's code when no integer is echoed
                        // back.
                        int state = TemperatureMode.COMFORTABLE.getMode();
                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            state = intArgs.get(0);
                        }
                        // Reports the platform's request id, cmdResult and the echoed or default
                        // mode code.
                        handler.onSuccess(new ControlTemperatureModeResult(
                                iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), state));
                    } else {
                        // A null reply produces an id-only result.
                        handler.onSuccess(new ControlTemperatureModeResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null) {
                    handler.onOtherFailure(new ControlTemperatureModeResult(
                            result.getRequestId()), ex);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ControlTemperatureModeResult
                            (requestId), failedCode);
                }
            }
        };
        List<Integer> intArgs = new ArrayList<>();
        // The mode code from getMode() is the single int argument.
        intArgs.add(temperatureMode.getMode());
        // Sends CONTROL_TEMPERATURE_MODE, the same code that obtainTemperatureMode queries with.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_TEMPERATURE_MODE.getCmd(),
                getSubId(), intArgs, null, null, null, tempHandler);
    }

    /**
     * 设置低端保护温度
     *
     * @param requestId            该次行为关联的id号
     * @param lowProtectTemperature 设定温度的值
     * @param handler              结果回调处理接口
     */
    public boolean setLowProtectTemperature(final int requestId,
                                            final double lowProtectTemperature,
                                            final PlatformResultHandler handler) {
        // There is no argument check here: the primitive double threshold is sent as given, and
        // the reply is wrapped in SetLowProtectTemperatureResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // Defaults to 0 when the reply echoes no double, so an empty echo reports
                        // a threshold of 0.0.
                        double state = 0;
                        List<Double> doubleArgs = iotRunCmdResult.getDoubleArgs();
                        if (doubleArgs != null && doubleArgs.size() > 0) {
                            state = doubleArgs.get(0);
                        }
                        // Reports the echoed threshold with cmdResult; an echo of [5.0] gives 5.0.
                        handler.onSuccess(new SetLowProtectTemperatureResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), state));
                    } else {
                        // A null reply gives an id-only result.
                        handler.onSuccess(new SetLowProtectTemperatureResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null) {
                    handler.onOtherFailure(new SetLowProtectTemperatureResult(result.getRequestId()), ex);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new SetLowProtectTemperatureResult(requestId), failedCode);
                }
            }
        };
        // The threshold is sent as a one-element double list.
        List<Double> doubleArgs = new ArrayList<>();
        doubleArgs.add(lowProtectTemperature);
        // Sends SET_LOW_PROTECT_TEMPERATURE with a null int list; obtainLowProtectTemperature
        // reads back with the same code.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(),
                SupportControlCmd.SET_LOW_PROTECT_TEMPERATURE.getCmd(), getSubId(),
                null, doubleArgs, null, null, tempHandler);
    }

    /**
     * 设置高端保护温度
     *
     * @param requestId             该次行为关联的id号
     * @param highProtectTemperature 设定温度的值
     * @param handler               结果回调处理接口
     */
    public boolean setHighProtectTemperature(final int requestId,
                                             final double highProtectTemperature,
                                             final PlatformResultHandler handler) {
        // Mirrors setLowProtectTemperature for the upper threshold, with no validation and a
        // double argument.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // Defaults to 0 when no double is echoed.
                        double state = 0;
                        List<Double> doubleArgs = iotRunCmdResult.getDoubleArgs();
                        if (doubleArgs != null && doubleArgs.size() > 0) {
                            state = doubleArgs.get(0);
                        }
                        // Reports the echoed upper threshold together with cmdResult.
                        handler.onSuccess(new SetHighProtectTemperatureResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), state));
                    } else {
                        // A null reply gives an id-only SetHighProtectTemperatureResult.
                        handler.onSuccess(new SetHighProtectTemperatureResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null) {
                    handler.onOtherFailure(new SetHighProtectTemperatureResult(result.getRequestId()), ex);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new SetHighProtectTemperatureResult(requestId), failedCode);
                }
            }
        };
        // A single-element double list carries the upper threshold.
        List<Double> doubleArgs = new ArrayList<>();
        doubleArgs.add(highProtectTemperature);
        // Sends SET_HIGH_PROTECT_TEMPERATURE through the hub and sub id, with the int list null.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.SET_HIGH_PROTECT_TEMPERATURE.getCmd(),
                getSubId(), null, doubleArgs, null, null, tempHandler);
    }

    /**
     * 控制锁定模式
     *
     * @param requestId 该次行为关联的id号
     * @param lockMode  待设置的锁定模式
     * @param handler   结果回调处理接口
     */
    public boolean controlLockMode(final int requestId, final LockMode lockMode, final PlatformResultHandler handler) {
        // A null lock mode fails synchronously with a ParameterException.
        if (lockMode == null) {
            if (handler != null) {
                handler.onOtherFailure(new ControlLockModeResult(requestId),
                        new HttpClientException(HttpClientException
                                .ClientException.ParameterException));
            }
            return false;
        }
        // Reply adapter for the lock command, producing ControlLockModeResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // Defaults to LockMode.UNLOCK's code when no integer is echoed, so an
                        // empty echo reads as unlocked.
                        int state = LockMode.UNLOCK.getMode();
                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            state = intArgs.get(0);
                        }
                        // Reports the echoed or default lock code with cmdResult.
                        handler.onSuccess(new ControlLockModeResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), state));
                    } else {
                        // A null reply gives an id-only result.
                        handler.onSuccess(new ControlLockModeResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null) {
                    handler.onOtherFailure(new ControlLockModeResult(result.getRequestId()), ex);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ControlLockModeResult(requestId), failedCode);
                }
            }
        };
        List<Integer> intArgs = new ArrayList<>();
        // The lock mode is sent as its getMode() integer.
        intArgs.add(lockMode.getMode());
        // Sends CONTROL_LOCK_MODE, which obtainLockMode also uses to read the mode.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(),
                SupportControlCmd.CONTROL_LOCK_MODE.getCmd(),
                getSubId(), intArgs, null, null, null, tempHandler);
    }

    /**
     * 控制当前设备单位
     *
     * @param requestId 该次行为关联的id号
     * @param unit      单位
     * @param handler   结果回调处理接口
     */
    public boolean controlTemperatureUnit(final int requestId, final TemperatureUnit unit, final PlatformResultHandler handler) {
        // A null unit is refused synchronously, and false is returned.
        if (unit == null) {
            if (handler != null) {
                handler.onOtherFailure(new ControlTemperatureUnitResult(requestId),
                        new HttpClientException(HttpClientException
                                .ClientException.ParameterException));
            }
            return false;
        }
        // Reply adapter for the unit command, producing ControlTemperatureUnitResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // Defaults to TemperatureUnit.CENTIGRADE's type code when the reply echoes
                        // no integer.
                        int value = TemperatureUnit.CENTIGRADE.getType();
                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            value = intArgs.get(0);
                        }
                        // Reports the echoed or default unit code together with cmdResult.
                        handler.onSuccess(new ControlTemperatureUnitResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), value));
                    } else {
                        // A null reply yields an id-only result.
                        handler.onSuccess(new ControlTemperatureUnitResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null) {
                    handler.onOtherFailure(new ControlTemperatureUnitResult(result.getRequestId()), ex);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ControlTemperatureUnitResult(requestId), failedCode);
                }
            }
        };
        List<Integer> intArgs = new ArrayList<>();
        // The unit is encoded through getType(), not getValue() or getMode() as the other enums in
        // this class are.
        intArgs.add(unit.getType());
        // Sends CONTROL_TEMPERATURE_UNIT; obtainTemperatureUnit reads with OBTAIN_TEMPERATURE_UNIT
        // instead.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(),
                SupportControlCmd.CONTROL_TEMPERATURE_UNIT.getCmd(),
                getSubId(), intArgs, null, null, null, tempHandler);
    }

    /**
     * 获取温度单位
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainTemperatureUnit(final int requestId, final PlatformResultHandler handler) {
        // Unit-query adapter, producing ObtainTemperatureUnitResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // The unit is an integer code, comparable with TemperatureUnit.getType()
                        // values.
                        List<Integer> intDatas = getDeviceReportDataResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {
                            // The raw code from element 0 is wrapped without conversion.
                            handler.onSuccess(new ObtainTemperatureUnitResult(getDeviceReportDataResult.getRequestId(), intDatas.get(0)));
                            return;
                        }
                    }
                    // Fallback success without a unit when the report is null or empty.
                    handler.onSuccess(new ObtainTemperatureUnitResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainTemperatureUnitResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainTemperatureUnitResult(requestId), failedCode);
            }
        };
        // Queries with OBTAIN_TEMPERATURE_UNIT by device id.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_TEMPERATURE_UNIT.getCmd(),
                tempHandler);
    }

    /**
     * 控制自动情况情况下的温度
     *
     * @param requestId              该次行为关联的id号
     * @param refrigeraTemperature   制冷的温度
     * @param heatingTemperature              制热的温度
     * @param handler                结果回调处理接口
     */
    public boolean controlAutoModeTemperature(final int requestId,
                                              final double refrigeraTemperature,
                                              final double heatingTemperature,
                                              final PlatformResultHandler handler)
    {
        // Reply adapter for the two-value auto-mode command; both set points come back in one
        // double list.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // Both set points default to 0 and are overwritten only when a complete
                        // pair is echoed.
                        double currentRefrigeraTemperature = 0;
                        double currentHeatingTemperature = 0;
                        List<Double> doubleArgs = iotRunCmdResult.getDoubleArgs();
                        // Requires at least two doubles. An echo of a single value such as [18.0]
                        // leaves both temperatures at 0 rather than filling one of them.
                        if (doubleArgs != null && doubleArgs.size() >= 2) {
                            // The echo follows the send order: index 0 is heating and index 1 is
                            // cooling. For example, [18.0, 26.0] gives heating 18.0 and cooling
                            // 26.0.
                            currentHeatingTemperature = doubleArgs.get(0);
                            currentRefrigeraTemperature = doubleArgs.get(1);
                        }
                        // The constructor receives the cooling value before the heating value, the
                        // reverse of the list order. Keep the two indices paired correctly when
                        // editing this code.
                        handler.onSuccess(new ControlAutoModeTemperatureResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), currentRefrigeraTemperature, currentHeatingTemperature));
                    } else {
                        // A null reply yields an id-only result with neither temperature.
                        handler.onSuccess(new ControlAutoModeTemperatureResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null) {
                    handler.onOtherFailure(new ControlAutoModeTemperatureResult(result.getRequestId()), ex);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ControlAutoModeTemperatureResult(requestId), failedCode);
                }
            }
        };
        // The payload order is heating first, then cooling, whatever order the parameters were
        // declared in.
        List<Double> doubleArgs = new ArrayList<>();
        doubleArgs.add(heatingTemperature);
        // For example, refrigeraTemperature 26.0 and heatingTemperature 18.0 produce the double
        // list [18.0, 26.0].
        doubleArgs.add(refrigeraTemperature);
        // Sends CONTROL_AUTOMODE_TEMPERATURE with a null int list. No check is made that the
        // heating value is below the cooling value.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(),
                SupportControlCmd.CONTROL_AUTOMODE_TEMPERATURE.getCmd(),
                getSubId(), null, doubleArgs, null, null, tempHandler);
    }

    /**
     * 获取自动模式下的制冷和制热温度
     *
     * @param requestId              该次行为关联的id号
     * @param handler                结果回调处理接口
     */
    public boolean  obtainAutoModeTemperature(final int requestId, final PlatformResultHandler handler)
    {

        // Adapter for reading both auto-mode set points in one query.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult deviceReportDataResult = (GetDeviceReportDataResult)result;
                if(handler != null)
                {
                    if(deviceReportDataResult != null)
                    {
                        // Both values come from the double list of a single report.
                        List<Double> doubleDatas = deviceReportDataResult.getDoubleDatas();
                        // 上报顺序为制热温度、制冷温度
                        if(doubleDatas != null && doubleDatas.size() >= 2)
                        {

                            // Index 1 is passed before index 0. For example, a report of [18.0,
                            // 26.0] hands 26.0 to the constructor first and 18.0 second, matching
                            // the cooling-then-heating order of the control result.
                            handler.onSuccess(new ObtainAutoModeTemperatureResult(deviceReportDataResult.getRequestId(),doubleDatas.get(1),doubleDatas.get(0)));
                            return;
                        }
                    }
                    // Fewer than two values, or no report at all, produce an id-only result.
                    handler.onSuccess(new ObtainAutoModeTemperatureResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if(handler != null)
                {
                    handler.onOtherFailure(new ObtainAutoModeTemperatureResult(result.getRequestId()),ex);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if(handler != null)
                {
                    handler.onCommandExecFailure(new ObtainAutoModeTemperatureResult(requestId),failedCode);
                }
            }
        };
        // Sends OBTAIN_AUTOMODE_TEMPERATURE, distinct from the CONTROL_AUTOMODE_TEMPERATURE code
        // used to write the pair.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(),
                SupportControlCmd.OBTAIN_AUTOMODE_TEMPERATURE.getCmd(),
                tempHandler);
    }

    /**
     * 控制场景模式
     *
     * @param requestId 该次行为关联的id号
     * @param sceneMode 场景模式的状态
     * @param handler   结果回调处理接口
     */
    public boolean controlSceneMode(final int requestId, final SceneMode sceneMode, final PlatformResultHandler handler)
    {
        // A null scene mode fails synchronously before any request is built.
        if (sceneMode == null) {
            if (handler != null) {
                handler.onOtherFailure(new ControlSceneModeResult(requestId),
                        new HttpClientException(HttpClientException
                                .ClientException.ParameterException));
            }
            return false;
        }
        // Reply adapter for the scene command, producing ControlSceneModeResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
                if (handler != null) {
                    if (iotRunCmdResult != null) {
                        // Defaults to SceneMode.EXIT_SCENE's code when no integer is echoed, so an
                        // empty echo reads as having left the scene.
                        int state = SceneMode.EXIT_SCENE.getMode();
                        List<Integer> intArgs = iotRunCmdResult.getIntArgs();
                        if (intArgs != null && intArgs.size() > 0) {
                            state = intArgs.get(0);
                        }
                        // Reports the echoed or default scene code with cmdResult.
                        handler.onSuccess(new ControlSceneModeResult(iotRunCmdResult.getRequestId(),
                                iotRunCmdResult.getCmdResult(), state));
                    } else {
                        // A null reply gives an id-only result.
                        handler.onSuccess(new ControlSceneModeResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null) {
                    handler.onOtherFailure(new ControlSceneModeResult(result.getRequestId()), ex);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ControlSceneModeResult(requestId), failedCode);
                }
            }
        };
        ArrayList<Integer> intArgs = new ArrayList<>();
        // The scene is sent as its getMode() integer in a single-element list.
        intArgs.add(sceneMode.getMode());
        // Sends CONTROL_SCENE_MODE through the hub and sub id, with the double list null.
        return Session.getSession().iotRunCmdV4(requestId, getHubId(),
                SupportControlCmd.CONTROL_SCENE_MODE.getCmd(),
                getSubId(), intArgs, null, null, null, tempHandler);
    }


    /**
     * 查询场景模式
     *
     * @param requestId 该次行为关联的id号
     * @param handler   结果回调处理接口
     */
    public boolean obtainSceneMode(final int requestId, final PlatformResultHandler handler)
    {

        // Scene-query adapter, producing ObtainSceneModeResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult getDeviceReportDataResult = (GetDeviceReportDataResult) result;
                if (handler != null) {
                    if (getDeviceReportDataResult != null) {
                        // The scene is an integer code, comparable with SceneMode.getMode()
                        // values.
                        List<Integer> intDatas = getDeviceReportDataResult.getIntDatas();
                        if (intDatas != null && !intDatas.isEmpty()) {
                            // The raw first element is wrapped, and the report's request id is
                            // used.
                            handler.onSuccess(new ObtainSceneModeResult(getDeviceReportDataResult.getRequestId(), intDatas.get(0)));
                            return;
                        }
                    }
                    // Fallback success with no scene when the report has no integers.
                    handler.onSuccess(new ObtainSceneModeResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException ex) {
                if (handler != null)
                    handler.onOtherFailure(new ObtainSceneModeResult(result.getRequestId()), ex);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int failedCode) {
                if (handler != null)
                    handler.onCommandExecFailure(new ObtainSceneModeResult(requestId), failedCode);
            }
        };
        // Reads the scene with CONTROL_SCENE_MODE, the same code controlSceneMode sends, by device
        // id.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(),
                SupportControlCmd.CONTROL_SCENE_MODE.getCmd(),
                tempHandler);
    }
}
