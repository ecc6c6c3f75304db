/*
 * Receives push events on the main thread, acknowledges each one that carries a message id, and
 * applies its payload to local storage according to its info type. Depending on the type, it
 * updates timer and countdown pause state, push-switch settings for timers and sensors, or a
 * device's online flag. A single lazily created instance holds the DAOs and the listener.
 * registerInfoPushListener must be called first so that the instance subscribes to events. The
 * whole handler body runs under a lock on the instance, so events are processed one at a time, and
 * the listener hears about each message that reaches the end without an early return.
 */
package com.zenlavex.homemate.model.push;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.api.listener.OnInfoPushListener;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Countdown;
import com.zenlavex.homemate.bo.InfoPushSensorSetInfo;
import com.zenlavex.homemate.bo.MessagePush;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.CountdownDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.dao.MessageDao;
import com.zenlavex.homemate.dao.MessagePushDao;
import com.zenlavex.homemate.dao.TimingDao;
import com.zenlavex.homemate.event.InfoPushEvent;
import com.zenlavex.homemate.model.base.BaseAppToGatewayOrServer;
import com.zenlavex.homemate.model.family.FamilyCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.List;

import org.apache.mina.util.ConcurrentHashSet;

/**
 * 信息推送管理器,处理服务器和网关推送过来的消息
 */
public class InfoPushManager extends BaseAppToGatewayOrServer {

    // 已经处理过的消息
    private ConcurrentHashSet<String> handledMessageIds;
    private MessageDao messageDao;
    private MessagePushDao messagePushDao;
    private DeviceStatusDao deviceStatusDao;
    private TimingDao timingDao;
    private CountdownDao countdownDao;
    private OnInfoPushListener listener;

    private static InfoPushManager instance;

    /**
     * A null context is accepted only when the base class already holds mContext; otherwise this
     * throws. A non-null context replaces the stored one.
     */
    private InfoPushManager(Context context) {
        handledMessageIds = new ConcurrentHashSet<>();
        if (context == null && mContext == null) {
            throw new NullPointerException("Context is null.Please call resetContext(Context context) first.");
        }
        if (context != null) {
            mContext = context;
        }
        messageDao = new MessageDao();
        messagePushDao = new MessagePushDao();
        deviceStatusDao = DeviceStatusDao.getInstance();
        timingDao = new TimingDao();
        countdownDao = new CountdownDao();
    }

    /**
     * The context matters only on the first call that creates the instance; later calls return the
     * same object and ignore the argument.
     */
    public static InfoPushManager getInstance(Context context) {
        return ensureInstance(context);
    }

    /**
     * The unsynchronized null check keeps later calls lock-free, while createInstance repeats the
     * check under the class lock so concurrent first calls build only one instance.
     */
    private static InfoPushManager ensureInstance(Context context) {
        if (instance == null) {
            createInstance(context);
        }
        return instance;
    }

    private static synchronized void createInstance(Context context) {
        if (instance == null) {
            instance = new InfoPushManager(context);
        }
    }

    /**
     * 应答推送消息
     *
     * @param cmd       推送过来的命令
     * @param messageId 服务器推送过来的消息唯一标识
     * @param serial    服务器推送过来的serial
     * @param value     value
     */
    protected void requestInfoPush(int cmd, String messageId, long serial, int value) {
        // The acknowledgment echoes the received command, message id and serial back to the sender
        // so it can match the reply.
        Command command = CommandBuilder.buildMessageResponse(mContext, cmd, messageId, serial, value);
        command.getRequestConfig().type = 1;
        // It is sent asynchronously, so the event handler continues without waiting for the
        // response.
        doRequestAsync(command);
    }


    public void registerInfoPushListener(OnInfoPushListener listener) {
        MyLogger.commLog().d("registerInfoPush()-listener:" + listener);
        // Subscribing this object is what routes InfoPushEvent to onEventMainThread. Calling this
        // again replaces the listener, so only the last one registered is notified.
        registerEvent(this);
        this.listener = listener;
    }

    public final void onEventMainThread(InfoPushEvent event) {
        // Locking on the instance serialises the duplicate check, the acknowledgment and the
        // storage updates for overlapping events.
        synchronized (this) {
            InfoPushMsg infoPushMsg = event.getInfoPushMsg();
            MyLogger.commLog().d("infoPushMsg = " + infoPushMsg);
            String messageId = infoPushMsg.getMessageId();
            // Messages without an id skip both the duplicate check and the acknowledgment, but
            // their payload is still applied.
            if (!StringUtil.isEmpty(messageId)) {
                boolean isContain = handledMessageIds.contains(messageId);
                // A known id ends handling before any acknowledgment, store change or listener
                // call.
                if (isContain) {
                    MyLogger.kLog().w("This message already handled.infoPushMsg:" + infoPushMsg);
                    return;
                }
                requestInfoPush(82, infoPushMsg.getMessageId(), (int) infoPushMsg.getSerial(), 0);
            }

            // The user id comes from the cache, and the family id from the message or, if that is
            // empty, the current family. Both scope the push-switch queries below.
            String userId = UserCache.getCurrentUserId(mContext);
            String familyId = infoPushMsg.getFamilyId();
            if (TextUtils.isEmpty(familyId)) {
                familyId = FamilyCache.getCurrentFamilyId();
            }
            // This flag gates the timer and countdown branches, so their updates run only for
            // messages not already in the message store. The switch and online-status branches
            // ignore it.
            boolean isMsgExist = messageDao.isMessageExist(messageId);
            if (infoPushMsg.getInfoType() == 0) { // 定时消息
                /** 添加消息 */
                if (!isMsgExist) {
                    String message = infoPushMsg.getText();
                    String taskType = infoPushMsg.getPushTimerInfo().getOrder();
                    // An empty order ends handling here, so the listener is not called for this
                    // message.
                    if (StringUtil.isEmpty(taskType)) {
                        return;
                    }
                    String uid = infoPushMsg.getPushTimerInfo().getTimingId();
                    Timing timing = timingDao.selTiming(uid);
                    // 若week为0, 同时更新是否暂停为未暂停
                    if (timing != null && timing.getWeek() == 0) {
                        timing.setIsPause(0);
                        timingDao.updTiming(timing);
                    }
                }
            } else if (infoPushMsg.getInfoType() == 1
                    || infoPushMsg.getInfoType() == 12
                    || infoPushMsg.getInfoType() == 13) {
                /** 添加消息 */
                if (!isMsgExist) {
                    String message = infoPushMsg.getText();
                    StringUtil.isEmpty(message);
                }
            } else if (infoPushMsg.getInfoType() == 3) { // 定时状态推送
                if (!isMsgExist) {
                    String uid = infoPushMsg.getPushTimerInfo().getTimingId();
                    int status = infoPushMsg.getPushTimerInfo().getStatus();
                    Timing timing = timingDao.selTiming(uid);
                    if (timing != null) {
                        // The pushed status becomes the timing's pause flag as is; an unknown
                        // timing id changes nothing.
                        timing.setIsPause(status);
                        new TimingDao().updTiming(timing);
                    }
                }
            } else if (infoPushMsg.getInfoType() == 4) { // 定时任务推送开关改变
                String deviceId = infoPushMsg.getPushTimerSetInfo().getDeviceId();
                int status = infoPushMsg.getPushTimerSetInfo().getStatus();
                MessagePush messagePush;
                List<MessagePush> messagePushList;
                // An empty device id marks the master switch (type 0); otherwise the switch for
                // that device is updated (type 1). When no stored switch is found, a new one is
                // built.
                if (StringUtil.isEmpty(deviceId)) {
                    messagePush = messagePushDao.getParentsMessagePushByType(userId, familyId, 0);
                    if (messagePush == null) messagePush = new MessagePush();
                    messagePush.setType(0);
                } else {
                    messagePush = messagePushDao.getMessagePushByDeviceId(userId, familyId, deviceId);
                    if (messagePush == null) messagePush = new MessagePush();
                    messagePush.setType(1);
                }
                // For the master switch the task id is the empty device id, which is how it
                // differs from per-device entries of the same user.
                messagePush.setUserId(userId);
                messagePush.setTaskId(deviceId);
                messagePush.setIsPush(status);
                messagePush.setDelFlag(0);
                // The switch is written before its related switches are adjusted below.
                messagePushDao.insertData(messagePush);
                if (StringUtil.isEmpty(deviceId)) { // 如果是总开关，则更新其下面的所有子开关
                    messagePushDao = new MessagePushDao();
                    // Turning the master switch on or off copies that status to every per-device
                    // timer switch (type 1) of this user and family.
                    messagePushList = messagePushDao.getUserMessagePushesByType(userId, familyId, 1);
                    for (MessagePush message : messagePushList) {
                        message.setIsPush(status);
                    }
                    messagePushDao.updateListData(messagePushList);
                } else {
                    // Turning a device switch off also turns the master off; turning one on leaves
                    // the master unchanged.
                    if (status == 0) { // 若是子开关且status为0, 则总开关同样更新
                        messagePushDao = new MessagePushDao();
                        MessagePush parentsMessagePush = messagePushDao.getParentsMessagePushByType(userId, familyId, 0);
                        if (parentsMessagePush != null) {
                            parentsMessagePush.setIsPush(status);
                            messagePushDao.insertData(parentsMessagePush);
                        }
                    }
                }
            } else if (infoPushMsg.getInfoType() == 8) { // 传感器推送开关改变
                InfoPushSensorSetInfo pushSensorSetInfo = infoPushMsg.getPushSensorSetInfo();
                String deviceId = pushSensorSetInfo.getDeviceId();
                int status = pushSensorSetInfo.getStatus();
                String startTime = pushSensorSetInfo.getStartTime();
                String endTime = pushSensorSetInfo.getEndTime();
                int week = pushSensorSetInfo.getWeek();
                // A week value of 0 is stored as 255, so the record never keeps 0.
                if (week == 0) {
                    week = 255;
                }
                MessagePush messagePush;
                List<MessagePush> messagePushList;
                // Unlike the timer-switch branch, a fresh record is always built here instead of
                // loading the stored one, carrying the time window and week along with the status.
                messagePush = new MessagePush();
                messagePush.setUserId(userId);
                if (StringUtil.isEmpty(deviceId)) {
                    messagePush.setType(2);
                } else {
                    messagePush.setType(3);
                }
                messagePush.setTaskId(deviceId);
                messagePush.setIsPush(status);
                messagePush.setStartTime(startTime);
                messagePush.setEndTime(endTime);
                messagePush.setWeek(week);
                messagePush.setDelFlag(0);
                messagePushDao.insertData(messagePush);

                // Same propagation as for timer switches, but over sensor switches: master type 2
                // and per-device type 3.
                if (StringUtil.isEmpty(deviceId)) { // 如果是总开关，则更新其下面的所有子开关
                    messagePushDao = new MessagePushDao();
                    messagePushList = messagePushDao.getUserMessagePushesByType(userId, familyId, 3);
                    for (MessagePush message : messagePushList) {
                        message.setIsPush(status);
                    }
                    messagePushDao.updateListData(messagePushList);
                } else {
                    if (status == 0) { // 若是子开关且status为0, 则总开关同样更新
                        messagePushDao = new MessagePushDao();
                        MessagePush parentsMessagePush = messagePushDao.getParentsMessagePushByType(userId, familyId, 2);
                        if (parentsMessagePush != null) {
                            parentsMessagePush.setIsPush(status);
                            messagePushDao.insertData(parentsMessagePush);
                        }
                    }
                }
            } else if (infoPushMsg.getInfoType() == 5) { // 设备在线状态改变推送
                String deviceId = infoPushMsg.getPushDeviceOnlineInfo().getDeviceId();
                int onLine = infoPushMsg.getPushDeviceOnlineInfo().getOnline();
                // A push without a device id is ignored, and the online value is written
                // unchanged.
                if (!StringUtil.isEmpty(deviceId)) {
                    deviceStatusDao.updDeviceOnlineByDeviceId(deviceId, onLine);
                }
            } else if (infoPushMsg.getInfoType() == 11) { // 倒计时推送
                /** 添加消息 */
                if (!isMsgExist) {
                    String message = infoPushMsg.getText();
                    // The countdown is reset to not paused only when the push carries text and the
                    // countdown id is found locally.
                    if (!StringUtil.isEmpty(message)) {
                        String uid = infoPushMsg.getPushCountdownInfo().getCountdownId();
                        Countdown countdown = countdownDao.selCountdown(uid);
                        // 同时更新是否暂停为未暂停
                        if (countdown != null) {
                            countdown.setIsPause(0);
                            countdownDao.updCountdown(countdown);
                        }
                    }
                }
            } else if (infoPushMsg.getInfoType() == 10) { // 倒计时状态推送
                if (!isMsgExist) {
                    String uid = infoPushMsg.getPushCountdownInfo().getCountdownId();
                    Countdown countdown = countdownDao.selCountdown(uid);
                    if (countdown != null) {
                        int isPause = infoPushMsg.getPushCountdownInfo().getStatus();
                        int startTime = infoPushMsg.getPushCountdownInfo().getStartTime();
                        // The stored time is the difference between the pushed time and start time
                        // divided by 60 with integer division. For example, time 1000 and start
                        // 400 give 600 / 60 = 10, and a difference of 630 also gives 10 because
                        // the remainder is dropped.
                        int time = (infoPushMsg.getPushCountdownInfo().getTime() - infoPushMsg.getPushCountdownInfo().getStartTime()) / 60;
                        // Pause flag, start time and derived time are set together and written in
                        // one update.
                        countdown.setIsPause(isPause);
                        countdown.setStartTime(startTime);
                        countdown.setTime(time);
                        countdownDao.updCountdown(countdown);
                    }
                }
            } else {
                // 处理消息
                infoPushMsg = InfoPushMsgConverter.convert(infoPushMsg);
                // A message the converter cannot handle ends processing without notifying the
                // listener.
                if (infoPushMsg == null) {
                    return;
                }
            }
            // The listener receives the message after storage has been updated, which for unlisted
            // types is the converted form. With no listener registered, the changes are still
            // stored.
            if (listener != null) {
                listener.onInfoPush(infoPushMsg);
            }
        }
    }
}
