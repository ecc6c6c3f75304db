/*
 * Describes one linkage or scene row by id, name, user, family, pause flag and sequence. It also
 * publishes three fixed arrays of list names used when adding, modifying or deleting a linkage's
 * inputs and outputs. toString appends the inherited BaseBo text after its own fields.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * 联动表，包含联动和情景
 */
public class Linkage extends BaseBo implements Serializable {

    /**
     * The four names come in a fixed order: add list, modify list, then the add and modify failure
     * lists, and any index into the array relies on that order. final only fixes the array
     * reference; its elements can still be replaced.
     */
    public static final transient String[] outputAddModifyNames =
            {"linkageOutputAddList", "linkageOutputModifyList", "linkageOutputAddListFail", "linkageOutputModifyListFail"};    // 联动表：添加、修改输出端数组
    public static final transient String[] conditionAddModifyNames =
            {"linkageConditionAddList", "linkageConditionModifyList", "linkageConditionAddListFail", "linkageConditionModifyListFail"}; // 联动表：添加、修改输入端数组
    /**
     * The order differs from the two arrays above: here the condition delete list comes before the
     * output delete list, and the two failure names follow in that same order.
     */
    public static final transient String[] deleteNames = {"linkageConditionDeleteList", "linkageOutputDeleteList",
            "linkageConditionDeleteListFail", "linkageOutputDeleteListFail"}; // 联动表：删除

    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = -6977674424709188528L;
    private String linkageId; // 联动ID(uuid)
    private String linkageName; // 联动名字
    private String userId; // 用户ID
    private String familyId; // 家庭ID
    private int isPause; // 是否暂停
    private int sequence; // 序号


    public String getFamilyId() {
        return familyId;
    }

    public int getIsPause() {
        return isPause;
    }

    public String getLinkageId() {
        return linkageId;
    }

    public String getLinkageName() {
        return linkageName;
    }

    public int getSequence() {
        return sequence;
    }

    public String getUserId() {
        return userId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setIsPause(int isPause) {
        this.isPause = isPause;
    }

    public void setLinkageId(String linkageId) {
        this.linkageId = linkageId;
    }

    public void setLinkageName(String linkageName) {
        this.linkageName = linkageName;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "Linkage{" +
                "linkageId='" + linkageId + '\'' +
                ", linkageName='" + linkageName + '\'' +
                ", userId='" + userId + '\'' +
                ", familyId='" + familyId + '\'' +
                ", isPause=" + isPause +
                ", sequence=" + sequence +
                "} " + super.toString();
    }
}
