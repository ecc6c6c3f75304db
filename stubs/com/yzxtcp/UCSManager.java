// Stand-in for the call service's connection manager (not served here): there is no call service
// on this machine, so no connection is up and data sent is refused as "TCP disconnected" (6).
package com.yzxtcp;

import com.yzxtcp.listener.OnSendTransRequestListener;
import com.yzxtcp.tools.tcp.packet.common.UCSTransStock;

public final class UCSManager {
    /** The service's error: the TCP connection is down. */
    public static final int ERROR_TCP_DISCONNECTED = 6;

    public static void sendTransData(String targetId, UCSTransStock stock, OnSendTransRequestListener listener) {
        listener.onError(ERROR_TCP_DISCONNECTED, null);
    }
}
