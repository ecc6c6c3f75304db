// Stand-in for the call service's pass-through answer (call service, not served here).
package com.yzxtcp.listener;

public interface OnSendTransRequestListener {
    void onSuccess(String msgid, String receiveId);

    void onError(int code, String msgid);
}
