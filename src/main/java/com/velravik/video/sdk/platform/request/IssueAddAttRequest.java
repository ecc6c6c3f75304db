/*
 * Builds the "IssueAddAtt" request, which attaches one file to an issue: an issue id, a file name,
 * the file contents as a string and an MD5 string.
 */
package com.velravik.video.sdk.platform.request;

public class IssueAddAttRequest extends BaseVideoRequest {
    public Body body = new Body();

    private class Body {
        public int issue_id;
        public String file_name;
        public String file_body;
        public String file_md5;
    }

    public IssueAddAttRequest(int requestId, int issue_id, String file_name, String file_body, String file_md5) {
        super("IssueAddAtt", requestId);
        body.issue_id = issue_id;
        body.file_name = file_name;
        body.file_body = file_body;
        // file_md5 is used exactly as the caller gives it; nothing here computes it or checks it
        // against file_body.
        body.file_md5 = file_md5;
    }
}
