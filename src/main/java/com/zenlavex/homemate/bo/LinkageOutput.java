/*
 * Extends Action with the linkage it belongs to, its own output id, an item number, an output type
 * and an index. It overrides equals so that two outputs compare by their action content. toString
 * mixes these fields with values read through the inherited Action getters.
 */
package com.zenlavex.homemate.bo;

import com.zenlavex.homemate.util.StringUtil;

import java.io.Serializable;

/**
 * 联动输出类{@link Linkage}
 */
public class LinkageOutput extends Action implements Serializable{

    /**
     * Starts as an empty string rather than null.
     */
    private String linkageOutputId=""; // 联动输出端ID(uuid)
    private String linkageId; // 联动ID
    private int itemId; // 项编号
    private int outputType; // 输出端类型

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private int index;

    @Override
    public boolean equals(Object o) {
        // For another LinkageOutput, equality comes from Action.isActionEqual. Only when this
        // object's own command is "hope order play" must the action names also match, through
        // StringUtil.isTextEqual.
        if (o instanceof LinkageOutput) {
            LinkageOutput output= (LinkageOutput) o;
            if ("hope order play".equals(getCommand())) {
                return isActionEqual(this, output)&& StringUtil.isTextEqual(getActionName(),output.getActionName());
            } else {
                return isActionEqual(this, output);
            }
        } else {
            // Any other object, null included, is handed to Action's equals.
            return super.equals(o);
        }
    }

    public int getItemId() {
        return itemId;
    }

    public String getLinkageId() {
        return linkageId;
    }

    public String getLinkageOutputId() {
        return linkageOutputId;
    }

    public int getOutputType() {
        return outputType;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setLinkageId(String linkageId) {
        this.linkageId = linkageId;
    }

    public void setLinkageOutputId(String linkageOutputId) {
        this.linkageOutputId = linkageOutputId;
    }

    public void setOutputType(int outputType) {
        this.outputType = outputType;
    }

    @Override
    public String toString() {
        // delayTime, status and the four value fields are printed inside quotes whatever their
        // type; index is not printed.
        return "LinkageOutput{" +
                "linkageOutputId='" + linkageOutputId + '\'' +
                ", linkageId='" + linkageId + '\'' +
                ", deviceId='" + getDeviceId() + '\'' +
                ", createTime=" + getCreateTime() +
                ", itemId=" + itemId +
                ", outputType=" + outputType +
                ", freq=" + getFreq() +
                ", pluseNum=" + getPluseNum() +
                ", pluseData='" + getPluseData() + '\'' +
                ", command='" + getCommand() + '\'' +
                ", delayTime='" + getDelayTime() + '\'' +
                ", status='" + getStatus() + '\'' +
                ", value1='" + getValue1() + '\'' +
                ", value2='" + getValue2() + '\'' +
                ", value3='" + getValue3() + '\'' +
                ", value4='" + getValue4() + '\'' +
                '}';
    }
}
