/*
 * Reports the outcome of adding and removing group members. Four lists split the successes and
 * failures for each direction, alongside the uid. The uid is passed to the base four-argument
 * constructor and also stored in this class's own field, which getUid and setUid use. All four
 * lists can be replaced through setters after construction.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.GroupMember;
import com.zenlavex.homemate.bo.SetGroupMemberFail;

import java.util.List;

/**
 * 设置分组成员上报事件,用于将添加和删除成员的结果通知给监听者
 */
public class SetGroupMemberReportEvent extends BaseEvent {

    private String uid;

    /**
     * 添加绑定成功的列表
     */
    private List<GroupMember> addSuccessList;


    /**
     * 删除绑定成功的列表
     */
    private List<GroupMember> deleteSuccessList;

    /**
     * 添加绑定失败的列表
     */
    private List<SetGroupMemberFail> addFailBinds;

    /**
     * 删除绑定失败的列表
     */
    private List<SetGroupMemberFail> deleteFailBinds;


    public SetGroupMemberReportEvent(int cmd, long serial,String uid, int result, List<GroupMember> addSuccessList, List<GroupMember> deleteSuccessList
            , List<SetGroupMemberFail> addFailBinds, List<SetGroupMemberFail> deleteFailBinds) {
        // The base also receives the uid, so the base copy and the local field start out equal.
        super(cmd, serial, uid, result);
        this.uid = uid;
        this.addSuccessList = addSuccessList;
        this.deleteSuccessList = deleteSuccessList;
        this.addFailBinds = addFailBinds;
        this.deleteFailBinds = deleteFailBinds;
    }

    public List<SetGroupMemberFail> getAddFailBinds() {
        return addFailBinds;
    }

    public List<GroupMember> getAddSuccessList() {
        return addSuccessList;
    }

    public List<SetGroupMemberFail> getDeleteFailBinds() {
        return deleteFailBinds;
    }

    public List<GroupMember> getDeleteSuccessList() {
        return deleteSuccessList;
    }

    @Override
    public String getUid() {
        // Reads the local field, so after setUid this can differ from the base copy.
        return uid;
    }

    public void setAddFailBinds(List<SetGroupMemberFail> addFailBinds) {
        this.addFailBinds = addFailBinds;
    }

    public void setAddSuccessList(List<GroupMember> addSuccessList) {
        this.addSuccessList = addSuccessList;
    }

    public void setDeleteFailBinds(List<SetGroupMemberFail> deleteFailBinds) {
        this.deleteFailBinds = deleteFailBinds;
    }

    public void setDeleteSuccessList(List<GroupMember> deleteSuccessList) {
        this.deleteSuccessList = deleteSuccessList;
    }

    @Override
    public void setUid(String uid) {
        // Does not call the base setter, so only this class's field changes and the base keeps the
        // constructor's uid.
        this.uid = uid;
    }

    /**
     * 重写toString
     *
     * @return soureString
     */
    @Override
    public String toString() {
        // The base toString is not appended, so command, serial and result do not appear in this
        // text.
        return "SetGroupMemberReportEvent{" +
                "uid='" + uid + '\'' +
                ", addSuccessList=" + addSuccessList +
                ", deleteSuccessList=" + deleteSuccessList +
                ", addFailBinds=" + addFailBinds +
                ", deleteFailBinds=" + deleteFailBinds +
                '}';
    }
}
