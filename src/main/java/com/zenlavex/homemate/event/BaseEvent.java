/*
 * Base for the result events in this package. It holds the command number, request serial, result
 * code and an optional uid, plus an optional JSON payload and BaseResult. Each constructor fills a
 * different subset and leaves the rest 0 or null. Success means result == 0.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.model.base.BaseResult;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseEvent implements Serializable {

    protected int cmd;
    protected int result;
    protected long serial;
    protected String uid;
    protected JSONObject payloadJson;
    protected BaseResult baseResult;
    protected boolean isSuccess;

    public BaseResult getBaseResult() {
        return baseResult;
    }

    public void setBaseResult(BaseResult baseResult) {
        this.baseResult = baseResult;
    }

    public JSONObject getPayloadJson() {
        return payloadJson;
    }

    public void setPayloadJson(JSONObject payloadJson) {
        this.payloadJson = payloadJson;
    }


    public BaseEvent(int cmd, long serial, int result) {
        this.cmd = cmd;
        this.serial = serial;
        this.result = result;
    }

    public BaseEvent(int cmd, long serial, String uid, int result) {
        this.cmd = cmd;
        this.serial = serial;
        this.uid = uid;
        this.result = result;
    }

    /**
     * Copies cmd, serial, uid and result through the getters, so a subclass that overrides getUid
     * has its own value copied. payloadJson and baseResult are not copied and stay null.
     */
    public BaseEvent(BaseEvent baseEvent) {
        cmd = baseEvent.getCmd();
        serial = baseEvent.getSerial();
        uid = baseEvent.getUid();
        result = baseEvent.getResult();
    }

    /**
     * Reads cmd, serial and result from public fields of baseResult, so a null baseResult throws
     * NullPointerException; uid stays null.
     */
    public BaseEvent(BaseResult baseResult, JSONObject payloadJson) {
        this(baseResult.cmd, baseResult.serial, baseResult.result);
        this.baseResult = baseResult;
        this.payloadJson = payloadJson;
    }

    /**
     * Leaves cmd at 0.
     */
    public BaseEvent(String uid, long serial, int result) {
        this.uid = uid;
        this.serial = serial;
        this.result = result;
    }

    /**
     * Goes through getResult, so a subclass that overrides getResult changes this check but not
     * isSuccess, which reads the field directly. Result 0 gives true; 1 or -1 gives false.
     */
    public boolean isResultSuccess() {
        return getResult() == 0;
    }

    public boolean isSuccess() {
        return result == 0;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getUid() {
        return uid;
    }

    public long getSerial() {
        return serial;
    }

    public void setSerial(long serial) {
        this.serial = serial;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "cmd=" + cmd + " result=" + result + " serial=" + serial + " uid=" + uid;
    }
}
