package com.velravik.video.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex text.
 */
public class MD5Util {

	public static String MD5Hash(String text) {
		MessageDigest md = md5();
		return hex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
	}

	/** The digest of a file's content, or null when it cannot be read. */
	public static String calculateMD5(File file) {
		MessageDigest md = md5();
		try (InputStream in = new FileInputStream(file)) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				md.update(buf, 0, n);
			}
		} catch (IOException e) {
			return null;
		}
		return hex(md.digest());
	}

	private static MessageDigest md5() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] digest) {
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
