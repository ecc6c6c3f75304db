package com.welvetec.internal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welvetec.SimOperatorListener;

/** 得到SIM卡后拨号开启呼叫转移到指定号码。dial also serves ActivateForwardingListener: it dials a
 * forwarding code on the chosen SIM, then reports through one of two tasks once the network has had
 * time to answer, the first when the call went out, the retry when it could not.
 */
final class ForwardToNumberListener implements SimOperatorListener {

    final CallForwardingManager manager;
    private final String tel;
    private final Context context;

    ForwardToNumberListener(CallForwardingManager manager, String tel, Context context) {
        this.manager = manager;
        this.tel = tel;
        this.context = context;
    }

    @Override
    public void onSimOperator(String simOperator, int simSlot, boolean isDouble) {
        String code = isCdma(simOperator) ? "*72" + tel : "**21*" + tel + "#";
        dial(context, code, simSlot, isDouble,
                new EnableForwardingTask(this), new EnableForwardingRetryTask(this));
    }

    /** Time the network is given to answer the code before the state is reported. */
    static final long REPORT_DELAY_MS = 3000;

    /** China Telecom (CDMA) numbers take *72 codes, the GSM operators the MMI codes. */
    static boolean isCdma(String simOperator) {
        return simOperator.equals("46003") || simOperator.equals("46005") || simOperator.equals("46011");
    }

    static void dial(Context context, String code, int simSlot, boolean isDouble, Runnable done, Runnable retry) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", code, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isDouble) {
            for (String key : CallForwardingManager.SUB_ID_EXTRA_KEYS) {
                intent.putExtra(key, simSlot);
            }
        }
        Runnable report = done;
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.v("FORWARDING_TAG", "dial failed: " + e);
            report = retry;
        }
        new Handler(Looper.getMainLooper()).postDelayed(report, REPORT_DELAY_MS);
    }
}
