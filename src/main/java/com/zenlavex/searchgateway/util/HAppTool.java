package com.zenlavex.searchgateway.util;

import java.util.zip.CRC32;

/**
 * CRC of a search frame's payload, as 8 hex digits.
 */
public class HAppTool {

    public static String getCrc32(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        return String.format("%08x", crc32.getValue());
    }
}
