/*
 * Passes the result of a user message query to the UI, keeping common and security messages in two
 * separate lists. Both lists start null, because the constructor fills only the base command,
 * serial and result; they hold data only after their setters are called.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.MessageCommon;
import com.zenlavex.homemate.bo.MessageSecurity;

import java.util.List;

/**
 * 用于把查询用户消息的结果通知到UI层
 */
public class QueryUserMessageEvent extends BaseEvent {
    private List<MessageCommon> messageCommonList;
    private List<MessageSecurity> messageSecurityList;

    public QueryUserMessageEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }

    public List<MessageCommon> getMessageCommonList() {
        return messageCommonList;
    }

    public List<MessageSecurity> getMessageSecurityList() {
        return messageSecurityList;
    }

    public void setMessageCommonList(List<MessageCommon> messageCommonList) {
        this.messageCommonList = messageCommonList;
    }

    public void setMessageSecurityList(List<MessageSecurity> messageSecurityList) {
        this.messageSecurityList = messageSecurityList;
    }
}
