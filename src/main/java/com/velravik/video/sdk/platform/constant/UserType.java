/*
 * Codes the account identifier kind, email as 1 or phone as 2. There is no reverse lookup from a
 * code.
 */
package com.velravik.video.sdk.platform.constant;

public enum UserType {
    /**
     * 1，邮箱
     */
    EMAIL(1),
    /**
     * 2，电话
     */
    PHONE(2);

    private int num;

    UserType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
