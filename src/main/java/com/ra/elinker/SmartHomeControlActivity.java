package com.ra.elinker;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ra.elinker.adapter.SmartHongwaiChildAdapter;
import com.ra.elinker.vo.SmartQuyu;

/** The devices of one area (extra "deviceInfo"). */
public class SmartHomeControlActivity extends BaseActivity {
    /** Broadcast by the message service when the devices' states changed. */
    public static final String UPDATE_STATE = "UPDATE_MAIN_SMARTHOMECONTROLACTIVITY_STATE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_home_control);
        SmartQuyu area = (SmartQuyu) getIntent().getSerializableExtra("deviceInfo");
        ((TextView) findViewById(R.id.title)).setText(area.getMaster().getSCENENAME());
        ((ListView) findViewById(R.id.message_listView1)).setAdapter(new SmartHongwaiChildAdapter(this, area.getDetail()));
        findViewById(R.id.regis_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
