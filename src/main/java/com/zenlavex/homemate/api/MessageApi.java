/*
 * Requests a user's common or security message records from UserMessageModel and hands the outcome
 * to a caller's listener. Each call builds a new UserMessageModel with the static context and
 * installs an EventDataListener before starting the query, so the result has a receiver. The
 * resulting BaseEvent is forwarded with a null second argument. The paging values index,
 * startVersion and size pass through unchanged.
 */
package com.zenlavex.homemate.api;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.UserMessageModel;

/**
 * Message Api
 *
 */
public class MessageApi extends ZenlavexApi {

    /**
     * get message common data
     *
     * @param baseResultListener listener
     */
    public static void getMessageCommon(String uid, int index, int startVersion,
                                        int size, final BaseResultListener.DataListListener baseResultListener) {
        // A new model for each request, so the listeners of separate requests never replace one
        // another.
        UserMessageModel userMessageModel = new UserMessageModel(context);
        userMessageModel.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                // A null listener is allowed; the event is then dropped.
                if (baseResultListener != null) {
                    // Only the event is forwarded; the list argument is always null here, so
                    // receivers must read results from the event.
                    baseResultListener.onResultReturn(event, null);
                }
            }
        });
        // The string selects which records are queried; the listener above must be set before this
        // call starts the query.
        userMessageModel.queryStatusRecords(uid, "messageCommon", index, startVersion, size);
    }

    /**
     * get message security data
     *
     * @param baseResultListener listener
     */
    public static void getMessageSecurity(String uid, int index, int startVersion, int size, final BaseResultListener.DataListListener baseResultListener) {
        UserMessageModel userMessageModel = new UserMessageModel(context);
        userMessageModel.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                if (baseResultListener != null) {
                    baseResultListener.onResultReturn(event, null);
                }
            }
        });
        // Same flow as getMessageCommon; only the string passed to queryStatusRecords differs.
        userMessageModel.queryStatusRecords(uid, "messageSecurity", index, startVersion, size);
    }

}
