/*
 * Carries one outgoing request: a uid, a serial, raw bytes, an integer command code, a CRC string,
 * a JSON payload, its RequestConfig and the BaseRequestController to call back. It is a mutable
 * holder filled through setters. RequestTimeoutConfig reads the cmd, RequestConfig, uid and JSON
 * payload from it to choose retry timing, so those should be set before that object is built.
 */
package com.zenlavex.homemate.bo;

import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.model.base.RequestConfig;

import org.json.JSONObject;

public class Command {

    private String uid;
    private long serial;
    private byte[] data;
    private int cmd;
    /**
     * Has a setter but no getter, so toString is the only code here that reads it.
     */
    private String crc;
    private BaseRequestController callback;
    private RequestConfig requestConfig;
    private JSONObject jsonObject;

    public RequestConfig getRequestConfig() {
        return requestConfig;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setSerial(long serial) {
        this.serial = serial;
    }

    public void setRequestConfig(RequestConfig requestConfig) {
        this.requestConfig = requestConfig;
    }

    public void setCallback(BaseRequestController controller) {
        this.callback = controller;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getUid() {
        return uid;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public long getSerial() {
        return serial;
    }

    public byte[] getData() {
        return data;
    }

    public int getCmd() {
        return cmd;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public BaseRequestController getCallback() {
        return callback;
    }

    @Override
    public String toString() {
        // The byte data and the callback are not included in the text.
        return "Command{ jsonObject=" + jsonObject + " uid='" + uid + "' serial=" + serial + " cmd=" + cmd + " crc='" + crc + "' requestConfig=" + requestConfig + '}';
    }
}
