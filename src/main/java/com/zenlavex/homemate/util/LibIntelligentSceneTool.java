/*
 * Helpers for the scene and linkage editors that read linkage conditions, linkage outputs, scene
 * bindings and devices through the DAOs. They reduce that data to type codes or ordered lists of
 * device types. New, unsaved linkages and scenes carry the id "-1" and get fixed placeholder
 * results without a database lookup. Condition device types 46 to 49 are grouped together in
 * several places. ByValueComparator orders scene device types by the weights read from the scene
 * binding table.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.Action;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Linkage;
import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.bo.LinkageResult;
import com.zenlavex.homemate.bo.Scene;
import com.zenlavex.homemate.bo.Security;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.LinkageConditionDao;
import com.zenlavex.homemate.dao.LinkageOutputDao;
import com.zenlavex.homemate.dao.SceneBindDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LibIntelligentSceneTool {
    private static final String LOCK = LibIntelligentSceneTool.class.getSimpleName();

    /**
     * 过滤情景
     * <p>
     * 目前不过滤，返回所有情景的副本
     *
     * @param scenes
     * @return
     */
    public static List<Scene> filterScenes(List<Scene> scenes) {
        // Always returns a new list, empty for null or empty input; every scene is copied in its
        // original order.
        List<Scene> filterScenes = new ArrayList<>();
        if (scenes != null && !scenes.isEmpty()) {
            List<Scene> smartScenes = new ArrayList<>();
            Iterator<Scene> iterator = scenes.iterator();
            Scene scene;
            while (iterator.hasNext()) {
                scene = iterator.next();
                int type = scene.getOnOffFlag();
                smartScenes.add(scene);
            }
            filterScenes = new ArrayList<>();
            filterScenes.addAll(smartScenes);
        }
        return filterScenes;
    }

    /**
     * 获取联动类型
     *
     * @param linkage
     * @return
     */
    public static int getConditionType(Linkage linkage) {
        // 6 is the result when there is no linkage, no conditions, no condition with linkageType
        // 0, or the deciding device is not found.
        int type = 6;
        if (linkage != null) {
            LinkageConditionDao linkageConditionDao = new LinkageConditionDao();
            List<LinkageCondition> linkageConditions = linkageConditionDao.selLinkageConditionsByLinkageId(linkage.getLinkageId());
            if (linkageConditions != null && linkageConditions.size() > 0) {
                DeviceDao deviceDao = DeviceDao.getInstance();
                for (LinkageCondition linkageCondition : linkageConditions) {
                    int linkageType = linkageCondition.getLinkageType();
                    int statusType = linkageCondition.getStatusType();
                    int value = linkageCondition.getValue();
                    // Only the first condition with linkageType 0 decides the result; the loop
                    // breaks after it even when its device is missing or its type matches none of
                    // the cases.
                    if (linkageType != 0) {
                        continue;
                    }
                    // 只根据第一个设备条件判断联动类型
                    Device device = deviceDao.getDevice(linkageCondition.getDeviceId());
                    if (device != null) {
                        int deviceType = device.getDeviceType();
                        // Type 21 gives 1 only when value is 0, otherwise 6 stays. Types 46 to 49
                        // give 4 for value 0 and 3 otherwise, 26 gives 5, 22 gives 8 and 23 gives
                        // 7. Example: a first condition with linkageType 1 is skipped, and the
                        // next has a type 47 device with value 1, so the result is 3.
                        if (deviceType == 21) {
                            if (value == 0) {
                                type = 1;
                            }
                        } else if (deviceType == 46 || deviceType == 47
                                || deviceType == 48 || deviceType == 49) {
                            type = value == 0 ? 4 : 3;
                        } else if (deviceType == 26) {
                            type = 5;
                        } else if (deviceType == 22) {
                            type = 8;
                        } else if (deviceType == 23) {
                            type = 7;
                        }
                    }
                    break;
                }
            }
        }
        return type;
    }

    /**
     * 根据action获取设备。
     *
     * @param action
     * @return
     */
    public static Device getDeviceByAction(Action action) {
        if (action == null) {
            return null;
        }
        String deviceId = action.getDeviceId();
        DeviceDao deviceDao = DeviceDao.getInstance();
        // Music commands look the device up through getDeviceByTypeAndIr with type 57 and the
        // action's deviceId; every other command uses the plain id lookup.
        Device device = (isMusicByCommand(action.getCommand()) ?
                deviceDao.getDeviceByTypeAndIr(57, deviceId)
                :
                deviceDao.getDevice(deviceId));
        return device;
    }

    /**
     * 获取联动的具体动作类型
     *
     * @param linkage
     * @return
     */
    public static List<LinkageResult> getDeviceTypeList(Linkage linkage) {
        List<LinkageResult> deviceTypes = null;
        // A null linkage or the id "-1" yields one placeholder LinkageResult built from ("", 0, 1,
        // "", -1); otherwise the rows come from LinkageOutputDao as returned.
        if (linkage == null || "-1".equals(linkage.getLinkageId())) { // 新增联动时
            deviceTypes = new ArrayList<>();
            LinkageResult linkageResult = new LinkageResult("", 0, 1, "", -1);
            deviceTypes.add(linkageResult);
        } else {
            LinkageOutputDao linkageOutputDao = new LinkageOutputDao();
            deviceTypes = linkageOutputDao.selLinkageResultByLinkageId(linkage.getLinkageId());
        }
        return deviceTypes;
    }

    /**
     * 获取情景中的设备类型
     *
     * @param scene
     * @return
     */
    public static List<Integer> getDeviceTypeList(Scene scene) {
        List<Integer> deviceTypes = null;
        // A null scene or sceneNo "-1" gives the fixed list [1, 6, 5] without touching the
        // database.
        if (scene == null || "-1".equals(scene.getSceneNo())) {
            deviceTypes = new ArrayList<>();
            deviceTypes.add(1);
            deviceTypes.add(6);
            deviceTypes.add(5);
        } else {
            SceneBindDao sceneBindDao = new SceneBindDao();
            // 根据sceneNo获取对应deviceType和权重系数, key表示键类型,value表示权重系数
            HashMap<Integer, Integer> nMap;
            // Flags 0 and 1, the same test as isSystemScene, query bindings by the scene's uid
            // through the family-scene lookup; other scenes query by sceneNo.
            if (scene.getOnOffFlag() == 0 || scene.getOnOffFlag() == 1) {
                // onOff
                nMap = sceneBindDao.selDeviceTypeAndWeightByFamilySceneNo(scene.getUid());
            } else {
                // normal
                nMap = sceneBindDao.selDeviceTypeAndWeightBySceneNo(scene.getSceneNo());
            }

            // 为了显示按照一定规则排序，需要对设备类型进行排序
            ByValueComparator bvc = new ByValueComparator(nMap);
            // Sorted by ascending weight. Collections.sort is stable, so equal weights keep keySet
            // order. Weights {1=3, 5=1, 6=2} give [5, 6, 1].
            deviceTypes = new ArrayList<>(nMap.keySet());
            Collections.sort(deviceTypes, bvc);
        }
        return deviceTypes;
    }

    /**
     * 获取生成联动的其中一个条件
     *
     * @param
     * @return
     */
    public static List<Integer> getSensorDeviceTypeList(Security security) {
        List<Integer> deviceTypes = new ArrayList<>();
        LinkageConditionDao linkageConditionDao = new LinkageConditionDao();
        DeviceDao deviceDao = DeviceDao.getInstance();
        List<LinkageCondition> linkageConditionList = new ArrayList<>();
        // Conditions are fetched using the security id as the linkage id. Devices that are not
        // found are skipped, and each device type appears at most once, in condition order.
        linkageConditionList = linkageConditionDao.selLinkageConditionsByLinkageId(security.getSecurityId());
        if (linkageConditionList.isEmpty()) {
            return deviceTypes;
        } else {
            for (LinkageCondition linkageCondition : linkageConditionList) {
                Device device = deviceDao.getDevice(linkageCondition.getDeviceId());
                if (device != null) {
                    int deviceType = device.getDeviceType();
                    if (deviceTypes.contains(deviceType)) {
                        continue;
                    } else {
                        // 46~49视为同一类设备，只保留一个
                        boolean isMagneticType = deviceType == 46 || deviceType == 47
                                || deviceType == 48 || deviceType == 49;
                        // Types 46 to 49 collapse to whichever appears first, and type 26 is
                        // dropped when secType is 0. Conditions with types 47, 48 and 26 under
                        // secType 0 therefore yield [47].
                        if (isMagneticType && (deviceTypes.contains(46) || deviceTypes.contains(47)
                                || deviceTypes.contains(48) || deviceTypes.contains(49))) {
                            continue;
                        }
                        if (security.getSecType() == 0 && deviceType == 26) {
                            continue;
                        }
                        deviceTypes.add(deviceType);
                    }
                }
            }
        }
        return deviceTypes;
    }

    /**
     * 获取生成联动的其中一个条件
     *
     * @param uid
     * @return
     */
    public static List<Integer> getSensorDeviceTypeList(String uid) {
        List<Integer> deviceTypes = new ArrayList<>();
        DeviceDao deviceDao = DeviceDao.getInstance();
        // Every type is queried on each call. The result order is fixed as 26, 46, 27, 55, 54,
        // where 46 stands for any of 46 to 49 and 55 for either 55 or 25.
        boolean isExistRemote = deviceDao.hasDevice(uid, 26);
        boolean isExistMagnetic = deviceDao.hasDevice(uid, 46)
                || deviceDao.hasDevice(uid, 47)
                || deviceDao.hasDevice(uid, 48)
                || deviceDao.hasDevice(uid, 49);
        boolean isExistInfraredStart = deviceDao.hasDevice(uid, 27);
        boolean isExistHumanBody = deviceDao.hasDevice(uid, 55);
        boolean isExistHumanBody2 = deviceDao.hasDevice(uid, 25);
        boolean isExistOtherSensor = deviceDao.hasDevice(uid, 54);

        if (isExistRemote) {
            deviceTypes.add(26);
        }
        if (isExistMagnetic) {
            deviceTypes.add(46);
        }
        if (isExistInfraredStart) {
            deviceTypes.add(27);
        }
        if (isExistHumanBody || isExistHumanBody2) {
            deviceTypes.add(55);
        }
        if (isExistOtherSensor) {
            deviceTypes.add(54);
        }
        return deviceTypes;
    }

    /**
     * 判断是否为音乐指令。“hope play”、“hope pause”或者“hope order play”
     */
    public static boolean isMusicByCommand(String command) {

        // Exact, case-sensitive match; null gives false.
        return ("hope play".equals(command) || "hope pause".equals(command)
                || "hope order play".equals(command));
    }

    /**
     * 判断是否为新增的联动条件
     *
     * @param linkageConditionList
     * @return
     */
    public static boolean isNewCondition(List<LinkageCondition> linkageConditionList) {
        if (linkageConditionList != null && !linkageConditionList.isEmpty()) {
            // Only the first condition's id is checked, and an empty id marks the list as not yet
            // saved. A null or empty list gives false.
            return StringUtil.isEmpty(linkageConditionList.get(0).getLinkageConditionId());
        } else {
            return false;
        }
    }

    /**
     * 判断是否为安防情景(包括布防和撤防)
     */
    public static boolean isSecurityByCommand(String command) {
        // Exact, case-sensitive match against the three security commands; null gives false.
        return "outside security".equals(command)
                || "inside security".equals(command)
                || "cancel security".equals(command);
    }


    /**
     * Description: 判断是否系统情景
     */
    public static boolean isSystemScene(int onOffFlag) { //此id起到区分是系统情景还是用户情景的作用
        return onOffFlag == 0 || onOffFlag == 1;
    }

    static class ByValueComparator implements Comparator<Integer> {
        HashMap<Integer, Integer> baseMap;

        public ByValueComparator(HashMap<Integer, Integer> baseMap) {
            this.baseMap = baseMap;
        }

        @Override
        public int compare(Integer a, Integer b) {
            // Orders keys by their mapped weight, smaller first. If either key is missing from the
            // map, the pair counts as equal.
            if (baseMap.containsKey(a) && baseMap.containsKey(b)) {
                if (baseMap.get(a) < baseMap.get(b)) {
                    return -1;
                } else if (baseMap.get(a).equals(baseMap.get(b))) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return 0;
            }
        }
    }
}
