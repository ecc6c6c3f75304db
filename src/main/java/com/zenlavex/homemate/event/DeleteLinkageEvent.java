/*
 * Event reporting a linkage deletion. It carries the target uid and linkage id, the list of ids
 * that succeeded and a list of DeleteLinkageFail entries, on top of the command, serial and result
 * given to BaseEvent. Both result lists are stored by reference and can be swapped later through
 * their setters.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.DeleteLinkageFail;

import java.util.List;

/**
 * 删除联动事件。
 */
public class DeleteLinkageEvent extends BaseEvent {
    private String uid;
    private String linkageId;
    /**
     * Set from the constructor's successList argument; toString prints neither this list nor
     * failList.
     */
    private List<String> successList;
    private List<DeleteLinkageFail> failList;

    public DeleteLinkageEvent(String uid, String linkageId, int command, long serial, int result, List<String> successList, List<DeleteLinkageFail> deleteLinkageFailList) {
        super(command, serial, result);
        this.uid = uid;
        this.linkageId = linkageId;
        this.successList = successList;
        // The constructor parameter named deleteLinkageFailList is stored in failList.
        this.failList = deleteLinkageFailList;
    }

    public List<DeleteLinkageFail> getFailList() {
        return failList;
    }

    public String getLinkageId() {
        return linkageId;
    }

    public List<String> getSuccessList() {
        return successList;
    }

    @Override
    public String getUid() {
        return uid;
    }

    public void setFailList(List<DeleteLinkageFail> failList) {
        this.failList = failList;
    }

    public void setSuccessList(List<String> successList) {
        this.successList = successList;
    }

    /**
     * Prints only uid and linkageId, followed by BaseEvent's text.
     */
    @Override
    public String toString() {
        return "DeleteLinkageEvent{" +
                "uid='" + uid + '\'' +
                ", linkageId=" + linkageId +
                "} " + super.toString();
    }
}
