/*
 * Starts adding a camera whose ID arrives in the "deviceID" extra, then shows the outcome on
 * screen. connect first checks for a Velravik session. Without one, it fetches an access token
 * through VelravikLoginBiz and runs the add only from the login success callback. With one, it
 * adds at once. Both paths call XiaoOuAddBiz.addXiaoOu with the same fixed display name and, on
 * success, update connect_desc and add_device.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.video.sdk.Velravik;
import com.zenlavex.homemate.camera.velravik.VelravikLoginBiz;
import com.zenlavex.homemate.camera.velravik.LoginVelravikCallBack;
import com.zenlavex.homemate.camera.velravik.OnXiaoOuAddCallBack;
import com.zenlavex.homemate.camera.velravik.XiaoOuAddBiz;
import com.ra.app.App;
import com.ra.elinker.R;
import com.ra.elinker.Start_Main;

public class XiaoOuContacting extends Activity {
	/**
	 * Bound in onCreate before connect runs, so the add callbacks can write status text into it.
	 */
	TextView connect_desc;
	TextView add_device;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiaoou_contacting);
		final String deviceID= getIntent().getStringExtra("deviceID");
		connect_desc=(TextView)findViewById(R.id.connect_desc);
		add_device=(TextView)findViewById(R.id.add_device);
		// Opens Start_Main whenever tapped, whether or not the add has finished, and leaves this
		// activity open.
		add_device.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(XiaoOuContacting.this,Start_Main.class);
				startActivity(intent);
				
			}
		});
		// Called last so both views are bound before any callback touches them.
		connect(deviceID);
	}
	public void connect(String deviceId)
	{
		// A null session means no login yet, so the add waits until a token has been obtained.
		if(Velravik.getSession()==null)
		{
		VelravikLoginBiz velravikLoginBiz = new VelravikLoginBiz(new LoginVelravikCallBack() {

			@Override
			public void loginVelravikSuccess() {
				XiaoOuAddBiz xiaoOuAddBiz=new XiaoOuAddBiz(App.getContext(),
						App.userName,new OnXiaoOuAddCallBack() {
							@Override
							public void addSuccess() {
								connect_desc.setText("设备连接成功");
								add_device.setText("确定");
								// On this path a successful add also moves straight on to
								// Start_Main, while the session branch below only updates the
								// text.
								Intent intent=new Intent(XiaoOuContacting.this,Start_Main.class);
								startActivity(intent);
							}
							@Override
							public void addFail() {
								Toast.makeText(App.getContext(), "设备添加失败", Toast.LENGTH_SHORT).show();
							}
						});
				xiaoOuAddBiz.addXiaoOu(deviceId, "小欧智能摄像机");
				
			}
			
			// Login failure, login count limit and token failure all leave the screen unchanged
			// and show no message.
			@Override
			public void loginVelravikFail() {

			}
			
			@Override
			public void loginCountOut() {

			}

			@Override
			public void getTokenFail() {

			}
		}, App.getContext());
		velravikLoginBiz.getVelravikAccessToken();
		}
		else{
			XiaoOuAddBiz xiaoOuAddBiz=new XiaoOuAddBiz(App.getContext(),
					App.userName,new OnXiaoOuAddCallBack() {
						@Override
						public void addSuccess() {
							Toast.makeText(App.getContext(), "设备添加成功", Toast.LENGTH_SHORT).show();
							connect_desc.setText("设备连接成功");
							add_device.setText("确定");
						}
						@Override
						public void addFail() {
							Toast.makeText(App.getContext(), "设备添加失败", Toast.LENGTH_SHORT).show();
						}
					});
			xiaoOuAddBiz.addXiaoOu(deviceId, "小欧智能摄像机");
		}
	}
}
