/*
 * Plain holder, not a BaseEvent, that pairs a command, serial and uid with a reply kept both as
 * raw text and as a parsed JSONObject; all values are set once in the constructor.
 */
package com.zenlavex.homemate.event.tsmart;

import org.json.JSONObject;

public class TsmartDataEvent {

    private int cmd;

    private long serial;

    private String uid;

    private JSONObject jsonObject;

    private String text;

    public TsmartDataEvent(int cmd, long serial, String uid, String text, JSONObject jsonObject) {

        this.cmd = cmd;
        this.serial = serial;
        this.uid = uid;
        this.jsonObject = jsonObject;
        this.text = text;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String getText() {
        return text;
    }

    public int getCmd() {
        return cmd;
    }

    public String getUid() {
        return uid;
    }
}
