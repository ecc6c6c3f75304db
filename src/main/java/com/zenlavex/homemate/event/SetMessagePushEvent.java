/*
 * Reports a message push setting result, carrying a type code and the MessagePush object, both of
 * which can be replaced later.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.MessagePush;

/**
 * Description : 设置消息推送事件, 用于将结果通知给各个监听者
 */
public class SetMessagePushEvent extends BaseEvent {

    private int type;

    private MessagePush messagePush;

    public SetMessagePushEvent(int cmd, long serial, int result, int type, MessagePush messagePush) {
        super(cmd, serial, result);
        this.type = type;
        this.messagePush = messagePush;
    }

    public MessagePush getMessagePush() {
        return messagePush;
    }

    public int getType() {
        return type;
    }

    public void setMessagePush(MessagePush messagePush) {
        this.messagePush = messagePush;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // With no push object the text is just the base event's; otherwise the push text follows
        // it after a hyphen, as in base text, then "-", then push text.
        if (messagePush == null) {
            return super.toString();
        }
        return super.toString() + "-" + messagePush.toString();
    }
    
}
