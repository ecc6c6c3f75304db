/*
 * Result event that reports, for the scene named by sceneNo, which bindings succeeded as SceneBind
 * entries and which failed as BindFail entries. These sit next to BaseEvent's command, serial and
 * result; uid stays null.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.SceneBind;

import java.util.List;

/**
 * 描述: 添加修改情景绑定事件
 */
public class AddSceneBindEvent extends BaseEvent {
    private String sceneNo;
    private List<SceneBind> successList;
    private List<BindFail> failList;


    /**
     * Both lists are stored by reference as passed, so later changes to them by the caller show
     * through the getters.
     */
    public AddSceneBindEvent(int cmd, long serial, int result,String sceneNo,List<SceneBind> successList,List<BindFail> failList) {
        super(cmd, serial, result);
        this.sceneNo=sceneNo;
        this.successList=successList;
        this.failList=failList;
    }

    public List<BindFail> getFailList() {
        return failList;
    }

    public String getSceneNo() {
        return sceneNo;
    }

    public List<SceneBind> getSuccessList() {
        return successList;
    }

    public void setFailList(List<BindFail> failList) {
        this.failList = failList;
    }

    public void setSceneNo(String sceneNo) {
        this.sceneNo = sceneNo;
    }

    public void setSuccessList(List<SceneBind> successList) {
        this.successList = successList;
    }

    /**
     * Prints sceneNo and both lists but no BaseEvent fields, because super.toString() is not
     * called.
     */
    @Override
    public String toString() {
        return "AddSceneBindEvent{" +
                "sceneNo='" + sceneNo + '\'' +
                ", successList=" + successList +
                ", failList=" + failList +
                '}';
    }
}
