package com.ra.util;

/**
 * The Bluetooth lock's offline password, for when the phone cannot connect to it: a code from the
 * lock's serial number and the current hour, then a six-digit password from the code and the
 * lock's key.
 */
public class BlueToothPaswUtil {

    /** The serial number with the hour it is valid in. */
    public static String createCode(String serialNum) {
        return serialNum + ":" + (System.currentTimeMillis() / 3600000L);
    }

    /** Six digits derived from the code and the key. */
    public static String creatPasw(String code, String skey) {
        String digest = MD5Util.MD5Encode(code + skey);
        long value = Long.parseLong(digest.substring(0, 12), 16) % 1000000L;
        return String.format("%06d", value);
    }
}
