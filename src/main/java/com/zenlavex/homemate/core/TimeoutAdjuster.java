/*
 * Lengthens a timeout by the NetUtil network code; other codes or a null context leave it
 * unchanged.
 */
package com.zenlavex.homemate.core;

import android.content.Context;

import com.zenlavex.homemate.util.NetUtil;

/**
 * Description:Adjust timeout according to current network type.
 */
public class TimeoutAdjuster {
    public static int adjustTimeout(Context context, int timeout) {
        int finalTimeout = timeout;
        if (context != null) {
            int netType = NetUtil.judgeNet(context);
            switch (netType) {
                case 2:
                case 5:
                    // Codes 2 and 5 add 1000 in the caller's units, so 5000 becomes 6000.
                    finalTimeout += 1000;
                    break;
                case 4:
                    // Code 4 adds 3000, so 5000 becomes 8000.
                    finalTimeout += 3000;
                    break;
                default:
                    break;
            }
        }
        return finalTimeout;
    }
}
