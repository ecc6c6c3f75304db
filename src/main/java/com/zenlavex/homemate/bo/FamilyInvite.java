/*
 * Records one invitation to join a family: the invitation's own ID, the family ID, the inviting
 * admin's user ID, the invited user's ID, and a status code for the invitee's reply.
 */
package com.zenlavex.homemate.bo;

/**
 * Description:Family邀请详情<br>
 *
 */

public class FamilyInvite extends BaseBo {

    /**
     * 请求ID
     */
    private String familyInviteId;
    /**
     * 家庭ID
     */
    private String familyId;
    /**
     * 邀请人（管理员）的ID
     */
    private String sendUserId;
    /**
     * 被邀请人的ID
     */
    private String receiveUserId;
    /**
     * 受邀人对申请的反馈（邀请结果）<br>
     * 0：受邀人待审核（未确认邀请）<br>
     * 1：受邀人拒绝接受邀请<br>
     * 2：受邀人已接受邀请，同意加入家庭，同时把申请状态转成已处理<br>
     */
    private int status;

    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyInviteId() {
        return familyInviteId;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public int getStatus() {
        return status;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setFamilyInviteId(String familyInviteId) {
        this.familyInviteId = familyInviteId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    /**
     * Stores the code as given, without checking that it is 0, 1 or 2. A new invite reads 0, the
     * pending state, until this is called.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
