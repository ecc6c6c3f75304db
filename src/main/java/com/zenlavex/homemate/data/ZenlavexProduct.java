package com.zenlavex.homemate.data;

/**
 * Product types of a device query.
 */
public class ZenlavexProduct {
    /**
     * Every product type.
     */
    public static final String ALL = "all";
}
