/*
 * Computes MD5 digests as 32-character lowercase hex strings. The String overload encodes with the
 * platform default charset, and both overloads return null instead of throwing.
 */
package com.fendetia.facesdk.common;

import java.security.MessageDigest;

public class MD5 {
    private static final char HEX_CHARS[] =
            {'0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    public static String hexdigest(String text) {
        try {
            return hexdigest(text.getBytes());
        } catch (Exception e) {
        }
        return null;
    }


    public static String hexdigest(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            byte[] digest = messageDigest.digest();
            char[] hexChars = new char[32];
            int i = 0;
            // Each of the 16 bytes gives two characters, high nibble first. Masking after >>>
            // drops the sign bits, so byte -85 (0xAB) yields 'a' then 'b'.
            for (int j = 0; j < 16; j++) {
                int k = digest[j];
                hexChars[(i++)] = HEX_CHARS[(k >>> 4 & 0xF)];
                hexChars[(i++)] = HEX_CHARS[(k & 0xF)];
            }
            return new String(hexChars);
        } catch (Exception e) {
        }
        return null;
    }
}
