/*
 * Controls a native push-message client. It registers app identity, starts the client once the
 * device session reports started, checks status, subscribes in batches of at most five, and hands
 * received messages to one static listener. State lives in static flags. isStart records whether
 * native start succeeded, and autoStart is cleared when the receive callback reports a login limit
 * and set again by setAppInfo. Subscription runs on background tasks that wait for checkStatus to
 * succeed before sending. nativeReceiveMsg, which is not called from Java here, handles incoming
 * messages under a private lock.
 */
package com.velravik.video.jni;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.TelephonyUtil;

import java.util.ArrayList;
import java.util.List;

public class DanaPush {

    private static final int PUSH_CODE_SUCCESS = 0;    // 接口调用成功

    private static final int PUSH_AUTH_ERR = 1;         // 之前输入了appid、appDid、appType，身份认证出错。

    private static final int PUSH_MEM_ERR = 2;          // 内存不足

    private static final int PUSH_RECONN_NOTICE = 3;

    /**
     * Receive-callback result code that stops the client and turns off autoStart.
     */
    private static final int PUSH_LOGIN_LIMIT = 1252;
    private static OnReceiveDanaPushMessageListener listener = null;
    private static final String TAG = DanaPush.class.getSimpleName();

    private static boolean isStart = false;
    private static boolean autoStart = true;

    /**
     * 设置心跳时间间隔
     */
    public static synchronized void setHbInterval(long interval) {
        DanaLog.d("push setHbInterval:" + interval);
        nativeSetHbInterval(interval);
    }

    /**
     * Blocks the calling thread with no timeout, polling every 100 ms until VIDEO_POLICY_SERVER
     * differs from the literal below and DanaDevSession reports started, so it must not run on a
     * thread that cannot wait.
     */
    public static boolean start(OnReceiveDanaPushMessageListener listener, long interval) {
        // 等待策略服务器地址设置完成且初始化完成
        while (DanaDevSession.VIDEO_POLICY_SERVER.equals("video-policy.ictun.com") || DanaDevSession.getInitState() != DanaDevSession.State.started) {
            SystemClock.sleep(100);
            continue;
        }

        // The heartbeat interval is sent on every call, even when the client is already running.
        setHbInterval(interval);
        // Native start runs only while not started; a failure leaves isStart false, so the next
        // call tries again.
        if (!isStart) {
            int result = nativeStart();
            DanaLog.d("push start:" + result);
            isStart = result == PUSH_CODE_SUCCESS;
        }
        // The listener is stored only after a successful start; if start fails, the previous
        // listener stays.
        if (isStart) {
            DanaPush.listener = listener;
        }
        return isStart;
    }

    public synchronized static boolean isStart() {
        return isStart;
    }

    public synchronized static boolean canAutoStart() {
        return autoStart;
    }

    public synchronized static boolean checkStatus() {
        // Without a started client this returns false with no native call; otherwise it returns
        // true only when the native code is 0.
        if (isStart) {
            int result = nativeCheckStatus();
            DanaLog.d(TAG, "push checkStatus:" + result);
            return result == PUSH_CODE_SUCCESS;
        }
        return false;
    }

    /*
     * 设置App信息: app类型、api类型和app唯一编号。
     */
    public synchronized static boolean setAppInfo(int apptype) {
        // app_did is read from the shared preferences entry and falls back to TelephonyUtil's
        // device id when missing or empty; with a null context only the fallback is used.
        Context context = Velravik.getContext();
        String app_did = null;
        if (context != null) {
            SharedPreferences shp = context.getSharedPreferences("Velravik", Context.MODE_PRIVATE);
            app_did = shp.getString("app_did", null);
        }
        if (TextUtils.isEmpty(app_did)) {
            app_did = TelephonyUtil.getDeviceId(context);
        }

        // Re-enables automatic start that a login-limit callback may have turned off.
        autoStart = true;

        int result = nativeSetAppInfo(apptype, Velravik.getApiType().getNum(), app_did);
        DanaLog.d(TAG, "set App info:ret = " + result + "; app type = " + apptype + "; api type = " + Velravik.getApiType().getNum() +
                "; appDid = " + app_did);

        return result == PUSH_CODE_SUCCESS;
    }

    public synchronized static void stop() {
        // The listener and flag are reset even when the native stop is skipped because the client
        // never started.
        listener = null;
        if (isStart) {
            nativeStop();
            DanaLog.d("push stop");
        }
        isStart = false;
    }

    /*
     * 订阅消息，一次最多5个，超过则不执行。
     */
    static boolean subMsg(List<SubInfo> subInfoList) {
        // Lists longer than five are rejected without a native call; an empty list is still sent
        // with a count of 0.
        if (subInfoList.size() > 5) return false;
        int ret = nativeSubMsg(subInfoList.size(), subInfoList);
        return ret == PUSH_CODE_SUCCESS;
    }


    /**
     * 订阅推送，超过5个时分批订阅。
     *
     * @param subInfoList 需要订阅的Info。
     */
    public static void cmdSubscribePush(final List<SubInfo> subInfoList) {
        DanaDevSession.setDebugInfo("cmdSubPush:" + subInfoList.size() + " num==============");
        // Batch size matches the five-item limit enforced by subMsg.
        final int adjust_count = 5;
        new AsyncTask<List<SubInfo>, Void, Void>() {
            @Override
            protected Void doInBackground(List<SubInfo>... params) {
                // 登录成功后才能订阅消息
                while (!checkStatus()) {
                    SystemClock.sleep(200);
                }
                List<SubInfo> infoList = params[0];
                int infoSize = infoList.size();
                int rest = infoSize;
                int start = 0;
                // Full batches are split off while more than five remain, so the final batch holds
                // 1 to 5 items; for example, 12 items give batches 0-4 and 5-9 in the loop and
                // 10-11 after it, exactly 5 skip the loop, and an empty list sends one empty
                // batch.
                while (rest > adjust_count) {
                    // Copies the sublist so each task holds its own batch rather than a view of
                    // the caller's list.
                    List<SubInfo> sendInfoList = new ArrayList<>();
                    sendInfoList.addAll(infoList.subList(start, start + adjust_count));
                    new AsyncTask<List<SubInfo>, Void, Void>() {
                        @Override
                        protected Void doInBackground(List<SubInfo>... params) {
                            List<SubInfo> sendInfoList = params[0];
                            // The result of each batch's subMsg is discarded.
                            subMsg(sendInfoList);
                            return null;
                        }
                    }.execute(sendInfoList);
                    rest -= adjust_count;
                    start += adjust_count;
                }

                List<SubInfo> lastSendInfoList = new ArrayList<>();
                lastSendInfoList.addAll(infoList.subList(start, infoList.size()));

                new AsyncTask<List<SubInfo>, Void, Void>() {
                    @Override
                    protected Void doInBackground(List<SubInfo>... params) {
                        List<SubInfo> sendInfoList = params[0];
                        subMsg(sendInfoList);
                        return null;
                    }
                }.execute(lastSendInfoList);

                return null;
            }
        }.execute(subInfoList);
    }

    public static List<SubInfo> getSubInfoList() {
        List<SubInfo> infoList = nativeGetSubList();
        // Logs the pid of each entry only when the native list is not null.
        if (infoList != null) {
            for (SubInfo info : infoList) {
                DanaLog.d("push", "info pid = " + info.pid);
            }
        }
        return nativeGetSubList();
    }

    private final static Object receiverLock = new Object();

    //jni call back
    @SuppressWarnings("unused")
    private static void nativeReceiveMsg(int result, PushMsgInfo pushMsgInfo) {
        // The lock serializes callbacks, so listener delivery and the login-limit stop do not
        // interleave.
        synchronized (receiverLock) {
            if (result == PUSH_CODE_SUCCESS) {
                if (pushMsgInfo != null) {
                    // Message types 2 and 3 are logged from otherMsgBody; all other types are
                    // logged from danaMsgBody.
                    if (pushMsgInfo.msgType == 2 || pushMsgInfo.msgType == 3) {
                        DanaLog.d(TAG, "push ReceiveMsg---deviceid:" + pushMsgInfo.pid);
                        DanaLog.d(TAG, "push ReceiveMsg---pushId:" + pushMsgInfo.otherMsgBody.bytes);
                    } else {
                        DanaLog.d(TAG, "push ReceiveMsg---deviceid:" + pushMsgInfo.pid);
                        DanaLog.d(TAG, "push ReceiveMsg---pushId:" + pushMsgInfo.danaMsgBody.pushId);
                    }
                }
                // On success the listener is called even when pushMsgInfo is null.
                if (listener != null) {
                    listener.onReceiveDanaPushMessage(pushMsgInfo);
                }
            } else if (result == PUSH_LOGIN_LIMIT) {
                // A login-limit result stops the client and keeps autoStart off until setAppInfo
                // runs again.
                autoStart = false;
                stop();
            }
        }
    }


    private static native int nativeLogout();

    private static native int nativeStart();

    private static native void nativeStop();

    @SuppressWarnings("unused")
    private static native int nativeSetHbInterval(long timeInterval);

    private static native int nativeCheckStatus();

    private static native int nativeSetAppInfo(int iAppType, int apiType, String m_Appdid);

    private static native int nativeSubMsg(int iCount, List<SubInfo> sub_list);

    private static native List<SubInfo> nativeGetSubList();

    /**
     * Message body that nativeReceiveMsg reads for message types other than 2 and 3.
     */
    public static class DanaMsgBody {
        public int type;
        public String pushId;
        public String deviceId;
        public long occurrenceTime;
        public int alarmLevel;
        public String title;
        public String body;
        public String savePath;
        public String attPath;   // 附件路径
        public String attType;   // 附件类别
        public int attFlag;      // 0表示未有附件， 1表示有
        public int recordFlag;   // 1表示已录像，0表示未录像
        public long startTime;   // 录像开始时间
        public long timeLen;     // 录像持续时间
        public int channel;      // 通道，0表示无通道
        public int saveSite;     // 1说明有存储位置和通道信息
        public String alarmRawDeviceId;  // 监控设备transid
    }

    /**
     * Raw body read for message types 2 and 3; size is a separate count stored next to bytes.
     */
    public static class OtherMsgBody {
        public int size;
        public byte[] bytes;
    }

    public static interface OnReceiveDanaPushMessageListener {
        void onReceiveDanaPushMessage(PushMsgInfo pushMsgInfo);
    }

    public static class PushMsgInfo {
        public int msgType;
        public String msgId;
        public String pid;
        public String cid;
        public String topic;   // 标识消息类型
        public long createTime;
        public int authType;
        public DanaMsgBody danaMsgBody;
        public OtherMsgBody otherMsgBody;
    }


    /**
     * Subscription entry: the has flags mark which of pid, cid and msgType are set, and subAction
     * takes ACTION_SUB or ACTION_CANCEL_SUB.
     */
    public static class SubInfo {
        public static final int ACTION_SUB = 1;
        public static final int ACTION_CANCEL_SUB = 2;
        public static final String TOPIC_ALERT = "alert";
        public boolean hasPid;
        public String pid;
        public boolean hasCid;
        public String cid;

        public String topic;      // 标识消息类型
        public boolean hasMsgType;
        public int msgType;
        public int subAction;     // 订阅/取消订阅
        public boolean cleanSession;
    }
}
