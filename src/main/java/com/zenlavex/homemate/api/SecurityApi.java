/*
 * Starts two security alarm requests: one reads the owner's SMS alarm count and one sets who is
 * notified. Each forwards the raw event to a DataListListener with null data, using the context
 * inherited from ZenlavexApi.
 */
package com.zenlavex.homemate.api;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.bo.WarningMember;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.SecurityCallCountRequest;
import com.zenlavex.homemate.model.SecurityWarningRequest;

import java.util.List;

public class SecurityApi extends ZenlavexApi{
    /**获取主人短信通知报警次数**/
    public static void getSecurityCallCount(final BaseResultListener.DataListListener baseResultListener) {
        // Uses the context inherited from ZenlavexApi, as read at the time of the call.
        SecurityCallCountRequest request = new SecurityCallCountRequest(context);
        request.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                // A null listener is allowed; the request still runs and its result is dropped.
                if (baseResultListener != null){
                    baseResultListener.onResultReturn(baseEvent,null);
                }
            }
        });
        request.requestCallCount();
    }

    /**
     * 设置主人短信通知报警
     *<p>添加: 短信接收人-通知主人;</p>
     *<p>添加: 警情联动接收人-通知第三方;</p>
     *
     *
     */
    public static void setSecurityWarning(String userId, String securityId,int smsCallCount, List<WarningMember> masters, List<WarningMember> usersActor, List<WarningMember> actors,BaseResultListener.DataListListener  baseResultListener) {
        SecurityWarningRequest mSecurityWarningRequest = new SecurityWarningRequest(context);
        mSecurityWarningRequest.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (baseResultListener != null){
                    baseResultListener.onResultReturn(baseEvent,null);
                }
            }
        });
        // The request is sent only after the listener has been attached.
        mSecurityWarningRequest.setSecurityWarning(userId, securityId, smsCallCount, masters, usersActor, actors);
    }
}
