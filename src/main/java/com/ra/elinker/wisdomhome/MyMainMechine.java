/*
 * Shows the first hub of the current family and offers to rename it, add a hub or delete it.
 * setData runs on every resume: it copies the hub's gateway record into the text views and keeps
 * the hub's uid in a field. The rename and delete actions then use that field. Deletion goes
 * through a confirm dialog and only reports the server result in a toast, leaving the views as
 * they are.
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

import com.zenlavex.homemate.api.DeviceApi;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.ra.app.App;
import com.ra.elinker.R;

import java.util.List;

public class MyMainMechine extends Activity implements View.OnClickListener {

	RelativeLayout zhuji_name;
	LinearLayout btn_save;
	RelativeLayout device_count_container;
	RelativeLayout delete_device;
	RelativeLayout gujian_version;
	RelativeLayout ip_contaner;
	RelativeLayout Mac_container;
	TextView  version;
	TextView device_count,ip;
	TextView MAC_address;
	TextView wangguan;
	/**
	 * Gateway record for uid, set by setData; it is null when no stored record matches that uid.
	 */
	private Gateway gateway;
	/**
	 * First hub uid of the current family. It stays null until a resume finds at least one hub,
	 * and keeps its old value if a later resume finds none.
	 */
	private String uid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_main_mechine);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.delete_device).setOnClickListener(this);
		zhuji_name = (RelativeLayout) findViewById(R.id.zhuji_name);
		zhuji_name.setOnClickListener(this);
		btn_save = (LinearLayout) findViewById(R.id.btn_save);
		device_count_container = (RelativeLayout) findViewById(R.id.device_count_container);
		delete_device = (RelativeLayout) findViewById(R.id.delete_device);
		gujian_version = (RelativeLayout) findViewById(R.id.gujian_version);
		ip_contaner = (RelativeLayout) findViewById(R.id.ip_contaner);
		Mac_container = (RelativeLayout) findViewById(R.id.Mac_container);
		device_count = (TextView) findViewById(R.id.device_count);
		wangguan = (TextView) findViewById(R.id.wangguan);
		MAC_address = (TextView) findViewById(R.id.MAC_address);
		btn_save.setOnClickListener(this);
		ip = (TextView) findViewById(R.id.ip);
		version = (TextView) findViewById(R.id.version);
		
		
	}

	

	
	@Override
	protected void onResume() {
		// Runs on every return to the front, for example after MineMachineSetting or
		// AddMainActivity, so the views reflect the latest stored gateway.
		setData();
		super.onResume();
	}

	public void setData() {
		List<String> currentFamilyHubUids = FamilyManage.getCurrentFamilyHubUids();
		// Only index 0 is used, so with hubs [a, b] the screen shows a and ignores b. An empty
		// list leaves the views and uid untouched.
		if (currentFamilyHubUids.size()>0) {
			uid = currentFamilyHubUids.get(0);
			gateway = GatewayDao.getInstance().selGatewayByUid(uid);
			if (gateway!=null) {
				// Concatenating "" makes a null home name show as the text "null" instead of
				// passing null to setText.
				wangguan.setText(gateway.getHomeName()+"");
				// The count is always shown as 0; it is not read from the gateway.
				device_count.setText("0");
				MAC_address.setText(gateway.getUid());
				ip.setText(gateway.getLocalStaticIP());
				version.setText(gateway.getSoftwareVersion());
			
			}
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			// Opens the add-hub screen with no extras; the list shown here is refreshed by setData
			// when this screen resumes.
			Intent tianjia=new Intent(this,AddMainActivity.class);
			startActivity(tianjia);
			
			
			
			
			break;
		case R.id.zhuji_name:
			 Intent intent = new Intent(this, MineMachineSetting.class);
			 // Handles the case where no hub has been found: a null or empty uid shows a toast
			 // instead of opening the settings screen.
			 if (!TextUtils.isEmpty(uid)) {
				 intent.putExtra("uid", uid);
					startActivity(intent);
			}else{
				Toast.makeText(this, "尚未连接设备", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.delete_device:
		
			
			
		
			
			
			// A plain TextView is used as the dialog body, so the message takes no dialog message
			// styling.
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			builder.setTitle("提示");
			 TextView msgDelete = new TextView(this);
			 msgDelete.setText("您确定删除该设备吗？");
			 builder.setView(msgDelete);
			 builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					
					 // Uses the uid captured by the last setData call, not one re-read when the
					 // user confirms.
					 DeviceApi.deleteDevice(App.userName, uid, new BaseResultListener() {
						
						@Override
						public void onResultReturn(BaseEvent arg0) {
							// Either way only a toast is shown; the gateway views keep their old
							// values until the next resume.
							if (arg0.isSuccess()) {
								Toast.makeText(MyMainMechine.this, "当前主机删除成功", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(MyMainMechine.this, "当前主机删除失败", Toast.LENGTH_SHORT).show();
							}
						}
					});
					
				}
			});
			 // Cancel does nothing beyond the dialog's own dismissal.
			 builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			 AlertDialog ad = builder.create();
		        ad.show();
			break;
		default:
			break;
		}
		
		
		
	}
}
