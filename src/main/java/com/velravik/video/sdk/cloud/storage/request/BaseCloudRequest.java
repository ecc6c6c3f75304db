package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.platform.base.V3BaseRequest;

/**
 * Base for cloud requests; every constructor fills core_code and app_type from the global Velravik
 * settings.
 */
public class BaseCloudRequest extends V3BaseRequest {
    public String core_code;
    public int app_type;

    public BaseCloudRequest(String cmd) {
        super(cmd);
        this.core_code = Velravik.getManufactureCode();
        this.app_type = Velravik.getApiType().getNum();
    }

    public BaseCloudRequest(String cmd,int request_id) {
        super(cmd, request_id);
        this.core_code = Velravik.getManufactureCode();
        this.app_type = Velravik.getApiType().getNum();
    }

    /**
     * Paged form; the other constructors differ only in which request id and paging values reach
     * the super call.
     */
    public BaseCloudRequest(String cmd, int page, int page_size) {
        super(cmd, page, page_size);
        this.core_code = Velravik.getManufactureCode();
        this.app_type = Velravik.getApiType().getNum();

    }

    public BaseCloudRequest(String cmd, int request_id, int page, int page_size) {
        super(cmd, request_id, page, page_size);
        this.core_code = Velravik.getManufactureCode();
        this.app_type = Velravik.getApiType().getNum();
    }

    /**
     * The session key comes from the current VelravikCloud user name and password.
     */
    @Override
    public String getSessionKey() {
        VelravikCloud velravikCloudInstance = VelravikCloud.getVelravikCloud();
        if(velravikCloudInstance != null) {
            return createSessionKey(velravikCloudInstance.getUserName(), velravikCloudInstance.getPassWord());
        } else {
            // With no VelravikCloud instance the key is an empty string and no exception is thrown.
            return "";
        }
    }

}
