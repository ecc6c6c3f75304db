package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ra.elinker.adapter.SmartHongwaiChildAdapter;
import com.ra.elinker.vo.SmartControl;
import com.ra.elinker.vo.SmartQuyu;

/** The devices of one area (extra "deviceInfo"). */
public class SmartHomeControlActivity extends BaseActivity {
    /** Broadcast by the message service when the devices' states changed. */
    public static final String UPDATE_STATE = "UPDATE_MAIN_SMARTHOMECONTROLACTIVITY_STATE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_home_control);
        final SmartQuyu area = (SmartQuyu) getIntent().getSerializableExtra("deviceInfo");
        ((TextView) findViewById(R.id.title)).setText(area.getMaster().getSCENENAME());
        ListView list = (ListView) findViewById(R.id.message_listView1);
        list.setAdapter(new SmartHongwaiChildAdapter(this, area.getDetail()));
        // a switch opens its control: a scene switch its bindings, the others on/off
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SmartControl device = area.getDetail().get(position);
                String type = device.getTYPE();
                Class<?> screen = "A3".equals(type) ? SmartSceneSwichActivity.class
                        : "A".equals(type) || "A1".equals(type) || "A2".equals(type) || "H1".equals(type) ? SwitchActivity.class : null;
                if (screen != null) {
                    startActivity(new Intent(SmartHomeControlActivity.this, screen).putExtra("info", device));
                }
            }
        });
        findViewById(R.id.regis_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
