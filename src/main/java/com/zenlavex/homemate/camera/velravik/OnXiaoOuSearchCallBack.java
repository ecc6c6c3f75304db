package com.zenlavex.homemate.camera.velravik;

import java.util.List;

/**
 * The outcome of searching cameras: the ids not yet added.
 */
public interface OnXiaoOuSearchCallBack {
    void searchSuccess(List<String> noAddedList);

    void searchFail();
}
