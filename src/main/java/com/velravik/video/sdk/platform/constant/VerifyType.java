/*
 * Codes the purpose of a verification code, 1 or 2.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 验证码类型
 */
public enum VerifyType {
    USER_REGIST_VERIFY(1),
    USER_FIND_PWD_VERIFY(2)
    ;
    private int type;

    VerifyType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * This is an instance method, so callers need a constant to reach it. Any code other than 2
     * yields USER_REGIST_VERIFY.
     */
    public VerifyType getVerifyType(int type) {
        if (USER_REGIST_VERIFY.type == type) {
            return USER_REGIST_VERIFY;
        } else if (USER_FIND_PWD_VERIFY.type == type) {
            return USER_FIND_PWD_VERIFY;
        }
        return USER_REGIST_VERIFY;
    }
}
