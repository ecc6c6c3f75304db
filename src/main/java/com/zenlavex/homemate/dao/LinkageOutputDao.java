/*
 * Stores and queries the linkage outputs in the linkageOutput table: each row holds a command,
 * four values, a delay, pulse data and an action name for one step a linkage runs. The joined
 * queries all share one FROM/WHERE clause from getFrom and one ORDER BY from getOrder. That clause
 * ties each output to the device or scene its deviceId names. Callers bind linkageId and then "0"
 * three times, and getWhere can append one more bound filter. Raw statements run on sDB while
 * holding DBHelper.LOCK. getContentValues and getSingleData turn an object into a row and back.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import com.zenlavex.homemate.bo.LinkageOutput;
import com.zenlavex.homemate.bo.LinkageResult;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LinkageOutputDao extends AbstractBaseDao<LinkageOutput> {
    /**
     * Table names used to qualify columns in the joined SQL; lTable matches tableName, so changing
     * one alone would break the joins.
     */
    String lTable = "linkageOutput";
    String dTable = "device";
    String sTable = "scene";

    public LinkageOutputDao() {
        this.tableName = "linkageOutput";
    }

    /**
     * Deletes every output of one linkage through the base deleteData; a null or empty id deletes
     * nothing, so it cannot match a blank or null linkageId.
     */
    public void delLinkageOutPutByLinkageId(String linkageId) {
        if (StringUtil.isEmpty(linkageId)) {
            return;
        }
        super.deleteData(String.format("%s = ?", new Object[]{"linkageId"}), new String[]{linkageId});
    }

    /**
     * Runs only when uid is non-empty; deviceIrId is bound as given, and a SQLException is printed
     * and ignored rather than thrown.
     */
    public void delLinkageOutputByUidAndDeviceIrId(String uid, String deviceIrId) {
        if (!StringUtil.isEmpty(uid)) {
            synchronized (DBHelper.LOCK) {
                try {
                    // The subquery finds the outputs whose command matches a live deviceIr row with
                    // this id; uid is bound too, so only that user's rows go.
                    sDB.execSQL("delete from " + this.tableName + " where uid = ? and linkageOutputId in (select linkageOutputId from " + this.tableName + ",deviceIr where " + this.tableName + ".command = deviceIr.command and deviceIr.deviceIrId = ? and deviceIr.delFlag = 0)", new String[]{uid, deviceIrId});
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes outputs one id at a time inside a single transaction under the lock; a null or empty
     * list does nothing, and an exception stops the loop with endTransaction still run in finally.
     */
    public void delLinkageOutputs(List<String> linkageOutputIds) {
        if (linkageOutputIds != null && !linkageOutputIds.isEmpty()) {
            String where = String.format("%s = ?", new Object[]{"linkageOutputId"});
            synchronized (DBHelper.LOCK) {
                try {
                    beginTransaction();
                    for (String id : linkageOutputIds) {
                        deleteData(where, new String[]{id});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    endTransaction();
                }
            }
        }
    }

    /**
     * Returns only outputs that are not deleted and whose device or scene is not deleted, in
     * getOrder's order; an empty id gives an empty list without querying.
     */
    public List<LinkageOutput> selLinkageOutputs(String linkageId) {
        List<LinkageOutput> linkageOutputList = new ArrayList();
        if (StringUtil.isEmpty(linkageId)) {
            return linkageOutputList;
        }
        // The four arguments line up with getFrom's placeholders: linkageId, then output, device
        // and scene delFlag, all "0".
        return getListDataByOriginalSql(getSelect(this.lTable + ".*") + getFrom() + getOrder(), new String[]{linkageId, "0", "0", "0"});
    }

    /**
     * An output's deviceId is matched against device.deviceId or device.irDeviceId, and separately
     * against scene.sceneNo, so one column can point at either kind of target. With both joins
     * left, the WHERE keeps a row only if the output is undeleted and the device or the scene
     * joined to it has delFlag 0. The clause ends without ORDER BY so getWhere can add more
     * conditions before getOrder.
     */
    private String getFrom() {
        return String.format("from (%s left join %s on %s.%s is not null and (%s.%s = %s.%s or %s.%s = %s.%s))  left join %s on %s.%s = %s.%s where %s.%s = ? and %s.%s = ? and (%s.%s = ? or %s.%s = ?) and (%s.%s!='null' or %s.%s!='null') ", new Object[]{this.lTable, this.dTable, this.lTable, "deviceId", this.lTable, "deviceId", this.dTable, "deviceId", this.lTable, "deviceId", this.dTable, "irDeviceId", this.sTable, this.lTable, "deviceId", this.sTable, "sceneNo", this.lTable, "linkageId", this.lTable, "delFlag", this.dTable, "delFlag", this.sTable, "delFlag", this.sTable, "sceneNo", this.dTable, "deviceId"});
    }

    /**
     * Sorts by delay first, then room, scene name and device name; the dedup in
     * selLinkageResultByLinkageId relies on this order to decide which row comes first.
     */
    private String getOrder() {
        return String.format("order by %s.%s asc,%s.%s asc,%s.%s asc,%s.%s asc", new Object[]{this.lTable, "delayTime", this.dTable, "roomId", this.sTable, "sceneName", this.dTable, "deviceName"});
    }

    /**
     * Plain single-table query with the ORDER BY carried inside the selection; no delFlag or join
     * filter is applied here, unlike the queries built on getFrom.
     */
    public List<LinkageOutput> selLinkageOutputsByDeviceId(String deviceId) {
        List<LinkageOutput> linkageOutputList = new ArrayList();
        if (StringUtil.isEmpty(deviceId)) {
            return linkageOutputList;
        }
        return getListData(String.format("%s=? order by %s asc ", new Object[]{"deviceId", "delayTime"}), new String[]{deviceId});
    }

    /**
     * Builds a map from deviceType to a sort key for the linkage's joined outputs; linkageId is
     * not checked for empty, and any exception is printed and the map built so far is returned.
     */
    public HashMap<Integer, Integer> selLinkageOutputsByLinkageId(String linkageId) {
        HashMap<Integer, Integer> linkageOutputMap = new HashMap();
        synchronized (DBHelper.LOCK) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getSelect(String.format("%s,%s.%s,%s.%s ", new Object[]{this.lTable + ".*", this.dTable, "deviceType", this.sTable, "pic"}))).append(getFrom()).append(getOrder());
            Cursor cursor = null;
            try {
                cursor = sDB.rawQuery(stringBuilder.toString(), new String[]{linkageId, "0", "0", "0"});
                while (cursor.moveToNext()) {
                    int deviceType = cursor.getInt(cursor.getColumnIndex("deviceType"));
                    // The key is delayTime * 100 plus the type's weight, e.g. delay 3 gives 300 +
                    // weight. Rows arrive in ascending delay, so a later row of the same type
                    // overwrites the earlier entry.
                    linkageOutputMap.put(Integer.valueOf(deviceType), Integer.valueOf((cursor.getInt(cursor.getColumnIndex("delayTime")) * 100) + DeviceUtil.getDeviceOrderWeight(deviceType)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return linkageOutputMap;
    }

    /**
     * Collects one summary per distinct target: scene-control rows are deduplicated by scene pic,
     * all others by deviceType, keeping the first row met in getOrder's order.
     */
    public List<LinkageResult> selLinkageResultByLinkageId(String linkageId) {
        List<Integer> deviceTypeList = new ArrayList();
        List<Integer> scenePics = new ArrayList();
        List<LinkageResult> linkageResults = new ArrayList();
        synchronized (DBHelper.LOCK) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getSelect(String.format("%s.%s,%s.%s,%s.%s,%s.%s,%s.%s ", new Object[]{this.lTable, "command", this.dTable, "model", this.dTable, "deviceType", this.sTable, "pic", this.sTable, "onOffFlag"}))).append(getFrom()).append(getOrder());
            Cursor cursor = null;
            try {
                cursor = sDB.rawQuery(stringBuilder.toString(), new String[]{linkageId, "0", "0", "0"});
                while (cursor.moveToNext()) {
                    String command = cursor.getString(cursor.getColumnIndex("command"));
                    int pic = cursor.getInt(cursor.getColumnIndex("pic"));
                    int type = cursor.getInt(cursor.getColumnIndex("deviceType"));
                    int onOffFlag = cursor.getInt(cursor.getColumnIndex("onOffFlag"));
                    String deviceModel = cursor.getString(cursor.getColumnIndex("model"));
                    // Scene commands are keyed by pic because a scene row's device columns come
                    // from the device join; two scenes with the same pic yield one result.
                    if ("scene control".equals(command)) {
                        if (!scenePics.contains(Integer.valueOf(pic))) {
                            linkageResults.add(new LinkageResult(command, pic, type, deviceModel, onOffFlag));
                            scenePics.add(Integer.valueOf(pic));
                        }
                    } else if (!deviceTypeList.contains(Integer.valueOf(type))) {
                        linkageResults.add(new LinkageResult(command, pic, type, deviceModel, onOffFlag));
                        deviceTypeList.add(Integer.valueOf(type));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return linkageResults;
    }

    private String getSelect(String str) {
        return String.format("select %s ", new Object[]{str});
    }

    /**
     * Same joined query as selLinkageOutputs plus an outputType filter; outputType is bound as its
     * decimal string, e.g. 2 becomes "2", as the fifth argument after the four from getFrom.
     */
    public List<LinkageOutput> selLinkageOutputsByOutputType(String linkageId, int outputType) {
        List<LinkageOutput> linkageOutputList = new ArrayList();
        if (StringUtil.isEmpty(linkageId)) {
            return linkageOutputList;
        }
        return getListDataByOriginalSql(getSelect(this.lTable + ".*") + getFrom() + getWhere(this.lTable, "outputType") + getOrder(), new String[]{linkageId, "0", "0", "0", outputType + ""});
    }

    /**
     * Returns a fragment starting with " and ", so it is only valid appended after getFrom's WHERE
     * clause.
     */
    private String getWhere(String table, String value) {
        return String.format(" and  %s.%s = ? ", new Object[]{table, value});
    }

    /**
     * Adds the output columns on top of the base values; createTime is not put here, though
     * getSingleData reads it back.
     */
    public ContentValues getContentValues(LinkageOutput linkageOutput) {
        ContentValues values = getBaseContentValues(linkageOutput);
        values.put("linkageOutputId", linkageOutput.getLinkageOutputId());
        values.put("linkageId", linkageOutput.getLinkageId());
        values.put("deviceId", linkageOutput.getDeviceId());
        values.put("command", linkageOutput.getCommand());
        values.put("value1", Integer.valueOf(linkageOutput.getValue1()));
        values.put("value2", Integer.valueOf(linkageOutput.getValue2()));
        values.put("value3", Integer.valueOf(linkageOutput.getValue3()));
        values.put("value4", Integer.valueOf(linkageOutput.getValue4()));
        values.put("outputType", Integer.valueOf(linkageOutput.getOutputType()));
        values.put("delayTime", Integer.valueOf(linkageOutput.getDelayTime()));
        values.put("freq", Integer.valueOf(linkageOutput.getFreq()));
        values.put("pluseNum", Integer.valueOf(linkageOutput.getPluseNum()));
        values.put("pluseData", linkageOutput.getPluseData());
        values.put("actionName", linkageOutput.getActionName());
        return values;
    }

    /**
     * setCommonEnd fills the base fields first, then each column is read by name, so the cursor
     * must include every linkageOutput column, as the lTable.* selects do.
     */
    public LinkageOutput getSingleData(Cursor cursor) {
        LinkageOutput linkageOutput = new LinkageOutput();
        setCommonEnd(cursor, linkageOutput);
        String linkageOutputId = cursor.getString(cursor.getColumnIndex("linkageOutputId"));
        String linkageId = cursor.getString(cursor.getColumnIndex("linkageId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String command = cursor.getString(cursor.getColumnIndex("command"));
        int value1 = cursor.getInt(cursor.getColumnIndex("value1"));
        int value2 = cursor.getInt(cursor.getColumnIndex("value2"));
        int value3 = cursor.getInt(cursor.getColumnIndex("value3"));
        int value4 = cursor.getInt(cursor.getColumnIndex("value4"));
        int delayTime = cursor.getInt(cursor.getColumnIndex("delayTime"));
        long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        int outputType = cursor.getInt(cursor.getColumnIndex("outputType"));
        int freq = cursor.getInt(cursor.getColumnIndex("freq"));
        int pluseNum = cursor.getInt(cursor.getColumnIndex("pluseNum"));
        String pluseData = cursor.getString(cursor.getColumnIndex("pluseData"));
        String actionName = cursor.getString(cursor.getColumnIndex("actionName"));
        linkageOutput.setLinkageOutputId(linkageOutputId);
        linkageOutput.setLinkageId(linkageId);
        linkageOutput.setDeviceId(deviceId);
        linkageOutput.setCommand(command);
        linkageOutput.setValue1(value1);
        linkageOutput.setValue2(value2);
        linkageOutput.setValue3(value3);
        linkageOutput.setValue4(value4);
        linkageOutput.setDelayTime(delayTime);
        linkageOutput.setCreateTime(createTime);
        linkageOutput.setOutputType(outputType);
        linkageOutput.setFreq(freq);
        linkageOutput.setPluseNum(pluseNum);
        linkageOutput.setPluseData(pluseData);
        // actionName is the only name source, so it sets both name and actionName.
        linkageOutput.setName(actionName);
        linkageOutput.setActionName(actionName);
        return linkageOutput;
    }

    /**
     * Inserts go through replaceData, so saving an output that already exists is done as a replace
     * instead of a separate insert path.
     */
    public void insertData(LinkageOutput linkageOutput) {
        replaceData(linkageOutput);
    }
}
