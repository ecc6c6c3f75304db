package com.ra.elinker.vo;

import java.io.Serializable;

/**
 * The signed-in user's own details, as the profile screens show and edit them.
 */
public class UserInfo implements Serializable {
    private String userId;
    private String realName;
    private String userName;
    private String headImgUrl;
    private String sex;
    private String birthday;
    private String school;
    private String job;
    private String signature;
    private String userPhone;

    public UserInfo(String userId, String realName, String userName, String headImgUrl, String sex, String birthday, String school, String job, String signature, String userPhone) {
        this.userId = userId;
        this.realName = realName;
        this.userName = userName;
        this.headImgUrl = headImgUrl;
        this.sex = sex;
        this.birthday = birthday;
        this.school = school;
        this.job = job;
        this.signature = signature;
        this.userPhone = userPhone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
