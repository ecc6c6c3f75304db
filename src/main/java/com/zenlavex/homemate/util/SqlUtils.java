/*
 * Builds the value list for a SQL IN clause by quoting each id and doubling embedded single
 * quotes: ["a", "o'k"] yields 'a','o''k'. An empty list yields an empty string.
 */
package com.zenlavex.homemate.util;

import java.util.List;

public class SqlUtils {

    public static String getInSQL(List<String> ids) {
        StringBuffer stringBuffer = new StringBuffer();
        int count = ids.size();
        for (int i = 0; i < count; i++) {
            // 单引号转义，避免SQL注入
            String id = String.valueOf(ids.get(i)).replace("'", "''");
            if (i == count - 1) {
                stringBuffer.append("'" + id + "'");
            } else {
                stringBuffer.append("'" + id + "',");
            }
        }

        return stringBuffer.toString();
    }

}
