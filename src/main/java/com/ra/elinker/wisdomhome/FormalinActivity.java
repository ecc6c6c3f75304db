/*
 * Shows a formaldehyde reading for one device on an ArcView gauge and tints the screen with the
 * gauge's color. The device arrives in the intent, and its uid drives a handler loop that reads
 * local sensor data every 50 ms. Each reading is scaled into a grade for the gauge, and the view's
 * color is then copied to the gauge, the container, the header and the message text. The loop
 * stops when no reading is found or the activity is destroyed. Two buttons open the settings and
 * record screens, passing the device and the received ids.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavex.homemate.api.LocalDataApi;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.SensorData;
import com.ra.elinker.R;
import com.ra.elinker.view.ArcView;

import java.io.Serializable;

public class FormalinActivity extends Activity implements View.OnClickListener {
    LinearLayout setting, ll_container, message_record;
    TextView famalin_message;
    ArcView view;
    RelativeLayout re_top;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick reads the latest local reading for this device. A null reading ends the
            // loop, because no next message is posted.
            SensorData sensorData = LocalDataApi.getSensorData(uid);
            if (sensorData != null) {
                int hchoConcentration = sensorData.getHchoConcentration();
                // Concentration is divided by 100 as a float before setGrade; for example, 8
                // becomes 0.08 and 125 becomes 1.25.
                float f = (float) hchoConcentration / 100;
                view.setGrade(f);
                view.postInvalidate();
                // getColor is read after setGrade and applied to all four tinted views.
                int color = view.getColor();
                view.setBackgroundColor(color);
                ll_container.setBackgroundColor(color);
                re_top.setBackgroundColor(color);
                famalin_message.setTextColor(color);
                // Re-arms every 50 ms while data keeps arriving.
                handler.sendEmptyMessageDelayed(0, 50);
            }
        }
    };

    private Device homemateDevice;
    private String uid;
    private String mainID;
    private String familyID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.formalin_activity);
        // The intent must carry a Device under "device". Otherwise homemateDevice stays null and
        // the getUid call below throws.
        Serializable serializableExtra = getIntent().getSerializableExtra("device");
        if (serializableExtra != null) {
            if (serializableExtra instanceof Device) {
                homemateDevice = (Device) serializableExtra;
            }
        }
        familyID = getIntent().getStringExtra("familyID");
        mainID = getIntent().getStringExtra("UID");

        uid = homemateDevice.getUid();
        // The first message is handled only after onCreate returns, so the view fields assigned
        // below are set before handleMessage uses them.
        handler.sendEmptyMessage(0);

        view = (ArcView) findViewById(R.id.formalin_view);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        setting = (LinearLayout) findViewById(R.id.setting);
        famalin_message = (TextView) findViewById(R.id.famalin_message);


        message_record = (LinearLayout) findViewById(R.id.message_record);
        message_record.setOnClickListener(this);
        setting.setOnClickListener(this);

        view.setLister(new ArcView.OnArcViewCliLister() {
            @Override
            public void onClick() {
            }
        });

        re_top = (RelativeLayout) findViewById(R.id.re_top);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Starting tint for the four views, kept until the first reading replaces it.
        int color = Color.parseColor("#94CE72");
        view.setBackgroundColor(Color.parseColor("#94CE72"));
        ll_container.setBackgroundColor(Color.parseColor("#94CE72"));
        re_top.setBackgroundColor(Color.parseColor("#94CE72"));
        famalin_message.setTextColor(Color.parseColor("#94CE72"));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing what 0 ends the 50 ms polling loop, so it does not touch the views after
        // destruction.
        handler.removeMessages(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting:
                Intent intent = new Intent(FormalinActivity.this, FormalinSetting.class);
                // The settings screen receives only the device; the record screen also receives
                // the family id and the main UID.
                intent.putExtra("device", homemateDevice);
                startActivity(intent);
                break;

            case R.id.message_record:
                Intent intent1 = new Intent(FormalinActivity.this, FormalinRecord.class);
                intent1.putExtra("familyID", familyID);
                intent1.putExtra("UID", mainID);
                intent1.putExtra("device", homemateDevice);
                startActivity(intent1);
                break;

        }
    }
}
