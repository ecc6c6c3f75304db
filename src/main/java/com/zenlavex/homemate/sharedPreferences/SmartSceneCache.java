/*
 * Stores a boolean state per uid in the "SmartSceneCacheKey" file under the uid plus
 * "_SmartSceneKey". It uses apply, so the disk write happens in the background.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;

/**
 * 缓存智能情景的状态
 */
public class SmartSceneCache {
    private static final String TAG = SmartSceneCache.class.getSimpleName();

    private static String getSmartSceneKey(String uid) {
        return uid + "_SmartSceneKey";
    }

    public static void saveSmartSceneState(String uid, boolean state) {
        Context context = ViHomeApplication.getAppContext();
        if (context == null) {
            return;
        }
        // Shares the interned "ViHome_SPF" monitor with SceneSortCache.isSceneSorted, even though
        // the two use different files.
        synchronized ("ViHome_SPF") {
            SharedPreferences preferences = context.getSharedPreferences("SmartSceneCacheKey", 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(getSmartSceneKey(uid), state);
            editor.apply();
        }
    }
}
