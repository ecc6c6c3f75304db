/*
 * Builds the "IssueAdd" request from nineteen positional arguments. Contact, content and device
 * fields go straight into the Body. Four app-description values fill the nested AppInfo and five
 * network values fill the nested NetInfo, each argument mapped to one field.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class IssueAddRequest extends BaseVideoRequest {
    public Body body = new Body();

    private class Body {
        public int servicetype_id;
        public String name;
        public String mail_addr;
        public String phone;
        public String content;
        public List<String> device_ids;
        public int app_type;
        public String app_imei;
        /**
         * app_info and app_netinfo are created along with the Body, so they are never null and the
         * constructor can set their fields directly.
         */
        public AppInfo app_info = new AppInfo();
        public NetInfo app_netinfo = new NetInfo();
        public String other_info;

    }

    private class AppInfo {
        public String brand;
        public String model;
        public String os_version;
        public String app_version;
    }

    private class NetInfo {
        public String ip;
        public String netmask;
        public String gateway;
        public String dns;
        public String type;
    }

    /**
     * Most parameters are Strings in a fixed order, so swapping two of them (for example ip and
     * netmask) still compiles but fills the wrong fields. Check the order against the assignments
     * below.
     */
    public IssueAddRequest(int requestId, int servicetype_id, String name, String mail_addr, String phone, String content, List<String> device_ids, int app_type, String app_imei, String brand,
                           String model, String os_version, String app_version, String ip, String netmask, String gateway, String dns, String type, String other_info) {
        super("IssueAdd", requestId);
        body.servicetype_id = servicetype_id;
        body.name = name;
        body.mail_addr = mail_addr;
        body.phone = phone;
        body.content = content;
        // device_ids is stored by reference, not copied, and may be null.
        body.device_ids = device_ids;
        body.app_type = app_type;
        body.app_imei = app_imei;
        // brand, model, os_version and app_version go into the nested app_info, not into the Body
        // itself.
        body.app_info.brand = brand;
        body.app_info.model = model;
        body.app_info.os_version = os_version;
        body.app_info.app_version = app_version;
        // The five network values fill app_netinfo in the same order as the parameters.
        body.app_netinfo.ip = ip;
        body.app_netinfo.netmask = netmask;
        body.app_netinfo.gateway = gateway;
        body.app_netinfo.dns = dns;
        body.app_netinfo.type = type;
        body.other_info = other_info;
    }
}
