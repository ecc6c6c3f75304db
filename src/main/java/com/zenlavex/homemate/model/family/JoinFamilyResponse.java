/*
 * Sends a reply to a request to join a family and passes the outcome to a subclass.
 * joinFamilyResponse builds the command and starts the asynchronous request. A server reply and a
 * locally built failure from onAsyncException both arrive as a JoinFamilyResponseEvent in
 * onEventMainThread. That handler takes only command 227 events that needProcess accepts. It ends
 * the request and unregisters, and on success asks the home view to refresh before calling
 * onJoinFamilyResponse and then any eventDataListener.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.HomeViewRefreshEvent;
import com.zenlavex.homemate.event.family.JoinFamilyResponseEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 回复添加家庭
 * (JoinFamilyResponseEvent)
 */
public abstract class JoinFamilyResponse extends BaseRequestController {

    /**
     * Overwritten on each call to joinFamilyResponse, so it holds the id from the latest request
     * only.
     */
    private String familyJoinId;

    /**
     * 回复添加家庭
     *
     * @param familyJoinId 家庭成员表ID
     * @param responseType 回复类型
     */
    public void joinFamilyResponse(String familyJoinId, int responseType) {
        Command command = CommandBuilder.buildFamilyJoinResponse(familyJoinId, responseType);
        this.familyJoinId = familyJoinId;
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // Wraps the failure in the same event type with command 227, which onEventMainThread
        // filters on. Errors therefore take the same path as server replies.
        EventBus.getDefault().post(new JoinFamilyResponseEvent(
                new BaseEvent(227, serial, uid, result)));
    }

    public final void onEventMainThread(JoinFamilyResponseEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == 227) {
            stopRequest(serial);
            unregisterEvent(this);
            if (isUpdateData(serial, event.getResult())) {
                return;
            }
            if (event.isSuccess()) {
                //刷新主界面
                EventBus.getDefault().post(new HomeViewRefreshEvent(2));
            }
            onJoinFamilyResponse(event);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }

    /**
     * 回复添加家庭用户反馈
     *
     * @param event
     */
    public abstract void onJoinFamilyResponse(BaseEvent event);

    public void stopRequestMessage() {
        stopRequest();
        unregisterEvent(this);
    }
}
