/*
 * Static helpers over one lazily created SharedPreferences instance, with every write applied
 * through a synchronous commit.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 缓存封装类
 */
public class Cache
{
	private static Cache instance;

	private SharedPreferences preferences;

	private Cache(Context context)
	{
		// The literal comparison is always false, so the file name is always "superid_userinfo",
		// opened in private mode.
		preferences = context.getSharedPreferences(!"v1".equals("test") ? "superid_userinfo" : "superid_userinfo_test", Context.MODE_PRIVATE);
	}

	private static Cache getInstance(Context context)
	{
		// Only the first context passed in builds the instance; later calls ignore their context.
		if (instance == null)
			instance = new Cache(context);

		return instance;
	}

	public static void clearCached(Context context)
	{
		Cache cache = getInstance(context);
		SharedPreferences.Editor editor = cache.preferences.edit();
		editor.clear();
		editor.commit();
	}

	public static void deleCached(Context context, String... keys)
	{
		Cache cache = getInstance(context);
		SharedPreferences.Editor editor = cache.preferences.edit();
		for (int i = 0; i < keys.length; i++)
		{
			editor.remove(keys[i]);
		}
		editor.commit();
	}

	public static String getCached(Context context, String key)
	{
		Cache cache = getInstance(context);
		// A missing key returns an empty string, not null.
		return cache.preferences.getString(key, "");
	}
	
	public static int getIntCached(Context context,String key,int defValue){
		Cache cache = getInstance(context);
		return cache.preferences.getInt(key, defValue);
	}

	public static void saveCached(Context context, String... kv)
	{
		Cache cache = getInstance(context);
		SharedPreferences.Editor editor = cache.preferences.edit();
		// kv holds alternating keys and values: ("a","1","b","2") stores a→1 and b→2.
		for (int i = 0; i < kv.length; i += 2)
		{
			editor.putString(kv[i], kv[i + 1]);
		}
		editor.commit();
	}
	
	public static void saveIntCached(Context context,String key,int value){
		Cache cache = getInstance(context);
		SharedPreferences.Editor editor = cache.preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

}
