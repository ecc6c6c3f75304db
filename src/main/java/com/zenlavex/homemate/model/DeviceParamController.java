/*
 * Sends one "set device parameter" request per call and reacts when the matching result event
 * arrives. Each typed setter fills a DeviceSetting with a fixed parameter id and type and passes
 * it to setDeviceParam, which builds the command and starts an asynchronous request with this
 * object as listener. The reply, or a failure reported through onAsyncException, comes back as a
 * SetDeviceParamEvent with command code 185 and is handled in onEventMainThread. A successful
 * reply is saved locally, bind and unbind records are kept from coexisting, and the outcome goes
 * to the subclass and any event data listener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.DeviceSettingDao;
import com.zenlavex.homemate.event.SetDeviceParamEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 设置设备参数
 *
 * @see BaseRequestController#doRequestAsync(Context, OnResultListener, Command)
 * <li> 统一使用doRequestAsync的方式处理
 * <li> 统一调用 onSetDeviceParamResult 方法来处理返回的结果
 */
public abstract class DeviceParamController extends BaseRequestController {

    private final static String TAG = DeviceParamController.class.getSimpleName();
    /**
     * Held for the controller's lifetime and used both to build commands and to start requests.
     */
    private Context mContext;
    /**
     * The last setting built by each setter. Only the bind and unbind fields are read again, and
     * those two are overwritten with stored records when a reply succeeds.
     */
    private DeviceSetting deviceSettingAutoBrightness;
    private DeviceSetting deviceSettingAutoOnOff;
    private DeviceSetting deviceSettingBindGroupNo;
    private DeviceSetting deviceSettingBrightnessThreshold;
    private DeviceSetting deviceSettingKeepOnTime;
    private DeviceSetting deviceSettingMaxBrightness;
    private DeviceSetting deviceSettingUnBindGroupNo;

    public DeviceParamController(Context context) {
        mContext = context;
    }

    /**
     * 异常发生时调用。
     * 需要在子类中实现发送异常结果事件
     *
     * @param uid    主机id
     * @param serial 流水号
     * @param result 进来的错误码
     */
    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // A failure is turned into the same event type as a real reply, with command code 185 and
        // a null setting, so it goes through onEventMainThread like any other result. The subclass
        // therefore gets a null setting for failed requests.
        EventBus.getDefault().post(new SetDeviceParamEvent(uid, null,
                185, serial, result));
    }

    /**
     * 返回的设置设备参数结果
     *
     * @param event 事件对象
     */
    public final void onEventMainThread(SetDeviceParamEvent event) {
        long reSerial = event.getSerial();
        // Only events whose serial this controller is waiting for and whose command code is 185
        // are handled. Any other event is just logged with the serials still pending.
        if (needProcess(reSerial) && event.getCmd() == 185) {
            // Unregistered before any further check, so the isUpdateData early return still leaves
            // the controller off the event bus.
            unregisterEvent(this);

            // When this returns true, the reply is not finished, stopped, saved or reported.
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            // Stops only the request with this serial, so other requests still pending keep
            // running.
            stopRequest(reSerial);
            DeviceSetting receiveDeviceSetting = event.getDeviceSetting();
            // Only a zero result touches local storage. The code below reads the parameter id of
            // the received setting, so a zero result must carry a setting.
            if (event.getResult() == 0) {//成功
                if (receiveDeviceSetting.getParamId().equals("unbind_group_no")) {//UnBindGroupNo
                    // A successful unbind looks up the stored "bind_group_no" record for the same
                    // device and saves it again with delete flag 1. When no such record exists,
                    // nothing is marked.
                    deviceSettingUnBindGroupNo = DeviceSettingDao.getInstance().getSingleData(event.getDeviceSetting().getDeviceId(), "bind_group_no");
                    if (deviceSettingUnBindGroupNo != null) {
                        deviceSettingUnBindGroupNo.setDelFlag(1);
                        DeviceSettingDao.getInstance().insertDeviceSetting(deviceSettingUnBindGroupNo);
                    }
                }

                // The mirror case: a successful bind marks the stored "unbind_group_no" record of
                // that device as deleted, so only the latest of the two stays active.
                if (receiveDeviceSetting.getParamId().equals("bind_group_no")) {//BindGroupNo
                    deviceSettingBindGroupNo = DeviceSettingDao.getInstance().getSingleData(event.getDeviceSetting().getDeviceId(), "unbind_group_no");
                    if (deviceSettingBindGroupNo != null) {
                        deviceSettingBindGroupNo.setDelFlag(1);
                        DeviceSettingDao.getInstance().insertDeviceSetting(deviceSettingBindGroupNo);
                    }
                }
                // The received setting is saved after any opposite record is marked, whatever its
                // parameter id.
                DeviceSettingDao.getInstance().insertDeviceSetting(receiveDeviceSetting);
            }
            // The subclass is told first, with the event's uid, its setting and its result code,
            // and the optional listener second. Both also get failed results.
            onSetDeviceParamResult(event.getUid(), receiveDeviceSetting, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.llog().e("onEventMainThread()-Serial not equal."
                    + "reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    /**
     * 设置设备参数返回的结果
     *
     * @param uid    hubId
     * @param result 返回的结果
     */
    public abstract void onSetDeviceParamResult(String uid, DeviceSetting receiveDeviceSetting, int result);

    /**
     * 设置自动亮度
     *
     * @param uid
     * @param userName     用户名
     * @param deviceId     设备ID
     * @param paramValue 自动亮度是否打开
     * @see #setDeviceParam(String, String, String, String, int, String)
     */
    public void setDeviceAutoBrightness(String uid, String userName, String deviceId, String paramValue) {
        // Each setter follows the same steps: set uid, user name, device id, a fixed parameter id,
        // a type and the value, then send. Only the id and the type differ between them.
        deviceSettingAutoBrightness = new DeviceSetting();
        deviceSettingAutoBrightness.setUid(uid);
        deviceSettingAutoBrightness.setUserName(userName);
        deviceSettingAutoBrightness.setDeviceId(deviceId);
        deviceSettingAutoBrightness.setParamId("auto_brightness");
        // The type is sent as the enum ordinal, so reordering the constants of
        // DeviceSetting.ParmType changes the number sent.
        deviceSettingAutoBrightness.setParamType(DeviceSetting.ParmType.BOOL.ordinal());
        // The value is passed through String.valueOf, so a null value is sent as the four-letter
        // text "null" rather than as null.
        deviceSettingAutoBrightness.setParamValue(String.valueOf(paramValue));
        setDeviceParam(deviceSettingAutoBrightness);
    }

    /**
     * 设置自动开关
     *
     * @param uid
     * @param userName   用户名
     * @param deviceId     设备ID
     * @param paramValue 自动开关是否打开
     * @see #setDeviceParam(String, String, String, String, int, String)
     */
    public void setDeviceAutoOnOff(String uid, String userName, String deviceId, String paramValue) {
        deviceSettingAutoOnOff = new DeviceSetting();
        deviceSettingAutoOnOff.setUid(uid);
        deviceSettingAutoOnOff.setUserName(userName);
        deviceSettingAutoOnOff.setDeviceId(deviceId);
        deviceSettingAutoOnOff.setParamId("auto_onoff");
        deviceSettingAutoOnOff.setParamType(DeviceSetting.ParmType.BOOL.ordinal());
        deviceSettingAutoOnOff.setParamValue(String.valueOf(paramValue));
        setDeviceParam(deviceSettingAutoOnOff);
    }

    /**
     * 设置绑定group No
     *
     * @param uid
     * @param userName   用户名
     * @param deviceId     设备ID
     * @param paramValue groupNo
     */
    public void setDeviceBindGroupNo(String uid, String userName, String deviceId, String paramValue) {
        // Uses INT with id "bind_group_no". A success later marks any stored unbind record of the
        // device as deleted.
        deviceSettingBindGroupNo = new DeviceSetting();
        deviceSettingBindGroupNo.setUid(uid);
        deviceSettingBindGroupNo.setUserName(userName);
        deviceSettingBindGroupNo.setDeviceId(deviceId);
        deviceSettingBindGroupNo.setParamId("bind_group_no");
        deviceSettingBindGroupNo.setParamType(DeviceSetting.ParmType.INT.ordinal());
        deviceSettingBindGroupNo.setParamValue(String.valueOf(paramValue));
        setDeviceParam(deviceSettingBindGroupNo);
    }

    /**
     * 设置亮度阀值
     *
     * @param uid
     * @param userName             用户名
     * @param deviceId             设备ID
     * @param paramValue 亮度阀值
     */
    public void setDeviceBrightnessThreshold(String uid, String userName, String deviceId, String paramValue) {
        deviceSettingBrightnessThreshold = new DeviceSetting();
        deviceSettingBrightnessThreshold.setUid(uid);
        deviceSettingBrightnessThreshold.setUserName(userName);
        deviceSettingBrightnessThreshold.setDeviceId(deviceId);
        deviceSettingBrightnessThreshold.setParamId("brightness_threshold");
        deviceSettingBrightnessThreshold.setParamType(DeviceSetting.ParmType.INT.ordinal());
        deviceSettingBrightnessThreshold.setParamValue(String.valueOf(paramValue));
        setDeviceParam(deviceSettingBrightnessThreshold);
    }

    /**
     * 设置保持打开时间
     *
     * @param uid
     * @param userName 用户名
     * @param deviceId     设备ID
     */
    public void setDeviceKeepOnTime(String uid, String userName, String deviceId, String paramValue) {
        deviceSettingKeepOnTime = new DeviceSetting();
        deviceSettingKeepOnTime.setUid(uid);
        deviceSettingKeepOnTime.setUserName(userName);
        deviceSettingKeepOnTime.setDeviceId(deviceId);
        deviceSettingKeepOnTime.setParamId("keep_on_time");
        deviceSettingKeepOnTime.setParamType(DeviceSetting.ParmType.INT.ordinal());
        deviceSettingKeepOnTime.setParamValue(String.valueOf(paramValue));
        setDeviceParam(deviceSettingKeepOnTime);
    }

    /**
     * 设置最大的亮度
     *
     * @param uid
     * @param userName   用户名
     * @param deviceId     设备ID
     * @param paramValue 最大的亮度值
     */
    public void setDeviceMaxBrightness(String uid, String userName, String deviceId, String paramValue) {
        deviceSettingMaxBrightness = new DeviceSetting();
        deviceSettingMaxBrightness.setUid(uid);
        deviceSettingMaxBrightness.setUserName(userName);
        deviceSettingMaxBrightness.setDeviceId(deviceId);
        deviceSettingMaxBrightness.setParamId("max_brightness");
        deviceSettingMaxBrightness.setParamType(DeviceSetting.ParmType.INT.ordinal());
        deviceSettingMaxBrightness.setParamValue(String.valueOf(paramValue));
        setDeviceParam(deviceSettingMaxBrightness);
    }

    /**
     * 设置设备参数
     *
     * @param deviceSetting 设备参数
     * @see #setDeviceParam(String, String, String, String, int, String)
     */

    public void setDeviceParam(DeviceSetting deviceSetting) {
        // Unpacks the setting into the six-argument form. Nothing from the object is kept, so the
        // reply handler saves the setting that comes back in the event, not this one.
        this.setDeviceParam(deviceSetting.getUid(), deviceSetting.getUserName(), deviceSetting.getDeviceId(), deviceSetting.getParamId(), deviceSetting.getParamType(), deviceSetting.getParamValue());
    }

    /**
     * 设置设备参数
     * <p>
     * 调用该方法后，结果由 {@link #onSetDeviceParamResult(String, DeviceSetting, int)} 处理。
     *
     * @param uid        hubId
     * @param userName   用户名
     * @param deviceId     设备ID
     * @param paramId 属性ID
     * @param paramType 属性类型
     *                   <br/>{@link com.zenlavex.homemate.bo.DeviceSetting.ParmType#INT },
     *                   <br/>{@link com.zenlavex.homemate.bo.DeviceSetting.ParmType#BOOL }
     * @param paramValue 参数值
     */
    public void setDeviceParam(String uid, String userName, String deviceId, String paramId, int paramType, String paramValue) {
        // The command is built from the fields alone. The result arrives later through
        // onEventMainThread, not as a return value.
        Command command = CommandBuilder.buildDeviceSet(mContext, uid, userName, deviceId, paramId, paramType, paramValue);
        // Passes this controller as the result listener, which ties the reply to this object's
        // serial tracking.
        doRequestAsync(mContext, this, command);
    }


    /**
     * 设置取消groupNo
     *
     * @param uid
     * @param userName
     * @param deviceId
     * @param paramValue
     */
    public void setDeviceUnBindGroupNo(String uid, String userName, String deviceId, String paramValue) {
        // Uses INT with id "unbind_group_no". A success later marks the stored bind record of the
        // device as deleted.
        deviceSettingUnBindGroupNo = new DeviceSetting();
        deviceSettingUnBindGroupNo.setUid(uid);
        deviceSettingUnBindGroupNo.setUserName(userName);
        deviceSettingUnBindGroupNo.setDeviceId(deviceId);
        deviceSettingUnBindGroupNo.setParamId("unbind_group_no");
        deviceSettingUnBindGroupNo.setParamType(DeviceSetting.ParmType.INT.ordinal());
        deviceSettingUnBindGroupNo.setParamValue(String.valueOf(paramValue));
        setDeviceParam(deviceSettingUnBindGroupNo);

    }

}
