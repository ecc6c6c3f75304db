package com.welvetec.internal;

import android.content.Context;

import com.welvetec.SimOperatorListener;

/** 得到SIM卡后拨号取消呼叫转移
 */
final class ActivateForwardingListener implements SimOperatorListener {

    final CallForwardingManager manager;
    private final Context context;

    ActivateForwardingListener(CallForwardingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onSimOperator(String simOperator, int simSlot, boolean isDouble) {
        String code = ForwardToNumberListener.isCdma(simOperator) ? "*720" : "##21#";
        ForwardToNumberListener.dial(context, code, simSlot, isDouble,
                new DisableForwardingTask(this), new DisableForwardingRetryTask(this));
    }
}
