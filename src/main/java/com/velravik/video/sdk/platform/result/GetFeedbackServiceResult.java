/*
 * Result of the getFeedbackService command. It carries FeedbackService entries and keeps the
 * FeedbackQueryService query they answer alongside them.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.FeedbackQueryService;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.FeedbackService;

import java.util.List;

public class GetFeedbackServiceResult extends PlatformResult {
    private List<FeedbackService> list;

    private FeedbackQueryService query;

    /**
     * Chains with a null list and keeps only the query, so getFeedbackServiceList returns null
     * while getFeedbackQueryService still returns the query.
     */
    public GetFeedbackServiceResult(int requestId, FeedbackQueryService query) {
        this(requestId, query, null);
    }

    public GetFeedbackServiceResult(int requestId, FeedbackQueryService query,
                                    List<FeedbackService> list) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getFeedbackService;
        this.list = list;
        this.query = query;
    }

    public List<FeedbackService> getFeedbackServiceList() {
        return list;
    }

    public FeedbackQueryService getFeedbackQueryService() {
        return query;
    }

}
