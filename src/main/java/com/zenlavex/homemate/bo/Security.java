/*
 * Holds one security entry: its id, name, family, arm state, type, message type and an occurred
 * flag, all as plain fields with unchecked setters. The name field is reached through
 * getSecurityName and setSecurityName rather than getName and setName. toString omits isOccurred
 * and BaseBo's fields.
 */
package com.zenlavex.homemate.bo;

/**
 * 安防
 */
public class Security extends BaseBo {
    //安防id
    private String securityId;
    //安防名称
    private String name;
    //家庭id
    private String familyId;
    //是否布防
    private int isArm;
    /**
     * type is stored separately from secType, and neither value is checked against a range.
     */
    private int type;
    //消息类型
    private int secType;

    //消息是否有过异常报警
    private int isOccurred;

    public String getFamilyId() {
        return familyId;
    }

    /**
     * isArm and isOccurred are ints, not booleans, and any int is stored as given.
     */
    public int getIsArm() {
        return isArm;
    }

    public int getIsOccurred() {
        return isOccurred;
    }

    public int getSecType() {
        return secType;
    }

    public String getSecurityId() {
        return securityId;
    }

    public String getSecurityName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setIsArm(int isArm) {
        this.isArm = isArm;
    }

    public void setIsOccurred(int isOccurred) {
        this.isOccurred = isOccurred;
    }

    public void setSecType(int secType) {
        this.secType = secType;
    }

    public void setSecurityId(String securityId) {
        this.securityId = securityId;
    }

    public void setSecurityName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SecurityRequest{" +
                "securityId='" + securityId + '\'' +
                ", securityName='" + name + '\'' +
                ",familyId=" + familyId +
                ", isArm=" + isArm +
                ", type=" + type +
                ", secType=" + secType +
                '}';
    }
}
