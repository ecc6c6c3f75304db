/*
 * Shows the outcome of a device connection attempt, which arrives as a
 * FormalinNetNotice.CONNECTIONG broadcast carrying a "message" extra. The receiver is registered
 * in onCreate and unregistered in onDestroy, and the button opens Start_Main.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.Start_Main;

public class Co_Connect extends Activity
{
	TextView connect_desc;
	TextView add_device;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiaoou_contacting);
		connect_desc = ((TextView) findViewById(R.id.connect_desc));
		add_device = ((TextView) findViewById(R.id.add_device));
		add_device.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Intent intent = new Intent();
				// Start_Main is started on top of this screen, which is not finished.
				intent.setClass(Co_Connect.this, Start_Main.class);
				startActivity(intent);
			}
		});
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("CO监测仪连接");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(FormalinNetNotice.CONNECTIONG);
		// This registration must pair with the unregister in onDestroy, or the activity leaks the
		// receiver.
		registerReceiver(receiver, intentFilter);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver()
	{
		
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if (action.equals(FormalinNetNotice.CONNECTIONG))
			{
				String message = intent.getStringExtra("message");
				// Any value other than "success" is shown as a failure, and both cases relabel the
				// button the same way.
				if (message.equals("success"))
				{
					connect_desc.setText("设备连接成功");
					add_device.setText("确定");
				}
				else
				{
					connect_desc.setText("设备连接失败");
					add_device.setText("确定");
				}
				
			}
			
		}
	};
}
