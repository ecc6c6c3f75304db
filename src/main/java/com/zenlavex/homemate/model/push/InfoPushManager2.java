/*
 * Turns incoming push messages into system notifications or in-app listener callbacks. The path
 * depends on the info type, on whether the app is in the foreground, and on whether the message's
 * family is the current one. handlePushMsg is the entry point: it resolves the device and a
 * grouping key and refreshes message data through LoadUtil. It then either builds a notification
 * through the show methods and postNotification, or hands the message to registered listeners,
 * falling back to PushMessageDispatcher when none are registered. One lazily created instance owns
 * a shared NotificationCompat.Builder and a static notify-id counter, so posting is serialized on
 * locks.
 */
package com.zenlavex.homemate.model.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Countdown;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.InfoPushPropertyReportInfo;
import com.zenlavex.homemate.bo.InfoPushTimerInfo;
import com.zenlavex.homemate.dispatcher.PushMessageDispatcher;
import com.zenlavex.homemate.dao.CountdownDao;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.LoadUtil;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.PhoneUtil;
import com.zenlavex.homemate.util.SoundUtil;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.vihomelib.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.mina.util.ConcurrentHashSet;

/**
 * 推送信息相关的管理者。
 */
public class InfoPushManager2 implements Handler.Callback {
    /**
     * Besides naming the class, this string is the lock object that both show methods hold while
     * they configure the shared builder and post.
     */
    private static final String tag = InfoPushManager2.class.getSimpleName();
    /**
     * Set only by createInstance, under the class lock.
     */
    private static InfoPushManager2 instance;
    /**
     * One builder is reused for every notification. Each post overwrites its title, ticker, text,
     * sound, time, priority and content intent, so use of it must stay inside the locks.
     */
    private NotificationCompat.Builder notificationBuilder;
    private Context context;
    /**
     * Appended to a user id in postNotification; a notification whose key equals userId plus this
     * suffix is not posted.
     */
    public static String keySuffix = "";
    /**
     * Last notification id handed out. postNotification pre-increments it, so ids start at 1. The
     * show methods use counter + 1 as the PendingIntent request code, which is the id the next
     * post will assign.
     */
    private static int notifyIdCounter = 0;
    /**
     * Maps a grouping key (user id plus info type or device id) to every notification id posted
     * under it. Only the synchronized postNotification writes it, which matters because HashMap is
     * not thread-safe.
     */
    private final Map<String, Set<Integer>> notifyIdsByKey = new HashMap<>();
    private DeviceDao deviceDao;
    private CountdownDao countdownDao;
    /**
     * 已显示通知的推送消息，key为msgKey，用于取消同一msgKey之前的通知。
     */
    private ConcurrentHashMap<String, InfoPushMsg> pendingMsgs = new ConcurrentHashMap<>();
    /**
     * Receive alarm messages; when the set is empty, those messages go to pushDispatcher instead.
     */
    private Set<OnWarningMessageListener> warningListeners = new ConcurrentHashSet<>();
    private Set<Object> objectListeners = new ConcurrentHashSet<>();
    private Set<OnTimerMessageListener> timerListeners = new ConcurrentHashSet<>();
    private Set<OnPushMessageListener> pushListeners = new ConcurrentHashSet<>();
    private Set<OnProgramMessageListener> programListeners = new ConcurrentHashSet<>();
    private PushMessageDispatcher pushDispatcher;
    private ConcurrentHashSet<Object> observers = new ConcurrentHashSet<>();

    private boolean enabled = false;

    /**
     * When true, postNotification drops every notification before building it, while listener
     * callbacks and message queries in handlePushMsg still run.
     */
    public static boolean notificationBlocked;


    /**
     * Private, and reached only through createInstance. The shared builder is prepared before the
     * DAOs and the dispatcher are fetched.
     */
    private InfoPushManager2(Context context) {
        this.context = context;
        initNotification();
        deviceDao = DeviceDao.getInstance();
        countdownDao = new CountdownDao();
        pushDispatcher = PushMessageDispatcher.getInstance();
    }

    /**
     * Unlocked check for the common case; createInstance repeats it under the class lock so only
     * one instance is built. A context passed on later calls is ignored.
     */
    public static InfoPushManager2 getInstance(Context context) {
        if (instance == null) {
            createInstance(context);
        }
        return instance;
    }

    /**
     * 构建一个Key：[key]_[id]
     *
     * @param key key
     * @param id  id
     * @return result
     */
    private String buildKey(String key, int id) {
        // For example, key "u1" and id 12 give "u1_12".
        String deviceIdKey = "_" + id;
        return joinKey(key, deviceIdKey);
    }

    /**
     * 连接两个key。
     *
     * @param key1 key1
     * @param key2 key2
     * @return result
     */
    private String joinKey(String key1, String key2) {
        // Plain concatenation, so by Java string rules a null argument becomes the text "null"
        // inside the key.
        return key1 + key2;
    }


    /**
     * 初始化通知消息
     */
    private void initNotification() {
        // Decoded once and kept on the builder for all later notifications.
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo);
        notificationBuilder = new NotificationCompat.Builder(context);
        // Not ongoing, so the user can swipe the notification away.
        notificationBuilder.setOngoing(false)
                .setLargeIcon(largeIcon)
                //设置通知小ICON
                .setSmallIcon(R.drawable.notification_logo);
    }


    /**
     * 显示通知栏提醒
     */
    private void showNotification(InfoPushMsg infoPushMsg, String activityName) {
        // Starts from a fresh Intent, so the only extras are the ones added downstream.
        showNotificationWithIntent(infoPushMsg, activityName, new Intent());
    }

    /**
     * 显示通知栏提醒
     *
     * @param infoPushMsg InfoPushMsg
     * @param activityName String
     * @param intent Intent
     */
    private void showNotificationWithIntent(InfoPushMsg infoPushMsg, String activityName, Intent intent) {
        if (infoPushMsg == null) {
            return;
        }
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        // The lock spans setting the content intent through posting, so another caller cannot swap
        // the shared builder's intent in between.
        synchronized (tag) {
            String text = infoPushMsg.getText();
            String userId = infoPushMsg.getUserId();
            // A message with empty text posts nothing.
            if (!StringUtil.isEmpty(infoPushMsg.getText())) {
                intent.setComponent(new ComponentName(context, activityName));
                intent.putExtra("infoPushMsg", infoPushMsg);
                intent.putExtra("isFromNotification", true);
                // Unlike the device path, no new-task flag is set here.
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                // The request code equals the id postNotification is about to assign. Distinct
                // request codes keep FLAG_UPDATE_CURRENT from overwriting the extras of an earlier
                // notification's PendingIntent that targets the same activity.
                PendingIntent pendingIntent =
                        PendingIntent.getActivity(context, notifyIdCounter + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentIntent(pendingIntent);

                // Groups by user and info type, so user "u1" with type 22 gives "u1_22". The alert
                // sound is always on for this path.
                String key = buildKey(userId, infoPushMsg.getInfoType());
                postNotification(infoPushMsg, userId, text, text,
                        System.currentTimeMillis(), key, true);
                return;
            }
        }
    }


    /**
     * 显示通知栏提醒
     */
    private void showDeviceNotification(InfoPushMsg infoPushMsg, String activityName, Device device, String key) {
        MyLogger.kLog().i("infoPushMsg:" + infoPushMsg + ",className:" + activityName + ",device:" + device + ",key:" + key);
        // The key is chosen by the caller (handlePushMsg), not built here.
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        if (infoPushMsg == null) {
            return;
        }
        synchronized (tag) {
            String text = infoPushMsg.getText();
            String userId = infoPushMsg.getUserId();
            if (!StringUtil.isEmpty(infoPushMsg.getText())) {
                try {
                    ComponentName componentName = new ComponentName(context, activityName);
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    intent.putExtra("infoPushMsg", infoPushMsg);
                    intent.putExtra("device", device);
                    intent.putExtra("isFromNotification", true);
                    // Opens the target in a new task and resets that task if needed, unlike the
                    // flag used by showNotificationWithIntent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    PendingIntent pendingIntent =
                            PendingIntent.getActivity(context, notifyIdCounter + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notificationBuilder.setContentIntent(pendingIntent);
                    // 是否播放消息提示音
                    boolean playAlert = SoundUtil.playSound(context, infoPushMsg);
                    postNotification(infoPushMsg, userId, text, text,
                            System.currentTimeMillis(), key, playAlert);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 发出通知消息。
     *
     * @param infoPushMsg InfoPushMsg
     * @param userId      UserId
     * @param ticker      Ticker
     * @param contentText ContentText
     * @param when        When
     * @param key         Key
     * @param playAlert   是否播放消息提示音
     */
    private synchronized void postNotification(final InfoPushMsg infoPushMsg, final String userId, final String ticker, final String contentText,
                                               final long when, final String key, final boolean playAlert) {
        if (context == null) {
            return;
        }
        if (notificationBlocked) {
            return;
        }
        // Suppression rule: userId "u1" with keySuffix "x" gives "u1x", so a key of exactly "u1x"
        // is skipped while "u1_0" is posted.
        String notificationKey = joinKey(userId, keySuffix);
        if (notificationKey.equals(key)) {
            return;
        }
        // Every field set below overwrites what the previous notification left on the shared
        // builder, including clearing the sound when no alert is wanted.
        notificationBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
        notificationBuilder.setTicker(ticker);
        notificationBuilder.setContentText(contentText);
        if (playAlert) {
            notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        } else {
            // 去掉提示音
            notificationBuilder.setSound(null);
        }
        notificationBuilder.setWhen(when);
        // API 16 (Jelly Bean) and later get maximum priority; older versions get the default.
        if (PhoneUtil.getAndroidSdk(context) >= Build.VERSION_CODES.JELLY_BEAN) {
            // 设置通知优先级
            notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        } else {// < Android4.1
            notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        }

        // 建立通知
        Notification notification = notificationBuilder.build();
        // Auto-cancel removes the notification from the shade once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Pre-incrementing before notify gives each post a new id, so it never replaces an earlier
        // notification.
        int notifyId = ++notifyIdCounter;
        notificationManager.notify(notifyId, notification);
        if (infoPushMsg != null) {
            // The stored id lets the default branch of handlePushMsg cancel this notification when
            // a later message with the same msgKey arrives.
            infoPushMsg.setNotifyId(notifyId);
        } else {
            MyLogger.kLog().w("infoPushMsg is null.");
        }
        MyLogger.kLog().i("Notify msg " + infoPushMsg);

        Set<Integer> notifyIds;
        // Creates the set on the first use of a key; the put below is harmless for an existing
        // set.
        if (notifyIdsByKey.containsKey(key)) {
            notifyIds = notifyIdsByKey.get(key);
        } else {
            notifyIds = new HashSet<>();
        }
        notifyIds.add(notifyId);
        notifyIdsByKey.put(key, notifyIds);
    }


    /**
     * Reads the device id from wherever each info type keeps it. Type 0 uses the timer info; 1,
     * 12, 13 and 39 use the property report; 14 and 15 use the common info; 19 uses the program;
     * any other type reads it from the message itself. Any exception, such as a missing
     * sub-object, is printed and null is returned.
     */
    public static String getMsgDeviceId(InfoPushMsg infoPushMsg) {
        String deviceId = null;
        try {
            int infoType = infoPushMsg.getInfoType();
            switch (infoType) {
                case 0:
                    deviceId = infoPushMsg.getPushTimerInfo().getDeviceId();
                    break;
                case 11:
                    String countdownId = infoPushMsg.getPushCountdownInfo().getCountdownId();
                    // Countdown messages carry only a countdown id, so the device comes from the
                    // stored countdown; if that countdown is not found, the result is null.
                    Countdown countdown = new CountdownDao().selCountdown(countdownId);
                    if (countdown != null) {
                        deviceId = countdown.getDeviceId();
                    }
                    break;
                case 1:
                case 12:
                case 13:
                case 39:
                    deviceId = infoPushMsg.getPushPropertyReportInfo().getDeviceId();
                    break;
                case 14:
                case 15:
                    deviceId = infoPushMsg.getCommonInfoPushMsg().getDeviceId();
                    break;
                case 19:
                    deviceId = infoPushMsg.getInfoPushProgram().getDeviceId();
                    break;
                default:
                    deviceId = infoPushMsg.getDeviceId();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * Static and synchronized so concurrent first calls build a single instance. The counter is
     * reset only on that first creation.
     */
    private static synchronized void createInstance(Context context) {
        if (instance == null) {
            instance = new InfoPushManager2(context);
            notifyIdCounter = 0;
        }
    }

    /**
     * Takes ids produced by postNotification.
     */
    public void cancelNotify(int notifyId) {
        MyLogger.kLog().d("Cancel notify which id is " + notifyId);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyId);
    }

    /**
     * 处理消息。
     *
     * @param pushMsg Message
     */
    public void handlePushMsg(InfoPushMsg pushMsg) {
        // Messages without a user id are attributed to the cached current user, which in turn
        // shapes the notification key.
        String userId = pushMsg.getUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = UserCache.getCurrentUserId(context);
        }
        String deviceId = null;
        String familyId = pushMsg.getFamilyId();
        Device device;
        String key;
        int infoType = pushMsg.getInfoType();
        // Device-related info types. Each of them refreshes user messages; types 1, 12, 39 and 13
        // also refresh the latest messages.
        if (infoType == 0
                || infoType == 1
                || infoType == 11
                || infoType == 12
                || infoType == 39
                || infoType == 13
                || infoType == 14
                || infoType == 15
                || infoType == 19
                ) {
            int deviceType = -1;
            int messageType = pushMsg.getMessageType();
            LoadUtil.queryUserMessage(messageType, familyId);
            if (infoType == 1
                    || infoType == 12
                    || infoType == 39
                    || infoType == 13) {
                LoadUtil.queryLatestMessages(familyId);
            }
            deviceId = getMsgDeviceId(pushMsg);
            // Timer and countdown types (0, 11) group by type, giving "u1_0". The others group by
            // device: user "u1" and device "d9" give "u1d9", so one device's notifications share a
            // key.
            if (infoType == 0 || infoType == 11) {
                key = buildKey(userId, infoType);
            } else {
                key = joinKey(userId, deviceId);
            }
            // Timer alarms (type 0, message type 1) reach timer listeners whatever the app state,
            // before the notification decision.
            if (infoType == 0 && messageType == 1) {
                InfoPushTimerInfo timerInfo = pushMsg.getPushTimerInfo();
                if (timerInfo != null) {
                    if (timerListeners != null && !timerListeners.isEmpty()) {
                        // 接受到定时信息
                        for (OnTimerMessageListener timerListeners : timerListeners) {
                            if (timerListeners != null) {
                                timerListeners.onTimerMessage(timerInfo);
                            }
                        }
                    } else {
                        MyLogger.kLog().e("正在登录页面或者Launch页面，还没有初始化监听接口，先缓存消息。" + timerListeners);
                    }
                }
            }
            // deviceType stays -1 when neither the stored device nor the report supplies one.
            device = deviceDao.getDevice(deviceId);
            if (device != null) {
                deviceType = device.getDeviceType();
            } else {
                MyLogger.kLog().w("Could not found device which deviceId is " + deviceId);
                // For a property report whose device is not yet stored locally, the type is taken
                // from the report itself.
                if (infoType == 1) {// 有可能device还没有收到
                    InfoPushPropertyReportInfo pushPropertyReportInfo = pushMsg.getPushPropertyReportInfo();
                    if (pushPropertyReportInfo != null) {
                        deviceType = pushPropertyReportInfo.getDeviceType();
                    }
                }
            }

            // The notification branch is entered for types other than 1, 12, 19 and 39, or when
            // the app is in the background. A notification is only built in the background,
            // though. For example, type 13 in the foreground ends here with nothing shown, while
            // type 12 in the foreground goes to the listener branch.
            if ((infoType != 1 && infoType != 19 && infoType != 12 && infoType != 39)
                    || !AppTool.isAppOnForeground(context)) {
                String className;
                if (!AppTool.isAppOnForeground(context)) {
                    String currentFamilyId = FamilyManage.getCurrentFamilyId();
                    // 如果这个设备是报警类设备，显示“安防”，如果不是，就显示“家居”
                    if (DeviceUtil.isSecurityMessage(deviceType) || (infoType == 12 && messageType == 1) || infoType == 39) {
                        pushMsg.setMsgActivityUrl("com.zenlavex.homemate.security.SecurityMessageActivity");
                        if (currentFamilyId.equals(familyId)) {
                            className = "com.zenlavex.homemate.security.SecurityMessageActivity";
                        } else {
                            className = "com.zenlavex.homemate.common.main.MainActivity";
                            pushDispatcher.dispatch(pushMsg);
                        }
                    } else {// 家居
                        // For a non-current family, a non-security message opens MainActivity
                        // without setting msgActivityUrl.
                        if (currentFamilyId.equals(familyId)) {// 如果是当前家庭，就跳转到MessageActivity
                            pushMsg.setMsgActivityUrl("com.zenlavex.homemate.message.MessageActivity");
                            className = "com.zenlavex.homemate.message.MessageActivity";
                        } else {
                            className = "com.zenlavex.homemate.common.main.MainActivity";
                        }
                    }
                    showDeviceNotification(pushMsg, className, device, key);
                }
            } else {
                // In the foreground, types 1, 12, 19 and 39 are delivered only for sensor devices
                // or message type 1; any other message of these types gets no callback.
                if (DeviceUtil.isSensor(deviceType) || messageType == 1) {// 如果是报警设备 或者 是报警消息
                    MyLogger.kLog().d("onWarningListeners:" + warningListeners);
                    if (warningListeners != null && !warningListeners.isEmpty()) {
                        for (OnWarningMessageListener warningMessageListener : warningListeners) {
                            if (warningMessageListener != null) {
                                warningMessageListener.onWarningMessage(pushMsg);
                            }
                        }
                    } else {
                        pushDispatcher.dispatch(pushMsg);
                    }
                }
            }
        } else if (infoType == 17) {// 报警消息
            // Alarm type 17: in the background, a security notification keyed by device; in the
            // foreground, warning listeners or, if there are none, the dispatcher. Messages are
            // refreshed after either path.
            MyLogger.kLog().e("onWarningListeners:" + warningListeners);
            if (!AppTool.isAppOnForeground(context)) {
                deviceId = getMsgDeviceId(pushMsg);
                device = deviceDao.getDevice(deviceId);
                key = joinKey(userId, deviceId);
                pushMsg.setMsgActivityUrl("com.zenlavex.homemate.security.SecurityMessageActivity");
                String className = "com.zenlavex.homemate.security.SecurityMessageActivity";
                if (!FamilyManage.getCurrentFamilyId().equals(familyId)) {
                    className = "com.zenlavex.homemate.common.main.MainActivity";
                    pushDispatcher.dispatch(pushMsg);
                }
                showDeviceNotification(pushMsg, className, device, key);
            } else {
                if (warningListeners != null && !warningListeners.isEmpty()) {
                    for (OnWarningMessageListener warningListener : warningListeners) {
                        if (warningListener != null) {
                            warningListener.onWarningMessage(pushMsg);
                        }
                    }
                } else {
                    pushDispatcher.dispatch(pushMsg);
                }
            }
            LoadUtil.queryUserMessage(pushMsg.getMessageType(), familyId);
        } else if (infoType == 22) {
            // The target is set before the foreground check, so the message carries it in either
            // app state.
            pushMsg.setMsgActivityUrl("com.zenlavex.homemate.device.energysavingremind.EnergySavingRemindActivity");
            if (!AppTool.isAppOnForeground(context)) {
                String className = "com.zenlavex.homemate.device.energysavingremind.EnergySavingRemindActivity";
                if (!pushMsg.isSameFamily(FamilyManage.getCurrentFamilyId(), pushMsg.getFamilyId())) {
                    className = "com.zenlavex.homemate.common.main.MainActivity";
                }
                showNotification(pushMsg, className);
            }
            LoadUtil.queryUserMessage(pushMsg.getMessageType(), familyId);
        } else if (infoType == 16) {
            // Type 16 is ignored entirely, with no message refresh.
            return;
        } else if (infoType == 24) {
            // Type 24: the extra asks MainActivity to select the security tab. A notification is
            // shown only in the background; in the foreground nothing happens, and there is no
            // refresh.
            Intent intent = new Intent();
            intent.putExtra("selectMainTab", "com.zenlavex.homemate.security.SecurityFragment");
            if (!AppTool.isAppOnForeground(context)) {
                String className = "com.zenlavex.homemate.common.main.MainActivity";
                showNotificationWithIntent(pushMsg, className, intent);
            }
        } else if (infoType == 18) {
            {
                // Type 18 scene messages: a notification in the background, and in the foreground
                // program listeners or the dispatcher.
                if (!AppTool.isAppOnForeground(context)) {
                    String className;
                    if (pushMsg.isSameFamily(FamilyManage.getCurrentFamilyId(), pushMsg.getFamilyId())) {
                        className = "com.zenlavex.homemate.message.MessageActivity";
                    } else {
                        className = "com.zenlavex.homemate.common.main.MainActivity";
                        pushMsg.setMsgActivityUrl("com.zenlavex.homemate.message.MessageActivity");//如果不是当前的家庭，则跳转到MainActivity之后，再跳转到MessageActivity
                    }
                    showNotification(pushMsg, className);
                } else {
                    if (programListeners != null && !programListeners.isEmpty()) {
                        // Holds the instance lock, which also keeps postNotification from running
                        // while these callbacks are made.
                        synchronized (this) {
                            MyLogger.commLog().d("onProgramMessageListeners:" + programListeners);
                            for (OnProgramMessageListener listeners : programListeners) {
                                if (listeners != null) {
                                    listeners.onProgramMessage(pushMsg);
                                }
                            }
                        }
                    } else {
                        pushDispatcher.dispatch(pushMsg);
                    }
                }
            }
            LoadUtil.queryUserMessage(pushMsg.getMessageType(), familyId);
        } else if (infoType == 23) {
            // Type 23 goes only to push listeners, with no dispatcher fallback, no notification
            // and no refresh.
            if (pushListeners != null && !pushListeners.isEmpty()) {
                for (OnPushMessageListener listener : pushListeners) {
                    if (listener != null) {
                        listener.onPushMessage(pushMsg);
                    }
                }
            }
        } else if (infoType == 25 || infoType == 20 || infoType == 30) {
            // Types 25, 20 and 30 open the message page. The refresh happens before the foreground
            // check, so it runs in both app states.
            pushMsg.setMsgActivityUrl("com.zenlavex.homemate.message.MessageActivity");
            LoadUtil.queryUserMessage(pushMsg.getMessageType(), familyId);
            if (!AppTool.isAppOnForeground(context)) {
                String className = "com.zenlavex.homemate.message.MessageActivity";
                if (!pushMsg.isSameFamily(FamilyManage.getCurrentFamilyId(), pushMsg.getFamilyId())) {
                    className = "com.zenlavex.homemate.common.main.MainActivity";
                }
                showNotification(pushMsg, className);
            }
        } else {
            // Default branch: a new message with the same msgKey removes the notification left by
            // the previous one.
            String msgKey = pushMsg.getMsgKey();
            if (!TextUtils.isEmpty(msgKey)) {
                InfoPushMsg preMsg = pendingMsgs.get(msgKey);
                // A notify id of -1 is treated as meaning no notification was posted for that
                // message.
                if (preMsg != null && preMsg.getNotifyId() != -1) {
                    cancelNotify(preMsg.getNotifyId());
                }
            } else {
                MyLogger.kLog().d("msgKey is empty");
            }
            // 默认 isNotification getNotificationActivityUrl进行check, 处理默认的消息推送
            if (pushMsg.isNotification() && !TextUtils.isEmpty(pushMsg.getNotificationActivityUrl())) {
                if (!AppTool.isAppOnForeground(context)) {
                    showNotification(pushMsg, pushMsg.getNotificationActivityUrl());
                    if (!TextUtils.isEmpty(msgKey)) {
                        pendingMsgs.put(msgKey, pushMsg);
                    }
                    if (pushMsg.isShowDialogAfterEnterApp()) {
                        PushMessageDispatcher.getInstance().dispatch(pushMsg);
                    }
                }
            }
            // Push listeners get every default-branch message, whatever the app state or
            // notification outcome.
            if (CollectionUtils.isNotEmpty(pushListeners)) {
                for (OnPushMessageListener listener : pushListeners) {
                    if (listener != null) {
                        listener.onPushMessage(pushMsg);
                    }
                }
            } else {
                MyLogger.kLog().w("mOnPushMessageListeners is empty");
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean handleMessage(Message msg) {
           return true;
    }

    /**
     * 推送消息监听器：定时消息监听。
     */
    public interface OnTimerMessageListener {
        /**
         * Receives only the timer details; called for info type 0 with message type 1.
         */
        void onTimerMessage(InfoPushTimerInfo timerInfo);
    }

    /**
     * 推送消息监听器：情景消息监听。
     */
    public interface OnProgramMessageListener {
        /**
         * Called for info type 18 while the app is in the foreground.
         */
        void onProgramMessage(InfoPushMsg infoPushMsg);
    }


    /**
     * 推送消息监听器：安防报警消息监听。
     */
    public interface OnWarningMessageListener {
        /**
         * Called for type 17 in the foreground, and for foreground types 1, 12, 19 and 39 from
         * sensors or with message type 1.
         */
        void onWarningMessage(InfoPushMsg infoPushMsg);
    }



    /**
     * 推送监听。
     */
    public interface OnPushMessageListener {
        /**
         * Called for type 23 and for every message reaching the default branch.
         */
        void onPushMessage(InfoPushMsg infoPushMsg);
    }

}
