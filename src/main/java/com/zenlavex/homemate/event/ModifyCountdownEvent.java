/*
 * Event reporting a countdown change, carrying the modified Countdown with the command, serial and
 * result passed to BaseEvent; the Countdown cannot be replaced after construction.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Countdown;

/**
 * 修改倒计时事件
 */

public class ModifyCountdownEvent extends BaseEvent {
    private Countdown countdown;

    public ModifyCountdownEvent(int command, long serial, int result, Countdown countdown) {
        super(command, serial, result);
        this.countdown = countdown;
    }

    public Countdown getCountdown() {
        return countdown;
    }
}
