/*
 * Keeps a push connection alive for an online session and broadcasts incoming push messages to the
 * app. An external start reads the session once, starts DanaPush on a worker thread, and schedules
 * two 20-second ticks: a repeating wakeup alarm that restarts this service with ACTION_HEART_BIT
 * set, and a Timer on its own thread. Both ticks call heartBit, which drops a tick arriving within
 * one interval of the last one and then checks or restarts push. Only the alarm tick also counts
 * background time and closes device connections after more than a minute in background. As the
 * DanaPush listener, onReceiveDanaPushMessage turns supported messages into PushMsg broadcasts
 * with action ACTION_PUSH.
 */
package com.velravik.video.sdk.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaPush;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.ShareActionTypeNew;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.ShareMessage;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class VelravikService extends Service implements DanaPush.OnReceiveDanaPushMessageListener {
    public static final String ACTION_HEART_BIT = "com.velravik.video.sdk.intent.ACTION_HEARBIT";
    /**
     * In milliseconds; compared with backgroundTime, which grows by INTERVAL on each background
     * alarm tick.
     */
    private static final int BACKGROUND_CRITICAL_TIME = 60 * 1000;
    /**
     * 20000 ms, used as the alarm period, the Timer period, the push start interval, the heartbeat
     * dedupe window and the background counting step.
     */
    private static final long INTERVAL = 20 * 1000;
    private PendingIntent pendingIntent; 
    private AlarmManager alarmManager;
    private Timer timer;
    private TimerTask task;
    private PowerManager.WakeLock wakeLock;
    /**
     * elapsedRealtime in ms of the last heartbeat that passed the dedupe check; 0 until the first
     * one.
     */
    private long lastSendTime = 0;
    /**
     * Set on the first external start; once non-null, later external starts return early, so push,
     * alarm and timer are set up once per service instance.
     */
    private Session session;
    private int sendTimes = 0;
    private boolean isAppRuningInForeground = true;
    /**
     * Milliseconds summed over consecutive background alarm ticks; reset to 0 by a foreground tick
     * or after the connection check fires.
     */
    private int backgroundTime = 0;

    @Override
    public void onCreate() {
        DanaLog.d("VelravikService", "onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DanaLog.d("VelravikService","onStartCommand");
        // Heartbeat intents come from the PendingIntent built in startWakeupAlarm, which sets this
        // extra to true; every other start takes the else branch.
        if (intent.getBooleanExtra(ACTION_HEART_BIT, false)) { // 内部网络监测唤醒或心跳的业务
            heartBit(true);
            checkAppRunningState();
            replaceRelyConnection();
        } else { // 外部启动的业务
            if (session != null) { // 非第一次启动
                return START_REDELIVER_INTENT;
            }
            /* 第一次启动 */
            sendTimes = 0;
            session = Velravik.getSession();
            // 启动的Service立刻中止掉
            if (session == null || session.getSessionState() != SessionState.ONLINE || TextUtils.isEmpty(session.getUsername()) || TextUtils.isEmpty(session.getPassword())) {
                stopSelf();
                DanaLog.w("Service stopSelf");
                return START_REDELIVER_INTENT;
            }
            startForeground(0, null);
            // DanaPush.start runs on a worker thread, not on the thread delivering onStartCommand,
            // and reads the session field assigned above.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    DanaLog.v("DanaPush", "Service onStart:push start");
                    // 每隔20秒手机向服务器注册一次,唤醒间隔
                    DanaPush.setAppInfo(session.getAppType());
                    DanaPush.start(VelravikService.this, INTERVAL);
                }
            });
            // Each start is preceded by its stop, so at most one alarm and one Timer are
            // scheduled.
            stopWakeupAlarm();
            startWakeupAlarm();
            stopTimerTask();
            startTimerTask();
        }
        // 如果Service被终止
        // 当资源允许情况下，重启service
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        DanaLog.d("VelravikService","onBind");
        return null;
    }

    @Override
    public void onDestroy() {
        DanaLog.d("VelravikService","onDestroy");
        DanaPush.stop();
        stopTimerTask();
        stopWakeupAlarm();
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so
     * stopWakeupAlarm cancels the alarm set here. The alarm first fires INTERVAL after now, then
     * every INTERVAL, waking the device and delivering the flagged intent to onStartCommand.
     */
    private void startWakeupAlarm() {
        Intent intent = new Intent(this, VelravikService.class);
        intent.putExtra(ACTION_HEART_BIT, true); 
        pendingIntent = PendingIntent.getService(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                android.os.SystemClock.elapsedRealtime() + INTERVAL,
                INTERVAL, pendingIntent);
    }

    /**
     * Clearing both fields makes a second call a no-op.
     */
    private void stopWakeupAlarm() {
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            alarmManager = null;
            pendingIntent = null;
        }
    }

    /**
     * heartBit(false) runs on the Timer's own thread, first after 20 s and then at a fixed rate.
     * heartBit is synchronized because this thread and the alarm path both call it.
     */
    private void startTimerTask() {
        task = new TimerTask() {
            @Override
            public void run() {
                heartBit(false);
            }
        };
        timer = new Timer();
        timer.scheduleAtFixedRate(task,INTERVAL, INTERVAL);
    }

    /**
     * Cancels and clears both objects, so calling this twice or before any start is harmless.
     */
    private void stopTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * A partial wake lock keeps the CPU running. A new lock is created only when none is stored,
     * and releaseWakeLock clears the field, so each heartbeat acquires a fresh lock.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    // 业务： 顺延心跳，同时请求推送状态，必要时重启推送
    private synchronized void heartBit(boolean isWakeup) {
        // The session state is read on every tick, so the service stops itself once the session is
        // gone or no longer online.
        if (session == null || session.getSessionState() != SessionState.ONLINE) {
            stopSelf();
            return;
        }
        // 时间很短的重复心跳功能被屏蔽
        final long nowSendTime = SystemClock.elapsedRealtime();
        // The window is 19990 ms. Example: the timer sends at 40000 ms; the alarm arrives at
        // 40300, and 300 < 19990, so it is skipped; the next timer tick at 60000 gives 20000 ≥
        // 19990 and sends. The 10 ms slack lets a tick that arrives slightly early still pass.
        if (nowSendTime - lastSendTime < INTERVAL - 10) {
            return;
        }
        // The wake lock is held from here until the release at the end; ticks dropped by the
        // dedupe check never take it.
        acquireWakeLock();
        DanaLog.v("HeartBit","SendHeartBit----" + sendTimes + "---->" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " (" + (isWakeup ? "Wakeup" : "Ordinary") + ")");
        lastSendTime = nowSendTime;

        // If push is running, only its status is checked. If it is stopped, it is restarted on a
        // worker thread only when canAutoStart allows it.
        if (DanaPush.isStart()) {
            DanaLog.v("DanaPush", "service:checkstatus");
            DanaPush.checkStatus();
        } else {
            if (DanaPush.canAutoStart()) {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        DanaLog.v("DanaPush", "service:start");
                        DanaPush.start(VelravikService.this, INTERVAL);
                    }
                });
            }
        }
        releaseWakeLock();
    }

    // 业务： 增加应用程序在后台运行的时间，如果后台运行时间超过60秒则主动关闭所有连接
    private synchronized void checkAppRunningState() {
        // Only the alarm path calls this, so backgroundTime grows 20000, 40000, 60000 (not >
        // 60000), 80000; the fourth consecutive background tick triggers the check.
        isAppRuningInForeground = SystemUtil
                .isAppRuningInForeground(getApplicationContext());
        if (!isAppRuningInForeground) {
            backgroundTime += INTERVAL;
            DanaLog.d("VelravikService","app is in background and backgroundTime is "
                    + backgroundTime);
            if (backgroundTime > BACKGROUND_CRITICAL_TIME) {
            	// Connections are destroyed only if any exist, but the counter is reset either
            	// way, so the next check needs another four background ticks.
            	if(DanaDevSession.getConnectCount()> 0){
            		acquireWakeLock();
                    DanaDevSession.destoryAllConnect();
                    releaseWakeLock();
                    DanaLog.d("VelravikService","app is long time in background and destory connections");
            	}
                backgroundTime = 0;
            }
        } else {
            // Any foreground tick restarts the count from zero.
            backgroundTime = 0;
            DanaLog.d("VelravikService","app is in foreground");
        }
    }

    private synchronized void replaceRelyConnection() {
    }

	@Override
	public void onReceiveDanaPushMessage(DanaPush.PushMsgInfo message) {
		Intent intent = new Intent();
		PushMsg pushMsg = new PushMsg();
		
		// Types 2 and 3 take the JSON path; type 3 returns below without broadcasting.
		if(message.msgType == 3
				|| message.msgType == 2){
			intent.setAction("com.velravik.video.sdk.action.ACTION_PUSH");
			if (message.msgType != 2) {
				return;
			}
			Log.d("danapush", "velravikService msgType = " + message.msgType);
			// Decodes the bytes with the platform default charset.
			String msgStr = new String(message.otherMsgBody.bytes);
			try {
				JSONObject jsonObject = new JSONObject(msgStr);
				int msgType = jsonObject.getInt("msg_type");
				// Only msg_type 1 is turned into a share message and broadcast; any other value is
				// dropped silently.
				if(msgType != 1){
					return;
				}
				// Each getInt, getString or getJSONObject throws JSONException on a missing or
				// mistyped key; the catch then logs it and nothing is broadcast.
				pushMsg.setPushStyle(message.msgType);
				ShareMessage shareEntity = new ShareMessage();
				JSONObject shareJsonObject = jsonObject.getJSONObject("msg_body");
				int type = shareJsonObject.getInt("action");
				shareEntity.setAction(ShareActionTypeNew.getShareMsgType(type));
				shareEntity.setDevice_id(shareJsonObject.getString("device_id"));
				shareEntity.setDevice_name(shareJsonObject.getString("device_name"));
				shareEntity.setReceiver_name(shareJsonObject.getString("receiver_name"));
				shareEntity.setSender_id(shareJsonObject.getString("sender_id"));
				shareEntity.setSender_name(shareJsonObject.getString("sender_name"));
				// PushMsgShareSub is an inner class, so it is created bound to this pushMsg.
				PushMsg.PushMsgShareSub shareJsonMsg = pushMsg.new PushMsgShareSub();
				shareJsonMsg.setCreate_time(jsonObject.getString("create_time"));
				shareJsonMsg.setMsg_id(jsonObject.getString("msg_id"));
				shareJsonMsg.setMsg_type(jsonObject.getInt("msg_type"));
				shareJsonMsg.setReceiver_id(jsonObject.getString("receiver_id"));
				shareJsonMsg.setShareMsgEntity(shareEntity);
				pushMsg.setPushShareMsg(shareJsonMsg);
				intent.putExtra("com.velravik.video.sdk.extra.EXTRA_PUSH_MSG",pushMsg);
				sendBroadcast(intent);

			} catch (JSONException e) {
				Log.d("danapush", "JSONException : " + e.getMessage());
				e.printStackTrace();
			}
			return;
		}
		// Other message types are read from danaMsgBody into pushMsg, and the result is
		// broadcast.
		pushMsg.setPushId(message.danaMsgBody.pushId);
		pushMsg.setDeviceId(message.danaMsgBody.deviceId);
		pushMsg.setAttPath(message.danaMsgBody.attPath);
		pushMsg.setAttType(message.danaMsgBody.attType);
		// The raw alarm level and type are mapped through the AlarmLevel and PushMsgType lookups;
		// pushStyle keeps the raw transport msgType.
		pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(message.danaMsgBody.alarmLevel));
		pushMsg.setChannel(message.danaMsgBody.channel);
		pushMsg.setCreateTime(message.danaMsgBody.occurrenceTime);
		pushMsg.setRecordStartTime(message.danaMsgBody.startTime);
		pushMsg.setMsgBody(message.danaMsgBody.body);
		pushMsg.setMsgType(PushMsgType.getMsgType(message.danaMsgBody.type));
		pushMsg.setAlarmDeviceId(message.danaMsgBody.alarmRawDeviceId);
		pushMsg.setPushStyle(message.msgType);
		intent.setAction("com.velravik.video.sdk.action.ACTION_PUSH");
		intent.putExtra("com.velravik.video.sdk.extra.EXTRA_PUSH_MSG",pushMsg);
		sendBroadcast(intent);
	}
}
