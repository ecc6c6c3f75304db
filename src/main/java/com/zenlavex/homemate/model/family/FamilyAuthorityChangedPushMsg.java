/*
 * Handles a pushed notice that the current user's level in a family has changed. processData reads
 * familyId, familyName and userType from the push JSON. It then records the currently selected
 * family and the user's previous level from FamilyDao, and writes the new level to the database.
 * If the push concerns the selected family, level FamilyType.USER refreshes the user's family info
 * through AppTool. Any other level calls LoadUtil.noticeLogin with the current login server
 * parameters. In every case the message is marked to show dialogs, and same-message views are
 * closed.
 */
package com.zenlavex.homemate.model.family;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.model.login.LoginParam;
import com.zenlavex.homemate.model.push.InfoPushMsg;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.LoadUtil;
import com.zenlavex.homemate.util.MyLogger;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 家授权信息变更
 */

public class FamilyAuthorityChangedPushMsg extends InfoPushMsg implements Serializable {
    /**
     * 家的Id。
     */
    private String dataFamilyId;
    /**
     * 家的Id。
     */
    private String curFamilyId;
    /**
     * 家名称。
     */
    private String familyName;
    /**
     * 当前登录用户在家中的权限等级
     */
    private int userType;
    /**
     * 当前登录用户在家中的权限等级
     */
    private int curUserType;

    @Override
    public String getCurFamilyId() {
        return curFamilyId;
    }

    public int getCurUserType() {
        return curUserType;
    }

    public String getDataFamilyId() {
        return dataFamilyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    @Override
    public String getMsgKey() {
        // Joins the info type and the pushed family ID. For example, type 5 and family f1 give
        // "5_f1", so two pushes for the same family share a key.
        return getInfoType() + "_" + getDataFamilyId();
    }

    public int getUserType() {
        return userType;
    }

    @Override
    public boolean isSameFamily() {
        return isSameFamily(getCurFamilyId(), getDataFamilyId());
    }

    @Override
    public void processData() {
        super.processData();
        JSONObject jsonObjectData = getJsonObjectData();
        if (jsonObjectData != null) {
            Context context = ViHomeApplication.getContext();
            setDataFamilyId(jsonObjectData.optString("familyId"));
            setFamilyName(jsonObjectData.optString("familyName"));
            // A missing userType becomes -1, which matches neither FamilyType value. For the
            // selected family this leads to the noticeLogin branch.
            setUserType(jsonObjectData.optInt("userType", -1));
            setNotificationActivityUrl("com.zenlavex.homemate.common.main.MainActivity");
            setMsgActivityUrl("com.zenlavex.homemate.common.main.MainActivity");
            setCurFamilyId(FamilyManage.getCurrentFamilyId());
            // Read before updateFamilyUserType below, so curUserType keeps the level held before
            // this push. If the family is not stored locally, curUserType is left unchanged.
            Family family = FamilyDao.getInstance().getFamily(getDataFamilyId());
            if (family != null) {
                curUserType = family.getUserType();
            }
            FamilyDao.getInstance().updateFamilyUserType(getDataFamilyId(), getUserType());
            // isSameFamily compares the curFamilyId set above with the pushed family ID, so
            // setCurFamilyId must run first.
            if (isSameFamily()) {
                if (getUserType() == FamilyConstant.FamilyType.USER) {
                    AppTool.getUserFamilyInfo(ViHomeApplication.getAppContext());
                } else {
                    LoadUtil.noticeLogin(context, LoginParam.getCurrentLoginServerParam(context), FamilyAuthorityChangedPushMsg.class.getSimpleName());
                }
            } else {
                MyLogger.kLog().w("Not the same family,only query user family info.");
            }
            setShowDialogAfterEnterApp(true);
            setShowDialogOnApp(true);
            closeSameMessageView();
        }
    }

    @Override
    public void setCurFamilyId(String curFamilyId) {
        this.curFamilyId = curFamilyId;
    }

    public void setCurUserType(int curUserType) {
        this.curUserType = curUserType;
    }

    public void setDataFamilyId(String familyId) {
        dataFamilyId = familyId;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        return "FamilyAuthorityChangedPushMsg{" +
                "dataFamilyId='" + dataFamilyId + '\'' +
                "curFamilyId='" + curFamilyId + '\'' +
                ",familyName='" + familyName + '\'' +
                ",userType='" + userType + '\'' +
                ",curUserType='" + curUserType + '\'' +
                log() +
                "} ";
    }
}
