/*
 * Serializable response from the apply-service request, holding a numeric code with its message, a
 * request id and a body string. VelravikApplyServiceModel logs it when the reply succeeds.
 */
package com.zenlavex.homemate.model.velravik;

import java.io.Serializable;

public class VelravikApplyServiceResponeBean implements Serializable {

    private int code;
    private String code_msg;
    private int request_id;
    private String body;

    public String getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public String getCode_msg() {
        return code_msg;
    }

    public int getRequest_id() {
        return request_id;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCode_msg(String code_msg) {
        this.code_msg = code_msg;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }
}
