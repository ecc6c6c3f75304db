package com.ra.chad4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.yzx.tool.LoginConfig;
import com.yzx.tool.UIDfineAction;

/**
 * The call screens' base: keeps the screen on, marks a call as under way, and dials through the
 * call service (a broadcast it answers with the call's states).
 */
public class ConverseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LoginConfig.saveCurrentCall(this, 1);
    }

    /** Calls {@code uid}: type 0 voice, 1 video. */
    protected void dial(String uid, int type, String housingInfo) {
        sendBroadcast(new Intent(UIDfineAction.ACTION_DIAL).putExtra("call_uid", uid)
                .putExtra("type", type).putExtra("HOUSINGINFO", housingInfo));
    }

    @Override
    public void finish() {
        LoginConfig.saveCurrentCall(this, 0);
        super.finish();
    }
}
