/*
 * Holds one process-wide set of user fields in an eagerly created singleton; clean resets every
 * field to an empty string, not null.
 */
package com.fendetia.facesdk.common;

public class UserInfo {
    public String mName;
    public String mAppToken;
    public String mAvatar;
    public String mAppUid;
    public String mUserInfo;
    public String mAppPhone;

    private UserInfo(){

    }

    private static UserInfo instance = new UserInfo();

    public static UserInfo getInstance(){
        return instance;
    }

    public void clean(){
        mName = "";
        mAppToken = "";
        mAvatar = "";
        mAppUid = "";
        mUserInfo = "";
        mAppPhone = "";
    }
}
