package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.model.push.InfoPushMsg;

/**
 * Told of each pushed message.
 */
public interface OnInfoPushListener {
    void onInfoPush(InfoPushMsg infoPushMsg);
}
