package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.bo.LinkageOutput;
import com.zenlavex.homemate.event.BaseEvent;

import java.util.List;

/**
 * Receives the outcome of adding a linkage: the added and modified conditions and outputs, and the ids whose deletion failed.
 */
public interface AddLinkageListener {
    void onResultReturn(BaseEvent baseEvent, String linkageId, String linkageName,
                        List<LinkageCondition> addConditions, List<LinkageOutput> addOutputs,
                        List<LinkageCondition> modifyConditions, List<LinkageOutput> modifyOutputs,
                        List<String> deleteFailIds, List<String> outputFailIds);
}
