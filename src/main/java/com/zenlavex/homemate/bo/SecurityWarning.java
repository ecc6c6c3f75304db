/*
 * Ties one warning, by secWarningId, to a security entry through securityId and to a user through
 * userId, with an int warningType. All setters store their values unchecked. toString prints the
 * warning id, security id and type, and leaves out userId and BaseBo's fields.
 */
package com.zenlavex.homemate.bo;

/**
 * 安防报警消息
 */
public class SecurityWarning extends BaseBo {

    private String secWarningId;
    /**
     * Holds the security entry's id as a plain string, and no object reference to that entry is
     * kept.
     */
    private String securityId;
    private String userId;
    private int warningType;

    public String getSecWarningId() {
        return secWarningId;
    }

    public String getSecurityId() {
        return securityId;
    }

    public String getUserId() {
        return userId;
    }

    public int getWarningType() {
        return warningType;
    }

    public void setSecWarningId(String secWarningId) {
        this.secWarningId = secWarningId;
    }

    public void setSecurityId(String securityId) {
        this.securityId = securityId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWarningType(int warningType) {
        this.warningType = warningType;
    }

    @Override
    public String toString() {
        return "SecurityWarning{" +
                "secWarningId='" + secWarningId + '\'' +
                ", securityId='" + securityId + '\'' +
                ", warningType=" + warningType +
                '}';
    }
}
