/*
 * Maps a uid to a server host string in "ViHome_SPF" under "serverHost_" plus the uid. Saving
 * needs a context, a non-empty uid and a non-empty host, and commits synchronously. Reading
 * returns null when the context or uid is missing or nothing was saved. This class never writes an
 * empty host.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class ServerHostCache {
    private static final String TAG = ServerHostCache.class.getSimpleName();


    private static String getServerHostKey(String uid) {
        return "serverHost_" + uid;
    }

    public static void saveServerHost(Context context, String uid, String serverHost) {
        if(context != null && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(serverHost)) {
            SharedPreferences shared = context.getSharedPreferences("ViHome_SPF", 0);
            SharedPreferences.Editor editor = shared.edit();
            editor.putString(getServerHostKey(uid), serverHost);
            editor.commit();
        }
    }

    public static String getServerHost(Context context, String uid) {
        String serverHost = null;
        if(context != null && !TextUtils.isEmpty(uid)) {
            SharedPreferences shared = context.getSharedPreferences("ViHome_SPF", 0);
            serverHost = shared.getString(getServerHostKey(uid), null);
        }
        return serverHost;
    }
}
