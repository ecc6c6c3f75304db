package com.eltezo.ir.etclass;

public class Tool {
	/**
	 * Turns a code string of hex digit pairs ("3000F0A1", spaces allowed) into its bytes.
	 */
	public static byte[] HexStringToBytes(String hex) throws Exception {
		String s = hex.replace(" ", "");
		if (s.length() % 2 != 0) {
			throw new Exception("odd number of hex digits: " + hex);
		}
		byte[] out = new byte[s.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}
}
