/*
 * Holds the options for one login request, either to a hub or to the server, and is Serializable.
 * The static factories read the current user name and its stored MD5 password from UserCache, plus
 * the current family id where needed. They all build the object through create(), which derives
 * loginType from whether a hub uid was given.
 */
package com.zenlavex.homemate.model.login;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import java.io.Serializable;

/**
 * 登录主机的参数
 */

public class LoginParam implements Serializable {

    /**
     * Defaults to true; after a successful login LoginResultHandler passes it to
     * UserCache.saveUser.
     */
    public boolean needSaveLastLoginUserName = true;//是否需要保存最后登录的用户名称
    public boolean startApp = false;// 是否是启动App

    /**
     * 是否是从登录界面来登录.
     */
    public boolean isFromLoginView = false;

    public String familyId;// 当前家庭的familyId
    public String userName;
    public String md5Password;
    /**
     * hubUid为空，则为登录主账号。
     */
    public String hubUid;
    /**
     * 登录类型：登录主机为3，登录服务器为4
     */
    public int loginType = 3;

    /**
     * LoginResultHandler reads this after a failed hub login to decide whether that hub's socket
     * is disconnected.
     */
    public boolean disconnSocketIfLoginFail = true;//登录失败后 是否断开Socket。

    public boolean isLoginHubIfServerFail = true;// 如果登录服务器失败，是否同时登录主机.

    public LoginParam() {
    }

    /**
     * Example: a null or empty hubUid gives loginType 4 (server), and any non-empty hubUid gives 3
     * (hub); the password argument is stored as md5Password exactly as given.
     */
    private static LoginParam create(String hubUid, String userName, String password, String familyId, boolean isLoginHubIfServerFail) {
        LoginParam loginParam = new LoginParam();
        loginParam.hubUid = hubUid;
        loginParam.userName = userName;
        loginParam.md5Password = password;
        loginParam.familyId = familyId;
        loginParam.loginType = TextUtils.isEmpty(hubUid) ? 4 : 3;
        loginParam.isLoginHubIfServerFail = isLoginHubIfServerFail;// 如果登录服务器失败，是否同时登录主机.
        return loginParam;
    }

    /**
     * 获取当前登录主机的参数
     *
     * @param context
     * @param hubUid
     * @return
     */
    public static LoginParam getCurrentLoginHubParam(Context context, String hubUid) {
        String userName = UserCache.getCurrentUserName(context);
        String md5Password = UserCache.getMd5Password(context, userName);
        String familyId = FamilyManage.getCurrentFamilyId();
        // hubUid is passed through unchecked, so a null or empty value yields a server login
        // despite the method name.
        return getLoginHubParam(hubUid, userName, md5Password, familyId);
    }

    public static LoginParam getCurrentLoginServerParam(Context context) {
        String userName = UserCache.getCurrentUserName(context);
        String md5Password = UserCache.getMd5Password(context, userName);
        String familyId = FamilyManage.getCurrentFamilyId();
        return getLoginServerParam(userName, md5Password, familyId);
    }

    /**
     * 封装登录主机的参数
     *
     * @param userName
     * @param password
     * @param familyId
     * @return
     */
    public static LoginParam getLoginHubParam(String hubUid, String userName, String password, String familyId) {
        // Hub logins built here always allow a hub login when the server login fails.
        return create(hubUid, userName, password, familyId, true);
    }

    /**
     * 封装登录服务器的参数
     *
     * @param userName
     * @param password
     * @param familyId
     * @return
     */
    public static LoginParam getLoginServerParam(String userName, String password, String familyId) {
        return create(null, userName, password, familyId, true);
    }

    public static LoginParam getLoginServerParam(String userName, String password, String familyId, boolean isLoginHubIfServerFail) {
        return create(null, userName, password, familyId, isLoginHubIfServerFail);
    }

    /**
     * Same credentials as the current user, but the request targets the given familyId instead of
     * the current one.
     */
    public static LoginParam switchOtherFamilyLoginServerParam(Context context, String familyId) {
        String userName = UserCache.getCurrentUserName(context);
        String md5Password = UserCache.getMd5Password(context, userName);
        return getLoginServerParam(userName, md5Password, familyId);
    }

    /**
     * Hub versus server is decided by hubUid alone, not by loginType; LoginResultHandler uses this
     * to choose local-only or remote-only sending.
     */
    public boolean isLoginHub() {
        return !TextUtils.isEmpty(hubUid);
    }

    @Override
    public String toString() {
        // The password appears only as null or "******", so logging this object, as
        // LoginManager.login() does, never prints the hash.
        return "LoginParam{" +
                "needSaveLastLoginUserName=" + needSaveLastLoginUserName +
                ", startApp=" + startApp +
                ", isFromLoginView=" + isFromLoginView +
                ", familyId='" + familyId + '\'' +
                ", userName='" + userName + '\'' +
                ", md5Password='" + (md5Password == null ? null : "******") + '\'' +
                ", hubUid='" + hubUid + '\'' +
                ", loginType=" + loginType +
                ", disconnSocketIfLoginFail=" + disconnSocketIfLoginFail +
                '}';
    }
}
