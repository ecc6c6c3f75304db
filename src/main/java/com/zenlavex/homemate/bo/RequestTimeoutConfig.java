/*
 * Derives three retry-timing numbers for a Command: a try count, an interval and a final timeout.
 * The constructor first picks a fast or normal baseline from the command's RequestConfig. A chain
 * on the cmd number then overrides that baseline, and some branches also consult the JSON payload,
 * the Wi-Fi flag for the command's uid from ProductManage, or device data from the DAOs. Both
 * times are finally passed through TimeoutAdjuster, and its results replace them. Callers read the
 * results straight from the public fields.
 */
package com.zenlavex.homemate.bo;

import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.core.TimeoutAdjuster;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.data.TableName;
import com.zenlavex.homemate.model.base.RequestConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestTimeoutConfig {
    /**
     * Both DAO fields are looked up once per instance, and only the cmd 15 branch uses them.
     */
    private DeviceStatusDao statusDao = DeviceStatusDao.getInstance();
    private DeviceDao deviceDao = DeviceDao.getInstance();
    /**
     * All three public numbers stay 0 when the no-argument constructor is used or the command is
     * null.
     */
    public int totalCount;
    public int intervalTime;
    public int lastTimeoutTime;

    public RequestTimeoutConfig() {
    }

    public RequestTimeoutConfig(Command command) {
        if (command == null) {
            return;
        }
        int cmd = command.getCmd();
        RequestConfig requestConfig = command.getRequestConfig();
        // fast holds when state is 2, or when state is 0 and target is 1; for example, state 0
        // with target 2 gives the normal baseline.
        boolean fast = requestConfig.state == 2;
        if (requestConfig.state == 0 && requestConfig.target == 1) {
            fast = true;
        }
        // This is the baseline for any cmd the chain below does not match: 2 tries, with 3500/5000
        // when fast or 2000/3000 otherwise, before adjustment.
        totalCount = 2;
        if (fast) {
            intervalTime = 3500;
            lastTimeoutTime = 5000;
        } else {
            intervalTime = 2000;
            lastTimeoutTime = 3000;
        }
        if (cmd == 0) {
            totalCount = 2;
            if (fast) {
                intervalTime = 5000;
                lastTimeoutTime = 5000;
            } else {
                intervalTime = 3500;
                lastTimeoutTime = 3500;
            }
        } else if (cmd == 3 || cmd == 4) {
            totalCount = 2;
            // A flag of 3 for this uid selects the longer pair. For example, state 2 with cmd 3
            // and flag 3 gives 2 tries at 9000/14000, while any other flag gives 5500/7000.
            int flag = ProductManage.getInstance().getWifiFlag(command.getUid());
            boolean isSH = flag == 3;
            if (fast) {
                if (isSH) {
                    intervalTime = 9000;
                    lastTimeoutTime = 14000;
                } else {
                    intervalTime = 5500;
                    lastTimeoutTime = 7000;
                }
            } else {
                if (isSH) {
                    intervalTime = 7000;
                    lastTimeoutTime = 9000;
                } else {
                    intervalTime = 3500;
                    lastTimeoutTime = 5500;
                }
            }
            // For cmd 4, the first page (pageIndex 0) of a table listed in LOAD_SINGLE_TABLES
            // replaces the Wi-Fi-based times with 10000/10000. A missing pageIndex or tableName
            // throws JSONException, which is printed and leaves the earlier values in place.
            if (cmd == 4) {
                JSONObject jsonObject = command.getJsonObject();
                try {
                    int pageIndex = jsonObject.getInt("pageIndex");
                    if (pageIndex == 0) {
                        String tableName = jsonObject.getString("tableName");
                        if (!TextUtils.isEmpty(tableName) && TableName.LOAD_SINGLE_TABLES.contains(tableName)) {
                            totalCount = 2;
                            intervalTime = 10000;
                            lastTimeoutTime = 10000;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (cmd == 52 || cmd == 17) {
            totalCount = 1;
            intervalTime = 14000;
            lastTimeoutTime = 14000;
        } else if (cmd == 22 || cmd == 183 || cmd == 23 || cmd == 24 || cmd == 21) {
            totalCount = 1;
            intervalTime = 40000;
            lastTimeoutTime = 40000;
        } else if (cmd == 60 || cmd == 61 || cmd == 164 || cmd == 165 || cmd == 167 || cmd == 166 || cmd == 191 || cmd == 192 || cmd == 193 || cmd == 194 || cmd == 195 || cmd == 196 || cmd == 197 || cmd == 219 || cmd == 220 || cmd == 221) {
            totalCount = 1;
            intervalTime = 7000;
            lastTimeoutTime = 18000;
        } else if (cmd == 25) {
            totalCount = 2;
            intervalTime = 3500;
            lastTimeoutTime = 3500;
        } else if (cmd == 215) {
            totalCount = 1;
            intervalTime = 15000;
            lastTimeoutTime = 20000;
        } else if (cmd == 185) {
            totalCount = 2;
            intervalTime = 7000;
            lastTimeoutTime = 8000;
        } else if (cmd == 147) {
            totalCount = 1;
            intervalTime = 6000;
            lastTimeoutTime = 6000;
        } else if (cmd == 49 || cmd == 68) {
            totalCount = 1;
            intervalTime = 8000;
            lastTimeoutTime = 10000;
        } else if (cmd == 69 || cmd == 50) {
            totalCount = 2;
            intervalTime = 3500;
            lastTimeoutTime = 5000;
        } else if (cmd == 5) {
            totalCount = 2;
            intervalTime = 4000;
            lastTimeoutTime = 5000;
        } else if (cmd == 105) {
            totalCount = 1;
            intervalTime = 10000;
            lastTimeoutTime = 10000;
        } else if (cmd == 198) {
            totalCount = 1;
            intervalTime = 10000;
            lastTimeoutTime = 10000;
        } else if (cmd == 63) {
            // Commands 63, 137 and 148 share one rule: normal gets 2 tries at 3000/4000, and fast
            // gets 1 try at 10000/10000.
            if (!fast) {
                totalCount = 2;
                intervalTime = 3000;
                lastTimeoutTime = 4000;
            } else {
                totalCount = 1;
                intervalTime = 10000;
                lastTimeoutTime = 10000;
            }
        } else if (cmd == 137) {
            if (!fast) {
                totalCount = 2;
                intervalTime = 3000;
                lastTimeoutTime = 4000;
            } else {
                totalCount = 1;
                intervalTime = 10000;
                lastTimeoutTime = 10000;
            }
        } else if (cmd == 148) {
            if (!fast) {
                totalCount = 2;
                intervalTime = 3000;
                lastTimeoutTime = 4000;
            } else {
                totalCount = 1;
                intervalTime = 10000;
                lastTimeoutTime = 10000;
            }
        } else if (cmd == 128) {
            totalCount = 2;
            intervalTime = 5000;
            lastTimeoutTime = 5000;
        } else if (cmd == 15) {
            totalCount = 2;
            if (fast) {
                intervalTime = 3000;
                lastTimeoutTime = 5000;
            } else {
                intervalTime = 2000;
                lastTimeoutTime = 3000;
            }
            // Starts from its own baseline: 2 tries, with 3000/5000 when fast or 2000/3000
            // otherwise. It refines this only when deviceId and order are both non-empty and the
            // order is not "scene control". A missing order key throws JSONException, which is
            // caught and leaves the baseline as it is.
            try {
                JSONObject jsonObject = command.getJsonObject();
                String order = jsonObject.getString("order");
                String deviceId = null;
                // org.json's isNull is true for an absent key as well as for a JSON null, so
                // either case leaves deviceId null and skips the refinement.
                if (jsonObject.isNull("deviceId")) {
                } else {
                    deviceId = jsonObject.getString("deviceId");
                }
                if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(order) && !"scene control".equals(order)) {
                    String uid = null;
                    if (jsonObject.isNull("uid")) {
                    } else {
                        uid = jsonObject.getString("uid");
                    }
                    boolean isOnline = statusDao.isOnline(deviceId);
                    Device device = deviceDao.getDevice(deviceId);
                    // An offline device drops to 1 try. For an online device, the checks run in
                    // this order: the colour, colour temperature and level orders; then VRV air
                    // conditioners; then any order other than on, off, open, stop or close.
                    if (isOnline) {
                        // Only the count and the interval change here, and lastTimeoutTime keeps
                        // its baseline; for example, fast gives 1 try at 5000/5000, and normal
                        // gives 1 try at 3000/3000.
                        if ("color control".equals(order) || "color temperature".equals(order) || "move to level".equals(order)) {
                            totalCount = 1;
                            if (fast) {
                                intervalTime = 5000;
                            } else {
                                intervalTime = 3000;
                            }
                        } else if (ProductManage.isVrvAc(device)) {
                            intervalTime = 5000;
                            lastTimeoutTime = 5000;
                        } else if (!("on".equals(order) || "off".equals(order) || "open".equals(order) || "stop".equals(order) || "close".equals(order))) {
                            // Device type 6 gets 1 try, while other types keep 2.
                            int deviceType = deviceDao.getDeviceType(deviceId);
                            if (deviceType == 6) {
                                totalCount = 1;
                            }
                        }
                    } else {
                        totalCount = 1;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (cmd == 18) {
            // optString does not throw when deviceId is absent. Only a device that is found and
            // has type 64 gets 20000/20000, and the count stays at the baseline of 2.
            String deviceId = command.getJsonObject().optString("deviceId");
            Device device = DeviceDao.getInstance().getDevice(deviceId);
            if(device != null && device.getDeviceType() == 64) {
                intervalTime = 20000;
                lastTimeoutTime = 20000;
            }

        }
        // Both times pass through TimeoutAdjuster after every branch, so any new branch gets the
        // same adjustment; the try count is never adjusted.
        intervalTime = TimeoutAdjuster.adjustTimeout(ViHomeApplication.getContext(), intervalTime);
        lastTimeoutTime = TimeoutAdjuster.adjustTimeout(ViHomeApplication.getContext(), lastTimeoutTime);
    }

    /**
     * The label reads RequestConf rather than the class name, and only the three public numbers
     * are printed.
     */
    @Override
    public String toString() {
        return "RequestConf{" +
                "totalCount=" + totalCount +
                ", intervalTime=" + intervalTime +
                ", lastTimeoutTime=" + lastTimeoutTime +
                '}';
    }
}
