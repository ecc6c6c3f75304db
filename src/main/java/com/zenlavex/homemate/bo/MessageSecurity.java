package com.zenlavex.homemate.bo;


/**
 * A security message (table messageSecurity): the columns of a common message, under its own id.
 */
public class MessageSecurity extends MessageCommon {
    private String messageSecurityId;

    public String getMessageSecurityId() {
        return messageSecurityId;
    }

    public void setMessageSecurityId(String messageSecurityId) {
        this.messageSecurityId = messageSecurityId;
    }

    @Override
    public String toString() {
        return "MessageSecurity{messageSecurityId=" + messageSecurityId + ", " + super.toString() + "}";
    }
}
