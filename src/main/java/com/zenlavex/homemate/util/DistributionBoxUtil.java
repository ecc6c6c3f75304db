/*
 * Helpers for distribution-box devices. They merge cached alarm state with a newer alarm-mask
 * setting, tell main boxes from sub-endpoints, and scale raw integer readings into rounded display
 * strings. They also trigger a monthly energy table load and order device lists. Alarm and reading
 * tags are held as constants, and the alarm flags are single bits. Both sort methods follow one
 * plan: devices with a numeric sort_weight setting come first in ascending weight; only when none
 * has a weight are devices ordered by endpoint; whatever is left keeps its incoming order at the
 * end. Every method is static and keeps no state between calls.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.bo.DistributionBoxCacheData;
import com.zenlavex.homemate.core.load.LoadParam;
import com.zenlavex.homemate.core.load.loadtable.LoadTable;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceSettingDao;
import com.zenlavex.homemate.dao.DistributionBoxDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DistributionBoxUtil extends BaseUtil {

    public static final int DISTRIBUTION_BOX_POINT_MAIN = 1;
    public static final int DISTRIBUTION_BOX_POINT_COUNT = 17;
    /**
     * Milliseconds: 10 * 1000 = 10 000 ms, ten seconds; the voltage interval below works out to
     * thirty seconds.
     */
    public static final int TIME_UPDATE = 10 * 1000;
    public static final int VOLTAGE_TIME_UPDATE = 30 * 1000;
    public static final int VOLTAGE_MIN = 0;
    public static final int MAX_ELECTRIC_VALUE_DEFAUT = 25;
    public static final int MAX_ELECTRIC_VALUE = 24;

    /**********************************************************************
     *                                                                    *
     * 电压、电流、功率、功率因数弹出警告使用                              *
     *                                                                    *
     **********************************************************************/
    public static final int TAG_NORMAL = 0;
    /**
     * The four alarm flags 0x1, 0x2, 0x4 and 0x10 are separate bits, so they can be OR-ed into one
     * mask and tested with AND, e.g. 0x1 | 0x4 = 0x5 holds both low voltage and current overload.
     */
    public static final int TAG_VOLTAGE_LACK_MAIN = 0x1;//电压不足
    public static final int TAG_VOLTAGE_OVERLOAD_MAIN = 0x2;//电压过载（过压）
    public static final int TAG_CURRENT_OVERLOAD_MAIN = 0x4;//电流过载
    public static final int TAG_OVERLOAD = 0x10;//过载

    public static final int TAG_VOLTAGE = 0;//电压
    public static final int TAG_CURRENT = 0x1041;//电流
    public static final int TAG_POWER = 0x1042;//功率
    public static final int TAG_POWER_FACTOR = 0x1043;//功率因数
    public static final int TAG_VOLTAGE_OVERLOAD = 0x1053;//电压过载
    public static final int TAG_CURRENT_OVERLOAD = 0x1052;

    /**
     * 根据设备编号从数据库查询配电箱缓存数据，
     * 设备设置中的告警掩码较新时覆盖缓存中的值
     *
     * @param deviceId 配电箱设备编号
     */
    public static DistributionBoxCacheData getDistributionBoxCacheData(String deviceId) {
        // The setting is read first so that its update time can be compared with the cached row's
        // update time below.
        DeviceSetting deviceSetting = DeviceSettingDao.getInstance().getDeviceSetting(deviceId, "power_alarm_mask");
        DistributionBoxCacheData distributionBoxCacheData = DistributionBoxDao.getInstance().getDistributionBoxCacheData(deviceId);
        if (deviceSetting != null) {
            if (distributionBoxCacheData != null) {
                // Only a strictly newer setting replaces the cached mask; equal times keep the
                // cached value. parseInt throws NumberFormatException if the stored value is not
                // an integer.
                if (distributionBoxCacheData.getUpdateTime() < deviceSetting.getUpdateTime()) {
                    distributionBoxCacheData.setMainsAlarmMask(Integer.parseInt(deviceSetting.getParamValue()));
                }
            } else {
                // With no cached row, the result is built from the setting alone, with both
                // overload fields zeroed. With neither row, the method returns null.
                distributionBoxCacheData = new DistributionBoxCacheData();
                distributionBoxCacheData.setMainsAlarmMask(Integer.parseInt(deviceSetting.getParamValue()));
                distributionBoxCacheData.setVoltageOverload(0);
                distributionBoxCacheData.setCurrentOverload(0);
            }
        }
        return distributionBoxCacheData;
    }

    public static boolean isMainDistributionBox(Device device) {
        if (device == null) {
            return false;
        }
        // For device type 64, only endpoint 1 is the main box; any other non-null device, whatever
        // its type, counts as main.
        if (device.getDeviceType() == 64) {
            return device.getEndpoint() == DISTRIBUTION_BOX_POINT_MAIN;
        }
        return true;
    }

    //sun 将关联的从设备封装成从设备
    public static boolean isSunDistributionBox(Device device) {
        // True for exactly the type-64 devices that isMainDistributionBox rejects; null gives
        // false.
        if (device !=null && device.getDeviceType() == 64 && device.getEndpoint() != DISTRIBUTION_BOX_POINT_MAIN)
            return true;
        else
            return false;
    }


    /**
     * 电压精确到十分位，四舍五入
     */
    public static String getVoltage(int voltage) {
        // The raw value is in tenths: 2205 / 10.0f = 220.5, rounded by MathUtil to one decimal
        // place.
        return MathUtil.getRoundDataFloat(voltage / 10.0f, 1);
    }

    /**
     * 电流保留2位小数，四舍五入
     */
    public static String getElectricCurrent(int current) {
        // Thousandths to units: 1234 / 1000.0f = 1.234, rounded to two places.
        return MathUtil.getRoundDataFloat(current / 1000.0f, 2);
    }

    /**
     * 功率精确到十分位，四舍五入
     */
    public static String getPower(int power) {
        return MathUtil.getRoundDataFloat(power / 10.0f, 1);
    }

    public static String getFactor(int factor) {
        // Hundredths to units: 95 / 100.0f = 0.95, formatted with three decimal places.
        return MathUtil.getRoundDataFloat(factor / 100.0f, 3);
    }

    public static void loadEnergyMonthData(String uid,String deviceId){
        // Uses the context held by BaseUtil and asks LoadTable to load this one device's
        // energyUploadMonth table under the given uid.
        LoadTable loadTable = LoadTable.getInstance(context);
        loadTable.load(LoadParam.getLoadDeviceSingleTableParam(context, uid, deviceId, "energyUploadMonth"));
    }

    /**
     * 根据DeviceSetting表的sort_weight值进行排序
     */
    public static List<String> getSortDeviceIds(List<String> familyDeviceIds) {
        List<String> sortDeviceIds = new ArrayList<>();
        List<DeviceSetting> deviceSettingList = new ArrayList<>();
        List<Device> deviceList = new ArrayList<>();
        DeviceSetting deviceSetting;
        DeviceDao deviceDao = DeviceDao.getInstance();
        // Each id is checked in both tables; an id with no Device row still has its sort_weight
        // looked up.
        for (String deviceId : familyDeviceIds) {
            if (deviceDao.getDevice(deviceId) != null)
                deviceList.add(deviceDao.getDevice(deviceId));
            deviceSetting = DeviceSettingDao.getInstance()
                    .getDeviceSetting(deviceId, "sort_weight");
            //未设置排序
            if (deviceSetting != null) {
                deviceSettingList.add(deviceSetting);
            }
        }
        if (!deviceSettingList.isEmpty()) {
            {
                Collections.sort(deviceSettingList, new Comparator<DeviceSetting>() {
                    @Override
                    public int compare(DeviceSetting ld, DeviceSetting rd) {
                        // Weights are parsed as integers on every comparison, so a non-numeric
                        // weight throws NumberFormatException. For example, weights a=5 and c=2
                        // sort to c, a.
                        return Integer.valueOf(Integer.parseInt(ld.getParamValue())).compareTo(Integer.parseInt(rd.getParamValue()));
                    }
                });
                for (DeviceSetting deviceSetting1 : deviceSettingList) {
                    String deviceId = deviceSetting1.getDeviceId();
                    // Removing each sorted id from the caller's list leaves only the unweighted
                    // ids, so the argument must be a mutable list. Input [a, b, c] with a=5 and
                    // c=2 returns [c, a, b] and leaves the caller's list as [b].
                    familyDeviceIds.remove(deviceId);
                    sortDeviceIds.add(deviceId);
                }
            }
        } else if (!deviceList.isEmpty()) {
            {
                // Endpoint order is used only when no id has a weight. Ids with no Device row are
                // not in deviceList, so they end up after the sorted ones.
                Collections.sort(deviceList, new Comparator<Device>() {
                    @Override
                    public int compare(Device o1, Device o2) {
                        return Integer.valueOf(o1.getEndpoint()).compareTo(o2.getEndpoint());
                    }
                });
                for (Device device1 : deviceList) {
                    String deviceId = device1.getDeviceId();
                    familyDeviceIds.remove(deviceId);
                    sortDeviceIds.add(deviceId);
                }
            }
        }
        // The remaining ids keep their original relative order.
        sortDeviceIds.addAll(familyDeviceIds);
        return sortDeviceIds;
    }

    /**
     * 根据DeviceSetting表的sort_weight值进行排序
     */
    public static List<Device> getSortDevices(List<Device> deviceList) {
        List<Device> sortDevices = new ArrayList<>();
        List<DeviceSetting> deviceSettingList = new ArrayList<>();
        DeviceSetting deviceSetting;
        Device device;
        DeviceDao deviceDao = DeviceDao.getInstance();
        for (Device device1 : deviceList) {
            // Null entries are skipped while collecting weights.
            if (device1 != null) {
                deviceSetting = DeviceSettingDao.getInstance()
                        .getDeviceSetting(device1.getDeviceId(), "sort_weight");
                //未设置排序
                if (deviceSetting != null) {
                    deviceSettingList.add(deviceSetting);
                }
            }

        }
        if (!deviceSettingList.isEmpty()) {
            {
                Collections.sort(deviceSettingList, new Comparator<DeviceSetting>() {
                    @Override
                    public int compare(DeviceSetting ld, DeviceSetting rd) {
                        return Integer.valueOf(Integer.parseInt(ld.getParamValue())).compareTo(Integer.parseInt(rd.getParamValue()));
                    }
                });
                for (DeviceSetting deviceSetting1 : deviceSettingList) {
                    String deviceId = deviceSetting1.getDeviceId();
                    // The Device added here is the one reloaded from DeviceDao by id, not the
                    // caller's instance; List.remove drops the caller's matching entry by equals.
                    device = deviceDao.getDevice(deviceId);
                    deviceList.remove(device);
                    sortDevices.add(device);
                }
            }
        } else if (!deviceList.isEmpty()) {
            {
                Collections.sort(deviceList, new Comparator<Device>() {
                    @Override
                    public int compare(Device o1, Device o2) {
                        return Integer.valueOf(o1.getEndpoint()).compareTo(o2.getEndpoint());
                    }
                });
                // Iterating over a copy lets entries be removed from deviceList inside the loop
                // without a ConcurrentModificationException. Afterwards deviceList is empty, so
                // the final addAll adds nothing on this path.
                List<Device> copyListuDevices= new ArrayList<>();
                copyListuDevices.addAll(deviceList);
                for (Device device1 : copyListuDevices) {
                    deviceList.remove(device1);
                    sortDevices.add(device1);
                }
            }
        }
        // On the weighted path, this appends the unweighted devices in their incoming order.
        sortDevices.addAll(deviceList);
        return sortDevices;
    }

}
