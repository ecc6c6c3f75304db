/*
 * Result of the getLocation command, holding LocationBaseInfo entries.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.LocationBaseInfo;

import java.util.List;

public class GetLocationResult extends PlatformResult {

    /**
     * This field is public, so code outside the class can read or reassign it directly without
     * going through getLocations.
     */
    public List<LocationBaseInfo> locationList;

    /**
     * Leaves locationList null.
     */
    public GetLocationResult(int requestId) {
        this.reqCmd = PlatformCmd.getLocation;
        this.requestId = requestId;
    }

    public GetLocationResult(int requestId, List<LocationBaseInfo> locationList) {
        this.reqCmd = PlatformCmd.getLocation;
        this.requestId = requestId;
        this.locationList = locationList;
    }

    public List<LocationBaseInfo> getLocations() {
        return locationList;
    }

}
