/*
 * Result event carrying a TimingGroup together with a list of Timing entries. The list is stored
 * by reference exactly as passed, so later changes to it by the caller show through getTimings,
 * and setTimings replaces the whole list.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.bo.TimingGroup;

import java.util.List;

/**
 * description:添加或修改定时分组事件
 */
public class AddModifyTimingGroupEvent extends BaseEvent {
    private TimingGroup timingGroup;
    private List<Timing> timings;

    public AddModifyTimingGroupEvent(int cmd, long serial, int result, TimingGroup timingGroup, List<Timing> timings) {
        super(cmd, serial, result);
        this.timingGroup = timingGroup;
        this.timings = timings;
    }

    public TimingGroup getTimingGroup() {
        return timingGroup;
    }

    public List<Timing> getTimings() {
        return timings;
    }

    public void setTimingGroup(TimingGroup timingGroup) {
        this.timingGroup = timingGroup;
    }

    public void setTimings(List<Timing> timings) {
        this.timings = timings;
    }
}
