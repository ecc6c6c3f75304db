/*
 * Static helpers for the AP code: hex and byte conversion, a 16-bit big-endian length reader,
 * zero-padded CRC-32 strings, AES/ECB/PKCS5Padding encryption and decryption, and adding or
 * removing surrounding double quotes. ApTcpClient builds frame headers with getCrc32,
 * hexStringToBytes and encrypt, and parses them with bytesToInt, bytesToHexString and decrypt.
 * bytesToHexString and hexStringToBytes return null for null or empty input, getCrc32 for null,
 * and the cipher helpers on any failure.
 */
package com.zenlavex.homemate.ap;

import android.text.TextUtils;

import java.security.Key;
import java.util.Locale;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description: 工具类
 */
public class ApUtil {

    private static final String KEY_ALGORITHM = "AES";
    private static final String DEFAULT_CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

    /**
     * @param str 需要进行“”双引号操作
     *            给str前后两端加上"
     * @return 加上双引号的字符串
     */
    public static synchronized String addDoubleQuotes(String str) {
        // Returns the input unchanged when it is empty, starts with a double quote, or ends with a
        // single quote; otherwise it wraps it, e.g. abc becomes "abc".
        return (TextUtils.isEmpty(str) || str.startsWith("\"") || str.endsWith("'")) ? str : "\"" + str + "\"";
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking to 0-255 makes negative bytes print as two digits, e.g. (byte) -1 gives FF;
            // one-digit values get a leading 0, e.g. 10 gives 0A.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString().toUpperCase();
    }

    public static String bytesToHexString(byte[] src, int offset, int length) {
        byte[] bytes = new byte[length];
        System.arraycopy(src, offset, bytes, 0, length);
        return bytesToHexString(bytes);
    }

    public static int bytesToInt(byte[] bytes, int offset) {
        int value;
        // Reads two bytes as an unsigned big-endian value from 0 to 65535, e.g. 0x01 0x2C gives
        // 300; the masks stop the sign of either byte from spreading.
        value = ((bytes[offset] << 8) & 0xFF00) | (bytes[offset + 1] & 0xFF);
        return value;
    }

    public static String bytesToString(byte[] src, int offset, int length) {
        byte[] bytes = new byte[length];
        System.arraycopy(src, offset, bytes, 0, length);
        // Decodes with the platform default charset.
        return new String(bytes);
    }

    private static byte charToByte(char c) {
        // Characters outside 0-9 and A-F give -1, so hexStringToBytes upper-cases its input first.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * ECB needs no IV. The key bytes are used as given, so they must be 16, 24 or 32 bytes long or
     * init throws and null is returned. A wrong key or damaged data usually fails the padding
     * check and also gives null.
     */
    public static byte[] decrypt(byte[] data, String key) {
        try {
            Key k = toKey(key.getBytes());
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, k);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Output is the input rounded up to the next multiple of 16, adding a full block when it is
     * already a multiple, e.g. 16 bytes in gives 32 out.
     */
    public static byte[] encrypt(byte[] data, String key) {
        try {
            Key k = toKey(key.getBytes());
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, k);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getCrc32(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        CRC32 crc = new CRC32();
        crc.update(bytes);
        // Left-padding to 8 digits makes the result always fit the 4-byte header field, e.g.
        // 0x1A2B3C becomes 001A2B3C.
        String hexString = Long.toHexString(crc.getValue()).toUpperCase();
        StringBuilder crcString = new StringBuilder();
        int length = 8 - hexString.length();
        for (int i = 0; i < length; i++) {
            crcString.append("0");
        }
        crcString.append(hexString);
        return crcString.toString(); // CRC-32
    }

    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase(Locale.getDefault());
        // An odd trailing digit is dropped, e.g. "ABC" gives one byte, 0xAB.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The high digit shifted left by 4 is ORed with the low digit, e.g. '0','A' gives
            // 0x0A.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    public static void initSSID(String sSID) {
        // Null or empty input leaves the current default SSID in place.
        if (!TextUtils.isEmpty(sSID)) {
            ApConstant.AP_OTHER_DEFAULT_SSID = sSID;
        }
    }

    /**
     * @param atr 需要进行删除双引号操作的字符串
     * @return String
     * 去除字符串两端含有的"
     */
    public static synchronized String removeDoubleQuotes(String atr) {
        if (atr == null) {
            return null;
        }
        final int len = atr.length();
        // Strips only when the string has at least 2 chars and begins and ends with a double
        // quote, e.g. "x" becomes x, while a lone " stays as it is.
        if (len > 1 && atr.charAt(0) == '"' && atr.charAt(len - 1) == '"') {
            return atr.substring(1, len - 1);
        } else {
            return atr;
        }
    }

    private static Key toKey(byte[] key) {
        return new SecretKeySpec(key, KEY_ALGORITHM);
    }
}
