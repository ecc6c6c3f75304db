/*
 * Links one user to one family through a relation ID, along with the user's nickname, email and
 * phone inside that family and an integer user type. All values are set and read through plain
 * accessors with no checks.
 */
package com.zenlavex.homemate.bo;

/**
 * Description:家庭成员
 */

public class FamilyUsers extends BaseBo {

    /**
     * 关系表ID
     */
    private String familyUserId;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 家庭ID
     */
    private String familyId;
    /**
     * 在这个家庭的用户名称
     */
    private String nicknameInFamily;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 手机号码
     */
    private String phone;
    /**
     * 用户类型
     */
    private int userType;

    public String getEmail() {
        return email;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyUserId() {
        return familyUserId;
    }

    /**
     * The nickname belongs to one family, so the same user can carry a different nickname in each
     * FamilyUsers row.
     */
    public String getNicknameInFamily() {
        return nicknameInFamily;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * A new instance reads 0 until setUserType runs, and this class defines no meaning for the
     * codes.
     */
    public int getUserType() {
        return userType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setFamilyUserId(String familyUserId) {
        this.familyUserId = familyUserId;
    }

    public void setNicknameInFamily(String nicknameInFamily) {
        this.nicknameInFamily = nicknameInFamily;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

}
