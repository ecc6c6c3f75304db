/*
 * Describes one input condition of a linkage: the device or authorized user it watches, the
 * condition and status type, the value, key number and key action. It offers three comparisons of
 * different scope. isEqual and isEqualByLocal compare only what the condition means and ignore its
 * own id, linkage id, status and creation time. equals also compares the condition id, the linkage
 * id and the create time. isEqual compares ids with TextUtils.equals, while isEqualByLocal uses
 * StringUtil.isTextEqual.
 */
package com.zenlavex.homemate.bo;

import android.text.TextUtils;

import com.zenlavex.homemate.util.StringUtil;

import java.io.Serializable;

/**
 * 联动输入类
 *
 */
public class LinkageCondition extends BaseBo implements Serializable {


    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = -6977674424709188528L;
    /**
     * Starts as an empty string rather than null, but the setters and constructor can still store
     * null; equals turns such nulls back into "".
     */
    private String linkageConditionId = ""; // 联动输入端ID(uuid)
    private String linkageId; // 联动ID
    private int linkageType; // 用户类型
    private int condition; // 输入端条件
    private String deviceId = ""; // 设备ID
    private int statusType; // 设备状态值类型
    private int value; // 状态值
    private int keyNo; // 键号
    private int keyAction; // 键的动作
    private String authorizedId; // 授权ID
    /**
     * status takes part in none of isEqual, isEqualByLocal or equals, so two conditions that
     * differ only in status compare as equal.
     */
    private int status;

    public LinkageCondition() {

    }

    /**
     * createTime is not a field of this class and is handed to the inherited setter. This
     * constructor does not set status, which stays 0.
     */
    public LinkageCondition(String linkageConditionId, String linkageId,
                            int linkageType, int condition, String deviceId,
                            int statusType, int value, int keyNo, int keyAction,
                            long createTime,String authorizedId) {

        this.linkageConditionId = linkageConditionId;
        this.linkageId = linkageId;
        this.linkageType = linkageType;
        this.condition = condition;
        this.deviceId = deviceId;
        this.statusType = statusType;
        this.value = value;
        this.keyNo = keyNo;
        this.keyAction = keyAction;
        setCreateTime(createTime);
        this.authorizedId = authorizedId;
    }

    /**
     * Two nulls are equal and a single null is not. Otherwise all eight condition fields must
     * match, with the two ids compared by TextUtils.equals, which counts two nulls as equal but
     * null and "" as different. Example: both deviceIds null, both authorizedIds "abc" and all
     * ints equal gives true.
     */
    public static boolean isEqual(LinkageCondition o1, LinkageCondition o2) {
        if (o1 == null && o2 == null) {
            return true;
        } else {
            if (o1 == null || o2 == null) {
                return false;
            }
            // The negated OR stops at the first field that differs and returns false, so the order
            // of the checks affects only where evaluation stops, not the result.
            return !(!TextUtils.equals(o1.getDeviceId(), o2.getDeviceId())
                    || !TextUtils.equals(o1.getAuthorizedId(), o2.getAuthorizedId())
                    || o1.getLinkageType() != o2.getLinkageType()
                    || o1.getCondition() != o2.getCondition() || o1.getStatusType() != o2
                    .getStatusType()
                    || o1.getKeyNo() != o2.getKeyNo() || o1.getKeyAction() != o2.getKeyAction()
                    || o1.getValue() != o2.getValue());
        }
    }

    /**
     * Same fields as isEqual, but compared through StringUtil.isTextEqual, so a null id and an
     * empty one count as equal.
     */
    public static boolean isEqualByLocal(LinkageCondition o1, LinkageCondition o2) {
        if (o1 == null && o2 == null) {
            return true;
        }
        else if (o1 == null || o2 == null) {
            return false;
        }
        else{
            return !(!StringUtil.isTextEqual(o1.getDeviceId(), o2.getDeviceId())
                    || !StringUtil.isTextEqual(o1.getAuthorizedId(), o2.getAuthorizedId())
                    || o1.getLinkageType() != o2.getLinkageType()
                    || o1.getCondition() != o2.getCondition()
                    || o1.getStatusType() != o2.getStatusType()
                    || o1.getValue() != o2.getValue()
                    || o1.getKeyNo() != o2.getKeyNo()
                    || o1.getKeyAction() != o2.getKeyAction());
        }
    }

    /**
     * Checks the condition id, the linkage id and the create time on top of the eight fields
     * isEqual uses. A copy that carries a new id or timestamp is therefore equal under isEqual but
     * not here.
     */
    @Override
    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }
        if (!(o instanceof LinkageCondition)) {
            return false;
        }

        LinkageCondition linkageCondition = (LinkageCondition) o;
        String tempLinkageConditionId = linkageCondition.getLinkageConditionId();
        String tempLinkageId = linkageCondition.getLinkageId();
        String tempDeviceId = linkageCondition.getDeviceId();
        String tempAuthorizedId = linkageCondition.getAuthorizedId();
        // Side effect: any null id on this object is replaced by "" and stays that way after the
        // call, so its getter then returns "" instead of null. The other object's ids are replaced
        // only in local copies.
        if (linkageConditionId == null) {
            linkageConditionId = "";
        }
        if (linkageId == null) {
            linkageId = "";
        }
        if (deviceId == null) {
            deviceId = "";
        }
        if (authorizedId == null) {
            authorizedId = "";
        }
        if (tempLinkageConditionId == null) {
            tempLinkageConditionId = "";
        }
        if (tempLinkageId == null) {
            tempLinkageId = "";
        }
        if (tempDeviceId == null) {
            tempDeviceId = "";
        }
        if (tempAuthorizedId == null) {
            tempAuthorizedId = "";
        }

        // All eleven comparisons must hold. Strings are compared with String.equals after the
        // null-to-empty step, so null and "" count as equal here. Example: this.deviceId null
        // against the other's "" becomes "".equals("") and passes.
        return linkageConditionId.equals(tempLinkageConditionId)
                && linkageId.equals(tempLinkageId)
                && deviceId.equals(tempDeviceId)
                && authorizedId.equals(tempAuthorizedId)
                && linkageType == linkageCondition.getLinkageType()
                && condition == linkageCondition.getCondition()
                && statusType == linkageCondition.getStatusType()
                && value == linkageCondition.getValue()
                && keyNo == linkageCondition.getKeyNo()
                && keyAction == linkageCondition.getKeyAction()
                && getCreateTime() == linkageCondition.getCreateTime();

    }

    public String getAuthorizedId() {
        return authorizedId;
    }

    public int getCondition() {
        return condition;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getKeyAction() {
        return keyAction;
    }

    public int getKeyNo() {
        return keyNo;
    }

    public String getLinkageConditionId() {
        return linkageConditionId;
    }

    public String getLinkageId() {
        return linkageId;
    }

    public int getLinkageType() {
        return linkageType;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusType() {
        return statusType;
    }

    public int getValue() {
        return value;
    }

    public void setAuthorizedId(String authorizedId) {
        this.authorizedId = authorizedId;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setKeyAction(int keyAction) {
        this.keyAction = keyAction;
    }

    public void setKeyNo(int keyNo) {
        this.keyNo = keyNo;
    }

    public void setLinkageConditionId(String linkageConditionId) {
        this.linkageConditionId = linkageConditionId;
    }

    public void setLinkageId(String linkageId) {
        this.linkageId = linkageId;
    }

    public void setLinkageType(int linkageType) {
        this.linkageType = linkageType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "LinkageCondition{" +
                "linkageConditionId='" + linkageConditionId + '\'' +
                ", linkageId='" + linkageId + '\'' +
                ", linkageType=" + linkageType +
                ", condition=" + condition +
                ", deviceId='" + deviceId + '\'' +
                ", statusType=" + statusType +
                ", value=" + value +
                ", keyNo=" + keyNo +
                ", keyAction=" + keyAction +
                ", authorizedId='" + authorizedId + '\'' +
                ", status='" + status + '\'' +
                "} " + super.toString();
    }
}
