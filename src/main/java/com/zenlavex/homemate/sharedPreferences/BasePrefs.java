package com.zenlavex.homemate.sharedPreferences;

/**
 * Settings kept beside the caches (tips and their versions), in the same file.
 */
public class BasePrefs extends BaseCache {
}
