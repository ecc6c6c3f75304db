/*
 * Tracks per family whether the scene list has been sorted, in the "default_scene_alread_sort"
 * file under "sort_state" plus the family id. isSceneSorted first migrates a legacy "sort_state"
 * entry that has no family id. If that entry was true, markSceneSorted copies it to the current
 * family. The legacy key is then removed whether it was true or false. All writes use apply, so
 * they reach disk asynchronously.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.model.family.FamilyManage;

public class SceneSortCache {
    public static void saveSceneSortState(String familyid, boolean state) {
        Context context = ViHomeApplication.getContext();
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("default_scene_alread_sort", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sort_state" + familyid, state);
        editor.apply();
    }

    public static boolean isSceneSorted() {
        Context context = ViHomeApplication.getContext();
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences("default_scene_alread_sort", 0);
        // Locks on the interned "ViHome_SPF" literal, the same monitor SmartSceneCache uses, so
        // two callers cannot run the migration at once.
        synchronized ("ViHome_SPF") {
            // 旧的不区分家庭的排序状态转存为当前家庭的状态
            if (preferences.contains("sort_state")) {
                if (preferences.getBoolean("sort_state", false)) {
                    markSceneSorted();
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("sort_state");
                editor.apply();
            }
            // Reads after the apply calls above. apply updates the in-memory map immediately, so a
            // value just migrated is already visible here.
            return preferences.getBoolean("sort_state" + FamilyManage.getCurrentFamilyId(), false);
        }
    }

    public static void markSceneSorted() {
        saveSceneSortState(FamilyManage.getCurrentFamilyId(), true);
    }
}
