package com.zenlavex.searchgateway.util;

/**
 * Byte and hex helpers of the gateway search frames. Lengths in the frame head are two bytes,
 * big-endian.
 */
public class HStringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Reads {@code length} bytes from {@code offset} as text.
     */
    public static String bytesToString(byte[] bytes, int length, int offset) {
        return new String(bytes, offset, length);
    }

    /**
     * Reads the two-byte big-endian number at {@code offset}.
     */
    public static int byte2Int(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 8) | (bytes[offset + 1] & 0xff);
    }

    /**
     * Writes {@code value} as a two-byte big-endian number at {@code offset}.
     */
    public static void intTobyte(byte[] bytes, int value, int offset) {
        bytes[offset] = (byte) ((value >> 8) & 0xff);
        bytes[offset + 1] = (byte) (value & 0xff);
    }

    public static String bytesToHexString(byte[] bytes) {
        return bytes == null ? null : bytesToHexString(bytes, 0, bytes.length);
    }

    public static String bytes2HexString(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    /**
     * Lower-case hex of {@code length} bytes from {@code offset}.
     */
    public static String bytesToHexString(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xff);
            if (hex.length() < 2) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    public static byte[] hexStringToBytes(String hex) {
        if (isEmpty(hex)) {
            return new byte[0];
        }
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
