/*
 * Reports the outcome of a data query to listeners in one of two shapes. The first constructor
 * carries the queried table, the page position and the returned rows, split into all, added,
 * modified and deleted JSON arrays. The second wraps a ReadDataResult and leaves those fields at
 * null or 0. getUid bridges the two by falling back to the base uid when no uid of its own was
 * given.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.core.load.ReadDataResult;

import org.json.JSONArray;

/**
 * 数据查询事件
 */
public class QueryDataEvent extends BaseEvent {

    private ReadDataResult readDataResult;
    private String uid;
    private String tableName;
    private int pageIndex;
    private int tPage;
    private String dataType;

    private JSONArray allJsonArray;
    private JSONArray addJsonArray;
    private JSONArray modifyJsonArray;
    private JSONArray deleteJsonArray;

    /**
     * pageIndex comes before tPage in this parameter list; since both are ints, swapped arguments
     * still compile.
     */
    public QueryDataEvent(String uid, String tableName, int pageIndex, int tPage
            , int cmd, long serial, int result, String dataType, JSONArray allJsonArray,
                          JSONArray addJsonArray, JSONArray modifyJsonArray, JSONArray deleteJsonArray) {
        super(cmd, serial, result);
        this.uid = uid;
        this.tableName = tableName;
        this.pageIndex = pageIndex;
        this.tPage = tPage;

        this.dataType = dataType;
        this.allJsonArray = allJsonArray;
        this.addJsonArray = addJsonArray;
        this.modifyJsonArray = modifyJsonArray;
        this.deleteJsonArray = deleteJsonArray;
    }

    /**
     * 全量返回的数据
     *
     * @param readDataResult
     */
    public QueryDataEvent(ReadDataResult readDataResult) {
        // Copies command, serial, uid and result out of the ReadDataResult into the base through
        // its four-argument constructor, so the local uid field stays null.
        super(readDataResult.cmd, readDataResult.serial, readDataResult.uid,
                readDataResult.result);
        this.readDataResult = readDataResult;
    }

    public JSONArray getAddJsonArray() {
        return addJsonArray;
    }


    public JSONArray getAllJsonArray() {
        return allJsonArray;
    }

    public String getDataType() {
        return dataType;
    }

    public JSONArray getDeleteJsonArray() {
        return deleteJsonArray;
    }

    public JSONArray getModifyJsonArray() {
        return modifyJsonArray;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public ReadDataResult getReadDataResult() {
        return readDataResult;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * When the object was built from a ReadDataResult, this returns the uid held by the base.
     */
    @Override
    public String getUid() {
        // This also falls back to the base uid when the first constructor received a null uid.
        return uid != null ? uid : super.getUid();
    }

    public int gettPage() {
        return tPage;
    }

    @Override
    public String toString() {
        // Prints only readDataResult, so an event built by the first constructor shows null here,
        // followed by the base fields.
        return "QueryDataEvent{" +
                "readDataResult=" + readDataResult +
                "} " + super.toString();
    }
}
