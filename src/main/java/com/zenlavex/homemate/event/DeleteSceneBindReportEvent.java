/*
 * Event returned after a scene-bind deletion, holding the device uid, the ids of the removed scene
 * binds and BindFail entries for the rest; command, serial and result go to BaseEvent. It has no
 * setters, but its lists are shared with the caller that created it.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.BindFail;

import java.util.List;

/**
 * @ClassName: DeleteSceneBindReportEvent
 * @Description:删除情景绑定返回事件
 */
public class DeleteSceneBindReportEvent extends BaseEvent {
    private String uid;
    private List<String> sceneBindIds;
    private List<BindFail> failBinds;

    public DeleteSceneBindReportEvent(String uid, int command, long serial, int result, List<String> sceneBindIds, List<BindFail> failBinds) {
        super(command, serial, result);
        this.uid = uid;
        this.sceneBindIds = sceneBindIds;
        this.failBinds = failBinds;
    }

    public List<BindFail> getFailBinds() {
        return failBinds;
    }

    public List<String> getSceneBindIds() {
        return sceneBindIds;
    }

    @Override
    public String getUid() {
        return uid;
    }

    /**
     * The printed label is SceneBindReportEvent, not the class name, so log searches must use that
     * label.
     */
    @Override
    public String toString() {
        return "SceneBindReportEvent{" +
                "uid='" + uid + '\'' +
                ", sceneBindIds=" + sceneBindIds +
                ", failBinds=" + failBinds +
                "} " + super.toString();
    }

}
