/*
 * Stores and reads scene bindings in the local sceneBind table, using getContentValues to turn a
 * SceneBind into column values and getSingleData to turn a cursor row back into one. Every other
 * write and read here relies on those two conversions. Methods that touch the shared sDB handle
 * directly hold DBHelper.LOCK for the whole query or write, and batch writes run inside one
 * transaction so a thrown exception rolls back the batch. Rows are hidden either by setting
 * delFlag to 1 or by removing them outright, and readers here filter on delFlag = 0. Errors are
 * printed and swallowed, so callers see null, an empty collection or a zero count instead of an
 * exception.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.ConcatUtil;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SceneBindDao extends AbstractBaseDao<SceneBind> {
    /**
     * Column name handed to ConcatUtil.getSelectSql by selSceneBindById; the local variable id in
     * delSceneBindsByIds shadows this field.
     */
    private String id = "sceneBindId";

    public SceneBindDao() {
        // Base-class helpers and the statements below that use tableName read this value, while
        // several statements spell "sceneBind" literally, so the two must stay equal.
        tableName = "sceneBind";
    }

    @Override
    public ContentValues getContentValues(SceneBind sceneBind) {
        // Common columns come from the base class first; the binding-specific columns are then
        // added under the same names getSingleData reads back, so a row written here can be read
        // there without mapping.
        ContentValues values = getBaseContentValues(sceneBind);
        values.put("sceneBindId", sceneBind.getSceneBindId());
        values.put("sceneNo", sceneBind.getSceneNo());
        values.put("deviceId", sceneBind.getDeviceId());
        values.put("actionName", sceneBind.getActionName());
        values.put("command", sceneBind.getCommand());
        values.put("value1", sceneBind.getValue1());
        values.put("value2", sceneBind.getValue2());
        values.put("value3", sceneBind.getValue3());
        values.put("value4", sceneBind.getValue4());
        values.put("freq", sceneBind.getFreq());
        values.put("pluseNum", sceneBind.getPluseNum());
        values.put("pluseData", sceneBind.getPluseData());
        values.put("delayTime", sceneBind.getDelayTime());
        return values;
    }

    @Override
    public SceneBind getSingleData(Cursor cursor) {
        SceneBind sceneBind = new SceneBind();
        // delFlag, createTime and updateTime are read and set again below, so they end up with
        // this row's values whatever setCommonEnd fills in.
        setCommonEnd(cursor, sceneBind);
        String sceneBindId = cursor.getString(cursor.getColumnIndex("sceneBindId"));
        String sceneNo = cursor.getString(cursor.getColumnIndex("sceneNo"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String actionName = cursor.getString(cursor.getColumnIndex("actionName"));
        String command = cursor.getString(cursor.getColumnIndex("command"));
        // Columns are looked up by name, so this works on any "select *" row from sceneBind; the
        // cursor must already be positioned on a row, and SQLite's getInt yields 0 for a NULL
        // column.
        int value1 = cursor.getInt(cursor.getColumnIndex("value1"));
        int value2 = cursor.getInt(cursor.getColumnIndex("value2"));
        int value3 = cursor.getInt(cursor.getColumnIndex("value3"));
        int value4 = cursor.getInt(cursor.getColumnIndex("value4"));
        int freq = cursor.getInt(cursor.getColumnIndex("freq"));
        int pluseNum = cursor.getInt(cursor.getColumnIndex("pluseNum"));
        String pluseData = cursor.getString(cursor.getColumnIndex("pluseData"));
        int delayTime = cursor.getInt(cursor.getColumnIndex("delayTime"));
        int delFlag = cursor.getInt(cursor.getColumnIndex("delFlag"));
        long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));

        sceneBind.setSceneBindId(sceneBindId);
        sceneBind.setSceneNo(sceneNo);
        sceneBind.setDeviceId(deviceId);
        sceneBind.setActionName(actionName);
        // The display name is taken from actionName; no separate name column is read.
        sceneBind.setName(actionName);
        sceneBind.setCommand(command);
        sceneBind.setValue1(value1);
        sceneBind.setValue2(value2);
        sceneBind.setValue3(value3);
        sceneBind.setValue4(value4);
        sceneBind.setFreq(freq);
        sceneBind.setPluseNum(pluseNum);
        sceneBind.setPluseData(pluseData);
        sceneBind.setDelayTime(delayTime);
        sceneBind.setDelFlag(delFlag);
        sceneBind.setCreateTime(createTime);
        sceneBind.setUpdateTime(updateTime);
        return sceneBind;
    }

    @Override
    public void insertData(SceneBind sceneBind) {
        // Inserting goes through the base class's replaceData rather than a plain insert.
        super.replaceData(sceneBind);
    }

    /**
     * 修改场景绑定
     *
     * @param sceneBind
     */
    public void updSceneBind(SceneBind sceneBind) {
        // Matches on both uid and sceneBindId and rewrites every column from the object, delFlag
        // included; if no row matches, nothing is written and nothing is inserted.
        synchronized (DBHelper.LOCK) {
            String[] selectionArgs = new String[2];
            selectionArgs[0] = sceneBind.getUid();
            // The + "" turns the id into a String for the bind argument; a null id becomes the
            // text "null" and matches nothing.
            selectionArgs[1] = sceneBind.getSceneBindId() + "";

            try {
                sDB.update(tableName, getContentValues(sceneBind), "uid=? and sceneBindId=?", selectionArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 标记删除场景绑定
     *
     * @param sceneBindId
     */
    public void delSceneBind(String sceneBindId) {
        // A null or empty id returns before taking the lock, so no update runs.
        if (StringUtil.isEmpty(sceneBindId)) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            ContentValues values = new ContentValues();
            // Soft delete: the row stays but gets delFlag 1, which the readers here filter out.
            // Only sceneBindId is matched, so a row under any uid with this id is marked.
            values.put("delFlag", 1);
            String[] selectionArgs = new String[1];
            selectionArgs[0] = sceneBindId + "";

            try {
                sDB.update(tableName, values, "sceneBindId=?", selectionArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 查询
     *
     * @param uid
     * @param sceneBindId
     * @return
     */
    public SceneBind selSceneBind(String uid, String sceneBindId) {
        // Returns the first live row for this uid and id, or null when nothing matches, the row is
        // soft-deleted or the query throws.
        SceneBind sceneBind = null;
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = sDB.rawQuery("select * from sceneBind where uid = ? and sceneBindId = ? and delFlag = 0", new String[]{uid, sceneBindId + ""});
                if (cursor.moveToFirst()) {
                    sceneBind = getSingleData(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return sceneBind;
    }

    public SceneBind selSceneBindById(String sceneBindId) {
        // Goes through the base class's getData with SQL built from the id column name; no delFlag
        // filter is added here.
        return getData(ConcatUtil.getSelectSql(id), new String[]{sceneBindId});
    }

    /**
     * 查询场景绑定
     *
     * @param sceneNo 场景id
     * @return 返回结果
     */
    public List<SceneBind> selSceneBindsByScene(String sceneNo) {
        List<SceneBind> sceneBinds = new ArrayList<>();
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                // Ordered by delayTime ascending, so the list comes back in the order the actions
                // are delayed; an empty list means no live bindings or a failed query.
                cursor = sDB.rawQuery("select * from sceneBind where sceneNo = ? and delFlag = 0 order by delayTime", new String[]{sceneNo});
                SceneBind sceneBind;
                while (cursor.moveToNext()) {
                    sceneBind = getSingleData(cursor);
                    sceneBinds.add(sceneBind);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return sceneBinds;
    }

    public void delSceneBindsBySceneNo(String sceneNo) {
        if (StringUtil.isEmpty(sceneNo)) {
            return;
        }
        // Builds the clause "sceneNo = ?" for the base class's deleteData; an empty sceneNo
        // returns early so no unfiltered delete is issued.
        String where = String.format("%s = ?", "sceneNo");
        deleteData(where, new String[]{sceneNo});
    }

    /**
     * 查询该 uid 下未删除的灯类设备类型及其排序权重
     *
     * @param uid
     * @return
     */
    public HashMap<Integer, Integer> selDeviceTypeAndWeightByFamilySceneNo(String uid) {
        HashMap<Integer, Integer> deviceTypeWeights = new HashMap<>();
        // The returned fragment is spliced into the IN ( ... ) list as text, so it must be a valid
        // SQL value list on its own.
        String zigbeeLampsSQL = DeviceUtil.getZigbeeLampsSQL();
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                // Filters only by uid and the lamp type list; no scene column is read. Several
                // devices of one type collapse into one map entry, since the map is keyed by
                // deviceType.
                cursor = sDB.rawQuery("select deviceType from device where deviceType in( " + zigbeeLampsSQL
                        + ")  and delFlag = 0 and uid = ?", new String[]{uid});
                while (cursor.moveToNext()) {
                    int deviceType = cursor.getInt(cursor.getColumnIndex("deviceType"));
                    int weight = DeviceUtil.getDeviceOrderWeight(deviceType);
                    deviceTypeWeights.put(deviceType, weight);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return deviceTypeWeights;
    }

    /**
     * 按场景编号查询绑定的设备类型及权重，权重 = 延时 * 100 + 设备排序权重
     */
    public HashMap<Integer, Integer> selDeviceTypeAndWeightBySceneNo(String sceneNo) {
        HashMap<Integer, Integer> types = new HashMap<>();
        synchronized (DBHelper.LOCK) {

            Cursor cursor = null;

            // The inner query joins live bindings of the scene to their live devices with the same
            // uid; the outer GROUP BY keeps one row per deviceType, and the result is then ordered
            // by delayTime ascending.
            String sql = "select * from (select device.deviceType, sceneBind.delayTime" +
                    " from device ,sceneBind " +
                    "where device.deviceId = sceneBind.deviceId  and device.uid = sceneBind.uid " +
                    " and sceneBind.delFlag = 0  and device.delFlag = 0  and sceneBind.sceneNo = ? " +
                    " order by sceneBind.delayTime desc) " +
                    " group by deviceType order by delayTime asc ";

            try {
                cursor = sDB.rawQuery(sql, new String[]{sceneNo});
                while (cursor.moveToNext()) {
                    int typeIndex = cursor.getColumnIndex("deviceType");
                    int type = cursor.getInt(typeIndex);
                    int delayTimeIndex = cursor.getColumnIndex("delayTime");
                    int delayTime = cursor.getInt(delayTimeIndex);
                    // Example: delay 3 and order weight 5 give 3 * 100 + 5 = 305. A one-unit delay
                    // difference outweighs any order-weight difference below 100.
                    int weight = delayTime * 100 + DeviceUtil.getDeviceOrderWeight(type);
                    types.put(type, weight);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return types;
    }

    /**
     * Counts live bindings of one device by stepping through the rows; returns 0 for an empty id
     * or a failed query.
     */
    public int selSceneBindCountByDeviceId(String deviceId) {
        synchronized (DBHelper.LOCK) {
            int sceneBindCount = 0;
            if (!StringUtil.isEmpty(deviceId)) {
                Cursor cursor = null;
                String sql = "select * from sceneBind where deviceId = ? and delFlag = 0";
                try {
                    cursor = sDB.rawQuery(sql, new String[]{deviceId});
                    while (cursor.moveToNext()) {
                        sceneBindCount++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    DBHelper.closeCursor(cursor);
                }
            }
            return sceneBindCount;
        }
    }

    /**
     * Adds up live binding counts for each id in turn. A repeated id is counted again, no device
     * type is checked, and if a query throws, the total reached so far is returned.
     */
    public int selLampSceneBindCountByDeviceIds(List<String> deviceIds) {
        synchronized (DBHelper.LOCK) {

            int sceneBindCount = 0;
            if (deviceIds != null) {
                Cursor cursor = null;
                String sql = "select * from sceneBind where deviceId = ? and delFlag = 0";
                try {
                    for (String deviceId : deviceIds) {
                        cursor = sDB.rawQuery(sql, new String[]{deviceId});
                        while (cursor.moveToNext()) {
                            sceneBindCount++;
                        }
                        // Each cursor is closed before the next query reuses the variable; the
                        // finally block then covers a cursor left open by an exception.
                        DBHelper.closeCursor(cursor);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    DBHelper.closeCursor(cursor);
                }
            }
            return sceneBindCount;
        }
    }

    public String selSceneNoBySceneBindId(String sceneBindId) {
        // Returns null for an empty id, for an id with no live row, or when the query throws.
        if (TextUtils.isEmpty(sceneBindId)) {
            return null;
        }
        String sceneNo = null;
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = sDB.rawQuery("select sceneNo from sceneBind where sceneBindId = ? and delFlag = 0", new String[]{sceneBindId});
                if (cursor.moveToFirst()) {
                    int sceneNoIndex = cursor.getColumnIndex("sceneNo");
                    sceneNo = cursor.getString(sceneNoIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return sceneNo;
    }

    /**
     * 遍历用户家庭中所有sceneBinds,如果本机有记录， 更新，否则添加
     *
     * @param sceneBinds
     */
    public void setSceneBinds(List<SceneBind> sceneBinds) {
        // Upserts by uid and sceneBindId inside one transaction. The existence check has no
        // delFlag filter, so a soft-deleted row is overwritten with the incoming values rather
        // than duplicated.
        if (sceneBinds == null || sceneBinds.isEmpty()) {
            return;
        }
        synchronized (DBHelper.LOCK) {

            try {
                sDB.beginTransaction();
                SceneBind sceneBind;
                int count = sceneBinds.size();
                for (int i = 0; i < count; i++) {
                    sceneBind = sceneBinds.get(i);
                    String uid = sceneBind.getUid();
                    String sceneBindId = sceneBind.getSceneBindId() + "";
                    Cursor cursor = sDB.rawQuery("select * from sceneBind where uid = ? and sceneBindId = ? ", new String[]{uid, sceneBindId});
                    if (cursor.moveToFirst()) {
                        sDB.update("sceneBind", getContentValues(sceneBind), "uid=? and sceneBindId=?", new String[]{uid, sceneBindId});
                    } else {
                        sDB.insert("sceneBind", null, getContentValues(sceneBind));
                    }
                    DBHelper.closeCursor(cursor);
                }
                // Reached only if every row succeeded; otherwise endTransaction rolls back all
                // inserts and updates of this call.
                sDB.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sDB.endTransaction();
            }
        }
    }

    /**
     * 更新场景绑定
     *
     * @param sceneBinds 场景绑定列表
     */
    public void updSceneBinds(List<SceneBind> sceneBinds) {
        // Update-only batch in one transaction: bindings with no stored row are skipped silently
        // and never inserted.
        if (sceneBinds == null || sceneBinds.size() == 0) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                sDB.beginTransaction();

                int size = sceneBinds.size();
                SceneBind sceneBind;
                String[] selectionArgs;
                for (int i = 0; i < size; i++) {
                    sceneBind = sceneBinds.get(i);

                    selectionArgs = new String[2];
                    selectionArgs[0] = sceneBind.getUid();
                    selectionArgs[1] = sceneBind.getSceneBindId() + "";
                    sDB.update("sceneBind", getContentValues(sceneBind), "uid=? and sceneBindId=?", selectionArgs);
                }
                sDB.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sDB.endTransaction();
            }
        }
    }

    /**
     * Applies a batch from elsewhere: delFlag 1 removes an existing row and skips a missing one;
     * any other value updates or inserts. Returns the largest updateTime seen, e.g. 100, 250 and
     * 180 give 250, and returns 0 for an empty list.
     */
    public long updateSceneBinds(List<SceneBind> sceneBinds) {
        if (sceneBinds == null || sceneBinds.isEmpty()) {
            return 0;
        }
        long updateVersion = 0;
        synchronized (DBHelper.LOCK) {

            try {
                sDB.beginTransaction();
                int count = sceneBinds.size();
                SceneBind sceneBind = null;
                for (int i = 0; i < count; i++) {
                    sceneBind = sceneBinds.get(i);
                    // The maximum also counts bindings that end up deleted or skipped, so the
                    // returned version covers the whole batch.
                    updateVersion = Math.max(updateVersion, sceneBind.getUpdateTime());
                    int delFlag = sceneBind.getDelFlag();

                    String uid = sceneBind.getUid();
                    String sceneBindId = sceneBind.getSceneBindId() + "";
                    Cursor cursor = sDB.rawQuery("select * from " +
                            tableName +
                            " where uid = ? and sceneBindId = ?", new String[]{uid, sceneBindId});
                    if (cursor.moveToFirst()) {
                        // A deleted binding is removed outright here instead of being marked with
                        // delFlag, so readers never see it again.
                        if (delFlag == 1) {
                            String delSql = "delete from " +
                                    tableName +
                                    " where uid = ? and sceneBindId = ?";
                            sDB.execSQL(delSql, new String[]{uid, sceneBindId});
                        } else {
                            sDB.update(tableName, getContentValues(sceneBind), "uid=? and sceneBindId=?", new String[]{uid, sceneBindId});

                        }
                    } else {
                        if (delFlag != 1) {
                            //数据不存在则插入
                            sDB.insert(tableName, null, getContentValues(sceneBind));
                        }
                    }
                    DBHelper.closeCursor(cursor);
                }
                // Any exception before this line skips it, so endTransaction rolls back the whole
                // batch and 0 is returned.
                sDB.setTransactionSuccessful();

            } catch (Exception e) {
                e.printStackTrace();
                updateVersion = 0;
            } finally {
                sDB.endTransaction();
            }
        }
        return updateVersion;
    }

    /**
     * Plain inserts with no existence check, all in one transaction. SQLiteDatabase.insert reports
     * a failed row by returning -1 rather than throwing, so one bad row does not roll back the
     * others.
     */
    public void insSceneBinds(List<SceneBind> sceneBinds) {
        if (sceneBinds == null || sceneBinds.isEmpty()) {
            return;
        }
        synchronized (DBHelper.LOCK) {

            try {
                sDB.beginTransaction();

                int size = sceneBinds.size();
                SceneBind sceneBind;
                for (int i = 0; i < size; i++) {
                    sceneBind = sceneBinds.get(i);
                    sDB.insert("sceneBind", null, getContentValues(sceneBind));
                }
                sDB.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sDB.endTransaction();
            }
        }
    }

    /**
     * Single insert outside any transaction; a failure shows up only as insert's -1 return, which
     * is ignored.
     */
    public void insSceneBind(SceneBind sceneBind) {
        synchronized (DBHelper.LOCK) {

            try {
                sDB.insert("sceneBind", null, getContentValues(sceneBind));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Soft-deletes each id inside one transaction. The inner catch lets the remaining ids be
     * processed after a failing update, while the outer catch handles only SQLException.
     */
    public void delSceneBinds(List<String> sceneBindIds) {
        if (sceneBindIds == null || sceneBindIds.isEmpty()) {
            return;
        }
        synchronized (DBHelper.LOCK) {

            try {
                sDB.beginTransaction();
                int size = sceneBindIds.size();
                for (int i = 0; i < size; i++) {
                    String sceneBindId = sceneBindIds.get(i);
                    ContentValues values = new ContentValues();
                    values.put("delFlag", 1);
                    String[] selectionArgs = new String[1];
                    // Ids are matched alone, without uid, as in delSceneBind.
                    selectionArgs[0] = sceneBindId + "";

                    try {
                        sDB.update(tableName, values, "sceneBindId=?", selectionArgs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                sDB.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                sDB.endTransaction();
            }
        }
    }

    /**
     * Hard-deletes every row with each id, whatever its uid or delFlag. The per-id catch keeps the
     * loop going, and the transaction commits whatever deletes succeeded.
     */
    public void delSceneBindsByIds(List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        synchronized (DBHelper.LOCK) {

            try {
                sDB.beginTransaction();
                int size = ids.size();
                for (int i = 0; i < size; i++) {
                    String id = ids.get(i);

                    try {
                        sDB.delete(tableName, "sceneBindId = ?", new String[]{id});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                sDB.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                sDB.endTransaction();
            }
        }
    }
}
