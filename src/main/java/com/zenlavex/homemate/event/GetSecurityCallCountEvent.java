/*
 * Event returning the remaining security call count, wrapping a SecLeftCallCount object with the
 * command, serial and result passed to BaseEvent.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.SecLeftCallCount;

/**
 * 查询安防剩余设备拨打次数事件
 */
public class GetSecurityCallCountEvent extends BaseEvent {
    private SecLeftCallCount secLeftCallCount;//剩余次数等信息

    /**
     * Stores the object as given, so it holds null if the caller passes null.
     */
    public GetSecurityCallCountEvent(int command, long serial, int result, SecLeftCallCount secLeftCallCount) {
        super(command, serial, result);
        this.secLeftCallCount = secLeftCallCount;
    }

    public SecLeftCallCount getSecLeftCallCount() {
        return secLeftCallCount;
    }

    public void setSecLeftCallCount(SecLeftCallCount secLeftCallCount) {
        this.secLeftCallCount = secLeftCallCount;
    }
}
