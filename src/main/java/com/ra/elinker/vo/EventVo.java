package com.ra.elinker.vo;

/** An event posted on the bus: its key and what it carries. */
public class EventVo {
    private final String key;
    private final Object info;

    public EventVo(String key, Object info) {
        this.key = key;
        this.info = info;
    }

    public String getKey() {
        return key;
    }

    public Object getInfo() {
        return info;
    }
}
