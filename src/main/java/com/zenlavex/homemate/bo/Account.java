package com.zenlavex.homemate.bo;


/**
 * A signed-in account (table account).
 */
public class Account extends BaseBo {
    private String city;
    private String country;
    private String email;
    private String familyId;
    private int idc;
    private String password;
    private String phone;
    private int registerType;
    private String state;
    private String userId;
    private int userType;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public int getIdc() {
        return idc;
    }

    public void setIdc(int idc) {
        this.idc = idc;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        return "Account{" +
                "city=" + city +
                ", country=" + country +
                ", email=" + email +
                ", familyId=" + familyId +
                ", idc=" + idc +
                ", password=" + password +
                ", phone=" + phone +
                ", registerType=" + registerType +
                ", state=" + state +
                ", userId=" + userId +
                ", userType=" + userType +
                "}";
    }
}
