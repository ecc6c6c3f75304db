/*
 * Holds the command name "Connect" as a public static string field.
 */
package com.velravik.video.sdk.device.constant;

public class Cmd {
    public static String CONNECT = "Connect";
}
