/*
 * Result of a Velravik user-name search, pairing the matched user-name beans with the base event's
 * error code, message id and command.
 */
package com.zenlavex.homemate.event.velravik;

import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.velravik.VelravikAccessTokenUserNameBean;

import java.util.List;

/** 搜索用户名返回的event */
public class VelravikSearchUserNameEvent extends BaseEvent {

    private List<VelravikAccessTokenUserNameBean> userNameList;

    public VelravikSearchUserNameEvent(int errorCode, long msgId, int cmd,List<VelravikAccessTokenUserNameBean> userNameList) {
        super(errorCode, msgId, cmd);
        this.userNameList =userNameList;
    }

    /**
     * Returns the same list reference the constructor received, so callers share any later changes
     * to it.
     */
    public List<VelravikAccessTokenUserNameBean> getUserNameList() {
        return userNameList;
    }
}
