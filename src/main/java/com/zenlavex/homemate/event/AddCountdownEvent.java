/*
 * Result event that wraps one Countdown with BaseEvent's command, serial and result. It exposes a
 * setter, so the Countdown can be replaced after construction; uid stays null.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Countdown;

/**
 * Description:添加倒计时事件
 */
public class AddCountdownEvent extends BaseEvent {

    /**
     * 倒计时信息
     */
    private Countdown countdown;

    public AddCountdownEvent(int cmd, long serial, int result, Countdown countdown) {
        super(cmd, serial, result);
        this.countdown = countdown;
    }

    public Countdown getCountdown() {
        return countdown;
    }

    public void setCountdown(Countdown countdown) {
        this.countdown = countdown;
    }
}
