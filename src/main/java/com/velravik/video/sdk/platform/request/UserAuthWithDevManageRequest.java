/*
 * Builds a "UserAuth" request like the plain login one but also reports the terminal: besides app
 * type, language and location, the body carries the app device id and the model name from
 * TelephonyUtil.getModel.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.platform.entity.Location;
import com.velravik.video.sdk.utils.TelephonyUtil;

public class UserAuthWithDevManageRequest extends BaseVideoRequest {
    public Body body = new Body();

    public UserAuthWithDevManageRequest(int requestId, String userName, String userPass, String appDeviceId, AppType appType, String appLang, Location location) {
        super("UserAuth", requestId);
        session_key = createSessionKey(userName, userPass);
        // Must run before getAppDid below, because terminal_device_id is read back through the
        // inherited getter rather than taken from the parameter.
        setAppDid(appDeviceId);
        if (appLang == null) {
            appLang = "";
        }
        // Location text is resolved first: null becomes ",", otherwise Location.toString is used.
        String locationStr = null;
        if (location == null) {
            locationStr = ",";
        } else {
            locationStr = location.toString();
        }
        body.app_type = appType.getNum();
        body.app_lang = appLang;
        body.location = locationStr;
        body.terminal_device_id = getAppDid();
        body.terminal_device_name = TelephonyUtil.getModel();
    }

    private class Body {
        public int app_type;
        public String app_lang;
        public String location;
        public String push_id;
        public String terminal_device_id;
        public String terminal_device_name;
    }
}
