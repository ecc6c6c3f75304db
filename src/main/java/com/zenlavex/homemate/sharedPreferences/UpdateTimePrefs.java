/*
 * Keeps one last-update timestamp per family in its own preferences file, keyed as "updateTime_"
 * plus the family id. saveUpdateTime stores milliseconds and getUpdateTime returns them as
 * seconds. resetUpdateTime sets one family back to 0, and clearUpdateTimes wipes every family at
 * once. On reset and read, the empty id and "server" are both redirected to the current family id,
 * so those spellings share one entry; saveUpdateTime does not redirect them.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.util.DateUtil;
import com.zenlavex.homemate.util.MyLogger;

/**
 * @Description: 记录最新更新信息时间
 */
public class UpdateTimePrefs {
    private static final String UPDATE_TIME = "updateTime_";
    private static final String UPDATE_TIME_FILE = "zenlavex_homemate_updatetime";

    /**
     * 获取key
     */
    private static String getUpdateTimeKey(String familyId) {
        // A null family id yields the key "updateTime_null", because string concatenation prints
        // null.
        return UPDATE_TIME + familyId;
    }

    /**
     * 清空存于本地的updateTime数据.
     */
    public static void clearUpdateTimes(Context appContext) {
        // Removes every key in this file, not just one family's entry. A null context is ignored.
        if (appContext != null) {
            SharedPreferences preferences = appContext.getSharedPreferences
                    (UPDATE_TIME_FILE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        }
    }

    public static void resetUpdateTime(Context appContext, String familyId) {
        if (appContext == null) {
            return;
        }
        if (familyId == null) {
            return;
        }
        if ("".equals(familyId) || "server".equals(familyId)) {
            familyId = FamilyManage.getCurrentFamilyId();
        }
        String key = getUpdateTimeKey(familyId);
        MyLogger.commLog().e("saveKey:" + familyId);
        SharedPreferences preferences = appContext.getSharedPreferences(UPDATE_TIME_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writes 0 instead of removing the key. getUpdateTime also defaults to 0, so both cases
        // read back as "no update yet".
        editor.putLong(key, 0);
        editor.commit();
    }

    /**
     * 保存最新的数据更新信息时间
     *
     * @param latestTime ，毫秒
     */
    public static void saveUpdateTime(Context appContext, String familyId, long latestTime) {
        MyLogger.commLog().d(familyId + "'s latest time is " + latestTime + "[" + DateUtil
                .millisecondToDateString(latestTime) + "]");
        // A null id is ignored after logging. Any other id, including the empty id or "server", is
        // stored here under its own literal key.
        if (familyId == null) {
            return;
        }
        SharedPreferences preferences = appContext.getSharedPreferences(UPDATE_TIME_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(getUpdateTimeKey(familyId), latestTime);
        editor.commit();
    }

    /**
     * 获取最新的数据更新信息时间，单位秒
     */
    public static long getUpdateTime(Context appContext, String queryKey) {
        if (queryKey == null) {
            return 0;
        }
        // An empty key or "server" maps to the current family id here, as it does in
        // resetUpdateTime.
        if ("".equals(queryKey) || "server".equals(queryKey)) {
            queryKey = FamilyManage.getCurrentFamilyId();
        }

        SharedPreferences preferences = appContext.getSharedPreferences(UPDATE_TIME_FILE,
                Context.MODE_PRIVATE);
        // For example, a stored 1700000000123 ms is returned as 1700000000 s, and a missing key
        // gives 0.
        long latestTime = preferences.getLong(getUpdateTimeKey(queryKey), 0);
        String date = DateUtil.millisecondToDateString(latestTime);
        MyLogger.commLog().d("get " + queryKey + "'s latest time is " + latestTime + "[" + date + "]" + ",minTime:0");
        return latestTime / 1000;
    }
}
