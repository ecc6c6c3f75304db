/*
 * Shows a live carbon monoxide reading for the device passed in the "device" extra, along with the
 * "familyID" and "UID" extras that are passed on to other screens. onCreate stores these, wires
 * the views and queues message 0 on the handler. The handler reads the local sensor data, lets
 * CoArcView turn the concentration into a grade and a colour, and repaints the screen in that
 * colour. It queues itself again every 50 ms while data is available, and onDestroy removes
 * pending messages to end that loop. Taps on the record and settings rows open Co_Message and
 * Co_Setting with the device.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavex.homemate.api.LocalDataApi;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.SensorData;
import com.ra.elinker.R;
import com.ra.elinker.view.CoArcView;

import java.io.Serializable;

public class Co_Activity extends Activity implements View.OnClickListener
{

	CoArcView view;
	RelativeLayout re_top;
	TextView famalin_message;
	LinearLayout ll_container;
	LinearLayout message_record;
	LinearLayout setting;
	private Device homemateDevice;
	private String familyID;
	private String mainID;
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.co_activity);
		Intent i = getIntent();
		Serializable temp_device = i.getSerializableExtra("device");
		if (temp_device != null && temp_device instanceof Device) {
			this.homemateDevice = (Device) temp_device;
		}
		familyID = getIntent().getStringExtra("familyID");
		mainID = getIntent().getStringExtra("UID");
		uid = homemateDevice.getUid();
		// The message is handled only after onCreate returns on the main thread, so the view
		// fields assigned below are set by the time handleMessage uses them.
		handler.sendEmptyMessage(0);
		view = (CoArcView) this.findViewById(R.id.formalin_view);
		ll_container = (LinearLayout) this.findViewById(R.id.ll_container);
		setting = (LinearLayout) this.findViewById(R.id.setting);
		famalin_message = (TextView) this.findViewById(R.id.famalin_message);

		message_record = (LinearLayout) this
				.findViewById(R.id.message_record);
		message_record.setOnClickListener(this);

		setting.setOnClickListener(this);
		view.setLister(new CoArcView.OnArcViewCliLister()
		{

			@Override
			public void onClick()
			{
			}
		});
		re_top = (RelativeLayout) this.findViewById(R.id.re_top);
		this.findViewById(R.id.btn_back).setOnClickListener(
				new View.OnClickListener()
				{

					@Override
					public void onClick(View arg0)
					{
						finish();
					}
				});
		Color.parseColor("#94CE72");
		// Applies a fixed starting colour until the first sensor reading replaces it.
		this.view.setBackgroundColor(Color.parseColor("#94CE72"));
		ll_container.setBackgroundColor(Color.parseColor("#94CE72"));
		re_top.setBackgroundColor(Color.parseColor("#94CE72"));
		famalin_message.setTextColor(Color.parseColor("#94CE72"));

	}

	// Polls the local sensor reading and recolours the screen to match the level
	Handler handler = new Handler()
	{

		// When getSensorData returns null, no new message is queued, so polling stops until the
		// activity is created again.
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			SensorData sensorData = LocalDataApi
					.getSensorData(uid);
			if (sensorData != null) {
				int hchoConcentration = sensorData.getCoConcentration();
				Log.e("handleMessage: ",
						"" + hchoConcentration);
				view.setGrade(hchoConcentration);
				view.postInvalidate();

				// The colour is read back after setGrade, so it reflects the new concentration.
				int color = view.getColor();
				view.setBackgroundColor(color);
				ll_container.setBackgroundColor(color);
				re_top.setBackgroundColor(color);
				famalin_message.setTextColor(color);
				handler.sendEmptyMessageDelayed(0, 50);
			}
		};
	};

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Without this, a queued message could still run after destruction and keep polling.
		handler.removeMessages(0);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.message_record:
			// Co_Message reads these same three extra keys.
			Intent target = new Intent(Co_Activity.this, Co_Message.class);

			target.putExtra("familyID", familyID);
			target.putExtra("UID", mainID);
			target.putExtra("device", homemateDevice);
			startActivity(target);
			break;
		case R.id.setting:
			Intent intent = new Intent(Co_Activity.this, Co_Setting.class);
			intent.putExtra("device", homemateDevice);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

}
