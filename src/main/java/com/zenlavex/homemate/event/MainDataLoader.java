/*
 * Static helper that posts a load-data request on the default EventBus.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.event.main.LoadDataEvent;
import com.zenlavex.homemate.model.main.MainEvent;

import de.greenrobot.event.EventBus;

public class MainDataLoader {

    /**
     * 发送一个加载数据的MainEvent
     *
     * @param uid
     */
    public static void postLoadData(String uid) {
        // Wraps a LoadDataEvent for uid, built with the fixed arguments true and 1, inside a
        // MainEvent so MainEvent subscribers receive it.
        EventBus.getDefault().post(new MainEvent(new LoadDataEvent(uid, true, 1)));
    }
}
