/*
 * Holds one authority record: the family and user it belongs to, the object it applies to, and an
 * integer authority type whose values are not defined here. It adds three key-name constants to
 * whatever BaseBo supplies.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.BaseBo;

public class AuthorityNew extends BaseBo {

    /**
     * Key names for authorityId, objId and authorityType. As static fields they belong to the
     * class, not to any serialized instance.
     */
    public static transient final String AUTHORITY_ID = "authorityId";
    public static transient final String OBJ_ID = "objId";
    public static transient final String AUTHORITY_TYPE = "authorityType";

    private String authorityId;
    private String familyId;
    private String userId;
    private String objId;
    private int authorityType;

    public String getAuthorityId() {
        return authorityId;
    }

    public int getAuthorityType() {
        return authorityType;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getObjId() {
        return objId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthorityId(String authorityId) {
        this.authorityId = authorityId;
    }

    public void setAuthorityType(int authorityType) {
        this.authorityType = authorityType;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Ends with super.toString(), so the BaseBo representation follows the closing brace.
        return "AuthorityNew{" +
                "authorityId='" + authorityId + '\'' +
                ", familyId='" + familyId + '\'' +
                ", userId='" + userId + '\'' +
                ", objId='" + objId + '\'' +
                ", authorityType=" + authorityType +
                "} " + super.toString();
    }
}
