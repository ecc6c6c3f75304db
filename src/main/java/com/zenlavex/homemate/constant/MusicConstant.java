package com.zenlavex.homemate.constant;

/**
 * The music cloud's answer codes, by meaning: 0 success, 1 bad request, 2 not signed in, 3 token
 * expired, 4 server error, 5 no such data.
 */
public class MusicConstant {
    public static final String[] ERROR_CODE = {"0", "1", "2", "3", "4", "5"};
}
