/*
 * Splits a scanned gateway code of the form mac=password into its two parts, and encrypts and
 * decrypts strings with AES using Base64 text, keyed by the bytes of encodeRules.
 */
package com.ra.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class ZXingPaswUtil {

	/**
	 * 获取在网关wifi密码
	 */
	public static String getPasw(String scanResult) {
		String str = null;
		if (scanResult != null) {
			try {
				// Takes the text between the first and second '='; AA:BB=pw gives pw, and with no
				// '=' the index fails and null is returned.
				str = scanResult.split("=")[1];
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return str;
	}

	/**
	 * 获取在网关mac
	 */
	public static String getMac(String scanResult) {
		String str = null;
		if (scanResult != null) {
			try {
				str = scanResult.split("=")[0];
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return str;
	}

	/**
	 * 加密
	 * 
	 * @param clearText
	 *            要加密的字符串
	 */
	protected static String encrypt(String clearText) {
		try {
			// The key is encodeRules in the platform default charset; AES accepts only 16, 24 or
			// 32 bytes, and any failure, a wrong key length included, yields null.
			byte[] rawKey = encodeRules.getBytes();
			SecretKey skeySpec = new SecretKeySpec(rawKey, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			byte[] result = cipher.doFinal(clearText.getBytes("UTF-8"));
			String str = Base64.encodeToString(result, Base64.DEFAULT);
			return str;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 解密
	 * 
	 * @param encryptedText
	 *            要解密的字符串
	 */
	public static String decrypt(String encryptedText) {
		try {
			byte[] rawKey = encodeRules.getBytes();
			SecretKey skeySpec = new SecretKeySpec(rawKey, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			// Expects the Base64 text that encrypt produces; bad Base64, a different key or
			// corrupted data all yield null.
			byte[] result = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
			return new String(result, "UTF-8");
		} catch (Exception e) {
		}
		return null;
	}

	public static String encodeRules = "YOUR_AES_KEY_16B";

}
