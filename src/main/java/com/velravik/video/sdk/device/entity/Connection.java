/*
 * Wraps one native DanaDevSession per device, or per NVR channel, and turns most device operations
 * into asynchronous tasks. Argument checks run on the caller's thread and many methods return
 * false on bad input. The native call runs in the task's doInBackground, and onPostExecute maps
 * native structs to SDK entities and calls onSuccess for code 0 or onFailure with any other code.
 * Raw live video goes through one shared native receiver to a list of weakly held
 * RawLiveVideoReceiver objects, guarded by that list's monitor and by mVideoOperationLock, with a
 * VideoFrameCache for receivers that join late. Extension requests register a handler with
 * DeviceExtendDispatcher and send the request's parseToString() text through sendExtendMethods, so
 * their answers do not come back through onPostExecute.
 */
package com.velravik.video.sdk.device.entity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaRecordWriter;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.device.constant.DanaNvrChannelStatus;
import com.velravik.video.sdk.device.constant.DanaNvrChannelType;
import com.velravik.video.sdk.device.constant.DhcpType;
import com.velravik.video.sdk.device.constant.Focus;
import com.velravik.video.sdk.device.constant.LiveConnectType;
import com.velravik.video.sdk.device.constant.MotionDetectPlanStatus;
import com.velravik.video.sdk.device.constant.MotionDetectSwitch;
import com.velravik.video.sdk.device.constant.OperationState;
import com.velravik.video.sdk.device.constant.Orientation;
import com.velravik.video.sdk.device.constant.OsdDateFormat;
import com.velravik.video.sdk.device.constant.OsdDateTimeAttr;
import com.velravik.video.sdk.device.constant.OsdTimeFormat;
import com.velravik.video.sdk.device.constant.PTZ;
import com.velravik.video.sdk.device.constant.PowerFrequency;
import com.velravik.video.sdk.device.constant.RecordAction;
import com.velravik.video.sdk.device.constant.RecordListGetType;
import com.velravik.video.sdk.device.constant.RecordPlanState;
import com.velravik.video.sdk.device.constant.RecordRate;
import com.velravik.video.sdk.device.constant.RecordType;
import com.velravik.video.sdk.device.constant.SdStatusType;
import com.velravik.video.sdk.device.constant.WifiEnctype;
import com.velravik.video.sdk.device.constant.Zoom;
import com.velravik.video.sdk.device.extend.DeviceExtendByteResultHandler;
import com.velravik.video.sdk.device.extend.DeviceExtendDispatcher;
import com.velravik.video.sdk.device.extend.DeviceExtendJsonResultHandler;
import com.velravik.video.sdk.device.extend.dv.DvControlRecordRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetBatteryStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetRecordStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetSdStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetSignalStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvSnapshotRequest;
import com.velravik.video.sdk.device.extend.floorlamp.FloorLampControlLinkSwitchRequest;
import com.velravik.video.sdk.device.extend.floorlamp.FloorLampObtainLinkSwitchStateRequest;
import com.velravik.video.sdk.device.extend.floorlamp.LinkSwitchState;
import com.velravik.video.sdk.device.extend.garagedoor.GarageDoorControlRequest;
import com.velravik.video.sdk.device.extend.garagedoor.GetGarageDoorStateRequest;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointImageRequest;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointsRequest;
import com.velravik.video.sdk.device.extend.psp.GoPresetPointRequest;
import com.velravik.video.sdk.device.extend.psp.PresetPoint;
import com.velravik.video.sdk.device.extend.psp.SetDefensePresetPointRequest;
import com.velravik.video.sdk.device.extend.psp.SetPresetPointsRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvDeleteSDRecordRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetConfigRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetDevSpecificationRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetSDRecordListRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetSDStorageInfoRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvSetConfigRequest;
import com.velravik.video.sdk.device.extend.sportdv.constant.DefogLevel;
import com.velravik.video.sdk.device.extend.sportdv.constant.FileType;
import com.velravik.video.sdk.device.extend.sportdv.constant.ImpactLevel;
import com.velravik.video.sdk.device.extend.sportdv.constant.MicrophoneState;
import com.velravik.video.sdk.device.extend.sportdv.constant.QueryType;
import com.velravik.video.sdk.device.extend.sportdv.constant.RecordQuality;
import com.velravik.video.sdk.device.extend.sportdv.constant.ShotImageResolution;
import com.velravik.video.sdk.device.handler.DeviceResultHandler;
import com.velravik.video.sdk.device.result.AddDanaNvrChannelsResult;
import com.velravik.video.sdk.device.result.ApModeSetNetworkBroadcastResult;
import com.velravik.video.sdk.device.result.ApModeSetNetworkResult;
import com.velravik.video.sdk.device.result.ConnectResult;
import com.velravik.video.sdk.device.result.DeleteDanaNvrChannelsResult;
import com.velravik.video.sdk.device.result.DestroyResult;
import com.velravik.video.sdk.device.result.FactoryResetResult;
import com.velravik.video.sdk.device.result.FocusCtrlResult;
import com.velravik.video.sdk.device.result.FormatSdcardResult;
import com.velravik.video.sdk.device.result.GetAlarmInfoResult;
import com.velravik.video.sdk.device.result.GetBcInfoResult;
import com.velravik.video.sdk.device.result.GetChannelNameResult;
import com.velravik.video.sdk.device.result.GetColorInfoResult;
import com.velravik.video.sdk.device.result.GetDanaNvrChannelInfoResult;
import com.velravik.video.sdk.device.result.GetDanaNvrChannelsResult;
import com.velravik.video.sdk.device.result.GetDeviceDetailsResult;
import com.velravik.video.sdk.device.result.GetIrregularLayoutInfoResult;
import com.velravik.video.sdk.device.result.GetNetInfoResult;
import com.velravik.video.sdk.device.result.GetOrientaionResult;
import com.velravik.video.sdk.device.result.GetOsdInfoResult;
import com.velravik.video.sdk.device.result.GetPowerFrequencyResult;
import com.velravik.video.sdk.device.result.GetRecordListResult;
import com.velravik.video.sdk.device.result.GetRecordPlanResult;
import com.velravik.video.sdk.device.result.GetSdcardStatusResult;
import com.velravik.video.sdk.device.result.GetTimeInfoResult;
import com.velravik.video.sdk.device.result.GetWifiInfoResult;
import com.velravik.video.sdk.device.result.GetWifiListResult;
import com.velravik.video.sdk.device.result.LiveConnectResult;
import com.velravik.video.sdk.device.result.NotifyRomUpdateResult;
import com.velravik.video.sdk.device.result.PtzCtrlResult;
import com.velravik.video.sdk.device.result.RebootResult;
import com.velravik.video.sdk.device.result.RecordActionResult;
import com.velravik.video.sdk.device.result.RecordPlayByRtspResult;
import com.velravik.video.sdk.device.result.RecordPlayByVideoRawResult;
import com.velravik.video.sdk.device.result.RecordSetRateResult;
import com.velravik.video.sdk.device.result.RecordStopResult;
import com.velravik.video.sdk.device.result.RequestVideoQualityResult;
import com.velravik.video.sdk.device.result.RingGetMotionDetectResult;
import com.velravik.video.sdk.device.result.RingGetMotionDetectTimePlanResult;
import com.velravik.video.sdk.device.result.RingSetMotionDetectResult;
import com.velravik.video.sdk.device.result.RingSetMotionDetectTimePlanResult;
import com.velravik.video.sdk.device.result.SearchLanDeviceResult;
import com.velravik.video.sdk.device.result.SearchSpecialLanDeviceResult;
import com.velravik.video.sdk.device.result.SendDataResult;
import com.velravik.video.sdk.device.result.SetAlarmInfoResult;
import com.velravik.video.sdk.device.result.SetBcInfoResult;
import com.velravik.video.sdk.device.result.SetChannelAdvResult;
import com.velravik.video.sdk.device.result.SetChannelNameResult;
import com.velravik.video.sdk.device.result.SetChannelResult;
import com.velravik.video.sdk.device.result.SetColorInfoResult;
import com.velravik.video.sdk.device.result.SetDanaNvrChannelInfoResult;
import com.velravik.video.sdk.device.result.SetNetInfoResult;
import com.velravik.video.sdk.device.result.SetOrientationResult;
import com.velravik.video.sdk.device.result.SetOsdInfoResult;
import com.velravik.video.sdk.device.result.SetPowerFrequencyResult;
import com.velravik.video.sdk.device.result.SetRecordPlanResult;
import com.velravik.video.sdk.device.result.SetTimeInfoResult;
import com.velravik.video.sdk.device.result.SetUserPassResult;
import com.velravik.video.sdk.device.result.SetVideoQualityResult;
import com.velravik.video.sdk.device.result.SetWifiInfoResult;
import com.velravik.video.sdk.device.result.SmartHomeDelPairResult;
import com.velravik.video.sdk.device.result.SmartHomeMakePairResult;
import com.velravik.video.sdk.device.result.SmartHomeSetEventResult;
import com.velravik.video.sdk.device.result.SmartHomeSetSensorNameResult;
import com.velravik.video.sdk.device.result.StartLiveAudioResult;
import com.velravik.video.sdk.device.result.StartLiveVideoResult;
import com.velravik.video.sdk.device.result.StartTalkBackResult;
import com.velravik.video.sdk.device.result.StopLiveAudioResult;
import com.velravik.video.sdk.device.result.StopLiveVideoResult;
import com.velravik.video.sdk.device.result.StopTalkBackResult;
import com.velravik.video.sdk.device.result.ZoomCtrlResult;
import com.velravik.video.sdk.platform.constant.DeviceType;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 设备连接对象
 *
 */
public class Connection implements Serializable {

    /**
     * Fixed serial version id required by Serializable. Changing it makes Connection objects
     * serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 671517431276778034L;
    /**
     * The native session that every device operation in this class goes through. It is assigned
     * only in the two constructors and never reassigned here.
     */
    private DanaDevSession session;
    /**
     * The one fan-out receiver handed to the native raw video start. It is created the first time
     * the raw startLiveVideo runs and reused afterwards, so every RawLiveVideoReceiver subscriber
     * is fed from this single object.
     */
    private DanaDevSession.VideoRawReceiver rawVideoReceiver;
    /**
     * Bridge built by the raw-audio startLiveAudio overload. Each call replaces it with a new
     * wrapper around that call's receiver, so only the latest bridge is referenced from this
     * Connection.
     */
    private DanaDevSession.AudioRawReceiver rawAudioReceiver;
    /**
     * Writer created by startRecordForSDPlay. A later start replaces the reference with a new
     * instance, and stopRecordForSDPlay and isSDRecording only ever act on the latest one.
     */
    private DanaRecordWriter recordWriter;
    /**
     * Bridge built by the LiveAudioReceiver overload of startLiveAudio. It is replaced on each
     * call and reaches the caller's receiver only through a WeakReference.
     */
    private DanaDevSession.AudioReceiver audioReceiver;
    /**
     * Callback notified by the session error listener. It may stay null, and then a session error
     * only clears the video subscribers.
     */
    private OnConnectionErrorListener errorListener;
    /**
     * Subscribers of the raw live stream, held weakly so a receiver that gets garbage collected
     * drops out on the next frame or cleanup pass. The list object itself is the monitor for every
     * read and change of the list.
     */
    private List<WeakReference<RawLiveVideoReceiver>> mVideoReceiverDispatcher = new LinkedList<>();
    /**
     * Serializes the background steps of the raw startLiveVideo and of stopLiveVideo. Without it,
     * a stop that removes the last subscriber and stops the native stream could interleave with a
     * start that has just added a new subscriber.
     */
    private ReentrantLock mVideoOperationLock = new ReentrantLock();
    /**
     * Quality last accepted through the raw startLiveVideo or the four-argument setVideoQuality.
     * It starts at 50, inside the 1 to 100 range that the public methods enforce.
     */
    private int videoQuality  = 50;
    /**
     * Frame store filled by the shared raw receiver while subscribers exist. stopLiveVideo clears
     * it when the last subscriber leaves, and addRawLiveVideoReceiver hands late joiners to it.
     */
    private VideoFrameCache cache = new VideoFrameCache();

    /**
     * Builds a Connection for one NVR channel by deriving a new session from the parent's session.
     * getDanaNvrChannels calls this for every channel number it receives, so the parent connection
     * must already hold a session.
     */
    public Connection(int channelNum, Connection connection) {
        session = (new DanaDevSession(channelNum, connection.session));
    }

    /**
     * Creates the session for the given device id. No connection is made here; connect and
     * liveConnect do that work later.
     */
    public Connection(String deviceId) {
        session = new DanaDevSession(deviceId);
    }

    /**
     * Private, so only the success paths of the raw startLiveVideo and the four-argument
     * setVideoQuality update the cached value. Neither path sends anything from here.
     */
    private void setVideoQuality(int videoQuality){
        this.videoQuality = videoQuality;
    }

    /**
     * Returns the cached value, not a device query. requestVideoQuality is the method that asks
     * the device.
     */
    public int getVideoQuality(){
        return videoQuality;
    }


    /**
     * Exposes the native session itself. Calls made on it directly skip the argument checks and
     * the subscriber bookkeeping this class does around video.
     */
    public DanaDevSession getDanaDevSession() {
        return session;
    }

    /**
     * Only one listener is kept, so a second call replaces the first. It is invoked from the
     * session error listener, which is attached only after a successful connect or liveConnect.
     */
    public void setOnConnectionErrorListener(OnConnectionErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * 查找局域网设备
     *
     * @param requestId 请求id
     * @param deviceType 局域网内设备类型
     * @param resultHandler 回调
     * @return 请求是否发送成功
     */
    public static boolean searchLanDevice(final int requestId, final DeviceType deviceType,
                                          final DeviceResultHandler resultHandler) {
        // A null device type fails at once: the handler, if any, gets onFailure with code -1, the
        // method returns false, and no search task is started.
        if (deviceType == null) {
            if (resultHandler != null) {
                resultHandler.onFailure(new SearchLanDeviceResult(requestId), -1);
            }
            return false;
        }
        SimpleTask<List<DanaDevSession.LocalDeviceInfo>> task = new SimpleTask<List<DanaDevSession.LocalDeviceInfo>>() {

            @Override
            protected List<DanaDevSession.LocalDeviceInfo> doInBackground() {
                // Runs the LAN search for the type's numeric code. The list returned here is what
                // onPostExecute walks to build LanDevice objects.
                return DanaDevSession.searchLanDevice(deviceType.getNum());
            }

            @Override
            protected void onPostExecute(List<DanaDevSession.LocalDeviceInfo> result) {
                // With no handler the search still ran, but its result is dropped here.
                if (resultHandler == null) {
                    return;
                }
                // Saved local passwords are read from the LocalToken preferences file, opened with
                // mode 0 (private), with one entry per device id.
                SharedPreferences sp= Velravik.getContext().getSharedPreferences("LocalToken",0);
                List<LanDevice> list = new ArrayList<LanDevice>();
                for (DanaDevSession.LocalDeviceInfo info : result) {
                    LanDevice device = new LanDevice();
                    device.setDeviceId(info.deviceId);
                    device.setChannelNum(info.channelNum);
                    device.setDeviceType(DeviceType.getDeviceType(info.deviceType));
                    device.setIp(info.ip);
                    device.setNetmask(info.netmask);
                    device.setP2pPort(info.p2pPort);
                    device.setSn(info.sn);
                    device.setApiVersion(info.versionApi);
                    // Every device found gets the user name admin. Its password is the value
                    // stored under its device id, or admin when nothing is stored, so a device
                    // never seen before ends up with admin/admin.
                    device.setAccessAuth("admin",sp.getString(info.deviceId,"admin"));
                    list.add(device);
                }
                // Success is reported even when no device answered; the list is then empty.
                resultHandler.onSuccess(new SearchLanDeviceResult(requestId, list));
            }
        };
        task.execute();
        return true;
    }

    /**
     * 查找局域网内某个设备
     *
     * @param requestId 请求id
     * @param deviceType 设备类型
     * @param deviceId 设备id
     * @param resultHandler 回调
     * @return 请求是否发送成功
     */
    public static boolean searchSpecialLanDevice(final int requestId, final DeviceType deviceType,
                                                 final String deviceId, final DeviceResultHandler resultHandler) {
        // TextUtils.isEmpty rejects both a null and an empty device id. Together with a null type
        // these fail with code -1 before any search runs.
        if (deviceType == null || TextUtils.isEmpty(deviceId)) {
            if (resultHandler != null) {
                resultHandler.onFailure(new SearchSpecialLanDeviceResult(requestId), -1);
            }
            return false;
        }
        SimpleTask<DanaDevSession.LocalDeviceInfo> task = new SimpleTask<DanaDevSession.LocalDeviceInfo>() {

            @Override
            protected DanaDevSession.LocalDeviceInfo doInBackground() {
                // Searches for a single device of the given type and id. The answer, possibly
                // null, is passed on to onPostExecute.
                return DanaDevSession.searchSpecialLanDevice(deviceType.getNum(), deviceId);
            }

            @Override
            protected void onPostExecute(DanaDevSession.LocalDeviceInfo result) {
                if (resultHandler == null) {
                    return;
                }
                // device stays null when nothing was found, and that null is still delivered
                // through onSuccess, so callers must check the device itself rather than wait for
                // onFailure. No access credentials are filled in on this path, unlike
                // searchLanDevice.
                LanDevice device = null;
                if (result != null) {
                    device = new LanDevice();
                    device.setDeviceId(result.deviceId);
                    device.setChannelNum(result.channelNum);
                    device.setDeviceType(DeviceType.getDeviceType(result.deviceType));
                    device.setIp(result.ip);
                    device.setNetmask(result.netmask);
                    device.setP2pPort(result.p2pPort);
                    device.setSn(result.sn);
                    device.setApiVersion(result.versionApi);
                }
                resultHandler.onSuccess(new SearchSpecialLanDeviceResult(requestId, device));
            }
        };
        task.execute();
        return true;
    }

    /**
     * 设置局域网设备类型
     *
     * @param deviceType 设备类型
     */
    public void setLocalDeviceType(DeviceType deviceType) {
        // Only the enum's numeric code reaches the session. A null deviceType throws
        // NullPointerException at getNum().
        session.setDeviceType(deviceType.getNum());

    }

    /**
     * 设置局域网设备接入地址
     *
     * @param ip 设备ip
     * @param port 局域网端口号
     * @return 是否设置成功
     */
    public boolean setLocalAccessAddress(String ip, int port) {
        // Accepts ports 1 through 65534 together with a non-empty ip. Port 0, negatives and 65535
        // itself return false without touching the session, so port 8000 passes and 65535 does
        // not.
        if (TextUtils.isEmpty(ip) || port <= 0 || port >= 65535) {
            return false;
        }
        session.setLocalIpAndPort(ip, port);
        return true;
    }

    /**
     * 设置局域网设备授权信息
     *
     * @param username 用户名
     * @param password 用户密码
     */
    public void setLocalAccessAuth(String username, String password) {
        // Handed to the session at once on the caller's thread; null or empty values are not
        // checked here.
        session.setLocalAuth(username, password);
    }

    /**
     * 设置在线接入授权信息
     *
     * @param username 用户名
     * @param password 用户密码
     */
    public void setOnlineAccessAuth(String username, String password) {
        // Same as the local variant: no checks, the values go straight to the session's online
        // credentials.
        session.setOnlineAuth(username, password);

    }

    /**
     * 连接
     *
     * @param requestId 请求id
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean connect(final int requestId, final DeviceResultHandler handler) {
        // connect always returns true. The real outcome is the native connect code, delivered
        // later through the handler.
        SimpleTask<Integer> task = new SimpleTask<Integer>() {

            @Override
            protected Integer doInBackground() {
                return session.connect();
            }

            @Override
            protected void onPostExecute(Integer result) {
                // The error listener is attached on success even when no handler was given, so
                // session errors still reach the OnConnectionErrorListener. A failed connect
                // attaches nothing.
                if (result == 0) {
                    session.setSessionErrorListener(listener);
                }
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new ConnectResult(requestId));
                } else {
                    handler.onFailure(new ConnectResult(requestId), result);
                }
            }
        };
        task.execute();
        return true;
    }

    /**
     * 直播连接
     *
     * @param requestId 请求id
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean liveConnect(final int requestId, final DeviceResultHandler handler) {
        // Allocated before the task so doInBackground, whose native call fills it, and
        // onPostExecute, which reads its type and playUrl, share the same object.
        final DanaDevSession.MsLiveConnectResult connResult = new DanaDevSession.MsLiveConnectResult();

        SimpleTask<Integer> task = new SimpleTask<Integer>() {

            @Override
            protected Integer doInBackground() {
                // The live-connect flag is set on the session before the call is made. This method
                // never resets it, whatever the connect returns.
                session.setLiveConnectMode(true);
                return session.liveConnect(connResult);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (result == 0) {
                    session.setSessionErrorListener(listener);
                }

                if (handler == null) {
                    return;
                }
                // On success the native type code is mapped through LiveConnectType and returned
                // with the play URL. On failure the result carries only the request id.
                if (result == 0) {
                    handler.onSuccess(new LiveConnectResult(requestId, LiveConnectType.getLiveConnectType(connResult.type),
                            connResult.playUrl));
                } else {
                    handler.onFailure(new LiveConnectResult(requestId), result);
                }

            }
        };
        task.execute();
        return true;
    }

    /**
     * 释放连接
     *
     * @param requestId 请求id
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean destroy(final int requestId, final DeviceResultHandler handler) {
        SimpleTask<Object> task = new SimpleTask<Object>() {
            @Override
            protected Object doInBackground() {
                // Subscribers are cleared before the native session is torn down, so the shared
                // raw receiver has nobody to deliver to if a frame arrives during teardown.
                clearRawLiveVideoReceiver();
                session.destroySession();
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // The background step returns null, so success is reported whatever destroySession
                // did, and only when a handler was given.
                if (handler != null) {
                    handler.onSuccess(new DestroyResult(requestId));
                }
            }
        };
        task.execute();
        return true;
    }

    /**
     * 清空连接
     */
    public void destroy() {
        // Same two steps as the asynchronous destroy, in the same order, but run on the caller's
        // thread and without any callback.
        clearRawLiveVideoReceiver();
        session.destroySession();
    }

    /**
     * 清空所有连接
     */
    public static void destroyAll() {
        // Acts on every session known to the native layer, not only this Connection's session.
        DanaDevSession.destoryAllConnect();
    }

    /**
     * 获取连接状态
     *
     * @return 连接状态
     */
    public OperationState getConnectionOptState() {
        // Translates the native connect-state code into OperationState on each call; nothing is
        // cached.
        return OperationState.getOperationState(session.getConnectState());
    }

    /**
     * 获取已连接的设备数量
     *
     * @return 已连接的设备数量
     */
    public static int getConnectedCount() {
        return DanaDevSession.getConnectCount();
    }

    /**
     * 获取连接信息
     *
     * @return ConnectionInfo 连接信息
     */
    public ConnectionInfo getConnectionInfo() {
        // A fresh ConnectionInfo is returned even when the native query fails. In that case none
        // of its setters run, so it holds only its defaults.
        ConnectionInfo connInfo = new ConnectionInfo();
        DanaDevSession.ConnectInfo info = new DanaDevSession.ConnectInfo();
        int ret = session.getConnectInfo(info);
        if (ret == 0) {
            connInfo.setConnected(info.state);
            connInfo.setAvgFlowSize(info.avgFlowSize);
            connInfo.setStartTime(info.startTime);
            connInfo.setTotalSize(info.totalSize);
            connInfo.setTtl(info.ttl);
            connInfo.setType(info.type);
        }
        return connInfo;
    }

    /**
     * 获取视频连接rtsp地址
     *
     * @return String 地址
     */
    public String getRtspUrl() {
        // Read from the session on every call; no conversion is applied.
        return session.getMrl();
    }

    /**
     * 开始直播
     *
     * @param requestId 请求id
     * @param channelNum 通道号
     * @param videoQuality 视频质量
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean startLiveVideo(final int requestId, final int channelNum, final int videoQuality,
                                  final DeviceResultHandler handler) {
        // Negative channels and qualities outside 1 to 100 return false with no handler call, so 0
        // and 101 are rejected while 1 and 100 pass.
        if (channelNum < 0 || videoQuality < 1 || videoQuality > 100) {
            return false;
        }
        // Shared between the two steps. doInBackground writes the quality, the native start may
        // fill the rest, and onSuccess hands this same object back.
        final DanaDevSession.VideoInfo videoInfo = new DanaDevSession.VideoInfo();
        AsyncTask<Integer, Void, ExpandResult> task = new AsyncTask<Integer, Void, ExpandResult>() {

            @Override
            protected ExpandResult doInBackground(Integer... params) {
                // Parameters arrive in the order given to execute below: channel first, then
                // quality.
                int channelNum = params[0];
                int videoQuality = params[1];
                videoInfo.quality = videoQuality;
                return session.startLiveVideoByRtsp(channelNum, videoInfo);
            }

            @Override
            protected void onPostExecute(ExpandResult result) {
                if (handler == null) {
                    return;
                }
                // Unlike the raw overload, this RTSP path leaves the cached videoQuality unchanged
                // on success.
                if (result.getResult() == 0) {
                    handler.onSuccess(new StartLiveVideoResult(requestId, videoInfo));
                } else {
                    handler.onFailure(new StartLiveVideoResult(requestId, result.getOperatingUserId()), result.getResult());
                }
            }
        };
        task.execute(channelNum, videoQuality);
        return true;
    }

    /**
     * 开始直播
     *
     * @param requestId 请求id
     * @param channelNum 通道号
     * @param videoQuality 视频质量
     * @param receiver 接收回调
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean startLiveVideo(final int requestId, final int channelNum, final int videoQuality,
                                  final RawLiveVideoReceiver receiver, final DeviceResultHandler handler) {
        // A null receiver is rejected here as well, because the receiver is what gets added to the
        // subscriber list.
        if (channelNum < 0 || videoQuality < 1 || videoQuality > 100 || receiver == null) {
            return false;
        }
        // Shared between the two steps, as in the RTSP overload; onSuccess and the null-result
        // failure both return this object.
        final DanaDevSession.VideoInfo videoInfo = new DanaDevSession.VideoInfo();

        AsyncTask<Object, Void, ExpandResult> task = new AsyncTask<Object, Void, ExpandResult>() {

            @Override
            protected ExpandResult doInBackground(Object... params) {
                // execute boxed the ints into Integer, so these (int) casts unbox them. Passing
                // any other boxed type at that position would throw ClassCastException here.
                int channelNum = (int) params[0];
                int videoQuality = (int) params[1];
              ExpandResult  result = null;
                try {
                    // Taking the operation lock before touching the list keeps this start from
                    // interleaving with stopLiveVideo, which may stop the native stream when the
                    // list becomes empty.
                    mVideoOperationLock.lock();
                    // Dead references are pruned first, so the emptiness check in
                    // addRawLiveVideoReceiver counts only live subscribers and the cache sync is
                    // not triggered by a list of collected receivers.
                    clearTrashRawLiveVideoRecevier();
                    // The receiver is added before the native start. If the start returns non-zero
                    // or throws, it is removed again below, so the list ends up holding only
                    // receivers of a stream that started.
                    addRawLiveVideoReceiver(receiver);
                    // The fan-out receiver is built once per Connection. Later starts reuse it,
                    // and the native session is given the same object every time.
                    if(rawVideoReceiver == null){
                        rawVideoReceiver = new DanaDevSession.VideoRawReceiver() {

                            @Override
                            public void onReceive(int channelNum, int format, long ts, boolean isKeyFrame, final byte[] data) {

                                if (mVideoReceiverDispatcher == null) {
                                    return;
                                }
                                // Delivery runs under the list's monitor, the same lock the add,
                                // remove and clear helpers take. The list therefore cannot change
                                // under the iterator, and it.remove() is the only structural
                                // change made during delivery.
                                synchronized (mVideoReceiverDispatcher) {
                                    // A frame is cached only while at least one entry is in the
                                    // list; with an empty list nothing is stored.
                                    if(mVideoReceiverDispatcher.size() > 0) {
                                        cache.addFrame("",channelNum,format,ts,isKeyFrame,data);
                                    }
                                    Iterator<WeakReference<RawLiveVideoReceiver>> it = mVideoReceiverDispatcher.iterator();
                                    while (it.hasNext()) {
                                        WeakReference<RawLiveVideoReceiver> receiver = it.next();
                                        // Collected receivers are removed as they are met. A live
                                        // one is called on whatever thread delivers the frame
                                        // while the monitor is held, so a slow receiver delays the
                                        // others and also blocks add and remove.
                                        if (receiver == null || receiver.get() == null) {
                                            it.remove();
                                            continue;
                                        }
                                        receiver.get().onReceive(channelNum, format, ts, isKeyFrame, data);
                                    }
                                }
                            }
                        };
                    }

                    // The quality is written into the shared VideoInfo right before the native
                    // call, so the success result returned to the caller carries the requested
                    // value.
                    videoInfo.quality = videoQuality;
                    // The native start returns an ExpandResult. Its code and operating user id are
                    // what onPostExecute reports.
                    result = session.startLiveVideoByRaw(channelNum, videoInfo, rawVideoReceiver);
                    if (result.getResult() != 0) {
                        removeRawLiveVideoReceiver(receiver);
                    }
                }catch (Exception e){
                    // An exception leaves result null. The receiver is taken out again so it is
                    // not left subscribed to a stream this call failed to start.
                    removeRawLiveVideoReceiver(receiver);
                }finally {
                    // Unlocking in finally means a thrown exception cannot leave later start or
                    // stop calls blocked on the lock.
                    mVideoOperationLock.unlock();
                }
                // If an exception is thrown before the session returns, this is still null.
                // onPostExecute then reports a failure.
                return result;
            }

            @Override
            protected void onPostExecute(ExpandResult result) {
                if (handler == null) {
                    return;
                }
                if (result == null) {
                    handler.onFailure(new StartLiveVideoResult(requestId, videoInfo), -1);
                    return;
                }
                if (result.getResult() == 0) {
                    // Only a successful raw start updates the cached quality, using the value this
                    // call requested. The null-handler return above comes first, so with no
                    // handler the cache is not updated.
                    setVideoQuality(videoQuality);
                    handler.onSuccess(new StartLiveVideoResult(requestId, videoInfo));
                } else {
                    handler.onFailure(new StartLiveVideoResult(requestId, result.getOperatingUserId()), result.getResult());
                }
            }
        };
        task.execute(channelNum, videoQuality);
        return true;
    }

    /**
     * 结束直播
     *
     * @param requestId 请求id
     * @param channelNum 通道号
     * @param receiver 接收回调
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean stopLiveVideo(final int requestId, final int channelNum, final RawLiveVideoReceiver receiver,
                                 final DeviceResultHandler handler) {

        // Only the channel is checked. A null receiver is allowed: it removes nothing, but still
        // leads to the native stop when no live subscriber remains.
        if (channelNum < 0) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channelNum = (int) params[0];
                RawLiveVideoReceiver receiver = (RawLiveVideoReceiver) params[1];
                // Starts at 0, so when other subscribers remain and the native stop is skipped,
                // the background step still yields 0.
                int result = 0;
                try {
                    mVideoOperationLock.lock();
                    clearTrashRawLiveVideoRecevier();
                    removeRawLiveVideoReceiver(receiver);
                    // The stream stops only when this was the last subscriber. With receivers A
                    // and B, stopping A leaves size 1 and B keeps receiving; stopping B then
                    // clears the cache and calls the native stop.
                    if (getRawLiveVideoReceiverSize() == 0) {
                        cache.clear();//清空帧缓存队列
                        result = session.stopLiveVideo(channelNum);
                    }
                }catch (Exception e){
                }finally {
                    mVideoOperationLock.unlock();
                }
                return result;
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                // Success is reported for every outcome, including a non-zero native stop code or
                // an exception caught above; the result value is not read.
                handler.onSuccess(new StopLiveVideoResult(requestId));
            }
        };

        task.execute(channelNum, receiver);
        return true;
    }

    /**
     * 获取视频操作会话状态
     *
     * @return 视频操作会话状态
     */
    public OperationState getVideoOptState() {
        // Read from the session's video state code each time; nothing is cached.
        return OperationState.getOperationState(session.getVideoState());
    }

    /**
     * 设置通道号
     *
     * @param requestId 请求id
     * @param channels 通道号数组
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean setChannel(final int requestId, final int[] channels, final DeviceResultHandler handler) {

        // Accepts from one to four channel numbers. A null or empty array, or five or more
        // entries, returns false; the numbers themselves are not range-checked.
        if (channels == null || channels.length < 1 || channels.length > 4) {
            return false;
        }
        AsyncTask<Object, Void, Object> task = new AsyncTask<Object, Void, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                int[] channels = (int[]) params[0];
                // The first argument to the native call is the constant 0 for every call; only the
                // channels array varies.
                return session.setChannel(0, channels);
            }

            @Override
            protected void onPostExecute(Object result) {
                if (handler == null) {
                    return;
                }
                // The native code comes back typed as Object because of the task's type
                // parameters, so it is cast to Integer before comparing and reporting.
                if ((Integer) result == 0) {
                    handler.onSuccess(new SetChannelResult(requestId));
                } else {
                    handler.onFailure(new SetChannelResult(requestId), (Integer) result);
                }
            }
        };
        // Wrapped in an Object[] so the whole array arrives as params[0].
        task.execute(new Object[]{channels});
        return true;
    }

    /**
     * 设置高级通道
     *
     * @param requestId 请求id
     * @param channels 通道号数组
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean setChannelAdv(final int requestId, final int[][] channels, final DeviceResultHandler handler) {
        // Only null is rejected; the number of rows and their lengths go to the device unchecked.
        if (channels == null) {
            return false;
        }
        AsyncTask<Object, Void, Object> task = new AsyncTask<Object, Void, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                int[][] channels = (int[][]) params[0];
                // As in setChannel, the first argument to the native call is the constant 0.
                return session.setChannelAdv(0, channels);
            }

            @Override
            protected void onPostExecute(Object result) {
                if (handler == null) {
                    return;
                }
                if ((Integer) result == 0) {
                    handler.onSuccess(new SetChannelAdvResult(requestId));
                } else {
                    handler.onFailure(new SetChannelAdvResult(requestId), (Integer) result);
                }
            }
        };
        // The explicit Object[] matters here. An int[][] is itself an Object[], so passed bare to
        // the varargs execute its rows would be spread across params and params[0] would be the
        // first row instead of the whole matrix.
        task.execute(new Object[]{channels});
        return true;
    }

    /**
     * 开启音频直播
     *
     * @param requestId 请求id
     * @param channelNum 通道号
     * @param audioInfo 音频参数
     * @param receiver 音频接收回调
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean startLiveAudio(final int requestId, final int channelNum, final DanaDevSession.AudioInfo audioInfo,
                                  final LiveAudioReceiver receiver, final DeviceResultHandler handler) {
        // A negative channel or a null receiver returns false before any task is created.
        if (channelNum < 0 || receiver == null) {
            return false;
        }

        // Held weakly, so the audio bridge does not keep the caller's receiver alive. Once it is
        // collected, incoming audio is dropped without notice.
        final WeakReference<LiveAudioReceiver> weakRefAudioReceiver = new WeakReference<LiveAudioReceiver>(receiver);

        SimpleTask<ExpandResult> task = new SimpleTask<ExpandResult>() {

            @Override
            protected ExpandResult doInBackground() {
                // The field is overwritten on each call, so only the newest bridge stays
                // referenced from this Connection.
                audioReceiver = new DanaDevSession.AudioReceiver() {

                    @Override
                    public void onReceiveAudio(byte[] data) {
                        if (weakRefAudioReceiver != null && weakRefAudioReceiver.get() != null) {
                            weakRefAudioReceiver.get().onReceiveAudio(data);
                        }
                    }
                };
                return session.startLiveAudio(channelNum, audioInfo, audioReceiver);
            }

            @Override
            protected void onPostExecute(ExpandResult result) {
                if (handler == null) {
                    return;
                }
                // On failure the result also carries the operating user id taken from the
                // ExpandResult.
                if (result.getResult() == 0) {
                    handler.onSuccess(new StartLiveAudioResult(requestId));
                } else {
                    handler.onFailure(new StartLiveAudioResult(requestId, result.getOperatingUserId()), result.getResult());
                }
            }
        };
        task.execute();
        return true;
    }

    /**
     * 开启音频直播
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param receiver 音频接收回调
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean startLiveAudio(final int requestId, final int channel, final RawLiveAudioReceiver receiver,
                                  final DeviceResultHandler handler) {
        // Same checks as the other overload: a negative channel or a null receiver returns false.
        if (channel < 0 || receiver == null) {
            return false;
        }
        SimpleTask<ExpandResult> task = new SimpleTask<ExpandResult>() {

            @Override
            protected ExpandResult doInBackground() {
                // This bridge keeps a strong reference to receiver, unlike the LiveAudioReceiver
                // overload, so the receiver stays reachable for as long as the bridge does.
                rawAudioReceiver = new DanaDevSession.AudioRawReceiver() {

                    @Override
                    public void onReceive(int channel, int format, long ts, byte[] data) {
                        receiver.onReceive(channel, format, ts, data);
                    }
                };
                return session.startLiveAudio(channel, rawAudioReceiver);
            }

            @Override
            protected void onPostExecute(ExpandResult result) {
                if (handler == null) {
                    return;
                }
                if (result.getResult() == 0) {
                    handler.onSuccess(new StartLiveAudioResult(requestId));
                } else {
                    handler.onFailure(new StartLiveAudioResult(requestId, result.getOperatingUserId()), result.getResult());
                }
            }
        };
        task.execute();

        return true;
    }

    /**
     * 结束音频直播
     *
     * @param requestId 请求id
     * @param channelNum 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean stopLiveAudio(final int requestId, final int channelNum, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channelNum < 0) {
            return false;
        }
        SimpleTask<Integer> task = new SimpleTask<Integer>() {

            @Override
            protected Integer doInBackground() {
                // The native stop code is returned, but the empty onPostExecute below does nothing
                // with it.
                return session.stopLiveAudio(channelNum);
            }

            @Override
            protected void onPostExecute(Integer result) {
            }
        };
        task.execute();
        // Success does not wait for the native stop. With a handler, onSuccess is posted right
        // after the task is started, so a failed stop never reaches the caller.
        if (handler == null) {
            return true;
        }
        // Posting to the main Looper runs onSuccess on the main thread later, after this method
        // has already returned true.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onSuccess(new StopLiveAudioResult(requestId));
            }
        });
        return true;
    }

    /**
     * 获取音频操作会话状态
     *
     * @return 音频操作会话状态
     */
    public OperationState getAudioOptState() {
        // Read from the session's audio state code on every call.
        return OperationState.getOperationState(session.getAudioState());
    }

    /**
     * 云台控制
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param ptz 云台操作类型
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean ptzCtrl(final int requestId, final int channel, final PTZ ptz, final DeviceResultHandler handler) {

        // A negative channel or a null ptz returns false.
        if (channel < 0 || ptz == null) {
            return false;
        }
        // The handler is held weakly. If it is collected before the device answers, the result is
        // dropped without any callback.
        final WeakReference<DeviceResultHandler> weakRefHandler = new WeakReference<DeviceResultHandler>(handler);

        SimpleTask<Integer> task = new SimpleTask<Integer>() {

            @Override
            protected Integer doInBackground() {
                // The enum's numeric code is the only command argument. zoomCtrl and focusCtrl use
                // ptzCtrlWithParam to send their two extra values.
                return session.ptzCtrl(channel, ptz.getNum());
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (weakRefHandler == null || weakRefHandler.get() == null) {
                    return;
                }
                DeviceResultHandler devHandler = weakRefHandler.get();
                if (devHandler == null) {
                    return;
                }
                if (result == 0) {
                    devHandler.onSuccess(new PtzCtrlResult(requestId));
                } else {
                    devHandler.onFailure(new PtzCtrlResult(requestId), result);
                }
            }
        };
        task.execute();
        return true;
    }

    /**
     * 变焦控制
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param zoom 变焦方式
     * @param p1 参数
     * @param p2 参数
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean zoomCtrl(final int requestId, final int channel, final Zoom zoom,
                            final int p1, final int p2, final DeviceResultHandler handler) {
        // Only channel and zoom are checked; p1 and p2 reach the device as given.
        if (channel < 0 || zoom == null) {
            return false;
        }
        // Weak handler, as in ptzCtrl: a collected handler means the zoom result is dropped.
        final WeakReference<DeviceResultHandler> weakRefHandler = new WeakReference<DeviceResultHandler>(handler);

        SimpleTask<Integer> task = new SimpleTask<Integer>() {

            @Override
            protected Integer doInBackground() {
                // Zoom and focus share ptzCtrlWithParam; the enum supplies the command through
                // getValue rather than getNum.
                return session.ptzCtrlWithParam(channel, zoom.getValue(), p1, p2);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (weakRefHandler == null || weakRefHandler.get() == null) {
                    return;
                }
                DeviceResultHandler devHandler = weakRefHandler.get();
                if (devHandler == null) {
                    return;
                }
                if (result == 0) {
                    devHandler.onSuccess(new ZoomCtrlResult(requestId));
                } else {
                    devHandler.onFailure(new ZoomCtrlResult(requestId), result);
                }
            }
        };
        task.execute();
        return true;
    }

    /**
     * 聚焦控制
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param focus 控制类型
     * @param p1 参数
     * @param p2 参数
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean focusCtrl(final int requestId, final int channel, final Focus focus,
                             final int p1, final int p2, final DeviceResultHandler handler) {

        // Only channel and focus are checked; p1 and p2 are passed through as given.
        if (channel < 0 || focus == null) {
            return false;
        }
        // Weak handler, as in ptzCtrl and zoomCtrl.
        final WeakReference<DeviceResultHandler> weakRefHandler = new WeakReference<DeviceResultHandler>(handler);
        SimpleTask<Integer> task = new SimpleTask<Integer>() {

            @Override
            protected Integer doInBackground() {
                return session.ptzCtrlWithParam(channel, focus.getValue(), p1, p2);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (weakRefHandler == null || weakRefHandler.get() == null) {
                    return;
                }
                DeviceResultHandler devHandler = weakRefHandler.get();
                if (devHandler == null) {
                    return;
                }
                if (result == 0) {
                    devHandler.onSuccess(new FocusCtrlResult(requestId));
                } else {
                    devHandler.onFailure(new FocusCtrlResult(requestId), result);
                }
            }
        };
        task.execute();
        return true;
    }

    /**
     * 开始对讲
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param audioCodec 编码方式
     * @param rate 采样率
     * @param sampleBit 采样位数
     * @param channelNum 对讲通道数
     * @param recordCallback 录音回调
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean startTalkBack(final int requestId, final int channel, final int audioCodec,
                                 final int rate, final int sampleBit, final int channelNum,
                                 final DanaDevSession.TalkBackInfo recordCallback, final DeviceResultHandler handler) {

        // Only the channel is validated. Codec, sample rate, sample bits and channel count go to
        // the session as given.
        if (channel < 0) {
            return false;
        }
        SimpleTask<ExpandResult> task = new SimpleTask<ExpandResult>() {

            @Override
            protected ExpandResult doInBackground() {
                // recordCallback is handed straight to the session; this class keeps no reference
                // to it.
                return session.startTalkBack(channel, audioCodec, rate, sampleBit, channelNum, recordCallback);
            }

            @Override
            protected void onPostExecute(ExpandResult result) {
                if (handler == null) {
                    return;
                }
                if (result.getResult() == 0) {
                    handler.onSuccess(new StartTalkBackResult(requestId));
                } else {
                    handler.onFailure(new StartTalkBackResult(requestId, result.getOperatingUserId()), result.getResult());
                }
            }
        };
        task.execute();
        return true;
    }

    /**
     * 对讲发送数据
     *
     * @param channel 通道号
     * @param dataPackets 数据内容
     * @return 请求是否发送成功
     */
    public boolean sendTalkBackData(int channel, byte[] dataPackets) {

        // Runs on the caller's thread. A negative channel or a null or empty packet returns false
        // without calling the session; otherwise the session's own boolean is returned.
        if (channel < 0 || dataPackets == null || dataPackets.length == 0) {
            return false;
        }
        return session.sendTalkBackData(channel, dataPackets);
    }

    /**
     * 停止对讲
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean stopTalkBack(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        SimpleTask<Integer> task = new SimpleTask<Integer>() {

            @Override
            protected Integer doInBackground() {
                // As with stopLiveAudio, this code is returned to an empty onPostExecute and is
                // not used.
                return session.stopTalkBack(channel);
            }

            @Override
            protected void onPostExecute(Integer result) {
            }
        };
        task.execute();
        // Success is posted to the main Looper right after the task is started, without waiting
        // for or checking the native stop.
        if (handler == null) {
            return true;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onSuccess(new StopTalkBackResult(requestId));
            }
        });
        return true;
    }


    public boolean requestVideoQuality(final int requestId, final int channle, final DeviceResultHandler handler) {
        // Created outside the task so onPostExecute reads the quality that the native call wrote
        // into this object.
        final DanaDevSession.VideoQualityInfo info = new DanaDevSession.VideoQualityInfo();
        SimpleTask<Integer> task = new SimpleTask<Integer>() {

            @Override
            protected Integer doInBackground() {
                // No channel check on this path; a negative channel goes straight to the session.
                return session.getVideoQualit(channle,info);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new RequestVideoQualityResult(requestId, channle, info.videoQuality));
                } else {
                    // On failure the result carries quality 0, a value the start methods never
                    // accept, since they require 1 to 100.
                    handler.onFailure(new RequestVideoQualityResult(requestId, channle, 0), result);
                }
            }
        };
        task.execute();
        return true;
    }


    /**
     * 获取对讲状态
     *
     * @return 对讲操作会话状态
     */
    public OperationState getTalkOptState() {
        // Read from the session's talk state code on every call.
        return OperationState.getOperationState(session.getTalkState());
    }

    /**
     * 开始直播录像
     *
     * @param filePath 录像文件全路径
     * @return 是否开始成功
     */
    public boolean startRecordForLiveVideo(String filePath) {
        // Runs on the caller's thread and returns the session's own boolean; the recording itself
        // is handled by the session.
        return session.startRecord(filePath);
    }

    /**
     * 结束直播录像
     */
    public void stopRecordForLiveVideo() {
        // Synchronous, with no result to check.
        session.stopRecord();
    }

    /**
     * 开始SD卡录像
     *
     * @param filePath 录像文件全路径
     * @return 是否开始成功
     */
    public boolean startRecordForSDPlay(String filePath) {
        // Each call creates a new writer and replaces the field. The previous writer is not
        // destroyed here.
        recordWriter = new DanaRecordWriter();
        return recordWriter.init(filePath);
    }

    /**
     * 结束SD卡录像
     */
    public void stopRecordForSDPlay() {
        // Destroys the current writer but keeps the reference, so isSDRecording afterwards reports
        // whatever isInit returns for a destroyed writer.
        if (recordWriter != null) {
            recordWriter.destroy();
        }
    }

    /**
     * 是否正在SD卡录像
     *
     * @return 是否正在录像
     */
    public boolean isSDRecording() {
        // False when no writer was ever created; otherwise the writer's own init state is
        // returned.
        if(recordWriter != null){
            return recordWriter.isInit();
        }
        return false;
    }

    /**
     * 获取设备详情
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getDeviceDetail(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            // A task field, so the struct filled in doInBackground is the same one read in
            // onPostExecute.
            private DanaDevSession.DeviceBaseInfo baseInfo = new DanaDevSession.DeviceBaseInfo();

            @Override
            protected Integer doInBackground(Integer... params) {
                final int channel = params[0];
                return session.getDeviceBaseinfo(channel, baseInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                // Fields are copied one by one into DeviceDetails. Device type is passed as the
                // raw native value, with no enum mapping.
                if (result == 0) {
                    DeviceDetails details = new DeviceDetails();
                    details.setApiVersion(baseInfo.apiVersion);
                    details.setChannelNum(baseInfo.channelNum);
                    details.setDeviceId(baseInfo.deviceId);
                    details.setDeviceType(baseInfo.deviceType);
                    details.setName(baseInfo.name);
                    details.setRomVersion(baseInfo.romVersion);
                    details.setSdcardFree(baseInfo.sdcardFree);
                    details.setSdcardSize(baseInfo.sdcardSize);
                    details.setSn(baseInfo.sn);
                    handler.onSuccess(new GetDeviceDetailsResult(requestId, details));
                } else {
                    handler.onFailure(new GetDeviceDetailsResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 设置直播视频质量
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param videoQuality 视频质量
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean setVideoQuality(final int requestId, final int channel, final int videoQuality,
                                   final DeviceResultHandler handler) {
        // Same checks as startLiveVideo: non-negative channel and quality from 1 to 100.
        if (channel < 0 || videoQuality < 1 || videoQuality > 100) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                int videoQuality = params[1];
                return session.setVideoQuality(channel, videoQuality);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    // The cache changes only when the device accepted the value and a handler was
                    // given, since the null-handler return comes first.
                    setVideoQuality(videoQuality);
                    handler.onSuccess(new SetVideoQualityResult(requestId));
                } else {
                    handler.onFailure(new SetVideoQualityResult(requestId), result);
                }
            }
        };
        task.execute(channel, videoQuality);
        return true;
    }

    /**
     * 获取wifi配置信息
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getWifiInfo(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            // A task field shared by both steps, so the struct the native call fills is the one
            // converted below.
            DanaDevSession.WifiInfo wifiInfo = new DanaDevSession.WifiInfo();

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.getWifiInfo(channel, wifiInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                // The native struct is turned into the SDK entity. The fully qualified name keeps
                // the two WifiInfo types apart.
                if (result == 0) {
                    com.velravik.video.sdk.device.entity.WifiInfo info = new com.velravik.video.sdk.device.entity.WifiInfo();
                    info.setSsid(wifiInfo.ssid);
                    info.setAuthKey(wifiInfo.authKey);
                    // The native encryption code is mapped through WifiEnctype.getEnctype.
                    info.setEncType(WifiEnctype.getEnctype(wifiInfo.encType));
                    info.setSignalIntensity(wifiInfo.signalIntensity);
                    handler.onSuccess(new GetWifiInfoResult(requestId, info));
                } else {
                    handler.onFailure(new GetWifiInfoResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 设置wifi配置信息
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param wifiInfo wifi信息
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean setWifiInfo(final int requestId, final int channel,
                               final WifiInfo wifiInfo, final DeviceResultHandler handler) {
        // Rejects a negative channel or a null wifiInfo. Values inside the entity are not checked.
        if (channel < 0 || wifiInfo == null) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                WifiInfo wifiInfo = (WifiInfo) params[1];
                // A fresh native struct is filled from the entity. getEncType() must not be null,
                // because its numeric code is read unconditionally.
                DanaDevSession.WifiInfo wifi = new DanaDevSession.WifiInfo();
                wifi.ssid = wifiInfo.getSsid();
                wifi.authKey = wifiInfo.getAuthKey();
                wifi.encType = wifiInfo.getEncType().getNum();
                wifi.signalIntensity = wifiInfo.getSignalIntensity();
                return session.setWifiInfo(channel, wifi);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SetWifiInfoResult(requestId));
                } else {
                    handler.onFailure(new SetWifiInfoResult(requestId), result);
                }
            }
        };
        task.execute(channel, wifiInfo);
        return true;
    }

    /**
     * 获取wifi列表
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getWifiList(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            // Filled by the native scan and read in onPostExecute.
            List<DanaDevSession.WifiInfo> wifiList = new ArrayList<DanaDevSession.WifiInfo>();

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.getWifiList(channel, wifiList);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                // Each native entry becomes one entity, in the same order. An empty scan still
                // gives success with an empty list.
                if (result == 0) {
                    List<com.velravik.video.sdk.device.entity.WifiInfo> list = new ArrayList<com.velravik.video.sdk.device.entity.WifiInfo>();
                    for (DanaDevSession.WifiInfo wifiInfo : wifiList) {
                        com.velravik.video.sdk.device.entity.WifiInfo wifi = new com.velravik.video.sdk.device.entity.WifiInfo();
                        wifi.setSsid(wifiInfo.ssid);
                        wifi.setAuthKey(wifiInfo.authKey);
                        wifi.setEncType(WifiEnctype.getEnctype(wifiInfo.encType));
                        wifi.setSignalIntensity(wifiInfo.signalIntensity);
                        list.add(wifi);
                    }
                    handler.onSuccess(new GetWifiListResult(requestId, list));
                    return;
                }
                handler.onFailure(new GetWifiListResult(requestId), result);
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * ap模式下指定ssid设置wifi
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param wifiInfo wifi信息
     * @param netInfo 网络信息
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean apModeSetNetwork(final int requestId, final int channel, final WifiInfo wifiInfo,
                                    final NetInfo netInfo, final DeviceResultHandler handler) {
        // All three inputs must be present; the values inside them are not checked.
        if (channel < 0 || wifiInfo == null || netInfo == null) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                WifiInfo wifiInfo = (WifiInfo) params[1];
                NetInfo netInfo = (NetInfo) params[2];
                DanaDevSession.WifiInfo wifi = new DanaDevSession.WifiInfo();
                wifi.ssid = wifiInfo.getSsid();
                wifi.authKey = wifiInfo.getAuthKey();
                wifi.encType = wifiInfo.getEncType().getNum();
                wifi.signalIntensity = wifiInfo.getSignalIntensity();
                DanaDevSession.NetInfo net = new DanaDevSession.NetInfo();
                // IP and DNS modes are sent as the numeric codes of their DhcpType enums, so both
                // getters must return non-null.
                net.ipType = netInfo.getIpType().getNum();
                net.ip = netInfo.getIp();
                net.netmask = netInfo.getNetmask();
                net.gateway = netInfo.getGateway();
                net.dnsType = netInfo.getDnsType().getNum();
                net.dns1 = netInfo.getDns1();
                net.dns2 = netInfo.getDns2();
                // The session method takes the net struct before the wifi struct, while the static
                // localSetWifiAp below takes wifi first. Keep the orders straight when editing
                // either call.
                return session.setWifiAp(channel, net, wifi);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new ApModeSetNetworkResult(requestId));
                } else {
                    handler.onFailure(new ApModeSetNetworkResult(requestId), result);
                }
            }
        };
        task.execute(channel, wifiInfo, netInfo);
        return true;
    }

    /**
     * ap模式下设置wifi广播
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param wifiInfo wifi信息
     * @param netInfo 网络信息
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public static boolean apModeSetNetworkBroadcast(final int requestId, final int channel, final WifiInfo wifiInfo,
                                                    final NetInfo netInfo, final DeviceResultHandler handler) {
        // Static, so it needs no Connection or session; the request goes through
        // DanaDevSession.localSetWifiAp. The checks match apModeSetNetwork.
        if (channel < 0 || wifiInfo == null || netInfo == null) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                WifiInfo wifiInfo = (WifiInfo) params[1];
                NetInfo netInfo = (NetInfo) params[2];
                DanaDevSession.WifiInfo wifi = new DanaDevSession.WifiInfo();
                wifi.ssid = wifiInfo.getSsid();
                wifi.authKey = wifiInfo.getAuthKey();
                wifi.encType = wifiInfo.getEncType().getNum();
                wifi.signalIntensity = wifiInfo.getSignalIntensity();
                DanaDevSession.NetInfo net = new DanaDevSession.NetInfo();
                net.ipType = netInfo.getIpType().getNum();
                net.ip = netInfo.getIp();
                net.netmask = netInfo.getNetmask();
                net.gateway = netInfo.getGateway();
                net.dnsType = netInfo.getDnsType().getNum();
                net.dns1 = netInfo.getDns1();
                net.dns2 = netInfo.getDns2();
                return DanaDevSession.localSetWifiAp(channel, wifi, net);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new ApModeSetNetworkBroadcastResult(requestId));
                } else {
                    handler.onFailure(new ApModeSetNetworkBroadcastResult(requestId), result);
                }
            }
        };
        task.execute(channel, wifiInfo, netInfo);
        return true;
    }

    /**
     * 获取告警配置信息
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getAlarmInfo(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            // A task field filled by the native call and converted in onPostExecute.
            DanaDevSession.AlarmInfo alarmInfo = new DanaDevSession.AlarmInfo();

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.getAlarmInfo(channel, alarmInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    // The six detect settings are copied one to one into the entity.
                    com.velravik.video.sdk.device.entity.AlarmInfo info = new com.velravik.video.sdk.device.entity.AlarmInfo();
                    info.setMotionDetect(alarmInfo.motionDetect);
                    info.setSoundDetect(alarmInfo.soundDetect);
                    info.setIoDetect(alarmInfo.ioDetect);
                    info.setCoverDetect(alarmInfo.coverDetect);
                    info.setSmogDetect(alarmInfo.smogDetect);
                    info.setOtherDetect(alarmInfo.otherDetect);
                    handler.onSuccess(new GetAlarmInfoResult(requestId, info));
                } else {
                    handler.onFailure(new GetAlarmInfoResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 设置告警配置信息
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param alarmInfo 告警配置信息
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean setAlarmInfo(final int requestId, final int channel, final AlarmInfo alarmInfo,
                                final DeviceResultHandler handler) {
        // Only the channel is checked. alarmInfo is read in the background step and must not be
        // null there.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                AlarmInfo alarmInfo = (AlarmInfo) params[1];
                DanaDevSession.AlarmInfo info = new DanaDevSession.AlarmInfo();
                info.motionDetect = alarmInfo.getMotionDetect();
                info.soundDetect = alarmInfo.getSoundDetect();
                info.ioDetect = alarmInfo.getIoDetect();
                info.coverDetect = alarmInfo.getCoverDetect();
                info.smogDetect = alarmInfo.getSmogDetect();
                info.otherDetect = alarmInfo.getOtherDetect();
                return session.setAlarmInfo(channel, info);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SetAlarmInfoResult(requestId));
                } else {
                    handler.onFailure(new SetAlarmInfoResult(requestId), result);
                }
            }
        };
        task.execute(channel, alarmInfo);
        return true;
    }

    /**
     * 获取直播视频颜色配置信息
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getColorInfo(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            // A task field shared between the native fill and the conversion below.
            DanaDevSession.ColorInfo colorInfo = new DanaDevSession.ColorInfo();

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.getColorInfo(channel, colorInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    // Brightness, contrast, hue and saturation are copied as is.
                    ColorInfo info = new ColorInfo();
                    info.setBrightness(colorInfo.brightness);
                    info.setContrast(colorInfo.contrast);
                    info.setHue(colorInfo.hue);
                    info.setSaturation(colorInfo.saturation);
                    handler.onSuccess(new GetColorInfoResult(requestId, info));
                } else {
                    handler.onFailure(new GetColorInfoResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 设置直播视频颜色配置信息
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param videoRate 视频速率
     * @param colorInfo 颜色信息
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean setColorInfo(final int requestId, final int channel, final int videoRate,
                                final ColorInfo colorInfo, final DeviceResultHandler handler) {
        // Only the channel is checked. videoRate is sent with the colour values, and colorInfo
        // must not be null when the task runs.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                // The order in params matches the execute call: channel, videoRate, colorInfo. The
                // (int) casts unbox the Integers that execute created.
                int videoRate = (int) params[1];
                ColorInfo colorInfo = (ColorInfo) params[2];
                DanaDevSession.ColorInfo info = new DanaDevSession.ColorInfo();
                info.brightness = colorInfo.getBrightness();
                info.contrast = colorInfo.getContrast();
                info.hue = colorInfo.getHue();
                info.saturation = colorInfo.getSaturation();
                return session.setColorInfo(channel, videoRate, info);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SetColorInfoResult(requestId));
                } else {
                    handler.onFailure(new SetColorInfoResult(requestId), result);
                }

            }
        };
        task.execute(channel, videoRate, colorInfo);
        return true;
    }

    /**
     * 获取直播视频朝向
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getOrientation(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            // A task field filled by the native call and read in onPostExecute.
            DanaDevSession.Orientation orientaion = new DanaDevSession.Orientation();

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.getOrientation(channel, orientaion);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    // The native code is mapped to the Orientation enum before it is returned.
                    handler.onSuccess(
                            new GetOrientaionResult(requestId, Orientation.getOrientation(orientaion.orientaion)));
                } else {
                    handler.onFailure(new GetOrientaionResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 设置直播视频朝向
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param orientaion 方向对象
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean setOrientation(final int requestId, final int channel,
                                  final Orientation orientaion, final DeviceResultHandler handler) {
        // Rejects a negative channel or a null orientation.
        if (channel < 0 || orientaion == null) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                Orientation orientaion = (Orientation) params[1];
                DanaDevSession.Orientation ori = new DanaDevSession.Orientation();
                // Only the enum's numeric code is sent.
                ori.orientaion = orientaion.getNum();
                return session.setOrientation(channel, ori);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SetOrientationResult(requestId));
                } else {
                    handler.onFailure(new SetOrientationResult(requestId), result);
                }
            }
        };
        task.execute(channel, orientaion);
        return true;
    }

    /**
     * 获取网络信息
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getNetInfo(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            // A task field filled by the native call.
            DanaDevSession.NetInfo netInfo = new DanaDevSession.NetInfo();

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.getNetInfo(channel, netInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    // IP and DNS modes are mapped from native codes to DhcpType. Addresses,
                    // gateway, DNS servers and port are copied unchanged.
                    NetInfo info = new NetInfo();
                    info.setIpType(DhcpType.getDhcpType(netInfo.ipType));
                    info.setIp(netInfo.ip);
                    info.setNetmask(netInfo.netmask);
                    info.setGateway(netInfo.gateway);
                    info.setDnsType(DhcpType.getDhcpType(netInfo.dnsType));
                    info.setDns1(netInfo.dns1);
                    info.setDns2(netInfo.dns2);
                    info.setPort(netInfo.port);
                    handler.onSuccess(new GetNetInfoResult(requestId, info));
                } else {
                    handler.onFailure(new GetNetInfoResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 设置网络信息
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param netInfo 网络信息
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean setNetInfo(final int requestId, final int channel,
                              final NetInfo netInfo, final DeviceResultHandler handler) {
        // Rejects a negative channel or a null netInfo.
        if (channel < 0 || netInfo == null) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                NetInfo netInfo = (NetInfo) params[1];
                DanaDevSession.NetInfo info = new DanaDevSession.NetInfo();
                // Both DhcpType getters must return non-null. Unlike apModeSetNetwork, this path
                // also sends the port.
                info.ipType = netInfo.getIpType().getNum();
                info.ip = netInfo.getIp();
                info.netmask = netInfo.getNetmask();
                info.gateway = netInfo.getGateway();
                info.dnsType = netInfo.getDnsType().getNum();
                info.dns1 = netInfo.getDns1();
                info.dns2 = netInfo.getDns2();
                info.port = netInfo.getPort();
                return session.setNetInfo(channel, info);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SetNetInfoResult(requestId));
                } else {
                    handler.onFailure(new SetNetInfoResult(requestId), result);
                }
            }
        };
        task.execute(channel, netInfo);
        return true;
    }

    /**
     * 获取电源频率
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getPowerFrequency(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            // A task field filled by the native call.
            DanaDevSession.PowerFrequency frequency = new DanaDevSession.PowerFrequency();

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.getPowerFrequency(channel, frequency);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    // The native frequency code is mapped through
                    // PowerFrequency.getPowerFrequency.
                    handler.onSuccess(
                            new GetPowerFrequencyResult(requestId, PowerFrequency.getPowerFrequency(frequency.frequency)));
                } else {
                    handler.onFailure(new GetPowerFrequencyResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 设置电源频率
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param frequency 电源频率
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean setPowerFrequency(final int requestId, final int channel,
                                     final PowerFrequency frequency, final DeviceResultHandler handler) {
        // Rejects a negative channel or a null frequency.
        if (channel < 0 || frequency == null) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                PowerFrequency frequency = (PowerFrequency) params[1];
                DanaDevSession.PowerFrequency fre = new DanaDevSession.PowerFrequency();
                // Only the enum's numeric code reaches the device.
                fre.frequency = frequency.getNum();
                return session.setPowerFrequency(channel, fre);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SetPowerFrequencyResult(requestId));
                } else {
                    handler.onFailure(new SetPowerFrequencyResult(requestId), result);
                }
            }
        };
        task.execute(channel, frequency);
        return true;
    }

    /**
     * 发送扩展方法
     *
     * @param requestiId 请求id
     * @param channel 通道号
     * @param methodBytes 扩展方法
     * @return 请求是否发送成功
     */
    public boolean sendExtendMethods(final int requestiId, final int channel, final byte[] methodBytes) {
        // Payloads of up to 896 bytes pass, so 896 is accepted and 897 returns false. methodBytes
        // must not be null, because its length is read without a check.
        if (channel < 0 || methodBytes.length > 896) {
            return false;
        }
        // No onPostExecute is overridden, so the code returned by the native send is dropped.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                byte[] bytes = (byte[]) params[1];
                return session.sendExtendMethods(channel, bytes);
            }
        };
        task.execute(channel, methodBytes);
        return true;
    }

    /**
     * 设置扩展方法接收函数
     *
     * @param listener 接收函数
     */
    public void setExtendMethodListener(DanaDevSession.ExtendMethodListener listener) {
        // Passed straight to the session on the caller's thread.
        session.setExtendMethodListener(listener);
    }

    /**
     * 获取设备时区、ntp信息
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getTimeInfo(final int requestId, final int channel, final DeviceResultHandler handler) {
        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            // A task field filled by the native call.
            DanaDevSession.TimeInfo timeInfo = new DanaDevSession.TimeInfo();

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.getTimeInfo(channel, timeInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    // The four time fields are copied to the entity one to one.
                    TimeInfo info = new TimeInfo();
                    info.setNowTime(timeInfo.nowTime);
                    info.setTimeZone(timeInfo.timeZone);
                    info.setNtpServer1(timeInfo.ntpServer1);
                    info.setNtpServer2(timeInfo.ntpServer2);
                    handler.onSuccess(new GetTimeInfoResult(requestId, info));
                } else {
                    handler.onFailure(new GetTimeInfoResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 设置设备时区、ntp信息
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param timeInfo 时间信息
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean setTimeInfo(final int requestId, final int channel, final TimeInfo timeInfo,
                               final DeviceResultHandler handler) {
        // Rejects a negative channel or a null timeInfo.
        if (channel < 0 || timeInfo == null) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                TimeInfo timeInfo = (TimeInfo) params[1];
                DanaDevSession.TimeInfo info = new DanaDevSession.TimeInfo();
                info.nowTime = timeInfo.getNowTime();
                java.util.TimeZone timeZone = timeInfo.getTimeZone();
                // A missing zone falls back to this JVM's default zone.
                if (timeZone == null) {
                    timeZone = TimeZone.getDefault();
                }
                // The zone is sent as its short, non-daylight display name in the default locale
                // (style 0 is TimeZone.SHORT). It is a name string, not a zone ID, and daylight
                // saving is ignored even for zones that observe it.
                info.timeZone = timeZone.getDisplayName(false, 0);
                info.ntpServer1 = timeInfo.getNtpServer1();
                info.ntpServer2 = timeInfo.getNtpServer2();
                return session.setTimeInfo(channel, info);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SetTimeInfoResult(requestId));
                } else {
                    handler.onFailure(new SetTimeInfoResult(requestId), result);
                }
            }
        };
        task.execute(channel, timeInfo);
        return true;
    }

    /**
     * 出厂重置
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean factoryReset(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected. The handler learns only whether the device accepted
        // the reset.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.factoryReset(channel);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new FactoryResetResult(requestId));
                } else {
                    handler.onFailure(new FactoryResetResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 重启
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean reboot(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected. The handler gets only the code returned by the
        // native reboot call.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.reboot(channel);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new RebootResult(requestId));
                } else {
                    handler.onFailure(new RebootResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 格式化SD
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean formatSdcard(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected. The handler hears whether the format command was
        // accepted, not its progress; getSdcardStatus reports that.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {
            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.formatSdcard(channel);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new FormatSdcardResult(requestId));
                } else {
                    handler.onFailure(new FormatSdcardResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 获取SD状态
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getSdcardStatus(final int requestId, final int channel, final DeviceResultHandler handler) {

        if (channel < 0) {
            return false;
        }
        // Created outside the task so onPostExecute reads the struct the native call filled.
        final DanaDevSession.SdcardStatus status = new DanaDevSession.SdcardStatus();
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.getSdcardStatus(channel, status);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    SdStatus info = new SdStatus();
                    // The status code is mapped to SdStatusType. The has* flags are copied next to
                    // their values unchanged.
                    info.setType(SdStatusType.getSdStatusType(status.status));
                    info.setFormatProgress(status.formatProgress);
                    info.setIsFormatProgress(status.hasFormatProgress);
                    info.setHasSdSize(status.hasSdSize);
                    info.setSdSize(status.sdSize);
                    info.setHasSdFree(status.hasSdFree);
                    info.setSdFreeSize(status.sdFree);
                    handler.onSuccess(new GetSdcardStatusResult(requestId, info));
                } else {
                    handler.onFailure(new GetSdcardStatusResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 设置录像计划
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param planInfo 计划信息
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean setRecordPlan(final int requestId, final int channel, final RecordPlan planInfo,
                                 final DeviceResultHandler handler) {

        // Rejects a negative channel or a null plan.
        if (channel < 0 || planInfo == null) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            // This task field shadows the outer planInfo. doInBackground sets it so onPostExecute
            // updates the very object the caller passed in.
            private RecordPlan planInfo = null;

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                planInfo = (RecordPlan) params[1];
                DanaDevSession.RecordPlan plan = new DanaDevSession.RecordPlan();
                plan.id = planInfo.getId();
                plan.startTime = planInfo.getStartTime();
                plan.endTime = planInfo.getEndTime();
                plan.week = planInfo.getWeek();
                // getStatus() must not be null; its numeric code is what the device receives.
                plan.status = planInfo.getStatus().getNum();
                return session.setRecordPlan(channel, plan);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                // On success the tmp snapshot moves forward to the values just sent; on failure
                // the visible fields are rolled back from it. If tmpStartTime is 3600 and the
                // caller changed startTime to 7200, a failed set puts startTime back to 3600. None
                // of this runs when handler is null.
                if (result == 0) {
                    planInfo.tmpStartTime = planInfo.startTime;
                    planInfo.tmpEndTime = planInfo.endTime;
                    // week is copied, not shared, so later edits to week do not change the
                    // snapshot.
                    planInfo.tmpWeek = Arrays.copyOf(planInfo.week, planInfo.week.length);
                    planInfo.tmpStatus = planInfo.status;
                    handler.onSuccess(new SetRecordPlanResult(requestId));
                } else {
                    planInfo.startTime = planInfo.tmpStartTime;
                    planInfo.endTime = planInfo.tmpEndTime;
                    planInfo.week = Arrays.copyOf(planInfo.tmpWeek, planInfo.tmpWeek.length);
                    planInfo.status = planInfo.tmpStatus;
                    handler.onFailure(new SetRecordPlanResult(requestId), result);
                }
            }
        };
        task.execute(channel, planInfo);
        return true;
    }

    /**
     * 获取录像计划
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getRecordPlan(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            // Filled by the native call with every plan of the channel.
            List<DanaDevSession.RecordPlan> plans = new ArrayList<DanaDevSession.RecordPlan>();

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.getRecordPlan(channel, plans);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    List<RecordPlan> list = new ArrayList<RecordPlan>();
                    for (DanaDevSession.RecordPlan plan : plans) {
                        // Each native plan becomes a RecordPlan whose tmp snapshot equals the
                        // fetched values. setRecordPlan rolls back to that snapshot when the
                        // device rejects a change.
                        RecordPlan rp = new RecordPlan();
                        rp.setId(plan.id);
                        rp.setStartTime(plan.startTime);
                        rp.tmpStartTime = plan.startTime;
                        rp.setEndTime(plan.endTime);
                        rp.tmpEndTime = plan.endTime;
                        rp.setWeek(plan.week);
                        // The snapshot gets its own copy of the week array, while setWeek above
                        // receives the native array itself.
                        rp.tmpWeek = Arrays.copyOf(plan.week, plan.week.length);
                        rp.setStatus(RecordPlanState.getRecordPlanState(plan.status));
                        rp.tmpStatus = rp.getStatus();
                        list.add(rp);
                    }
                    handler.onSuccess(new GetRecordPlanResult(requestId, list));
                    return;
                }
                handler.onFailure(new GetRecordPlanResult(requestId), result);
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 获取录像列表
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param startTime 开始时间
     * @param getType 获取类型
     * @param num 获取数量
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getRecordList(final int requestId, final int channel, final long startTime,
                                 final RecordListGetType getType, final int num, final DeviceResultHandler handler) {

        // Accepts a startTime of 0 or more and a count from 1 to 33. num 0 or 34, a null getType
        // or a negative channel returns false.
        if (channel < 0 || startTime < 0l || getType == null || num < 1 || num > 33) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            // Filled by the native call and converted in onPostExecute.
            List<DanaDevSession.RecordInfo> infos = new ArrayList<DanaDevSession.RecordInfo>();

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                DanaDevSession.GetRecordListRequest request = new DanaDevSession.GetRecordListRequest();
                // execute boxed startTime into a Long, so this (long) cast unboxes it. The params
                // order must stay channel, startTime, getType, num.
                request.timeStamp = (long) params[1];
                request.getType = ((RecordListGetType) params[2]).getNum();
                request.num = (int) params[3];
                return session.getRecordList(channel, request, infos);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    // Each native record becomes an entity whose type is mapped through
                    // RecordType.
                    List<RecordInfo> list = new ArrayList<RecordInfo>();
                    for (DanaDevSession.RecordInfo info : infos) {
                        com.velravik.video.sdk.device.entity.RecordInfo recordInfo = new com.velravik.video.sdk.device.entity.RecordInfo();
                        recordInfo.setStartTime(info.startTime);
                        recordInfo.setRecordType(RecordType.getRecordType(info.recordType));
                        recordInfo.setLength(info.length);
                        list.add(recordInfo);
                    }
                    handler.onSuccess(new GetRecordListResult(requestId, list));
                    return;
                }
                handler.onFailure(new GetRecordListResult(requestId), result);
            }
        };
        task.execute(channel, startTime, getType, num);
        return true;
    }

    /**
     * rtsp方式回放
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param startTime 开始时间
     * @param audioReceiver 音频接收回调
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean recordPlayByRtsp(final int requestId, final int channel, final long startTime,
                                    final LiveAudioReceiver audioReceiver, final DeviceResultHandler handler) {

        // Requires a non-negative channel, a startTime of 0 or more and a non-null audio receiver.
        if (channel < 0 || startTime < 0l || audioReceiver == null) {
            return false;
        }

        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                long startTime = (long) params[1];
                final LiveAudioReceiver audioReceiver = (LiveAudioReceiver) params[2];
                // This bridge holds the caller's receiver strongly, unlike the weakly held
                // receivers in recordPlayByVideoRaw.
                DanaDevSession.AudioReceiver receiver = new DanaDevSession.AudioReceiver() {

                    @Override
                    public void onReceiveAudio(byte[] data) {
                        audioReceiver.onReceiveAudio(data);
                    }
                };
                return session.recordPlayByRtsp(channel, startTime, receiver);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new RecordPlayByRtspResult(requestId));
                } else {
                    handler.onFailure(new RecordPlayByRtspResult(requestId), result);
                }
            }
        };
        task.execute(channel, startTime, audioReceiver);
        return true;
    }

    /**
     * raw方式回放
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param startTime 开始时间
     * @param videoReceiver 视频接收回调
     * @param audioReceiver 音频接收回调
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean recordPlayByVideoRaw(final int requestId, final int channel, final long startTime,
                                        final RawLiveVideoReceiver videoReceiver, final LiveAudioReceiver audioReceiver,
                                        final DeviceResultHandler handler) {

        // Both receivers are required. They are then held only through WeakReference objects, so
        // this playback does not keep them alive.
        if (channel < 0 || startTime < 0l || videoReceiver == null || audioReceiver == null) {
            return false;
        }
        final WeakReference<RawLiveVideoReceiver> weakRefVideoReceiver = new WeakReference<RawLiveVideoReceiver>(
                videoReceiver);
        final WeakReference<LiveAudioReceiver> weakRefAudioReceiver = new WeakReference<LiveAudioReceiver>(
                audioReceiver);
        // The handler is weak too; if it is collected first, the playback result is dropped.
        final WeakReference<DeviceResultHandler> weakRefHandler = new WeakReference<DeviceResultHandler>(handler);

        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                long startTime = (long) params[1];

                // The weak references arrive through execute and are cast back. These casts are
                // unchecked, so the params order must match the execute call exactly.
                final WeakReference<RawLiveVideoReceiver> weakVideoReceiver = (WeakReference<RawLiveVideoReceiver>) params[2];
                final WeakReference<LiveAudioReceiver> weakAudioReceiver = (WeakReference<LiveAudioReceiver>) params[3];

                DanaDevSession.VideoRawReceiver receiverV = new DanaDevSession.VideoRawReceiver() {

                    @Override
                    public void onReceive(int channel, int format, long ts, boolean isKeyFrame, byte[] data) {
                        // Frames are dropped once the video receiver has been collected; this does
                        // not stop the playback.
                        if (weakVideoReceiver == null || weakVideoReceiver.get() == null) {
                            return;
                        }
                        weakVideoReceiver.get().onReceive(channel, format, ts, isKeyFrame, data);
                    }
                };
                DanaDevSession.AudioReceiver receiverA = new DanaDevSession.AudioReceiver() {

                    @Override
                    public void onReceiveAudio(byte[] data) {
                        // Audio is dropped the same way once its receiver has been collected.
                        if (weakAudioReceiver == null || weakAudioReceiver.get() == null) {
                            return;
                        }
                        weakAudioReceiver.get().onReceiveAudio(data);
                    }
                };
                // Raw playback uses its own per-call receivers and does not go through
                // mVideoReceiverDispatcher or the frame cache used by live video.
                return session.recordPlayByVideoRaw(channel, startTime, receiverV, receiverA);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (weakRefHandler == null || weakRefHandler.get() == null) {
                    return;
                }
                DeviceResultHandler devHandler = weakRefHandler.get();
                if (devHandler == null) {
                    return;
                }
                if (result == 0) {
                    devHandler.onSuccess(new RecordPlayByVideoRawResult(requestId));
                } else {
                    devHandler.onFailure(new RecordPlayByVideoRawResult(requestId), result);
                }
            }
        };
        task.execute(channel, startTime, weakRefVideoReceiver, weakRefAudioReceiver);
        return true;
    }

    /**
     * 结束录像回放
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean recordStop(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        // Weak handler: if it has been collected, the stop result is dropped.
        final WeakReference<DeviceResultHandler> weakRefHandler = new WeakReference<DeviceResultHandler>(handler);

        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.recordStop(channel);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (weakRefHandler == null || weakRefHandler.get() == null) {
                    return;
                }
                DeviceResultHandler devHandler = weakRefHandler.get();
                if (devHandler == null) {
                    return;
                }
                if (result == 0) {
                    devHandler.onSuccess(new RecordStopResult(requestId));
                } else {
                    devHandler.onFailure(new RecordStopResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 录像回放操作
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param recordAction 回放操作
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean recordAction(final int requestId, final int channel, final RecordAction recordAction,
                                final DeviceResultHandler handler) {

        // Rejects a negative channel or a null action; only the action's numeric code is sent.
        if (channel < 0 || recordAction == null) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                RecordAction action = (RecordAction) params[1];
                return session.recordAction(channel, action.getNum());
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new RecordActionResult(requestId));
                } else {
                    handler.onFailure(new RecordActionResult(requestId), result);
                }
            }
        };
        task.execute(channel, recordAction);
        return true;
    }

    /**
     * 设置录像回放速率
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param recordRate 录像速率
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean recordSetRate(final int requestId, final int channel, final RecordRate recordRate,
                                 final DeviceResultHandler handler) {

        // Rejects a negative channel or a null rate; only the rate's numeric code is sent.
        if (channel < 0 || recordRate == null) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                RecordRate rate = (RecordRate) params[1];
                return session.recordSetRate(channel, rate.getNum());
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new RecordSetRateResult(requestId));
                } else {
                    handler.onFailure(new RecordSetRateResult(requestId), result);
                }
            }
        };
        task.execute(channel, recordRate);
        return true;
    }

    /**
     * 通知固件更新
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean notifyRomUpdate(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.notifyRomUpdate(channel);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new NotifyRomUpdateResult(requestId));
                } else {
                    handler.onFailure(new NotifyRomUpdateResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 通知变更
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean notifyNoticeChange(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.notifyNoticeChange(channel);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    // Reported through NotifyRomUpdateResult, the same result type notifyRomUpdate
                    // uses, so callers tell the two apart by request id.
                    handler.onSuccess(new NotifyRomUpdateResult(requestId));
                } else {
                    handler.onFailure(new NotifyRomUpdateResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 发送数据
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param dataCode 数据code
     * @param keyFrame 数据类型
     * @param timeStamp 时间戳
     * @param data 数据内容
     * @param dataSize 数据包长度
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean sendData(final int requestId, final int channel, final int dataCode, final int keyFrame,
                            final int timeStamp, final byte[] data, final int dataSize, final DeviceResultHandler handler) {
        // No argument is checked; the values go to the native send as given.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                Integer channel = (Integer) params[0];
                Integer dataCode = (Integer) params[1];
                Integer keyFrame = (Integer) params[2];
                Integer timeStamp = (Integer) params[3];
                Integer totalSeq = (Integer) params[4];
                Integer seq = (Integer) params[5];
                byte[] data = (byte[]) params[6];
                Integer dataSize = (Integer) params[7];
                // The constant 1 here and the two zeros passed by execute as totalSeq and seq are
                // the same on every call. Only channel, code, key-frame flag, timestamp, data and
                // size come from the caller.
                return session.sendData(channel, dataCode, 1, keyFrame, timeStamp, totalSeq, seq,
                        data, dataSize);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SendDataResult(requestId));
                } else {
                    handler.onFailure(new SendDataResult(requestId), result);
                }
            }
        };
        // Order here: channel, dataCode, keyFrame, timeStamp, totalSeq 0, seq 0, data, dataSize.
        // It must match the indexes read in doInBackground.
        task.execute(channel, dataCode, keyFrame, timeStamp, 0, 0, data, dataSize);
        return true;
    }

    /**
     * 获取OSD配置信息
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getOsdInfo(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Integer, Void, Integer> task = new AsyncTask<Integer, Void, Integer>() {
            // A task field filled by the native call.
            DanaDevSession.OsdInfo osdInfo1 = new DanaDevSession.OsdInfo();

            @Override
            protected Integer doInBackground(Integer... params) {
                int channel = params[0];
                return session.getOsdInfo(channel, osdInfo1);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    // Date format, time format and date-time attribute are mapped from native
                    // codes to enums. Flags, positions and texts are copied unchanged.
                    OsdInfo info = new OsdInfo();
                    info.setShowChannelName(osdInfo1.isShowChannelName);
                    info.setChannelNameX(osdInfo1.channelNameX);
                    info.setChannelNameY(osdInfo1.channelNameY);
                    info.setShowDateTime(osdInfo1.isShowDateTime);
                    info.setDateTimeX(osdInfo1.dateTimeX);
                    info.setDateTimeY(osdInfo1.dateTimeY);
                    info.setDateFormat(OsdDateFormat.getOsdDateFormat(osdInfo1.dateFormat));
                    info.setTimeFormat(OsdTimeFormat.getOsdTimeFormat(osdInfo1.timeFormat));
                    info.setDateTimeAttr(OsdDateTimeAttr.getOsdDateTimeAttr(osdInfo1.dateTimeAttr));
                    info.setShowWeek(osdInfo1.isShowWeek);
                    info.setShowCustomText1(osdInfo1.isShowCustomText1);
                    info.setCustomText1(osdInfo1.customText1);
                    info.setCustomText1X(osdInfo1.customText1X);
                    info.setCustomText1Y(osdInfo1.customText1Y);
                    info.setShowCustomText2(osdInfo1.isShowCustomText2);
                    info.setCustomText2(osdInfo1.customText2);
                    info.setCustomText2X(osdInfo1.customText2X);
                    info.setCustomText2Y(osdInfo1.customText2Y);
                    handler.onSuccess(new GetOsdInfoResult(requestId, info));
                } else {
                    handler.onFailure(new GetOsdInfoResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 设置OSD配置信息
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param osdInfo OSD配置信息
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean setOsdInfo(final int requestId, final int channel, final OsdInfo osdInfo,
                              final DeviceResultHandler handler) {
        // Rejects a negative channel or a null osdInfo.
        if (channel < 0 || osdInfo == null) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                OsdInfo osdInfo = (OsdInfo) params[1];
                DanaDevSession.OsdInfo info = new DanaDevSession.OsdInfo();
                info.isShowChannelName = osdInfo.isShowChannelName();
                info.channelNameX = osdInfo.getChannelNameX();
                info.channelNameY = osdInfo.getChannelNameY();
                info.isShowDateTime = osdInfo.isShowDateTime();
                info.dateTimeX = osdInfo.getDateTimeX();
                info.dateTimeY = osdInfo.getDateTimeY();
                // dateFormat, timeFormat and dateTimeAttr must not be null, because their numeric
                // codes are read without checks.
                info.dateFormat = osdInfo.getDateFormat().getNum();
                info.timeFormat = osdInfo.getTimeFormat().getNum();
                info.isShowWeek = osdInfo.isShowWeek();
                info.dateTimeAttr = osdInfo.getDateTimeAttr().getNum();
                info.isShowCustomText1 = osdInfo.isShowCustomText1();
                info.customText1 = osdInfo.getCustomText1();
                info.customText1X = osdInfo.getCustomText1X();
                info.customText1Y = osdInfo.getCustomText1Y();
                info.isShowCustomText2 = osdInfo.isShowCustomText2();
                info.customText2 = osdInfo.getCustomText2();
                info.customText2X = osdInfo.getCustomText2X();
                info.customText2Y = osdInfo.getCustomText2Y();
                return session.setOsdInfo(channel, info);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SetOsdInfoResult(requestId));
                } else {
                    handler.onFailure(new SetOsdInfoResult(requestId), result);
                }
            }
        };
        task.execute(channel, osdInfo);
        return true;
    }

    /**
     * 获取OSD通道名称
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getOsdChannelName(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Object, Void, String> task = new AsyncTask<Object, Void, String>() {

            @Override
            protected String doInBackground(Object... params) {
                int channel = (int) params[0];
                return session.getChannelName(channel);
            }

            @Override
            protected void onPostExecute(String result) {
                if (handler == null) {
                    return;
                }
                // A null name is the only failure signal and is reported with code -1, since the
                // session returns no code for this call.
                if (result != null) {
                    handler.onSuccess(new GetChannelNameResult(requestId, result));
                } else {
                    handler.onFailure(new GetChannelNameResult(requestId), -1);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 设置OSD通道名称
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param channelName 通道名称
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean setOsdChannelName(final int requestId, final int channel, final String channelName,
                                     final DeviceResultHandler handler) {
        // Rejects a negative channel or a null name.
        if (channel < 0 || channelName == null) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                String channelName = (String) params[1];
                return session.setChannelName(channel, channelName);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SetChannelNameResult(requestId));
                } else {
                    handler.onFailure(new SetChannelNameResult(requestId), result);
                }
            }
        };
        task.execute(channel, channelName);
        return true;
    }

    /**
     * 获取danaNvr通道列表
     *
     * @param requestId 请求id
     * @param channelType 通道类型
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getDanaNvrChannels(final int requestId, final DanaNvrChannelType channelType,
                                      final DeviceResultHandler handler) {

        // Only a null channel type is rejected.
        if (channelType == null) {
            return false;
        }
        AsyncTask<DanaNvrChannelType, Void, Integer> task = new AsyncTask<DanaNvrChannelType, Void, Integer>() {

            // Filled by the native call with the numbers of channels of the requested type.
            List<Integer> channels = new ArrayList<Integer>();

            @Override
            protected Integer doInBackground(DanaNvrChannelType... params) {
                DanaNvrChannelType channelType = params[0];
                return session.danaNvrGetChannels(channelType.getNum(), channels);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    List<DanaNvrChannel> chns = new ArrayList<DanaNvrChannel>();
                    for (Integer channel : channels) {
                        DanaNvrChannel chn = new DanaNvrChannel();
                        // Each listed channel gets its own Connection, built from this
                        // connection's session by the two-argument constructor.
                        Connection connection = new Connection(channel,Connection.this);
                        chn.setChannel(channel);
                        chn.setConnection(connection);
                        chns.add(chn);
                    }
                    handler.onSuccess(new GetDanaNvrChannelsResult(requestId, chns));
                    return;
                }
                handler.onFailure(new GetDanaNvrChannelsResult(requestId), result);
            }
        };
        task.execute(channelType);
        return true;
    }

    /**
     * 获取danaNvr通道信息
     *
     * @param requestId 请求id
     * @param channel 通道列表
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getDanaNvrChannelInfo(final int requestId, final DanaNvrChannel channel,
                                         final DeviceResultHandler handler) {

        // Only a null channel is rejected.
        if (channel == null) {
            return false;
        }
        AsyncTask<DanaNvrChannel, Void, Integer> task = new AsyncTask<DanaNvrChannel, Void, Integer>() {
            // Set in doInBackground so onPostExecute can attach the fetched info to the caller's
            // DanaNvrChannel.
            DanaNvrChannel channel;

            DanaDevSession.DanaNvrChannelInfo info = new DanaDevSession.DanaNvrChannelInfo();

            @Override
            protected Integer doInBackground(DanaNvrChannel... params) {
                channel = params[0];
                return session.danaNvrGetChannelInfo(channel.getChannel(), info);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    DanaNvrChannelInfo channelInfo = new DanaNvrChannelInfo();
                    channelInfo.setChannel(channel.getChannel());
                    channelInfo.setDeviceId(info.deviceId);
                    channelInfo.setAlias(info.alias);
                    // tmpAlias and tmpRecordSwitch seed the snapshot that setDanaNvrChannelInfo
                    // compares against and rolls back to.
                    channelInfo.tmpAlias = info.alias;
                    channelInfo.setDeviceType(DanaNvrChannelType.getDanaNvrChannelType(info.type));
                    channelInfo.setStatus(DanaNvrChannelStatus.getDanaNvrChannelStatus(info.status));
                    channelInfo.setRecordSwitch(info.recordSwitch);
                    channelInfo.tmpRecordSwitch = info.recordSwitch;
                    // The info is also stored on the passed-in channel object, not only returned
                    // in the result.
                    channel.setChannelInfo(channelInfo);
                    handler.onSuccess(new GetDanaNvrChannelInfoResult(requestId, channelInfo));
                } else {
                    handler.onFailure(new GetDanaNvrChannelInfoResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 设置danaNvr通道信息
     *
     * @param requestId 请求id
     * @param channeInfo 通道信息
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean setDanaNvrChannelInfo(final int requestId, final DanaNvrChannelInfo channeInfo,
                                         final DeviceResultHandler handler) {
        // Only a null info is rejected.
        if (channeInfo == null) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            DanaNvrChannelInfo channeInfo;

            @Override
            protected Integer doInBackground(Object... params) {
                channeInfo = (DanaNvrChannelInfo) params[0];
                DanaDevSession.DanaNvrChannelInfo info = new DanaDevSession.DanaNvrChannelInfo();
                info.type = channeInfo.getChannelType().getNum();
                info.deviceId = channeInfo.getDeviceId();
                // The alias is sent only when it differs from tmpAlias, the last value fetched or
                // accepted; otherwise the field is set to an empty string. alias must not be null,
                // because equals is called on it.
                if (channeInfo.alias.equals(channeInfo.tmpAlias)) {
                    info.alias = "";
                } else {
                    info.alias = channeInfo.getAlias();
                }
                info.status = channeInfo.getStatus().getNum();
                info.recordSwitch = channeInfo.getRecordSwitch();
                return session.danaNvrSetChannelInfo(channeInfo.getChannel(), info);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                // On success the snapshot moves forward; on failure alias and recordSwitch are
                // restored from it. With a fetched alias A and a caller-set B that the device
                // rejects, alias goes back to A. None of this runs when handler is null.
                if (result == 0) {
                    channeInfo.tmpAlias = channeInfo.alias;
                    channeInfo.tmpRecordSwitch = channeInfo.recordSwitch;
                    handler.onSuccess(new SetDanaNvrChannelInfoResult(requestId));
                } else {
                    channeInfo.alias = channeInfo.tmpAlias;
                    channeInfo.recordSwitch = channeInfo.tmpRecordSwitch;
                    handler.onFailure(new SetDanaNvrChannelInfoResult(requestId), result);
                }
            }
        };
        task.execute(channeInfo);
        return true;
    }

    /**
     * 添加danaNvr通道
     *
     * @param requestId 请求id
     * @param channels 通道列表
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean addDanaNvrChannels(final int requestId, final List<DanaNvrChannel> channels,
                                      final DeviceResultHandler handler) {
        // Only a null list is rejected; an empty list is still sent.
        if (channels == null) {
            return false;
        }
        AsyncTask<List<DanaNvrChannel>, Void, Integer> task = new AsyncTask<List<DanaNvrChannel>, Void, Integer>() {
            List<DanaNvrChannel> channels = null;
            List<Integer> result = new ArrayList<Integer>();

            @Override
            protected Integer doInBackground(List<DanaNvrChannel>... params) {
                // Keeps the caller's list so onPostExecute can map the returned numbers back to
                // these objects.
                channels = params[0];
                List<Integer> chns = new ArrayList<Integer>();
                for (DanaNvrChannel channel : channels) {
                    chns.add(channel.getChannel());
                }
                // The native call gets plain channel numbers and fills result with the numbers it
                // reports back.
                return session.danaNvrAddChannels(chns, result);
            }

            @Override
            protected void onPostExecute(Integer ret) {
                if (handler == null) {
                    return;
                }
                if (ret == 0) {
                    List<DanaNvrChannel> chns = new ArrayList<DanaNvrChannel>();
                    // Each returned number is matched to the first caller channel with that
                    // number, and numbers with no match are dropped. Requesting channels 1, 2 and
                    // 3 and getting back 2 and 5 gives a success list holding only the channel 2
                    // object.
                    for (Integer chn : result) {
                        DanaNvrChannel found = null;
                        for (DanaNvrChannel channel : channels) {
                            if (chn == channel.getChannel()) {
                                found = channel;
                                break;
                            }
                        }
                        if (found != null) {
                            chns.add(found);
                        }
                    }
                    handler.onSuccess(new AddDanaNvrChannelsResult(requestId, chns));
                    return;
                }
                handler.onFailure(new AddDanaNvrChannelsResult(requestId), ret);
            }
        };
        task.execute(channels);
        return true;
    }

    /**
     * 删除danaNvr通道
     *
     * @param requestId 请求id
     * @param channels 通道列表
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean deleteDanaNvrChannels(final int requestId, final List<DanaNvrChannel> channels,
                                         final DeviceResultHandler handler) {
        // Only a null list is rejected.
        if (channels == null) {
            return false;
        }
        AsyncTask<List<DanaNvrChannel>, Void, Integer> task = new AsyncTask<List<DanaNvrChannel>, Void, Integer>() {
            List<DanaNvrChannel> channels = null;
            List<Integer> result = new ArrayList<Integer>();

            @Override
            protected Integer doInBackground(List<DanaNvrChannel>... params) {
                channels = params[0];
                List<Integer> chns = new ArrayList<Integer>();
                for (DanaNvrChannel channel : channels) {
                    chns.add(channel.getChannel());
                }
                // Plain channel numbers go to the native delete, which fills result with the
                // numbers it reports.
                return session.danaNvrDelChannels(chns, result);
            }

            @Override
            protected void onPostExecute(Integer ret) {
                if (handler == null) {
                    return;
                }
                if (ret == 0) {
                    List<DanaNvrChannel> chns = new ArrayList<DanaNvrChannel>();
                    // Same matching as addDanaNvrChannels: returned numbers map back to the
                    // caller's objects, and unmatched numbers are dropped.
                    for (Integer chn : result) {
                        DanaNvrChannel found = null;
                        for (DanaNvrChannel channel : channels) {
                            if (chn == channel.getChannel()) {
                                found = channel;
                                break;
                            }
                        }
                        if (found != null) {
                            chns.add(found);
                        }
                    }
                    handler.onSuccess(new DeleteDanaNvrChannelsResult(requestId, chns));
                    return;
                }
                handler.onFailure(new DeleteDanaNvrChannelsResult(requestId), ret);
            }
        };
        task.execute(channels);
        return true;
    }

    /**
     * 智能家居配对
     *
     * @param requestId 请求id
     * @param sensorId 传感器id
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean smartHomeMakePair(final int requestId, final String sensorId, final DeviceResultHandler handler) {

        // Null or empty sensor ids return false.
        if (TextUtils.isEmpty(sensorId)) {
            return false;
        }
        AsyncTask<String, Void, Integer> task = new AsyncTask<String, Void, Integer>() {

            String sensId = null;
            List<Integer> result = new ArrayList<Integer>();

            @Override
            protected Integer doInBackground(String... params) {
                boolean isContinue = true;
                sensId = params[0];
                long waitTime = 0l;
                int ret = -1;
                // 每秒重试一次，成功或返回6803时结束，最多约6秒
                while (isContinue) {
                    // Each failure sleeps 1000 ms and adds 1000 to waitTime. After the seventh
                    // failure waitTime is 7000, which exceeds 6000, so the loop ends with that
                    // seventh code: at most seven native calls and about seven seconds of
                    // sleeping.
                    ret = session.smartHomeMakePair(sensId);
                    // 6803 stops the retries just as 0 does, but only 0 counts as success. 6803
                    // reaches onFailure as the code.
                    if (ret == 0 || ret == 6803) {
                        break;
                    }
                    SystemClock.sleep(1000);
                    waitTime += 1000;
                    if (waitTime > 6000) {
                        isContinue = false;
                    }
                }
                return ret;
            }

            @Override
            protected void onPostExecute(Integer ret) {
                if (handler == null) {
                    return;
                }
                if (ret == 0) {
                    handler.onSuccess(new SmartHomeMakePairResult(requestId));
                    return;
                }
                handler.onFailure(new SmartHomeMakePairResult(requestId), ret);
            }
        };
        task.execute(sensorId);
        return true;
    }

    /**
     * 智能家居删除配对
     *
     * @param requestId 请求id
     * @param sensorId 传感器id
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean smartHomeDelPair(final int requestId, final String sensorId, final DeviceResultHandler handler) {

        // Null or empty sensor ids return false.
        if (TextUtils.isEmpty(sensorId)) {
            return false;
        }
        AsyncTask<String, Void, Integer> task = new AsyncTask<String, Void, Integer>() {

            @Override
            protected Integer doInBackground(String... params) {
                String sensorId = params[0];
                boolean isContinue = true;
                long waitTime = 0l;
                int ret = -1;
                // 每秒重试一次，成功或返回6803时结束，最多约6秒
                while (isContinue) {
                    // Same retry trace as smartHomeMakePair: up to seven attempts one second
                    // apart, ending early on 0 or 6803.
                    ret = session.smartHomeDelMakePair(sensorId);
                    if (ret == 0 || ret == 6803) {
                        break;
                    }
                    SystemClock.sleep(1000);
                    waitTime += 1000;
                    if (waitTime > 6000) {
                        isContinue = false;
                    }
                }
                return ret;
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                // Only 0 is success; 6803 and any other last code go to onFailure.
                if (result == 0) {
                    handler.onSuccess(new SmartHomeDelPairResult(requestId));
                } else {
                    handler.onFailure(new SmartHomeDelPairResult(requestId), result);
                }
                super.onPostExecute(result);
            }
        };
        task.execute(sensorId);
        return false;
    }

    /**
     * 智能家居设置传感器名称
     *
     * @param requestId 请求id
     * @param sensorId 传感器id
     * @param sensorName 传感器名称
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean smartHomeSetSensorName(final int requestId, final String sensorId, final String sensorName,
                                          final DeviceResultHandler handler) {
        // The sensor id must be non-empty and the name non-null.
        if (TextUtils.isEmpty(sensorId) || sensorName == null) {
            return false;
        }
        AsyncTask<String, Void, Integer> task = new AsyncTask<String, Void, Integer>() {

            @Override
            protected Integer doInBackground(String... params) {
                String sensorId = params[0];
                String sensorName = params[1];
                // The two strings arrive as params[0] and params[1], in the order given to
                // execute.
                return session.smartHomeSetSensorName(sensorId, sensorName);
            }

            @Override
            protected void onPostExecute(Integer ret) {
                if (handler == null) {
                    return;
                }
                if (ret == 0) {
                    handler.onSuccess(new SmartHomeSetSensorNameResult(requestId));
                } else {
                    handler.onFailure(new SmartHomeSetSensorNameResult(requestId), ret);
                }
            }
        };
        task.execute(sensorId, sensorName);
        return true;
    }

    /**
     * 智能家居设置传感器事件
     *
     * @param requestId 请求id
     * @param sensorId 传感器id
     * @param eventId 事件id
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean smartHomeSetEvent(final int requestId, final String sensorId, final int eventId,
                                     final DeviceResultHandler handler) {
        // Only the sensor id is checked; eventId is passed as given.
        if (TextUtils.isEmpty(sensorId)) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                String sensorId = (String) params[0];
                Integer eventId = (Integer) params[1];
                // eventId arrives boxed as an Integer and is unboxed for the native call.
                return session.smartHomeSetEvent(sensorId, eventId);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SmartHomeSetEventResult(requestId));
                } else {
                    handler.onFailure(new SmartHomeSetEventResult(requestId), result);
                }
            }
        };
        task.execute(sensorId, eventId);
        return true;
    }

    /**
     * 设置移动侦测
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param detectSwitch 移动侦测开关
     * @param regionCount 区域数量
     * @param regionArray 区域配置
     * @param detectLength 侦测长度
     * @param stayTime 停留时间
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean ringSetMotionDetect(final int requestId, final int channel, final MotionDetectSwitch detectSwitch,
                                       final int regionCount, final int[] regionArray, final int detectLength,
                                       final int stayTime, final DeviceResultHandler handler) {
        // Rejects a null switch and more than 36 regions, checked both on regionCount and on the
        // array's length, so 36 passes and 37 fails. regionArray must not be null, and channel is
        // passed as given.
        if (detectSwitch == null || regionCount > 36 || regionArray.length > 36) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                int flag = (int) params[1];
                int regionCount = (int) params[2];
                int[] regionArray = (int[]) params[3];
                int detectLength = (int) params[4];
                int stayTime = (int) params[5];
                return session.ringSetMotionDetect(channel, flag, regionCount, regionArray, detectLength, stayTime);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new RingSetMotionDetectResult(requestId));
                } else {
                    handler.onFailure(new RingSetMotionDetectResult(requestId), result);
                }
            }
        };
        // The switch is reduced to its state value on the caller's thread, so the background step
        // sees only ints and the array.
        task.execute(channel, detectSwitch.getState(), regionCount, regionArray, detectLength, stayTime);
        return true;
    }

    /**
     * 获取移动侦测配置
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean ringGetMotionDetect(final int requestId, final int channel, final DeviceResultHandler handler) {
        if (channel < 0) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            // Allocated in doInBackground and read in onPostExecute.
            DanaDevSession.MotionDetectInfo detectInfo;

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                detectInfo = new DanaDevSession.MotionDetectInfo();
                return session.ringGetMotionDetect(channel, detectInfo);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    MotionDetectInfo info = new MotionDetectInfo();
                    // The flag maps back to MotionDetectSwitch. Detect length and stay time come
                    // with has flags that are copied unchanged.
                    info.setMotionDetectSwitch(MotionDetectSwitch.getMotionDetectSwitch(detectInfo.setFlag));
                    info.setRegionCount(detectInfo.regionCount);
                    info.setRegionArray(detectInfo.regionArray);
                    info.setHasDetectLength(detectInfo.hasDetectLength);
                    info.setDetectLength(detectInfo.detectLength);
                    info.setHasStayTime(detectInfo.hasStayTime);
                    info.setStayTime(detectInfo.stayTime);
                    handler.onSuccess(new RingGetMotionDetectResult(requestId, info));
                } else {
                    handler.onFailure(new RingGetMotionDetectResult(requestId), result);
                }
                super.onPostExecute(result);
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 设置移动侦测时间计划表
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param motionDetectPlans 时间计划表
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean ringSetMotionDetectTimePlan(final int requestId, final int channel,
                                               final MotionDetectPlan[] motionDetectPlans, final DeviceResultHandler handler) {

        // Rejects a negative channel or a null plan array.
        if (channel < 0 || motionDetectPlans == null) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                MotionDetectPlan[] planArray = (MotionDetectPlan[]) params[1];
                ArrayList<DanaDevSession.MotionDetectPlan> plans = new ArrayList<>();
                // Each entity plan becomes one native plan. getMotionDetectPlanStatus() must not
                // be null for any entry, and an empty array sends an empty native array.
                for (MotionDetectPlan plan : planArray) {
                    DanaDevSession.MotionDetectPlan detectPlan = new DanaDevSession.MotionDetectPlan();
                    detectPlan.no = plan.getNo();
                    detectPlan.weekCount = plan.getWeekCount();
                    detectPlan.weekArray = plan.getWeekArray();
                    detectPlan.startTime = plan.getStartTime();
                    detectPlan.endTime = plan.getEndTime();
                    detectPlan.status = plan.getMotionDetectPlanStatus().getStatus();
                    plans.add(detectPlan);
                }
                // toArray with a presized array fills and returns that same array.
                DanaDevSession.MotionDetectPlan[] finalPlans = plans.toArray(new DanaDevSession.MotionDetectPlan[plans.size()]);
                return session.ringSetMotionDetectTimePlan(channel, finalPlans);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new RingSetMotionDetectTimePlanResult(requestId));
                } else {
                    handler.onFailure(new RingSetMotionDetectTimePlanResult(requestId), result);
                }
                super.onPostExecute(result);
            }
        };
        task.execute(channel, motionDetectPlans);
        return true;
    }

    /**
     * 获取移动侦测时间计划表
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean ringGetMotionDetectTimePlan(final int requestId, final int channel, final DeviceResultHandler handler) {

        // Only a negative channel is rejected.
        if (channel < 0) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            ArrayList<DanaDevSession.MotionDetectPlan> detectPlans;

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                // A fresh list is created on each run and filled by the native call.
                detectPlans = new ArrayList<>();
                return session.ringGetMotionDetectTimePlan(channel, detectPlans);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    MotionDetectPlan plan = new MotionDetectPlan();
                    // Only the first plan returned is used. With none, success is still reported
                    // with a MotionDetectPlan left at its defaults.
                    if (detectPlans != null && detectPlans.size() > 0) {
                        plan.setNo(detectPlans.get(0).no);
                        plan.setWeekCount(detectPlans.get(0).weekCount);
                        plan.setWeekArray(detectPlans.get(0).weekArray);
                        plan.setStartTime(detectPlans.get(0).startTime);
                        plan.setEndTime(detectPlans.get(0).endTime);
                        plan.setMotionDetectPlanStatus(MotionDetectPlanStatus.getMotionDetectPlanStatus(detectPlans.get(0).status));
                    }
                    handler.onSuccess(new RingGetMotionDetectTimePlanResult(requestId, plan));
                } else {
                    handler.onFailure(new RingGetMotionDetectTimePlanResult(requestId), result);
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 车库门控制
     *
     * @param requestId   请求id
     * @param deviceId    设备id
     * @param channel     通道号
     * @param handler     回调
     */
    public boolean garageDoorControl(final int requestId, final String deviceId,final int channel,final DeviceExtendJsonResultHandler handler) {
        // No argument is checked, and the task has no onPostExecute, so the code from
        // sendExtendMethods is dropped. The handler hears back only through
        // DeviceExtendDispatcher.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final int channel = (int) params[1];
                final String deviceId = (String) params[2];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                GarageDoorControlRequest req = new GarageDoorControlRequest(requestId,deviceId);
                // The handler is registered with the dispatcher together with its request object
                // before anything is sent, so it is already in place when a reply to this request
                // comes in.
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler,req);
                String reqData = req.parseToString();
                // The request text is turned into bytes with getBytes(), using the platform
                // default charset, and sent with no 896-byte length check.
                return session.sendExtendMethods(channel, reqData.getBytes());
            }
        };
        task.execute(requestId, channel,deviceId,handler);
        return true;
    }

    /**
     * 获取车库门状态
     *
     * @param requestId   请求id
     * @param deviceId    设备id
     * @param channel     通道号
     * @param handler     回调
     */
    public boolean getGarageDoorState(final int requestId, final String deviceId,final int channel,final DeviceExtendJsonResultHandler handler) {
        // Same register-then-send pattern as garageDoorControl, with a state query request instead
        // of a control request.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final int channel = (int) params[1];
                final String deviceId = (String) params[2];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                GetGarageDoorStateRequest req = new GetGarageDoorStateRequest(requestId,deviceId);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler,req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(channel, reqData.getBytes());
            }
        };
        // Order: requestId, channel, deviceId, handler, matching the indexes read in
        // doInBackground.
        task.execute(requestId, channel,deviceId,handler);
        return true;
    }

    /**
     * 获取SD卡存储空间信息
     * @param requestId  请求id
     * @param channel  通道
     * @param handler  回调
     */
    public boolean sportDVGetSDStorageInfo(final int requestId, final int channel, final DeviceExtendJsonResultHandler handler) {
        // Register-then-send pattern sent on the caller's channel. No onPostExecute exists, so the
        // handler hears back only through the dispatcher.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final int channel = (int) params[1];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[2];
                SportDvGetSDStorageInfoRequest req = new SportDvGetSDStorageInfoRequest(requestId);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler,req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(channel, reqData.getBytes());
            }
        };
        task.execute(requestId, channel, handler);
        return false;
    }

    /**
     * 获取SD方式录像文件列表
     * @param requestId  请求id
     * @param channel  通道
     * @param fileType  文件类型
     * @param queryFromFileName  查询文件名称
     * @param queryType  查询方式
     * @param pageSize  单页文件数量
     * @param handler  回调
     */
    public boolean sportDVGetSDRecordList(final int requestId, final int channel,final FileType fileType,final String queryFromFileName, final QueryType queryType, final int pageSize, final DeviceExtendJsonResultHandler handler) {
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final int channel = (int) params[1];
                final int fileType = (int) params[2];
                String queryFromName = (String) params[3];
                final int queryType = (int) params[4];
                final int pageSize = (int) params[5];
                // A null start file name is replaced by an empty string before the request is
                // built.
                if(queryFromName == null){
                    queryFromName = "";
                }
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[6];
                SportDvGetSDRecordListRequest req = new SportDvGetSDRecordListRequest(requestId,fileType,queryFromName,queryType,pageSize);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler,req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(channel, reqData.getBytes());
            }
        };
        // The enums are reduced to their int values here on the caller's thread, so fileType and
        // queryType must not be null.
        task.execute(requestId, channel,fileType.getTypeValue(),queryFromFileName,queryType.getTypeValue(),pageSize, handler);
        return false;
    }

    /**
     * 删除SD方式录像文件
     * @param requestId   请求id
     * @param channel  通道号
     * @param deleteRecordNameList  要删除的文件名列表
     * @param handler  回调
     */
    public boolean sportDVDeleteSDRecord(final int requestId, final int channel, final List<String> deleteRecordNameList, final DeviceExtendJsonResultHandler handler) {
        // Same pattern as the other sport DV calls. The name list is passed to the request through
        // an unchecked cast, so params order must match the execute call.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final int channel = (int) params[1];
                final List<String> deleteList = (List<String>) params[2];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                SportDvDeleteSDRecordRequest req = new SportDvDeleteSDRecordRequest(requestId,deleteList);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler,req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(channel, reqData.getBytes());
            }
        };
        task.execute(requestId, channel,deleteRecordNameList, handler);
        return false;
    }

    /**
     * 获取运动记录仪配置
     * @param requestId  请求id
     * @param handler  回调
     */
    public boolean sportDVGetConfig(final int requestId, final DeviceExtendJsonResultHandler handler) {
        // Unlike the earlier sport DV calls, this method takes no channel argument and always
        // sends on channel 1.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[1];
                SportDvGetConfigRequest req = new SportDvGetConfigRequest(requestId);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler,req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(1, reqData.getBytes());
            }
        };
        task.execute(requestId, handler);
        return false;
    }

    /**
     * 设置运动记录仪配置
     * @param requestId  请求id
     * @param impactLevel  撞击感应器等级
     * @param defogLevel  去雾等级
     * @param micState  麦克风开关状态
     * @param volume  麦克风音量
     * @param res  图象分辨率
     * @param qua  录像质量
     * @param loopRecord  是否循环录像
     * @param handler  回调
     */
    public boolean sportDVSetConfig(final int requestId,final ImpactLevel impactLevel,final DefogLevel defogLevel,final MicrophoneState micState,final int volume,final ShotImageResolution res,final RecordQuality qua,final boolean loopRecord, final DeviceExtendJsonResultHandler handler) {
        // All settings travel through params as objects. loopRecord arrives as a Boolean and the
        // (boolean) cast unboxes it.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final ImpactLevel impactLevel = (ImpactLevel) params[1];
                final DefogLevel defogLevel = (DefogLevel) params[2];
                final MicrophoneState micState = (MicrophoneState) params[3];
                final int volume = (int) params[4];
                final ShotImageResolution res = (ShotImageResolution) params[5];
                final RecordQuality qua = (RecordQuality) params[6];
                final boolean loopRecord = (boolean) params[7];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[8];
                SportDvSetConfigRequest req = new SportDvSetConfigRequest(requestId,impactLevel,defogLevel,micState,volume,res,qua,loopRecord);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler,req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(1, reqData.getBytes());
            }
        };
        // The nine values must stay in the order read above, from requestId at index 0 to handler
        // at index 8.
        task.execute(requestId, impactLevel,defogLevel,micState,volume,res,qua,loopRecord, handler);
        return false;
    }

    /**
     * 获取运动记录仪规格(分辨率)
     * @param requestId  请求id
     * @param handler  回调
     */
    public boolean sportDVGetDevSpecification(final int requestId, final DeviceExtendJsonResultHandler handler) {
        // Fixed channel 1, as in sportDVGetConfig.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[1];
                SportDvGetDevSpecificationRequest req = new SportDvGetDevSpecificationRequest(requestId);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler,req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(1, reqData.getBytes());
            }
        };
        task.execute(requestId, handler);
        return false;
    }

    /**
     * 获取门铃电量信息
     * @param requestId    请求id
     * @param deviceId     设备id
     * @param channelNo    通道号
     * @param handler      回调
     */
    public boolean dvGetBatteryStatus(final int requestId, final String deviceId,final int channelNo, final DeviceExtendJsonResultHandler handler) {
        // The caller's channelNo goes into the request object, while the transport channel is
        // fixed at 1.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final String deviceId = (String) params[1];
                final int channelNo = (int) params[2];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DvGetBatteryStatusRequest req = new DvGetBatteryStatusRequest(requestId,deviceId,channelNo);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler,req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(1, reqData.getBytes());
            }
        };
        task.execute(requestId, deviceId, channelNo,handler);
        return false;
    }

    /**
     * 获取门铃信号强度信息
     * @param requestId   请求id
     * @param deviceId    设备id
     * @param channelNo   通道号
     * @param handler     回调
     */
    public boolean dvGetSignalStatus(final int requestId, final String deviceId,final int channelNo, final DeviceExtendJsonResultHandler handler) {
        // Same pattern as dvGetBatteryStatus: channelNo travels inside the request, and the send
        // goes out on channel 1.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final String deviceId = (String) params[1];
                final int channelNo = (int) params[2];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DvGetSignalStatusRequest req = new DvGetSignalStatusRequest(requestId,deviceId,channelNo);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler,req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(1, reqData.getBytes());
            }
        };
        task.execute(requestId, deviceId, channelNo,handler);
        return false;
    }

    /**
     * 获取门铃SD的状态
     * @param requestId   请求id
     * @param deviceId    设备id
     * @param channelNo   通道号
     * @param handler     回调
     */
    public boolean dvGetSdStatus(final int requestId, final String deviceId,final int channelNo, final DeviceExtendJsonResultHandler handler) {
        // Same fixed channel 1 send; the handler is matched through the dispatcher, since no
        // onPostExecute exists.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final String deviceId = (String) params[1];
                final int channelNo = (int) params[2];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DvGetSdStatusRequest req = new DvGetSdStatusRequest(requestId,deviceId,channelNo);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler,req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(1, reqData.getBytes());
            }
        };
        task.execute(requestId, deviceId, channelNo,handler);
        return false;
    }

    /**
     * 获取门铃是否录像的状态
     * @param requestId   请求id
     * @param deviceId    设备id
     * @param channelNo   通道号
     * @param handler     回调
     */
    public boolean dvGetRecordStatus(final int requestId, final String deviceId,final int channelNo, final DeviceExtendJsonResultHandler handler) {
        // Same pattern as the other doorbell queries, with deviceId and channelNo carried in the
        // request.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final String deviceId = (String) params[1];
                final int channelNo = (int) params[2];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DvGetRecordStatusRequest req = new DvGetRecordStatusRequest(requestId,deviceId,channelNo);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler,req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(1, reqData.getBytes());
            }
        };
        task.execute(requestId, deviceId, channelNo,handler);
        return false;
    }

    /**
     * 门铃拍照
     * @param requestId  请求id
     * @param deviceId   设备id
     * @param channelNo  通道号
     * @param handler    回调
     */
    public boolean dvSnapshot(final int requestId, final String deviceId,final int channelNo, final DeviceExtendJsonResultHandler handler) {
        // Same fixed channel 1 send. Any snapshot result reaches the handler only through the
        // dispatcher.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final String deviceId = (String) params[1];
                final int channelNo = (int) params[2];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                DvSnapshotRequest req = new DvSnapshotRequest(requestId,deviceId,channelNo);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler,req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(1, reqData.getBytes());
            }
        };
        task.execute(requestId, deviceId, channelNo,handler);
        return false;
    }

    /**
     * 控制门铃录像
     * @param requestId    请求id
     * @param deviceId     设备id
     * @param channelNo    通道号
     * @param recordAction    录像操作
     * @param handler      回调
     */
    public boolean dvControlRecord(final int requestId, final String deviceId,final int channelNo, final com.velravik.video.sdk.device.extend.dv.RecordAction recordAction, final DeviceExtendJsonResultHandler handler) {
        // The extend RecordAction type is a different class from the constant RecordAction used by
        // recordAction, so the fully qualified name is needed.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final String deviceId = (String) params[1];
                final int channelNo = (int) params[2];
                final com.velravik.video.sdk.device.extend.dv.RecordAction action = (com.velravik.video.sdk.device.extend.dv.RecordAction) params[3];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[4];
                DvControlRecordRequest req = new DvControlRecordRequest(requestId,deviceId,channelNo,action);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler,req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(1, reqData.getBytes());
            }
        };
        task.execute(requestId, deviceId, channelNo,recordAction,handler);
        return false;
    }

    /**
     * 落地灯控制联动指示灯
     * @param requestId    请求id
     * @param deviceId     设备id
     * @param channelNo    通道
     * @param state        联动开关状态
     * @param handler      回调
     */
    public boolean floorLampControlLinkSwitch(final int requestId, final String deviceId,final int channelNo, final LinkSwitchState state, final DeviceExtendJsonResultHandler handler) {
        // Same pattern as the doorbell calls, with the switch state passed as a LinkSwitchState
        // object in the request.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final String deviceId = (String) params[1];
                final int channelNo = (int) params[2];
                final LinkSwitchState state = (LinkSwitchState) params[3];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[4];
                FloorLampControlLinkSwitchRequest req = new FloorLampControlLinkSwitchRequest(requestId,deviceId,channelNo,state);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler,req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(1, reqData.getBytes());
            }
        };
        task.execute(requestId, deviceId, channelNo,state,handler);
        return false;
    }

    /**
     * 获取落地灯联动指示灯的开关状态
     * @param requestId    请求id
     * @param deviceId     设备id
     * @param channelNo    通道
     * @param handler      回调
     */
    public boolean floorLampObtainLinkSwitchState(final int requestId, final String deviceId, final int channelNo, final DeviceExtendJsonResultHandler handler) {
        // Same pattern as floorLampControlLinkSwitch, without a state argument.
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final String deviceId = (String) params[1];
                final int channelNo = (int) params[2];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                FloorLampObtainLinkSwitchStateRequest req = new FloorLampObtainLinkSwitchStateRequest(requestId,deviceId,channelNo);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler,req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(1, reqData.getBytes());
            }
        };
        task.execute(requestId, deviceId, channelNo,handler);
        return false;
    }

    /**
     * byte[]进行扩展转发
     * @param channel   通道
     * @param datas     byte数组
     * @param handler   回调
     * @return 请求是否发送成功
     */
    public boolean transferByteDatas(final int channel, final byte[] datas, final DeviceExtendByteResultHandler handler) {
        // A null payload returns false; the 896-byte limit below matches sendExtendMethods.
        if(datas == null){
            return false;
        }
        // 896 bytes exactly is accepted, and 897 or more is refused.
        if(datas.length > 896){
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                final int channel = (int) params[0];
                final byte[] datas = (byte[]) params[1];
                final DeviceExtendByteResultHandler handler = (DeviceExtendByteResultHandler) params[2];
                // Registered as an indistinct handler with no request object attached, unlike the
                // explicit registrations used by the text-based extend calls.
                DeviceExtendDispatcher.getInstance().addIndistinctDeviceExtendResultHandler(handler);
                return session.sendExtendMethods(channel, datas);
            }
        };
        task.execute(channel,datas, handler);
        return true;
    }

    /**
     * 设置直播边界信息
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param boundInfoList 边界信息列表
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean setBoundaryInfos(final int requestId, final int channel, final List<BoundaryInfo> boundInfoList,
                                    final DeviceResultHandler handler) {
        // Only a null list is rejected; channel is passed as given.
        if (boundInfoList == null) {
            return false;
        }
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[0];
                List<BoundaryInfo> infoList = (List<BoundaryInfo>) params[1];
                List<DanaDevSession.BcInfo> bcInfoList = new ArrayList<>();
                for (int i = 0; i < infoList.size(); i++) {
                    DanaDevSession.BcInfo info = new DanaDevSession.BcInfo();
                    // ids are list positions: the first BoundaryInfo is sent as id 0 and the third
                    // as id 2, so reordering the list changes which id each entry gets.
                    info.id = i;
                    info.data = infoList.get(i).toBytes();
                    bcInfoList.add(info);
                }
                return session.setBcInfo(channel, bcInfoList);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SetBcInfoResult(requestId));
                } else {
                    handler.onFailure(new SetBcInfoResult(requestId), result);
                }
            }
        };
        task.execute(channel, boundInfoList);
        return true;
    }

    /**
     * 获取直播边界信息
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getBcInfo(final int requestId, final int channel, final DeviceResultHandler handler) {

        // No channel check; a negative channel reaches the session.
        AsyncTask<Object, Void, Object> task = new AsyncTask<Object, Void, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                int channel = (int) params[0];
                return session.getBcInfo(channel);
            }

            @Override
            protected void onPostExecute(Object result) {
                if (handler == null) {
                    return;
                }
                // A null return is the failure signal and is reported with code -1. Any other
                // value is passed on as a raw List.
                if (result == null) {
                    handler.onFailure(new GetBcInfoResult(requestId, null), -1);
                } else {
                    handler.onSuccess(new GetBcInfoResult(requestId, (List) result));
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 获取不规则布局信息
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getIrregularLayoutInfo(final int requestId, final int channel, final DeviceResultHandler handler) {

        AsyncTask<Object, Void, Object> task = new AsyncTask<Object, Void, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                int channel = (int) params[0];
                return session.getIrregularLayoutInfo(channel);
            }

            @Override
            protected void onPostExecute(Object result) {
                if (handler == null) {
                    return;
                }
                if (result == null) {
                    handler.onFailure(new GetIrregularLayoutInfoResult(requestId, null), -1);
                } else {
                    // Row count comes from matrixX and column count from matrixY. The two change
                    // flags become true for any non-zero value, so 2 or -1 also count as
                    // supported.
                    IrregularLayoutInfo info = new IrregularLayoutInfo();
                    info.setRowNum(((DanaDevSession.IrregularLayoutInfo) result).matrixX);
                    info.setColumnNum(((DanaDevSession.IrregularLayoutInfo) result).matrixY);
                    info.setSupportChannelChange(((DanaDevSession.IrregularLayoutInfo) result).chanPosChange != 0);
                    info.setSupportLayoutChange(((DanaDevSession.IrregularLayoutInfo) result).layoutChange != 0);
                    info.setLayoutInofs(((DanaDevSession.IrregularLayoutInfo) result).layoutChannels);
                    handler.onSuccess(new GetIrregularLayoutInfoResult(requestId, info));
                }
            }
        };
        task.execute(channel);
        return true;
    }

    /**
     * 获取预置点列表
     *
     * @param requestId 请求id
     * @param channel 通道号
     * @param handler 回调
     * @return 请求是否发送成功
     */
    public boolean getPresetPoints(final int requestId, final int channel, final DeviceExtendJsonResultHandler handler) {

        // No checks and no onPostExecute. doInBackground is declared to return Integer, which Java
        // allows because it is narrower than the task's Object result type.
        AsyncTask<Object, Void, Object> task = new AsyncTask<Object, Void, Object>() {

            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final int channelNo = (int) params[1];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[2];
                GetPresetPointsRequest req = new GetPresetPointsRequest(requestId, channelNo);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, req);
                String reqData = req.parseToString();
                // The channel travels inside the request; the extend call itself goes out on
                // channel 1.
                return session.sendExtendMethods(1, reqData.getBytes());
            }
        };
        task.execute(requestId, channel, handler);
        return true;
    }

    /**
     * 设置预置点列表
     *
     * @param requestId   请求id
     * @param channel     通道号
     * @param pointsList     预置点列表
     * @param handler     回调
     * @return 请求是否发送成功
     */
    public boolean setPresetPoints(final int requestId, final int channel,final List<PresetPoint>pointsList, final DeviceExtendJsonResultHandler handler) {

        // Same register-then-send pattern; the preset list goes into the request through an
        // unchecked cast.
        AsyncTask<Object, Void, Object> task = new AsyncTask<Object, Void, Object>() {

            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final int channelNo = (int) params[1];
                final List<PresetPoint> points = (List<PresetPoint>) params[2];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                SetPresetPointsRequest req = new SetPresetPointsRequest(requestId, channelNo,points);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(1, reqData.getBytes());
            }
        };
        task.execute(requestId, channel,pointsList, handler);
        return true;
    }

    /**
     * 转到预置点
     *
     * @param requestId   请求id
     * @param channel     通道号
     * @param presetPointId 预置点id
     * @param handler     回调
     * @return 请求是否发送成功
     */
    public boolean goPresetPoint(final int requestId, final int channel,final int presetPointId, final DeviceExtendJsonResultHandler handler) {

        // Same pattern; the preset point id is carried in the request, and the send goes out on
        // channel 1.
        AsyncTask<Object, Void, Object> task = new AsyncTask<Object, Void, Object>() {

            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final int channelNo = (int) params[1];
                final int pspId = (int) params[2];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                GoPresetPointRequest req = new GoPresetPointRequest(requestId, channelNo,pspId);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(1, reqData.getBytes());
            }
        };
        task.execute(requestId, channel,presetPointId, handler);
        return true;
    }

    /**
     * 设置预置点为布防预置点
     *
     * @param requestId   请求id
     * @param channel     通道号
     * @param presetPointId 预置点id
     * @param handler     回调
     * @return 请求是否发送成功
     */
    public boolean setDefensePresetPoint(final int requestId, final int channel, final int presetPointId, final DeviceExtendJsonResultHandler handler) {

        // Same pattern as goPresetPoint, with a request that marks the point for defense.
        AsyncTask<Object, Void, Object> task = new AsyncTask<Object, Void, Object>() {

            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final int channelNo = (int) params[1];
                final int pspId = (int) params[2];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                SetDefensePresetPointRequest req = new SetDefensePresetPointRequest(requestId, channelNo,pspId);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(1, reqData.getBytes());
            }
        };
        task.execute(requestId, channel,presetPointId, handler);
        return true;
    }

    /**
     * 获取预置点图片
     *
     * @param requestId   请求id
     * @param channel     通道号
     * @param presetPointId 预置点id
     * @param handler     回调
     * @return 请求是否发送成功
     */
    public boolean getPresetPointImage(final int requestId, final int channel, final int presetPointId, final DeviceExtendJsonResultHandler handler) {

        // Same pattern; any image result reaches the handler only through the dispatcher.
        AsyncTask<Object, Void, Object> task = new AsyncTask<Object, Void, Object>() {

            @Override
            protected Integer doInBackground(Object... params) {
                final int requestId = (int) params[0];
                final int channelNo = (int) params[1];
                final int pspId = (int) params[2];
                final DeviceExtendJsonResultHandler handler = (DeviceExtendJsonResultHandler) params[3];
                GetPresetPointImageRequest req = new GetPresetPointImageRequest(requestId, channelNo,pspId);
                DeviceExtendDispatcher.getInstance().addExplicitDeviceExtendResultHandler(handler, req);
                String reqData = req.parseToString();
                return session.sendExtendMethods(1, reqData.getBytes());
            }
        };
        task.execute(requestId, channel,presetPointId, handler);
        return true;
    }

    /**
     * 获取连接方式
     *
     * @return 连接方式
     */
    public int getConnectType() {
        // Raw integer connect type from the session, not mapped to an enum.
        return session.getConnectType();
    }

    /**
     * Sends a user id and password for a channel with no argument checks. doInBackground reads
     * params 1 to 3 only.
     */
    public boolean setUserPass(final int requestId, int channel, String userId, String userPass, final DeviceResultHandler handler) {
        AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int channel = (int) params[1];
                String userId = (String) params[2];
                String userPass = (String) params[3];
                return session.setUserPass(channel, userId, userPass);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (handler == null) {
                    return;
                }
                if (result == 0) {
                    handler.onSuccess(new SetUserPassResult(requestId));
                } else {
                    handler.onFailure(new SetUserPassResult(requestId), result);
                }
            }
        };
        task.execute(requestId, channel, userId, userPass, handler);
        return true;
    }

    /**
     * Adds a receiver once, compared by identity, so a receiver already present is not added
     * again. It takes the list monitor itself.
     */
    private void addRawLiveVideoReceiver(RawLiveVideoReceiver receiver){
        synchronized (mVideoReceiverDispatcher){
            if(mVideoReceiverDispatcher != null){
                Iterator<WeakReference<RawLiveVideoReceiver>> it = mVideoReceiverDispatcher.iterator();
                boolean hasInDispatcher = false;
                while (it.hasNext()) {
                    WeakReference<RawLiveVideoReceiver> rec = it.next();
                    if (rec != null && rec.get() != null) {
                        // Identity comparison, so two distinct receivers that are equal by
                        // equals() are both added.
                        if(rec.get() == receiver){
                            hasInDispatcher = true;
                            break;
                        }
                    }
                }
                // A receiver joining a running stream, with the list not empty, is handed to the
                // cache before it is appended. The very first receiver skips this step, because
                // stopLiveVideo clears the cache when the list last became empty.
                if(!hasInDispatcher){
                    // 已有接收者时，先把缓存的帧同步给新接收者
                    if(mVideoReceiverDispatcher.size() > 0) {
                        cache.addWaitToSyncReceiver(receiver);
                        cache.syncDataToReceiver();
                    }
                    // Appended at the end, so receivers get each frame in subscription order.
                    mVideoReceiverDispatcher.add(new WeakReference<RawLiveVideoReceiver>(receiver));
                }
            }
        }
    }

    /**
     * Removes every live entry identical to receiver and also prunes cleared references met on the
     * way. A null receiver only prunes.
     */
    private void removeRawLiveVideoReceiver(RawLiveVideoReceiver receiver){
        synchronized (mVideoReceiverDispatcher){
            if(mVideoReceiverDispatcher != null){
                Iterator<WeakReference<RawLiveVideoReceiver>> it = mVideoReceiverDispatcher.iterator();
                while (it.hasNext()) {
                    WeakReference<RawLiveVideoReceiver> rec = it.next();
                    if (rec != null && rec.get() != null) {
                        if(rec.get() == receiver){
                            it.remove();
                        }
                    }else {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Counts entries, including references cleared since the last pruning. stopLiveVideo prunes
     * first, under mVideoOperationLock, before relying on this count.
     */
    private int getRawLiveVideoReceiverSize(){
        synchronized (mVideoReceiverDispatcher){
            if(mVideoReceiverDispatcher != null){
                return mVideoReceiverDispatcher.size();
            }
            return  0;
        }
    }

    /**
     * Drops every subscriber at once. It is used by both destroy paths and by the session error
     * listener, and it leaves the frame cache as it is.
     */
    private void clearRawLiveVideoReceiver(){
        synchronized (mVideoReceiverDispatcher){
            if(mVideoReceiverDispatcher != null){
                mVideoReceiverDispatcher.clear();
            }
        }
    }

    /**
     * Removes only the references whose receiver has been collected; live receivers stay in the
     * list.
     */
    private void clearTrashRawLiveVideoRecevier(){
        synchronized (mVideoReceiverDispatcher){
            if(mVideoReceiverDispatcher != null){
                Iterator<WeakReference<RawLiveVideoReceiver>> it = mVideoReceiverDispatcher.iterator();
                while (it.hasNext()) {
                    WeakReference<RawLiveVideoReceiver> rec = it.next();
                    if (rec == null || rec.get() == null) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * 设备连接异常接口
     */
    public interface OnConnectionErrorListener extends Serializable {

        /**
         * 设备连接异常回调
         */
        public void onConnectionError();
    }

    /**
     * Attached to the session only after a successful connect or liveConnect, and detached in
     * finalize. On a session error all video subscribers are dropped first, then the
     * OnConnectionErrorListener, if set, is notified.
     */
    private DanaDevSession.SessionErrorListener listener = new DanaDevSession.SessionErrorListener() {
        @Override
        public void onSessionError() {
            clearRawLiveVideoReceiver();
            if (errorListener != null) {
                errorListener.onConnectionError();
            }
        }
    };

    /**
     * 直播视频流回调接口
     */
    public interface RawLiveVideoReceiver extends DanaDevSession.VideoRawReceiver {

        /**
         * 直播视频流回调数据
         *
         * @param channelNum 通道号
         * @param format 编码方式
         * @param ts 时间戳
         * @param isKeyFrame 是否关键帧
         * @param data 视频数据
         */
        @Override
        public void onReceive(int channelNum, int format, long ts, boolean isKeyFrame, final byte[] data);
    }

    /**
     * 直播音频流回调接口
     */
    public interface RawLiveAudioReceiver extends DanaDevSession.AudioRawReceiver {

        /**
         * 直播音频流回调数据
         *
         * @param channeNum 通道号
         * @param format 编码方式
         * @param ts 时间戳
         * @param data 音频数据
         */
        @Override
        public void onReceive(int channeNum, int format, long ts, byte[] data);
    }

    /**
     * 直播音频流回调接口
     */
    public interface LiveAudioReceiver extends DanaDevSession.AudioReceiver {

        /**
         * 直播音频流回调数据
         *
         * @param params 音频数据
         */
        @Override
        public void onReceiveAudio(byte[] params);
    }

    /**
     * Runs when the garbage collector finalizes this Connection. It detaches the session's error
     * listener and drops errorListener; tearing down the session is left to destroy.
     */
    @Override
    protected void finalize() throws Throwable {
        if(session != null){
            session.setSessionErrorListener(null);
        }
        errorListener = null;
        super.finalize();
    }
}
