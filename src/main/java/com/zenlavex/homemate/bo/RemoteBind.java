/*
 * Binds one remote key to an action, extending Action with the key number, key action, bound
 * device id and that id's type. The long constructors pass the action values up to Action and set
 * uid, user name and delete flag through inherited setters before filling the binding fields. The
 * variant taking cmdId chains to the other constructor and then stores cmdId as itemId. clone
 * returns a field-by-field copy, and toString puts Action's own text after this class's fields.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

public class RemoteBind extends Action implements Serializable, Cloneable {
    private static final long serialVersionUID = 7146322875093921076L;
    private String remoteBindId;
    private int itemId;
    private int keyNo;
    private int keyAction;
    private String bindedDeviceId;
    private int deviceType;
    private int deviceIdType;

    public RemoteBind() {
    }

    /**
     * deviceType and itemId are not assigned here, so they keep their zero default until a setter
     * or the cmdId constructor sets them.
     */
    public RemoteBind(String uid, String userName, String remoteBindId, String actionName, int keyNo, int keyAction, int deviceIdType
            , String bindedDeviceId, String command, int sequence, int valueType, int type, int priority, int delFlag, Long updateTime) {
        super(actionName, command, sequence, valueType, type, priority, null);
        setUid(uid);
        setUserName(userName);
        setDelFlag(delFlag);
        this.remoteBindId = remoteBindId;
        this.keyNo = keyNo;
        this.keyAction = keyAction;
        this.bindedDeviceId = bindedDeviceId;
        this.deviceIdType = deviceIdType;
    }

    public RemoteBind(String uid, String userName, int cmdId, String remoteBindId, String actionName, int keyNo, int keyAction, int deviceIdType,
                      String bindedDeviceId, String command, int sequence, int valueType, int type, int priority, int delFlag, Long updateTime) {
        // The call to this(...) must come first in a constructor, so itemId is written only after
        // every other field has been set.
        this(uid, userName, remoteBindId, actionName, keyNo, keyAction, deviceIdType, bindedDeviceId, command, sequence, valueType, type, priority,
                delFlag, updateTime);
        this.itemId = cmdId;
    }

    public String getBindedDeviceId() {
        return bindedDeviceId;
    }

    public int getDeviceIdType() {
        return deviceIdType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getItemId() {
        return itemId;
    }

    public int getKeyAction() {
        return keyAction;
    }

    public int getKeyNo() {
        return keyNo;
    }

    public String getRemoteBindId() {
        return remoteBindId;
    }

    public void setBindedDeviceId(String bindedDeviceId) {
        this.bindedDeviceId = bindedDeviceId;
    }

    public void setDeviceIdType(int deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setKeyAction(int keyAction) {
        this.keyAction = keyAction;
    }

    public void setKeyNo(int keyNo) {
        this.keyNo = keyNo;
    }

    public void setRemoteBindId(String remoteBindId) {
        this.remoteBindId = remoteBindId;
    }

    /**
     * super.clone copies every field shallowly, so the copy shares the same String references as
     * the source. If CloneNotSupportedException is thrown, the stack trace is printed and null is
     * returned, so callers can get null in that case.
     */
    @Override
    public RemoteBind clone() {
        RemoteBind remoteBind = null;
        try {
            remoteBind = (RemoteBind) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return remoteBind;
    }

    @Override
    public String toString() {
        return "RemoteBind{" +
                "remoteBindId=" + remoteBindId +
                ", itemId=" + itemId +
                ", keyNo=" + keyNo +
                ", keyAction=" + keyAction +
                ", bindedDeviceId=" + bindedDeviceId +
                ", deviceType=" + deviceType +
                ", deviceIdType=" + deviceIdType +
                "} " + super.toString();
    }
}
