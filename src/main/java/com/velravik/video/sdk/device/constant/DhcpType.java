/*
 * Address assignment mode: MANUAL is 0 and DHCP is 1. getDhcpType maps a code back and returns
 * null for any other code.
 */
package com.velravik.video.sdk.device.constant;

public enum DhcpType {
    MANUAL(0), DHCP(1);

    private int num;

    private DhcpType(int data) {
        num = data;
    }

    public int getNum() {
        return num;
    }

    public static DhcpType getDhcpType(int num) {
        if (MANUAL.num == num) {
            return MANUAL;
        } else if (DHCP.num == num) {
            return DHCP;
        }
        return null;
    }
}
