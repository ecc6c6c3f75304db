package com.zenlavex.homemate.data.db;

import java.util.List;

/**
 * SQL text helpers.
 */
public class DBTool {

    /**
     * The numbers as a comma list for an IN (...) clause, e.g. "1,19,38"; empty for no numbers.
     */
    public static String getINSql(List<Integer> values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (Integer value : values) {
                if (value == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(value.intValue());
            }
        }
        return sb.toString();
    }
}
