/*
 * Holds a single count, total_days, for a record query.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 描述  查询录像
 */

public class RecordGetResponse {
    public int total_days;
}
