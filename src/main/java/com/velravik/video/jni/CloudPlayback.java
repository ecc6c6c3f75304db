/*
 * Wraps a native cloud-recording playback session. init sets up the native side, playByVideoRaw
 * starts playback into video and audio receivers, writeDataBytes feeds frame data, and stop,
 * pause, resume and uninit control the session. The public session field acts as a handle, and
 * zero means there is no session: playByVideoRaw, writeDataBytes, stop and uninit return early on
 * zero, and uninit resets it to zero. The private nativeErrorCallBack, nativePlaybackEnd and
 * nativeOnTimeChange methods are not called from Java here. They forward events to listeners held
 * only through weak references, so a listener that nothing else keeps alive may be collected and
 * then skipped.
 */
package com.velravik.video.jni;

import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlaybackStateListener;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlayedTimeCallback;

import java.lang.ref.WeakReference;

public class CloudPlayback {
    private final String TAG = "DanaDevSession";
    /**
     * Only uninit writes this field here, setting it back to zero; every call guarded by it does
     * nothing while it is zero.
     */
    public long session;

    /**
     * 初始化
     *
     * @param exist_non_65 对存量数据兼容，存量数据云台类型为1，2，3
     * @return
     */
    public boolean init(int exist_non_65) {
        return nativeInit(exist_non_65);
    }

    /**
     * 云播放
     *
     * @param catchPicture   是否需要截图
     * @param videoReceiver
     * @param voiceReceiver
     * @return <ul>
     * <li><font color=red>0 </font>:成功。</li>
     * <li><font color=red>非0 </font>:失败。</li>
     * </ul>
     */
    public int playByVideoRaw(boolean catchPicture, DanaDevSession.VideoRawReceiver videoReceiver, DanaDevSession.AudioReceiver voiceReceiver) {
        // Returns -1 without calling native code when there is no session or either receiver is
        // null; both receivers are required.
        if (session == 0 || videoReceiver == null || voiceReceiver == null) {
            return -1;
        }
        return nativePlayByVideoRaw(catchPicture, videoReceiver, voiceReceiver);
    }

    /**
     * 写数据
     *
     * @param fileObjName    云对象key
     * @param v_codec        视频解码
     * @param a_codec        音频解码
     * @param framedata      视音频数据流
     * @param recvSize       大小
     * @param eof            是否结束
     * @param endOfWrite     是否是最后一个文件
     */
    public boolean writeDataBytes(String fileObjName, int v_codec, int a_codec, byte[] framedata, int recvSize
        , boolean eof, boolean endOfWrite) {
        // With no session or no data, the write still reports success (true), so frames fed after
        // uninit are dropped without an error.
        if (session == 0 || framedata == null) {
            return true;
        }
        // Maps the native status to a boolean: 0 gives true, and any other code gives false.
        return nativeWriteBytes(fileObjName, v_codec, a_codec, framedata, recvSize, eof, endOfWrite) == 0;
    }

    /**
     * 停止录播
     */
    public void stop() {
        if (session == 0) {
            return;
        }
        nativeStop();
    }

    /**
     * 释放session
     *
     * @return 0 成功
     */
    public int uninit() {
        if (session == 0) {
            return -1;
        }
        // The native release runs before session is cleared, so a second uninit returns -1 instead
        // of releasing twice.
        final int n = nativeUninit();
        session = 0;
        return n;
    }

    /**
     * 暂停录播
     */
    public void pause() {
        // Unlike stop, there is no session check here; the native call is made even when session
        // is zero.
        nativePause();
    }

    /**
     * 恢复录播
     */
    public void resume() {
        nativeResume();
    }

    private native int nativePlayByVideoRaw(boolean catchPicture, DanaDevSession.VideoRawReceiver videoReceiver, DanaDevSession.AudioReceiver voiceReceiver);

    private native void nativeStop();

    private native int nativeUninit();

    private native void nativePause();

    private native void nativeResume();

    private native boolean nativeInit(int exist_non_65);

    private native int nativeWriteBytes(String fileObjName, int v_codec, int a_codec, byte[] framedata, int recvSize
        , boolean eof, boolean endOfWrite);

    private WeakReference<ErrorListener> weakRefErrorListener;

    /**
     * 设置错误回调
     */
    public void setOnErrorListener(ErrorListener listener) {
        // Held weakly, so the caller must keep its own strong reference or callbacks stop once the
        // listener is collected; passing null clears it.
        weakRefErrorListener = new WeakReference<ErrorListener>(listener);
    }

    /**
     * Passes this playback to the error listener; does nothing if no listener was set or it has
     * been collected.
     */
    private void nativeErrorCallBack() {
        if (weakRefErrorListener != null) {
            ErrorListener listener = weakRefErrorListener.get();
            if (listener != null) {
                listener.onError(this);
            }
        }
    }

    private WeakReference<OnCloudRecordPlaybackStateListener> weakRefStateListener;

    public void setOnPlaybackStateListener(OnCloudRecordPlaybackStateListener listener) {
        weakRefStateListener = new WeakReference<OnCloudRecordPlaybackStateListener>(listener);
    }

    private WeakReference<OnCloudRecordPlayedTimeCallback> weakRefPlayedTimeCallback;

    /**
     * 设置录播播放时间回调
     */
    public void setOnCloudRecordPlayedTimeCallback(OnCloudRecordPlayedTimeCallback listener) {
        weakRefPlayedTimeCallback = new WeakReference<OnCloudRecordPlayedTimeCallback>(listener);
    }

    private void nativePlaybackEnd() {
        if (weakRefStateListener != null) {
            OnCloudRecordPlaybackStateListener listener = weakRefStateListener.get();
            if (listener != null) {
                listener.onPlaybackEnd();
            }
        }
    }

    /**
     * The time value is passed unchanged to onMillisecondTimeChanged, and only if the callback is
     * still reachable.
     */
    private void nativeOnTimeChange(long millisecondTime) {
        if (weakRefPlayedTimeCallback != null) {
            OnCloudRecordPlayedTimeCallback playedTimeCallback = weakRefPlayedTimeCallback.get();
            if (playedTimeCallback != null) {
                playedTimeCallback.onMillisecondTimeChanged(millisecondTime);
            }
        }
    }

    public static interface ErrorListener {
        public void onError(CloudPlayback cloudPlayback);
    }

    public static interface OnPlaybackEndListener {
        void onPlaybackEnd(CloudPlayback cloudPlayback);
    }

    public static class RecordFrameData {
        public int format;
        public byte[] data;
        public long timeStamp;
        public int channel;
        public boolean isKeyFrame;

        @Override
        public String toString() {
            // data must be non-null here, since data.length is read directly.
            return "RecordFrameData: channel = " + channel + "; format = " + format + "; timeStamp = " + timeStamp +
                "; isKeyFrame = " + isKeyFrame +
                "; data.size = " + data.length;
        }
    }

}
