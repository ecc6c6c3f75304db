/*
 * Holds one security type code and its body as text.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 描述  查询安防报警信息
 */

public class SecurityGetResponse {
    public int security_type;
    public String security_body;
}
