/*
 * Scene list helpers: a lock-guarded increasing id counter, and an ordering that puts the scenes
 * flagged 1 and 0 ahead of all others.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.Scene;

import java.util.ArrayList;
import java.util.List;

public class LibSceneTool {

    private static final String LOCK = "ObtainItemIdLock";
    /**
     * Description: 标识量
     */
    private static volatile int sItemId = 1;

    /**
     * Description: 获取标识量
     */
    public static int getItemId() {
        // Increment and read happen under one lock, so concurrent callers never get the same
        // value. The first call returns 2, because the counter starts at 1 and is incremented
        // before it is returned.
        synchronized (LOCK) {
            sItemId = sItemId + 1;
            return sItemId;
        }
    }

    /**
     * Description: 判断是否系统情景
     */
    public static boolean isSystemScene(int onOffFlag) { //此id起到区分是系统情景还是用户情景的作用
        return onOffFlag == 0 || onOffFlag == 1;

    }

    /**
     * Description: 情景排序
     * <p>onOffFlag为1的情景在前，onOffFlag为0的情景其次，
     * 其余情景保持原有顺序排在后面</p>
     */
    public static List<Scene> sortScenes(List<Scene> scenes) {
        List<Scene> sysList = new ArrayList<>();
        if (scenes != null && !scenes.isEmpty()) {
            Scene offScene = null;
            Scene onScene = null;
            List<Scene> sensorScenes = new ArrayList<>();
            // At most one scene each for flags 1 and 0 is kept, a later one replacing an earlier
            // one. [A(2), B(0), C(1), D(0)] gives [C, D, A], and null or empty input gives an
            // empty list.
            for (Scene scene : scenes) {
                int onOffFlag = scene.getOnOffFlag();
                if (onOffFlag == 0) {
                    offScene = scene;
                } else if (onOffFlag == 1) {
                    onScene = scene;
                } else {
                    sensorScenes.add(scene);
                }
            }
            if (onScene != null) {
                sysList.add(onScene);
            }
            if (offScene != null) {
                sysList.add(offScene);
            }
            sysList.addAll(sensorScenes);
        }
        return sysList;
    }
}
