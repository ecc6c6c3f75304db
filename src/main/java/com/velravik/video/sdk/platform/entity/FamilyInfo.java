/*
 * Serializable record of one family group: a numeric id, a name, a confirmation type, details of
 * the user who created it, and a creation time. The constructor takes only the id and the name;
 * every other field starts as null or 0 and is filled through its setter.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.FamilyConfirmType;

import java.io.Serializable;

/**
 * @hide
 */
public class FamilyInfo implements Serializable{
    /**
     * A fixed serial version keeps serialized data loadable after compatible changes to the class.
     */
    private static final long serialVersionUID = -8428587683306150044L;

    private int familyId;

    private String familyName;

    private FamilyConfirmType confirmType;

    private String createrUserId;

    private String createrUserAccount;

    private String createrUserPhoneCode;

    private String createUserLikeName;

    private long createTime;

    public FamilyInfo(int familyId, String familyName) {
        this.familyId = familyId;
        this.familyName = familyName;
    }

    public void setFamilyId(int mFamilyId) {
        this.familyId = mFamilyId;
    }

    public int getFamilyId() {
        return this.familyId;
    }

    public void setFamilyName(String mFamilyName) {
        this.familyName = mFamilyName;
    }

    public String getFamilyName() {
        return this.familyName;
    }

    public void setConfirmType(FamilyConfirmType confirmType) {
        this.confirmType = confirmType;
    }

    public FamilyConfirmType getConfirmType() {
        return this.confirmType;
    }

    /**
     * The accessors use CreateUser names while three of the fields are spelled createrUser; only
     * createUserLikeName matches its accessors.
     */
    public void setCreateUserId(String userId) {
        createrUserId = userId;
    }

    public String getCreateUserId() {
        return this.createrUserId;
    }

    public void setCreateUserAccount(String userAcount) {
        createrUserAccount = userAcount;
    }

    public String getCreateUserAccount() {
        return this.createrUserAccount;
    }

    public void setCreateUserPhoneCode(String phoneCode) {
        this.createrUserPhoneCode = phoneCode;
    }

    public String getCreateUserPhoneCode() {
        return this.createrUserPhoneCode;
    }

    public void setCreateUserLikeName(String createUserLikeName) {
        this.createUserLikeName = createUserLikeName;
    }

    public String getCreateUserLikeName() {
        return this.createUserLikeName;
    }

    /**
     * Stored as given from the millSeconds parameter; it stays 0 if this setter is never called.
     */
    public void setCreateTime(long millSeconds) {
        this.createTime = millSeconds;
    }

    public long getCreateTime() {
        return createTime;
    }
}
