package com.fendetia.facesdk.analytics;

import android.content.Context;
import android.os.Build;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkAnalytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects what the user does on the SDK's screens (numbered events with their time, and counts
 * and durations of the sign-in form) and sends them to the cloud's experience log.
 */
public class ExperientialAnalytics {

	private static ExperientialAnalytics instance;

	private final Context mContext;
	private JSONArray mEvents = new JSONArray();
	private JSONObject mOthers = new JSONObject();

	private ExperientialAnalytics(Context context) {
		mContext = context.getApplicationContext();
	}

	public static synchronized ExperientialAnalytics getAnalyticsInstance(Context context) {
		if (instance == null) {
			instance = new ExperientialAnalytics(context);
		}
		return instance;
	}

	public synchronized void addEvent(String event) {
		JSONObject item = new JSONObject();
		try {
			item.put("event", event);
			item.put("time", System.currentTimeMillis());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mEvents.put(item);
	}

	public void addResourceid(String resourceId) {
		put(SDKConfig.KEY_RESOURCEID, resourceId);
	}

	public void addLivenessScore(String score) {
		put("liveness_score", score);
	}

	public void addLoginPhoneClear(int count) {
		add("login_phone_clear", count);
	}

	public void addRegistPhoneClear(int count) {
		add("regist_phone_clear", count);
	}

	public void addRegistPhoneBack(int count) {
		add("regist_phone_back", count);
	}

	public void addRegistPhoneBack11(int count) {
		add("regist_phone_back11", count);
	}

	public void addCodeBack(int count) {
		add("code_back", count);
	}

	public void addCodeBack4(int count) {
		add("code_back4", count);
	}

	public void addIsPhoneFromSim(int count) {
		add("phone_from_sim", count);
	}

	public void addIsPhoneFromToken(int count) {
		add("phone_from_token", count);
	}

	public void addSMSBtnTime(long millis) {
		put("sms_btn_time", millis);
	}

	public void addSMSNetTime(long millis) {
		put("sms_net_time", millis);
	}

	/** Sends what was collected, and starts over once the cloud has it. */
	public void uploadAnalytics() {
		final JSONArray events;
		final JSONObject others;
		synchronized (this) {
			if (mEvents.length() == 0 && mOthers.length() == 0) {
				return;
			}
			events = mEvents;
			others = mOthers;
			mEvents = new JSONArray();
			mOthers = new JSONObject();
		}
		new MsdkAnalytics(mContext, Cache.getCached(mContext, SDKConfig.KEY_APPTOKEN), Build.MODEL,
				SDKConfig.SDKVERSION, Build.VERSION.RELEASE, events.toString(), others.toString(), null, null);
	}

	private synchronized void put(String key, Object value) {
		try {
			mOthers.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private synchronized void add(String key, int count) {
		put(key, mOthers.optInt(key) + count);
	}
}
