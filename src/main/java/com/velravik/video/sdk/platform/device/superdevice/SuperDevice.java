/*
 * Wraps a device's readings and settings (power, Wi-Fi strength, time, time zone, month, connect
 * mode, night mode, serial number and free-form commands) as asynchronous calls on the shared
 * Session. Reads mostly go through getDeviceReportDataV4 with a SupportControlCmd code, and writes
 * through iotRunCmdV4 with a small list of integer arguments. Every command method builds an
 * anonymous PlatformResultHandler that unpacks the raw GetDeviceReportDataResult or
 * IotRunCmdResult into a typed result for the caller's handler, and drops the callback if that
 * handler is null. Night-mode writes are addressed through getHubId and getSubId, so a device
 * behind a hub is reached via the hub. Each method returns the Session's boolean at once; the
 * device's answer arrives later through the handler.
 */
package com.velravik.video.sdk.platform.device.superdevice;

import android.text.TextUtils;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.superdevice.constant.NightMode;
import com.velravik.video.sdk.platform.device.superdevice.constant.PowerSituation;
import com.velravik.video.sdk.platform.device.superdevice.constant.TimeSeason;
import com.velravik.video.sdk.platform.device.superdevice.result.ControlNightModeFrequencyResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ControlNightModeResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ControlNightModeTimeResult;
import com.velravik.video.sdk.platform.device.superdevice.result.CustomCmdResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainConnectModeResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainCurrentPowerResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainNightModeFrequencyResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainNightModeResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainNightModeTimeResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainPowerAvailableTimeResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainPowerSituationResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainSNResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainTimeResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainTimeSeasonResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainTimeZoneResult;
import com.velravik.video.sdk.platform.device.superdevice.result.ObtainTotalPowerResult;
import com.velravik.video.sdk.platform.device.superdevice.result.SetTimeResult;
import com.velravik.video.sdk.platform.device.superdevice.result.SetTimeSeasonResult;
import com.velravik.video.sdk.platform.device.superdevice.result.SetTimeZoneResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainWifiStrengthResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级设备
 */
public class SuperDevice extends Device {
    /**
     * Pins the serialization version so serialized instances stay readable only while this value
     * is unchanged.
     */
    private static final long serialVersionUID = 2552575765432083147L;

    /**
     * 获取供电状况
     * @param requestId requestId
     * @param handler handler
     * @return 是否发送完成
     */
    public boolean obtainPowerSituation(final int requestId, final PlatformResultHandler handler) {
        // The adapter captures the final requestId so the callbacks can still build a result when
        // the platform result carries no usable data.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // The session is expected to hand a GetDeviceReportDataResult to report-data
                // requests; casting null yields null, which is handled by the check below.
                GetDeviceReportDataResult dataResult = (GetDeviceReportDataResult) result;
                // With no caller handler the callback is dropped, but the request has already been
                // sent.
                if (handler == null) {
                    return;
                }
                if (dataResult != null) {
                    List<Integer> intDatas = dataResult.getIntDatas();
                    // Only the first integer is used: for intDatas [2, 5] the device's situation
                    // becomes PowerSituation.getPowerSituation(2) and 5 is ignored.
                    if (intDatas != null && !intDatas.isEmpty()) {
                        handler.onSuccess(new ObtainPowerSituationResult(dataResult.getRequestId(),
                                PowerSituation.getPowerSituation(intDatas.get(0))));
                        return;
                    }
                }
                // Missing or empty data is still reported as success, with a result that carries
                // only the request id, so callers must allow for a result with no value.
                handler.onSuccess(new ObtainPowerSituationResult(requestId));
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                // The request id comes from the incoming platform result here, while the
                // command-failure path below uses the captured requestId.
                handler.onOtherFailure(new ObtainPowerSituationResult(result.getRequestId()),
                        exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new ObtainPowerSituationResult(requestId),
                        errorCode);
            }
        };

        // The boolean is whatever the session returns for dispatching the request, not whether the
        // device answered; the reading arrives later through tempHandler.
        return Session.getSession().getDeviceReportDataV4(requestId,
                this.getDeviceId(), SupportControlCmd.OBTAIN_POWER_SITUATION.getCmd(),
                tempHandler);
    }

    /**
     * 获取当前功率
     * @param requestId requestId
     * @param handler handler
     * @return 是否发送完成
     */
    public boolean obtainCurrentPower(final int requestId, final PlatformResultHandler handler) {
        // Same unpacking pattern as obtainPowerSituation, but the first integer is passed on raw
        // rather than mapped to a constant.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult dataResult = (GetDeviceReportDataResult) result;
                if (handler == null) {
                    return;
                }
                if (dataResult != null) {
                    List<Integer> intDatas = dataResult.getIntDatas();
                    if (intDatas != null && !intDatas.isEmpty()) {
                        // The current power is the first reported integer, forwarded without
                        // scaling or range checks.
                        handler.onSuccess(new ObtainCurrentPowerResult(dataResult.getRequestId(), intDatas.get(0)));
                        return;
                    }
                }
                // An empty report still counts as success, with a result holding only requestId.
                handler.onSuccess(new ObtainCurrentPowerResult(requestId));
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new ObtainCurrentPowerResult(result.getRequestId()),
                        exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new ObtainCurrentPowerResult(requestId),
                        errorCode);
            }
        };

        // Asks for report data under OBTAIN_CURRENT_POWER for this device's own id.
        return Session.getSession().getDeviceReportDataV4(requestId,
                this.getDeviceId(), SupportControlCmd.OBTAIN_CURRENT_POWER.getCmd(),
                tempHandler);

    }

    /**
     * 获取剩余可用时长
     * @param requestId requestId
     * @param handler handler
     * @return 是否发送完成
     */
    public boolean obtainPowerAvailableTime(final int requestId, final PlatformResultHandler handler) {
        // Adapter for the remaining-time reading; only the first reported integer is used.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult dataResult = (GetDeviceReportDataResult) result;
                if (handler == null) {
                    return;
                }
                if (dataResult != null) {
                    List<Integer> intDatas = dataResult.getIntDatas();
                    if (intDatas != null && !intDatas.isEmpty()) {
                        // For intDatas [120] the result carries 120 unchanged; any unit is
                        // whatever the device reports.
                        handler.onSuccess(new ObtainPowerAvailableTimeResult(dataResult.getRequestId(), intDatas.get(0)));
                        return;
                    }
                }
                handler.onSuccess(new ObtainPowerAvailableTimeResult(requestId));
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new ObtainPowerAvailableTimeResult(result.getRequestId()),
                        exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new ObtainPowerAvailableTimeResult(requestId),
                        errorCode);
            }
        };

        // Reads data keyed by OBTAIN_POWER_AVAILABLE_TIME for this device id.
        return Session.getSession().getDeviceReportDataV4(requestId,
                this.getDeviceId(), SupportControlCmd.OBTAIN_POWER_AVAILABLE_TIME.getCmd(),
                tempHandler);
    }


    /**
     * 获取累计用电量
     * @param requestId requestId
     * @param handler handler
     * @return 是否发送完成
     */
    public boolean obtainTotalPower(final int requestId, final PlatformResultHandler handler) {
        // Adapter for the accumulated-consumption reading, built like the other integer reads.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult dataResult = (GetDeviceReportDataResult) result;
                if (handler == null) {
                    return;
                }
                if (dataResult != null) {
                    List<Integer> intDatas = dataResult.getIntDatas();
                    if (intDatas != null && !intDatas.isEmpty()) {
                        // Only element 0 of the report is used; more values are ignored.
                        handler.onSuccess(new ObtainTotalPowerResult(dataResult.getRequestId(), intDatas.get(0)));
                        return;
                    }
                }
                handler.onSuccess(new ObtainTotalPowerResult(requestId));
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new ObtainTotalPowerResult(result.getRequestId()),
                        exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new ObtainTotalPowerResult(requestId),
                        errorCode);
            }
        };

        // Reads data keyed by OBTAIN_TOTAL_POWER for this device id.
        return Session.getSession().getDeviceReportDataV4(requestId,
                this.getDeviceId(), SupportControlCmd.OBTAIN_TOTAL_POWER.getCmd(),
                tempHandler);
    }

    /**
     * 获取WiFi信号强度
     * @param requestId requestId
     * @param handler handler
     * @return 是否发送完成
     */
    public boolean obtainWifiStrength(final int requestId, final PlatformResultHandler handler) {
        // The result type here is ObtainWifiStrengthResult from the temperaturecontroller package,
        // shared with that device type.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult dataResult = (GetDeviceReportDataResult) result;
                if (handler == null) {
                    return;
                }
                if (dataResult != null) {
                    List<Integer> intDatas = dataResult.getIntDatas();
                    if (intDatas != null && !intDatas.isEmpty()) {
                        // The first integer is passed on as the signal value with no conversion.
                        handler.onSuccess(new ObtainWifiStrengthResult(dataResult.getRequestId(), intDatas.get(0)));
                        return;
                    }
                }
                handler.onSuccess(new ObtainWifiStrengthResult(requestId));
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new ObtainWifiStrengthResult(result.getRequestId()),
                        exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new ObtainWifiStrengthResult(requestId),
                        errorCode);
            }
        };

        // Reads data keyed by OBTAIN_WIFI_STRENGTH for this device id.
        return Session.getSession().getDeviceReportDataV4(requestId,
                this.getDeviceId(), SupportControlCmd.OBTAIN_WIFI_STRENGTH.getCmd(),
                tempHandler);
    }

    /**
     * 获取设备时间
     * @param requestId requestId
     * @param handler handler
     * @return 是否发送完成
     */
    public boolean obtainTime(final int requestId, final PlatformResultHandler handler) {
        // Adapter for the device clock reading; unlike the integer reads it takes long values.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult dataResult = (GetDeviceReportDataResult) result;
                if (handler == null) {
                    return;
                }
                if (dataResult != null) {
                    // getLongDatas is used instead of getIntDatas, so the time value keeps its
                    // full 64-bit range; the variable name intDatas is kept although it holds
                    // longs.
                    List<Long> intDatas = dataResult.getLongDatas();
                    if (intDatas != null && !intDatas.isEmpty()) {
                        handler.onSuccess(new ObtainTimeResult(dataResult.getRequestId(), intDatas.get(0)));
                        return;
                    }
                }
                // With no long data the success result carries only requestId.
                handler.onSuccess(new ObtainTimeResult(requestId));
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new ObtainTimeResult(result.getRequestId()),
                        exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new ObtainTimeResult(requestId),
                        errorCode);
            }
        };

        // The query uses the SET_DEVICE_TIME code, the same code setTime writes with, so reading
        // and writing go through one command code.
        return Session.getSession().getDeviceReportDataV4(requestId,
                this.getDeviceId(), SupportControlCmd.SET_DEVICE_TIME.getCmd(),
                tempHandler);
    }

    /**
     * 获取时区
     * @param requestId requestId
     * @param handler handler
     * @return 是否发送完成
     */
    public boolean obtainTimeZone(final int requestId, final PlatformResultHandler handler) {
        // Adapter for the time-zone reading; the first integer is forwarded raw.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult dataResult = (GetDeviceReportDataResult) result;
                if (handler == null) {
                    return;
                }
                if (dataResult != null) {
                    List<Integer> intDatas = dataResult.getIntDatas();
                    if (intDatas != null && !intDatas.isEmpty()) {
                        // For intDatas [8] the result carries 8; no conversion to another
                        // time-zone form is done here.
                        handler.onSuccess(new ObtainTimeZoneResult(dataResult.getRequestId(), intDatas.get(0)));
                        return;
                    }
                }
                handler.onSuccess(new ObtainTimeZoneResult(requestId));
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new ObtainTimeZoneResult(result.getRequestId()),
                        exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new ObtainTimeZoneResult(requestId),
                        errorCode);
            }
        };

        // Reads under SET_DEVICE_TIME_ZONE, the code setTimeZone also writes with.
        return Session.getSession().getDeviceReportDataV4(requestId,
                this.getDeviceId(), SupportControlCmd.SET_DEVICE_TIME_ZONE.getCmd(),
                tempHandler);
    }


    /**
     * 获取联网模式
     * @param requestId requestId
     * @param handler handler
     * @return 是否发送完成
     */
    public boolean obtainConnectMode(final int requestId, final PlatformResultHandler handler) {
        // Adapter for the connect-mode reading; the mode is left as a raw integer for
        // ObtainConnectModeResult to interpret.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult dataResult = (GetDeviceReportDataResult) result;
                if (handler == null) {
                    return;
                }
                if (dataResult != null) {
                    List<Integer> intDatas = dataResult.getIntDatas();
                    if (intDatas != null && !intDatas.isEmpty()) {
                        // Only the first reported integer becomes the mode.
                        handler.onSuccess(new ObtainConnectModeResult(dataResult.getRequestId(), intDatas.get(0)));
                        return;
                    }
                }
                handler.onSuccess(new ObtainConnectModeResult(requestId));
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new ObtainConnectModeResult(result.getRequestId()),
                        exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new ObtainConnectModeResult(requestId),
                        errorCode);
            }
        };

        // Reads data keyed by OBTAIN_CONNECT_MODE for this device id.
        return Session.getSession().getDeviceReportDataV4(requestId,
                this.getDeviceId(), SupportControlCmd.OBTAIN_CONNECT_MODE.getCmd(),
                tempHandler);
    }

    /**
     * 获取当前所处的月份
     * @param requestId requestId
     * @param handler handler
     * @return 是否发送完成
     */
    public boolean obtainTimeSeason(final int requestId, final PlatformResultHandler handler) {
        // Adapter for the month reading; the value is not mapped back to a TimeSeason here.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult dataResult = (GetDeviceReportDataResult) result;
                if (handler == null) {
                    return;
                }
                if (dataResult != null) {
                    List<Integer> intDatas = dataResult.getIntDatas();
                    if (intDatas != null && !intDatas.isEmpty()) {
                        // The raw integer goes to ObtainTimeSeasonResult, unlike setTimeSeason,
                        // which takes a TimeSeason and sends its getValue().
                        handler.onSuccess(new ObtainTimeSeasonResult(dataResult.getRequestId(), intDatas.get(0)));
                        return;
                    }
                }
                handler.onSuccess(new ObtainTimeSeasonResult(requestId));
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new ObtainTimeSeasonResult(result.getRequestId()),
                        exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new ObtainTimeSeasonResult(requestId),
                        errorCode);
            }
        };

        // Reads under SET_TIME_SEASON, the code setTimeSeason writes with.
        return Session.getSession().getDeviceReportDataV4(requestId,
                this.getDeviceId(), SupportControlCmd.SET_TIME_SEASON.getCmd(),
                tempHandler);

    }


    /**
     * 设置设备时间
     * @param requestId requestId
     * @param secondTime secondTime
     * @param handler handler
     * @return 是否发送完成
     */
    public boolean setTime(final int requestId, int secondTime, final PlatformResultHandler
            handler) {
        // Write adapter: turns the IotRunCmdResult into a SetTimeResult holding the command
        // outcome and the value echoed back.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // Write commands are expected to complete with an IotRunCmdResult; a null result
                // takes the else branch below.
                IotRunCmdResult iotCmdResult = (IotRunCmdResult) result;

                if (handler == null) {
                    return;
                }
                if (iotCmdResult != null) {
                    // Defaults to 0 when the device echoes no integer arguments.
                    int currentState = 0;
                    List<Integer> intArgs = iotCmdResult.getIntArgs();
                    // Only the first echoed argument is read; an empty or null list keeps the
                    // default.
                    if (intArgs != null && intArgs.size() > 0) {
                        currentState = intArgs.get(0);
                    }
                    // The success result combines the platform's getCmdResult with the echoed
                    // state, so a success callback can still carry a command result the caller
                    // must inspect.
                    handler.onSuccess(new SetTimeResult(iotCmdResult.getRequestId(),
                            iotCmdResult.getCmdResult(), currentState));
                } else {
                    // A null platform result still yields a success callback, holding only the
                    // captured requestId.
                    handler.onSuccess(new SetTimeResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                // Transport or other failures are passed on with the result's own request id and
                // the exception.
                handler.onOtherFailure(new SetTimeResult(result.getRequestId()), exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                // Command-execution failures forward the device's errorCode with the captured
                // requestId.
                handler.onCommandExecFailure(new SetTimeResult(requestId), errorCode);
            }
        };

        // secondTime is sent unchanged as the only integer argument; no range check is made.
        ArrayList<Integer> intArgs = new ArrayList<>();
        intArgs.add(secondTime);
        // Targets this device's own id with a null fourth argument, the position where the
        // night-mode calls pass the sub-device id, and null byte data.
        return Session.getSession().iotRunCmdV4(requestId, this.getDeviceId(),
                SupportControlCmd.SET_DEVICE_TIME.getCmd(), null, intArgs, null, null, null, tempHandler);
    }

    /**
     * 设置时区
     * @param requestId requestId
     * @param timeZone timeZone
     * @param handler handler
     * @return 是否发送完成
     */
    public boolean setTimeZone(final int requestId, int timeZone, final PlatformResultHandler handler) {
        // Same write-adapter pattern as setTime, producing SetTimeZoneResult.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotCmdResult = (IotRunCmdResult) result;

                if (handler == null) {
                    return;
                }
                if (iotCmdResult != null) {
                    // The echoed zone defaults to 0 when the device returns no integer arguments,
                    // which cannot be told apart from an echoed 0.
                    int currentState = 0;
                    List<Integer> intArgs = iotCmdResult.getIntArgs();
                    if (intArgs != null && intArgs.size() > 0) {
                        currentState = intArgs.get(0);
                    }
                    handler.onSuccess(new SetTimeZoneResult(iotCmdResult.getRequestId(),
                            iotCmdResult.getCmdResult(), currentState));
                } else {
                    handler.onSuccess(new SetTimeZoneResult(requestId));
                }

            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new SetTimeZoneResult(result.getRequestId()), exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new SetTimeZoneResult(requestId), errorCode);
            }
        };

        ArrayList<Integer> intArgs = new ArrayList<>();
        // timeZone is sent raw as the single integer argument.
        intArgs.add(timeZone);
        // Sent directly to this device id, not through the hub routing the night-mode commands
        // use.
        return Session.getSession().iotRunCmdV4(requestId, this.getDeviceId(),
                SupportControlCmd.SET_DEVICE_TIME_ZONE.getCmd(), null, intArgs, null, null, null, tempHandler);
    }

    /**
     * 设置月份
     * @param requestId requestId
     * @param timeSeason 月份
     * @param handler handler
     * @return 是否发送完成
     */
    public boolean setTimeSeason(final int requestId, TimeSeason timeSeason, final PlatformResultHandler
            handler) {
        // A null month is rejected before anything is sent: the caller's handler (if any) gets
        // onOtherFailure with a ParameterException at once, and the method returns false.
        if (null == timeSeason) {
            if (null != handler) {
                handler.onOtherFailure(new SetTimeSeasonResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // Built only after validation, so a rejected call never creates or registers this adapter.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotCmdResult = (IotRunCmdResult) result;

                if (handler == null) {
                    return;
                }
                if (iotCmdResult != null) {
                    // With no echoed value the state falls back to TimeSeason.NONE's value rather
                    // than 0.
                    int currentState = TimeSeason.NONE.getValue();
                    List<Integer> intArgs = iotCmdResult.getIntArgs();
                    if (intArgs != null && intArgs.size() > 0) {
                        currentState = intArgs.get(0);
                    }
                    handler.onSuccess(new SetTimeSeasonResult(iotCmdResult.getRequestId(),
                            iotCmdResult.getCmdResult(), currentState));
                } else {
                    handler.onSuccess(new SetTimeSeasonResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new SetTimeSeasonResult(result.getRequestId()), exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new SetTimeSeasonResult(requestId), errorCode);
            }
        };
        ArrayList<Integer> intArgs = new ArrayList<>();
        // The enum is converted to its integer value for transport.
        intArgs.add(timeSeason.getValue());
        // Sent to this device id under SET_TIME_SEASON with no sub-device id.
        return Session.getSession().iotRunCmdV4(requestId, this.getDeviceId(),
                SupportControlCmd.SET_TIME_SEASON.getCmd(), null, intArgs, null, null, null, tempHandler);
    }

    /**
     * 获取夜视模式状态
     * @param requestId requestId
     * @param handler handler
     * @return 是否发送完成
     */
    public boolean obtainNightModeState(final int requestId, final PlatformResultHandler handler) {
        // Adapter for the night-mode reading; the state is forwarded as a raw integer.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult dataResult = (GetDeviceReportDataResult) result;
                if (handler == null) {
                    return;
                }
                if (dataResult != null) {
                    List<Integer> intDatas = dataResult.getIntDatas();
                    if (intDatas != null && !intDatas.isEmpty()) {
                        // The first integer becomes the night-mode state; further values are
                        // ignored.
                        handler.onSuccess(new ObtainNightModeResult(dataResult.getRequestId(), intDatas.get(0)));
                        return;
                    }
                }
                handler.onSuccess(new ObtainNightModeResult(requestId));
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new ObtainNightModeResult(result.getRequestId()),
                        exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new ObtainNightModeResult(requestId),
                        errorCode);
            }
        };

        // The read goes to this device's own id, while controlNightModeState sends its write
        // through the hub.
        return Session.getSession().getDeviceReportDataV4(requestId,
                this.getDeviceId(), SupportControlCmd.OBTAIN_NIGHT_MODE.getCmd(),
                tempHandler);
    }

    /**
     * 控制夜视模式状态
     * @param requestId requestId
     * @param nightMode nightMode
     * @param handler handler
     * @return 是否发送完成
     */
    public boolean controlNightModeState(final int requestId, NightMode nightMode, final PlatformResultHandler
            handler) {
        // A null mode is rejected up front with a ParameterException on the caller's handler and a
        // false return; no request is sent.
        if (null == nightMode) {
            if (null != handler) {
                handler.onOtherFailure(new ControlNightModeResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotCmdResult = (IotRunCmdResult) result;

                if (handler == null) {
                    return;
                }
                if (iotCmdResult != null) {
                    // The default is NightMode.CLOSE's mode, so a reply with no echoed arguments
                    // reads as closed.
                    int currentState = NightMode.CLOSE.getMode();
                    List<Integer> intArgs = iotCmdResult.getIntArgs();
                    if (intArgs != null && intArgs.size() > 0) {
                        currentState = intArgs.get(0);
                    }
                    // The echoed first argument replaces the default; for intArgs [1] the result
                    // carries state 1 with the platform's cmdResult.
                    handler.onSuccess(new ControlNightModeResult(iotCmdResult.getRequestId(),
                            iotCmdResult.getCmdResult(), currentState));
                } else {
                    handler.onSuccess(new ControlNightModeResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new ControlNightModeResult(result.getRequestId()), exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new ControlNightModeResult(requestId), errorCode);
            }
        };

        ArrayList<Integer> intArgs = new ArrayList<>();
        // The mode's integer form is the only argument.
        intArgs.add(nightMode.getMode());
        // Routed through getHubId with getSubId: a device "A" behind hub "H" sends to "H" with sub
        // id "A", while a hub or a device with no hub id sends to its own id with a null sub id.
        return Session.getSession().iotRunCmdV4(requestId, this.getHubId(),
                SupportControlCmd.CONTROL_NIGHT_MODE.getCmd(), this.getSubId(), intArgs, null, null, null,
                tempHandler);
    }

    /**
     * 获取夜视模式定时
     * @param requestId requestId
     * @param handler handler
     * @return 是否发送完成
     */
    public boolean obtainNightModeTime(final int requestId, final PlatformResultHandler handler) {
        // Adapter for the night-mode schedule, which reads two integers instead of one.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult dataResult = (GetDeviceReportDataResult) result;

                if (handler == null) {
                    return;
                }

                if (dataResult != null) {
                    List<Integer> intDatas = dataResult.getIntDatas();
                    if (intDatas != null && !intDatas.isEmpty()) {
                        // The first reported integer is taken as the start time and the second as
                        // the end time, the same order controlNightModeTime sends them in.
                        handler.onSuccess(new ObtainNightModeTimeResult(dataResult.getRequestId(), intDatas.get(0),
                                intDatas.get(1)));
                        return;
                    }
                }
                // Missing or empty data gives a success result holding only requestId.
                handler.onSuccess(new ObtainNightModeTimeResult(requestId));
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new ObtainNightModeTimeResult(result.getRequestId()),
                        exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new ObtainNightModeTimeResult(requestId),
                        errorCode);
            }
        };
        // Reads data keyed by OBTAIN_NIGHT_MODE_TIME for this device id.
        return Session.getSession().getDeviceReportDataV4(requestId,
                this.getDeviceId(), SupportControlCmd.OBTAIN_NIGHT_MODE_TIME.getCmd(),
                tempHandler);
    }

    /**
     * 设置夜视模式定时控制
     * @param requestId requestId
     * @param startTime 夜视定时启动时间
     * @param endTime 夜视定时停止时间
     * @param handler handler
     * @return 是否发送完成
     */
    public boolean controlNightModeTime(final int requestId, final int startTime, int endTime, final
    PlatformResultHandler handler) {

        // Write adapter for the night-mode schedule; its result carries both echoed times.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotCmdResult = (IotRunCmdResult) result;

                if (handler == null) {
                    return;
                }
                if (iotCmdResult != null) {
                    // These locals shadow the method parameters, so the result reports the
                    // device's echoed times, or 0 and 0 when nothing is echoed, not the values
                    // sent.
                    int startTime = 0;
                    int endTime = 0;
                    List<Integer> intArgs = iotCmdResult.getIntArgs();
                    if (intArgs != null && intArgs.size() > 0) {
                        // The echo is read in the same start-then-end order as the request
                        // arguments.
                        startTime = intArgs.get(0);
                        endTime = intArgs.get(1);
                    }
                    handler.onSuccess(new ControlNightModeTimeResult(iotCmdResult.getRequestId(),
                            iotCmdResult.getCmdResult(), startTime, endTime));
                } else {
                    handler.onSuccess(new ControlNightModeTimeResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new ControlNightModeTimeResult(result.getRequestId()), exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new ControlNightModeTimeResult(requestId), errorCode);
            }
        };

        // Argument order matters: index 0 is startTime and index 1 is endTime, matching how the
        // reply is unpacked.
        ArrayList<Integer> intArgs = new ArrayList<>();
        intArgs.add(startTime);
        intArgs.add(endTime);
        // Routed through the hub with the sub-device id, like the other night-mode writes; no
        // check that start precedes end is made.
        return Session.getSession().iotRunCmdV4(requestId, this.getHubId(),
                SupportControlCmd.CONTROL_NIGHT_MODE_TIME.getCmd(),
                this.getSubId(), intArgs, null, null, null, tempHandler);
    }

    /**
     * 获取夜视检测频率
     * @param requestId requestId
     * @param handler handler
     * @return 是否成功
     */
    public boolean obtainNightModeFrequency(final int requestId, final PlatformResultHandler handler) {
        // Adapter for the night-vision check frequency; the first reported integer is the value.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceReportDataResult dataResult = (GetDeviceReportDataResult) result;
                if (handler == null) {
                    return;
                }
                if (dataResult != null) {
                    List<Integer> intDatas = dataResult.getIntDatas();
                    if (intDatas != null && !intDatas.isEmpty()) {
                        // For intDatas [1800] the result carries 1800 unchanged.
                        handler.onSuccess(new ObtainNightModeFrequencyResult(dataResult.getRequestId(), intDatas.get(0)));
                        return;
                    }
                }
                handler.onSuccess(new ObtainNightModeFrequencyResult(requestId));
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new ObtainNightModeFrequencyResult(result.getRequestId()),
                        exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new ObtainNightModeFrequencyResult(requestId),
                        errorCode);
            }
        };

        // Reads data keyed by OBTAIN_NIGHT_MODE_FREQUENCY for this device id.
        return Session.getSession().getDeviceReportDataV4(requestId,
                this.getDeviceId(), SupportControlCmd.OBTAIN_NIGHT_MODE_FREQUENCY.getCmd(),
                tempHandler);
    }

    /**
     * 配置夜视检测频率
     * @param requestId requestId
     * @param frequency 夜视检测频率，不得小于900
     * @param handler handler
     * @return 是否发送成功
     */
    public boolean controlNightModeFrequency(final int requestId, int frequency, final PlatformResultHandler handler) {
        // Values below 900 are rejected at once: 600 fails with a ParameterException and returns
        // false, while 900 and above are sent; there is no upper bound.
        if (frequency < 900) {
            if (null != handler) {
                handler.onOtherFailure(new ControlNightModeFrequencyResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotCmdResult = (IotRunCmdResult) result;
                if (handler == null) {
                    return;
                }
                if (iotCmdResult != null) {
                    // This local shadows the parameter, so the result holds the echoed frequency,
                    // or 0 when the device echoes nothing.
                    int frequency = 0;
                    List<Integer> intArgs = iotCmdResult.getIntArgs();
                    if (intArgs != null && intArgs.size() > 0) {
                        frequency = intArgs.get(0);
                    }
                    handler.onSuccess(new ControlNightModeFrequencyResult(iotCmdResult.getRequestId(),
                            iotCmdResult.getCmdResult(), frequency));
                } else {
                    handler.onSuccess(new ControlNightModeFrequencyResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new ControlNightModeFrequencyResult(result.getRequestId()), exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new ControlNightModeFrequencyResult(requestId), errorCode);
            }
        };

        // The validated frequency is the single integer argument.
        ArrayList<Integer> intArgs = new ArrayList<>();
        intArgs.add(frequency);
        // Routed via the hub and sub id, like the other night-mode writes.
        return Session.getSession().iotRunCmdV4(requestId, this.getHubId(),
                SupportControlCmd.CONTROL_NIGHT_MODE_FREQUENCY.getCmd(),
                this.getSubId(), intArgs, null, null, null, tempHandler);
    }


    /**
     * 自定义指令
     * @param requestId requestId
     * @param cmd 指令
     * @param byteList 指令值 list
     * @param handler handler
     * @return 是否发送成功
     */
    public boolean customCmd(final int requestId, String cmd, ArrayList<byte[]> byteList, final
    PlatformResultHandler handler) {

        // Adapter for free-form commands; the reply's byte arguments are passed through as they
        // are.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                IotRunCmdResult iotCmdResult = (IotRunCmdResult) result;
                if (handler == null) {
                    return;
                }
                if (iotCmdResult != null) {
                    // getByteArgs is forwarded without a null or empty check, so CustomCmdResult
                    // may receive a null list.
                    List<byte[]> byteArgs = iotCmdResult.getByteArgs();
                    handler.onSuccess(new CustomCmdResult(iotCmdResult.getRequestId(),
                            iotCmdResult.getCmdResult(), byteArgs));
                } else {
                    // A null platform result gives a success callback with only requestId.
                    handler.onSuccess(new CustomCmdResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new CustomCmdResult(result.getRequestId()), exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new CustomCmdResult(requestId), errorCode);
            }
        };

        // The caller's cmd string is used as the command code without validation, and byteList is
        // passed in the eighth position; all other argument slots are null.
        return Session.getSession().iotRunCmdV4(requestId, this.getDeviceId(),
                cmd, null, null, null, null, byteList, tempHandler);
    }

    /**
     * 获取设备SN
     * @param requestId requestId
     * @param handler handler
     * @return 是否发送成功
     */
    public boolean obtainSN(final int requestId, final PlatformResultHandler handler) {
        // Unlike the other obtain methods, the serial number is fetched with iotRunCmdV4 and read
        // from the command result's string arguments, not from report data.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // The success result is cast to IotRunCmdResult because the request goes through
                // the command path.
                IotRunCmdResult dataResult = (IotRunCmdResult) result;
                if (handler == null) {
                    return;
                }
                if (dataResult != null) {
                    List<String> stringDatas = dataResult.getStringArgs();
                    if (stringDatas != null && !stringDatas.isEmpty()) {
                        // Only the first string argument is used as the serial number.
                        handler.onSuccess(new ObtainSNResult(dataResult.getRequestId(), stringDatas.get(0)));
                        return;
                    }
                }
                // With no string arguments the success result carries only requestId.
                handler.onSuccess(new ObtainSNResult(requestId));
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler == null) {
                    return;
                }
                handler.onOtherFailure(new ObtainSNResult(result.getRequestId()),
                        exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (handler == null) {
                    return;
                }
                handler.onCommandExecFailure(new ObtainSNResult(requestId),
                        errorCode);
            }
        };

        // Uses the deviceId field directly instead of getDeviceId(), with no integer, string or
        // byte arguments.
        return Session.getSession().iotRunCmdV4(requestId, deviceId,
                SupportControlCmd.OBTAIN_SN.getCmd(),
                null, null, null, null, null, tempHandler);
    }

    /**
     * 获取Hub设备ID
     *
     * @return hub id
     */
    public String getHubId() {
        // A hub is addressed by its own id.
        if (isHubDevice()) {
            return getDeviceId();
        }

        // 无Hub设备ID时使用自身设备ID
        if (TextUtils.isEmpty(getHubDeviceId())) {
            return getDeviceId();
        }

        // Otherwise the non-empty hub id is the target, so commands to a sub-device are sent
        // through its hub.
        return getHubDeviceId();
    }

    /**
     * 获取子设备ID
     *
     * @return sub id
     */
    public String getSubId() {
        // A hub has no sub id, so the hub-routed commands go to it with a null sub-device
        // argument.
        if (isHubDevice()) {
            return null;
        }

        // A device whose hub id equals its own id, or has no hub id, is addressed directly, so no
        // sub id is sent.
        if (getDeviceId().equals(getHubDeviceId()) || TextUtils.isEmpty(getHubDeviceId())) {
            return null;
        }
        // Only a device behind a different hub gets its own id as sub id; for device "A" under hub
        // "H" this returns "A", while getHubId returns "H".
        return getDeviceId();
    }
}
