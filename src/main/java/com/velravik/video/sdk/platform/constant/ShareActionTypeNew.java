/*
 * Codes share events between a device owner and a receiver as 1 to 5, and resolves a received code
 * back to its constant.
 */
package com.velravik.video.sdk.platform.constant;

public enum ShareActionTypeNew {
    OWN_SHARE_DEVICE(1),
    RECIEVER_ACCEPT(2),
    RECIEVER_REFUSE(3),
    OWNER_CANNEL_SHARE(4),
    SHARER_CANNEL_SHARE(5),
    ;

    private int type;

    ShareActionTypeNew(int num) {
        this.type = num;
    }

    /**
     * The accessor here is getType, while the older ShareActionType uses getNum.
     */
    public int getType() {
        return type;
    }

    /**
     * Matches the code against each constant's type. Codes outside 1 to 5 return null.
     */
    public static ShareActionTypeNew getShareMsgType(int type) {
        if (type == OWN_SHARE_DEVICE.type) {
            return OWN_SHARE_DEVICE;
        } else if (type == RECIEVER_ACCEPT.type) {
            return RECIEVER_ACCEPT;
        } else if (type == RECIEVER_REFUSE.type) {
            return RECIEVER_REFUSE;
        } else if (type == OWNER_CANNEL_SHARE.type) {
            return OWNER_CANNEL_SHARE;
        } else if (type == SHARER_CANNEL_SHARE.type) {
            return SHARER_CANNEL_SHARE;
        }
        return null;
    }
}
