/*
 * Stores per-device frequently used modes in the "frequentlyMode" table, each holding a command
 * and four integer values. Lookups by device, modeId or frequentlyModeId add delFlag = 0 and go
 * through the AbstractBaseDao query helpers. Writes are keyed on frequentlyModeId. The constructor
 * is public with no shared instance, unlike the other DAOs here.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.FrequentlyMode;

import java.util.List;

/**
 * 常用模式数据表
 *
 */
public class FrequentlyModeDao extends AbstractBaseDao<FrequentlyMode> {

    /**
     * Each new instance sets tableName itself, so every instance addresses the same table.
     */
    public FrequentlyModeDao() {
        tableName = "frequentlyMode";
    }

    @Override
    public void insertData(FrequentlyMode o) {
        // frequentlyModeId is the selection given to the base insertData for matching an existing
        // row of this mode.
        String Selection = String.format("%s=? ", "frequentlyModeId");
        String[] SelectionArgs = {o.getFrequentlyModeId()};
        super.insertData(o, Selection, SelectionArgs);

    }

    public List<FrequentlyMode> getFrequentlyModes(String deviceId) {
        // Returns a device's modes with delFlag 0, sorted by modeId.
        String Selection = String.format("%s=? and %s=? order by modeId", "deviceId", "delFlag");
        String[] SelectionArgs = {deviceId, "0"};
        return super.getListData(Selection, SelectionArgs);

    }

    public FrequentlyMode getFrequentlyMode(String frequentlyModeId) {
        String Selection = String.format("%s=? and %s=?", "frequentlyModeId", "delFlag");
        String[] SelectionArgs = {frequentlyModeId, "0"};
        return super.getData(Selection, SelectionArgs);
    }

    public void deleteFrequentlyMode(String uid, String deviceId) {
        // Both uid and deviceId must match, and delFlag is not checked, so a row of any delFlag
        // value can be deleted.
        String Selection = String.format("%s=? and %s=?", "uid", "deviceId");
        String[] SelectionArgs = {uid, deviceId};
        super.deleteData(Selection, SelectionArgs);
    }


    public FrequentlyMode getFrequentlyMode(String deviceId, int modeId) {

        String Selection = String.format("%s=? and %s=? and %s=?", "deviceId", "modeId", "delFlag");
        // modeId is turned into a string by concatenation, so 3 is bound as "3".
        String[] SelectionArgs = {deviceId, modeId + "", "0"};
        return super.getData(Selection, SelectionArgs);
    }

    @Override
    public ContentValues getContentValues(FrequentlyMode frequentlyMode) {
        // value1 to value4 are stored as the bean returns them, and getSingleData reads them back
        // with getInt.
        ContentValues values = getBaseContentValues(frequentlyMode);
        values.put("frequentlyModeId", frequentlyMode.getFrequentlyModeId());
        values.put("modeId", frequentlyMode.getModeId());
        values.put("name", frequentlyMode.getName());
        values.put("deviceId", frequentlyMode.getDeviceId());

        values.put("command", frequentlyMode.getCommand());
        values.put("value1", frequentlyMode.getValue1());

        values.put("value2", frequentlyMode.getValue2());
        values.put("value3", frequentlyMode.getValue3());
        values.put("value4", frequentlyMode.getValue4());
        return values;
    }

    @Override
    public FrequentlyMode getSingleData(Cursor cursor) {
        // Base columns are filled through setCommonEnd. command is read as a string and the four
        // values as ints.
        FrequentlyMode frequentlyMode = new FrequentlyMode();
        setCommonEnd(cursor, frequentlyMode);
        frequentlyMode.setFrequentlyModeId(cursor.getString(cursor.getColumnIndex("frequentlyModeId")));
        frequentlyMode.setModeId(cursor.getInt(cursor.getColumnIndex("modeId")));
        frequentlyMode.setName(cursor.getString(cursor.getColumnIndex("name")));
        frequentlyMode.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        frequentlyMode.setCommand(cursor.getString(cursor.getColumnIndex("command")));

        frequentlyMode.setValue1(cursor.getInt(cursor.getColumnIndex("value1")));
        frequentlyMode.setValue2(cursor.getInt(cursor.getColumnIndex("value2")));
        frequentlyMode.setValue3(cursor.getInt(cursor.getColumnIndex("value3")));
        frequentlyMode.setValue4(cursor.getInt(cursor.getColumnIndex("value4")));
        return frequentlyMode;
    }
}
