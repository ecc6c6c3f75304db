/*
 * Shows and edits settings for one camera, passed as a serialized homemate Device in the "device"
 * extra. Each onResume fetches the Velravik device list and picks the entry whose device ID equals
 * the homemate UID. From that entry's Connection it reads video quality directly and orientation
 * through a callback into the labels. Row taps open the name, orientation and quality screens with
 * the same extra; only the name screen returns a result, handled under request code 5. The delete
 * row asks for confirmation, deletes by UID and closes the screen on success.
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

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.device.constant.Orientation;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.handler.DeviceResultHandler;
import com.velravik.video.sdk.device.result.DeviceResult;
import com.velravik.video.sdk.device.result.GetOrientaionResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.entity.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.zenlavex.homemate.camera.velravik.OnDeleteXiaoOuCallBack;
import com.zenlavex.homemate.camera.velravik.XiaoOuDeleteBiz;
import com.ra.app.App;
import com.ra.elinker.R;

import java.io.Serializable;

/**
 * Settings screen for one camera, keyed by the "device" extra's UID, which is matched against the
 * Velravik device list to read live orientation and video quality.
 */
public class XiaoOuSetting extends Activity implements View.OnClickListener {
	LinearLayout btn_back;
	RelativeLayout device_name_container;
	TextView device_name;
	RelativeLayout turn_image_container;
	TextView turn_image,voice_zhen,image_zhen,move_zhen;
	RelativeLayout voice_zhen_container,image_zhen_container,move_zhen_container;
	RelativeLayout delete_device,belong_room_container;
	TextView belong_room;
	LinearLayout delete;
	/**
	 * Channel passed to getOrientation, copied into the channel field below.
	 */
	private static final int CHANNEL = 1;
	/**
	 * Labels written into turn_image for the four Orientation values handled in
	 * GainVideoScreenOrientation.
	 */
	private static final String UPRIGHT = "正置";
	private static final String TURN_180 = "180度";
	private static final String HORIZONTAL = "水平";
	private static final String VERTICAL = "竖直";
	/**
	 * Set only when the "device" extra is a homemate Device; its UID links it to the Velravik list
	 * entry.
	 */
	private com.zenlavex.homemate.bo.Device homemateDevice;
	/**
	 * Last list entry whose ID matched the homemate UID.
	 */
	protected Device velravikDevice;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before the views are bound because device_name is filled from it further down.
		Serializable serializable = getIntent().getSerializableExtra(
				"device");
		if (serializable != null
				&& serializable instanceof com.zenlavex.homemate.bo.Device) {
			homemateDevice = (com.zenlavex.homemate.bo.Device) serializable;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiaoou_setting);
		
		btn_back = (LinearLayout)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		delete = (LinearLayout)findViewById(R.id.delete);
		delete.setOnClickListener(this);
		device_name_container = (RelativeLayout) findViewById(R.id.device_name_container);
		turn_image_container = (RelativeLayout)findViewById(R.id.turn_image_container);
		image_zhen_container = (RelativeLayout)findViewById(R.id.image_zhen_container);
		delete_device = (RelativeLayout)findViewById(R.id.delete_device);
		delete_device.setOnClickListener(this);
		device_name_container.setOnClickListener(this);
		turn_image_container.setOnClickListener(this);
		image_zhen_container.setOnClickListener(this);
		device_name = (TextView)findViewById(R.id.device_name);
		device_name.setText(homemateDevice.getDeviceName());
		turn_image = (TextView)findViewById(R.id.turn_image);
		image_zhen = (TextView)findViewById(R.id.image_zhen);
		
	}

	@Override
	protected void onResume() {
		// Re-fetched on every resume so labels reflect changes made on the orientation and quality
		// screens, which are started without a result.
		getVelravikDeviceList();
		super.onResume();
	}

	/**
	 * Stays null until a matching device is found; GainVideoScreenOrientation is only called after
	 * getVelravikDeviceList assigns it.
	 */
	private Connection connection;
	private int channel = CHANNEL;
	
	private void GainVideoScreenOrientation(){
		// The result arrives through the handler; a failure leaves the label as it was.
		connection.getOrientation(0, channel, new DeviceResultHandler() {

			@Override
			public void onSuccess(DeviceResult deviceResult) {
				GetOrientaionResult getOrientaionResult = (GetOrientaionResult) deviceResult;
				Orientation orientation = getOrientaionResult.getOrientation();
				// An orientation outside the four checked values leaves content empty, which
				// clears the label.
				String content = "";
				if (orientation == Orientation.HORIZONTAL) {
					content = HORIZONTAL;
				} else if (orientation == Orientation.VERTICAL) {
					content = VERTICAL;
				} else if (orientation == Orientation.UPRIGHT) {
					content = UPRIGHT;
				} else if (orientation == Orientation.TURN180) {
					content = TURN_180;
				}
				turn_image.setText(content);
			}

			@Override
			public void onFailure(DeviceResult deviceResult, int errCode) {
			}
		});
	}

	/** 获得大乐设备信息 */
	private void getVelravikDeviceList() {
		// All failure callbacks below are empty, so a failed request leaves every label unchanged.
		Velravik.getSession().getDeviceList(0, GetType.MINE, 1, 30,new PlatformResultHandler() {
			@Override
			public void onSuccess(PlatformResult platformResult) {
				// Skips UI work when the reply arrives after the activity has started finishing.
				if (isFinishing()) return;
				GetDeviceListResult getDeviceListResult = (GetDeviceListResult) platformResult;
				if (getDeviceListResult != null && getDeviceListResult.getDeviceList() != null && getDeviceListResult.getDeviceList().size() > 0) {
					// The loop does not break, so with duplicate IDs the last match wins and each
					// match issues its own orientation request.
					for(int i=0;i<getDeviceListResult.getDeviceList().size();i++)
					{
						if(getDeviceListResult.getDeviceList().get(i).getDeviceId().equals(homemateDevice.getUid()))
						{
							velravikDevice=getDeviceListResult.getDeviceList().get(i);
							connection = velravikDevice.getConnection();
							GainVideoScreenOrientation();
							// Read synchronously from the Connection and shown as the raw integer;
							// for example, 2 is displayed as "2".
							int quality=connection.getVideoQuality();
							image_zhen.setText(quality+"");
						}
					}
					// velravikDevice keeps a match from an earlier resume even if this reply has
					// none.
					if (velravikDevice != null && velravikDevice.getOnlineType() == OnlineType.OFFLINE)
						return;
					
				}
			}

			@Override
			public void onCommandExecFailure(
					PlatformResult platformResult, int errCode) {
			}

			@Override
			public void onOtherFailure(PlatformResult platformResult,
					HttpException e) {
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.delete_device:
			// Only the positive button triggers the delete; the negative button just dismisses the
			// dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			TextView msgDelete=new TextView(this);
			msgDelete.setText("您确定删除该设备吗？");
			builder.setView(msgDelete);

			
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					//小欧设备删除
					XiaoOuDeleteBiz xiaoOuDeleteBiz=new XiaoOuDeleteBiz(App.getContext(),
							new OnDeleteXiaoOuCallBack() {
								@Override
								public void deleteSuccess(String deviceId) {
									Toast.makeText(XiaoOuSetting.this, "删除成功", Toast.LENGTH_SHORT).show();
									// Closes settings once the device is removed.
									finish();
								}
								@Override
								public void deleteFail() {
									Toast.makeText(XiaoOuSetting.this, "删除失败", Toast.LENGTH_SHORT).show();
								}
							});
					// Deletion is keyed by the homemate UID, the same value matched against the
					// Velravik device ID above.
					xiaoOuDeleteBiz.deleteXiaoOuDevice(homemateDevice.getUid());
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {

				}
			});
			AlertDialog ad = builder.create();
			ad.show();
			break;
		case R.id.device_name_container:
			Intent  _intent = new Intent(XiaoOuSetting.this, NameSetting.class);
			
			_intent.putExtra("device", homemateDevice);
			// Request code 5 is matched in onActivityResult to pick up the new name.
			startActivityForResult(_intent, 5);
			break;
			
		case R.id.turn_image_container:
			Intent  turn_image = new Intent(XiaoOuSetting.this, VedioOrientationSetting.class);
			
			turn_image.putExtra("device", homemateDevice);
			// Started without a result; the refresh in onResume picks up any change.
			startActivity(turn_image);
			break;
		case R.id.image_zhen_container:
			Intent  quailty = new Intent(XiaoOuSetting.this, VedioQualitySetting.class);
			
			quailty.putExtra("device", homemateDevice);
			// Also started without a result; the quality label refreshes in onResume.
			startActivity(quailty);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes or a cancel leave the name as is, and an empty "result" is ignored
		// so the label is never blanked.
		if(requestCode==5&&resultCode==Activity.RESULT_OK){
			Bundle b = data.getExtras();
			String content = b.getString("result", "");
			if (!TextUtils.isEmpty(content)) {
				device_name.setText(content);
			}
		}
	}
}
