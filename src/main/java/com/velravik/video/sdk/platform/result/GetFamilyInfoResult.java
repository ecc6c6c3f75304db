/*
 * Result of the getFamilyInfo command, holding FamilyInfo entries. Unlike most results here, its
 * list can be replaced after construction through the setter.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.FamilyInfo;

import java.util.List;

public class GetFamilyInfoResult extends PlatformResult {

    private List<FamilyInfo> familyInfoList;

    public GetFamilyInfoResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getFamilyInfo;
    }

    public GetFamilyInfoResult(int requestId, List<FamilyInfo> familyInfoList) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getFamilyInfo;
        this.familyInfoList = familyInfoList;
    }

    /**
     * Overwrites the list reference. Callers that already read getFamilyInfoList keep the old
     * list, and later calls see the new one.
     */
    public void setFamilyInfoList(List<FamilyInfo> familyInfoList) {
        this.familyInfoList = familyInfoList;
    }

    public List<FamilyInfo> getFamilyInfoList() {
        return familyInfoList;
    }
}
