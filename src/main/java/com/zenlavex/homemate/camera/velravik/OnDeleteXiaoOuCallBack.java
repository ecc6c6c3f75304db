package com.zenlavex.homemate.camera.velravik;

/**
 * The outcome of deleting a camera.
 */
public interface OnDeleteXiaoOuCallBack {
    void deleteSuccess(String uid);

    void deleteFail();
}
