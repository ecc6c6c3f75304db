/*
 * Builds a "GetDeviceReportData" request whose body is a list holding exactly one entry for the
 * given device.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataRequest extends V4BaseRequest {
    private List<Body> body = new ArrayList<>();

    public GetDeviceReportDataRequest(int request_id, String device_id, String cmd_id) {
        super("GetDeviceReportData", request_id);
        Body oneOfBody = new Body();
        oneOfBody.device_id = device_id;
        // cmd_id is wrapped in a new one-element list; a null cmd_id is added as a null element,
        // since ArrayList accepts nulls.
        List<String> cmd_ids = new ArrayList<>();
        cmd_ids.add(cmd_id);
        oneOfBody.cmd_ids = cmd_ids;
        this.body.add(oneOfBody);
    }

    public class Body {
        String device_id;
        List<String> cmd_ids;
    }
}
