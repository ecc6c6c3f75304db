/*
 * Responds to screen, system-dialog and a repeating alarm broadcast. On unlock or screen-on for a
 * logged-in user, it either starts a full data reload or checks hub upgrades for the current
 * family when the app is in front, and asks to restart the core service when it is not. On
 * screen-off while in front it stores the moment the app went to the background. On the repeating
 * alarm it restarts services and, when the core service restart call returns false, starts its
 * heartbeat worker.
 */
package com.zenlavex.homemate.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.core.UserManage;
import com.zenlavex.homemate.core.keeplive.KeepLiveHelper;
import com.zenlavex.homemate.event.MainDataLoader;
import com.zenlavex.homemate.event.gateway.HubUpgradeState;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.model.gateway.HubUpgradeNotifier;
import com.zenlavex.homemate.model.gateway.upgrade.UpgradeChecker;
import com.zenlavex.homemate.model.heartbeat.HeartbeatManager2;
import com.zenlavex.homemate.sharedPreferences.BackgroundTimePrefs;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;

import java.util.List;

/**
 * 处理和应用相关的广播接受者
 * 第一、定时给服务器发送心跳,维持和服务器的连接
 * 第二、主要用来处理数据刷新和同步数据
 */
public class HomeMateReceiver extends BroadcastReceiver {
    private Context appContext;
    /**
     * Created lazily by startWorkerHelper and then reused, so repeated alarms on this receiver
     * instance call start on one manager.
     */
    private HeartbeatManager2 workerHelper;

    public HomeMateReceiver() {
        appContext = ViHomeApplication.getAppContext();
    }

    private void startWorkerHelper(Context context) {
        if (workerHelper == null) {
            workerHelper = new HeartbeatManager2(context);
        }
        workerHelper.start();
    }

    /**
     * 检测当前家庭下网关的升级状态.
     */
    private void checkHubUpgrade(String currentFamilyId) {
        if (!TextUtils.isEmpty(currentFamilyId) && NetUtil.isNetworkEnable(appContext)) {
            // Builds a one-off checker per call whose callback stops further checking on any
            // result, then acts only when result is 0 and the list is non-empty.
            UpgradeChecker upgradeChecker = new UpgradeChecker(appContext) {
                @Override
                protected void onHubUpgradeStatus(List<HubUpgradeState> hubUpgradeStates, int result) {
                    super.onHubUpgradeStatus(hubUpgradeStates, result);
                    stopCheckUpgrade();
                    //只通知第一个要升级的网关.
                    if (result == 0 && CollectionUtils.isNotEmpty(hubUpgradeStates)) {
                        for (HubUpgradeState upgradeState : hubUpgradeStates) {
                            if (upgradeState.upgradeStatus == 0) {
                                MyLogger.kLog().d(upgradeState);
                                HubUpgradeNotifier.notifyUpgradeNeeded(upgradeState.uid, upgradeState.upgradeStatus);
                                break;
                            }
                        }
                    }
                }
            };
            upgradeChecker.checkFamilyHubUpgrade(currentFamilyId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        MyLogger.debugLog().d("action:" + action);
        if (Intent.ACTION_USER_PRESENT.equals(action) || Intent.ACTION_SCREEN_ON.equals(action)) {
            if (UserManage.getInstance(context).isLogined()) {
                MyLogger.debugLog().d("deblocking.");
                // In the background the receiver does no loading itself and only asks to restart
                // the core service, tagging the call with this class name.
                if (AppTool.isAppOnForeground(appContext)) {
                    String currentFamilyId = FamilyManage.getCurrentFamilyId();
                    if (AppTool.isLoginWhenAppToForeground()) {
                        MyLogger.debugLog().d("Start to reload data when user open screen or deblocking.");
                        MainDataLoader.postLoadData(null);
                        // Returning here skips the hub upgrade check on this path.
                        return;
                    } else if (AppTool.isHeartbeatWhenAppToForeground()) {
                        // The heartbeat branch only logs; it then falls through to the upgrade
                        // check like the default path.
                        MyLogger.debugLog().d("Start to do heartbeat when user open screen or deblocking.");
                    }
                    checkHubUpgrade(currentFamilyId);
                } else {
                    KeepLiveHelper.restartViCenterService(context, HomeMateReceiver.class.getSimpleName());
                }
            } else {
                MyLogger.debugLog().w("User is logout or not exist.");
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            // Only a screen-off while the app is in front marks the start of background time; when
            // already in background the stored time is left unchanged.
            if (AppTool.isAppOnForeground(appContext)) {
                MyLogger.debugLog().w("Screen off.User lock the phone.");
                BackgroundTimePrefs.saveStartBackgroundTime2(appContext);
            }
        } else if ("HOMEMATE_REPEATE_ALARM".equals(action)) {
            if (UserManage.getInstance(context).isLogined()) {
                // The worker heartbeat and the other service restart run only when
                // restartViCenterService returns false.
                if (!KeepLiveHelper.restartViCenterService(context, HomeMateReceiver.class.getSimpleName())) {
                    startWorkerHelper(context);
                    KeepLiveHelper.restartMoonService(context, HomeMateReceiver.class.getSimpleName());
                }
            } else {
                MyLogger.kLog().w("User has been logout.");
            }
        } else {
            // ignore the action
        }
    }

}
