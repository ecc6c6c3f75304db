/*
 * Builds the "SdListFile" query from a file type, a starting file name and a query type. It always
 * asks for page 0, with the caller's page size.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * Summary: 获取SD卡录像文件列表
 */

public class SportDvGetSDRecordListRequest extends DeviceExtendJsonRequest {
    private int page;
    private int page_size;
    private Body body = new Body();

    public SportDvGetSDRecordListRequest(int requestId, int type, String queryFromName, int queryType, int pageSize) {
        this.request_id = requestId;
        this.cmd = "SdListFile";
        // Replaces the body made by the field initializer with a new one before filling it.
        this.body = new Body();
        body.type = type;
        body.query_from_name = queryFromName;
        body.query_type = queryType;
        this.page = 0;
        this.page_size = pageSize;
    }

    class Body {
        int type;
        String query_from_name;
        int query_type;

    }


}
