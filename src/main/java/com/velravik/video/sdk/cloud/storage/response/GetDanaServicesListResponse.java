/*
 * One entry of a service list: id, type, name, description and state.
 */
package com.velravik.video.sdk.cloud.storage.response;

/**
 * 获取云服务功能列表
 */
public class GetDanaServicesListResponse {
    public int service_id;
    public int service_type;
    public String service_name;
    public String desc;
    public int service_state;
}
