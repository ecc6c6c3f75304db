/*
 * Holds the pending, unhandled share entries and their count for a getUnHandledShares request.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.response.GetUnHandledSharesResponse;

import java.util.List;

/**
 * 获取未处理分享列表结果
 */
public class GetUnHandleSharesResult extends PlatformResult {
    /**
     * 未处理分享信息
     */
    List<GetUnHandledSharesResponse> responses;
    /**
     * Count reported alongside the list; it is stored as given, not derived from the list size.
     */
    int count;

    public GetUnHandleSharesResult(int request_id) {
        this.requestId = request_id;
        this.reqCmd = PlatformCmd.getUnHandledShares;
    }

    /**
     * Sets the id and command itself rather than chaining; both fields are package-private, so
     * same-package code can also reach them directly.
     */
    public GetUnHandleSharesResult(int request_id, List<GetUnHandledSharesResponse> responses, int count) {
        this.requestId = request_id;
        this.reqCmd = PlatformCmd.getUnHandledShares;
        this.responses = responses;
        this.count = count;
    }

    public List<GetUnHandledSharesResponse> getResponses() {
        return responses;
    }

    public int getCount() {
        return count;
    }
}
