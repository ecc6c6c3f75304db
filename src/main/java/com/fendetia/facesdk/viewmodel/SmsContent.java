/*
 * Watches for SMS changes. On each notification it takes the newest unread inbox message from one
 * fixed sender, keeps only its digits as the code and fills the given EditText. It also reports to
 * analytics the time since each start-time setter was called, so those setters should run before
 * the message arrives.
 */
package com.fendetia.facesdk.viewmodel;

import android.app.Activity;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsContent extends ContentObserver {
	private Activity activity = null;
	private String smsCode = "";
	public static final String SMS_URI_INBOX = "content://sms/inbox";// URI of the SMS inbox
	private EditText codeEditText = null;
	private long smsBtnStartTime;
	private long smsNetStartTime;
	private long smsEndTime;


	public SmsContent(Activity a, Handler h,EditText code) {
		super(h);
		activity = a;
		codeEditText = code;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Cursor cursor = null;
		// managedQuery hands the cursor to the activity to manage, so it is not closed here.
		cursor = activity.managedQuery(Uri.parse(SMS_URI_INBOX),
				new String[] { "_id", "address", "body", "read" },
                "address=? and read=?",
				new String[] { "10690000000001", "0" }, "date desc");// Order by date desc
		if (null == cursor) {
			return;
		}
		cursor.moveToFirst();
		if (cursor.moveToFirst()) {
			String smsbody = cursor.getString(cursor
					.getColumnIndex("body"));
			// Every non-digit is removed, so a body like "code 1234, valid 5 min" yields "12345".
			String regEx = "[^0-9]";
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(smsbody);
			ContentValues values = new ContentValues();
			values.put("read", "1");
			smsCode = m.replaceAll("").trim();
			if(activity != null && !activity.isFinishing()){
				codeEditText.setText(smsCode);
				smsEndTime = System.currentTimeMillis();
				// If setSMSBtnStarTime was never called, the start is 0, so the recorded value is
				// the whole epoch time.
				ExperientialAnalytics.getAnalyticsInstance(activity).addSMSBtnTime(smsEndTime - smsBtnStartTime);
				ExperientialAnalytics.getAnalyticsInstance(activity).addSMSNetTime(smsEndTime -smsNetStartTime);
			}
		}
		return;
	}


	public void setSMSBtnStarTime(){
		smsBtnStartTime = System.currentTimeMillis();
	}
	public void setSMSNetStarTime(){
		smsNetStartTime = System.currentTimeMillis();
	}

}
