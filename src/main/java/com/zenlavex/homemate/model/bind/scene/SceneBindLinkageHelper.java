/*
 * Works out which scene-linkage triggers the current family can use, which devices can act as the
 * trigger for each one, which devices in a room can be bound as scene targets, and which default
 * condition records a new linkage starts with. Every public method is static and reads the current
 * family from FamilyManage and device rows from DeviceDao, so no state is kept between calls. Two
 * lookups tie linkage types to devices: getDeviceTypesOfLinkage gives plain device types, and
 * getRelatedDeviceTypes gives the sub types to match on devices of type 93.
 * getDefaultConditionValue feeds buildLinkageConditions, which builds its first entry with
 * createDefaultLinkageCondition and then appends fixed entries.
 */
package com.zenlavex.homemate.model.bind.scene;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceSettingDao;
import com.zenlavex.homemate.dao.DistributionBoxDao;
import com.zenlavex.homemate.dao.KKIrDao;
import com.zenlavex.homemate.data.db.DBTool;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.util.BindTool;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.MyLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description 情景设备绑定辅助类
 */
public class SceneBindLinkageHelper {

    /**
     * Only fills the six given fields and sets no uid, so any caller that needs a uid must set it
     * on the result, as buildLinkageConditions does for the illuminance condition.
     */
    public static LinkageCondition createLinkageCondition(int linkageTypes, int condition, String deviceId, int statusType, int value, String authorizedId) {
        LinkageCondition linkageCondition = new LinkageCondition();

        linkageCondition.setLinkageType(linkageTypes);
        linkageCondition.setCondition(condition);
        linkageCondition.setDeviceId(deviceId);
        linkageCondition.setStatusType(statusType);
        linkageCondition.setValue(value);
        linkageCondition.setAuthorizedId(authorizedId);

        return linkageCondition;
    }

    /**
     * 获取联动类型，有类型就添加相对类型
     *
     * @return
     */
    public static List<Integer> getAvailableLinkageTypes() {
        // Each linkage type is added only when the family owns a matching device, either directly
        // or as a sub type of a type-93 device. The list order follows the order of the checks
        // below, not the numeric order of the types. For example, a family whose only device is a
        // type-93 device with sub type 95 gets [21, 22].
        String familyId = FamilyManage.getCurrentFamilyId();
        DeviceDao deviceDao = DeviceDao.getInstance();
        List<Integer> linkageTypes = new ArrayList<>();
        // Sub types are collected once here and reused by every later contains() check, so the
        // type-93 devices are read from the database only once.
        List<Device> wallBoxSwitchs = deviceDao.getDevicesByDeviceType(familyId, 93);
        List<Integer> wallSwichSubTypes = new ArrayList<>();
        if (!CollectionUtils.isEmpty(wallBoxSwitchs)) {
            for (Device wallBoxSwitch : wallBoxSwitchs) {
                wallSwichSubTypes.add(wallBoxSwitch.getSubDeviceType());
            }
        }

        boolean hasDoorLockSmart = deviceDao.hasDevice(familyId, 21);

        boolean hasAmWallSwitch = deviceDao.hasDevice(familyId, 46, 47, 48, 49);

        // 设备类型93下的子类型也可能提供同样的联动
        boolean hasAmWallSwitchSub = wallSwichSubTypes.contains(46)
                || wallSwichSubTypes.contains(47)
                || wallSwichSubTypes.contains(48)
                || wallSwichSubTypes.contains(49);

        boolean hasIlluminationSensor = deviceDao.hasDevice(familyId, 26);

        // Types 9, 28, 29, 30 and 31 come only from standalone devices; no type-93 sub type maps
        // to them.
        if (deviceDao.hasDevice(familyId, 30)) {
            linkageTypes.add(9);
        }
        if (deviceDao.hasDevice(familyId, 67)) {
            linkageTypes.add(28);
        }
        if (deviceDao.hasDevice(familyId, 65)) {
            linkageTypes.add(29);
        }
        if (deviceDao.hasDevice(familyId, 66)) {
            linkageTypes.add(30);
            linkageTypes.add(31);
        }

        if (hasDoorLockSmart) {
            linkageTypes.add(1);
        }
        if (hasAmWallSwitch || hasAmWallSwitchSub) {
            linkageTypes.add(3);
            linkageTypes.add(4);
        }
        if (hasIlluminationSensor || wallSwichSubTypes.contains(26)) {
            linkageTypes.add(5);
        }
        if (wallSwichSubTypes.contains(95)) {
            linkageTypes.add(21);
            linkageTypes.add(22);
        }
        if (deviceDao.hasDevice(familyId, 18)) {
            linkageTypes.add(19);
            linkageTypes.add(20);
        }
        if (deviceDao.hasDevice(familyId, 22)) {
            linkageTypes.add(8);
        }
        if (deviceDao.hasDevice(familyId, 23)) {
            linkageTypes.add(7);
        }
        if (deviceDao.hasDevice(familyId, 55)) {
            linkageTypes.add(10);
            linkageTypes.add(11);
        }
        if (deviceDao.hasDevice(familyId, 27) || wallSwichSubTypes.contains(27)) {
            linkageTypes.add(12);
            linkageTypes.add(13);
        }
        if (deviceDao.hasDevice(familyId, 25) || wallSwichSubTypes.contains(25)) {
            linkageTypes.add(14);
            linkageTypes.add(15);
        }
        if (deviceDao.hasDevice(familyId, 54) || wallSwichSubTypes.contains(54)) {
            linkageTypes.add(16);
            linkageTypes.add(17);
        }
        // A sub type 56 under type 93 gives both 18 and 23, while a standalone type-56 device
        // gives only 18. The else-if stops 18 being added twice when both are present.
        boolean hasType56Device = deviceDao.hasDevice(familyId, 56);
        if (wallSwichSubTypes.contains(56)) {
            linkageTypes.add(18);
            linkageTypes.add(23);
        } else if (hasType56Device) {
            linkageTypes.add(18);
        }
        if (wallSwichSubTypes.contains(96)) {
            linkageTypes.add(24);
            linkageTypes.add(25);
        }
        // -1 is compared as a sub type value, the same value getRelatedDeviceTypes returns for
        // linkage types 26 and 27.
        if (wallSwichSubTypes.contains(-1)) {
            linkageTypes.add(26);
            linkageTypes.add(27);
        }

        return linkageTypes;
    }

    /**
     * 获取联动设备
     *
     * @return
     */
    public static List<Device> getLinkageDevices(int linkageType) {
        // The result merges two sources: devices whose own type is mapped from the linkage type,
        // fetched with a single IN query, and type-93 devices whose sub type matches. For
        // linkageType 5 both lists are [26], so the result holds type-26 devices followed by
        // type-93 devices with sub type 26. New items are appended to the list the DAO returns, so
        // that list must be modifiable.
        String linkageFamilyId = FamilyManage.getCurrentFamilyId();
        DeviceDao deviceDao = DeviceDao.getInstance();
        List<Integer> deviceTypes = getDeviceTypesOfLinkage(linkageType);
        String camelCaseTypes = DBTool.getINSql(deviceTypes);

        List<Device> linkageDevices = deviceDao.getDevicesByDeviceTypes(linkageFamilyId, camelCaseTypes, "");

        // Every type-93 device in the family is fetched and then filtered in memory against the
        // sub-type list; an empty sub-type list adds none of them.
        List<Device> wallBoxDevices = deviceDao.getDevicesByDeviceType(linkageFamilyId, 93);

        // 相关的小类型
        List<Integer> subDeviceTypes = getRelatedDeviceTypes(linkageType);

        for (Device device : wallBoxDevices) {
            if (subDeviceTypes.contains(device.getSubDeviceType())) {
                linkageDevices.add(device);
            }
        }

        return linkageDevices;
    }

    /**
     * 获取情景绑定设备
     *
     * @param roomId
     * @param linkageDevices
     * @return
     */
    public static List<Device> getSceneBindDevicesInRoom(int linkageType, String roomId, List<Device> linkageDevices) {
        List<String> extAddrRemoveList = new ArrayList<>();
        DeviceDao deviceDao = DeviceDao.getInstance();
        String sceneFamilyId = FamilyManage.getCurrentFamilyId();
        // Room devices are first filtered against the linkage devices, which keeps the trigger
        // device from becoming its own target unless it is one of the allowed kinds. The result
        // then always passes through filterBindableDevices.
        List<Device> sceneDevices = deviceDao.getDevicesByRoom(sceneFamilyId, roomId, DeviceUtil.getSceneBindDeviceTypes(),
                DeviceUtil.getOrderBySQL(), true);

        // 如果联动设备不为空，进入
        if (!CollectionUtils.isEmpty(sceneDevices) && !CollectionUtils.isEmpty(linkageDevices)) {
            // 联动设备ID集合
            List<String> tempLinkageDevices = new ArrayList<>();
            // Only the IDs of the linkage devices matter for the check below; duplicate IDs are
            // dropped, although contains() would work the same with them.
            for (Device device : linkageDevices) {
                // 去掉重复的deviceId
                if (!tempLinkageDevices.contains(device.getDeviceId())) {
                    tempLinkageDevices.add(device.getDeviceId());
                }
            }
            //存放过滤后的情景设备
            List<Device> filterSceneDevices = new ArrayList<>();
            Set<String> deviceIds = new HashSet<>();
            for (Device sDevice : sceneDevices) {
                String tempSceneDeviceId = sDevice.getDeviceId();
                // 去掉重复的deviceId
                if (deviceIds.contains(tempSceneDeviceId)) {
                    // An ID is marked as seen only when its device is kept. A rejected linkage
                    // device therefore does not block a later row with the same ID, but that row
                    // goes through the same check and is rejected again.
                    continue;
                }
                // 联动类型3不过滤联动设备本身
                if (linkageType != 3 && tempLinkageDevices.contains(tempSceneDeviceId)) {
                    // 联动设备本身只有以下几类允许作为情景设备
                    if ((BindTool.isSecurity(sDevice)
                            || DeviceUtil.isIrOrWifiAC(sDevice)
                            || ProductManage.isAlloneOrRfHubSunDevice(sDevice)
                            || sDevice.getDeviceType() == 29
                            || sDevice.getDeviceType() == 43
                            || ProductManage.isWifiCurtain(sDevice.getModel())
                    ) && !ProductManage.isVrvAc(sDevice)) {
                        filterSceneDevices.add(sDevice);
                        // 标记设备ID已存在
                        deviceIds.add(tempSceneDeviceId);
                    }
                } else {
                    //添加情景设备
                    filterSceneDevices.add(sDevice);
                    //标记设备ID已存在
                    deviceIds.add(tempSceneDeviceId);
                }

            }
            // The dedup and linkage filter run only when both lists are non-empty; otherwise the
            // unfiltered room list goes straight to filterBindableDevices.
            sceneDevices = filterSceneDevices;
        }
        sceneDevices = filterBindableDevices(sceneDevices);
        return sceneDevices;
    }

    /**
     * 获取默认的linkageCondition
     *
     * @param device
     * @param linkageType
     * @return
     */
    public static List<LinkageCondition> getDefaultLinkageConditions(Device device, int linkageType) {
        // The value can be -1, for example when linkageType is 9. It is passed through unchanged
        // so that createDefaultLinkageCondition replaces it with the default for the device's own
        // type.
        int conditionValue = getDefaultConditionValue(linkageType);
        return buildLinkageConditions(device, conditionValue, linkageType);
    }

    /**
     * 构建情景联动
     *
     * @param device
     * @param conditionValue
     * @return
     */
    public static List<LinkageCondition> buildLinkageConditions(Device device, int conditionValue, int linkageType) {
        List<LinkageCondition> linkageConditions = new ArrayList<>();
        // 获取默认联动条件
        LinkageCondition linkageCondition = createDefaultLinkageCondition(device, conditionValue, -1);
        linkageConditions.add(linkageCondition);

        // These three entries are added the same way for every device and linkage type, so a
        // linkage always has at least four conditions.
        linkageConditions.add(createLinkageCondition(1, 3, "", 0, 0, ""));
        linkageConditions.add(createLinkageCondition(1, 4, "", 0, 0, ""));

        linkageConditions.add(createLinkageCondition(2, 0, "", 0, 255, ""));

        if (linkageType == 20) {
            MyLogger.wlog().i("人体光感联动，需要添加第5条联动条件");
            // 添加照度联动条件
            DeviceDao deviceDao = DeviceDao.getInstance();
            // The illuminance device is looked up by the motion device's uid and extAddr with
            // device type 26, which assumes both sit on the same physical unit.
            Device lightDevice = deviceDao.getDeviceByExtAddrAndDeviceType(device.getUid(), device.getExtAddr(), 26);
            // When no such device exists the condition is still added, with an empty deviceId, so
            // type 20 always yields five entries.
            LinkageCondition lightCondition = createLinkageCondition(0, 0, lightDevice == null ? "" : lightDevice.getDeviceId(), 1, 1, "");
            lightCondition.setUid(device.getUid());
            linkageConditions.add(lightCondition);
        }

        return linkageConditions;
    }

    /**
     * 返回可以绑定的设备
     *
     * @param devices 所有的设备
     * @return
     */
    private static List<Device> filterBindableDevices(List<Device> devices) {
        // Every device is copied first and rejected ones are removed afterwards. Decisions walk
        // the original list by index, so removals never shift the loop. A continue keeps the
        // device; falling through to the end removes it.
        List<Device> bindableDevices = new ArrayList<>();
        if (devices != null && devices.size() > 0) {
            bindableDevices.addAll(devices);
            int size = devices.size();
            Device device;
            int deviceType;
            for (int i = 0; i < size; i++) {
                device = devices.get(i);
                deviceType = device.getDeviceType();
                // A type-64 device is kept only when its endpoint is above 1 and it passes both
                // checks below. An endpoint of 1 or below falls through to the removal at the end.
                if (deviceType == 64) {
                    if (device.getEndpoint() >= 1) {
                        if (device.getEndpoint() > 1) {
                            // 过滤掉电压为0的设备
                            String extAddr = device.getExtAddr();
                            // Every device sharing this uid and extAddr is passed to
                            // DistributionBoxDao, and this device survives only if its ID is among
                            // the enabled IDs returned.
                            List<Device> sameUidAndExtDevices = DeviceDao.getInstance().getDevicesByExtAddr(device.getUid(), extAddr, true);
                            if (!DistributionBoxDao.getInstance().getEableDeviceId(sameUidAndExtDevices).contains(device.getDeviceId())) {
                                bindableDevices.remove(device);
                                MyLogger.hlog().i("电压为0的设备：" + device);
                                continue;
                            }
                            // 过滤掉设置了禁止手机端关闭电源的设备
                            DeviceSetting mainChargeDevice = DeviceSettingDao.getInstance().getDeviceSetting(device.getDeviceId(), "enable_shutdown");
                            // A null setting or a disabled one means the device stays bindable.
                            if (mainChargeDevice != null && mainChargeDevice.isEnable()) {
                                bindableDevices.remove(device);
                                MyLogger.hlog().i("设置了禁止手机端关闭电源:" + device);
                                continue;
                            }
                            continue;
                        } else if (device.getEndpoint() != 1) {
                            continue;
                        }
                    }
                } else {
                    // A learning-type device is kept only after KKIrDao reports it as learned; any
                    // other device of this family is kept without the check.
                    if (ProductManage.isAlloneSunDevice(device)) {
                        // 学习类设备需已学习才可绑定
                        boolean isLearned = true;
                        if (ProductManage.isAlloneLearnDevice(device)) {
                            KKIrDao kkIrDao = KKIrDao.getInstance();
                            isLearned = kkIrDao.sunDeviceIsLearned(device.getDeviceId());
                        }
                        if (isLearned) {
                            continue;
                        }
                    } else if (deviceType == 36) {
                        // A type-36 device stays only when it is a VRV AC; every other type-36
                        // device reaches the removal below.
                        if (ProductManage.isVrvAc(device)) {
                            continue;
                        }
                    } else if (deviceType == 52) {
                        // A type-52 device stays only when isRFSonExcludeRemote accepts it.
                        if (ProductManage.isRFSonExcludeRemote(device)) {
                            continue;
                        }
                    } else {
                        // Any type not handled above is always bindable.
                        continue;
                    }
                }
                // Reached only by a device rejected above. remove(Object) relies on Device
                // equality and drops the first equal entry.
                bindableDevices.remove(device);
            }
        }
        return bindableDevices;
    }

    /**
     * 设置默认的ConditionValue
     *
     * @param linkageType
     * @return
     */
    public static int getDefaultConditionValue(int linkageType) {
        // Returns 0 or 1 for the paired on/off style types and fixed numbers for types 7, 8, 19
        // and 20. It returns -1 for anything else, including 2, 6, 9 and 28; that -1 tells
        // createDefaultLinkageCondition to choose by device type.
        int conditionValue = 0;
        switch (linkageType) {
            case 1:
            case 4:
            case 11:
            case 13:
            case 15:
            case 17:
            case 22:
            case 23:
            case 25:
            case 26:
            case 31:
                break;
            case 3:
            case 5:
            case 10:
            case 12:
            case 14:
            case 16:
            case 18:
            case 21:
            case 24:
            case 27:
            case 29:
            case 30:
                conditionValue = 1;
                break;
            case 7:
                conditionValue = 90;
                break;
            case 8:
                conditionValue = 30;
                break;
            case 19:
            case 20:
                conditionValue = 3;
                break;
            default:
                conditionValue = -1;
                break;
        }
        return conditionValue;
    }

    /**
     * 创建默认的联动条件
     *
     * @param linkageDevice     联动设备
     * @param conditionValue    条件的值，-1时使用默认值
     * @param defaultConditions 条件，-1时使用默认值
     * @return
     */
    public static LinkageCondition createDefaultLinkageCondition(Device linkageDevice, int conditionValue, int defaultConditions) {
        // Only linkageType 0 is preset; the other fields are set only when a device is given. Any
        // -1 left in conditionValue or defaultConditions is replaced by a per-type default for
        // types 22, 23 and 18. Other types ignore the passed condition and use 0, but keep the
        // passed value.
        LinkageCondition linkageCondition = new LinkageCondition();
        linkageCondition.setLinkageType(0);

        if (linkageDevice != null) { // 创建默认的条件
            // The switch keys on getDeviceType(), not on a sub type, despite the variable name.
            int subDeviceType = linkageDevice.getDeviceType();
            MyLogger.wlog().i("联动设备类型 = " + subDeviceType);
            MyLogger.wlog().i("联动设备ID = " + linkageDevice.getDeviceId());
            int defaultStatusType = 1;
            switch (subDeviceType) {
                case 22:
                    if (conditionValue == -1) {
                        conditionValue = 30;
                    }
                    if (defaultConditions == -1) {
                        defaultConditions = 3;
                    }
                    break;
                case 23:
                    if (conditionValue == -1) {
                        conditionValue = 90;
                    }
                    if (defaultConditions == -1) {
                        defaultConditions = 3;
                    }
                    defaultStatusType = 2;
                    break;
                case 30:
                // Types 30 and 67 become a key-style condition with keyNo 1, keyAction 0 and
                // linkageType 3. Both passed values are overwritten with 0, whatever the caller
                // sent.
                case 67:
                    linkageCondition.setKeyNo(1);
                    linkageCondition.setUid(linkageDevice.getUid());
                    linkageCondition.setKeyAction(0);
                    linkageCondition.setLinkageType(3);
                    linkageCondition.setAuthorizedId("");
                    defaultConditions = 0;
                    defaultStatusType = 0;
                    conditionValue = 0;
                    break;
                case 18:
                    if (conditionValue == -1) {
                        conditionValue = 3;
                    }
                    if (defaultConditions == -1) {
                        defaultConditions = 4;
                    }
                    break;
                default:
                    defaultConditions = 0;
                    break;
            }
            // Reached for every non-null device, so the final condition, status type and value
            // always come from the switch above.
            linkageCondition.setCondition(defaultConditions);
            linkageCondition.setDeviceId(linkageDevice.getDeviceId());
            linkageCondition.setStatusType(defaultStatusType);
            linkageCondition.setValue(conditionValue);
            linkageCondition.setUid(linkageDevice.getUid());
            // Only type 30 keeps the empty authorizedId from its branch; type 67 shares that
            // branch but is overwritten here with "-1,-2".
            if (subDeviceType != 30) {
                linkageCondition.setAuthorizedId("-1,-2");
            }
        } else {
            // With a null device the returned condition has only linkageType 0 set, so callers
            // still receive an object rather than null.
            MyLogger.commLog().e("getDefaultLinkageCondition1()-device is null.");
        }
        return linkageCondition;
    }

    /**
     * 获取创建联动时对应的设备类型
     *
     * @return 未知联动类型时返回空列表
     */
    public static List<Integer> getDeviceTypesOfLinkage(int linkageType) {
        // Types 3 and 4 map to four device types; every other known type maps to one. For example,
        // 19 and 20 both give [18].
        List<Integer> types = new ArrayList<>();
        Integer deviceType;
        switch (linkageType) {
            case 1:
                deviceType = 21;
                break;
            case 3:
            case 4:
                types.add(46);
                types.add(47);
                types.add(48);
                deviceType = 49;
                break;
            case 5:
                deviceType = 26;
                break;
            case 19:
            case 20:
                deviceType = 18;
                break;
            case 8:
                deviceType = 22;
                break;
            case 7:
                deviceType = 23;
                break;
            case 9:
                deviceType = 30;
                break;
            case 10:
            case 11:
                deviceType = 55;
                break;
            case 12:
            case 13:
                deviceType = 27;
                break;
            case 14:
            case 15:
                deviceType = 25;
                break;
            case 16:
            case 17:
                deviceType = 54;
                break;
            case 18:
                deviceType = 56;
                break;
            case 28:
                deviceType = 67;
                break;
            case 29:
                deviceType = 65;
                break;
            case 30:
            case 31:
                deviceType = 66;
                break;
            // Unknown types return an empty list. Linkage types 21 to 27 are missing here, so
            // getLinkageDevices finds their devices only through the type-93 sub types.
            default:
                return types;
        }
        types.add(deviceType);
        return types;
    }

    /**
     * 获取联动对应的设备子类型（用于匹配设备类型为93的设备）
     *
     * @param linkageType
     * @return 未知联动类型时返回空列表
     */
    public static List<Integer> getRelatedDeviceTypes(int linkageType) {
        // Covers only the linkage types whose trigger can be a sub type of a type-93 device; for
        // example, 21 and 22 both give [95].
        List<Integer> types = new ArrayList<>();
        Integer subDeviceType;
        switch (linkageType) {
            case 3:
            case 4:
                types.add(46);
                types.add(47);
                types.add(48);
                subDeviceType = 49;
                break;
            case 5:
                subDeviceType = 26;
                break;
            case 12:
            case 13:
                subDeviceType = 27;
                break;
            case 14:
            case 15:
                subDeviceType = 25;
                break;
            case 16:
            case 17:
                subDeviceType = 54;
                break;
            case 18:
            case 23:
                subDeviceType = 56;
                break;
            case 21:
            case 22:
                subDeviceType = 95;
                break;
            case 24:
            case 25:
                subDeviceType = 96;
                break;
            case 26:
            case 27:
                // -1 is matched directly against getSubDeviceType() values in getLinkageDevices.
                subDeviceType = -1;
                break;
            default:
                return types;
        }
        types.add(subDeviceType);
        return types;
    }

}
