package com.zenlavex.homemate.data;

/**
 * What the SDK says about itself.
 */
public class Constant {
    /**
     * 1 when the SDK runs without a server (demo); 0 talks to the server.
     */
    public static int SDK = 0;
    /**
     * The source name sent to the server and the key of this app's device descriptions.
     */
    public static String SOURCE = "ViHome";
    /**
     * The smart-home server's address when none can be had from the host service; the system
     * property homemate.server.host overrides it.
     */
    public static final String SERVER_HOST = System.getProperty("homemate.server.host", "203.0.113.10");
}
