/*
 * Lets the user invite someone to a family by account number. The user id and family id arrive as
 * Intent extras. The number can be typed by hand or filled in from a contact picked in the system
 * contacts app. The invite button sends the number through FamilyApi.inviteFamily and shows the
 * outcome in a toast.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavex.homemate.api.FamilyApi;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.event.BaseEvent;
import com.ra.elinker.R;
import com.ra.elinker.Start_Main;

//添加住户
public class AddFamilyMember extends Activity implements View.OnClickListener {
	
	private String userId;
	private String familyId;
	EditText phoneNumer;
	LinearLayout add_number;
	TextView invite;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_family);

		// getStringExtra returns null when the launching Intent lacks the key. That null is passed
		// on unchanged to inviteFamily.
		userId=getIntent().getStringExtra("userId");
		familyId=getIntent().getStringExtra("familyId");
		
		phoneNumer=findViewById(R.id.phone);
		add_number=findViewById(R.id.add_number);
		invite=findViewById(R.id.invite);
		invite.setOnClickListener(this);
		add_number.setOnClickListener(this);

		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts Start_Main as a new activity rather than calling finish(), so this screen
				// stays on the back stack below it.
				startActivity(new Intent(AddFamilyMember.this, Start_Main.class));
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_number:
			Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
			// Request code 1 is the only code that onActivityResult handles, so the two values
			// must stay equal.
			startActivityForResult(intent, 1);
			
			break;

		case R.id.invite:
			String number=phoneNumer.getText().toString();
			if (TextUtils.isEmpty(number)) {
				// A duration of 0 is Toast.LENGTH_SHORT.
				Toast.makeText(AddFamilyMember.this, "用户账号不能为空", 0).show();
			}else {
				// The result arrives in a callback, so the toast appears only after the request
				// completes, and not when the button is pressed.
				FamilyApi.inviteFamily(userId, number, familyId, new BaseResultListener() {
					
					@Override
					public void onResultReturn(BaseEvent result) {
						if (result.isSuccess()) {
							Toast.makeText(AddFamilyMember.this, "邀请发送成功", 0).show();
						}else {
							Toast.makeText(AddFamilyMember.this, "邀请发送失败", 0).show();
						}
					}
				});
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		switch (reqCode) {
		case 1:
			// A cancelled pick returns a code other than RESULT_OK and leaves the field untouched.
			if (resultCode == RESULT_OK) {
				ContentResolver reContentResolverol = getContentResolver();
				Uri contactData = data.getData();
				@SuppressWarnings("deprecation")
				Cursor cursor = managedQuery(contactData, null, null, null, null);
				cursor.moveToFirst();
				@SuppressWarnings("unused")
				String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				// The contact's _ID is the key used to find its phone rows in a second query
				// against the phone data table.
				String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId},
						null);
				// Every phone row overwrites the field in turn. For a contact with two numbers,
				// the second one is the value left in the field.
				while (phone.moveToNext()) {
					String usernumber = phone.getString(phone
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					phoneNumer.setText(usernumber);
				}
			}
			break;
		default:
			break;
		}
	}
	
}
