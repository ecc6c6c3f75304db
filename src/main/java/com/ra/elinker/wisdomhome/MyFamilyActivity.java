/*
 * Shows the settings page for the current family. onCreate reads the current family id and the
 * stored user id once, and labels the user's role from the stored family record. Each resume
 * refreshes the family name. The two rows open FamilyManager and FamilyMember, and both receive
 * the same userId and familyId extras captured at creation.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.ra.app.App;
import com.ra.elinker.R;
import com.ra.elinker.view.CircleImageView;
import com.ra.util.PrefrenceUtils;

public class MyFamilyActivity extends Activity implements View.OnClickListener {
	RelativeLayout family_name, 
	member_jurisdiction;
	TextView wangguan,my_status;
	String familyId,userId;
	CircleImageView family_picture;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.myfamily_activty);
		 // This is read once here, so if the current family changes while this screen stays open,
		 // the extras sent on click still carry this value.
		 familyId = FamilyManage.getCurrentFamilyId();
		 userId = PrefrenceUtils.getStringUser_("MY_HOME_USERID", App.getContext());
		 findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		family_name = (RelativeLayout) findViewById(R.id.family_name);
		member_jurisdiction = (RelativeLayout) findViewById(R.id.member_jurisdiction);
		wangguan = (TextView) findViewById(R.id.wangguan);
		my_status = (TextView) findViewById(R.id.my_status);
		// The role is that of the family stored for familyId; without one, isAdmin stays 0.
		Family family = FamilyDao.getInstance().getFamily(familyId);
		int isAdmin = family == null ? 0 : family.getIsAdmin();
		// isAdmin 0, which includes the no-family case, shows the administrator label; any other
		// value, such as 1, shows the member label.
		if(isAdmin == 0){
			my_status.setText("管理员");
		}else {
			my_status.setText("家庭成员");
		}
		// Both rows share this activity's onClick, which tells them apart by view id.
		family_name.setOnClickListener(this);
		member_jurisdiction.setOnClickListener(this);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// This is re-read on every resume rather than in onCreate, so a rename made on the
		// FamilyManager screen shows once the user comes back here.
		String currentFamilyName = FamilyManage.getCurrentFamilyName();
		wangguan.setText(currentFamilyName);
	
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.family_name:
			Intent name=new Intent(this,FamilyManager.class);
			name.putExtra("userId", userId);
			name.putExtra("familyId", familyId);
			startActivity(name);
			break;
		case R.id.member_jurisdiction:
			Intent member=new Intent(this,FamilyMember.class);
			member.putExtra("userId", userId);
			member.putExtra("familyId", familyId);
			startActivity(member);
			break;
		default:
			break;
		}
	}
	
}
