package com.zenlavex.homemate.data;

/**
 * The alarmType of a device control: arm (check alarm) or disarm.
 */
public class AlarmType {
    public static final int CHECK_ALARM = 1;
    public static final int CANCEL_CHECK_ALARM = 2;
}
