package com.zenlavex.homemate.model.group;

import com.zenlavex.homemate.bo.GroupMember;
import com.zenlavex.homemate.bo.SetGroupMemberFail;

import java.util.List;

/**
 * 设置组成员上报监听
 */
public interface SetGroupMemberReportListener {
    /**
     * 用户添加/删除绑定设备组成员上报
     *
     * @param uid               用户ID
     * @param result            返回码
     * @param addSuccessList    成功添加的组成员
     * @param deleteSuccessList 成功删除的组成员
     * @param addFailBinds      添加失败的组成员
     * @param deleteFailBinds   删除失败的组成员
     */
    void onSetGroupMemberReport(String uid, int result,
                                List<GroupMember> addSuccessList, List<GroupMember> deleteSuccessList,
                                List<SetGroupMemberFail> addFailBinds, List<SetGroupMemberFail> deleteFailBinds);
}
