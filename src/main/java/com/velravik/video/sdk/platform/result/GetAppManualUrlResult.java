/*
 * Carries an optional URL string under the getAppManualUrl command. The URL constructor repeats
 * the id and command assignments rather than chaining, and the id-only form leaves url null, which
 * getUrl then returns.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class GetAppManualUrlResult extends PlatformResult {

    private String url;

    public GetAppManualUrlResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getAppManualUrl;
    }

    public GetAppManualUrlResult(int requestId, String url) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getAppManualUrl;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
