package com.zenlavex.homemate.util;

/**
 * Builds a selection of "column=?" terms joined by "and", for the DAOs' parameterised queries.
 */
public class ConcatUtil {

    public static String getSelectSql(String... columns) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sb.append(" and ");
            }
            sb.append(columns[i]).append(" = ?");
        }
        return sb.toString();
    }
}
