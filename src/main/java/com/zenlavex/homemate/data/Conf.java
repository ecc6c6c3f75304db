package com.zenlavex.homemate.data;

/**
 * The SDK's run mode; ZenlavexApi.setDebugMode switches it.
 */
public class Conf {
    /**
     * In release mode the SDK logs nothing below its release level.
     */
    public static boolean MODE_RELEASE = true;
}
