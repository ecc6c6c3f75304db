/*
 * Ties one action to a scene, extending Action with the scene's sceneNo, its own sceneBindId and
 * an itemId. The constructors pass the action values and group fields to Action and set uid, user
 * name and delete flag. They then fill the bind fields, and the cmdId variant stores cmdId as
 * itemId afterwards. Equality rests mainly on Action's isActionEqual.
 */
package com.zenlavex.homemate.bo;

import com.zenlavex.homemate.util.StringUtil;

import java.io.Serializable;

public class SceneBind extends Action implements Serializable {
    private static final long serialVersionUID = 6973445867529285420L;

    /**
     * Starts as an empty string rather than null, so getSceneBindId on a default-built bind does
     * not return null unless null is set later.
     */
    private String sceneBindId = "";
    private String sceneNo;
    private int itemId;

    public SceneBind() {
        super();
    }

    public SceneBind(String uid, String userName, String sceneBindId, String sceneNo, String actionName, String command, int sequence,
                     int valueSource, int valueType, int gpUnicast, int gpId, int delFlag, Long updateTime) {
        super(actionName, command, sequence, valueSource, valueType, gpUnicast, null, gpId);
        setUid(uid);
        setUserName(userName);
        setDelFlag(delFlag);
        this.sceneBindId = sceneBindId;
        this.sceneNo = sceneNo;
    }

    public SceneBind(String uid, String userName, int cmdId, String sceneBindId, String sceneNo, String actionName, String command, int sequence,
                     int valueSource, int valueType, int gpUnicast, int gpId, int delFlag, Long updateTime) {
        this(uid, userName, sceneBindId, sceneNo, actionName, command, sequence, valueSource, valueType, gpUnicast, gpId, delFlag,
                updateTime);
        this.itemId = cmdId;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof SceneBind) {
            SceneBind sceneBind = (SceneBind) object;
            //该命令下还需比较actionName
            if ("hope order play".equals(getCommand())) {
                return isActionEqual(this, sceneBind) && StringUtil.isTextEqual(getActionName(), sceneBind.getActionName());
            }
            return isActionEqual(this, sceneBind);
        }
        // Any object that is not a SceneBind, null included, is handed to Action's equals.
        return super.equals(object);
    }

    public int getItemId() {
        return itemId;
    }

    public String getSceneBindId() {
        return sceneBindId;
    }

    public String getSceneNo() {
        return sceneNo;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setSceneBindId(String sceneBindId) {
        this.sceneBindId = sceneBindId;
    }

    public void setSceneNo(String sceneNo) {
        this.sceneNo = sceneNo;
    }

    @Override
    public String toString() {
        String string = super.toString();
        return "SceneBind{" +
                "sceneBindId=" + sceneBindId +
                ", sceneNo=" + sceneNo +
                ", itemId=" + itemId +
                "} " + string;
    }
}
