/*
 * Keeps one long value per caller key in a single private SharedPreferences file, with the key
 * prefixed by a fixed string. Every method opens the same file, and they build keys the same way.
 * So what saveLatestUpdateTime writes is what getLatestUpdateTime reads, removeCacheByKeyword
 * deletes stored keys by substring, and clearCache empties the file. Exceptions are printed and
 * swallowed, never rethrown.
 */
package com.zenlavex.homemate.core.load.loadtable;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenlavex.homemate.util.MyLogger;

import java.util.Map;

/**
 * 属性保存工具类
 */
public class LoadTableCache {

    public static long getLatestUpdateTime(Context context, String key) {
        MyLogger.kLog().d("key:" + key);
        // The method returns -1 for a null context, an empty key or any exception. A key that was
        // never saved returns 0, so 0 means no record and -1 means the read failed.
        if (context == null || TextUtils.isEmpty(key)) return -1;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(getCacheNamePrefix(), Context.MODE_PRIVATE);
            return sharedPreferences.getLong(getCacheKey(key),
                    0);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The file name and the key prefix are the same literal, so a stored key is
     * "HomeMate_LoadTable_cache_" plus the caller's key, inside a file of that name.
     */
    private static String getCacheNamePrefix() {
        return "HomeMate_LoadTable_cache_";
    }

    private static String getCacheKey(String key) {
        return "HomeMate_LoadTable_cache_" + key;
    }

    public static void clearCache(Context context) {
        if (context == null) return;
        SharedPreferences sharedPreferences;
        try {
            sharedPreferences = context.getSharedPreferences(getCacheNamePrefix(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            // commit writes synchronously, so the file is empty on disk before the method returns.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static void saveLatestUpdateTime(Context context, String key, long latestUpdateTime) {
        MyLogger.kLog().i("key:" + key + ",latestUpdateTime:" + latestUpdateTime);
        // Only the key is checked here. A null context throws inside the try, and that exception
        // is caught and printed, so nothing is saved.
        if (TextUtils.isEmpty(key)) return;
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(getCacheNamePrefix(), Context.MODE_PRIVATE).edit();
            editor.putLong(getCacheKey(key),
                    latestUpdateTime);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeCacheByKeyword(Context context, String keyword) {
        if (context == null || TextUtils.isEmpty(keyword)) return;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(getCacheNamePrefix(),
                    Context.MODE_PRIVATE);
            Map<String, ?> map = sharedPreferences.getAll();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                String savedKey = entry.getKey();
                // The match runs on the full stored key, prefix included. A keyword such as
                // "cache" therefore matches every entry and removes them all.
                if (savedKey.contains(keyword)) {
                    editor.remove(savedKey);
                }
            }
            // All removals gathered on the one editor are written together by this single commit.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
