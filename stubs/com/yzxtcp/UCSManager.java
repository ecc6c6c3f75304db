// Stand-in for the call service's connection (call service, not served here). There is no call
// service on this machine, so a pass-through message (the door-opening command) never reaches the
// other side: it answers "TCP disconnected" (6), or "empty data" (7) for an empty message.
package com.yzxtcp;

import com.yzxtcp.listener.OnSendTransRequestListener;
import com.yzxtcp.tools.tcp.packet.common.UCSTransStock;

public final class UCSManager {
    private UCSManager() {
    }

    public static void sendTransData(String receiveId, UCSTransStock data, OnSendTransRequestListener listener) {
        String text = data.onTranslate();
        listener.onError(text == null || text.isEmpty() ? 7 : 6, "");
    }
}
