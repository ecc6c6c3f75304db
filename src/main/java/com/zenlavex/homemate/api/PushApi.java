/*
 * Registers the listener for info pushes and sends message-push settings. Both use the application
 * context captured when the class loads, and the push result reaches the caller through an event
 * listener.
 */
package com.zenlavex.homemate.api;

import android.content.Context;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.api.listener.OnInfoPushListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.MessagePush;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.SetMessagePushEvent;
import com.zenlavex.homemate.model.MessagePushRequest;
import com.zenlavex.homemate.model.push.InfoPushManager;

/**********推送相关**************/
public class PushApi extends ZenlavexApi {
    /**
     * Read once at class load from ViHomeApplication.getAppContext. It hides the inherited
     * ZenlavexApi.context, so a later initHomeMateSDK call does not change the context these
     * methods use.
     */
    protected static final Context context = ViHomeApplication.getAppContext();

    /**
     * 设置信息推送监听器。
     *
     * @param onInfoPushListener 信息推送监听
     */
    public static void infoPush(OnInfoPushListener onInfoPushListener){
        InfoPushManager infoPushManager = InfoPushManager.getInstance(context);
        infoPushManager.registerInfoPushListener(onInfoPushListener);
    }

    /**
     * @param messagePush
     * @param dataListListener
     * @return void
     * @description 设置推送
     */
    public static void setMessagePush(MessagePush messagePush, BaseResultListener.DataListListener dataListListener) {
        // The result callback only calls stopProcessResult; the caller is notified through the
        // event listener set next.
        MessagePushRequest messagePushRequest = new MessagePushRequest() {
            @Override
            public void onSetMessagePushResult(int Result, MessagePush messagePush) {
                stopProcessResult();
            }
        };
        messagePushRequest.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                SetMessagePushEvent messagePushEvent= (SetMessagePushEvent) event;
                // The listener gets the event plus a two-element array: the event's type first,
                // then its MessagePush.
                Object[] data = new Object[]{messagePushEvent.getType(), messagePushEvent.getMessagePush()};
                dataListListener.onResultReturn(event, data);
            }
        });
        // The request is sent last, after both callbacks are in place.
        messagePushRequest.setMessagePush(messagePush);
    }

}
