/*
 * Sends one save command for a linkage or a security setting and reports the outcome to a
 * subclass. The command carries six change lists: conditions and outputs, each added, modified and
 * deleted. The lists are kept in fields when sent. If the asynchronous request fails,
 * onAsyncException turns them into a synthetic SetLinkageEvent with failure maps and posts it, so
 * failures arrive in the same event type as real replies. A successful reply after the Linkage
 * entry point also refreshes the linkage's name in the local database; linkageType, set by the
 * entry point used, selects that update.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Linkage;
import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.bo.LinkageFail;
import com.zenlavex.homemate.bo.LinkageOutput;
import com.zenlavex.homemate.bo.Security;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.LinkageDao;
import com.zenlavex.homemate.event.SetLinkageEvent;
import com.zenlavex.homemate.model.bind.scene.LinkageBindResult;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LinkageRequest extends BaseRequestController {
    private static final String TAG = LinkageRequest.class.getSimpleName();
    private Context mContext;
    /**
     * 0 after the Linkage entry point, 1 after setSecurity; only 0 lets a successful reply update
     * LinkageDao.
     */
    private int linkageType = 0;
    /**
     * The six lists below hold the changes of the most recent send and are read only by
     * onAsyncException to build its failure report; they stay null until a setLinkage call.
     */
    private List<LinkageCondition> linkageConditionAddList;
    private List<LinkageCondition> linkageConditionModifyList;
    private List<LinkageCondition> linkageConditionDeleteList;
    private List<LinkageOutput> linkageOutputAddList;
    private List<LinkageOutput> linkageOutputModifyList;
    private List<LinkageOutput> linkageOutputDeleteList;

    public LinkageRequest(Context context) {
        mContext = context;
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // Report every pending change of the request as failed
        SetLinkageEvent tempEvent = new SetLinkageEvent(165, serial, result, uid, 0L, "", "", 0);
        // Added and modified entries are reported as the original objects, keyed by list name.
        // Deleted entries are reduced to LinkageFail records carrying the id and this call's
        // result.
        Map<String, List<LinkageOutput>> linkageOutputMap = new HashMap<>();
        Map<String, List<LinkageCondition>> linkageConditionMap = new HashMap<>();
        Map<String, List<LinkageFail>> deleteMap = new HashMap<>();
        // A list that CollectionUtils.isEmpty reports as empty gets no key, so a receiver sees
        // only the kinds of change that were sent.
        if (!CollectionUtils.isEmpty(linkageConditionAddList)) {
            linkageConditionMap.put("linkageConditionAddListFail", linkageConditionAddList);
        }
        if (!CollectionUtils.isEmpty(linkageConditionModifyList)) {
            linkageConditionMap.put("linkageConditionModifyListFail", linkageConditionModifyList);
        }
        if (!CollectionUtils.isEmpty(linkageConditionDeleteList)) {
            // Example: deleting conditions with ids a and b under result 1 gives the deleteMap
            // entry linkageConditionDeleteListFail -> [(a,1), (b,1)], each id taken from
            // getLinkageConditionId.
            List<LinkageFail> linkageConditionDeleteListFail = new ArrayList<>();
            for (int i = 0; i < linkageConditionDeleteList.size(); i++) {
                LinkageFail linkageFail = new LinkageFail();
                LinkageCondition linkageCondition = linkageConditionDeleteList.get(i);
                linkageFail.setLinkageId(linkageCondition.getLinkageConditionId());
                linkageFail.setResult(result);
                linkageConditionDeleteListFail.add(linkageFail);
            }
            deleteMap.put("linkageConditionDeleteListFail", linkageConditionDeleteListFail);
        }
        if (!CollectionUtils.isEmpty(linkageOutputAddList)) {
            linkageOutputMap.put("linkageOutputAddListFail", linkageOutputAddList);
        }
        if (!CollectionUtils.isEmpty(linkageOutputModifyList)) {
            linkageOutputMap.put("linkageOutputModifyListFail", linkageOutputModifyList);
        }
        if (!CollectionUtils.isEmpty(linkageOutputDeleteList)) {
            List<LinkageFail> linkageOutputDeleteListFail = new ArrayList<>();
            for (int i = 0; i < linkageOutputDeleteList.size(); i++) {
                LinkageFail linkageFail = new LinkageFail();
                LinkageOutput linkageOutput = linkageOutputDeleteList.get(i);
                linkageFail.setLinkageId(linkageOutput.getLinkageOutputId());
                linkageFail.setResult(result);
                linkageOutputDeleteListFail.add(linkageFail);
            }
            // This uses its own key, so the output entries sit beside the condition entries in
            // deleteMap when both delete lists are non-empty.
            deleteMap.put("linkageOutputDeleteListFail", linkageOutputDeleteListFail);
        }
        tempEvent.setLinkageOutputMap(linkageOutputMap);
        tempEvent.setLinkageConditionMap(linkageConditionMap);
        tempEvent.setDeleteMap(deleteMap);
        // Posting on the default bus delivers the failure as a SetLinkageEvent with this serial,
        // the same type onEventMainThread receives.
        EventBus.getDefault().post(tempEvent);
    }

    /**
     * Takes uid, user name, id and name from the Linkage and sets both linkageType and the command
     * type to 0.
     */
    public void setLinkage(Linkage linkage, List<LinkageCondition> linkageConditionAddList,
                           List<LinkageOutput> linkageOutputAddList,
                           List<LinkageCondition> linkageConditionModifyList,
                           List<LinkageOutput> linkageOutputModifyList,
                           List<LinkageCondition> linkageConditionDeleteList,
                           List<LinkageOutput> linkageOutputDeleteList) {
        String uid = linkage.getUid();
        String userId = linkage.getUserName();
        linkageType = 0;
        setLinkage(uid, userId, 0, linkage.getLinkageId(), linkage.getLinkageName(), linkageConditionAddList, linkageOutputAddList, linkageConditionModifyList
                , linkageOutputModifyList, linkageConditionDeleteList, linkageOutputDeleteList);
    }

    /**
     * Sends with command type 0 but leaves linkageType as the last entry point set it (0 before
     * any call). That value decides whether a successful reply updates the local linkage.
     */
    public void setLinkage(String uid, String userName, String linkageId, String linkName,
                           List<LinkageCondition> linkageConditionAddList,
                           List<LinkageOutput> linkageOutputAddList,
                           List<LinkageCondition> linkageConditionModifyList,
                           List<LinkageOutput> linkageOutputModifyList,
                           List<LinkageCondition> linkageConditionDeleteList,
                           List<LinkageOutput> linkageOutputDeleteList) {
        setLinkage(uid, userName, 0, linkageId, linkName, linkageConditionAddList, linkageOutputAddList,
                linkageConditionModifyList, linkageOutputModifyList, linkageConditionDeleteList, linkageOutputDeleteList);
    }

    /**
     * Maps the security's id and name into the linkage id and name slots and uses 1 for both
     * linkageType and the command type, so a successful reply skips the local linkage update.
     */
    public void setSecurity(Security security, List<LinkageCondition> linkageConditionAddList,
                            List<LinkageOutput> linkageOutputAddList,
                            List<LinkageCondition> linkageConditionModifyList,
                            List<LinkageOutput> linkageOutputModifyList,
                            List<LinkageCondition> linkageConditionDeleteList,
                            List<LinkageOutput> linkageOutputDeleteList) {
        String uid = security.getUid();
        linkageType = 1;
        setLinkage(uid, security.getUserName(), 1, security.getSecurityId(), security.getSecurityName(),
                linkageConditionAddList, linkageOutputAddList,
                linkageConditionModifyList, linkageOutputModifyList,
                linkageConditionDeleteList, linkageOutputDeleteList);
    }

    /**
     * Shared by every entry point; type is passed to the command builder as given and does not
     * change linkageType.
     */
    public void setLinkage(String uid, String userName, int type, String linkageId, String linkName,
                           List<LinkageCondition> linkageConditionAddList,
                           List<LinkageOutput> linkageOutputAddList,
                           List<LinkageCondition> linkageConditionModifyList,
                           List<LinkageOutput> linkageOutputModifyList,
                           List<LinkageCondition> linkageConditionDeleteList,
                           List<LinkageOutput> linkageOutputDeleteList
    ) {
        // The lists are stored before sending so that onAsyncException can report them for this
        // send.
        this.linkageConditionAddList = linkageConditionAddList;
        this.linkageConditionModifyList = linkageConditionModifyList;
        this.linkageConditionDeleteList = linkageConditionDeleteList;
        this.linkageOutputAddList = linkageOutputAddList;
        this.linkageOutputModifyList = linkageOutputModifyList;
        this.linkageOutputDeleteList = linkageOutputDeleteList;
        Command command = CommandBuilder.buildLinkageSave(mContext, uid, userName, type, linkageId, linkName,
                linkageConditionAddList, linkageOutputAddList,
                linkageConditionModifyList, linkageOutputModifyList,
                linkageConditionDeleteList, linkageOutputDeleteList
        );
        doRequestAsync(mContext, this, command);
    }

    /**
     * Stops the pending request and unregisters, so a reply arriving later is not delivered to
     * this object.
     */
    public void stopSetLinkage() {
        stopRequest();
        unregisterEvent(this);
    }

    public abstract void onSetLinkageResult(String uid, int result, LinkageBindResult bindResult);

    /**
     * Wraps the event's delete, output and condition maps in a LinkageBindResult; a null event
     * gives null.
     */
    private LinkageBindResult getLinkageBindResult(SetLinkageEvent event) {
        if (event == null) {
            return null;
        }
        LinkageBindResult linkageBindResult = new LinkageBindResult();
        linkageBindResult.setDeleteMap(event.getDeleteMap());
        linkageBindResult.setLinkageOutputMap(event.getLinkageOutputMap());
        linkageBindResult.setLinkageConditionMap(event.getLinkageConditionMap());
        return linkageBindResult;
    }


    /**
     * Ignores events whose serial needProcess rejects, only logging them. For an accepted serial
     * it unregisters first, so the object handles at most one reply per registration, even when
     * isUpdateData then ends handling early.
     */
    public final void onEventMainThread(SetLinkageEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial)) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())){
                return;
            }
            stopRequest(reSerial);
            int result = event.getResult();
            // Results 0 and 71 both lead to the local update, and only after the Linkage entry
            // point (linkageType 0).
            if ((result == 0 || result == 71) && linkageType == 0) {
                LinkageDao linkageBiz = new LinkageDao();
                // If the local database holds no linkage with this id, nothing is updated.
                Linkage linkage = linkageBiz.selLinkageByLinkageId(event.getLinkageId());
                if (linkage != null) {
                    // An empty name in the reply keeps the stored name, but the row is still
                    // written back with updLinkage.
                    String linkageName = event.getLinkageName();
                    if (!StringUtil.isEmpty(linkageName)) {
                        linkage.setLinkageName(linkageName);
                    }
                    linkageBiz.updLinkage(linkage);
                }
            }
            // The subclass hears the result before the listener, and both get it for any result
            // value.
            onSetLinkageResult(event.getUid(), result, getLinkageBindResult(event));

            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." +
                    "reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }
}
