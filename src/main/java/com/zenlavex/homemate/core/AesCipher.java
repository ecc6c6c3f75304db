/*
 * Encrypts and decrypts byte arrays with AES in ECB mode with PKCS5 padding, choosing the key by a
 * flag. When isServer is true, the fixed class key is used and the passed key is ignored;
 * otherwise the caller's string key is used. Each call builds a fresh Cipher, so calls share no
 * state. Any JCE failure is rethrown as EncryptException or DecryptException.
 */
package com.zenlavex.homemate.core;

import com.zenlavex.homemate.exception.DecryptException;
import com.zenlavex.homemate.exception.EncryptException;
import com.zenlavex.homemate.util.StringUtil;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Description:AES加密
 */
public class AesCipher {
    /**
     * The fixed key of "pk" frames (the key request, before a session key exists); AES needs 16
     * bytes, as the gateway search's default key (AesCrypto) has.
     */
    private static final String PK_KEY = "REPLACE_WITH_KEY";

    /**
     * Wraps raw bytes as an AES key without checking their length; a wrong length only fails later
     * in Cipher.init, which the callers turn into their own exception.
     */
    private static Key buildKey(byte[] key) {
        /*
         * javadoc: SecretKeySpec(byte[], String) 此构造方法适用于所有的对称密钥算法（如  AES、DES、Triple DES 和Blowfish）。
         * */
        Key aesKey = new SecretKeySpec(key, "AES");
        return aesKey;
    }

    public static byte[] encrypt(byte[] bytes, String key, boolean isServer) throws EncryptException {
        try {
            Key aesKey;
            if (isServer) {//Server端
                aesKey = buildKey(PK_KEY.getBytes());
            } else {//Client端
                // The key string becomes bytes in the platform default charset, so its byte count,
                // not its character count, must be 16, 24 or 32.
                aesKey = buildKey(key.getBytes());
            }

            // PKCS5 padding always adds 1 to 16 bytes, so 20 input bytes become 32 and exactly 16
            // bytes also become 32.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            /*
             * javadoc: 用给定密钥初始化 Cipher。
             * */
            cipher.init(Cipher.ENCRYPT_MODE, aesKey);
            byte[] encryptedBytes = cipher.doFinal(bytes);
            return encryptedBytes;
        } catch (Exception e) {
            e.printStackTrace();
            throw new EncryptException("Encrypt fail");
        }
    }

    public static byte[] decrypt(byte[] bytes, String key, boolean isServer) throws DecryptException {
        if (!isServer) {//Client端
            //Client端key未初始化，则无法解密
            if (StringUtil.isEmpty(key)) {
                return null;
            }
        }
        try {
            Key aesKey;
            if (isServer) {//Server端
                aesKey = buildKey(PK_KEY.getBytes());
            } else {//Client端
                aesKey = buildKey(key.getBytes());
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            /*
             * javadoc: 用给定密钥初始化 Cipher。
             * */
            cipher.init(Cipher.DECRYPT_MODE, aesKey);
            // A wrong key or truncated input fails the padding check here and is reported as
            // DecryptException.
            byte[] decryptedBytes = cipher.doFinal(bytes);
            return decryptedBytes;
        } catch (Exception e) {
            e.printStackTrace();
            throw new DecryptException("Decrypt fail");
        }
    }
}
