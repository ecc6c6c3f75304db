/*
 * Lets a caller read and change a hub's pairing and armed state, and remove a sub-device, through
 * the shared Session. Each public method wraps the caller's handler in an anonymous handler, sends
 * one request through Session.getSession(), and returns whether that send succeeded. The reply
 * arrives later on the wrapper, which turns the generic PlatformResult into a hub-specific result
 * object before passing it on. Read calls go through getDeviceReportDataV4 and decode the first
 * reported integer. Control calls go through iotRunCmdV4 and forward only a request id. A null
 * handler is allowed, and the reply is then dropped.
 */
package com.velravik.video.sdk.platform.device.hub;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.hub.constant.AlertMode;
import com.velravik.video.sdk.platform.device.hub.constant.MakePairState;
import com.velravik.video.sdk.platform.device.hub.result.ControlAlertModeResult;
import com.velravik.video.sdk.platform.device.hub.result.ControlMakePairResult;
import com.velravik.video.sdk.platform.device.hub.result.DeleteSubDeviceResult;
import com.velravik.video.sdk.platform.device.hub.result.ObtainAlertModeResult;
import com.velravik.video.sdk.platform.device.hub.result.ObtainMakePairStateResult;
import com.velravik.video.sdk.platform.device.superdevice.SuperDevice;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

/**
 * HUB
 */

public class HubDevice extends SuperDevice {
    private static final long serialVersionUID = 1L;

    /**
     * 获取Hub的对码模式
     *
     * @param handler 没有参数的handler<LI/>
     *                {@link ObtainMakePairStateResult} 获取状态的回调结果<LI/>
     * @return true=发送请求成功，false=发送请求失败<LI/>
     */
    public boolean obtainMakePairState(final int requestId, final PlatformResultHandler handler) {
        // The wrapper captures the final requestId and handler so it can build results when the
        // reply arrives, after this method has already returned.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult response) {
                // The cast relies on Session handing this callback a GetDeviceReportDataResult for
                // a report-data request; any other type would throw ClassCastException.
                GetDeviceReportDataResult getDeviceReportDataResponse = (GetDeviceReportDataResult) response;
                if (handler != null) {
                    MakePairState _state = null;
                    if (getDeviceReportDataResponse != null) {
                        List<Integer> _list = getDeviceReportDataResponse.getIntDatas();
                        // Only the first integer is decoded: data [1] gives START, [2] gives STOP,
                        // and an unknown value such as [5] gives a null state that is still
                        // delivered as a success.
                        if (_list != null && !_list.isEmpty()) {
                            _state = MakePairState.getMakePairState(_list.get(0));
                            handler.onSuccess(new ObtainMakePairStateResult(getDeviceReportDataResponse.getRequestId(), _state));
                            return;
                        }
                    }

                    // Reached for a null response or a null or empty data list: the caller still
                    // gets onSuccess, but with its own requestId and no state, so
                    // getMakePairState() returns null.
                    handler.onSuccess(new ObtainMakePairStateResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    // This failure path takes the id from the response, while onCommandExecFailure
                    // below uses the caller's requestId.
                    handler.onOtherFailure(new ObtainMakePairStateResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult response, int errCode) {
                if (handler != null) {
                    // The caller's requestId is used here, not the response's, and errCode is
                    // passed through unchanged.
                    handler.onCommandExecFailure(new ObtainMakePairStateResult(requestId), errCode);
                }
            }
        };
        // The boolean only reports whether the request went out; the outcome comes later through
        // tempHandler.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_MAKE_PAIR_STATE.getCmd(), tempHandler);
    }

    /**
     * 控制Hub对码模式
     *
     * @param makePairState 对码模式<LI/>
     * @param handler       没有参数的handler<LI/>
     *                      {@link ControlMakePairResult} 操作的回调结果<LI/>
     * @return true=发送请求成功，false=发送请求失败<LI/>
     */
    public boolean controlMakePair(final int requestId, MakePairState makePairState, final PlatformResultHandler handler) {
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult response) {
                IotRunCmdResult iotRunCmdResponse = (IotRunCmdResult) response;
                if (handler != null) {
                    if (iotRunCmdResponse != null) {
                        // A control success carries no data, only a request id: the response's
                        // when there is a response, otherwise the caller's.
                        handler.onSuccess(new ControlMakePairResult(iotRunCmdResponse.getRequestId()));
                    } else {
                        handler.onSuccess(new ControlMakePairResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    handler.onOtherFailure(new ControlMakePairResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult response, int errCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ControlMakePairResult(requestId), errCode);
                }
            }
        };

        // makePairState must not be null, because getState() is called on it here; START is sent
        // as the single value 1 and STOP as 2.
        List<Integer> _list = new ArrayList<>();
        _list.add(makePairState.getState());
        // The one-element integer list is the fifth argument, the fourth and the sixth to eighth
        // are null, and the request goes to getDeviceId().
        return Session.getSession().iotRunCmdV4(requestId, getDeviceId(), SupportControlCmd.CONTROL_MAKE_PAIR.getCmd(),
                null, _list, null, null, null, tempHandler);
    }

    /**
     * 删除Hub下的子设备
     *
     * @param subDevId 子设备id<LI/>
     * @param handler  没有参数的handler<LI/>
     *                 {@link DeleteSubDeviceResult} 操作的回调结果<LI/>
     * @return true=发送请求成功，false=发送请求失败<LI/>
     */
    public boolean deleteSubDevice(final int requestId, String subDevId, final PlatformResultHandler handler) {
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult response) {
                IotRunCmdResult iotRunCmdResponse = (IotRunCmdResult) response;
                if (handler != null) {
                    if (iotRunCmdResponse != null) {
                        handler.onSuccess(new DeleteSubDeviceResult(iotRunCmdResponse.getRequestId()));
                    } else {
                        // A null response still counts as success and falls back to the caller's
                        // requestId.
                        handler.onSuccess(new DeleteSubDeviceResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    handler.onOtherFailure(new DeleteSubDeviceResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult response, int errCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new DeleteSubDeviceResult(requestId), errCode);
                }
            }
        };

        // Unlike the other methods, this request goes to getHubId() rather than getDeviceId(),
        // with getSubId() as the fourth argument and subDevId as a one-element string list in the
        // seventh; a null subDevId is added to the list as it is.
        List<String > _list = new ArrayList<>();
        _list.add(subDevId);
        return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.DELETE_SUB_DEVICE.getCmd(), getSubId(), null, null, _list, null, tempHandler);
    }
    
    /**
     * 获取Hub的布撤防状态
     *
     * @param handler 没有参数的handler<LI/>
     *                {@link ObtainAlertModeResult} 获取状态的回调结果<LI/>
     * @return true=发送请求成功，false=发送请求失败<LI/>
     */
    public boolean obtainAlertMode(final int requestId, final PlatformResultHandler handler) {
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult response) {
                // The same decoding pattern as obtainMakePairState, but with a different decoder
                // for the first integer.
                GetDeviceReportDataResult getDeviceReportDataResponse = (GetDeviceReportDataResult) response;
                if (handler != null) {
                    AlertMode _state;
                    if (getDeviceReportDataResponse != null) {
                        List<Integer> _list = getDeviceReportDataResponse.getIntDatas();
                        if (_list != null && !_list.isEmpty()) {
                            // An unknown first value never gives null here, because
                            // AlertMode.getAlertMode falls back to UNDO_DEFENSE; data [7] is
                            // reported as disarmed.
                            _state = AlertMode.getAlertMode(_list.get(0));
                            handler.onSuccess(new ObtainAlertModeResult(getDeviceReportDataResponse.getRequestId(), _state));
                            return;
                        }
                    }

                    // With no usable data the result keeps a null mode, even though the decoder
                    // itself never returns null.
                    handler.onSuccess(new ObtainAlertModeResult(requestId));
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    handler.onOtherFailure(new ObtainAlertModeResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult response, int errCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ObtainAlertModeResult(requestId), errCode);
                }
            }
        };
        // Same endpoint as obtainMakePairState; only the command code from SupportControlCmd
        // differs.
        return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.OBTAIN_ALERT_MODE.getCmd(), tempHandler);
    }


    /**
     * 控制Hub的布撤防状态
     *
     * @param alertMode  布撤防模式<LI/>
     * @param handler    没有参数的handler<LI/>
     *                   {@link ControlAlertModeResult} 操作的回调结果<LI/>
     * @return true=发送请求成功，false=发送请求失败<LI/>
     */
    public boolean ControlAlertMode(final int requestId, AlertMode alertMode, final PlatformResultHandler handler) {
        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult response) {
                // The cast relies on Session handing a run-command request an IotRunCmdResult.
                IotRunCmdResult iotRunCmdResponse = (IotRunCmdResult) response;
                if (handler != null) {
                    if (iotRunCmdResponse != null) {
                        handler.onSuccess(new ControlAlertModeResult(iotRunCmdResponse.getRequestId()));
                    } else {
                        handler.onSuccess(new ControlAlertModeResult(requestId));
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult response, HttpException e) {
                if (handler != null) {
                    handler.onOtherFailure(new ControlAlertModeResult(response.getRequestId()), e);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult response, int errCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(new ControlAlertModeResult(requestId), errCode);
                }
            }
        };

        // alertMode must not be null, because getMode() is called on it; UNDO_DEFENSE is sent as 0
        // and DO_DEFENSE as 1.
        List<Integer> _list = new ArrayList<>();
        _list.add(alertMode.getMode());
        // The argument layout matches controlMakePair: the mode list is the fifth argument and the
        // request goes to getDeviceId().
        return Session.getSession().iotRunCmdV4(requestId, getDeviceId(), SupportControlCmd.CONTROL_ALERT_MODE.getCmd(),
                null, _list, null, null, null, tempHandler);
    }
}
