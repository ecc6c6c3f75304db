/*
 * Gives the rest of the app one static entry point to locally stored home data: devices, rooms,
 * floors, scenes, linkages, timings, messages, security and sensor records. Nearly every method
 * forwards its arguments straight to a DAO and returns whatever that DAO returns, so null or empty
 * results and query rules come from the DAOs. The DAO is either a shared instance from
 * getInstance() or one built for the call. A few methods go to SceneBindLinkageHelper or LogFiles
 * instead. The one method with its own logic, getSupportConditionTypes(String), asks DeviceDao
 * which device types a family owns and turns that into a list of linkage condition type ids.
 */
package com.zenlavex.homemate.api;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Account;
import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.Concentration.AvgConcentrationDay;
import com.zenlavex.homemate.bo.Concentration.AvgConcentrationMonth;
import com.zenlavex.homemate.bo.Concentration.AvgConcentrationWeek;
import com.zenlavex.homemate.bo.Countdown;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceDesc;
import com.zenlavex.homemate.bo.DeviceIr;
import com.zenlavex.homemate.bo.DeviceLanguage;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.DoorUserData;
import com.zenlavex.homemate.bo.Floor;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.bo.KKDevice;
import com.zenlavex.homemate.bo.Linkage;
import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.bo.LinkageOutput;
import com.zenlavex.homemate.bo.Message;
import com.zenlavex.homemate.bo.MessageCommon;
import com.zenlavex.homemate.bo.MessagePush;
import com.zenlavex.homemate.bo.MessageSecurity;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.bo.Scene;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.bo.SecLeftCallCount;
import com.zenlavex.homemate.bo.Security;
import com.zenlavex.homemate.bo.SecurityWarning;
import com.zenlavex.homemate.bo.SensorData;
import com.zenlavex.homemate.bo.SensorEvent;
import com.zenlavex.homemate.bo.SensorHourData;
import com.zenlavex.homemate.bo.StatusRecord;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.bo.TimingGroup;
import com.zenlavex.homemate.bo.WarningMember;
import com.zenlavex.homemate.dao.AccountDao;
import com.zenlavex.homemate.dao.CameraInfoDao;
import com.zenlavex.homemate.dao.Concentration.AvgConcentrationDayDao;
import com.zenlavex.homemate.dao.Concentration.AvgConcentrationMonthDao;
import com.zenlavex.homemate.dao.Concentration.AvgConcentrationWeekDao;
import com.zenlavex.homemate.dao.CountdownDao;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceDescDao;
import com.zenlavex.homemate.dao.DeviceIrDao;
import com.zenlavex.homemate.dao.DeviceLanguageDao;
import com.zenlavex.homemate.dao.DeviceSettingDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.dao.DoorUserDao;
import com.zenlavex.homemate.dao.FloorDao;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.dao.KKDeviceDao;
import com.zenlavex.homemate.dao.LinkageConditionDao;
import com.zenlavex.homemate.dao.LinkageDao;
import com.zenlavex.homemate.dao.LinkageOutputDao;
import com.zenlavex.homemate.dao.MessageCommonDao;
import com.zenlavex.homemate.dao.MessageDao;
import com.zenlavex.homemate.dao.MessagePushDao;
import com.zenlavex.homemate.dao.MessageSecurityDao;
import com.zenlavex.homemate.dao.RoomDao;
import com.zenlavex.homemate.dao.SceneBindDao;
import com.zenlavex.homemate.dao.SceneDao;
import com.zenlavex.homemate.dao.SecLeftCallCountDao;
import com.zenlavex.homemate.dao.SecurityDao;
import com.zenlavex.homemate.dao.SecurityWarningDao;
import com.zenlavex.homemate.dao.SensorAverageDataDao;
import com.zenlavex.homemate.dao.SensorDataDao;
import com.zenlavex.homemate.dao.SensorEventDao;
import com.zenlavex.homemate.dao.StatusRecordDao;
import com.zenlavex.homemate.dao.TimingDao;
import com.zenlavex.homemate.dao.TimingGroupDao;
import com.zenlavex.homemate.dao.WarningMemberDao;
import com.zenlavex.homemate.log.LogFiles;
import com.zenlavex.homemate.model.bind.scene.SceneBindLinkageHelper;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 本地数据操作类，如：数据库，缓存。
 */

public class LocalDataApi extends ZenlavexApi {

    /**
     * Application context captured once, when the class is initialized, from
     * ViHomeApplication.getAppContext(); being static final, it is never refreshed afterwards.
     */
    protected static final Context context = ViHomeApplication.getAppContext();

    /**
     * 清空所有未读消息
     *
     * @param familyId
     */
    public static void clearMessage(String familyId) {
        // Removal goes through a newly built MessageDao, and the method returns nothing, so
        // callers get no count or success flag.
        new MessageDao().delMessagesByUserId(familyId);
    }

    public static void copyDBToSDCard() {
        // Passes the database file name vicenter.db to LogFiles.backupDatabase; where the copy is
        // written and how a failure is reported are left to LogFiles.
        LogFiles.backupDatabase("vicenter.db");
    }

    /**
     * 获取账户
     *
     * @param account
     * @return
     */
    public static Account getAccount(String account) {
        // Lookup by user name through the shared AccountDao; the result is passed back as
        // returned, including when no account matches.
        return AccountDao.getInstance().selAccountByUserName(account);
    }

    /**
     * 获取所有设备
     *
     * @param familyId
     * @return
     */
    public static List<Device> getAllDevices(String familyId) {
        // Uses the shared DeviceDao singleton, as do the other device queries here; unlike
        // getDevicesByFamily, it calls the DAO's getAllDevices query rather than the room query.
        return DeviceDao.getInstance().getAllDevices(familyId);
    }

    public static List<Linkage> getAllLinkages(String familyId) {
        // Linkages are read per family through a new LinkageDao; their conditions and outputs are
        // loaded separately by getLinkageConditionsByLinkageId and getLinkageOutputsByLinkageId.
        return new LinkageDao().selAllLinkageByFamilyId(familyId);
    }

    /**
     * 获取所有房间
     *
     * @param familyId
     * @return
     */
    public static List<Room> getAllRooms(String familyId) {
        // Rooms of the whole family; getRoomsByFloor narrows the same DAO to one floor.
        return RoomDao.getInstance().selAllRooms(familyId);
    }

    public static List<Scene> getAllScenes(String userId) {
        // Scenes are selected by the id passed in through selAllScenes, not by the familyId that
        // rooms and devices use.
        return new SceneDao().selAllScenes(userId);
    }

    public static List<Timing> getAllTimings(String uid) {
        // Timings for the given uid across all devices; getTimingsByDevice narrows the same DAO to
        // one device.
        return new TimingDao().selAllTimings(uid);
    }

    /**
     * Gets average concentration of days
     *
     * @param deviceId the device id
     * @param familyId the family id
     * @return the average concentration of days
     */
    public static List<AvgConcentrationDay> getAvgConcentrationDays(String deviceId, String familyId) {
        // The three average-concentration queries share one pattern: a new DAO for each call,
        // filtered by both deviceId and familyId.
        return new AvgConcentrationDayDao().selAvgConcentrationDays(deviceId, familyId);
    }

    /**
     * Gets average concentration of months
     *
     * @param deviceId the device id
     * @param familyId the family id
     * @return the average concentration of months
     */
    public static List<AvgConcentrationMonth> getAvgConcentrationMonths(String deviceId, String familyId) {
        return new AvgConcentrationMonthDao().selAvgConcentrationMonths(deviceId, familyId);
    }

    /**
     * Gets average concentration of weeks
     *
     * @param deviceId the device id
     * @param familyId the family id
     * @return the average concentration of weeks
     */
    public static List<AvgConcentrationWeek> getAvgConcentrationWeeks(String deviceId, String familyId) {
        return new AvgConcentrationWeekDao().selAvgConcentrationWeeks(deviceId, familyId);
    }

    public static CameraInfo getCameraInfo(String deviceId) {
        // Returns a single CameraInfo for the device id, as selCameraInfoByDeviceId returns it.
        return new CameraInfoDao().selCameraInfoByDeviceId(deviceId);
    }

    public static List<Countdown> getCountDownList(String userId, String deviceId) {
        // Countdowns are filtered by user and device together.
        return new CountdownDao().selCountdownsByDevice(userId, deviceId);
    }

    public static List<LinkageCondition> getDefaultLinkageConditions(Device device, int conditionType) {
        // Default conditions are built by SceneBindLinkageHelper from the device and the condition
        // type, with no DAO call in this method.
        return SceneBindLinkageHelper.getDefaultLinkageConditions(device, conditionType);
    }

    public static List<Device> getDeviceByExtAddr(String familyId, String extAddr) {
        // A list comes back because the DAO query may match more than one device with the same
        // extAddr; the family id limits the search.
        return DeviceDao.getInstance().getDevicesByExtAddr(familyId, extAddr);
    }

    /**
     * 通过id获取设备
     *
     * @param deviceId
     * @return
     */
    public static Device getDeviceById(String deviceId) {
        // Single-device lookup by id alone, with no family filter.
        return DeviceDao.getInstance().getDevice(deviceId);
    }

    public static DeviceDesc getDeviceDesc(String language) {
        // Device descriptions are selected only by the language value.
        return new DeviceDescDao().selDeviceDesc(language);
    }

    public static DeviceIr getDeviceIr(String uid, String deviceId, String category) {
        // Returns the IR record for this device and category through the shared DeviceIrDao.
        return DeviceIrDao.getInstance().selDeviceIr(deviceId, category);
    }

    public static List<DeviceIr> getDeviceIrs(String uid, String deviceId) {
        // Plural form of getDeviceIr: the IR records of the device for every category, in DAO
        // order.
        return DeviceIrDao.getInstance().selDeviceIrs(deviceId);
    }

    /**
     * 获取DeviceLanguage
     *
     * @param deviceId
     * @param language
     * @return
     */
    public static DeviceLanguage getDeviceLanguage(String deviceId, String language) {
        // The DeviceLanguage row is keyed by device and language together.
        return new DeviceLanguageDao().selDeviceLanguage(deviceId, language);
    }

    /**
     * 获取设备Message
     *
     * @param uid
     * @return
     */
    public static List<Message> getDeviceMessage(String uid, String deviceId) {
        // Messages for one device of the given user, read through a new MessageDao.
        return new MessageDao().selMessagesByUserIdAndDeviceId(uid, deviceId);
    }

    /**
     * 获取设备Setting
     *
     * @param deviceId
     * @return
     */
    public static DeviceSetting getDeviceSetting(String uid, String deviceId) {
        // Settings are keyed by uid and deviceId together, through the shared DeviceSettingDao.
        return DeviceSettingDao.getInstance().getDeviceSetting(uid, deviceId);
    }

    /**
     * 获取设备status
     *
     * @param deviceId
     * @return
     */
    public static DeviceStatus getDeviceStatus(String uid, String deviceId) {
        // Status of one device, selected through selDeviceStatus with the deviceId.
        return DeviceStatusDao.getInstance().selDeviceStatus(deviceId);
    }

    public static List<DeviceStatus> getDeviceStatus(String familyId) {
        // Overload that returns the statuses of every device in a family instead of one.
        return DeviceStatusDao.getInstance().selDeviceStatuses(familyId);
    }

    /**
     * 得到所有DeviceType的设备
     *
     * @param type
     * @return
     */
    public static List<Device> getDevicesByDeviceType(String familyId, int type) {
        // The type is an integer device type code; getSupportConditionTypes calls the same DAO
        // with fixed codes.
        return DeviceDao.getInstance().getDevicesByDeviceType(familyId, type);
    }

    /**
     * 得到family下面所有的设备
     *
     * @param familyId
     * @return
     */
    public static List<Device> getDevicesByFamily(String familyId) {
        // Reuses the room query with a null room id; how a null room is treated is decided by
        // DeviceDao.getDevicesByRoom.
        return DeviceDao.getInstance().getDevicesByRoom(familyId, null);
    }

    /**
     * 得到房间下面的设备
     *
     * @param familyId
     * @param roomId   可以为null或者空,表示这个房间下面的设备或者无房间设备
     * @return
     */
    public static List<Device> getDevicesByRoom(String familyId, String roomId) {
        // Thin pass-through: roomId reaches the DAO unchanged, including null or empty.
        return DeviceDao.getInstance().getDevicesByRoom(familyId, roomId);
    }

    public static List<DoorUserData> getDoorUserList(String deviceId) {
        // Door users are read per device from the shared DoorUserDao.
        return DoorUserDao.getInstance().getDoorUserList(deviceId);
    }

    public static List<Floor> getFloorsByFamily(String familyId) {
        // Floors of a family; the rooms of each floor come from getRoomsByFloor.
        return FloorDao.getInstance().selAllFloors(familyId);
    }

    public static Gateway getGatewayByUid(String uid) {
        // Gateway lookup by uid through the shared GatewayDao.
        return GatewayDao.getInstance().selGatewayByUid(uid);
    }

    /**
     * 获取起始和最大条数之间的数据
     *
     * @param familyId
     * @param endLocation
     * @return
     */
    public static LinkedHashMap<String, List<MessageSecurity>> getGreaterThanMin(String familyId, int endLocation) {
        MessageSecurityDao messageSecurityDao = new MessageSecurityDao();
        // Asks the new DAO for the rows up to endLocation; the LinkedHashMap keeps its groups in
        // the order the DAO inserted them.
        return messageSecurityDao.getMessage(familyId, endLocation);
    }

    /**
     * 获取红外子设备
     *
     * @param uid
     * @param deviceId
     * @return
     */
    public static List<Device> getIRDeviceByDeviceId(String uid, String deviceId) {
        // Child IR devices of the device with this id, from the shared DeviceDao.
        return DeviceDao.getInstance().getIRDeviceByDeviceId(deviceId);
    }

    public static KKDevice getKKDevice(String brandId, String deviceId) {
        // Reads locally stored IR data for this brand and device pair from the shared KKDeviceDao.
        return KKDeviceDao.getInstance().getIrData(brandId, deviceId);
    }

    /**
     * 获取最新的一条消息
     *
     * @param userId
     * @return
     */
    public static MessageSecurity getLastMessageSecurity(String userId) {
        // Only the newest security message for the user, or whatever the DAO returns when there is
        // none.
        return new MessageSecurityDao().selLatestMessage(userId);
    }

    /**
     * 根据deviceId查找联动条件
     *
     * @param deviceId
     * @return
     */
    public static List<LinkageCondition> getLinkageConditionsByDeviceId(String deviceId) {
        // Conditions that reference the device, across all linkages.
        return new LinkageConditionDao().selLinkageConditionsByDeviceId(deviceId);
    }

    /**
     * 根据联动Id得到对应的条件们
     *
     * @param linkageId
     * @return
     */
    public static List<LinkageCondition> getLinkageConditionsByLinkageId(String linkageId) {
        // Conditions belonging to one linkage.
        return new LinkageConditionDao().selLinkageConditionsByLinkageId(linkageId);
    }

    public static List<LinkageOutput> getLinkageOutputsByDeviceId(String deviceId) {
        // Outputs that act on the device, across linkages.
        return new LinkageOutputDao().selLinkageOutputsByDeviceId(deviceId);
    }

    /**
     * 通过关联的场景或直联的唯一id们，得到对应的输出们
     *
     * @param outLinkageId
     * @return
     */
    public static List<LinkageOutput> getLinkageOutputsByLinkageId(String outLinkageId) {
        // Per the Javadoc, the id can be a scene-bound or direct linkage id; the DAO receives it
        // unchanged.
        return new LinkageOutputDao().selLinkageOutputs(outLinkageId);
    }

    /**
     * 获取message common,message common指的是包括设备的push消息推送
     * (非安防的消息)
     *
     * @param userId
     * @param familyId
     * @return
     */
    public static List<MessageCommon> getMessageCommons(String userId, String familyId) {
        // Non-security push messages, filtered by both user and family.
        return new MessageCommonDao().selMessageCommonsByUserId(userId, familyId);
    }

    public static MessagePush getMessagePushByDeviceId(String userId, String deviceId, String familyId) {
        // Push record for one device, scoped by user, device and family.
        return new MessagePushDao().getMessagePushByDeviceId(userId, deviceId, familyId);
    }

    /**
     * 获取下拉刷新的新数据
     *
     * @param familyId
     * @return
     */
    public static LinkedHashMap<String, List<MessageSecurity>> getMessageSecurityAfterStartLocation(String familyId,
                                                                                                    int startLocation) {
        // Pull-to-refresh query: rows after startLocation, grouped under string keys in a
        // LinkedHashMap, so iteration follows the DAO's insertion order.
        return new MessageSecurityDao().getLimetMaxAndMin(familyId, startLocation);
    }

    public static List<Message> getMessagesByUserId(String userId) {
        // All messages for a user, through a new MessageDao.
        return new MessageDao().selMessagesByUserId(userId);
    }

    /**
     * 获取最新的不同日期的初始的MessageSecurity数据
     *
     * @param familyId
     * @param maxCount
     * @return
     */
    public static LinkedHashMap<String, List<MessageSecurity>> getNewMessageSecurityList(String familyId, int maxCount) {
        // Initial load capped by maxCount and grouped per date key as the Javadoc states, in
        // insertion order.
        return new MessageSecurityDao().getShowMessageLimit(familyId, maxCount);
    }

    /**
     * 获取非默认房间的红外设备
     *
     * @param familyId
     * @return
     */
    public static List<Device> getNoRoomControlDevices(String familyId) {
        return DeviceDao.getInstance().getDefaultRoomControlDevices(familyId);
    }

    /**
     * 获取最新的一条该设备的数据
     *
     * @param deviceId
     * @param sceneId
     * @return
     */
    public static StatusRecord getRecentRecord(String deviceId, String sceneId) {
        // Latest status record for the device and scene pair.
        return StatusRecordDao.getInstance().selLatestStatusRecordByDeviceId(deviceId, sceneId);
    }

    public static List<Room> getRoomsByFloor(String floorId) {
        // Rooms on one floor, with no family argument.
        return RoomDao.getInstance().selRoomsByFloor(floorId);
    }

    public static List<SceneBind> getSceneBindsByScene(String sceneId) {
        // Bindings attached to one scene.
        return new SceneBindDao().selSceneBindsByScene(sceneId);
    }

    /**
     * 获取剩余的呼叫次数
     *
     * @param familyId
     * @return
     */
    public static SecLeftCallCount getSecLeftCallCount(String familyId) {
        // Remaining-call-count record for the family.
        return new SecLeftCallCountDao().selSecLeftCallCount(familyId);
    }

    /**
     * 根据安防类型和familyId获取当前的布撤防模式
     *
     * @param familyId
     * @param mode
     * @return
     */
    public static Security getSecurity(String familyId, int mode) {
        // The family and mode together select which security record is read.
        return SecurityDao.getInstance().selSecurity(familyId, mode);
    }

    public static SecurityWarning getSecurityWarning(String userId, String warningId) {
        // Warning record chosen by user and warning id.
        return new SecurityWarningDao().selSecurityWarning(userId, warningId);
    }

    public static SensorData getSensorData(String sensorId) {
        return new SensorDataDao().selSensorDataByUid(sensorId);
    }

    public static SensorEvent getSensorEvent(String sensorId) {
        return new SensorEventDao().selSensorEventByUid(sensorId);
    }

    /**
     * 通过deviceId和count(取得查询结果的最大条数)查询最新count条SensorHourData记录
     *
     * @param deviceId 设备id
     * @param count    取得查询结果的最大条数
     * @return 最新count条SensorHourData记录
     */
    public static List<SensorHourData> getSensorHourDatas(String sensorId, String deviceId, int count) {
        // The three arguments go to the DAO in order sensorId, deviceId, count; count caps the
        // number of newest hourly rows returned.
        return new SensorAverageDataDao().selSensorDataByDeviceIdAndFamilyId(sensorId, deviceId, count);
    }

    /**
     * @param familyId
     * @param sceneId
     * @return
     */
    public static LinkedHashMap<String, List<StatusRecord>> getShowRecord(String familyId, String sceneId) {
        // Status records grouped under string keys; the LinkedHashMap keeps the DAO's group order.
        return StatusRecordDao.getInstance().getShowRecord(familyId, sceneId);
    }

    public static List<Integer> getSupportConditionTypes() {
        // No-argument overload: the types come from SceneBindLinkageHelper instead of from a
        // family's devices.
        return SceneBindLinkageHelper.getAvailableLinkageTypes();
    }

    /**
     * 获取支持联动的类型IDs
     *
     * @param familyId
     * @return
     */
    public static List<Integer> getSupportConditionTypes(String familyId) {
        // Builds the list in the fixed order of the checks below, not sorted. Each id is added at
        // most once, because no two branches add the same id. A family with no matching devices
        // gets an empty list, never null. Example: a family owning a type-30 device and one
        // type-93 device whose sub type is 27, and nothing else that matches, gets [9, 12, 13].
        List<Integer> types = new ArrayList<>();
        DeviceDao deviceDao = DeviceDao.getInstance();
        // Devices of type 93 are read first so that their sub device types can stand in for real
        // devices of those types in the checks below.
        List<Device> kkDevices = deviceDao.getDevicesByDeviceType(familyId, 93);
        // the sub device types of the devices of type 93 count as well
        List<Integer> kkSubDeviceTypes = new ArrayList<>();
        // With no type-93 devices, the sub type list stays empty, so only the direct hasDevice
        // checks can add ids.
        if (!CollectionUtils.isEmpty(kkDevices)) {
            for (Device device : kkDevices) {
                kkSubDeviceTypes.add(device.getSubDeviceType());
            }
        }
        boolean containsAllLight = deviceDao.hasDevice(familyId, 21);
        // hasDevice gets four types at once here; containsSwitchKK looks for the same four among
        // the sub types, and either one adds ids 3 and 4.
        boolean containsSwitch = deviceDao.hasDevice(familyId, 46, 47, 48, 49);
        boolean containsSwitchKK = kkSubDeviceTypes.contains(46)
                || kkSubDeviceTypes.contains(47)
                || kkSubDeviceTypes.contains(48)
                || kkSubDeviceTypes.contains(49);
        boolean containsCurtain = deviceDao.hasDevice(familyId, 26);
        // Types 30, 67, 65, 66, 21, 18, 22, 23 and 55 count only as real devices; sub types are
        // not consulted for them.
        if (deviceDao.hasDevice(familyId, 30)) {
            types.add(9);
        }
        if (deviceDao.hasDevice(familyId, 67)) {
            types.add(28);
        }
        if (deviceDao.hasDevice(familyId, 65)) {
            types.add(29);
        }
        if (deviceDao.hasDevice(familyId, 66)) {
            types.add(30);
            types.add(31);
        }
        if (containsAllLight) {
            types.add(1);
        }

        if (containsSwitch || containsSwitchKK) {
            types.add(3);
            types.add(4);
        }
        // Type 26, like types 27, 25 and 54 below, counts whether it is present as a device or as
        // a type-93 sub type.
        if (containsCurtain || kkSubDeviceTypes.contains(26)) {
            types.add(5);
        }

        // Sub types 95, 96 and -1 count only through type-93 devices; no hasDevice check exists
        // for them.
        if (kkSubDeviceTypes.contains(95)) {
            types.add(21);
            types.add(22);
        }
        if (deviceDao.hasDevice(familyId, 18)) {
            types.add(19);
            types.add(20);
        }
        if (deviceDao.hasDevice(familyId, 22)) {
            types.add(8);
        }
        if (deviceDao.hasDevice(familyId, 23)) {
            types.add(7);
        }
        if (deviceDao.hasDevice(familyId, 55)) {
            types.add(10);
            types.add(11);
        }
        if (deviceDao.hasDevice(familyId, 27) || kkSubDeviceTypes.contains(27)) {
            types.add(12);
            types.add(13);
        }
        if (deviceDao.hasDevice(familyId, 25) || kkSubDeviceTypes.contains(25)) {
            types.add(14);
            types.add(15);
        }
        if (deviceDao.hasDevice(familyId, 54) || kkSubDeviceTypes.contains(54)) {
            types.add(16);
            types.add(17);
        }
        // Type 56 is handled unevenly: as a type-93 sub type it adds 18 and 23, as a real device
        // only 18. When both hold, the sub type branch runs and 18 still appears once.
        boolean containsType56 = deviceDao.hasDevice(familyId, 56);
        if (kkSubDeviceTypes.contains(56)) {
            types.add(18);
            types.add(23);
        } else if (containsType56) {
            types.add(18);
        }
        if (kkSubDeviceTypes.contains(96)) {
            types.add(24);
            types.add(25);
        }
        if (kkSubDeviceTypes.contains(-1)) {
            types.add(26);
            types.add(27);
        }
        // A new ArrayList is built on each call, so callers can change it without affecting later
        // calls.
        return types;
    }

    /**
     * Devices that support the condition type, from SceneBindLinkageHelper with no family
     * argument.
     */
    public static List<Device> getSupportDeviceByConditionType(int conditionType) {
        return SceneBindLinkageHelper.getLinkageDevices(conditionType);
    }

    /**
     * 获取支持联动的Devices
     *
     * @param familyId
     * @return
     */
    public static List<Device> getSupportLinkageDevices(String familyId) {
        // Linkage devices pass 3 as the first argument of getSceneBindDevicesInRoom, while scene
        // devices pass 2; no extra list is given here.
        return SceneBindLinkageHelper.getSceneBindDevicesInRoom(3, familyId, null);
    }

    /**
     * Gets support scene devices.
     *
     * @param familyId the family id
     * @return the support scene devices
     */
    public static List<Device> getSupportSceneDevices(String familyId) {
        // Same as the two-argument form with a null extra list.
        return getSupportSceneDevices(familyId, null);
    }

    /**
     * Gets support scene devices.
     *
     * @param familyId   the family id
     * @param extralList the extral list 这些会被判定为可支持绑定
     * @return the support scene devices
     */
    public static List<Device> getSupportSceneDevices(String familyId, List<Device> extralList) {
        // Per the parameter doc, devices in extralList are treated as bindable alongside those the
        // helper finds; the first argument 2 is what separates this from the linkage query.
        return SceneBindLinkageHelper.getSceneBindDevicesInRoom(2, familyId, extralList);
    }

    /**
     * 查找循环定时组
     *
     * @param uid
     * @return
     */
    public static List<TimingGroup> getTimingGroupList(String uid, String familyId) {
        // Timing groups for the uid within the family.
        return new TimingGroupDao().selTimingGroupsByDeviceId(uid, familyId);
    }

    /**
     * 根据deviceId查找定时
     *
     * @param uid
     * @return
     */
    public static List<Timing> getTimingsByDevice(String uid, String deviceId) {
        // Timings of one device for the uid.
        return new TimingDao().selTimingsByDevice(uid, deviceId);
    }

    public static List<WarningMember> getWarningMemberList(String warningId) {
        // Members attached to one warning.
        return new WarningMemberDao().selWarningMembers(warningId);
    }

    /**
     * 根据familyId获取所有的内网的设备列表
     *
     * @param familyId
     * @return
     */
    public static List<Device> getWifiDevicesByFamilyId(String familyId) {
        // Devices of the family on the local network, per the Javadoc, from the shared DeviceDao.
        return DeviceDao.getInstance().getWifiDevicesByFamilyId(familyId);
    }

    /**
     * 判断是否有未读的安防警告通知
     *
     * @param familyId
     * @return
     */
    public static boolean isHaveUnReadMessageSecurity(String familyId) {
        // Only a yes or no answer comes back, not a count.
        return new MessageSecurityDao().isHaveUnRead(familyId);
    }

    public static void setAllMessageSecurityRead(String familyId) {
        // Bulk update over every security message of the family, not a single message.
        new MessageSecurityDao().setReadByFamilyId(familyId);
    }
}
