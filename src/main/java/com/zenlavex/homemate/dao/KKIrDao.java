/*
 * Reads and writes rows of the kkIr table through the shared base DAO, using one instance that is
 * created when the class loads. Rows are keyed by kkIrId and grouped by deviceId and bindDeviceId.
 * getContentValues and getSingleData map every column in both directions, so edits first load the
 * full row, then change one field and write all columns back. checkPower combines two lookups in
 * memory: it copies freq and pluse from a second row that it finds through the first row's
 * bindDeviceId.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.KKIr;

import java.util.List;

/**
 * kk遥控器学习码Dao类
 *
 */
public class KKIrDao extends AbstractBaseDao<KKIr> {

    /**
     * Created when the class loads. The private constructor keeps this the only instance and sets
     * tableName before any query runs.
     */
    private static KKIrDao ourInstance = new KKIrDao();

    public static KKIrDao getInstance() {
        return ourInstance;
    }

    private KKIrDao() {
        this.tableName = "kkIr";
    }

    /**
     * 查询遥控器是否学习过命令
     *
     * @param deviceId
     * @return
     */
    public KKIr checkPower(String deviceId) {
        // Looks for the row of this deviceId with keyType 1 and fid 1. If one exists, getPowerData
        // fetches the row whose deviceId equals this row's bindDeviceId. That row's freq and pluse
        // overwrite only the returned copy, and nothing is written back. Returns null when the
        // first lookup finds nothing.
        String selection = String.format("%s=? and %s=? and %s=? ", "deviceId", "keyType", "fid");
        String[] selectionArgs = new String[]{deviceId, "1", "1"};
        KKIr kkIr = super.getData(selection, selectionArgs);

        if (kkIr != null) {
            KKIr kkIr1 = getPowerData(kkIr);
            if (kkIr1 != null) {
                kkIr.setFreq(kkIr1.getFreq());
                kkIr.setPluse(kkIr1.getPluse());
            }
        }
        return kkIr;
    }

    /**
     * 根据子设备删除遥控器学习码
     *
     * @param bindDeviceId
     */
    public void delIrByBindDeviceId(String bindDeviceId) {
        final String whereClause = String.format("%s=? ", "bindDeviceId");
        final String[] whereArgs = {bindDeviceId};
        super.deleteData(whereClause, whereArgs);
    }

    /**
     * 删除遥控器学习码
     *
     * @param kkIrId
     */
    public void delIrByIrId(String kkIrId) {
        final String whereClause = String.format("%s=? ", "kkIrId");
        final String[] whereArgs = {kkIrId};
        super.deleteData(whereClause, whereArgs);
    }

    /**
     * 根据kkIrId删除选中的学习码
     *
     * @param kkIrId
     */
    public void deleteKKIrPluse(String kkIrId) {
        final String whereClause = String.format("%s=?", "kkIrId");
        final String[] whereArgs = {kkIrId};
        // The row is read first because getContentValues writes every column, so an update from a
        // partial object would blank the other columns. Clearing pluse also stops this key from
        // counting in sunDeviceIsLearned.
        final KKIr kkir = super.getData(whereClause, whereArgs);
        if (kkir != null) {
            kkir.setPluse(null);
            super.updateColumn(getContentValues(kkir), whereClause, whereArgs);
        }
    }


    @Override
    public ContentValues getContentValues(KKIr kkIr) {
        // Every column is put, including a null pluse, so an update built from these values
        // overwrites all stored fields.
        ContentValues values = getBaseContentValues(kkIr);
        values.put("rid", kkIr.getRid());
        values.put("kkIrId", kkIr.getKkIrId());
        values.put("fid", kkIr.getFid());
        values.put("fKey", kkIr.getfKey());
        values.put("freq", kkIr.getFreq());
        values.put("fName", kkIr.getfName());
        values.put("format", kkIr.getFormat());
        values.put("pluse", kkIr.getPluse());
        values.put("scode", kkIr.getScode());
        values.put("dcode", kkIr.getDcode());
        values.put("keyType", kkIr.getKeyType());
        values.put("bindDeviceId", kkIr.getBindDeviceId());
        values.put("deviceId", kkIr.getDeviceId());
        return values;
    }

    /**
     * 根据rid获取遥控器的所有按键
     *
     * @return
     */
    public List<KKIr> getIrKeys(int rid, String bindDeviceId) {
        // The bindDeviceId argument is matched against the deviceId column. rid is bound as a
        // string, so 7 becomes "7". Keys come back oldest first by createTime.
        String selection = String.format("%s=? and %s=? order by %s asc", "rid", "deviceId", "createTime");
        String[] selectionArgs = {"" + rid, bindDeviceId};
        return super.getListData(selection, selectionArgs);
    }

    /**
     * 获取遥控器的所有按键
     *
     * @return
     */
    public List<KKIr> getIrKeys(String deviceId) {
        String selection = String.format("%s=? order by %s asc", "deviceId", "createTime");
        String[] selectionArgs = {deviceId};
        return super.getListData(selection, selectionArgs);
    }

    /**
     * 根据子设备查找电源的学习码
     *
     * @param kkIr
     * @return
     */
    public KKIr getPowerData(KKIr kkIr) {
        String selection = String.format("%s=? and %s=? and %s=? ", "deviceId", "keyType", "fid");
        // Uses the given row's bindDeviceId as the deviceId to search, with keyType 0 instead of
        // the 1 used by checkPower.
        String[] selectionArgs = {kkIr.getBindDeviceId(), "0", "1"};
        return super.getData(selection, selectionArgs);
    }

    @Override
    public KKIr getSingleData(Cursor cursor) {
        KKIr kkIr = new KKIr();
        // setCommonEnd runs on the new object first. Each kkIr column is then copied to its
        // setter, mirroring getContentValues.
        setCommonEnd(cursor, kkIr);
        String kkIrId = cursor.getString(cursor.getColumnIndex("kkIrId"));

        int rid = cursor.getInt(cursor.getColumnIndex("rid"));
        int fid = cursor.getInt(cursor.getColumnIndex("fid"));
        int freq = cursor.getInt(cursor.getColumnIndex("freq"));
        String fKey = cursor.getString(cursor.getColumnIndex("fKey"));
        String fName = cursor.getString(cursor.getColumnIndex("fName"));
        int format = cursor.getInt(cursor.getColumnIndex("format"));
        int keyType = cursor.getInt(cursor.getColumnIndex("keyType"));
        String pluse = cursor.getString(cursor.getColumnIndex("pluse"));
        String scode = cursor.getString(cursor.getColumnIndex("scode"));
        String dcode = cursor.getString(cursor.getColumnIndex("dcode"));
        String bindDeviceId = cursor.getString(cursor.getColumnIndex("bindDeviceId"));
        String deviceID = cursor.getString(cursor.getColumnIndex("deviceId"));

        kkIr.setKkIrId(kkIrId);
        kkIr.setRid(rid);
        kkIr.setFid(fid);
        kkIr.setFreq(freq);
        kkIr.setfKey(fKey);
        kkIr.setfName(fName);
        kkIr.setFormat(format);
        kkIr.setKeyType(keyType);
        kkIr.setPluse(pluse);
        kkIr.setScode(scode);
        kkIr.setDcode(dcode);
        kkIr.setBindDeviceId(bindDeviceId);
        kkIr.setDeviceId(deviceID);
        return kkIr;
    }

    @Override
    public void insertData(KKIr kkIr) {
        // Saving goes through replaceData rather than a plain insert.
        super.replaceData(kkIr);
    }

    /**
     * 查看子设备是否学习红外码
     *
     * @param bindDeviceId
     */
    public boolean sunDeviceIsLearned(String bindDeviceId) {
        // length(pluse) > 0 is not true for a NULL or empty pluse, so only keys with a stored
        // learned code count. The bindDeviceId argument is compared with the deviceId column, and
        // the ORDER BY has no effect on the existence result.
        String selection = String.format("%s=? and length(%s) > 0 order by %s asc", "deviceId", "pluse", "createTime");
        String[] selectionArgs = {bindDeviceId};
        return super.isDataExist(selection, selectionArgs);
    }


    /**
     * 根据kkIrId编辑选中的学习按键
     *
     * @param kkIrId
     * @param newName
     */
    public void updateKKIrName(String kkIrId, String newName) {
        final String whereClause = String.format("%s=?", "kkIrId");
        final String[] whereArgs = {kkIrId};
        // Loads the full row so the write-back keeps every other column. The new name replaces
        // both fName and fKey. Does nothing when no row has this kkIrId.
        final KKIr kkir = super.getData(whereClause, whereArgs);
        if (kkir != null) {
            kkir.setfName(newName);
            kkir.setfKey(newName);
            super.updateColumn(getContentValues(kkir), whereClause, whereArgs);
        }
    }

}
