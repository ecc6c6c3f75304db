/*
 * Routes one page of records to the DAO for its table, chosen by exact match on the table name,
 * and returns that DAO's result as a long. Some DAOs are reached through getInstance and others
 * are constructed on each call. Four branches also pass the uid, and the family branch reads the
 * current user id through the context instead. A null or empty list returns 0 before any name is
 * compared, and an unmatched name also leaves the result at 0.
 */
package com.zenlavex.homemate.core.load.loadtable;

import android.content.Context;

import com.zenlavex.homemate.dao.AccountDao;
import com.zenlavex.homemate.dao.AuthUnlockDao;
import com.zenlavex.homemate.dao.AuthorityDao;
import com.zenlavex.homemate.dao.CameraInfoDao;
import com.zenlavex.homemate.dao.ChannelCollectionDao;
import com.zenlavex.homemate.dao.Concentration.AvgConcentrationDayDao;
import com.zenlavex.homemate.dao.Concentration.AvgConcentrationMonthDao;
import com.zenlavex.homemate.dao.Concentration.AvgConcentrationWeekDao;
import com.zenlavex.homemate.dao.CountdownDao;
import com.zenlavex.homemate.dao.DeviceBrandDao;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceIrDao;
import com.zenlavex.homemate.dao.DeviceJoinInDao;
import com.zenlavex.homemate.dao.DeviceSettingDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.dao.DoorUserDao;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.dao.FamilyInviteDao;
import com.zenlavex.homemate.dao.FamilyUsersDao;
import com.zenlavex.homemate.dao.FloorDao;
import com.zenlavex.homemate.dao.FrequentlyModeDao;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.dao.GroupDao;
import com.zenlavex.homemate.dao.GroupMemberDao;
import com.zenlavex.homemate.dao.KKDeviceDao;
import com.zenlavex.homemate.dao.KKIrDao;
import com.zenlavex.homemate.dao.LinkageConditionDao;
import com.zenlavex.homemate.dao.LinkageDao;
import com.zenlavex.homemate.dao.LinkageOutputDao;
import com.zenlavex.homemate.dao.MessageCommonDao;
import com.zenlavex.homemate.dao.MessageDao;
import com.zenlavex.homemate.dao.MessagePushDao;
import com.zenlavex.homemate.dao.RemoteBindDao;
import com.zenlavex.homemate.dao.RoomDao;
import com.zenlavex.homemate.dao.SceneBindDao;
import com.zenlavex.homemate.dao.SceneDao;
import com.zenlavex.homemate.dao.SecurityDao;
import com.zenlavex.homemate.dao.SecurityWarningDao;
import com.zenlavex.homemate.dao.SensorDataDao;
import com.zenlavex.homemate.dao.SensorEventDao;
import com.zenlavex.homemate.dao.StandardIrDao;
import com.zenlavex.homemate.dao.StandardIrDeviceDao;
import com.zenlavex.homemate.dao.StatusRecordDao;
import com.zenlavex.homemate.dao.ThirdAccountDao;
import com.zenlavex.homemate.dao.TimingDao;
import com.zenlavex.homemate.dao.TimingGroupDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.dao.WarningMemberDao;
import com.zenlavex.homemate.dao.energy.EnergyUploadDayDao;
import com.zenlavex.homemate.dao.energy.EnergyUploadMonthDao;
import com.zenlavex.homemate.dao.energy.EnergyUploadWeekDao;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import java.util.List;

public class LoadTableDispatcher {

    /**
     * The list is untyped, so the caller must pair tableName with a list of that table's own
     * records; nothing here checks the element type. The uid is used only by the device and IR
     * branches, and context only by the family branch. If tableName is null and the list is
     * non-empty, the first equals call throws a NullPointerException.
     */
    public static long updateTableByName(Context context, String uid, String tableName, List<?> list) {
        // 0 is the value returned when no DAO runs. Any other value is whatever the chosen DAO's
        // update method returns, passed through unchanged.
        long updateResultTmp = 0;//result of saving to the database
        // The emptiness check comes before any name comparison. An empty page therefore returns 0
        // for every table name, known or not, and no DAO is created or called.
        if (list == null
                ||list.isEmpty()) return updateResultTmp;
        // Each comparison is exact and case-sensitive, not a prefix test. For example,
        // "deviceStatus" fails the "device" test and is handled only by the deviceStatus branch.
        // Because the names are distinct, the order of the branches does not change which DAO
        // runs.
        if (tableName.equals("account")) {
            updateResultTmp = AccountDao.getInstance().updateListData(list);
        }else if (tableName.equals("authority")) {
            updateResultTmp = AuthorityDao.getInstance().updateListData(list);
        }else if (tableName.equals("deviceStatus")) {
            updateResultTmp = DeviceStatusDao.getInstance().updateListData(list);
        }else if (tableName.equals("deviceJoinIn")) {
            updateResultTmp = DeviceJoinInDao.getInstance().updateListData(list);
        }else if (tableName.equals("device")) {
            // The device table is one of the four (with standardIrDevice, deviceIr and standardIr)
            // whose DAO also receives the uid passed in.
            updateResultTmp = DeviceDao.getInstance().updateListData(list, uid);
        }else if (tableName.equals("floor")) {
            // The raw List cast lets the untyped page reach DAO methods declared with a specific
            // element type. A mismatched element is not caught by the cast; it surfaces only when
            // the DAO uses the element.
            updateResultTmp = FloorDao.getInstance().updateFloors((List) list);
        }else if (tableName.equals("room")) {
            updateResultTmp = RoomDao.getInstance().updateRooms((List) list);
        }else if (tableName.equals("scene")) {
            // A new DAO object is built for this call and then dropped, so no instance state
            // carries over between pages.
            updateResultTmp = new SceneDao().updateScenes((List) list);
        }else if (tableName.equals("sceneBind")) {
            updateResultTmp = new SceneBindDao().updateSceneBinds((List) list);
        }else if (tableName.equals("remoteBind")) {
            updateResultTmp = new RemoteBindDao().updateListData(list);
        }else if (tableName.equals("standardIrDevice")) {
            updateResultTmp = StandardIrDeviceDao.getInstance().updateListData(list, uid);
        }else if (tableName.equals("deviceIr")) {
            updateResultTmp = DeviceIrDao.getInstance().updateListData(list, uid);
        }else if (tableName.equals("standardIr")) {
            updateResultTmp = StandardIrDao.getInstance().updateListData(list, uid);
        }else if (tableName.equals("timing")) {
            updateResultTmp = new TimingDao().updateListData(list);
        }else if (tableName.equals("cameraInfo")) {
            updateResultTmp = new CameraInfoDao().updateListData(list);
        }else if (tableName.equals("linkage")) {
            // Linkage rows go through a dedicated loading method rather than the generic
            // updateListData used by most tables.
            updateResultTmp = new LinkageDao().updLinkageByLoadDataHelper((List) list);
        }else if (tableName.equals("gateway")) {
            updateResultTmp = GatewayDao.getInstance().updateListData(list);
        }else if (tableName.equals("userGatewayBind")) {
            updateResultTmp = UserGatewayBindDao.getInstance().updateListData(list);
        }else if (tableName.equals("message")) {
            updateResultTmp = new MessageDao().updateMessage((List) list);
        }else if (tableName.equals("messageCommon")) {
            updateResultTmp = new MessageCommonDao().updateListData(list);
        }else if (tableName.equals("messagePush")) {
            updateResultTmp = new MessagePushDao().updateListData(list);
        }else if (tableName.equals("linkageCondition")) {
            updateResultTmp = new LinkageConditionDao().updateListData(list);
        }else if (tableName.equals("linkageOutput")) {
            updateResultTmp = new LinkageOutputDao().updateListData(list);
        }else if (tableName.equals("frequentlyMode")) {
            updateResultTmp = new FrequentlyModeDao().updateListData(list);
        }else if (tableName.equals("countdown")) {
            updateResultTmp = new CountdownDao().updateListData(list);
        }else if (tableName.equals("authorizedUnlock")) {
            // The table name and the DAO name differ here: "authorizedUnlock" rows are stored by
            // AuthUnlockDao.
            updateResultTmp = AuthUnlockDao.getInstance().updateListData(list);
        }else if (tableName.equals("doorUser")) {
            updateResultTmp = DoorUserDao.getInstance().updateListData(list);
        }else if (tableName.equals("security")) {
            // Security rows use their own update method, called with the list cast to a raw List.
            updateResultTmp = SecurityDao.getInstance().updSecuritys((List) list);
        }else if (tableName.equals("kkDevice")) {
            updateResultTmp = KKDeviceDao.getInstance().updateListData(list);
        }else if (tableName.equals("thirdAccount")) {
            updateResultTmp = new ThirdAccountDao().updateListData(list);
        }else if (tableName.equals("kkIr")) {
            updateResultTmp = KKIrDao.getInstance().updateListData(list);
        }else if (tableName.equals("deviceSetting")) {
            updateResultTmp = DeviceSettingDao.getInstance().updateListData(list);
        }else if (tableName.equals("statusRecord")) {
            // Status records likewise use a dedicated method, with the raw cast.
            updateResultTmp = StatusRecordDao.getInstance().updateStatusRecord((List) list);
        }else if (tableName.equals("securityWarning")) {
            updateResultTmp = new SecurityWarningDao().updateListData(list);
        }else if (tableName.equals("warningMember")) {
            updateResultTmp = new WarningMemberDao().updateListData(list);
        }else if (tableName.equals("energyUploadDay")) {
            updateResultTmp = EnergyUploadDayDao.getInstance().updateListData(list);
        }else if (tableName.equals("energyUploadWeek")) {
            updateResultTmp = EnergyUploadWeekDao.getInstance().updateListData(list);
        }else if (tableName.equals("energyUploadMonth")) {
            updateResultTmp = EnergyUploadMonthDao.getInstance().updateListData(list);
        }else if (tableName.equals("timingGroup")) {
            updateResultTmp = new TimingGroupDao().updateListData(list);
        }else if (tableName.equals("channelCollection")) {
            updateResultTmp = new ChannelCollectionDao().updateListData(list);
        }else if (tableName.equals("sensorDataDay")) {
            // The three sensorData period tables map to the AvgConcentration DAOs of the matching
            // period. "sensorDataLast" maps to SensorDataDao instead.
            updateResultTmp = new AvgConcentrationDayDao().updateListData(list);
        }else if (tableName.equals("sensorDataWeek")) {
            updateResultTmp = new AvgConcentrationWeekDao().updateListData(list);
        }else if (tableName.equals("sensorDataMonth")) {
            updateResultTmp = new AvgConcentrationMonthDao().updateListData(list);
        }else if (tableName.equals("sensorEvent")) {
            updateResultTmp = new SensorEventDao().updateListData(list);
        }else if (tableName.equals("sensorDataLast")) {
            updateResultTmp = new SensorDataDao().updateListData(list);
        }else if (tableName.equals("family")) {
            // This is the only branch that uses context. The owner id comes from UserCache for the
            // current user rather than from the uid argument, so a family page is stored under
            // whoever is logged in.
            updateResultTmp = FamilyDao.getInstance().updateListData(UserCache.getCurrentUserId(context), (List) list);
        }else if (tableName.equals("familyInvite")) {
            updateResultTmp = FamilyInviteDao.getInstance().updateListData(list);
        }else if (tableName.equals("familyMember")) {
            // "familyMember" rows are stored by FamilyUsersDao.
            updateResultTmp = FamilyUsersDao.getInstance().updateListData((List) list);
        }else if (tableName.equals("deviceBrand")) {
            updateResultTmp = new DeviceBrandDao().updateListData(list);
        }else if (tableName.equals("groupTable")) {
            // The "groupTable" name routes to GroupDao, and the next branch routes "groupMember"
            // to GroupMemberDao, both through dedicated update methods.
            updateResultTmp = new GroupDao().updateGroups((List) list);
        }else if (tableName.equals("groupMember")) {
            updateResultTmp = new GroupMemberDao().updateGroupMembers((List) list);
        }
        return updateResultTmp;
    }

}
