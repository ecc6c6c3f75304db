/*
 * Sends either a family query or a heartbeat and turns the matching HubUpgradeEvent into a list of
 * HubUpgradeState for onHubUpgradeStatus, which subclasses override. Each check stores its
 * command's cmd, and an event is handled only when needProcess accepts its serial and its cmd
 * equals that stored value. Async exceptions are posted as a HubUpgradeEvent carrying that cmd and
 * upgrade status -1, so they can take the same path.
 */
package com.zenlavex.homemate.model.gateway.upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.gateway.HubUpgradeEvent;
import com.zenlavex.homemate.event.gateway.HubUpgradeState;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询固件升级
 */
public class UpgradeChecker extends BaseRequestController {
    /**
     * Starts at -1 and is overwritten by each check, so after a family query then a heartbeat only
     * heartbeat events pass the cmd test.
     */
    private int checkUpgradeCmd = -1;

    public UpgradeChecker(Context context) {
        mContext = context;
    }

    public void checkFamilyHubUpgrade(String uid) {
        MyLogger.kLog().d("familyId:"+uid);
        Command command = CommandBuilder.buildFamilyQuery(mContext, uid);
        checkUpgradeCmd = command.getCmd();
        doRequestAsync(mContext, this, command);
    }

    public void checkUpgrade(String uid) {
        Command command = CommandBuilder.buildHeartbeat(mContext, uid);
        checkUpgradeCmd = command.getCmd();
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String familyId, long reSerial, int errorCode) {
        HubUpgradeEvent event = new HubUpgradeEvent(familyId, reSerial, errorCode, -1);
        event.setCmd(checkUpgradeCmd);
        EventBus.getDefault().post(event);
    }


    public final void onEventMainThread(HubUpgradeEvent event) {
        long serial = event.getSerial();
        if (needProcess(event.getSerial()) && checkUpgradeCmd == event.getCmd()) {
            // Unregistering comes before the isUpdateData check, so it also applies when that
            // check returns early.
            unregisterEvent(this);
            // 数据是否同步完成
            if (isUpdateData(serial, event.getResult())) {
                return;
            }
            stopRequest(serial);
            MyLogger.kLog().d(event);
            List<HubUpgradeState> hubUpgradeStates = new ArrayList<>();
            // A non-zero result gives an empty list, not null.
            if (event.getResult() == 0) {
                if (event.getHubUpgradeStates() != null && !event.getHubUpgradeStates().isEmpty()) {
                    hubUpgradeStates = event.getHubUpgradeStates();
                } else {
                    // Without a state list, one state is built from the event's uid and
                    // upgradeStatus; with no uid either, the list stays empty even on success.
                    String uid = event.getUid();
                    if (!TextUtils.isEmpty(uid)) {
                        HubUpgradeState hubUpgradeState = new HubUpgradeState();
                        hubUpgradeState.uid = uid;
                        hubUpgradeState.upgradeStatus = event.getUpgradeStatus();
                        hubUpgradeStates.add(hubUpgradeState);
                    }
                }
            }
            onHubUpgradeStatus(hubUpgradeStates, event.getResult());
        } else {
            MyLogger.commLog().e(event + ",checkUpgradeCmd:" + checkUpgradeCmd);
        }
    }


    /**
     * The default only logs; subclasses override it to act on the states.
     */
    protected void onHubUpgradeStatus(List<HubUpgradeState> hubUpgradeStates, int result) {
        MyLogger.kLog().d("result:" + result + ",hubUpgradeStates:" + hubUpgradeStates);
    }

    public void stopCheckUpgrade() {
        unregisterEvent(this);
        stopRequest();
    }
}
