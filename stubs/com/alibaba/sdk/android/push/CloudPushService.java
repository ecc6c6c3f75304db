// Stand-in for the push service (not served here): there is no push service on this machine, so
// binding an alias fails.
package com.alibaba.sdk.android.push;

public class CloudPushService {
    public void addAlias(String alias, CommonCallback callback) {
        callback.onFailed("-1", "no push service");
    }
}
