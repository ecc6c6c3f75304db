package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;

/**
 * function : check update result
 *
 */
public class AppUpdateCheckResult extends PlatformResult{
    /**
     * Raw update description as received; null unless the two-argument String constructor was
     * used.
     */
    String updateBody;

    /**
     * This constructor sets only requestId, so errorCode and updateBody keep their defaults.
     */
    public AppUpdateCheckResult(int requestId){
        this.requestId = requestId;
    }
    
    /**
     * Success form: carries the update body and no error code.
     */
    public AppUpdateCheckResult(int requestId, String updateBody) {
        this.requestId = requestId;
        this.updateBody = updateBody;
    }

    /**
     * Failure form: sets the error code and leaves updateBody null.
     */
    public AppUpdateCheckResult(int requestId, int errorCode) {
        this.requestId = requestId;
        this.errorCode=errorCode;
    }
    
    public String getUpdateBody() {
        return updateBody;
    }

}
