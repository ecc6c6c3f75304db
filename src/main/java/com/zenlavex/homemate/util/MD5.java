/*
 * Computes the MD5 digest of a string's bytes and returns it as 32 uppercase hex characters, or
 * null for null input or if the digest cannot be created.
 */
package com.zenlavex.homemate.util;

import java.security.MessageDigest;

public class MD5 {

    /**
     * 对字符串进行MD5加密
     *
     * @param message 需要加密的字符串
     * @return 加密后的结果
     */
    public static final String encryptMD5(String message) {
        if (message == null) {
            return null;
        }
        char digit[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'
        };
        try {
            // getBytes without an argument uses the platform default charset, so non-ASCII input
            // hashes according to that charset.
            byte[] byteStr = message.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(byteStr);
            byte[] md = mdInst.digest();
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte gives two characters, high nibble first. The & 0xf discards the sign
                // extension from >>>, so byte 0xAB becomes 'A','B'.
                str[k++] = digit[byte0 >>> 4 & 0xf];
                str[k++] = digit[byte0 & 0xf];
            }
            return new String(str);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
