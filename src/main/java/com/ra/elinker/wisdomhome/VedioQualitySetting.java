/*
 * Sets the video quality of a camera from a number the user types. As on the orientation screen,
 * the "device" extra gives a homemate uid. getVelravikDeviceList finds the video SDK device with
 * that id and keeps its Connection. The confirm row parses the text and sends it, and the screen
 * closes after either a success or a failure reply.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.handler.DeviceResultHandler;
import com.velravik.video.sdk.device.result.DeviceResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.entity.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.ra.elinker.R;

import java.io.Serializable;

public class VedioQualitySetting extends Activity {

	RelativeLayout vedio_quailty_confirm;
	EditText vedio_quality;
	/**
	 * From the "device" extra; its uid is matched against video SDK device ids.
	 */
	private com.zenlavex.homemate.bo.Device homemateDevice;
	protected Device velravikDevice;
	private int channel = 1;
	/**
	 * Shared between the lookup callback, which sets it, and the confirm handler, which reads it.
	 */
	private Connection connection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vedio_quality);

		Serializable serializableExtra = getIntent()
				.getSerializableExtra("device");
		if (serializableExtra != null
				&& serializableExtra instanceof com.zenlavex.homemate.bo.Device) {
			homemateDevice = (com.zenlavex.homemate.bo.Device) serializableExtra;
		}
		// Started before the views are bound; the reply only sets fields, so this order does not
		// affect the views.
		getVelravikDeviceList();

		vedio_quality = (EditText) findViewById(R.id.vedio_quality);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 设置视频质量
		vedio_quailty_confirm = (RelativeLayout) findViewById(R.id.vedio_quailty_confirm);
		vedio_quailty_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Integer quality;
				try {
					// Integer.valueOf accepts only an optional sign followed by digits. "80" sends
					// 80 and "-5" sends -5, while "", " 80" or "8.5" throw and are dropped. No
					// range check is made here.
					quality = Integer.valueOf(vedio_quality.getText().toString());
				} catch (NumberFormatException e) {
					// empty or non-numeric input: nothing to send
					return;
				}
				// Goes to channel 1. connection is null until the device lookup has matched, so a
				// tap before that sends nothing.
				if (connection == null) {
					return;
				}
				// The parsed value goes to the SDK unchanged; success and failure both close the
				// screen, and only the toast text differs.
				connection.setVideoQuality(0, channel,
						quality,
						new DeviceResultHandler() {

							@Override
							public void onSuccess(DeviceResult arg0) {
								Toast.makeText(VedioQualitySetting.this, "设置视频质量成功",
										Toast.LENGTH_SHORT).show();
								VedioQualitySetting.this.finish();
							}

							@Override
							public void onFailure(DeviceResult arg0, int arg1) {
								Toast.makeText(VedioQualitySetting.this, "设置视频质量失败",
										Toast.LENGTH_SHORT).show();
								VedioQualitySetting.this.finish();
							}
						});
			}
		});

	}

	private void getVelravikDeviceList() {
		Velravik.getSession().getDeviceList(0, GetType.MINE, 1, 30,
				new PlatformResultHandler() {

					@Override
					public void onSuccess(PlatformResult result) {
						// Drops a reply that arrives once the screen is finishing.
						if (isFinishing()) {
							return;
						}
						GetDeviceListResult deviceListResult = (GetDeviceListResult) result;
						if (deviceListResult != null
								&& deviceListResult.getDeviceList() != null
								&& deviceListResult.getDeviceList().size() > 0) {
							for (int i = 0; i < deviceListResult.getDeviceList()
									.size(); i++) {
								// The loop keeps going after a match, so the last matching entry
								// supplies velravikDevice and connection.
								if (((Device) deviceListResult.getDeviceList().get(i))
										.getDeviceId()
										.equals(homemateDevice.getUid())) {
									velravikDevice = (Device) deviceListResult
											.getDeviceList().get(i);
									connection = velravikDevice.getConnection();
								}
							}
							if (velravikDevice != null
									&& velravikDevice.getOnlineType() == OnlineType.OFFLINE) {
								return;
							}
						}
					}

					// Both failure paths are silent; connection stays null and confirm then sends
					// nothing.
					@Override
					public void onCommandExecFailure(PlatformResult result,
							int errorType) {
					}

					@Override
					public void onOtherFailure(PlatformResult result,
							HttpException e) {
					}
				});
	}
}
