/*
 * Drives a firmware update for one device through native code, with UpdateState tracking its
 * progress. connect checks the inputs and creates the native update, moving to STATE_CREATED.
 * prepareToUpdate starts it. Progress callbacks pass through STATE_TRANSPORTING to
 * STATE_COMPLETED, and requestUpdateTime then confirms and moves to STATE_UPDATING. Progress goes
 * to the registered callback when there is one and otherwise to throttled broadcasts. An abort
 * disconnects after a one second delay unless the state is STATE_UPDATING or STATE_WAITING.
 */
package com.velravik.video.jni;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.velravik.video.sdk.utils.DanaLog;

public class DanaRomUpdate {

    /**
     * Native update handle; 0 (INVALID_VALUE) means none. connect resets it to 0 on failure, and
     * disConnect always does.
     */
    private long handler = 0L;
    private String deviceId;
    private String romVersion;
    private String romPath;
    private String url;
    private UpdateState state = UpdateState.STATE_IDEL;
    public static final int INVALID_VALUE = 0;
    private UpdateType updateType;
    private OnDanaRomUpdateCallback mCallback;
    private int updatingTime;
    private int waitingTime;
    private Context context;
    /**
     * Starts at 0, so the first progress broadcast always passes the 2000 ms throttle.
     */
    private long lastBroadcastTime;

    public interface OnDanaRomUpdateCallback {
        void onProgress(long currentSize, long totalSize);

        void onFailed();
    }

    public DanaRomUpdate(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public void setUpdateType(UpdateType updateType) {
        this.updateType = updateType;
    }

    public UpdateType getUpdateType() {
        return this.updateType;
    }

    public void setRomPath(String romPath) {
        this.romPath = romPath;
    }

    public String getRomPath() {
        return romPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public int getUpdatingTime() {
        return updatingTime;
    }

    public void setUpdatingTime(int updatingTime) {
        this.updatingTime = updatingTime;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

    /**
     * 成功时UpdateState变更为STATE_CREATED,失败时变更为STATE_IDEL
     */
    public int connect() {

        int ret = -1;
        // Device id and ROM version are always required; the source (romPath or url) is checked
        // only for the matching update type, yet both are passed to nativeCreate.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(romVersion)) {
            state = UpdateState.STATE_IDEL;
            return ret;
        }

        if (updateType == UpdateType.TYPE_FILE) {
            if (TextUtils.isEmpty(romPath)) {
                state = UpdateState.STATE_IDEL;
                return ret;
            }

        } else if (updateType == UpdateType.TYPE_URL) {
            if (TextUtils.isEmpty(url)) {
                state = UpdateState.STATE_IDEL;
                return ret;
            }
        }

        // handler is only logged here; prepareToUpdate and requestUpdateTime later refuse to run
        // while it is 0.
        ret = nativeCreate(deviceId, romVersion, updateType.getType(), romPath, url);
        DanaLog.d("rom", "nativeCreate : handler = " + handler + ";ret = " + ret);
        if (ret == 0) { // 成功
            state = UpdateState.STATE_CREATED;
            // Progress and abort callbacks are registered only after a successful create.
            nativeSetProgressCallBack();
            nativeSetAbortCallBack();

        } else { // 失败
            state = UpdateState.STATE_IDEL;
            handler = 0L;
        }

        DanaLog.d("rom", "nativeCreate : result = " + ret);
        return ret;
    }

    /**
     * UpdateState变更为STATE_STARTED
     */
    public int prepareToUpdate() {

        int ret = -1;
        // Needs both a live handle and STATE_CREATED. A second call after a successful start fails
        // this check, so ret stays -1 and the state drops back to STATE_IDEL.
        if (handler == INVALID_VALUE || state != UpdateState.STATE_CREATED) {
            ret = -1;
            DanaLog.d("rom", "prepareToUpdate : handler = " + handler + ";state = " + state.getState());
        } else {
            ret = nativeStart(handler);
            DanaLog.d("rom", "nativeStart : ret =  " + ret);
        }

        if (ret == 0) {
            state = UpdateState.STATE_STARTED;
        } else if (ret == 9502) {
            state = UpdateState.STATE_COMPLETED;
        } else {
            state = UpdateState.STATE_IDEL;
        }

        return ret;
    }

    /**
     * UpdateState变更为STATE_IDEL
     */
    public void disConnect() {
        // Runs even when handler is already 0; the state and handle are reset whatever the native
        // destroy does.
        nativeDestroy(handler);
        state = UpdateState.STATE_IDEL;
        handler = INVALID_VALUE;
    }

    /**
     * The sizes go out as int extras, so callers narrow the long counts before passing them.
     */
    private void sendProgressingBroadCast(Context context, String deviceId, String romVersion, int currentSize,
                                          int totalSize) {

        Intent intent = new Intent("com.velravik.video.action.ROM_UPDATE_TRANS_TO_DEVICE_PROGRESS");
        intent.putExtra("com.velravik.video.extra.ROM_VERSION", romVersion);
        intent.putExtra("com.velravik.video.extra.CURRENT_SIZE", currentSize);
        intent.putExtra("com.velravik.video.extra.TOTAL_SIZE", totalSize);
        intent.putExtra("com.velravik.video.extra.DEVICE_ID", deviceId);

        DanaLog.d("rom", "callBackUpdateProgress: deviceId = " + deviceId + ";currentSize = " + currentSize
                + "; total_size = " + totalSize);

        context.sendBroadcast(intent);
    }


    /**
     * @return updatingTime, 异常返回-1
     */
    public int requestUpdateTime() {

        // updatingTime is read before confirming. It is returned only when the state is
        // STATE_COMPLETED, the handle is live and nativeConfirm returns 0, which also moves to
        // STATE_UPDATING. Every other path returns -1, and a failed confirm also resets to
        // STATE_IDEL.
        int time = updatingTime;
        if (state != UpdateState.STATE_COMPLETED || handler == INVALID_VALUE) {
            time = -1;
        } else {

            int ret = nativeConfirm(handler);
            if (ret != 0) {
                time = -1;
                state = UpdateState.STATE_IDEL;
            } else {
                state = UpdateState.STATE_UPDATING;
            }
        }
        DanaLog.d("rom", "getUpdateTime: time = " + time);
        return time;
    }

    public void setUpdateState(UpdateState state) {
        this.state = state;
    }

    public UpdateState getUpdateState() {
        return state;
    }

    public void callBackUpdateProgress(long download_size, long total_size) {

        // Every report first marks transport in progress, so even a repeated final report passes
        // through STATE_TRANSPORTING before settling.
        state = UpdateState.STATE_TRANSPORTING;

        if (mCallback != null) {
            // With a callback, completion is set before onProgress runs, so the callback already
            // sees STATE_COMPLETED on the final report.
            if (download_size == total_size) {
                state = UpdateState.STATE_COMPLETED;
            }
            mCallback.onProgress(download_size, total_size);
        } else {
            if (download_size != total_size) {
                // An intermediate broadcast needs more than 2000 ms since the last one: after a
                // broadcast at time 0, a report at 1500 ms is skipped and one at 2100 ms is sent.
                if (System.currentTimeMillis() - lastBroadcastTime > 2000L) { // 广播约是2000ms一次
                    // romVersion is passed as the romVersion argument, so the ROM_VERSION extra
                    // carries the version.
                    sendProgressingBroadCast(context, deviceId, romVersion, (int) download_size, (int) total_size);
                    // The time is taken after sending, so the next interval counts from the end of
                    // this broadcast.
                    lastBroadcastTime = System.currentTimeMillis();
                }
            } else { // 传输完成,发送最后一次广播后延时1000ms再标记完成
                // The final report is broadcast whatever the throttle says. The sleep that follows
                // blocks the calling thread for 1000 ms, and until it ends the state stays
                // STATE_TRANSPORTING, so requestUpdateTime still returns -1 during that time.
                sendProgressingBroadCast(context, deviceId, romVersion, (int) download_size, (int) total_size);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                state = UpdateState.STATE_COMPLETED;
            }
        }

    }

    public void callBackAbort() {
        DanaLog.d("rom", "callBackAbort");
        // The wait runs on an AsyncTask executor thread, not the caller's. The state is read only
        // after the 1000 ms delay, so a move to STATE_UPDATING or STATE_WAITING within that second
        // keeps the connection.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // 升级中或等待中时不断开
                if (state != UpdateState.STATE_UPDATING && state != UpdateState.STATE_WAITING) {
                    disConnect();
                    if (mCallback != null) {
                        mCallback.onFailed();
                    }
                }
            }
        });
    }

    /**
     * Codes 0 to 6 in order; in this class, STATE_WAITING is set only through setUpdateState.
     */
    public enum UpdateState {

        STATE_IDEL(0),
        STATE_CREATED(1), //::nativeCreate
        STATE_STARTED(2), //::nativeStart
        STATE_TRANSPORTING(3), //::nativeSetProgressCallBack
        STATE_COMPLETED(4),  //::nativeSetProgressCallBack
        STATE_UPDATING(5), //  ::nativeConfirm
        STATE_WAITING(6);

        private int state;

        private UpdateState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        /**
         * Maps a code back to its constant, and unknown codes fall back to STATE_IDEL: 5 gives
         * STATE_UPDATING, 9 gives STATE_IDEL. It is an instance method, so it must be called on
         * some constant.
         */
        public UpdateState getUpdateState(int state) {
            if (state == STATE_IDEL.getState()) {
                return STATE_IDEL;
            } else if (state == STATE_CREATED.getState()) {
                return STATE_CREATED;
            } else if (state == STATE_STARTED.getState()) {
                return STATE_STARTED;
            } else if (state == STATE_TRANSPORTING.getState()) {
                return STATE_TRANSPORTING;
            } else if (state == STATE_COMPLETED.getState()) {
                return STATE_COMPLETED;
            } else if (state == STATE_UPDATING.getState()) {
                return STATE_UPDATING;
            } else if (state == STATE_WAITING.getState()) {
                return STATE_WAITING;
            }

            return STATE_IDEL;
        }
    }

    public enum UpdateType {
        TYPE_FILE(0), TYPE_URL(1);

        private int type;

        private UpdateType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Unknown codes fall back to TYPE_FILE, so 7 gives TYPE_FILE just as 0 does.
         */
        public UpdateType getUpdateType(int type) {
            if (type == TYPE_FILE.getType()) {
                return TYPE_FILE;
            } else if (type == TYPE_URL.getType()) {
                return TYPE_URL;
            }

            return TYPE_FILE;
        }
    }

    /**
     * A non-null callback replaces the progress broadcasts in callBackUpdateProgress and receives
     * onFailed after an abort.
     */
    public void setOnDanaRomUpdateCallback(OnDanaRomUpdateCallback callback) {
        mCallback = callback;
    }

    public native int nativeCreate(String deviceId, String romVersion, int updateType, String romPath, String url);

    public native int nativeStart(long handler);

    public native int nativeConfirm(long handler);

    public native void nativeDestroy(long handler);

    public native void nativeSetProgressCallBack();

    public native void nativeSetAbortCallBack();


}
