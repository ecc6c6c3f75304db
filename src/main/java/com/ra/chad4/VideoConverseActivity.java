package com.ra.chad4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ra.elinker.R;
import com.yzx.api.UCSCall;
import com.yzx.tool.UIDfineAction;

/**
 * 视频呼叫: calls the first resident of the dialled room (extras userName, userId) and shows the
 * call's state; hanging up, or the call ending, closes the screen.
 */
public class VideoConverseActivity extends ConverseActivity implements View.OnClickListener {
    private TextView state;

    private final BroadcastReceiver callState = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UIDfineAction.ACTION_ANSWER.equals(intent.getAction())) {
                state.setText("通话中");
            } else {
                state.setText("通话结束");
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_converse);
        ((TextView) findViewById(R.id.converse_client)).setText(getIntent().getStringExtra("userName"));
        state = (TextView) findViewById(R.id.converse_state);
        state.setText("正在呼叫...");
        findViewById(R.id.rel_hanup).setOnClickListener(this);
        IntentFilter filter = new IntentFilter(UIDfineAction.ACTION_DIAL_STATE);
        filter.addAction(UIDfineAction.ACTION_ANSWER);
        registerReceiver(callState, filter);
        dial(getIntent().getStringExtra("userId"), 1, getIntent().getStringExtra("HOUSINGINFO"));
    }

    @Override
    public void onClick(View v) {
        UCSCall.hangUp("");
        finish();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(callState);
        super.onDestroy();
    }
}
