package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ra.elinker.R;

/**
 * Before adding the formaldehyde sensor: put it in pairing mode, then go on to its Wi-Fi setup.
 */
public class FormalinNotice extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_notice);
        ((TextView) findViewById(R.id.title)).setText("添加甲醛智能监测仪");
        ((TextView) findViewById(R.id.connect_desc)).setText("请接通甲醛监测仪电源，长按设置键直到指示灯快闪，再点击下一步配置网络");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.add_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FormalinNotice.this, FormalinNetNotice.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
