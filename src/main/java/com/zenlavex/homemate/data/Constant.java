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
}
