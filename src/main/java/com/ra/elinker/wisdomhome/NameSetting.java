/*
 * Renames one device passed in the "device" extra. The confirm row rejects empty text with a
 * toast. Otherwise it sends modifyDevice with every other field copied from the passed device. On
 * success it hands the new name back to the caller as the "result" extra with RESULT_OK, then
 * finishes.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenlavex.homemate.api.DeviceApi;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.event.BaseEvent;
import com.ra.app.App;
import com.ra.elinker.R;

import java.io.Serializable;

public class NameSetting extends Activity {

	EditText device_name;
	RelativeLayout device_name_confirm;
	private Device homemateDevice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name_setting);
		Intent intent = getIntent();
		Serializable serializableExtra = intent
				.getSerializableExtra("device");
		// Anything other than a Device, or no extra at all, leaves homemateDevice null.
		if (serializableExtra != null
				&& serializableExtra instanceof Device
				) {
			homemateDevice = (Device) serializableExtra;
		}
		device_name = (EditText) findViewById(R.id.device_name);
		
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		device_name_confirm = (RelativeLayout) findViewById(R.id.device_name_confirm);
		device_name_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final String string = device_name.getText().toString();
				// TextUtils.isEmpty only catches zero length, so a name made only of spaces such
				// as "  " passes and is sent.
				if (TextUtils.isEmpty(string)) {
					Toast.makeText(NameSetting.this, "设备名不能为空", Toast.LENGTH_SHORT).show();
				}else{
					// Only the name changes. The uid, device id, type, room, IR device id and ext
					// address are the device's current values, so the call does not move it to
					// another room.
					DeviceApi.modifyDevice(App.userName, homemateDevice.getUid(), homemateDevice.getDeviceId(), 
							string, homemateDevice.getDeviceType(), homemateDevice.getRoomId(),
							homemateDevice.getIrDeviceId(), homemateDevice.getExtAddr(), new BaseResultListener() {

								@Override
								public void onResultReturn(BaseEvent arg0) {
									// A failed result does nothing: there is no toast, no result
									// is set, and the screen stays open for another try.
									if (arg0.isSuccess()) {
										Toast.makeText(NameSetting.this, "设备名称修改成功", Toast.LENGTH_SHORT).show();
										Intent d = new Intent();
										// The caller reads the new name from "result"; string is
										// final so the callback can capture it.
										d.putExtra("result", string);
										setResult(RESULT_OK,d);
										finish();
									}
								}
					            });
					
				}
				
				
				
			}
		});
	}
}
