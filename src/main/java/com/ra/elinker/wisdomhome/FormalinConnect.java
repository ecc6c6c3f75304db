/*
 * Shows a formaldehyde monitor's connection progress and updates its text when a result broadcast
 * arrives. The receiver is registered in onCreate for FormalinNetNotice.CONNECTIONG and
 * unregistered in onDestroy, so results are seen only while the screen exists. Both outcomes
 * relabel the button, which always opens Start_Main.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.Start_Main;

public class FormalinConnect extends Activity {
    TextView connect_desc, add_device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiaoou_contacting);

        connect_desc = (TextView) findViewById(R.id.connect_desc);
        add_device = (TextView) findViewById(R.id.add_device);

        add_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens Start_Main whether or not a result has arrived.
                startActivity(new Intent(FormalinConnect.this, Start_Main.class));
            }
        });
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("甲醛监测仪连接");
        IntentFilter mainIntentFilter = new IntentFilter();
        mainIntentFilter.addAction(FormalinNetNotice.CONNECTIONG);
        registerReceiver(receiver, mainIntentFilter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(FormalinNetNotice.CONNECTIONG)) {
                String message = intent.getStringExtra("message");
                // Only the exact string "success" counts as success; any other message, including
                // "fail", shows the failure text.
                if (message.equals("success")) {
                    connect_desc.setText("设备连接成功");
                    add_device.setText("确定");

                } else {
                    connect_desc.setText("设备连接失败");
                    add_device.setText("确定");
                }
            }
        }
    };
}
