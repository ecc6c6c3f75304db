/*
 * Stores door lock users in the doorUser table and looks them up by id, by device and authorized
 * id, or from a history record. The two getDoorUserByRecord methods find the user that was valid
 * when a record was created. They match temporary users by creation time and others by type, and
 * accept a deleted user only if it was deleted after the record. getDoorUserList merges the rows
 * of one device into one entry per authorized id that carries all their types. It places at most
 * one temporary user with an active authorization right after the administrator entry, relying on
 * the types list that getSingleData seeds.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.AuthUnlockData;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DoorUserData;
import com.zenlavex.homemate.bo.MessageLast;
import com.zenlavex.homemate.bo.StatusRecord;
import com.zenlavex.homemate.core.product.ProductManage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 门锁用户操作类
 * 用于操作数据库表doorUser
 *
 */
public class DoorUserDao extends AbstractBaseDao<DoorUserData> {

    /** 临时用户，使用type来存储，和用户类型共用 **/
    public static final int TYPE_TMP_USER = 4;

    private static DoorUserDao ourInstance = new DoorUserDao();

    public static DoorUserDao getInstance() {
        return ourInstance;
    }

    private DoorUserDao() {
        tableName = "doorUser";
    }

    @Override
    public ContentValues getContentValues(DoorUserData bo) {
        ContentValues values = getBaseContentValues(bo);

        values.put("doorUserId", bo.getDoorUserId());
        values.put("deviceId", bo.getDeviceId());
        values.put("authorizedId", bo.getAuthorizedId());
        values.put("type", bo.getType());
        values.put("name", bo.getName());
        return values;
    }

    /**
     * 根据门锁用户Id查询门锁用户
     *
     * @param doorUserId 门锁用户Id
     * @return 门锁用户
     */
    public DoorUserData getDoorUser(String doorUserId) {
        String sql = String.format("%s=? ", "doorUserId");
        String[] sqlArgs = {doorUserId};
        return super.getData(sql, sqlArgs);
    }

    /**
     * 根据设备id返回单个门锁用户
     *
     * @param deviceId     设备id
     * @param authorizedId 授权id，0-管理员，1-用户
     * @return 门锁用户对象
     */
    public DoorUserData getDoorUser(String deviceId, int authorizedId) {
        // When several rows share the pair, the one with the latest createTime comes first in the
        // ordering.
        String sql = String.format("%s=? and %s=? order by %s desc", "deviceId", "authorizedId", "createTime");
        String[] sqlArgs = {deviceId, authorizedId + ""};
        return super.getData(sql, sqlArgs);
    }

    /**
     * 根据消息记录获取门锁用户，临时用户按记录创建时间查找
     */
    public DoorUserData getDoorUserByRecord(MessageLast messageLast) {
        // The default query is for temporary users: rows of type TYPE_TMP_USER created at or
        // before the record, newest first. A record created at 1000 can match a temporary user
        // created at 900 but not one created at 1100.
        String sql = String.format("%s=? and %s=? and %s=? and %s <=? order by %s desc", "deviceId",
                "authorizedId", "type", "createTime", "createTime");
        String[] sqlArgs = {messageLast.getDeviceId(), String.valueOf(messageLast.getValue2()), String.valueOf(TYPE_TMP_USER), String
                .valueOf(messageLast.getCreateTime())};
        // Any other value4 on the record is used as the user type, and rows are then ordered by
        // updateTime with no creation-time limit.
        if  (messageLast.getValue4() != TYPE_TMP_USER) {
            sql = String.format("%s=? and %s=? and %s=? order by %s desc", "deviceId", "authorizedId", "type",
                    "updateTime");
            sqlArgs = new String[]{messageLast.getDeviceId(), String.valueOf(messageLast.getValue2()), messageLast.getValue4() + ""};
        }
        List<DoorUserData> doorUserDatas = super.getListData(sql, sqlArgs, true);
        DoorUserData doorUserData = null;
        for (DoorUserData data : doorUserDatas) {
            // Takes the first row that is not deleted, or that was deleted no earlier than the
            // record. With record time 1000, a user deleted at updateTime 1200 still matches and
            // one deleted at 900 is skipped; the result is null when no row fits.
            if (data.getDelFlag() == 0 || (data.getDelFlag() == 1
                    && data.getUpdateTime() >= messageLast.getCreateTime())) {
                doorUserData = data;
                break;
            }
        }
        return doorUserData;
    }

    /**
     * 根据状态记录获取门锁用户，临时用户按记录创建时间查找
     */
    public DoorUserData getDoorUserByRecord(StatusRecord record) {
        String sql = String.format("%s=? and %s=? and %s=? and %s <=? order by %s desc", "deviceId",
                "authorizedId", "type", "createTime", "createTime");
        String[] sqlArgs = {record.getDeviceId(), String.valueOf(record.getValue2()), String.valueOf(TYPE_TMP_USER), String
                .valueOf(record.getCreateTime())};
        // Same selection as the MessageLast overload, built from the status record's deviceId,
        // value2, value4 and createTime.
        if  (record.getValue4() != TYPE_TMP_USER) {
            sql = String.format("%s=? and %s=? and %s=? order by %s desc", "deviceId", "authorizedId", "type",
                    "updateTime");
            sqlArgs = new String[]{record.getDeviceId(), String.valueOf(record.getValue2()), record.getValue4() + ""};
        }
        List<DoorUserData> doorUserDatas = super.getListData(sql, sqlArgs, true);
        DoorUserData doorUserData = null;
        for (DoorUserData data : doorUserDatas) {
            if (data.getDelFlag() == 0 || (data.getDelFlag() == 1
                    && data.getUpdateTime() >= record.getCreateTime())) {
                doorUserData = data;
                break;
            }
        }
        return doorUserData;
    }

    /**
     * 根据deviceId获取门锁用户列表
     * 用于初始化授权列表
     * 包括临时用户
     *
     * @param deviceId 门锁
     */
    public List<DoorUserData> getDoorUserList(String deviceId) {
        LinkedHashMap<Integer, DoorUserData> doorUserMap = new LinkedHashMap<>();
        List<DoorUserData> doorUserList = new ArrayList<>();
        Device device = DeviceDao.getInstance().getDevice(deviceId);
        boolean isBLLock = ProductManage.isBLLock(device);
        // Ascending authorizedId keeps the map in id order, and descending updateTime makes the
        // newest row of each id the one that is kept.
        String sql = String.format("%s=? order by %s asc,%s desc", "deviceId", "authorizedId", "updateTime");
        String[] sqlArgs = {deviceId};
        List<DoorUserData> doorUserDatas = super.getListData(sql, sqlArgs);
        List<DoorUserData> tmpUserList = new ArrayList<>();
        for (DoorUserData doorUserData : doorUserDatas) {
            if (doorUserData.getType() == TYPE_TMP_USER) {
                // Fetched once for each temporary row. Only the first temporary row whose
                // authorizedId equals the available authorization's is kept, so the list holds at
                // most one temporary user.
                AuthUnlockData authUnlockData = AuthUnlockDao.getInstance().getAvailableAuth(deviceId);

                if (tmpUserList.size() == 0 && authUnlockData != null &&
                        doorUserData.getAuthorizedId() == authUnlockData.getAuthorizedId()) {
                    tmpUserList.add(doorUserData);
                }

            } else {
                int authorizedId = doorUserData.getAuthorizedId();
                // For locks where isBLLock is true, rows with authorizedId 0 and type 0 are left
                // out.
                if (isBLLock && authorizedId == 0 && doorUserData.getType() == 0) {
                    continue;
                }
                // Later rows with the same authorizedId only add their type to the first row's
                // types list, so one entry can stand for several types.
                if (doorUserMap.containsKey(authorizedId)) {// 已经存在
                    DoorUserData mDoorUserData = doorUserMap.get(authorizedId);
                    mDoorUserData.getTypes().add(doorUserData.getType());
                } else {
                    doorUserMap.put(authorizedId, doorUserData);
                }
            }
        }
        if (doorUserMap.size() > 0) {
            doorUserList = new ArrayList<>(doorUserMap.values());
            // The temporary user goes right after the authorizedId 0 entry if there is one, and
            // first otherwise: ids 0, 2 and 5 plus a temporary user give the order 0, temporary,
            // 2, 5.
            if (doorUserMap.containsKey(0)) {
                doorUserList.addAll(1, tmpUserList);
            } else {
                doorUserList.addAll(0, tmpUserList);
            }
        } else if (tmpUserList.size() > 0) {
            // With no regular users the result is just the temporary list, which holds the matched
            // temporary user if one was found.
            doorUserList = tmpUserList;
        }
        return doorUserList;
    }

    @Override
    public DoorUserData getSingleData(Cursor cursor) {
        DoorUserData doorUserData = new DoorUserData();
        setCommonEnd(cursor, doorUserData);
        doorUserData.setDoorUserId(cursor.getString(cursor.getColumnIndex("doorUserId")));
        doorUserData.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        doorUserData.setAuthorizedId(cursor.getInt(cursor.getColumnIndex("authorizedId")));
        doorUserData.setName(cursor.getString(cursor.getColumnIndex("name")));
        doorUserData.setType(cursor.getInt(cursor.getColumnIndex("type")));
        // The list starts with the row's own type so that getDoorUserList can append further types
        // to it.
        List<Integer> types = new ArrayList<>();
        types.add(doorUserData.getType());
        doorUserData.setTypes(types);
        return doorUserData;
    }

    @Override
    public void insertData(DoorUserData bo) {
        super.replaceData(bo);
    }

    /**
     * 更新门锁用户名称（未删除的非临时用户）
     */
    public void updateLockName(DoorUserData doorUserData) {
        // Renames every row of the device and authorizedId that has delFlag 0 and is not a
        // temporary user, leaving temporary and deleted rows untouched.
        String sql = String.format("update %s set name=? where deviceId=? and authorizedId=? and delFlag=? and type!=?",
                tableName);
        executeSql(sql, new String[]{String.valueOf(doorUserData.getName()), String.valueOf(doorUserData.getDeviceId()),
                String.valueOf(doorUserData.getAuthorizedId()), String.valueOf(0),
                String.valueOf(DoorUserDao.TYPE_TMP_USER)});
    }
}
