/*
 * Event produced after scene binds are deleted. It carries the scene number, the ids of the binds
 * that were removed and BindFail entries for those that failed. All three fields can be replaced
 * through setters, and the lists are kept by reference.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.BindFail;

import java.util.List;

/**
 * 删除Scene_bind后对应的事件
 */

public class DeleteSceneBindEvent extends BaseEvent {
    private String sceneNo;
    private List<String> successList;//已经成功删除的
    /**
     * Failed entries, kept apart from successList; holds null if the creator passed null.
     */
    private List<BindFail> failList;

    public DeleteSceneBindEvent(int command, long serial, int result, String sceneNo, List<String> successList, List<BindFail> failList) {
        super(command, serial, result);
        this.sceneNo = sceneNo;
        this.successList = successList;
        this.failList = failList;
    }

    public List<BindFail> getFailList() {
        return failList;
    }

    public String getSceneNo() {
        return sceneNo;
    }

    public List<String> getSuccessList() {
        return successList;
    }

    public void setFailList(List<BindFail> failList) {
        this.failList = failList;
    }

    public void setSceneNo(String sceneNo) {
        this.sceneNo = sceneNo;
    }

    public void setSuccessList(List<String> successList) {
        this.successList = successList;
    }
}
