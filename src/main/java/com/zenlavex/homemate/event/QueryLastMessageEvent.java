/*
 * Carries the result of a query for the latest message of each type. The constructor sets only the
 * base command, serial and result. The message list stays null until setMessageList attaches it.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.MessageLast;

import java.io.Serializable;
import java.util.List;

/**
 * 查询各类型最近一条消息.
 *         <p>
 *         只返回在服务器有配置那些类型的消息
 */
public class QueryLastMessageEvent extends BaseEvent implements Serializable {


    private List<MessageLast> messageList;


    public QueryLastMessageEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }


    public List<MessageLast> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageLast> messageList) {
        this.messageList = messageList;
    }

    @Override
    public String toString() {
        return "QueryLastMessageEvent{" +
                "messageList=" + messageList +
                "} " + super.toString();
    }
}
