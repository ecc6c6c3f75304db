/*
 * Serializable holder for a load-data type, uid, integer result and list of table names, all
 * public fields that callers may set directly. The constructors chain: the two table-name forms
 * call (loadDataType, uid, result), which in turn calls (uid, result).
 */
package com.zenlavex.homemate.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class ViewEvent implements Serializable {
    /**
     * 加载数据的类型
     */
    public int loadDataType;
    /**
     * uid
     */
    public String uid;
    /**
     * 操作结果
     */
    public int result;
    /**
     * 数据库表名
     */
    public List<String> tableNames;


    /**
     * Stores the given list as is, whatever result is, so tableNames may be null or empty.
     */
    public ViewEvent(String uid, int loadDataType, List<String> tableNames, int result) {
        this(loadDataType, uid, result);
        this.tableNames = tableNames;
    }


    /**
     * Wraps the single table name in a new list only when result is 0; for any other result, such
     * as 1, tableNames stays null.
     */
    public ViewEvent(String uid, int loadDataType, String tableName, int result) {
        this(loadDataType, uid, result);
        // 只有结果为0时才记录表名
        if (result == 0) {
            List<String> tableNames = new ArrayList<String>();
            tableNames.add(tableName);
            this.tableNames = tableNames;
        }
    }

    /**
     * Leaves uid and tableNames null and result at 0.
     */
    public ViewEvent(int loadDataType) {
        this.loadDataType = loadDataType;
    }

    public ViewEvent() {
    }

    public ViewEvent(int loadDataType, String uid, int result) {
        this(uid, result);
        this.loadDataType = loadDataType;
    }


    public ViewEvent(String uid, int result) {
        this.uid = uid;
        this.result = result;
    }


    @Override
    public String toString() {
        return "ViewEvent{" +
                "loadDataType=" + loadDataType +
                ", uid='" + uid + '\'' +
                ", result=" + result +
                ", tableNames=" + tableNames +
                '}';
    }
}
