/*
 * Stores family IDs in the shared preferences behind BaseCache: the currently selected family, a
 * family per user, and the default family fetched at login. Every key passes through getCommonKey
 * before use. Per-user keys append the user ID to a fixed prefix, so each user gets separate
 * entries.
 */
package com.zenlavex.homemate.model.family;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.sharedPreferences.BaseCache;
import com.zenlavex.homemate.util.MyLogger;

import java.util.Iterator;
import java.util.Map;

/**
 * 描述:保存一些家的参数
 *
 */
public class FamilyCache extends BaseCache {
    /**
     * 记录当前家的Id
     */
    private static final String KEY_CURRENT_FAMILYID = "currentFamilyId";
    /**
     * Prefix for the per-user family key. The user ID is appended directly, so user "u1" becomes
     * familyId_u1 before getCommonKey is applied.
     */
    private static final String KEY_FAMILYID = "familyId_";
    /**
     * 记录用户默认家的Id
     */
    private static final String KEY_FAMILYID_DEFAULT = "defaultFamilyId_";

    /**
     * 获取当前的家ID。
     *
     * @return 当前的家ID。
     */
    public static String getCurrentFamilyId() {
        return getString(getCommonKey(KEY_CURRENT_FAMILYID));
    }

    /**
     * 获取用户对应的家ID。
     *
     * @return 当前的家ID。
     */
    public static String getFamilyId(String userId) {
        String familyId = getString(getCommonKey(KEY_FAMILYID + userId));
        return familyId;
    }

    /**
     * 获取用户登陆时拉取到的家ID。
     *
     * @return 当前的家ID。
     */
    public static String getUserDefaultFamily(String userId) {
        return getString(getCommonKey(KEY_FAMILYID_DEFAULT + userId));

    }

    /**
     * Only logs: it scans every preference entry and collects those whose key contains the common
     * key for this user's family entry.
     */
    public static void logAllFamily(String userId) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            Map<String, ?> all = sharedPreferences.getAll();
            Iterator<? extends Map.Entry<String, ?>> keyValues = all.entrySet().iterator();
            StringBuffer allFamilyCaches = new StringBuffer();
            while (keyValues.hasNext()) {
                Map.Entry<String, ?> keyValue = keyValues.next();
                String key = keyValue.getKey();
                // Uses contains rather than equals, so any key that merely includes this text is
                // logged too. The cast requires those matching values to be strings.
                if (key.contains(getCommonKey(KEY_FAMILYID + userId))) {
                    allFamilyCaches.append("key:" + key + ",value:" + (String) keyValue.getValue() + "\n");
                }
            }
            MyLogger.commLog().e("allFamilyCaches:" + allFamilyCaches.toString());
        }
    }

    /**
     * 保存当前的家ID。
     *
     * @param familyId 要保存的家ID。
     */
    public static void saveCurrentFamilyId(String familyId) {
        // Not keyed by user ID, unlike saveFamilyId and saveUserDefaultFamilyId.
        putString(getCommonKey(KEY_CURRENT_FAMILYID), familyId);
    }

    /**
     * 保存用户对应的家ID。
     *
     * @param familyId 要保存的家ID。
     */
    public static void saveFamilyId(String userId, String familyId) {
        putString(getCommonKey(KEY_FAMILYID + userId), familyId);
    }

    /**
     * 保存用户登陆默认的家Id。
     *
     * @param userId   用户ID。
     * @param familyId 要保存的家ID。
     */
    public static void saveUserDefaultFamilyId(String userId, String familyId) {
        MyLogger.kLog().d("Save default family.userId:" + userId + ",familyId:" + familyId);
        putString(getCommonKey(KEY_FAMILYID_DEFAULT + userId), familyId);
    }
}
