/*
 * Settings screen for one device. It shows the device's name, mode, buzzer state and brightness,
 * and lets the user rename the device, delete it, toggle the buzzer, or open separate screens for
 * mode, brightness and device details. onCreate takes the device from the intent and routes every
 * tappable row to onClick. onResume fills the mode, buzzer and brightness labels from the locally
 * cached sensor event for the device uid. The alarmLevel, brightness and muteStatus fields hold
 * that cached state; onClick passes them to the other screens or toggles the buzzer through
 * CoFormalinApi.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavex.homemate.api.CoFormalinApi;
import com.zenlavex.homemate.api.DeviceApi;
import com.zenlavex.homemate.api.LocalDataApi;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.SensorEvent;
import com.zenlavex.homemate.event.BaseEvent;
import com.ra.app.App;
import com.ra.elinker.R;

import java.io.Serializable;

public class FormalinSetting extends Activity implements View.OnClickListener {
    LinearLayout btn_back;
    RelativeLayout device_name_container;
    RelativeLayout turn_image_container;
    RelativeLayout image_zhen_container;
    RelativeLayout move_zhen_container;
    RelativeLayout voice_zhen_container;
    LinearLayout delete;
    RelativeLayout delete_device;
    RelativeLayout belong_room_container;
    TextView device_name;
    TextView turn_image;
    TextView image_zhen;
    TextView move_zhen;
    TextView belong_room;

    /**
     * Last sensor event read from LocalDataApi. When it is null the three int fields below keep
     * their earlier values, which are 0 before any successful read.
     */
    private SensorEvent sensorData;
    /**
     * Mode code: 1, 2 and 3 select the three mode labels in onResume, and any other value leaves
     * the label unchanged.
     */
    private int alarmLevel;
    private int brightness;
    /**
     * Buzzer state: onResume shows 1 as on and any other value as off.
     */
    private int muteStatus;
    private CoFormalinApi api;
    private String uid;
    private Device homemateDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The device extra is read before super.onCreate. uid stays null when the extra is missing
        // or is not a Device.
        Serializable serializableExtra = getIntent().getSerializableExtra("device");
        if (null != serializableExtra && serializableExtra instanceof Device) {
            homemateDevice = (Device) serializableExtra;
        }
        if (null != homemateDevice) {
            uid = homemateDevice.getUid();
        }

        // A single CoFormalinApi instance is kept for the buzzer calls made from the confirmation
        // dialog.
        api = new CoFormalinApi();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.formalin_setting);

        btn_back = (LinearLayout) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        delete = (LinearLayout) findViewById(R.id.delete);
        delete.setOnClickListener(this);
        device_name_container = (RelativeLayout) findViewById(R.id.device_name_container);
        turn_image_container = (RelativeLayout) findViewById(R.id.turn_image_container);
        image_zhen_container = (RelativeLayout) findViewById(R.id.image_zhen_container);
        move_zhen_container = (RelativeLayout) findViewById(R.id.move_zhen_container);
        voice_zhen_container = (RelativeLayout) findViewById(R.id.voice_zhen_container);
        delete_device = (RelativeLayout) findViewById(R.id.delete_device);
        delete_device.setOnClickListener(this);
        device_name_container.setOnClickListener(this);
        turn_image_container.setOnClickListener(this);
        image_zhen_container.setOnClickListener(this);
        move_zhen_container.setOnClickListener(this);
        voice_zhen_container.setOnClickListener(this);
        device_name = (TextView) findViewById(R.id.device_name);
        // This label keeps the intent's device name until the rename screen returns a non-empty
        // result.
        device_name.setText(homemateDevice.getDeviceName());
        turn_image = (TextView) findViewById(R.id.turn_image);
        image_zhen = (TextView) findViewById(R.id.image_zhen);
        move_zhen = (TextView) findViewById(R.id.move_zhen);

    }

    @Override
    protected void onResume() {
        // This is read again on every resume, so changes made in the name, mode and brightness
        // screens appear on return without any result callback; a null event keeps the previous
        // values.
        sensorData = LocalDataApi.getSensorEvent(uid);
        if (sensorData != null) {
            alarmLevel = sensorData.getAlarmLevel();
            brightness = sensorData.getBrightness();
            muteStatus = sensorData.getMuteStatus();
        }
        if (alarmLevel == 1) {
            turn_image.setText("办公");
        } else if (alarmLevel == 2) {
            turn_image.setText("健康");
        } else if (alarmLevel == 3) {
            turn_image.setText("孕婴");
        }
        if (muteStatus == 1) {
            image_zhen.setText("设备蜂鸣器开");
        } else {
            image_zhen.setText("设备蜂鸣器关");
        }
        // The int sum is computed before the string is joined. Brightness 5 gives 5 * 6 + 10 = 40
        // and shows "40%"; brightness 0 shows "10%".
        move_zhen.setText(brightness * 6 + 10 + "%");
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Nothing is deleted unless the user presses the positive button.
            case R.id.delete_device:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                TextView msgDelete = new TextView(this);
                msgDelete.setText("您确定删除该设备吗？");
                builder.setView(msgDelete);
                // Deletion uses the uid taken in onCreate and the app's current user name. The
                // toast reports the outcome, but the screen stays open whether the call succeeds
                // or fails.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 删除该设备
                        DeviceApi.deleteDevice(App.userName, uid, new BaseResultListener() {

                            @Override
                            public void onResultReturn(BaseEvent event) {
                                if (event.isSuccess()) {
                                    Toast.makeText(FormalinSetting.this, "设备删除成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(FormalinSetting.this, "设备删除失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                android.app.AlertDialog alert = builder.create();
                alert.show();
                break;
            // Started for a result with request code 6, which onActivityResult checks before
            // updating the name label.
            case R.id.device_name_container:
                Intent intent = new Intent(FormalinSetting.this, NameSetting.class);
                intent.putExtra("device", homemateDevice);
                startActivityForResult(intent, 6);
                break;
            // The prompt text depends on the current muteStatus, and confirming sends the opposite
            // state to the device.
            case R.id.image_zhen_container:
                AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
                builder3.setTitle("提示");
                TextView msgMute = new TextView(this);
                if (muteStatus == 1) {
                    msgMute.setText("您确定关闭设备蜂鸣器吗？");
                } else {
                    msgMute.setText("您确定开启设备蜂鸣器吗？");
                }

                builder3.setView(msgMute);
                builder3.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 蜂鸣器设置
                        if (muteStatus == 0) {
                            // When muteStatus is 0 this sends 1; any other value takes the else
                            // branch and sends 0. muteStatus and the label change only in a
                            // successful callback, so after a failed call the screen still shows
                            // the old state.
                            api.setAlarmMute(App.userName, homemateDevice.getUid(), homemateDevice.getDeviceId(), 1, 0, new BaseResultListener.DataListener() {

                                @Override
                                public void onResultReturn(BaseEvent event, Object data) {
                                    if (event.isSuccess()) {
                                        muteStatus = 1;
                                        Toast.makeText(FormalinSetting.this, "设备蜂鸣器开启成功", Toast.LENGTH_SHORT).show();
                                        image_zhen.setText("设备蜂鸣器开");
                                    } else {
                                        Toast.makeText(FormalinSetting.this, "设备蜂鸣器开启失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            api.setAlarmMute(App.userName, homemateDevice.getUid(), homemateDevice.getDeviceId(), 0, 0, new BaseResultListener.DataListener() {

                                @Override
                                public void onResultReturn(BaseEvent event, Object data) {
                                    if (event.isSuccess()) {
                                        muteStatus = 0;
                                        Toast.makeText(FormalinSetting.this, "设备蜂鸣器关闭成功", Toast.LENGTH_SHORT).show();
                                        image_zhen.setText("设备蜂鸣器关");
                                    } else {
                                        Toast.makeText(FormalinSetting.this, "设备蜂鸣器关闭失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }
                });
                builder3.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alert1 = builder3.create();
                alert1.show();
                break;
            // The current brightness goes along as the "light" extra. A change made on that screen
            // is picked up when onResume reads the cache again.
            case R.id.move_zhen_container:
                Intent intent1 = new Intent(FormalinSetting.this,FormalinLight.class);
                intent1.putExtra("device", homemateDevice);
                intent1.putExtra("light", brightness);
                startActivity(intent1);
                break;
            // The current alarmLevel goes along as the "model" extra.
            case R.id.turn_image_container:
                Intent intent3 = new Intent(FormalinSetting.this, FormalinModelActivity.class);
                intent3.putExtra("device", homemateDevice);
                intent3.putExtra("model", alarmLevel);
                startActivity(intent3);
                break;
            case R.id.voice_zhen_container:
                Intent intent2 = new Intent(FormalinSetting.this,FormalinDeviceMessage.class);
                intent2.putExtra("device", homemateDevice);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and RESULT_OK must match before data is read. data is then
        // expected to carry extras, and an empty or missing "result" string leaves the shown name
        // unchanged.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result", "");
            if (!TextUtils.isEmpty(result)) {
                device_name.setText(result);
            }
        }
    }
}
