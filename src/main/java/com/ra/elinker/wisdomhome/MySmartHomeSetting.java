/*
 * Entry menu for smart-home settings. It shows the current family's name, refreshed on each
 * resume, and opens either the hub screen MyMainMechine or the family screen MyFamilyActivity,
 * passing neither one any extras.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenlavex.homemate.model.family.FamilyManage;
import com.ra.elinker.R;

public class MySmartHomeSetting extends Activity implements View.OnClickListener{
 TextView home_controler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mysmart_home_setting);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.myzhuji).setOnClickListener(this);
		findViewById(R.id.family_control).setOnClickListener(this);
		home_controler = (TextView) findViewById(R.id.home_controler);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		String currentFamilyName = FamilyManage.getCurrentFamilyName();
		// This is done in onResume so a family name changed on a deeper screen shows on return.
		home_controler.setText(currentFamilyName);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myzhuji:
			
			// MyMainMechine finds the hub itself from the current family, so no uid is passed.
			Intent myzhuji=new Intent(this,MyMainMechine.class);
			startActivity(myzhuji);
			break;
		case R.id.family_control:
			Intent family_control=new Intent(this,MyFamilyActivity.class);
			startActivity(family_control);
			
			break;
		default:
			break;
		}
	}
	
}
