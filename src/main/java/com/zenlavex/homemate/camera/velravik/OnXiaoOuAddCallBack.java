package com.zenlavex.homemate.camera.velravik;

/**
 * The outcome of adding a camera.
 */
public interface OnXiaoOuAddCallBack {
    void addSuccess();

    void addFail();
}
