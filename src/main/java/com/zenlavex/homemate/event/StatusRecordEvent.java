package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.StatusRecord;

import java.util.List;

/**
 * The reply to a status record query (cmd 130): the records read, null on failure.
 */
public class StatusRecordEvent extends BaseEvent {
    public List<StatusRecord> statusRecordList;

    public StatusRecordEvent(BaseEvent baseEvent, List<StatusRecord> statusRecordList) {
        super(baseEvent);
        this.statusRecordList = statusRecordList;
    }
}
