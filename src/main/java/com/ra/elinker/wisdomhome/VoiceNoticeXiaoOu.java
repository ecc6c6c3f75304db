package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ra.elinker.R;

/**
 * Before adding the camera whose code was scanned (the "deviceID" extra): power it, then go on to adding it.
 */
public class VoiceNoticeXiaoOu extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_notice);
        ((TextView) findViewById(R.id.title)).setText("添加小欧智能摄像机");
        ((TextView) findViewById(R.id.connect_desc)).setText("请接通摄像机电源，听到提示音后点击下一步");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.add_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoiceNoticeXiaoOu.this, XiaoOuContacting.class);
                intent.putExtra("deviceID", getIntent().getStringExtra("deviceID"));
                startActivity(intent);
                finish();
            }
        });
    }
}
