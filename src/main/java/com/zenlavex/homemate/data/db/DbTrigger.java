/*
 * Holds SQLite trigger setup for the database passed in. The private helper installs
 * delete_family, which runs before each row deletion in family and removes the familyMember rows
 * that share that row's userId and familyId.
 */
package com.zenlavex.homemate.data.db;

import android.database.sqlite.SQLiteDatabase;

import com.zenlavex.homemate.data.TableName;

public class DbTrigger {

    public static void createTrigger(SQLiteDatabase db) {
    }

    private static void deleteFamilyTrigger(SQLiteDatabase db) {
        String sql = "CREATE TRIGGER delete_family BEFORE DELETE ON " + TableName.FAMILY + " FOR EACH ROW BEGIN "
                + String.format("DELETE FROM %s WHERE %s = old.%s and %s = old.%s;", TableName.FAMILY_USERS, "userId",
                "userId", "familyId", "familyId") + " END;";
        db.execSQL(sql);
    }

}
