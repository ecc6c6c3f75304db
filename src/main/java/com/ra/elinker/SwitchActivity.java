/*
 * Opens, closes or stops a single device described by the SmartControl passed as the "info" extra.
 * Each command goes out as a smart.control broadcast, and the image is updated straight away
 * rather than after confirmation. Device IDs 512 and 514 get the closure images and a visible stop
 * button, and all others use outlet images. isOpen tracks the shown state, starting from the
 * device's DEVICESTATE.
 */
package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.ra.elinker.vo.SmartControl;

public class SwitchActivity extends BaseActivity {

    private SmartControl deviceInfo;
    private ImageView iv_switch;
    private Button bt_stop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_switch_main);
        deviceInfo = (SmartControl) getIntent().getSerializableExtra("info");
        // The "info" extra must be present and DEVICESTATE and DEVICEID must be numeric strings,
        // or the getter call or parseInt throws and the screen fails to open.
        isOpen = Integer.parseInt(deviceInfo.getDEVICESTATE());
        iv_switch = (ImageView) findViewById(R.id.iv_switch);
        bt_stop = (Button) findViewById(R.id.bt_stop);

        // curtain devices also get a stop button
        int DEVICEID = Integer.parseInt(deviceInfo.getDEVICEID());
        if (DEVICEID == 512
                || DEVICEID == 514
                ) {
            bt_stop.setVisibility(View.VISIBLE);
        }
        // the switch shows the state it has (DEVICESTATE)
        iv_switch.setImageResource(DEVICEID == 512 || DEVICEID == 514
                ? isOpen == 1 ? R.drawable.icon_device_closure_open_big : R.drawable.icon_device_closure_close_big
                : isOpen == 1 ? R.drawable.icon_device_outlet_normal : R.drawable.icon_device_outlet_pressed);

        findViewById(R.id.regis_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Field initializers run at construction, before onCreate, despite this later declaration, so
     * onCreate's parsed value replaces this 0.
     */
    private int isOpen = 0;

    public void open(View V) {
        isOpen = 1;
        swich(1);
        int DEVICEID = Integer.parseInt(deviceInfo.getDEVICEID());
        if (DEVICEID == 512
                || DEVICEID == 514
                ) {
            iv_switch.setImageResource(R.drawable.icon_device_closure_open_big);
        } else {
            iv_switch.setImageResource(R.drawable.icon_device_outlet_normal);
        }
    }

    /**
     * Broadcast type 2 with the device uid and senceId 0; status is 1 from open, 0 from close and
     * 2 from stop.
     */
    private void swich(int status) {
        Intent intent = new Intent();
        intent.setAction("smart.control");
        intent.putExtra("type", 2);
        intent.putExtra("senceId", 0);
        intent.putExtra("uid", deviceInfo.getUID());
        intent.putExtra("status", status);
        sendBroadcast(intent);
    }

    public void close(View V) {
        isOpen = 0;
        swich(0);
        System.out.println("close" + isOpen);

        int DEVICEID = Integer.parseInt(deviceInfo.getDEVICEID());
        if (DEVICEID == 512
                || DEVICEID == 514
                ) {
            iv_switch.setImageResource(R.drawable.icon_device_closure_close_big);
        } else {
            iv_switch.setImageResource(R.drawable.icon_device_outlet_pressed);
        }
    }

    /**
     * Sends status 2 but leaves isOpen and the image unchanged.
     */
    public void stop(View V) {
        swich(2);
        Toast.makeText(SwitchActivity.this, "窗帘停止", Toast.LENGTH_SHORT).show();
    }
}
