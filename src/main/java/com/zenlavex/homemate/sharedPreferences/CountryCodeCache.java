/*
 * Reads the stored country code, which is null when absent, and clears a key built from a strategy
 * id; both go through inherited key helpers.
 */
package com.zenlavex.homemate.sharedPreferences;

/**
 * 国家代码
 */
public class CountryCodeCache extends BaseCache {

  public static String getOneCountryCode() {
    return getString(getKey("all_one_country_code"), null);
  }

  public static void clearAllOneKey(String strategyId) {
    clear(getKey(strategyId, "all_one_key"));
  }
}
