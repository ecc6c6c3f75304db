/*
 * Resolves string resources through a context taken from the application once, when the class
 * loads.
 */
package com.zenlavex.homemate.util;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;

public class BaseUtil {
    protected static Context context = ViHomeApplication.getContext();

    public static String getString(int strId) {
        return context.getString(strId);
    }
}
