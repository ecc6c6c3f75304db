package com.zenlavex.homemate.util;

import com.zenlavex.searchgateway.util.HStringUtil;

import java.util.regex.Pattern;

/**
 * Text and byte helpers of the SDK. The frame head's numbers are two bytes, big-endian, as in the
 * gateway search (HStringUtil).
 */
public class StringUtil {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Equal texts; two nulls are equal.
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Equal texts where an empty text and null count as the same.
     */
    public static boolean isTextEqual(String a, String b) {
        return (isEmpty(a) && isEmpty(b)) || (a != null && a.equals(b));
    }

    public static boolean isPhone(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    /**
     * Whether version a is above version b, part by part ("2.4.1" above "2.4.0").
     */
    public static boolean isGreaterThanCritialVersion(String a, String b) {
        return SceneLinkageOperateTool.isGreaterThanCritialVersion(a, b);
    }

    public static String bytesToString(byte[] bytes, int length, int offset) {
        return HStringUtil.bytesToString(bytes, length, offset);
    }

    public static int byte2Int(byte[] bytes, int offset) {
        return HStringUtil.byte2Int(bytes, offset);
    }

    public static void intTobyte(byte[] bytes, int value, int offset) {
        HStringUtil.intTobyte(bytes, value, offset);
    }

    public static String bytesToHexString(byte[] bytes) {
        return HStringUtil.bytesToHexString(bytes);
    }

    public static String bytesToHexString(byte[] bytes, int offset, int length) {
        return HStringUtil.bytesToHexString(bytes, offset, length);
    }

    public static byte[] hexStringToBytes(String hex) {
        return HStringUtil.hexStringToBytes(hex);
    }
}
