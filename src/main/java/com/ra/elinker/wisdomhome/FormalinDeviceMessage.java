/*
 * Shows a detail screen for the device passed in the "device" intent extra. It looks up cached
 * sensor data and the gateway record by the device uid, then fills three text views once in
 * onCreate; nothing refreshes them later.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenlavex.homemate.api.LocalDataApi;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.bo.SensorData;
import com.zenlavex.homemate.dao.GatewayDao;
import com.ra.elinker.R;

import java.io.Serializable;

public class FormalinDeviceMessage extends Activity {

    private Device homemateDevice;
    private String uid;
    TextView MAC_address;
    TextView ip;
    TextView version;
    SensorData sensorData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.formalin_device_message);
        Serializable serializable = getIntent().getSerializableExtra("device");
        if (serializable != null && serializable instanceof Device) {
            homemateDevice = (Device) serializable;
        }
        if (homemateDevice != null) {
            uid = homemateDevice.getUid();
        }
        // Only device type 66 gets this fixed title string; other types keep the layout's text.
        if (homemateDevice.getDeviceType() == 66) {
            TextView name = (TextView) findViewById(R.id.name);
            name.setText("智能CO监测仪");
        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        MAC_address = (TextView) findViewById(R.id.MAC_address);
        ip = (TextView) findViewById(R.id.ip);
        version = (TextView) findViewById(R.id.version);

        sensorData = LocalDataApi.getSensorData(uid);

        Gateway gateway = GatewayDao.getInstance().selGatewayByUid(uid);
        // The MAC view is set to the placeholder "暂无数据" unconditionally; no MAC is read.
        MAC_address.setText("暂无数据");
        // The view named ip shows the battery value with a percent sign, so 80 becomes "80%";
        // without cached sensor data it keeps its layout text.
        if (sensorData != null) {
            ip.setText(sensorData.getBatteryValue() + "%");
        }
        // Appending "" turns the software version into text whatever its type.
        version.setText(gateway.getSoftwareVersion() + "");
    }

}
