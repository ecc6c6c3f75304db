/*
 * Stores linkages in the linkage table and answers per-family queries: listing, counting, the min
 * and max of linkageSequence, and order updates. Listing a family reads its non-deleted linkages
 * and drops any whose first device-bearing condition names a device that DeviceDao no longer
 * returns. It then bubble-sorts the rest by sequence. During sync, updLinkageByLoadDataHelper
 * keeps a stored sequence or appends after the family's current maximum before the batch update.
 * Device checks join linkage with linkageCondition, and most raw queries on sDB run under
 * DBHelper.LOCK.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Linkage;
import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LinkageDao extends AbstractBaseDao<Linkage> {

    /**
     * The constructor is public and sets the table name; each caller makes its own instance.
     */
    public LinkageDao() {
        this.tableName = "linkage";
    }

    @Override
    public ContentValues getContentValues(Linkage linkage) {
        // userId and familyId are put only when non-empty, and linkageSequence only when sequence
        // is not -1. An update built from these values therefore leaves those stored columns
        // unchanged.
        ContentValues values = getBaseContentValues(linkage);
        values.put("linkageId", linkage.getLinkageId());
        values.put("linkageName", linkage.getLinkageName());
        if (!TextUtils.isEmpty(linkage.getUserId())) {
            values.put("userId", linkage.getUserId());
        }
        if (!TextUtils.isEmpty(linkage.getFamilyId())) {
            values.put("familyId", linkage.getFamilyId());
        }
        values.put("isPause", linkage.getIsPause());
        if (linkage.getSequence() != -1) {
            values.put("linkageSequence", linkage.getSequence());
        }
        return values;
    }

    @Override
    public Linkage getSingleData(Cursor cursor) {
        Linkage linkage = new Linkage();
        // The stored linkageSequence column fills the object's sequence field, and isPause is read
        // as an int.
        setCommonEnd(cursor, linkage);
        String linkageId = cursor.getString(cursor.getColumnIndex("linkageId"));
        String linkageName = cursor.getString(cursor.getColumnIndex("linkageName"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        int isPause = cursor.getInt(cursor.getColumnIndex("isPause"));
        int sequence = cursor.getInt(cursor.getColumnIndex("linkageSequence"));
        linkage.setLinkageId(linkageId);
        linkage.setLinkageName(linkageName);
        linkage.setUserId(userId);
        linkage.setFamilyId(familyId);
        linkage.setIsPause(isPause);
        linkage.setSequence(sequence);
        return linkage;
    }

    /**
     * 根据linkageId删除linkage.
     * @param linkageId linkageId
     */
    public void delLinkageByLinkageId(String linkageId) {
        // An empty linkageId returns without touching the table. Only the linkage row is removed;
        // its linkageCondition rows are not deleted by this method.
        if (TextUtils.isEmpty(linkageId)) {
            return;
        }

        String whereClause = String.format("%s=? ", "linkageId");
        String[] whereArgs = {linkageId};
        super.deleteData(whereClause, whereArgs);
    }

    @Override
    public void insertData(Linkage object) {
        // Saving goes through replaceData rather than a plain insert.
        super.replaceData(object);
    }

    private List<Linkage> selAllOtherLinkageByFamilyId(String familyId) {
        // The format fills in linkage.* and the table-qualified column names. The resulting query
        // returns every linkage of the family with delFlag 0, oldest createTime first, and
        // distinct drops identical rows.
        String sql = String.format("select distinct %s from %s where %s.%s = ? and %s.%s = ? order by %s ASC ",
                tableName + ".*", tableName, tableName, "familyId",
                tableName, "delFlag", "createTime");
        MyLogger.wlog().i(sql);
        String[] selectionArgs = {familyId, "0"};
        // A new condition DAO is made per call and queried once per linkage. Listing n linkages
        // therefore runs n condition queries, plus one device lookup for each linkage that has a
        // device.
        LinkageConditionDao linkageConditionDao = new LinkageConditionDao();
        List<Linkage> linkages = super.getListDataByOriginalSql(sql, selectionArgs);
        MyLogger.hlog().d("linkages:" + linkages);
        List<Linkage> otherLinkages = new ArrayList<>();
        if (!CollectionUtils.isEmpty(linkages)) {
            String deviceId;
            for (Linkage linkage : linkages) {
                List<LinkageCondition> linkageConditions = linkageConditionDao
                        .selLinkageConditionsByLinkageId(linkage.getLinkageId());
                // Reset for each linkage so a device from the previous linkage is never reused.
                // The first condition with a non-empty deviceId decides.
                deviceId = "";
                if (!CollectionUtils.isEmpty(linkageConditions)) {
                    for (LinkageCondition linkageCondition : linkageConditions) {
                        if (!TextUtils.isEmpty(linkageCondition.getDeviceId())) {
                            deviceId = linkageCondition.getDeviceId();
                            break;
                        }
                    }
                }
                MyLogger.hlog().d("deviceId:" + deviceId);
                // A linkage whose device DeviceDao no longer returns is skipped. Linkages with no
                // device condition at all are always kept.
                if (!StringUtil.isEmpty(deviceId)) {
                    if (DeviceDao.getInstance().getDevice(deviceId) == null) {
                        continue;
                    }
                }
                otherLinkages.add(linkage);
            }
        }
        return otherLinkages;
    }

    /**
     * Bubble sort in place by ascending sequence. Each outer pass stops one place earlier, because
     * the largest remaining value has already moved to the end. Equal sequences are never swapped,
     * so ties keep their input order, which for the family listing is createTime order. Example:
     * 3,1,2 becomes 1,3,2 and then 1,2,3 in the first pass. An empty list skips both loops, and
     * the same list object is returned.
     */
    public List<Linkage> linkageListSort(List<Linkage> linkageList) {
        for (int i = 0; i < linkageList.size() - 1; i++) {//外层循环控制排序趟数
            for (int j = 0; j < linkageList.size() - 1 - i; j++) {//内层循环控制每一趟排序多少次
                Linkage linkage1 = linkageList.get(j);
                Linkage linkage2 = linkageList.get(j + 1);
                if (linkage1.getSequence() > linkage2.getSequence()) {
                    linkageList.set(j, linkage2);
                    linkageList.set(j + 1, linkage1);
                }
            }
        }
        return linkageList;
    }

    public List<Linkage> selAllLinkageByFamilyId(String familyId) {
        List<Linkage> resultLinkages = new ArrayList<>();
        if (StringUtil.isEmpty(familyId)) {
            return resultLinkages;
        }
        // The filtered family linkages are copied into a new list, which is then sorted by
        // sequence.
        List<Linkage> otherLinkages = selAllOtherLinkageByFamilyId(familyId);
        resultLinkages.addAll(otherLinkages);
        resultLinkages = linkageListSort(resultLinkages);
        return resultLinkages;
    }

    /**
     * 根据linkageId查询linkage.
     * @param linkageId linkageId
     * @return linkage
     */
    public Linkage selLinkageByLinkageId(String linkageId) {
        // There is no delFlag filter here, unlike the family listing, so a row with delFlag set is
        // still returned.
        String selection = String.format("%s=? ", "linkageId");
        String[] selectionArgs = {linkageId};
        return super.getData(selection, selectionArgs);
    }

    /**
     * 查询此familyId下的所有联动的数量.
     * @param familyId familyId
     * @return 此familyId下的所有联动的数量.
     */
    public int selLinkageCountByFamilyId(String familyId) {
        // Counts every row with this familyId, including rows with delFlag set and linkages whose
        // device is gone. The count can therefore differ from the size of selAllLinkageByFamilyId.
        String selection = String.format("%s = ? ", "familyId");
        String[] selectionArgs = {familyId};
        return getDataCount(selection, selectionArgs);
    }

    /**
     * 查询该familyId的联动的最大sequence.
     * @param familyId familyId
     * @return 该familyId的联动的最大sequence
     */
    public int selMaxSequence(String familyId) {
        if (StringUtil.isEmpty(familyId)) {
            return 0;
        }
        // max() over the family's linkageSequence yields one row, read at column index 0. An empty
        // familyId or an exception leaves the result at 0.
        String sql = String.format("select max(%s) as max from %s where %s = ? "
                , "linkageSequence", tableName, "familyId");
        String[] selectionArgs = {familyId};
        Cursor cursor = null;
        int maxSequence = 0;
        synchronized (DBHelper.LOCK) {
            try {
                cursor = sDB.rawQuery(sql, selectionArgs);
                if (cursor.moveToFirst()) {
                    maxSequence = cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return maxSequence;
    }


    /**
     * 查询该familyId的联动的最小sequence.
     * @param familyId familyId
     * @return 该familyId的联动的最小sequence
     */
    public int selMinSequence(String familyId) {
        if (StringUtil.isEmpty(familyId)) {
            return 0;
        }
        // Works like selMaxSequence but uses min(). An empty familyId or an exception gives 0.
        String sql = String.format("select min(%s) as min from %s where %s = ? "
                , "linkageSequence", tableName, "familyId");
        String[] selectionArgs = {familyId};
        Cursor cursor = null;
        int maxSequence = 0;
        synchronized (DBHelper.LOCK) {
            try {
                cursor = sDB.rawQuery(sql, selectionArgs);
                if (cursor.moveToFirst()) {
                    maxSequence = cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return maxSequence;
    }

    /**
     * 更新联动的sequence
     *
     * @param linkageList linkageList
     *
     */
    public void updLinkageSequence(List<Linkage> linkageList) {
        if (linkageList == null || linkageList.isEmpty()) {
            return;
        }
        // A null or empty list returns without a database call.
        super.updateListData(linkageList);
    }

    /**
     * 修改联动.
     * @param linkage linkage
     */
    public void updLinkage(Linkage linkage) {
        // Updates by linkageId only. Because getContentValues skips an empty userId or familyId
        // and a sequence of -1, those stored values survive this update. A null linkage is only
        // logged.
        if (linkage != null) {
            String whereClause = "linkageId = ?";
            String[] whereArgs = new String[]{linkage.getLinkageId()};
            super.updateColumn(getContentValues(linkage), whereClause, whereArgs);
        } else {
            MyLogger.kLog().e("linkage is null.");
        }
    }

    /**
     * 调用linkage数据同步.
     * @param linkages 需要保存的linkages
     */
    public long updLinkageByLoadDataHelper(List<Linkage> linkages) {
        if (!CollectionUtils.isEmpty(linkages)) {
            for (Linkage linkage : linkages) {
                Cursor cursor = null;
                // A linkage that already has a non-deleted row keeps its stored sequence. A
                // linkage not yet stored gets the family maximum plus one, so a maximum of 4 gives
                // 5. Each sequence is set on the object before the whole list goes to
                // updateListData, whose result is returned.
                String sql = "select linkageSequence from linkage where linkageId = ? and delFlag = ?";
                String[] selectionArgs = {linkage.getLinkageId(), "0"};
                int sequence;
                cursor = sDB.rawQuery(sql, selectionArgs);
                if (cursor.moveToFirst()) {
                    sequence = cursor.getInt(0);
                } else {
                    sequence = (selMaxSequence(linkage.getFamilyId())) + 1;
                }
                // Closed before the next linkage, so each iteration releases its own cursor.
                closeCursor(cursor);
                MyLogger.hlog().i("\u8bbe\u7f6e" + linkage.getLinkageName() + "sequence\u4e3a:" + sequence);
                linkage.setSequence(sequence);
            }
        }
        return super.updateListData(linkages);
    }

    /**
     * 删除第一个以该设备为条件的联动.
     * @param deviceId deviceId
     */
    public void delLinkageByDeviceId(String deviceId) {
        if (StringUtil.isEmpty(deviceId)) {
            return;
        }
        Cursor cursor = null;
        synchronized (DBHelper.LOCK) {
            try {
                // Finds non-deleted linkages with a non-empty linkageId that have a non-deleted
                // condition on this device. Only the first row's linkage is deleted, and the plain
                // SQL delete removes the row rather than setting delFlag. Conditions are not
                // touched, and exceptions are only printed.
                String sql = "select linkage.linkageId from linkage ,linkageCondition where linkageCondition.linkageId = linkage.linkageId and length(linkage.linkageId) > 0 and linkageCondition.deviceId = ? and linkageCondition.delFlag = 0 and linkage.delFlag = 0";
                cursor = sDB.rawQuery(sql, new String[]{deviceId});
                MyLogger.commLog().d("delLinkageByDeviceId() - deviceId = " + deviceId);
                if (cursor.moveToFirst()) {
                    String linkageId = cursor.getString(cursor.getColumnIndex("linkageId"));
                    MyLogger.commLog().d("delLinkageByDeviceId() - linkageId = " + linkageId);
                    String deleteSql = "delete from linkage where linkage.linkageId = ?";
                    sDB.execSQL(deleteSql, new String[]{linkageId});
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
    }

    /**
     * 是否该设备还有联动存在.
     *
     * @param deviceId deviceId
     * @return 该设备是否还有联动存在
     */
    public boolean hasLinkageByDeviceId(String deviceId) {
        if (StringUtil.isEmpty(deviceId)) {
            return false;
        }
        Cursor cursor = null;
        synchronized (DBHelper.LOCK) {
            try {
                // Uses the same join as delLinkageByDeviceId, so any row means a non-deleted
                // linkage still uses the device. Returning true inside try still closes the cursor
                // through finally. An exception gives false.
                String sql = "select linkage.linkageId from linkage ,linkageCondition where linkageCondition.linkageId = linkage.linkageId and length(linkage.linkageId) > 0 and linkageCondition.deviceId = ? and linkageCondition.delFlag = 0 and linkage.delFlag = 0";
                cursor = sDB.rawQuery(sql, new String[]{deviceId});
                MyLogger.commLog().d("deviceId = " + deviceId);
                if (cursor.moveToFirst()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return false;
    }
}
