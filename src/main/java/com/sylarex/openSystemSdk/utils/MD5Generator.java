package com.sylarex.openSystemSdk.utils;

public class MD5Generator {

    /**
     * 字节数组转为小写十六进制字符串，null 时为空字符串
     */
    public static String bytes2String(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
        }
        return sb.toString();
    }
}
