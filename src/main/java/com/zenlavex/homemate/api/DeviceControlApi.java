/*
 * Exposes static device-control commands (arming, curtains, lights, locks, infrared, RF and
 * one-key control) that all forward to one shared DeviceControl instance. Each public method first
 * gives the caller's BaseResultListener to that instance through setEventDataListener, and only
 * then issues the matching DeviceControl call, so the listener is attached before the command goes
 * out. Every method sets its listener on that same object again. allOneControl and controlRfDevice
 * add a 1000 ms repeat guard that answers with a CLICK_FAST BaseEvent instead of sending.
 */
package com.zenlavex.homemate.api;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.data.ErrorCode;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.control.DeviceControl;
import com.zenlavex.homemate.util.ClickUtil;

/**
 * 设备控制相关Api
 */
public class DeviceControlApi extends ZenlavexApi {
    /**
     * One instance for the whole class, built once when the class loads with the inherited
     * context; every method below routes through it.
     */
    private static DeviceControl controlDevice = new DeviceControl(context) {
        // Left empty, so this callback does nothing with uid, deviceId or cmd; callers supply
        // their handling through setEventDataListener instead.
        @Override
        public void onControlDeviceResult(String uid, String deviceId, int cmd) {

        }

    };

    /**
     * 所有布防
     */
    public static void allArm(String uid, int infraredValue, BaseResultListener baseResultListener) {
        // The listener is set before allArm is sent; swapping these two lines would issue the
        // command while the previous caller's listener is still attached.
        controlDevice.setEventDataListener(baseResultListener);
        controlDevice.allArm(uid, infraredValue);
    }

    /**
     * 所有撤防
     */
    public static void allDisarm(String uid, int infraredValue, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        controlDevice.allDisarm(uid, infraredValue);
    }

    /**
     * 一键控制
     */
    public static synchronized void allOneControl(String uid, String toUserName, int cmd, int oft, String deviceList, boolean isSort, BaseResultListener baseResultListener) {
        // The method is synchronized on the class, so this check and the listener swap run for one
        // caller at a time. isFastDoubleClick is evaluated first, and its result blocks the call
        // only when isSort is false. Example: two non-sort calls 400 ms apart make the second
        // return early with CLICK_FAST, while with isSort true both are sent.
        if (ClickUtil.isFastDoubleClick(1000) && !isSort) {
            BaseEvent event = new BaseEvent(15, 0L, ErrorCode.CLICK_FAST);//1000毫秒内重复操作时直接返回错误事件
            // The listener is called directly on this path, so it must not be null here.
            baseResultListener.onResultReturn(event);
            return;
        }
        controlDevice.setEventDataListener(baseResultListener);
        // The deviceList string and oft are passed through as given.
        controlDevice.alloneControl(uid, toUserName, cmd, oft, deviceList);
    }

    /**
     * 单个设备布防
     */
    public static void arm(String uid, String deviceId, int infraredValue, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        controlDevice.arm(uid, deviceId, infraredValue);
    }

    /**
     * 控制彩色灯的色温值
     */
    public static void colorTempLight(String uid, String deviceId,
                                      int brightness, int colorTempValue, int oft,
                                      boolean spread, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        controlDevice.colorTempLight(uid, deviceId, brightness, colorTempValue, oft, spread);
    }

    /**
     * 控制设备
     */
    public static void commonControl(String uid, String deviceId, String orderType, String keyType, int keyValue,
                                     int waitTime, int oft, int startCode, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        // Despite this method's name, it forwards to acControl with all eight values in the same
        // order.
        controlDevice.acControl(uid, deviceId, orderType, keyType, keyValue, waitTime, oft, startCode);
    }

    /**
     * 控制Rf设备
     */
    public static void controlRfDevice(String uid, String deviceId, String epId, String modelId, int keyValue,
                                       int waitTime, int oft, int startCode, int type, BaseResultListener baseResultListener) {
        // Same 1000 ms guard as allOneControl but with no bypass flag, so an RF command inside
        // that window is rejected with CLICK_FAST.
        if (ClickUtil.isFastDoubleClick(1000)) {
            BaseEvent event = new BaseEvent(15, 0L, ErrorCode.CLICK_FAST);//1000毫秒内重复操作时直接返回错误事件
            baseResultListener.onResultReturn(event);
            return;
        }
        controlDevice.setEventDataListener(baseResultListener);
        // The last three arguments are fixed as false, 1 and 1 for every RF call made through this
        // method.
        controlDevice.startControlDevice(uid, deviceId, epId, modelId, keyValue, waitTime, oft, startCode, type, false, 1, 1);
    }

    /**
     * 窗帘关闭
     */
    public static void curtainClose(String uid, String deviceId, int infraredValue, int oft, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        controlDevice.curtainClose(uid, deviceId, infraredValue, oft);
    }

    /**
     * 窗帘打开
     */
    public static void curtainOpen(String uid, String deviceId, int infraredValue, int oft, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        controlDevice.curtainOpen(uid, deviceId, infraredValue, oft);
    }

    /**
     * 窗帘停
     */
    public static void curtainStop(String uid, String deviceId, int infraredValue, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        controlDevice.curtainStop(uid, deviceId, infraredValue);
    }

    /**
     * 关闭设备
     */
    public static void deviceClose(String uid, String deviceId, int infraredValue, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        // off takes an extra fixed 1 before infraredValue, while on in deviceOpen takes only uid,
        // deviceId and infraredValue.
        controlDevice.off(uid, deviceId, 1, infraredValue);
    }

    /**
     * 开启设备
     */
    public static void deviceOpen(String uid, String deviceId, int infraredValue, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        controlDevice.on(uid, deviceId, infraredValue);
    }

    /**
     * 控制调光灯的亮度值
     */
    public static void dimmingLight(String uid, String deviceId, int brightness, boolean spread, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        controlDevice.dimmingLight(uid, deviceId, brightness, spread);
    }

    /**
     * 撤防
     */
    public static void disarm(String uid, String deviceId, int infraredValue, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        controlDevice.disarm(uid, deviceId, infraredValue);
    }

    /**
     * 识别设备
     */
    public static void identify(String uid, String deviceId, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        controlDevice.identify(uid, deviceId);
    }

    /**
     * 控制红外
     */
    public static void irControl(String uid, String deviceId, String infrared,BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        controlDevice.irControl(uid, deviceId,infrared);
    }

    /**
     * 锁门
     */
    public static void lock(String uid, String deviceId, int infraredValue, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        // lock passes a fixed 1 in the third slot where unlock passes 0; otherwise the two use the
        // same argument order.
        controlDevice.lock(uid, deviceId, 1, infraredValue);
    }

    /**
     * 百分比窗帘按百分比打开
     */
    public static void percentageCurtain(String uid, String deviceId, int percent, int oft, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        // percent is forwarded unchanged with no range check here, so values outside 0 to 100
        // reach curtainPercentOpen as given.
        controlDevice.curtainPercentOpen(uid, deviceId, percent, oft);
    }

    /**
     * 百分比窗帘关闭
     */
    public static void percentageCurtainClose(String uid, String deviceId,  int oft, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        // Closing is the same request as percentageCurtain with percent 0.
        controlDevice.curtainPercentOpen(uid, deviceId, 0, oft);
    }

    /**
     * 百分比窗帘打开
     */
    public static void percentageCurtainOpen(String uid, String deviceId,  int oft, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        // Opening is the same request as percentageCurtain with percent 100.
        controlDevice.curtainPercentOpen(uid, deviceId, 100, oft);
    }

    /**
     * 百分比窗帘停止
     */
    public static void percentageCurtainStop(String uid, String deviceId, int oft, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        controlDevice.curtainStop(uid, deviceId, oft);
    }

    /**
     * 控制RGB灯的亮度和颜色值
     */
    public static void rgbLight(String uid, String deviceId,
                                      int brightness, int colorValue,int oft,
                                      boolean spread, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        // brightness and colorValue go through as two separate ints; nothing is packed or
        // range-checked here.
        controlDevice.rgbLight(uid, deviceId, brightness, colorValue,oft, spread);
    }

    /**
     * toggle
     */
    public static void toggle(String uid, String deviceId, int infraredValue, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        controlDevice.toggle(uid, deviceId, infraredValue);
    }

    /**
     * 开门
     */
    public static void unlock(String uid, String deviceId, int infraredValue, BaseResultListener baseResultListener) {
        controlDevice.setEventDataListener(baseResultListener);
        controlDevice.unlock(uid, deviceId, 0, infraredValue);
    }

}
