/*
 * Holds one hub's binding record (uid, userId, familyId) and classifies it against the cached
 * current user and current family into a HubConstant.BindStatus value. isSuccess defaults to true
 * and is transient, so serializers that honour transient skip it; when set false the instance
 * method returns OTHER.
 */
package com.zenlavex.homemate.model.gateway.bindstatus;

import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.model.gateway.HubConstant;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.StringUtil;

public class HubBindStatus {
    private String familyId;
    private String userId;
    private String uid;
    private transient boolean isSuccess = true;

    /**
     * 返回绑定状态
     *
     * @param userId   绑定userId
     * @param familyId 绑定familyId
     * @return {@link HubConstant.BindStatus#NEW}<br>
     * {@link HubConstant.BindStatus#OTHER_ACCOUNT}<br>
     * {@link HubConstant.BindStatus#OTHER_FAMILY}<br>
     * {@link HubConstant.BindStatus#ADDED_BY_MYSELF}<br>
     * {@link HubConstant.BindStatus#OTHER}
     */
    public static int getBindStatus(String userId, String familyId) {
        // Branches are tried in order and the first match wins; anything unmatched stays OTHER.
        int bindStatus = HubConstant.BindStatus.OTHER;
        String myUserId = UserCache.getCurrentUserId(ViHomeApplication.getContext());
        String myFamilyId = FamilyManage.getCurrentFamilyId();
        // Both empty gives NEW even when no current user id is cached.
        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(familyId)) {//hub是全新的
            bindStatus = HubConstant.BindStatus.NEW;
        } else if (!TextUtils.isEmpty(myUserId) &&
                StringUtil.isEqual(myUserId, userId) &&
                !StringUtil.isEqual(myFamilyId, familyId)) {//同一个账号,但不同的家庭
            // With my user u1 and family f1, a record of u1 and f2 lands here.
            bindStatus = HubConstant.BindStatus.OTHER_FAMILY;
        } else if (!TextUtils.isEmpty(myUserId) &&
                !StringUtil.isEqual(myUserId, userId) &&
                !StringUtil.isEqual(myFamilyId, familyId)) {//其他账号的家庭
            // With my user u1 and family f1, a record of u2 and f3 lands here, but u2 with f1 does
            // not, because the family matches.
            bindStatus = HubConstant.BindStatus.OTHER_ACCOUNT;
        } else if (!TextUtils.isEmpty(familyId) && StringUtil.isEqual(familyId, myFamilyId)) {//自己家庭
            // Reached when the family is mine whatever the userId, or when no current user id is
            // cached, since then both branches above are skipped; a record of u2 with f1 gives
            // ADDED_BY_MYSELF.
            bindStatus = HubConstant.BindStatus.ADDED_BY_MYSELF;
        }
        return bindStatus;
    }

    /**
     * Computed at each call against the current user and family, so the answer changes if either
     * changes.
     */
    public int getBindStatus() {
        if (isSuccess()) {//绑定状态查询成功
            return getBindStatus(userId, familyId);
        }
        return HubConstant.BindStatus.OTHER;//绑定状态查询失败
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "HubBindStatus{" +
                "familyId='" + familyId + '\'' +
                ", userId='" + userId + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }
}
