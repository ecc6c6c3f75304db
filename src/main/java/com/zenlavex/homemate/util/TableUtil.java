/*
 * Answers questions about lists of table names used for syncing. It checks membership in
 * TableName.IMPORTANT_TABLES and whether a name is one of the two message tables. It also reorders
 * a list so names found in TableName.SORT_TABLES come first. Every method is static and only reads
 * those constant collections.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.data.TableName;

import java.util.ArrayList;
import java.util.List;

public class TableUtil {

    /**
     * 判断表名是否是重要的表名
     */
    public static boolean isImportantTable(String tableName) {
        return TableName.IMPORTANT_TABLES.contains(tableName);
    }

    /**
     * 只需要同步设备数据
     *
     * @return true表示只需要同步设备数据，false表示需要同步其他数据
     */
    public static boolean isOnlyDevice(String tableName) {
        // Returns true for null and for every name except "message" and "messageCommon".
        return !"message".equals(tableName) && !"messageCommon".equals(tableName);
    }

    /**
     * 判断要同步的表中是否包含重要的表
     *
     * @param tables 同步表名
     * @return 包含重要的表时返回true
     */
    public static boolean isContainImportantTable(List<String> tables) {
        // A null or empty list returns false without iterating the constant set.
        if (tables != null && !tables.isEmpty()) {
            for (String tableName : TableName.IMPORTANT_TABLES) {
                if (tables.contains(tableName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 对表名按照重要顺序排序同步
     *
     * @param tables 表名
     * @return 排序后的表名
     */
    public static List<String> sortTables(List<String> tables) {
        if (tables != null && !tables.isEmpty()) {
            List<String> sortTables = new ArrayList<>();
            // Known names come first in SORT_TABLES order, not the caller's order; e.g. with
            // SORT_TABLES [a, b] and tables [x, b, a], this loop yields [a, b] and the next
            // appends x, giving [a, b, x].
            for (String tableName : TableName.SORT_TABLES) {
                if (tables.contains(tableName)) {
                    sortTables.add(tableName);
                }
            }
            for (String tableName : tables) {
                // This check also drops duplicates from the input, so [x, x] becomes [x].
                if (!sortTables.contains(tableName)) {
                    sortTables.add(tableName);
                }
            }
            // Non-empty input is replaced by a new list and the caller's list is left unchanged;
            // null or empty input is returned as the same reference.
            tables = sortTables;
        }
        MyLogger.kLog().i("tables:" + tables);
        return tables;
    }
}
