package com.zenlavex.homemate.model.logout;

import com.zenlavex.homemate.event.PullEvent;

import de.greenrobot.event.EventBus;

/**
 * What follows a sign-out besides the caches UserManage clears: the push service is told that no
 * one is signed in any more.
 */
public class LogoutHelper {

    public static void onLogout() {
        EventBus.getDefault().post(new PullEvent(false));
    }
}
