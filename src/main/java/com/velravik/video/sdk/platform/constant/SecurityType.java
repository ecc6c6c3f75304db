/*
 * Codes the three unlock methods as 1 to 3 and resolves a code back to its constant.
 */
package com.velravik.video.sdk.platform.constant;

public enum SecurityType {
    /**
     * 1，九宫格解锁
     */
    PATTERN_UNLOCK(1),
    /**
     * 2，人脸解锁
     */
    FACE_UNLOCK(2),
    /**
     * 3，密码解锁
     */
    PASSWORD_UNLOCK(3)
    ;
    private int num;

    SecurityType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * An unknown code defaults to PATTERN_UNLOCK instead of null. So 0 or 4 both read as pattern
     * unlock and cannot be told apart from a real 1.
     */
    public static SecurityType getSecurityType(int type) {
        if (PATTERN_UNLOCK.num == type) {
            return PATTERN_UNLOCK;
        } else if (FACE_UNLOCK.num == type) {
            return FACE_UNLOCK;
        } else if (PASSWORD_UNLOCK.num == type) {
            return PASSWORD_UNLOCK;
        }
        return PATTERN_UNLOCK;
    }
}
