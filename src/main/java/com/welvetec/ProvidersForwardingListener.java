package com.welvetec;

/**
 * 呼叫转移状态回调
 */
public interface ProvidersForwardingListener {

    void onCallForwardingIndicatorChanged(ErrorCode errorCode);
}
