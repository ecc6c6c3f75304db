/*
 * Extends the base request with the manufacture code and the numeric API type, sent as core_code
 * and app_core.
 */
package com.velravik.video.sdk.platform.base;

import com.velravik.video.comm.entity.ApiType;
import com.velravik.video.sdk.Velravik;

public class V4BaseRequest extends BaseRequest {
    /**
     * Field initializers run after the BaseRequest constructor, so this is assigned after app_did
     * is resolved.
     */
    public String core_code = Velravik.getManufactureCode();
    public int app_core;

    public V4BaseRequest(String cmd, int request_id, int page, int page_size) {
        super(cmd, request_id, page, page_size);
        ApiType apiType = Velravik.getApiType();
        if (null != apiType) {
            // Stays 0 when no ApiType is configured.
            app_core = apiType.getNum();
        }
    }

    public V4BaseRequest(String cmd, int page, int page_size) {
        this(cmd, 0, page, page_size);
    }

    public V4BaseRequest(String cmd, int request_id) {
        this(cmd, request_id, 0, 0);
    }

    public V4BaseRequest(String cmd) {
        this(cmd, 0);
    }
}
