/*
 * Encrypts and decrypts byte arrays with AES in ECB mode with PKCS5 padding. The key is either the
 * caller's string or, when needDefaultKey is true, a fixed built-in key. Each call builds a fresh
 * key and cipher, and a failure inside the cipher work becomes HEncryptException or
 * HDecryptException.
 */
package com.zenlavex.searchgateway.core;

import com.zenlavex.searchgateway.exception.HDecryptException;
import com.zenlavex.searchgateway.exception.HEncryptException;
import com.zenlavex.searchgateway.util.HStringUtil;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密类
 */

public class AesCrypto {

    private static Key createKey(byte[] key) {
        Key key_AES = new SecretKeySpec(key, "AES");
        return key_AES;
    }

    public static byte[] encrypt(byte[] data, String key, boolean needDefaultKey) throws HEncryptException {
        try {
            /** 密钥 **/
            if (needDefaultKey) {
                key = "REPLACE_WITH_KEY";
            }
            // String.getBytes uses the platform default charset, so the key's byte length depends
            // on that charset; AES accepts only 16, 24 or 32 bytes, and any other length fails in
            // init and becomes HEncryptException.
            Key key_AES = createKey(key.getBytes());
            /** 创建密码器 **/
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            /** 初始化 加密 **/
            cipher.init(Cipher.ENCRYPT_MODE, key_AES);
            // Output is padded up to the next multiple of 16 bytes, e.g. 20 input bytes give 32
            // and 16 input bytes also give 32.
            byte[] encryptBytes = cipher.doFinal(data);
            return encryptBytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        throw new HEncryptException("Encrypt fail");
    }

    public static byte[] decrypt(byte[] data, String key, boolean needDefaultKey) throws HDecryptException {
        // With a caller key, an empty key returns null instead of throwing, so callers must check
        // for null as well as catch HDecryptException.
        if (!needDefaultKey) {
            if (HStringUtil.isEmpty(key)) {
                return null;
            }
        }
        try {
            if (needDefaultKey) {
                key = "REPLACE_WITH_KEY";
            }
            Key key_AES = createKey(key.getBytes());
            /** 创建密码器 **/
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            /** 初始化 解密 **/
            cipher.init(Cipher.DECRYPT_MODE, key_AES);
            // A wrong key or corrupt data usually fails the padding check here and ends as
            // HDecryptException.
            byte[] decryptBytes = cipher.doFinal(data);
            return decryptBytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        throw new HDecryptException("Decrypt fail.");
    }

}
