/*
 * Reply for the searchHome command, pairing the inherited request id and tag with an optional list
 * of HomeInfo matches.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.HomeInfo;

import java.util.List;

public class SearchHomeResult extends PlatformResult {

    private List<HomeInfo> homeInfoList;

    public SearchHomeResult(int requestId) {
        this.requestId = requestId;

        reqCmd = PlatformCmd.searchHome;
    }

    public SearchHomeResult(int requestId, List<HomeInfo> homeInfoList) {
        this(requestId);

        this.homeInfoList = homeInfoList;
    }

    /**
     * Returns null when built with the id-only constructor; an empty list stays empty as passed.
     */
    public List<HomeInfo> getHomeInfoList() {
        return homeInfoList;
    }
}
