/*
 * Sends a warning-member sync for one security setting. On a successful reply it stores the
 * returned warning type and applies the reply's member add, modify and delete lists to the local
 * database. userId and securityId are saved when sending, so a reply for an unknown warning record
 * can create it. Failures become a SetSecurityWarningEvent with command 131 and null data, handled
 * like a reply.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.SecurityWarning;
import com.zenlavex.homemate.bo.WarningMember;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.SecurityWarningDao;
import com.zenlavex.homemate.dao.WarningMemberDao;
import com.zenlavex.homemate.event.SetSecurityWarningEvent;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SecurityWarningRequest extends BaseRequestController {
    private static final String TAG = SecurityWarningRequest.class.getSimpleName();
    private Context mContext;
    /**
     * Kept from the last setSecurityWarning call; read only when the reply names a warning record
     * not yet stored.
     */
    private String userId;
    private String securityId;

    public SecurityWarningRequest(Context context) {
        mContext = context;
    }

    /**
     * The ids are stored after the command is built but before it is sent.
     */
    public void setSecurityWarning(String userId, String securityId, int warningType, List<WarningMember> warningMemberAddList
            , List<WarningMember> warningMemberModifyList, List<WarningMember> warningMemberDeleteList) {
        Command command = CommandBuilder.buildWarningMemberSync(mContext, userId, securityId, warningType, warningMemberAddList
                , warningMemberModifyList, warningMemberDeleteList);
        RequestConfig config = command.getRequestConfig();
        this.userId = userId;
        this.securityId = securityId;
        config.state = 2;
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        SetSecurityWarningEvent event = new SetSecurityWarningEvent(131, serial, result
                , null, 0, 0L, null
                , null, null);
        EventBus.getDefault().post(event);
    }

    /**
     * Accepted replies stop the request and unregister, so only one reply is handled per
     * registration; others are logged.
     */
    public final void onEventMainThread(SetSecurityWarningEvent event) {
        long reSerial = event.getSerial();
        if(needProcess(reSerial) && event.getCmd() == 131){
            stopRequest(reSerial);
            unregisterEvent(this);
            int result = event.getResult();
            // A failure event from onAsyncException carries no lists or id, and any non-zero
            // result skips all database work.
            if(result == 0){
                SecurityWarningDao dbSecurityWarning = new SecurityWarningDao();
                // Looks up the record by the reply's id. If none exists, a new one is built from
                // that id and the saved userId and securityId; either way it is saved with the
                // reply's warning type through updateListData.
                SecurityWarning modifySecurity = dbSecurityWarning.selSecurityWarning(event.getSecWarningId());
                if(modifySecurity != null){
                    modifySecurity.setWarningType(event.getWarningType());
                }else{
                    modifySecurity = new SecurityWarning();
                    modifySecurity.setSecWarningId(event.getSecWarningId());
                    modifySecurity.setUserId(userId);
                    modifySecurity.setSecurityId(securityId);
                }
                modifySecurity.setWarningType(event.getWarningType());
                List<SecurityWarning> list = new ArrayList<>();
                list.add(modifySecurity);
                dbSecurityWarning.updateListData(list);

                WarningMemberDao wmdb = new WarningMemberDao();
                List<WarningMember> addList = event.getWarningMemberAddList();
                // Each list is applied only when present and non-empty; adds and modifies both go
                // through updateListData, deletes through deleteWarningMembers.
                if(addList!= null && !addList.isEmpty()){
                    wmdb.updateListData(addList);
                }
                List<WarningMember> modifyList  = event.getWarningMemberModifyList();
                if(modifyList!= null && !modifyList.isEmpty()){
                    wmdb.updateListData(modifyList);
                }
                List<WarningMember> deleteList = event.getWarningMemberDeleteList();
                if(deleteList != null && !deleteList.isEmpty()){
                    wmdb.deleteWarningMembers(deleteList);
                }
            }
            // Called for success and failure alike, with the serial so a caller can match it to
            // its request.
            onSecurityWarningResult(reSerial, result, event.getSecWarningId());

            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." +
                    "reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    /**
     * Empty by default; subclasses override it to receive the outcome.
     */
    public void onSecurityWarningResult(long serial, int result, String secWarningId){

    }

}
