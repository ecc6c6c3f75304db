/*
 * Sets the picture orientation of a camera. The homemate device from the "device" extra supplies a
 * uid. getVelravikDeviceList asks the video SDK for the user's device list and, where a device id
 * equals that uid, stores the camera's Connection. Each of the four rows then sends one
 * Orientation value on channel 1. The screen closes whether the call succeeds or fails.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.device.constant.Orientation;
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

public class VedioOrientationSetting extends Activity {
	RelativeLayout zhengzhi;
	RelativeLayout shuiping;
	RelativeLayout chuizhi;
	RelativeLayout turn_image_undown;
	/**
	 * Set from the "device" extra; its uid is the key matched against the video SDK's device ids.
	 */
	private com.zenlavex.homemate.bo.Device homemateDevice;
	/**
	 * The matched video SDK device; it stays null if no listed id equals the homemate uid.
	 */
	protected Device velravikDevice;
	EditText vedio_quality;
	/**
	 * Channel sent with every orientation command; nothing here changes it.
	 */
	private int channel = 1;
	/**
	 * Stays null until the device list lookup finds a match; the click handlers ignore taps while
	 * it is null.
	 */
	private Connection connection;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.turn_image);
		Serializable serializableExtra = getIntent().getSerializableExtra("device");
		if(serializableExtra!=null&&serializableExtra instanceof com.zenlavex.homemate.bo.Device){
			homemateDevice=(com.zenlavex.homemate.bo.Device) serializableExtra;
		}
		// The lookup is started only here, before the listeners are set, so if it fails the screen
		// has to be reopened to try again.
		getVelravikDeviceList();
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		zhengzhi=(RelativeLayout) findViewById(R.id.zhengzhi);
		shuiping=(RelativeLayout) findViewById(R.id.shuiping);
		chuizhi=(RelativeLayout) findViewById(R.id.chuizhi);
		turn_image_undown=(RelativeLayout) findViewById(R.id.turn_image_undown);
		//水平
		shuiping.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (connection == null) return;
				// Sends HORIZONTAL. On failure the toast carries the error code from arg1, and the
				// screen finishes in both cases, so a second row cannot be tried without reopening
				// it.
				connection.setOrientation(0, channel, Orientation.HORIZONTAL, 
				new DeviceResultHandler() {
					
					@Override
					public void onSuccess(DeviceResult arg0) {
						showToast("设置画面翻转成功");
						VedioOrientationSetting.this.finish();
					}
					
					@Override
					public void onFailure(DeviceResult arg0, int arg1) {
						showToast("设置画面翻转失败--错误码:"+arg1);
						VedioOrientationSetting.this.finish();
					}
				});
			}
		});
		zhengzhi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (connection == null) return;
				// Sends UPRIGHT, with the same success and failure handling as the other rows.
				connection.setOrientation(0, channel, Orientation.UPRIGHT, 
				new DeviceResultHandler() {
					
					@Override
					public void onSuccess(DeviceResult arg0) {
						showToast("设置画面翻转成功");
						VedioOrientationSetting.this.finish();
					}
					
					@Override
					public void onFailure(DeviceResult arg0, int arg1) {
						showToast("设置画面翻转失败--错误码:"+arg1);
						VedioOrientationSetting.this.finish();
					}
				});
			}
		});
		chuizhi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (connection == null) return;
				// Sends VERTICAL, handled the same way.
				connection.setOrientation(0, channel, Orientation.VERTICAL, 
				new DeviceResultHandler() {
					
					@Override
					public void onSuccess(DeviceResult arg0) {
						showToast("设置画面翻转成功");
						VedioOrientationSetting.this.finish();
					}
					
					@Override
					public void onFailure(DeviceResult arg0, int arg1) {
						showToast("设置画面翻转失败--错误码:"+arg1);
						VedioOrientationSetting.this.finish();
					}
				});
			}
		});
		turn_image_undown.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (connection == null) return;
				// Sends TURN180, handled the same way.
				connection.setOrientation(0, channel, Orientation.TURN180, new DeviceResultHandler() {
					
					@Override
					public void onSuccess(DeviceResult arg0) {
						showToast("设置画面翻转成功");
						VedioOrientationSetting.this.finish();
					}
					
					@Override
					public void onFailure(DeviceResult arg0, int arg1) {
						showToast("设置画面翻转失败--错误码:"+arg1);
						VedioOrientationSetting.this.finish();
					}
				});
				
				
				
			}
		});
	}
	private void getVelravikDeviceList() {
        Velravik.getSession().getDeviceList(0, GetType.MINE, 1, 30, new PlatformResultHandler() {

            @Override
            public void onSuccess(PlatformResult result) {
                // A reply that arrives after the screen began finishing is dropped, so the fields
                // of a closing activity are not set.
                if (isFinishing()) {
                    return;
                }
                GetDeviceListResult deviceListResult = (GetDeviceListResult) result;
                if (deviceListResult != null && deviceListResult.getDeviceList() != null && deviceListResult.getDeviceList().size() > 0) {
                    // The loop does not stop at a match, so the last matching entry wins. With ids
                    // [x, u, y] and uid u, connection comes from the second entry.
                    for(int i = 0;i<deviceListResult.getDeviceList().size();i++){
                  	  if(((Device) deviceListResult.getDeviceList().get(i)).getDeviceId().equals(homemateDevice.getUid())){
                  		  velravikDevice = (Device) deviceListResult.getDeviceList().get(i);
                            connection = velravikDevice.getConnection();
                  	  }
                    }
                    if (velravikDevice != null && velravikDevice.getOnlineType() == OnlineType.OFFLINE) 
                    {
                        return;
                    }
                }
            }

            // Both failure paths are silent; connection stays null and every row tap then returns
            // at once.
            @Override
            public void onCommandExecFailure(PlatformResult result, int errorType) {
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException e) {
            }
        });
    }
	/**
	 * Shows a short toast on this activity's context; it is called from the SDK result handlers.
	 */
	private void showToast(String content) {
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}
}
