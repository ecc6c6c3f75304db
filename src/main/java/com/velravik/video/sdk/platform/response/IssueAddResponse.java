/*
 * Holds the numeric issue_id of a newly added issue.
 */
package com.velravik.video.sdk.platform.response;

public class IssueAddResponse {
    public int issue_id;
}
