/*
 * Result of the getFamilyMemberList command, holding FamilyMemberInfo entries. A setter lets the
 * list be swapped after the object is built.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.FamilyMemberInfo;

import java.util.List;

public class GetFamilyMemberListResult extends PlatformResult {

    private List<FamilyMemberInfo> memberInfoList;

    /**
     * The list is null until the two-argument constructor or setFamilyMemberList supplies one.
     */
    public GetFamilyMemberListResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getFamilyMemberList;
    }

    public GetFamilyMemberListResult(int requestId, List<FamilyMemberInfo> memberInfoList) {
        this(requestId);
        this.memberInfoList = memberInfoList;
    }

    public List<FamilyMemberInfo> getFamilyMemberList() {
        return memberInfoList;
    }

    /**
     * Replaces the stored reference, so later getFamilyMemberList calls return this list,
     * including null.
     */
    public void setFamilyMemberList(List<FamilyMemberInfo> mList) {
        memberInfoList = mList;
    }

}
