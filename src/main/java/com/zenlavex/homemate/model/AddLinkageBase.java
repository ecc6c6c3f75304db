/*
 * Creates a linkage from a list of conditions and outputs and handles the cmd 164 reply on the
 * main thread. Nothing is written to local storage here. The reply's delete, output and condition
 * maps and its linkage are wrapped into a LinkageBindResult for the subclass. On an exception, the
 * condition and output lists from the last addLinkage call are reposted as failed lists, so the
 * same handler reports which items were not added.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.bo.LinkageOutput;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.AddLinkageEvent;
import com.zenlavex.homemate.model.bind.scene.LinkageBindResult;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加联动基类
 */
public abstract class AddLinkageBase extends BaseRequestController {

    public abstract void onAddLinkageResult(String uid, int result,
                                            LinkageBindResult linkageBindResult);

    private Context mContext;

    /**
     * These hold the lists from the last addLinkage call and are read only by onAsyncException.
     */
    private List<LinkageOutput> linkageOutputs = null;
    private List<LinkageCondition> linkageConditions = null;

    public AddLinkageBase(Context context) {
        mContext = context;
    }

    /**
     * Copies the event's delete map, output map, condition map and linkage into a new result; a
     * null event gives null.
     */
    private LinkageBindResult getLinkageBindResult(AddLinkageEvent event) {
        if (event == null) {
            return null;
        }
        LinkageBindResult linkageBindResult = new LinkageBindResult();
        linkageBindResult.setDeleteMap(event.getDeleteMap());
        linkageBindResult.setLinkageOutputMap(event.getLinkageOutputMap());
        linkageBindResult.setLinkageConditionMap(event.getLinkageConditionMap());
        linkageBindResult.setLinkage(event.getLinkage());
        return linkageBindResult;
    }

    public void addLinkage(String uid, String familyId, String linkageId, String linkageName,
                           List<LinkageCondition> linkageConditions, List<LinkageOutput> linkageOutputs) {
        // Stored before dispatch so an exception can report them as failed.
        this.linkageConditions = linkageConditions;
        this.linkageOutputs = linkageOutputs;
        Command command = CommandBuilder.buildLinkageAdd(mContext, uid, familyId, linkageId,
                linkageName, linkageConditions, linkageOutputs);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected final void onAsyncException(String key, long serial, int result) {
        switch (result) {
            case 322:
                // Error 322 becomes 296; other codes pass through.
                result = 296;
                break;
        }
        AddLinkageEvent event = new AddLinkageEvent(164,
                serial, result, key);
        // Example: two conditions and no outputs give a condition map with one entry holding both
        // conditions, and an empty output map; both maps are set even when empty.
        Map<String, List<LinkageOutput>> outputMap = new HashMap<String, List<LinkageOutput>>();
        Map<String, List<LinkageCondition>> conditionMap = new HashMap<String, List<LinkageCondition>>();
        if (!CollectionUtils.isEmpty(linkageConditions)) {
            conditionMap.put("linkageConditionAddListFail", linkageConditions);
        }
        if (!CollectionUtils.isEmpty(linkageOutputs)) {
            outputMap.put("linkageOutputAddListFail", linkageOutputs);
        }
        event.setLinkageOutputMap(outputMap);
        event.setLinkageConditionMap(conditionMap);
        EventBus.getDefault().post(event);
    }

    public final void onEventMainThread(AddLinkageEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 164) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            int result = event.getResult();
            // Failures get a result as well, built from the maps onAsyncException set.
            onAddLinkageResult(event.getUid(), result, getLinkageBindResult(event));
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." + "reSerial:"
                    + reSerial + ",serial:" + mSerials);
        }
    }

    /**
     * Stops the request and then detaches the handler; no callback is fired by this method.
     */
    public void stopAddLinkage() {
        stopRequest();
        unregisterEvent(this);
    }

}
