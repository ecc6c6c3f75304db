/*
 * Holds one contact in a warning list: its own id, the secWarningId it belongs to, a sort number,
 * and a name and phone number. memberSortNum is a plain int with no range check here, so ordering
 * among members is left to callers.
 */
package com.zenlavex.homemate.bo;

public class WarningMember extends BaseBo {

    private String warningMemberId;
    private String secWarningId;
    private int memberSortNum;
    private String memberName;
    private String memberPhone;

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public int getMemberSortNum() {
        return memberSortNum;
    }

    public String getSecWarningId() {
        return secWarningId;
    }

    public String getWarningMemberId() {
        return warningMemberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setMemberSortNum(int memberSortNum) {
        this.memberSortNum = memberSortNum;
    }

    public void setSecWarningId(String secWarningId) {
        this.secWarningId = secWarningId;
    }

    public void setWarningMemberId(String warningMemberId) {
        this.warningMemberId = warningMemberId;
    }

    @Override
    public String toString() {
        // Unlike the other BaseBo subclasses in this package, the text uses key:value pairs
        // without the class name and leaves out BaseBo's toString.
        return "{warningMemberId:" + warningMemberId + ", secWarningId:"
                + secWarningId + ", memberSortNum:" + memberSortNum
                + ", memberName:" + memberName + ", memberPhone:" + memberPhone + "}";
    }

}
