package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ra.elinker.R;

/**
 * Before adding the gateway: power it, wire it to the router, then go on to adding it.
 */
public class MainMachineNotice extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_notice);
        ((TextView) findViewById(R.id.title)).setText("添加智能主机");
        ((TextView) findViewById(R.id.connect_desc)).setText("请接通智能主机电源，用网线把主机连到路由器，待指示灯常亮后点击下一步");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.add_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainMachineNotice.this, AddMainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
