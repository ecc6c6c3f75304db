/*
 * Serializable user profile with userName, alias, sign, photoUrl and userGuid. Only userGuid has a
 * setter; the other fields are fixed by the constructors. The four-argument constructor leaves
 * userGuid null.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

public class UserInfo implements Serializable
{
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -2296937493272621032L;

    protected String userName;

    protected String alias;

    protected String sign;

    protected String photoUrl;

    protected String userGuid;

    public UserInfo(String userName, String alias, String sign, String photoUrl, String userGuid)
    {
        // Delegates the four shared fields, then adds the guid.
        this(userName, alias, sign, photoUrl);
        this.userGuid = userGuid;
    }

    public UserInfo(String userName, String alias, String sign, String photoUrl) {
        this.userName = userName;
        this.alias = alias;
        this.sign = sign;
        this.photoUrl = photoUrl;
    }

    public String getUserGuid() {
        return this.userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getAlias() {
        return this.alias;
    }

    public String getSign() {
        return this.sign;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }
}
