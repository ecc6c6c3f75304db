/*
 * Holds the family list and the returned count for a searchFamily request.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.FamilyInfo;

import java.util.List;

public class SearchFamilyResult extends PlatformResult {
    /**
     * 家庭信息列表
     */
    private List<FamilyInfo> list;

    /**
     * 列表中实际获得的数目
     */
    private int total;

    /**
     * Sets the id and command directly rather than chaining to the id-only constructor, so the two
     * constructors must be kept in step.
     */
    public SearchFamilyResult(int requestId, List<FamilyInfo> list, int total) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.searchFamily;

        this.list = list;
        this.total = total;
    }

    public SearchFamilyResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.searchFamily;
    }

    /**
     * Replaces the list after construction; the stored total is not touched.
     */
    public void setFamilyInfoList(List<FamilyInfo> list) {
        this.list = list;
    }

    public List<FamilyInfo> getFamilyInfoList() {
        return list;
    }
}
