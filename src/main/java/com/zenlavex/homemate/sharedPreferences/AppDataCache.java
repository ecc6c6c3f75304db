/*
 * Reads app install values: getAppData reads the "ViHome_SPF" file straight from the caller's
 * context and returns -1 when there is no context or no stored value, while getAppUuid uses the
 * inherited string helpers to create and store an id once.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 以key value形式存放app安装信息
 */
public class AppDataCache extends BaseCache {

  /**
   * 获取appData
   * @param context
   */
  public static int getAppData(Context context) {
    if (context == null) {
      return -1;
    }
    SharedPreferences shared = context.getSharedPreferences("ViHome_SPF", 0);
    int appData = shared.getInt("appData", -1);
    return appData;
  }

  /**
   * 获取应用的uuid,没有时生成一个并保存
   */
  public static String getAppUuid() {
    String uuid = getString("appUUID");
    if (TextUtils.isEmpty(uuid)) {
      // A random UUID string followed by the package name. It is stored so that the next call
      // finds a non-empty value and returns the same id.
      uuid = UUID.randomUUID().toString() + context.getPackageName();
      putString("appUUID", uuid);
    }
    return uuid;
  }
}
