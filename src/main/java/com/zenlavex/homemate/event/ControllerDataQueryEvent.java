/*
 * Event carrying a batch of query results as an untyped list, built by passing an existing
 * BaseEvent to the superclass constructor.
 */
package com.zenlavex.homemate.event;

import java.util.List;

/**
 * 万能遥控批量查询事件
 */

public class ControllerDataQueryEvent extends BaseEvent {
    /**
     * Elements are plain Objects, so readers must cast each one; the list is stored by reference,
     * not copied.
     */
    private List<Object> controllerDataList;

    public ControllerDataQueryEvent(BaseEvent baseEvent,List<Object> controllerDataList) {
        super(baseEvent);
        this.controllerDataList = controllerDataList;
    }

    public List<Object> getControllerDataList() {
        return controllerDataList;
    }

    public void setControllerDataList(List<Object> controllerDataList) {
        this.controllerDataList = controllerDataList;
    }
}
