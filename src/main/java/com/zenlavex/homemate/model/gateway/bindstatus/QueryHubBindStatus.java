/*
 * Asks the server for the binding records of a list of hub uids, given directly or found by a LAN
 * search, and gives the listener one HubBindStatus for each requested uid. queryHubBindStatus
 * fills statusList with unsuccessful placeholders and sends command 228. On success,
 * onBackgroundThreadSuccessResult marks every placeholder successful, copies userId and familyId
 * from the matching bindList entry, and passes the list through sendMessage to onHandleMessage,
 * which calls the listener with result 0. Failures, including an empty uid list or an empty LAN
 * search, reach the listener through onMainThreadFailResult with a null list.
 */
package com.zenlavex.homemate.model.gateway.bindstatus;

import android.content.Context;
import android.os.Message;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.json.JsonParser2;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.searchgateway.SearchGateway;
import com.zenlavex.searchgateway.bo.GatewayInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryHubBindStatus extends BaseRequestController {
    public static final String JSON_BIND_LIST = "bindList";
    /**
     * The same list object is reused and handed to the listener, so the next query replaces its
     * contents.
     */
    private List<HubBindStatus> statusList = new ArrayList<>();
    private OnQueryHubBindStatusListener listener;
    private SearchGateway searchGateway;

    public interface OnQueryHubBindStatusListener {
        void onQueryHubBindStatus(int result, List<HubBindStatus> statusList);
    }

    public void setOnQueryHubBindStatusListener(OnQueryHubBindStatusListener listener) {
        this.listener = listener;
    }

    public QueryHubBindStatus(Context context) {
        mContext = context;
        // 228, the command buildUidListFetch sends, is the one this controller handles.
        cmd = 228;
    }

    private void initSearch() {
        // Created once and reused by later LAN queries.
        if (searchGateway == null) {
            searchGateway = new SearchGateway(mContext) {
                @Override
                public void onSearch(List<GatewayInfo> gatewayInfos) {
                    if (CollectionUtils.isEmpty(gatewayInfos)) {
                        // No hubs found on the LAN reports 369 through the fail path without
                        // sending a request.
                        callbackFail(-1, -1L, 369);
                    } else {
                        List<String> list = new ArrayList<>();
                        for (GatewayInfo info : gatewayInfos) {
                            list.add(info.uid);
                        }
                        queryHubBindStatus(list);
                    }
                }

            };
        }
    }

    public void queryHubBindStatus(List<String> uidList) {
        // Cleared first so an empty-list call leaves no entries from an earlier query.
        statusList.clear();
        if (CollectionUtils.isEmpty(uidList)) {
            callbackFail(-1, -1L, 1);
        } else {
            for (String uid : uidList) {
                HubBindStatus bindStatus = new HubBindStatus();
                // Each placeholder stays unsuccessful until a success response arrives.
                bindStatus.setSuccess(false);
                bindStatus.setUid(uid);
                statusList.add(bindStatus);
            }
            Command command = CommandBuilder.buildUidListFetch(mContext, uidList);
            doRequestAsync(mContext, this, command);
        }
    }

    public void queryLanHubBindStatus() {
        initSearch();
        searchGateway.search();
    }

    @Override
    public final void onMainThreadFailResult(BaseEvent event) {
        unregisterEvent(this);
        if (listener != null) {
            listener.onQueryHubBindStatus(event.getResult(), null);
        }
    }

    @Override
    public final void onBackgroundThreadSuccessResult(BaseEvent event) {
        unregisterEvent(this);
        JSONObject json = event.getPayloadJson();
        JSONArray bindList = json.optJSONArray(JSON_BIND_LIST);
        int size = 0;
        if (bindList != null && bindList.length() > 0) {
            size = bindList.length();
        }
        // Every requested uid is marked successful even without a bindList entry; for uids [A, B]
        // with only A in bindList as u1/f1, A gets u1/f1 and B keeps null fields, which
        // getBindStatus classifies as NEW.
        for (HubBindStatus bindStatus : statusList) {
            bindStatus.setSuccess(true);
            for (int i = 0; i < size; i++) {
                JSONObject o = bindList.optJSONObject(i);
                if (o != null) {
                    try {
                        // Entries are re-parsed for each requested uid; an entry that fails to
                        // parse is skipped, and the first entry with a matching uid wins because
                        // of the break.
                        HubBindStatus bindStatus2 = JsonParser2.getInstance().fromJson2(o.toString(), HubBindStatus.class);
                        if (StringUtil.isEqual(bindStatus.getUid(), bindStatus2.getUid())) {
                            bindStatus.setUserId(bindStatus2.getUserId());
                            bindStatus.setFamilyId(bindStatus2.getFamilyId());
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Handed over as message 1 so the listener runs from onHandleMessage, not from this
        // callback.
        sendMessage(1, statusList);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == 1) {
            if (listener != null) {
                listener.onQueryHubBindStatus(0, (List<HubBindStatus>) msg.obj);
            }
        }
    }

    /**
     * Stops both request result processing and any running LAN search.
     */
    public void stopQueryHubBindStatus() {
        stopProcessResult();
        if (searchGateway != null) {
            searchGateway.stopSearch();
        }
    }
}
