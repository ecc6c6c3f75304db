/*
 * Caches a gateway's model string per uid in the "HomeMate_Gateway" preferences file under
 * "gatewayCache_model_" plus the uid. Reads fall back to ModelCache.getGatewayModel when nothing
 * non-empty is stored locally, and that fallback result is not written back here. Saves ignore an
 * empty uid or model, and removal ignores an empty uid. All writes commit synchronously, so the
 * value is on disk when the method returns.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.searchgateway.data.ModelCache;

/**
 * Gateway模块的model缓存
 */
public class GatewayModelCache {
	
	private final static String TAG = GatewayModelCache.class.getSimpleName();

	/**
	 * 删除Gateway model
	 * 
	 * @param uid 设备uid
	 */
	public static void removeGatewayModel(String uid) {
		Context context = ViHomeApplication.getAppContext();
		if(StringUtil.isEmpty(uid)) {
			return;
		}
		SharedPreferences shared = context.getSharedPreferences("HomeMate_Gateway", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.remove(getGatewayModelKey(uid));
		editor.commit();
	}

	/**
	 * 保存Gateway model
	 * 
	 * @param uid
	 * @param model
	 */
	public static void saveGatewayModel(String uid, String model) {
		Context context = ViHomeApplication.getAppContext();
		if(!StringUtil.isEmpty(uid) && !StringUtil.isEmpty(model)) {
			SharedPreferences shared = context.getSharedPreferences("HomeMate_Gateway", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = shared.edit();
			editor.putString(getGatewayModelKey(uid), model);
			editor.commit();
		}
	}

	/**
	 * 获取Gateway model.
	 * 
	 * @param uid 设备uid
	 */
	public static String getGatewayModel(String uid) {
		Context context = ViHomeApplication.getAppContext();
		String model = null;
		if(context != null && !StringUtil.isEmpty(uid)) {
			SharedPreferences shared = context.getSharedPreferences("HomeMate_Gateway", Context.MODE_PRIVATE);
			model = shared.getString(getGatewayModelKey(uid), null);
			// Only reached with a non-null context and a non-empty uid. A stored empty string also
			// counts as missing and triggers the fallback.
			if (StringUtil.isEmpty(model)) {//本地没有缓存时从ModelCache获取
				model = ModelCache.getGatewayModel(context, uid);
			}
		}
		return model;
	}

	private static String getGatewayModelKey(String uid) {
		return "gatewayCache_model_" + uid;
	}

}
