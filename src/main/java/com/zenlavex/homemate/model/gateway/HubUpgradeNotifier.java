/*
 * Wraps a hub's upgrade status in a HubUpgradeEvent inside a MainEvent of type 4 and posts it on
 * the default EventBus.
 */
package com.zenlavex.homemate.model.gateway;

import com.zenlavex.homemate.event.gateway.HubUpgradeEvent;
import com.zenlavex.homemate.model.main.MainEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public class HubUpgradeNotifier {
    /**
     * 通知hub有固件升级
     *
     * @param uid           Hub uid
     * @param upgradeStatus {@link HubConstant.Upgrade}
     */
    public static void notifyUpgradeNeeded(String uid, int upgradeStatus) {
        MyLogger.kLog().d("Notice " + uid + " need to upgrade,upgradeStatus:" + upgradeStatus);
        // Serial -1L and result 0 are fixed because the event is built here, not from a response
        // to a sent request.
        HubUpgradeEvent upgradeEvent = new HubUpgradeEvent(uid, -1L, 0, upgradeStatus);
        MainEvent mainEvent = new MainEvent(4);
        mainEvent.setHubUpgradeEvent(upgradeEvent);
        EventBus.getDefault().post(mainEvent);
    }
}
