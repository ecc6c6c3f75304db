/*
 * Names the scene codes 0 to 2 and converts raw codes back to them.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum SceneMode {
    EXIT_SCENE(0x0),//退出
    ENERGY_CONSERVATION(0x1),//节能
    LEAVE_HOME(0x2);//离家

    private int mode;

    SceneMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Code 0 is a real constant, EXIT_SCENE, so null signals only an unknown code such as 3.
     */
    public static SceneMode getSceneMode(int mode) {
        if (mode == EXIT_SCENE.mode) {
            return EXIT_SCENE;
        } else if (mode == ENERGY_CONSERVATION.mode) {
            return ENERGY_CONSERVATION;
        } else if (mode == LEAVE_HOME.mode) {
            return LEAVE_HOME;
        }
        return null;
    }
}
