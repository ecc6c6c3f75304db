/*
 * Swaps family-related push messages for specialised subclasses and prepares them; every other
 * message goes through the same preparation but remains the same object.
 */
package com.zenlavex.homemate.model.push;

import com.zenlavex.homemate.model.family.FamilyAuthorityChangedPushMsg;
import com.zenlavex.homemate.model.family.FamilyDeletedPushMsg;
import com.zenlavex.homemate.model.family.FamilyInvitePushMsg;
import com.zenlavex.homemate.model.family.FamilyInviteResponsePushMsg;

public class InfoPushMsgConverter {

    /**
     * 将PushMsg实体转换成{@link InfoPushMsg}.
     * 只转换家庭相关的消息类型，其它消息原样返回.
     */
    public static InfoPushMsg convert(InfoPushMsg pushMsg) {
        InfoPushMsg infoPushMsg = null;
        int infoType = pushMsg.getInfoType();
        switch (infoType) {
            case 31://家庭邀请
            case 35:
                infoPushMsg = new FamilyInvitePushMsg();
                break;
            case 32://家庭邀请回复
            case 36:
                infoPushMsg = new FamilyInviteResponsePushMsg();
                break;
            case 33://家庭成员删除
            case 34:
                infoPushMsg = new FamilyDeletedPushMsg();
                break;
            case 38:
                infoPushMsg = new FamilyAuthorityChangedPushMsg();
                break;
            default:
                infoPushMsg = pushMsg;
                break;
        }
        if (infoPushMsg != null) {
            // The new object wraps the original through setPushMsg before processData fills its
            // fields; for a pass-through message, the message is attached to itself.
            infoPushMsg.setPushMsg(pushMsg);
            infoPushMsg.processData();
        }
        return infoPushMsg;
    }
}
