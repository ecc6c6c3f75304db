// Stand-in for the call service's transparent-data listener (not served here).
package com.yzxtcp.listener;

public interface OnSendTransRequestListener {
    void onSuccess(String msgId, String target);

    void onError(int code, String msgId);
}
