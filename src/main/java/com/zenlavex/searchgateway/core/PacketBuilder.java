/*
 * Builds the gateway discovery datagram. A JSON command is AES-encrypted with the built-in key, a
 * CRC32 is computed over the encrypted bytes, and a 42-byte header is prepended that carries a
 * marker, the total length, the transport type, the CRC and the session id. getSerial can supply
 * the serial that buildQueryGatewayPacket takes.
 */
package com.zenlavex.searchgateway.core;

import android.content.Context;

import com.zenlavex.searchgateway.exception.HEncryptException;
import com.zenlavex.searchgateway.util.HAppTool;
import com.zenlavex.searchgateway.util.HLogUtil;
import com.zenlavex.searchgateway.util.HStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc:UDP数据包构建类，用于构建要发送的数据报
 */

public class PacketBuilder {

    private static final String TAG = PacketBuilder.class.getSimpleName();
    /**
     * Serial 序列号
     * 获取发送数据报中的Serial字段，当前时间后6位
     */
    public static long getSerial() {
        // Takes the last six decimal digits of the millisecond clock, so the result is 0 to
        // 999999; e.g. a clock ending in 012345 gives 12345, because leading zeros vanish when
        // parsed. A parse failure returns 8.
        String systemTime = System.currentTimeMillis() + "";
        int length = systemTime.length();
        long seria;
        try {
            if (length <= 6) {
                seria = Integer.valueOf(systemTime);
            } else {
                seria = Integer.valueOf(systemTime.substring(length - 6));
            }
        } catch (Exception e) {
            e.printStackTrace();
            seria = 8;
        }
        return seria;
    }

    /**
     * 构建数据报头部
     *
     * @param length        数据包的长度
     * @param transType     传输类型，"pk"或"qa"
     * @param crc           json的字符串的crc校验
     * @param sessionIdByte session id，为null时填充32个空格
     */
    private static byte[] buildHead(int length, String transType, String crc, String sessionIdByte) {
        // Header layout: bytes 0–1 hold "hd", intTobyte writes the length from offset 2, bytes 4–5
        // hold the transport type, the CRC bytes start at offset 6, and bytes 10–41 hold the
        // session id; transType must have at least two characters.
        String headString = "hd";
        byte[] head = new byte[42];
        // 0 1 头部标志
        char[] hdBytes = headString.toCharArray();
        head[0] = (byte) hdBytes[0];
        head[1] = (byte) hdBytes[1];
        // 从第2字节开始写包长度
        HStringUtil.intTobyte(head, length, 2);

        // 4 5 传输类型
        char[] trans = transType.toCharArray();
        head[4] = (byte) trans[0];
        head[5] = (byte) trans[1];

        // 从第6字节开始写crc校验
        byte[] crcBytes = HStringUtil.hexStringToBytes(crc);
        int crcLen = crcBytes.length;
        for (int i = 6; i < crcLen + 6; i++) {
            head[i] = crcBytes[i - 6];
        }

        if (sessionIdByte == null) {
            // sessionId 默认32个空格
            sessionIdByte = "";
            for (int i = 0; i < 32; i++) {
                sessionIdByte += " ";
            }
        }
        // Only the first 10 bytes are copied from head, so anything written past offset 9 is
        // dropped, and exactly 32 session-id bytes then fill offsets 10–41.
        byte[] sessionbyte = new byte[42];
        System.arraycopy(head, 0, sessionbyte, 0, 10);
        if (!HStringUtil.isEmpty(sessionIdByte)) {
            System.arraycopy(sessionIdByte.getBytes(), 0, sessionbyte, 10, 32);
        } else {
            HLogUtil.w(TAG, "getHead()-sessionId is empty");
        }
        return sessionbyte;
    }

    /**
     * 构建发现网关数据报
     */
    public static byte[] buildQueryGatewayPacket(Context context, String uid, long serial) {
        if (uid == null) {
            uid = "";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("cmd", 86);
            jsonObject.put("serial", serial);
            byte[] jsonBytes = AesCrypto.encrypt(jsonObject.toString().getBytes(), null, true);
            String crc = HAppTool.getCrc32(jsonBytes);
            // The length counts the header plus the ciphertext, e.g. 32 encrypted bytes give 74,
            // and the same value goes into the header.
            int len = 42 + jsonBytes.length;
            byte[] head = PacketBuilder.buildHead(len, "pk", crc, null);
            byte[] buf = new byte[len];
            System.arraycopy(head, 0, buf, 0, 42);
            System.arraycopy(jsonBytes, 0, buf, 42, jsonBytes.length);
            HLogUtil.d(TAG, "queryGatewayCmd()-jsonObject:" + jsonObject);
            return buf;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (HEncryptException e) {
            e.printStackTrace();
        }
        // Returns null when building the JSON or encrypting it fails.
        return null;
    }
}
