/*
 * Records two timestamps per device in the "HOMEMATE_DEVICE_SPF_NAME" file through the application
 * context: one for the last status report and one for the last phone operation. Each key joins a
 * fixed prefix, the uid and the device id, so both values for the same pair sit side by side in
 * one file. Writes are synchronous and are skipped when the context, uid or device id is missing.
 * Only the phone variant logs that skip.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

/**
 * 当前设备状态的更新时间。
 */
public class DeviceStatusReportCache {
    private static final String TAG = DeviceStatusReportCache.class.getSimpleName();

    /**
     * 设备状态更新时间的key
     */
    private static String getDeviceStatusReportKey(String uid, String deviceId) {
        // Plain concatenation with no separator, e.g. uid "u1" and device "d2" give
        // "DEVICESTATUS_REPORTu1d2".
        return "DEVICESTATUS_REPORT" + uid + deviceId;
    }

    /**
     * 保存module 的 uid对应的时间戳
     *
     * @param uid
     * @param deviceId
     * @param time     设备状态的更新时间。
     */
    public static void saveDeviceStatusReportTime(String uid, String deviceId, long time) {
        Context context = ViHomeApplication.getAppContext();
        if (context != null && !StringUtil.isEmpty(uid) && !StringUtil.isEmpty(deviceId)) {
            try {
                SharedPreferences shared = context.getSharedPreferences("HOMEMATE_DEVICE_SPF_NAME", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                editor.putLong(getDeviceStatusReportKey(uid, deviceId), time);
                // commit writes synchronously on the calling thread. Any exception from the write
                // is caught and only printed, so callers get no failure signal.
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 手机操作设备时间的key
     */
    private static String getDevicePhoneStatusReportKey(String uid, String deviceId) {
        // Uses a different prefix from the status-report key, e.g. "DEVICESTATUS_REPORT_PHONEu1d2"
        // for the same uid and device.
        return "DEVICESTATUS_REPORT_PHONE" + uid + deviceId;
    }

    /**
     * 保存module 的 uid 对应的上次手机操作时间
     *
     * @param uid
     * @param deviceId
     * @param time     设备手机操作的最后的更新时间。
     */
    public static void saveDevicePhoneStatusReportTime(String uid, String deviceId, long time) {
        Context context = ViHomeApplication.getAppContext();
        if (context != null && !StringUtil.isEmpty(uid) && !StringUtil.isEmpty(deviceId)) {
            try {
                SharedPreferences shared = context.getSharedPreferences("HOMEMATE_DEVICE_SPF_NAME", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                editor.putLong(getDevicePhoneStatusReportKey(uid, deviceId), time);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Logs the rejected inputs. The context is concatenated into the message, so a null
            // one prints as "null".
            MyLogger.kLog().e(context + ",uid:" + uid + ",deviceId:" + deviceId);
        }
    }

}
