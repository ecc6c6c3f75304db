/*
 * Describes one family as one user sees it: the family ID, name, avatar URL and creator ID, plus
 * the user's nickname, email and phone within it. It also holds sort and display positions, an
 * admin flag and a user type. A user ID is kept in a transient field reached through getUserid and
 * setUserid. toString mixes these fields with the inherited user name and update time for logging.
 */
package com.zenlavex.homemate.bo;

/**
 * Description:Family实体类<br>
 */

public class Family extends BaseBo {
    /**
     * 家庭ID
     */
    private String familyId;
    /**
     * 头像,URL
     */
    private String pic;
    /**
     * 创建者的ID
     */
    private String creator;
    /**
     * 家庭名称
     */
    private String familyName;
    /**
     * 在家庭中的昵称
     */
    private String nickname_in_family;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 手机号码
     */
    private String phone;
    /**
     * 排序位置
     */
    private int sequence;
    /**
     * Public as well as reachable through getShowIndex and setShowIndex, so other code can change
     * it directly without the setter.
     */
    public int showIndex;//显示的位置
    /**
     * Stored as an int flag; no accessor here turns it into a boolean.
     */
    private int isAdmin;//是否管理员

    private int userType;//用户类型

    /**
     * Marked transient, so any serialization that honors the modifier skips it, and it must be set
     * again afterwards.
     */
    private transient String userId;


    public String getCreator() {
        return creator;
    }

    public String getEmail() {
        return email;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public String getNickname_in_family() {
        return nickname_in_family;
    }

    public String getPhone() {
        return phone;
    }

    public String getPic() {
        return pic;
    }

    public int getSequence() {
        return sequence;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Because the accessors are named getUserid and setUserid, bean-style tools see the property
     * as userid rather than userId.
     */
    public String getUserid() {
        return userId;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setNickname_in_family(String nickname_in_family) {
        this.nickname_in_family = nickname_in_family;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUserid(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Leaves out sequence. userName and updateTimeSec come from the inherited getUserName and
        // getUpdateTime, not from fields of this class.
        return "Family{" +
                "familyId='" + familyId + '\'' +
                ", pic='" + pic + '\'' +
                ", creator='" + creator + '\'' +
                ", familyName='" + familyName + '\'' +
                ", nickname_in_family='" + nickname_in_family + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", showIndex=" + showIndex +
                ", isAdmin=" + isAdmin +
                ", userid='" + userId + '\'' +
                ", userType=" + userType +
                ", userName=" + getUserName() +
                ", updateTimeSec=" + getUpdateTime() +
                "} ";
    }
}
