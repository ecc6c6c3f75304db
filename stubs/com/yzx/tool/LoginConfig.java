// Stand-in for the voice/video call service's settings (call service, not served here): the
// current call's state, kept in the app's preferences.
package com.yzx.tool;

import android.content.Context;

public final class LoginConfig {
    private LoginConfig() {
    }

    public static void saveCurrentCall(Context context, int state) {
        context.getSharedPreferences("yzx_call", Context.MODE_PRIVATE).edit().putInt("current_call", state).apply();
    }

    public static int getCurrentCall(Context context) {
        return context.getSharedPreferences("yzx_call", Context.MODE_PRIVATE).getInt("current_call", 0);
    }
}
