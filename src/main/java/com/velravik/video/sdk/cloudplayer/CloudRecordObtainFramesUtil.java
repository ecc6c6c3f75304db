/*
 * Starts a cloud-record playback for a push message and passes each received frame to a listener,
 * which stops playback by returning true. One of two paths is chosen. The file-storage path runs
 * two async platform calls in sequence and only then starts playing. The stream path starts
 * playing at once from the push message. The same CloudRecordPlayback instance is created first,
 * captured by the frame receiver, passed along each path and returned to the caller. Any failure
 * to start reaches the listener as onObtainFailed with the caller's requestId.
 */
package com.velravik.video.sdk.cloudplayer;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo;
import com.velravik.video.sdk.cloud.storage.result.GetCloudRecordPlayInfoResult;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordObtainFramesListener;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.Arrays;
import java.util.List;

/** 云录帧数据采集工具
 */
public class CloudRecordObtainFramesUtil {

    /** 根据云录PUSH消息时间戳开启录像回放
     * @param storageType 云录类型
     * @param deviceId 设备ID
     * @param channel 视频源通道
     * @param info 云录PUSH消息
     * @param listener 帧采集回调
     * @return 播放服务
     */
    public CloudRecordPlayback obtainRecordPictureByTimeStampFromPushMsg(final String requestId, final CloudRecordStorageType storageType, final String deviceId, final int channel, final PushMsg info, final OnCloudRecordObtainFramesListener listener) {
        // Returns null instead of a playback when the storage type, device id, listener or push
        // message is null; requestId and channel are not checked.
        if (storageType == null || deviceId == null || listener == null || storageType == null | info == null) {
            return null;
        }
        // Created before any request is made, so the receiver can stop it and the caller gets the
        // same object even while the file-storage lookups are still pending.
        final CloudRecordPlayback cloudPlay = new CloudRecordPlayback();
        // Each frame is wrapped in a new RecordFrameData; the byte array is stored by reference,
        // not copied.
        final Connection.RawLiveVideoReceiver videoReceiver = new Connection.RawLiveVideoReceiver() {
            @Override
            public void onReceive(int Channle, int format, long timeStamp, boolean isKeyFrame, byte datas[]) {
                DanaLog.d("CloudRecordObtainFramesUtil", "Channel = " + Channle + " ;format = " + format + " ;isKeyFrame = " + isKeyFrame + " ;deviceId = " + requestId);
                if (listener != null) {
                    CloudPlayback.RecordFrameData frameData = new CloudPlayback.RecordFrameData();
                    frameData.channel = Channle;
                    frameData.format = format;
                    frameData.timeStamp = timeStamp;
                    frameData.isKeyFrame = isKeyFrame;
                    frameData.data = datas;
                    // 将帧数据交由回调处理 true返回表示回调处理完毕
                    boolean over = listener.onObtainFrameDatasCallback(requestId, frameData);
                    DanaLog.d("CloudRecordObtainFramesUtil", "over = " + over + "; deviceId = " + requestId);
                    if (over) {
                        // 关闭录像回放，回调处理完毕后及时通知SDK停止回放
                        if (cloudPlay != null) {
                            cloudPlay.stop();
                        }
                    }
                }
            }
        };
        // The file path is taken only for FILE_STORAGE messages that isMsgLinkToRecord rejects;
        // linked FILE_STORAGE messages and every other storage type take the stream path.
        if (storageType == CloudRecordStorageType.FILE_STORAGE && !CloudRecordPlayback.isMsgLinkToRecord(info)) {
            // 文件存储模式
            final long playTime = info.getCreateTime();
            fileStorageRecordPlay(cloudPlay, requestId, deviceId, channel, playTime, listener, videoReceiver);
        } else {
            // 流式存储模式
            streamStorageRecordPlay(cloudPlay, requestId, storageType, info, listener, videoReceiver);
        }
        // For file storage this returns before either async call finishes, so playback may not
        // have started yet and can still fail later through onObtainFailed.
        return cloudPlay;
    }

    // 文件存储模式
    private void fileStorageRecordPlay(final CloudRecordPlayback cloudPlay, final String requestId, final String deviceId, final int channel, final long playTime, final OnCloudRecordObtainFramesListener listener, final Connection.RawLiveVideoReceiver videoReceiver) {
        // All three outcomes go on to requestCloudRecordInfo, so a failed server lookup does not
        // stop the attempt; the lookup's result is never read here.
        VelravikCloud.getVelravikCloud().getDeviceServers(0, Arrays.asList(deviceId), new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // 获取CDN服务信息成功
                requestCloudRecordInfo(cloudPlay, requestId, deviceId, channel, playTime , listener, videoReceiver);
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException e) {
                // 网络异常，默认尝试播放CDN云录
                requestCloudRecordInfo(cloudPlay, requestId, deviceId, channel, playTime, listener, videoReceiver);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                // 获取CDN服务信息失败，默认尝试播放CDN云录
                requestCloudRecordInfo(cloudPlay, requestId, deviceId, channel, playTime, listener, videoReceiver);

            }
        });
    }

    //请求CDN云录信息
    private void requestCloudRecordInfo(final CloudRecordPlayback cloudPlay, final String requestId, String deviceId, final int channel, long playTime, final OnCloudRecordObtainFramesListener listener, final Connection.RawLiveVideoReceiver videoReceiver) {
        // A success with a non-empty list plays only the first entry, as FILE_STORAGE. A null or
        // empty list, a start that returns false, or either failure callback each report
        // onObtainFailed once.
        VelravikCloud.getVelravikCloud().getCloudRecordPlayInfo(1, deviceId, channel, playTime, new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // 获取CDN云录信息成功
                GetCloudRecordPlayInfoResult getCloudRecordPlayInfoResult = (GetCloudRecordPlayInfoResult) result;
                List<CloudRecordPlayInfo> playInfoList = getCloudRecordPlayInfoResult.getCloudRecordPlayInfoList();
                if (playInfoList != null && !playInfoList.isEmpty()) {
                    boolean startPlay = cloudPlay.playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE, playInfoList.get(0), videoReceiver, listener);
                    if (!startPlay && listener != null) {
                        listener.onObtainFailed(requestId);
                    }
                } else {
                    if (listener != null) {
                        listener.onObtainFailed(requestId);
                    }
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException e) {
                if (listener != null) {
                    listener.onObtainFailed(requestId);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                if (listener != null) {
                    listener.onObtainFailed(requestId);
                }
            }
        });
    }

    // 流式存储模式
    private void streamStorageRecordPlay(CloudRecordPlayback cloudPlay, String requestId, CloudRecordStorageType storageType, PushMsg info, OnCloudRecordObtainFramesListener listener, Connection.RawLiveVideoReceiver videoReceiver) {
        // The start result comes back at once, so onObtainFailed can fire before the caller has
        // received the playback object.
        boolean startPlay = cloudPlay.playVideoToCatchPicByPushMsg(storageType, info, videoReceiver, listener);
        if (!startPlay && listener != null) {
            listener.onObtainFailed(requestId);
        }
    }
}
