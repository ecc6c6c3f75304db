/*
 * Enforces a per-host limit before an add-device command for certain device types goes out. It
 * reads deviceType and deviceId from the command JSON, looks up the stored device, and counts
 * devices of that type that share its extAddr under the uid.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.dao.DeviceDao;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetCmdUtil {

    /**
     * 检查同一设备下该类型设备的添加个数是否已达上限，达到上限返回错误码110，否则返回0
     */
    public static int reSetAddIrDeviceCmd(Command command, String uid) {

        try {
            JSONObject jsonObject = command.getJsonObject();
            int type = jsonObject.getInt("deviceType");
            String deviceId = jsonObject.getString("deviceId");
            DeviceDao deviceDao = DeviceDao.getInstance();
            Device device = deviceDao.getDevice(deviceId);
            // An unknown deviceId skips the limit check and returns 0.
            if (device != null) {
                String extAddr = device.getExtAddr();
                // Types 6, 32, 5 and 33 share the same cap: a count of 5 already blocks the next
                // add with 110. Other types are never limited.
                if (type == 6) {
                    int count = deviceDao.getDeviceCount(uid, extAddr, 6);
                    if (count >= 5) {
                        return 110;
                    }
                } else if (type == 32) {
                    int count = deviceDao.getDeviceCount(uid, extAddr, 32);
                    if (count >= 5) {
                        return 110;
                    }
                } else if (type == 5) {
                    int count = deviceDao.getDeviceCount(uid, extAddr, 5);
                    if (count >= 5) {
                        return 110;
                    }
                } else if (type == 33) {
                    int count = deviceDao.getDeviceCount(uid, extAddr, 33);
                    if (count >= 5) {
                        return 110;
                    }
                }

            }

        } catch (JSONException e) {
            // A missing or mistyped deviceType or deviceId in the JSON is only printed, and the
            // method still returns 0.
            e.printStackTrace();
        }
        return 0;
    }
}
