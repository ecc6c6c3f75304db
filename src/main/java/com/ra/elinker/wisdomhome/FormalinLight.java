/*
 * Lets the user set a device's light level with a seek bar and sends the chosen level through
 * CoFormalinApi. The starting level comes from the "light" intent extra. Bar progress is level × 6
 * and the label shows level × 6 + 10 percent, so levels 0 to 15 map to 10% to 100%.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavex.homemate.api.CoFormalinApi;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.event.BaseEvent;
import com.ra.app.App;
import com.ra.elinker.R;

import java.io.Serializable;

public class FormalinLight extends Activity {

    private Device homemateDevice;
    private String uid;
    private String deviceId;
    private int light;
    TextView lignt_num;
    SeekBar light_formalin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.formalin_light);
        Serializable serializable = getIntent().getSerializableExtra("device");
        if (serializable != null && serializable instanceof Device) {
            homemateDevice = (Device) serializable;
            // "light" is read only when a Device extra is present; otherwise it stays 0 and shows
            // as 10%.
            light = getIntent().getIntExtra("light", 0);
        }
        if (homemateDevice != null) {
            uid = homemateDevice.getUid();
            deviceId = homemateDevice.getDeviceId();
        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CoFormalinApi api=new CoFormalinApi();

        lignt_num = (TextView) findViewById(R.id.lignt_num);
        light_formalin = (SeekBar) findViewById(R.id.light_formalin);
        lignt_num.setText(light * 6 + 10 + "%");
        // A maximum of 90 gives 15 levels of 6 progress steps each.
        light_formalin.setMax(90);
        light_formalin.setProgress(light * 6);
        light_formalin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int pro = seekBar.getProgress();
                // Integer division runs before 0.5 is added, so the cast yields pro / 6 rounded
                // down: progress 29 gives 4 and progress 30 gives 5.
                int prog = (int) (pro / 6 + 0.5);
                api.setLight(uid, App.userName, deviceId, prog, 0, new BaseResultListener.DataListener() {
                    @Override
                    public void onResultReturn(BaseEvent baseEvent, Object o) {
                        if (baseEvent.isSuccess()){
                            Toast.makeText(FormalinLight.this,"亮度修改成功",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // The label is set from the level right after the request is sent, without waiting
                // for its result, so level 4 shows "34%". The toast appears only on a successful
                // result.
                lignt_num.setText(prog * 6 + 10 + "%");
            }
        });
    }
}
