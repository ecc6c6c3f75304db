/*
 * Groups numeric device-type codes into named categories and answers yes/no questions about a
 * device: whether it is infrared, a sensor or magnetic, whether it can be armed, and whether it is
 * online. The private getDeviceTypes switch is the core table. Most list getters call it with a
 * category constant, and the SQL helpers join its array into a comma-separated string for use in
 * query conditions. Online state is read from DeviceStatusDao, either from the device's own record
 * or through a related device's record. delDevice removes a device together with its rows in
 * several other DAOs. Every member is static and no mutable state is kept between calls.
 */
package com.zenlavex.homemate.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.MessagePush;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.dao.FrequentlyModeDao;
import com.zenlavex.homemate.dao.KKIrDao;
import com.zenlavex.homemate.dao.MessageCommonDao;
import com.zenlavex.homemate.dao.MessageDao;
import com.zenlavex.homemate.dao.MessagePushDao;
import com.zenlavex.homemate.model.family.FamilyCache;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 设备相关的工具类
 */
public class DeviceUtil {
    /**
     * Each category constant selects one case of the getDeviceTypes switch; cases 1, 3, 4, 5 and 7
     * of that switch have no named constant.
     */
    public static final int DEVICE_CAN_ARM = 12;
    public static final int DEVICE_HOME_NOT_SHOW = 6;
    public static final int HOME_DEVICES = 0;
    public static final int HUB_ALL_DEVICES = 2;
    /**
     * LINKAGE_CONDITION_DEVICE and SCENE_BIND_DEVICES are private, so outside code reaches those
     * lists only through getLinkageConditionDeviceTypes, getLinkageConditionDeviceTypeSQL and
     * getSceneBindDeviceTypes.
     */
    private static final int LINKAGE_CONDITION_DEVICE = 15;
    public static final int MAGNETIC = 9;
    public static final int OTHER_DEVICE = 11;
    public static final int OTHER_SUB_DEVICE = 14;
    private static final int SCENE_BIND_DEVICES = 16;
    public static final int SECURITY_DEVICE = 10;
    public static final int SECURITY_MESSAGE = 13;
    public static final int WIDGET_NEED_SOCKET_LAMP = 8;

    /**
     * 通过设备id删除设备,包括消息中心和kookong学习码也相应删除
     *
     * @param endpoint 设备id
     */
    public static void delDevice(String userName, String endpoint) {
        // A null or empty endpoint returns before any DAO is touched, so nothing is deleted.
        if (TextUtils.isEmpty(endpoint)) {
            return;
        }
        // Removes the device row, then the current user's messages and the current family's common
        // messages, then bound IR codes, then frequently-used modes. Only the last step uses the
        // userName parameter; the message deletions take the user and family from the caches.
        DeviceDao.getInstance().delDeviceById(endpoint);
        new MessageDao().delMessagesByUserIdAndDeviceId(UserCache.getCurrentUserId(ViHomeApplication.getContext()), endpoint);
        new MessageCommonDao().delMessageCommonsByFamilyIdAndDeviceId(FamilyCache.getCurrentFamilyId(), endpoint);
        KKIrDao.getInstance().delIrByBindDeviceId(endpoint);
        new FrequentlyModeDao().deleteFrequentlyMode(userName, endpoint);
    }

    /**
     * 对于权限用户，不显示在App上的设备列表
     *
     * @return 设备类型列表
     */
    public static List<Integer> getAuthorityNotShowDeviceTypes() {
        // A new list is built on each call, so a caller may change it freely. It holds the three
        // types that the home list adds only for admin families (67, 30, 11), plus the full
        // OTHER_DEVICE and OTHER_SUB_DEVICE lists.
        List<Integer> deviceTypes = new ArrayList<Integer>();
        deviceTypes.add(67);
        deviceTypes.add(30);
        deviceTypes.add(11);
        deviceTypes.add(15);
        deviceTypes.add(16);
        deviceTypes.add(50);
        deviceTypes.add(51);
        deviceTypes.add(81);
        deviceTypes.add(93);
        deviceTypes.add(96);
        deviceTypes.add(-1);
        deviceTypes.add(-2);
        return deviceTypes;
    }

    /**
     * 设备首页控制面板显示的设备类型列表。
     *
     * @return
     */
    public static int[] getDeviceControlListTypes() {
        // The result depends on the current family's admin status: 44 types for an admin family
        // and 41 otherwise.
        return getDeviceTypes(HOME_DEVICES);
    }

    /**
     * 获取设备-状态映射
     *
     * @param devices       本地全部设备
     * @param deviceStatues 当前家庭的全部设备状态
     * @return
     */
    public static synchronized Map<String, Boolean> getDeviceOOs(List<Device> devices, List<DeviceStatus> deviceStatues) {
        // Keys are deviceIds and values are online flags. A device whose status cannot be found
        // gets no entry, so a missing key means unknown, not offline. A null or empty status list
        // returns an empty map even for IR and Allone devices, whose status comes from local
        // lookups. The method is synchronized on the class, so concurrent calls run one at a time.
        Map<String, Boolean> map = new HashMap<String, Boolean>();
        if (devices == null || deviceStatues == null || deviceStatues.isEmpty()) {
            return map;
        }
        DeviceStatusDao deviceStatusDao = DeviceStatusDao.getInstance();
        boolean online;
        // Each deviceId is resolved once; later Device entries with the same id are skipped. The
        // id is marked before its lookup, so if the first lookup finds no status, later duplicates
        // are not tried.
        Set<String> sameEndpoint = new HashSet<String>();
        for (Device device : devices) {
            String uid = device.getUid();
            String deviceId = device.getDeviceId();
            if (deviceId == null) {
                continue;
            }
            if (!sameEndpoint.contains(deviceId)) {
                //Wifi红外设备、Allone、RF-HUB子设备在线状态只用本地查询
                sameEndpoint.add(deviceId);
                // There are three status sources, tried in this order: IR devices by uid and
                // extAddr, Allone or RF-HUB sub-devices by uid, and all other devices by a scan of
                // deviceStatues.
                if (isIrDevice(device)){
                    DeviceStatus deviceStatus = deviceStatusDao.selIrDeviceStatus(uid, device.getExtAddr());
                    if (deviceStatus == null) {
                        continue;
                    }
                    // Any nonzero online value counts as online; for example, 2 maps to true and
                    // only 0 maps to false.
                    online = (deviceStatus.getOnline() == 0) ? false : true;
                    map.put(deviceId, online);
                } else if (ProductManage.isAlloneOrRfHubSunDevice(device)) {
                    DeviceStatus deviceStatus = deviceStatusDao.selAlloneStatus(uid);
                    if (deviceStatus == null) {
                        continue;
                    }
                    online = (deviceStatus.getOnline() == 0) ? false : true;
                    map.put(deviceId, online);
                } else {
                    // Linear scan for each device; the first status with a matching deviceId wins,
                    // because of the break.
                    for (DeviceStatus deviceStatus : deviceStatues) {
                        if (deviceStatus == null) {
                            continue;
                        }
                        if (!deviceId.equals(deviceStatus.getDeviceId())) {
                            continue;
                        }
                        online = (deviceStatus.getOnline() == 0) ? false : true;
                        map.put(deviceId, online);
                        break;
                    }
                    if (!map.containsKey(deviceId)) {
                        // 状态列表中没有该设备时不做处理
                    }

                }

            }
        }
        sameEndpoint.clear();
        return map;
    }


    /**
     * 获得设备类型对应的排序权重
     *
     * @param deviceType
     * @return
     */
    public static int getDeviceOrderWeight(int deviceType) {
        // Maps a type to its sort weight. Types 1 and 102 share weight 1, and every unlisted type,
        // such as 36, gets 0. For example, 0 maps to 2 and 54 maps to 34.
        switch (deviceType) {
            case 0:
                return 2;
            case 1:
            case 102:
                return 1;
            case 2:
                return 6;
            case 3:
                return 19;
            case 5:
                return 12;
            case 6:
                return 13;
            case 19:
                return 4;
            case 21:
                return 17;
            case 26:
                return 7;
            case 54:
                return 34;
            case 8:
                return 20;
            case 9:
                return 26;
            case 10:
                return 27;
            case 11:
                return 16;
            case 14:
                return 18;
            case 15:
                return 29;
            case 16:
                return 28;
            case 32:
                return 14;
            case 33:
                return 15;
            case 34:
                return 24;
            case 35:
                return 25;
            case 37:
                return 21;
            case 38:
                return 3;
            case 39:
                return 22;
            case 42:
                return 23;
            case 43:
                return 5;
            case 44:
                return 32;
            case 45:
                return 33;
            case 46:
                return 8;
            case 47:
                return 9;
            case 48:
                return 10;
            case 49:
                return 11;
            case 50:
                return 30;
            case 51:
                return 31;
            default:
                return 0;
        }
    }

    /**
     * 其他设备的类型
     *
     * @return 设备类型数组
     */
    public static int[] getDeviceOtherListTypes() {
        return getDeviceTypes(OTHER_DEVICE);
    }

    public static int[] getDeviceSensorListTypes() {
        // Category 3 yields 26, 46, 47, 48 and 49.
        return getDeviceTypes(3);
    }

    public static String getDeviceSensorSQL() {
        int[] types = getDeviceSensorListTypes();
        // Produces "26,46,47,48,49".
        return getTypeSQL(types);
    }

    /**
     * 不同的设备类型
     */
    private static int[] getDeviceTypes(int type) {
        // Builds a new int array on every call, keeping the order in which the types are added. An
        // unknown category matches the default case and yields a zero-length array, so callers'
        // loops run zero times and getTypeSQL returns an empty string.
        List<Integer> list = new ArrayList<Integer>();
        int[] deviceType;
        switch (type) {
            case HOME_DEVICES:
                list.add(22);
                list.add(23);
                list.add(65);
                list.add(66);
                list.add(18);
                list.add(14);
                list.add(1);
                list.add(102);
                list.add(0);
                list.add(38);
                list.add(19);
                list.add(43);
                list.add(2);
                list.add(29);

                // For an admin family, 67, 30 and 11 are inserted between 29 and 8. The list is
                // therefore 44 long for admins and 41 otherwise, and it is read at the time of the
                // call.
                if (FamilyManage.isAdminFamilyByCurrentFamily()) {
                    list.add(67);
                    list.add(30);
                    list.add(11);
                }

                list.add(8);
                list.add(52);
                list.add(77);
                list.add(78);
                list.add(5);
                list.add(58);
                list.add(7);
                list.add(32);
                list.add(6);
                list.add(59);
                list.add(60);
                list.add(33);
                list.add(36);
                list.add(34);
                list.add(42);
                list.add(35);
                list.add(4);
                list.add(37);
                list.add(3);
                list.add(39);
                list.add(57);
                list.add(64);
                list.add(9);
                list.add(10);
                list.add(17);
                list.add(20);
                list.add(101);
                break;
            case 1:
                list.add(14);
                list.add(25);
                list.add(26);
                list.add(27);
                break;
            case HUB_ALL_DEVICES:
                list.add(5);
                list.add(6);
                list.add(7);
                list.add(32);
                list.add(33);
                list.add(43);
                list.add(29);
                list.add(30);
                list.add(52);
                list.add(57);
                break;
            case 3:
                list.add(26);
                list.add(46);
                list.add(47);
                list.add(48);
                list.add(49);
                break;
            case 4:
                list.add(0);
                list.add(1);
                list.add(102);
                list.add(19);
                list.add(38);
                break;
            case 5:
                list.add(46);
                list.add(47);
                list.add(48);
                list.add(49);
                list.add(26);
                list.add(44);
                list.add(45);
                list.add(21);
                list.add(15);
                list.add(50);
                list.add(51);
                list.add(16);
                list.add(11);
                list.add(25);
                list.add(54);
                list.add(22);
                list.add(27);
                list.add(23);
                list.add(55);
                list.add(56);
                list.add(30);
                break;
            case DEVICE_HOME_NOT_SHOW:
                list.add(44);
                list.add(45);
                break;
            case 7:
                list.add(25);
                list.add(54);
                list.add(22);
                list.add(27);
                list.add(23);
                list.add(55);
                list.add(56);
                list.add(26);
                list.add(46);
                list.add(47);
                list.add(48);
                list.add(49);
                break;
            case WIDGET_NEED_SOCKET_LAMP:
                list.add(0);
                list.add(1);
                list.add(102);
                list.add(19);
                list.add(38);
                list.add(2);
                list.add(29);
                break;
            case MAGNETIC:
                list.add(46);
                list.add(47);
                list.add(48);
                list.add(49);
                break;
            case SECURITY_DEVICE:
                list.add(14);
                list.add(21);
                list.add(26);
                list.add(46);
                list.add(47);
                list.add(48);
                list.add(49);
                list.add(27);
                list.add(25);
                list.add(55);
                list.add(54);
                list.add(56);
                break;
            case OTHER_DEVICE:
                list.add(15);
                list.add(16);
                list.add(50);
                list.add(51);
                list.add(81);
                list.add(93);
                break;
            case DEVICE_CAN_ARM:
                list.add(56);
                list.add(55);
                list.add(27);
                list.add(25);
                list.add(54);
                break;
            case SECURITY_MESSAGE:
                list.add(26);
                list.add(46);
                list.add(47);
                list.add(48);
                list.add(49);
                list.add(27);
                list.add(25);
                list.add(55);
                list.add(54);
                list.add(56);
                list.add(93);
                break;
            case OTHER_SUB_DEVICE:
                list.add(96);
                list.add(-1);
                list.add(-2);
                break;
            case LINKAGE_CONDITION_DEVICE:
                list.add(30);
                list.add(67);
                list.add(65);
                list.add(66);
                break;
            case SCENE_BIND_DEVICES:
                list.add(0);
                list.add(1);
                list.add(102);
                list.add(2);
                list.add(3);
                list.add(4);
                list.add(5);
                list.add(6);
                list.add(7);
                list.add(8);
                list.add(9);
                list.add(10);
                list.add(17);
                list.add(19);
                list.add(29);
                list.add(32);
                list.add(33);
                list.add(34);
                list.add(35);
                list.add(36);
                list.add(37);
                list.add(38);
                list.add(39);
                list.add(42);
                list.add(43);
                list.add(52);
                list.add(57);
                list.add(58);
                list.add(59);
                list.add(60);
                list.add(64);
                list.add(77);
                list.add(78);
                break;
            default:
                break;
        }
        // Unboxes the Integer list into a primitive array of the same length and order.
        deviceType = new int[list.size()];
        for (int i = 0; i < deviceType.length; i++) {
            deviceType[i] = list.get(i);
        }
        return deviceType;
    }

    /**
     * 获取主界面电量提醒的设备列表 Tips:1.只获取在线并且关灯的智能灯 2.只在10:00～15:00之间 3.如果已关闭推送则不弹
     */
    public static List<Device> getEnergyDevices(String userId, String familyId) {
        MyLogger.kLog().d("familyId:" + familyId);
        List<Device> energyRemindDevices = new ArrayList<Device>();
        // Uses the hour in the default time zone. Hours 10 through 15 pass, so 15:59 is still
        // inside the window and 16:00 is not.
        int th = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (th < 10 || th > 15) {
            return energyRemindDevices;
        }
        MessagePushDao messagePushDao = new MessagePushDao();
        // The family-level push record of type 11 with isPush equal to 1 turns all reminders off,
        // and the result is empty. A missing record or any other value lets the check continue.
        MessagePush messagePush = messagePushDao.getParentsMessagePushByType(familyId, 11);
        if (messagePush != null && messagePush.getIsPush() == 1) {
            return energyRemindDevices;
        }

        // Once the time and push checks pass, a null or empty familyId still gives an empty list.
        if (!StringUtil.isEmpty(familyId)) {
            DeviceDao deviceDao = DeviceDao.getInstance();
            DeviceStatusDao deviceStatusDao = DeviceStatusDao.getInstance();

            List<Device> localDevices = deviceDao.selZigbeeLampsDevices(familyId);
            for (Device device : localDevices) {
                String uid = device.getUid();
                DeviceStatus deviceStatus = deviceStatusDao.selDeviceStatus(device);
                // For Sky RGBW products, only the device of type 19 is considered, and its status
                // is replaced by the RGBW main status; the product's other device records are
                // skipped.
                if (ProductManage.isSkyRGBW(device)) {
                    if (device.getDeviceType() != 19) {
                        continue;
                    }
                    deviceStatus = deviceStatusDao.getRgbwMainStatus(device);
                }
                if (deviceStatus == null) {
                    continue;
                }
                MessagePush deviceMessagePush = messagePushDao.getMessagePushByDeviceId(familyId, device.getDeviceId());
                // A lamp qualifies when value1 is 0 and online is exactly 1, and it has no
                // per-device push record or that record's isPush is 0. For example, value1 0 with
                // online 2 is not added.
                if (deviceStatus.getValue1() == 0 && deviceStatus.getOnline() == 1 && (deviceMessagePush == null || deviceMessagePush.getIsPush() == 0)) {
                    energyRemindDevices.add(device);
                }
            }
        }
        MyLogger.kLog().d("energyRemindDevices:" + energyRemindDevices);
        return energyRemindDevices;
    }

    /**
     * 获取主界面上显示的设备的类型sql，以做查询条件
     */
    public static String getHomeDeviceTypeSQL() {
        // Gives the same string as getTypeSQL(HOME_DEVICES), so it also varies with admin status.
        int[] types = getDeviceTypes(HOME_DEVICES);
        StringBuffer stringBuffer = new StringBuffer();
        int length = types.length;
        for (int i = 0; i < length; i++) {
            if (i == length - 1) {// 最后一个不需要加逗号
                stringBuffer.append(types[i]);
            } else {
                stringBuffer.append(types[i] + ",");
            }
        }
        return stringBuffer.toString();
    }

    public static String getLinkageConditionDeviceTypeSQL() {
        // Produces "30,67,65,66".
        return getTypeSQL(getLinkageConditionDeviceTypes());
    }

    /**
     * 获取联动条件作为主体的设备
     *
     * @return
     */
    public static int[] getLinkageConditionDeviceTypes() {
        return getDeviceTypes(LINKAGE_CONDITION_DEVICE);
    }

    /**
     * 获取作为联动条件时，与之绑定的联动因子
     *
     * @param deviceType
     * @return
     */
    public static int getLinkageFactorByDeviceType(int deviceType) {
        // Types 25, 26 and 27 give factor 3; every other type gives -1.
        int linkageFactor = -1;
        switch (deviceType) {
            case 25:
            case 26:
            case 27:
                linkageFactor = 3;
                break;
            default:
                break;
        }
        return linkageFactor;
    }


    /**
     * 获取默认排序字段
     *
     * @return
     */
    public static String getOrderBySQL() {
        // The leading space lets the clause be appended directly after a WHERE condition.
        return " ORDER BY createTime DESC";
    }

    public static String getSceneBindDeviceTypes() {
        // Uses the int overload, so the category is looked up rather than passed as an array.
        return getTypeSQL(SCENE_BIND_DEVICES);
    }

    /**
     * 安防控制面板显示的设备类型列表。
     *
     * @return 安防设备类型列表
     */
    public static int[] getSecurityControlListTypes() {
        // Category 1 yields 14, 25, 26 and 27.
        return getDeviceTypes(1);
    }

    public static int[] getSecurityTypes() {
        return getDeviceTypes(SECURITY_DEVICE);
    }

    /**
     * 获取设备列表的默认排序字段
     *
     * @return
     */
    public static String getSortSQL() {
        // The spaces on both sides allow plain concatenation into a query string.
        return " createTime,appDeviceId,extAddr,endpoint ";
    }

    /**
     * 将List转换成用单引号包裹、逗号分割的String
     *
     * @param list
     * @return
     */
    public static String getStringSql(List<String> list) {
        // A null or empty list gives an empty string. Each element is wrapped in single quotes,
        // with commas between elements; for example, ["a","b"] becomes "'a','b'".
        StringBuffer stringBuffer = new StringBuffer();
        if (list == null) {
            return stringBuffer.toString();
        }
        if (list.size() == 0) {
            return stringBuffer.toString();
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            stringBuffer.append("'");
            if (i == size - 1) {// 最后一个不需要加逗号
                stringBuffer.append(list.get(i));
                stringBuffer.append("'");
            } else {
                stringBuffer.append(list.get(i));
                stringBuffer.append("'");
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Allone或者RF-HUB中支持定时设置的设备
     *
     * @return
     */
    public static String getSupportTimingSettingAlloneDeviceType() {
        // A fixed string that is not built from getDeviceTypes, so it does not change when the
        // category lists change.
        return "5,7,33,34,42,52,58,77,78";
    }

    /**
     * 把指定类别的设备类型合到一起用逗号分割。
     */
    public static String getTypeSQL(int typeConstant) {
        // Joins the category's types with commas and no trailing comma; for example, MAGNETIC
        // gives "46,47,48,49". An unknown category gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        int[] types = getDeviceTypes(typeConstant);
        int length = types.length;
        for (int i = 0; i < length; i++) {
            if (i == length - 1) {// 最后一个不需要加逗号
                stringBuffer.append(types[i]);
            } else {
                stringBuffer.append(types[i] + ",");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 把类型合到一起用逗号分割。
     */
    public static String getTypeSQL(int[] types) {
        // types must not be null, because types.length is read first. For example, {30, 67} gives
        // "30,67" and an empty array gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        int length = types.length;
        for (int i = 0; i < length; i++) {
            if (i == length - 1) {// 最后一个不需要加逗号
                stringBuffer.append(types[i]);
            } else {
                stringBuffer.append(types[i] + ",");
            }
        }
        return stringBuffer.toString();
    }

    public static int[] getVicenterDevicesListTypes() {
        // Returns the ten HUB_ALL_DEVICES types.
        return getDeviceTypes(HUB_ALL_DEVICES);
    }

    /**
     * 获取网关下的设备列表
     *
     * @return
     */
    public static String getVicenterDevicesSQL() {
        // Produces "5,6,7,32,33,43,29,30,52,57".
        int[] types = getVicenterDevicesListTypes();
        StringBuffer stringBuffer = new StringBuffer();
        int length = types.length;
        for (int i = 0; i < length; i++) {
            if (i == length - 1) {// 最后一个不需要加逗号
                stringBuffer.append(types[i]);
            } else {
                stringBuffer.append(types[i] + ",");
            }
        }
        return stringBuffer.toString();
    }

    public static String getZigbeeLampsSQL() {
        // Produces "0,1,102,19,38".
        return getTypeSQL(getZigbeeLampsTypes());
    }

    public static int[] getZigbeeLampsTypes() {
        return getDeviceTypes(4);
    }

    /**
     * 空调面板
     */
    public static boolean isAcPanel(Device device) {
        // True for appDeviceId 65533 or 768, or for type 36. isIrDevice rejects the same two
        // appDeviceIds, so these panels are never treated as infrared.
        if (device == null) {
            return false;
        }
        return device.getAppDeviceId() == 65533
                || device.getDeviceType() == 36
                || device.getAppDeviceId() == 768;
    }

    /**
     * 这类设备zigbee网关允许未被主控授权就可以控制的一些设备。
     */
    public static boolean isAllowZigbeeDeviceOfflineByDeviceId(String deviceId) {
        // Looks the device up in the database on each call. An unknown id gives false, and only
        // type 16 gives true.
        Device device = DeviceDao.getInstance().getDevice(deviceId);
        return device != null && device.getDeviceType() == 16;
    }

    /**
     * 判断设备能否布撤防
     */
    public static boolean isCanArm(Device device) {
        // A null device gives false. Otherwise the type is checked against the five DEVICE_CAN_ARM
        // types, with the array rebuilt on each call.
        if (device != null) {
            int deviceType = device.getDeviceType();
            int[] securityTypes = getDeviceTypes(DEVICE_CAN_ARM);
            for (int i = 0; i < securityTypes.length; i++) {
                if (deviceType == securityTypes[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isControlNoDefaultResponeByOrder(String order) {
        // Exact, case-sensitive comparison; a null order gives false.
        return "ac control".equals(order);
    }

    /**
     * 根据设备类型判断是否是窗帘设备
     */
    public static boolean isCurtain(int deviceType) {
        // Eight curtain types give true; every other type falls to default and gives false.
        boolean result = false;
        switch (deviceType) {
            case 3:
            case 4:
            case 8:
            case 34:
            case 35:
            case 39:
            case 42:
            case 37:
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    public static int isDeviceOnline(Context context, String uid, String endpoint) {
        // Returns 2 when the device or its status cannot be found. Returns 1 for the listed types
        // and appDeviceIds without reading any status. Otherwise returns the stored online value.
        DeviceDao deviceDao = DeviceDao.getInstance();
        Device device = deviceDao.getDevice(endpoint);
        if (device == null)
            return 2;
        int deviceType = device.getDeviceType();
        int appDeviceId = device.getAppDeviceId();
        // Devices of these types or appDeviceIds are always reported as 1, whatever their stored
        // status.
        if (deviceType == 16 || deviceType == 21 || deviceType == 28 || deviceType == 14 ||
                appDeviceId == 6 || appDeviceId == 254 || appDeviceId == 65535) {
            return 1;
        } else {
            // Non-IR devices look up the status stored under their own endpoint.
            String realDeviceId = endpoint;
            // 红外设备的在线状态取其所属设备的状态
            if (isIrDevice(device)) {
                // An infrared device uses the status of the device of type 11 that shares its uid
                // and extAddr. If no such device is stored, the status is unknown.
                Device parentDevice = deviceDao.getDeviceByExtAddrAndDeviceType(uid, device.getExtAddr(),
                        11);
                if (parentDevice == null)
                    return 2;
                // The parent's deviceId replaces the endpoint, so the parent's status record is
                // read instead.
                realDeviceId = parentDevice.getDeviceId();
            }

            DeviceStatusDao deviceStatusDao = DeviceStatusDao.getInstance();
            DeviceStatus deviceStatus = deviceStatusDao.selDeviceStatus(realDeviceId);
            if (deviceStatus == null)
                return 2;
            // The value is returned as stored, so codes other than 0 and 1 pass through to the
            // caller.
            return deviceStatus.getOnline();
        }
    }


    /**
     * 判断是否是红外设备
     *
     * @param device
     * @return
     */
    public static boolean isIrDevice(Device device) {
        // A null device gives false. For example, type 6 with appDeviceId 768 gives false, while
        // type 6 on an ordinary appDeviceId outside Allone or RF-HUB gives true.
        if (device == null) {
            return false;
        }
        int deviceType = device.getDeviceType();

        // 判断是否是红外设备时排除Allone、RF-HUB子设备及空调面板
        return (!ProductManage.isAllonOrRfHubDevice(device) && device.getAppDeviceId() != 65533 && device.getAppDeviceId() != 768) &&
                isIrDeviceByDeviceType(deviceType);
    }

    /**
     * 根据设备id判断是否是红外设备
     *
     * @return
     */
    public static boolean isIrDevice(String uid, String deviceId) {
        // The answer comes from DeviceDao by deviceId alone; uid is not passed on.
        DeviceDao deviceDao = DeviceDao.getInstance();
        return deviceDao.isIrDevice(deviceId);
    }

    /**
     * 根据设备类型判断是否是红外设备
     *
     * @param irDeviceType
     * @return
     */
    public static boolean isIrDeviceByDeviceType(int irDeviceType) {
        // Five types count as infrared: 5, 6, 7, 32 and 33.
        return irDeviceType == 6 ||
                irDeviceType == 5 ||
                irDeviceType == 7 ||
                irDeviceType == 32 ||
                irDeviceType == 33;
    }

    /**
     * 红外或Wifi空调
     *
     * @return
     */
    public static boolean isIrOrWifiAC(Device device) {
        // device must not be null. The accepted set is the five infrared types plus 36.
        int deviceType = device.getDeviceType();
        device.getModel();
        return (deviceType == 6 || deviceType == 5 ||
                deviceType == 36 || deviceType == 7 || deviceType == 32 || deviceType == 33);
    }

    /**
     * 联动的设备
     *
     * @param deviceType
     * @return
     */
    public static boolean isLinkedDevice(int deviceType) {
        // True only for 18, 22, 23 and 26.
        if (deviceType == 23 || deviceType == 22 || deviceType == 18 || deviceType == 26) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是门磁类设备
     *
     * @param deviceType
     */
    public static boolean isMagnetic(int deviceType) {
        // Same four types as the MAGNETIC category and isSubDeviceMagnetic.
        boolean result = false;
        switch (deviceType) {
            case 46:
            case 47:
            case 48:
            case 49:
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 判断是否是新的传感器设备，包含新添加的五个传感器
     *
     * @param deviceType
     * @return
     */
    public static boolean isNew6SensorDevice(int deviceType) {
        // Accepts seven types: 22 and 23 plus the five from isNewFiveSensorDevice.
        return deviceType == 23 || deviceType == 22 ||
                isNewFiveSensorDevice(deviceType);
    }

    /**
     * 判断是否是新的五种传感器
     */
    public static boolean isNewFiveSensorDevice(int deviceType) {
        // There is no default branch; unmatched types fall through to return false.
        switch (deviceType) {
            case 25:
            case 27:
            case 54:
            case 55:
            case 56:
                return true;
        }
        return false;
    }

    /**
     * 判断是否是未设置的值
     */
    public static boolean isNotSet(int value) {
        // 255 marks a value that has not been set.
        return value == 255;
    }

    /**
     * 判断是不是属性命令
     */
    public static boolean isProperty(String order) {
        // The empty check comes first, so equals is never called on null. IR orders, scene orders,
        // "all alarm" and "all disalarm" are not properties; any other non-empty order is.
        if (StringUtil.isEmpty(order)
                || OrderUtil.isIrOrder(order)
                || OrderUtil.isSceneOrder(order)
                || order.equals("all alarm")
                || order.equals("all disalarm")) {
            return false;
        }
        return true;
    }

    /**
     * 根据设备类型判断是否是安防设备
     */
    public static boolean isSecurityDevice(int deviceType) {
        // Rebuilds the 12-type security array on every call and scans it linearly.
        int[] securityTypes = getSecurityTypes();
        for (int i = 0; i < securityTypes.length; i++) {
            if (deviceType == securityTypes[i]) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSecurityMessage(int deviceType) {
        // -1 is rejected before the array is built. Other types are checked against the 11
        // SECURITY_MESSAGE types, including 93.
        if (deviceType != -1) {
            int[] securityTypes = getDeviceTypes(SECURITY_MESSAGE);
            for (int i = 0; i < securityTypes.length; i++) {
                if (deviceType == securityTypes[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 传感器类设备
     */
    public static boolean isSensor(int type) {
        // Seventeen types count as sensors here, a wider set than the five in isSensorDevice.
        boolean result = false;
        switch (type) {
            case 22:
            case 23:
            case 24:
            case 26:
            case 46:
            case 47:
            case 48:
            case 49:
            case 28:
            case 25:
            case 27:
            case 54:
            case 55:
            case 56:
            case 65:
            case 66:
            case 93:
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 判断是否是设备自身的传感器
     *
     * @return
     */
    public static boolean isSensorDevice(int deviceType) {
        // The same five types as sensor category 3.
        boolean result = false;
        switch (deviceType) {
            case 26:
            case 46:
            case 47:
            case 48:
            case 49:
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    public static boolean isSubDeviceMagnetic(int deviceType) {
        // Same four types as isMagnetic.
        boolean isMagnetic = false;
        switch (deviceType) {
            case 46:
            case 47:
            case 48:
            case 49:
                isMagnetic = true;
                break;
            default:
                break;
        }
        return isMagnetic;
    }

    /**
     * 是否使用实时的在线状态,而不用查询接口返回的
     *
     * @param deviceType
     */
    public static boolean isUseRealOnlineStatusDevice(int deviceType) {
        // Fourteen types, including 16 and 93, take their online state from live status rather
        // than from a query result.
        return deviceType == 14
                || deviceType == 21
                || deviceType == 26
                || deviceType == 46
                || deviceType == 47
                || deviceType == 48
                || deviceType == 49
                || deviceType == 27
                || deviceType == 25
                || deviceType == 55
                || deviceType == 54
                || deviceType == 56
                || deviceType == 16
                || deviceType == 93;
    }

}
