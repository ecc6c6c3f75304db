/*
 * Settings screen for the device passed in the "device" extra. onCreate takes the device and its
 * uid, binds the rows to this activity's onClick and shows the device name. onResume then loads
 * the device's SensorEvent from local data and shows the mode label and the brightness percentage.
 * Row taps open the rename, brightness, mode and device-info screens with the device and the
 * values last loaded, and the delete row asks for confirmation before calling
 * DeviceApi.deleteDevice. The rename screen's answer comes back through onActivityResult under
 * request code 6.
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

public class Co_Setting extends Activity implements View.OnClickListener
{
	RelativeLayout device_name_container;
	RelativeLayout turn_image_container;
	RelativeLayout move_zhen_container;
	RelativeLayout voice_zhen_container;
	RelativeLayout delete_device;
	LinearLayout btn_back;
	LinearLayout delete;
	TextView device_name;
	TextView turn_image;
	TextView move_zhen;
	TextView image_zhen;
	TextView belong_room;
	private CoFormalinApi api;
	private String uid;
	private SensorEvent sensorData;
	private int alarmLevel;
	private int brightness;
	private int muteStatus;
	private Device homemateDevice;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Intent i = getIntent();
		Serializable temp_device = i.getSerializableExtra("device");
		if (temp_device != null && temp_device instanceof Device){
			this.homemateDevice = ((Device) temp_device);

		}
		// uid stays null when no Device came in the extra.
		if (homemateDevice != null) {
			uid = homemateDevice.getUid();
		}
		
		api = new CoFormalinApi();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.co_setting);
		btn_back = (LinearLayout) this.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		delete = (LinearLayout) this.findViewById(R.id.delete);
		delete.setOnClickListener(this);
		device_name_container = (RelativeLayout) this
				.findViewById(R.id.device_name_container);
		turn_image_container = (RelativeLayout) this
				.findViewById(R.id.turn_image_container);
		move_zhen_container = (RelativeLayout) this
				.findViewById(R.id.move_zhen_container);
		voice_zhen_container = (RelativeLayout) this
				.findViewById(R.id.voice_zhen_container);
		delete_device = (RelativeLayout) this.findViewById(R.id.delete_device);
		delete_device.setOnClickListener(this);
		device_name_container.setOnClickListener(this);
		turn_image_container.setOnClickListener(this);
		move_zhen_container.setOnClickListener(this);
		voice_zhen_container.setOnClickListener(this);
		device_name = (TextView) this.findViewById(R.id.device_name);
		// The name comes from the Device extra; later renames update it in onActivityResult.
		device_name.setText(homemateDevice.getDeviceName());
		turn_image = (TextView) this.findViewById(R.id.turn_image);
		move_zhen = (TextView) this.findViewById(R.id.move_zhen);
	}

	@Override
	protected void onResume()
	{
		// Re-read on every resume so values changed in the sub-screens show on return; a null
		// event keeps the previous values.
		sensorData = LocalDataApi
				.getSensorEvent(uid);
		if (sensorData != null)
		{
			alarmLevel = sensorData.getAlarmLevel();
			brightness = sensorData.getBrightness();
			muteStatus = sensorData.getMuteStatus();
		}
		// Only levels 1, 2 and 3 have a label; any other value leaves the text as it was.
		switch (alarmLevel)
		{
		case 1:
			turn_image.setText("办公");
			break;
		case 2:
			turn_image.setText("健康");
			break;
		case 3:
			turn_image.setText("孕婴");
			break;
		}
		// The sum is computed as an int before the "%" is appended; brightness 5 gives 5 * 6 + 10
		// = 40 and the text "40%".
		move_zhen.setText(brightness * 6 + 10 + "%");
		super.onResume();
	}

	@Override
	public void onClick(View v)
	{
		Intent target;
		switch (v.getId())
		{
		case R.id.btn_back:
			finish();
			break;
		case R.id.delete_device:
			// The device is removed only if the positive button is pressed; cancelling just closes
			// the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			TextView msgDelete = new TextView(this);
			msgDelete.setText("您确定删除该设备吗？");
			builder.setView(msgDelete);
			builder.setPositiveButton("确定",
					new android.content.DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface arg0, int arg1)
						{
							// Deletion is keyed on App.userName and this device's uid; the result
							// only shows a toast, and this screen stays open either way.
							DeviceApi.deleteDevice(App.userName, uid, new BaseResultListener(){

								@Override
								public void onResultReturn(BaseEvent result)
								{
									if(result.isSuccess()){
										Toast.makeText(Co_Setting.this, "设备删除成功", Toast.LENGTH_SHORT).show();
									}else{
										Toast.makeText(Co_Setting.this, "设备删除失败", Toast.LENGTH_SHORT).show();
									}
									
								}});
						}
					});
			builder.setNegativeButton("取消",
					new android.content.DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface arg0, int arg1)
						{

						}
					});
			builder.create().show();
			break;
		case R.id.device_name_container:
			target = new Intent(this, NameSetting.class);
			target.putExtra("device", homemateDevice);
			// Request code 6 is what onActivityResult checks to pick up the new name.
			startActivityForResult(target, 6);
			break;
		case R.id.move_zhen_container:
			target = new Intent(this, FormalinLight.class);
			target.putExtra("device", homemateDevice);
			// Passes the brightness as last read in onResume, which is 0 when no event has been
			// loaded yet.
			target.putExtra("light", brightness);
			startActivity(target);
			break;
		case R.id.turn_image_container:
			target = new Intent(this, FormalinModelActivity.class);
			target.putExtra("device", homemateDevice);
			// Passes the alarm level last read in onResume under the "model" key.
			target.putExtra("model", alarmLevel);
			startActivity(target);
			break;
		case R.id.voice_zhen_container:
			target = new Intent(this, FormalinDeviceMessage.class);
			target.putExtra("device", homemateDevice);
			startActivity(target);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// -1 is Activity.RESULT_OK, so a cancelled rename leaves the shown name as it is.
		if ((requestCode == 6) && (resultCode == -1))
		{
			Bundle bundle = data.getExtras();
			// An empty default plus the isEmpty check means a missing or blank result keeps the
			// old name.
			String result = bundle.getString("result", "");
			if (!TextUtils.isEmpty(result))
				device_name.setText(result);
		}
	}
}
