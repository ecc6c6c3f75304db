/*
 * Base for device controllers: it sends control commands and maps replies to a per-device result
 * for subclasses. Each startControlDevice variant builds a command and stores an Action for the
 * target under the command's serial in mActions before sending. onEventMainThread takes cmd 15
 * replies that needProcess accepts and removes the matching Action. It updates online state by
 * device type and result, may rewrite some codes to 8, then calls onControlDeviceResult and the
 * listener. Cmd 42 reports are matched to a pending Action by value and replayed as success.
 * stopControl unregisters and drops all pending actions.
 */
package com.zenlavex.homemate.model.control;

import android.content.Context;

import com.zenlavex.homemate.bo.Action;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.data.AlarmType;
import com.zenlavex.homemate.event.ControlDeviceEvent;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.sharedPreferences.OnlineStatusCache;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractDeviceControl extends BaseRequestController {

    private static final String TAG = AbstractDeviceControl.class.getSimpleName();
    protected DeviceStatusDao mDeviceStatusDao;
    protected DeviceDao mDeviceDao;
    protected Context mContext;
    /**
     * Serial to Action for every command sent and not yet answered; entries leave on reply or all
     * at once in stopControl.
     */
    private ConcurrentHashMap<Long, Action> mActions = new ConcurrentHashMap<Long, Action>();
    //是否是控制全部设备
    private boolean forAllDevice = false;

    public AbstractDeviceControl(Context context) {
        this.mContext = context;
        mDeviceStatusDao = DeviceStatusDao.getInstance();
        mDeviceDao = DeviceDao.getInstance();
    }

    private void control(Command command) {
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // Uses cmd 15, so failures pass through the same result handling as replies.
        EventBus.getDefault().post(new ControlDeviceEvent(uid, 15, serial,
                result));
    }

    /**
     * Called once per handled cmd 15 reply, after the status updates, with the possibly rewritten
     * result.
     */
    public abstract void onControlDeviceResult(String uid, String deviceId, int result);


    public final void onEventMainThread(ControlDeviceEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 15) {
            // The controller stays registered after a reply; stopControl is what unregisters it.
            stopRequest(reSerial);
            int result = event.getResult();
            Action action;
            synchronized (this) {
                action = mActions.remove(reSerial);
            }
            // No Action means the serial was already answered or cleared by stopControl; neither
            // the subclass nor the listener is told.
            if (action == null) {
                MyLogger.commLog().w("ControlDeviceEvent:action == null,the serial is " + reSerial);
                return;
            }
            String uid = event.getUid();
            String deviceId = action.getDeviceId();
            Device device = mDeviceDao.getDevice(deviceId);
            switch (result) {
                case 0:
                    boolean isOnline = true;
                    // On success, these devices get every device under the uid marked online.
                    // Other devices are marked online by device id only when the uid is a WiFi
                    // device, and otherwise nothing is written.
                    if (ProductManage.isAlloneOrRfHubSunDevice(device)) {

                        mDeviceStatusDao.updDeviceOnlineByUid(uid, isOnline ? 1 : 0);
                    } else {
                        if (ProductManage.getInstance().isWifiDeviceByUid(uid)) {
                            //WIFI设备
                            mDeviceStatusDao.updDeviceOnlineByDeviceId(deviceId, 1);
                        }
                    }
                    break;
                // On result 8, a WiFi device is set offline, and for these device types so is
                // everything under its uid. For a non-WiFi device, only a 300 hub uid is cached as
                // offline.
                case 8:
                    if (ProductManage.getInstance().isWifiDevice(device)) {
                        //WIFI设备
                        mDeviceStatusDao.updDeviceOnline(deviceId, 0);//设备在线状态设为不在线
                        if (ProductManage.isAlloneOrRfHubSunDevice(device)) {
                            isOnline = false;
                            mDeviceStatusDao.updDeviceOnlineByUid(uid, isOnline ? 1 : 0);
                        }
                    } else {
                        //非WIFI设备
                        if (ProductManage.getInstance().isVicenter300(uid)) {//300中央控制器
                            MyLogger.kLog().w("Hub(" + uid + ") is offline.");
                            OnlineStatusCache.setOffline(mContext, uid);
                        }
                    }
                    break;
                // Outside scene control, results 322 and 286 become 8 when the stored status says
                // offline; e.g. 286 with the device offline reports 8, and with it online it stays
                // 286.
                case 322:
                case 286:
                    if (!"scene control".equals(action.getCommand())) {//非情景快捷入口
                        //当前操作的是设备控制,如果设备是在线,不进行下面的操作
                        boolean isDeviceOnline = mDeviceStatusDao.isOnline(deviceId);
                        if (!isDeviceOnline) {
                            result = 8;
                        }
                    }
                    break;
            }


            onControlDeviceResult(uid, deviceId, result);
            if (eventDataListener != null) {
                // Writes the possibly rewritten result back into the event, so the listener sees
                // the same code as onControlDeviceResult.
                event.setResult(result);
                eventDataListener.onResultReturn(event);
            }
        } else if (event.getCmd() == 42) {
            // Scans pending actions for the first one Action.isValueEqual finds equal to the
            // reported action, then replays it as a successful cmd 15 under that serial.
            Action controlAction = event.getAction();
            Action action = null;
            long serial = -1;
            synchronized (this) {
                if (mActions != null && !mActions.isEmpty()) {
                    for (Map.Entry<Long, Action> entry : mActions.entrySet()) {
                        Action value = entry.getValue();
                        if (Action.isValueEqual(value, controlAction)) {
                            action = value;
                            serial = entry.getKey();
                            break;
                        }
                    }
                }

            }
            if (action != null && serial != -1) {
                event.setCmd(15);
                event.setSerial(serial);
                event.setResult(0);
                onEventMainThread(event);
            } else {
                MyLogger.commLog().w("ControlDeviceEvent:Has been process " + controlAction);
            }
        } else {
            MyLogger.commLog().e("Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    /**
     * Takes effect on later commands only, and is passed to the builder only when
     * ProductManage.isSkyRGBW also holds for the device.
     */
    public void setForAllDevice(boolean forAllDevice) {
        this.forAllDevice = forAllDevice;
    }

    /**
     * 控制设备
     *
     * @param userName
     * @param deviceId
     * @param command  控制命令
     * @param value1
     * @param value2
     * @param value3
     * @param value4
     * @param value5
     * @param reSend   命令是否重发
     */
    public void startControlDevice(String userName, String uid, String deviceId, int mode, int level, String command,
                                   int value1, int value2, int value3, int value4, int value5, boolean reSend,
                                   int timerId, int keyCode) {
        int alarmType = 0;
        // For "off", value2 to value4 are replaced by the stored status when one exists. "alarm"
        // and "disalarm" set the alarm type recorded in the Action.
        if ("off".equals(command)) {//关闭时,value2~4取上次的值
            DeviceStatus deviceStatus = mDeviceStatusDao.selDeviceStatus(deviceId);
            if (deviceStatus != null) {
                value2 = deviceStatus.getValue2();
                value3 = deviceStatus.getValue3();
                value4 = deviceStatus.getValue4();
            }
        } else if ("alarm".equals(command)) {
            alarmType = AlarmType.CHECK_ALARM;
        } else if ("disalarm".equals(command)) {
            alarmType = AlarmType.CANCEL_CHECK_ALARM;
        }
        Command cmd = CommandBuilder.buildDeviceControl(mContext, uid, userName, deviceId, mode, level, command, value1,
                value2, value3, value4, value5, timerId, keyCode, forAllDevice && ProductManage.isSkyRGBW(deviceId), null);
        // Overrides the builder's request type: 1 when reSend is true, 0 otherwise.
        cmd.getRequestConfig().type = reSend ? 1 : 0;

        long serial = cmd.getSerial();
        // Records the values after the "off" substitution; mode, level and value5 are not kept, so
        // cmd 42 matching cannot use them.
        Action action = new Action(deviceId, command, value1, value2, value3, value4, null,
                0, alarmType);
        action.setUid(uid);
        // Stored before sending, so a fast reply can find its Action.
        synchronized (this) {
            mActions.put(serial, action);
        }
        control(cmd);
    }

    public void startControlDevice(String userName, String uid, String deviceId, String command,
                                   int value1, int value2, int value3, int value4, int isOnline,
                                   boolean reSend, int timerId, int keyCode) {
        // Passes a null config, so the default request config is used and reSend sets its type.
        startControlDevice(userName, uid, deviceId, command, value1, value2, value3, value4,
                isOnline, reSend, timerId, keyCode, null);
    }

    public void startControlDevice(String userName, String uid, String deviceId, String command,
                                   int value1, int value2, int value3, int value4, int isOnline,
                                   boolean reSend, int timerId, int keyCode, int extValue1, int extValue2,
                                   String extData) {
        // Builds an IR command with no "off" substitution; the ext values go into the command
        // only, not into the Action.
        Command cmd = CommandBuilder.buildIrDeviceControl(mContext, uid, userName, deviceId, command, value1,
                value2, value3, value4, isOnline, timerId, keyCode, extValue1, extValue2, extData);
        cmd.getRequestConfig().type = reSend ? 1 : 0;
        int alarmType = "alarm".equals(command) ? AlarmType.CHECK_ALARM
                : "disalarm".equals(command) ? AlarmType.CANCEL_CHECK_ALARM : 0;
        long serial = cmd.getSerial();
        Action action = new Action(deviceId, command, value1, value2, value3, value4, null,
                0, alarmType);
        action.setUid(uid);
        synchronized (this) {
            mActions.put(serial, action);
        }
        control(cmd);
    }

    /**
     * 控制设备
     *
     * @param userName
     * @param deviceId
     * @param command  控制命令
     * @param value1
     * @param value2
     * @param value3
     * @param value4
     * @param isOnline
     * @param reSend   命令是否重发
     * @param timerId
     * @param keyCode
     */
    public void startControlDevice(String userName, String uid, String deviceId, String command,
                                   int value1, int value2, int value3, int value4, int isOnline,
                                   boolean reSend, int timerId, int keyCode, RequestConfig config) {
        int alarmType = 0;
        if ("off".equals(command)) {//关闭时,value2~4取上次的值
            DeviceStatus deviceStatus = mDeviceStatusDao.selDeviceStatus(deviceId);
            if (deviceStatus != null) {
                value2 = deviceStatus.getValue2();
                value3 = deviceStatus.getValue3();
                value4 = deviceStatus.getValue4();
            }
        } else if ("alarm".equals(command)) {
            alarmType = AlarmType.CHECK_ALARM;
        } else if ("disalarm".equals(command)) {
            alarmType = AlarmType.CANCEL_CHECK_ALARM;
        }
        Command cmd = null;

        // Only a default config gets its type set from reSend; a supplied config keeps its own
        // type.
        boolean isDefault = config == null;
        // Mode and level are always 0 in this variant.
        cmd = CommandBuilder.buildDeviceControl(mContext, uid, userName, deviceId, 0, 0, command,
                value1, value2, value3, value4, isOnline, timerId, keyCode, forAllDevice && ProductManage.isSkyRGBW(deviceId), config);

        if (isDefault) {
            cmd.getRequestConfig().type = reSend ? 1 : 0;
        }
        long serial = cmd.getSerial();
        Action action = new Action(deviceId, command, value1, value2, value3, value4, null,
                0, alarmType);
        action.setUid(uid);
        synchronized (this) {
            mActions.put(serial, action);
        }
        control(cmd);
    }

    /**
     * 停止上次的控制,并作清理工作
     */
    public final void stopControl() {
        MyLogger.commLog().w("stopControl()");
        // Unregisters before clearing so that no further reply events are handled against a
        // half-cleared map.
        unregisterEvent(this);
        synchronized (this) {
            mActions.clear();
        }
        stopRequest();
    }
}
