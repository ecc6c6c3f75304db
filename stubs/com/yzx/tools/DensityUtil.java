// Stand-in for the intercom SDK's size helper (voice/video call service, not served here).
package com.yzx.tools;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
