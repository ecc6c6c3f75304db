/*
 * Sends alert-topic push subscribe and unsubscribe commands through the native DanaPush layer.
 * Each request is filtered against the native layer's current subscriptions and against a
 * per-account set of ids the user chose to stop receiving. That set lives in SharedPreferences
 * named after the account plus "_force_sub", under the key "force_cancel". A forced cancel adds
 * ids to it, a forced subscribe removes them, and a plain subscribe skips any id in it. Both
 * commands do their filtering, saving and native call inside AsyncTask.execute, so they return
 * before anything is sent.
 */
package com.velravik.video.danapush;

import android.content.Context;
import android.content.SharedPreferences;

import com.velravik.video.jni.DanaPush;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DanaPushManager {

    private volatile static DanaPushManager instance;

    /**
     * Static and overwritten by every getInstance call, so each background task uses whichever
     * account was passed most recently when its run starts.
     */
    private static String mAccount;

    private DanaPushManager() {
    }

    public static DanaPushManager getInstance(String account) {
        mAccount = account;
        if (instance == null) {
            synchronized (DanaPushManager.class) {
                if (instance == null) {
                    instance = new DanaPushManager();
                }
            }
        }

        return instance;
    }

    /**
     * objIdList is edited in place on the background thread, so callers must pass a list that
     * supports remove and leave it alone until the task has run.
     */
    public void addSubscribePush(final List<String> objIdList, final boolean forceToAdd) {

        final ArrayList<DanaPush.SubInfo> subInfoList = new ArrayList<>();

        // 调用底层的订阅发送信息，传入subInfoList
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefs = Velravik.getContext()
                        .getSharedPreferences(mAccount + "_force_sub", Context.MODE_PRIVATE);
                // 复制一份，不能直接修改SharedPreferences返回的集合
                Set<String> forceCancelList = new HashSet<String>(
                        prefs.getStringSet("force_cancel", new HashSet<String>()));

                // Ids the native layer already reports as subscribed are dropped first. They are
                // not resent, and with forceToAdd their force_cancel entries stay as they are.
                List<DanaPush.SubInfo> subINfoLIst = DanaPush.getSubInfoList();
                if (subINfoLIst != null && subINfoLIst.size() != 0) {
                    for (DanaPush.SubInfo info : subINfoLIst) {
                        if (objIdList.contains(info.pid)) {
                            objIdList.remove(info.pid);
                        }
                    }
                }

                // 如果是计算出来的或者是默认的 且 被用户手动设置为非接收，就要在list中把这个数据剔除
                for (Iterator<String> it = objIdList.iterator(); it.hasNext(); ) {
                    String id = it.next();
                    // With forceToAdd every remaining id leaves the force-cancel set; without it,
                    // any id in that set is dropped from the request. Example: set {A} and request
                    // [A,B] give [B] normally, or [A,B] and an empty set when forced.
                    if (forceToAdd) {
                        if (forceCancelList.contains(id)) {
                            forceCancelList.remove(id);
                        }
                    } else {
                        if (forceCancelList.contains(id)) {
                            it.remove();
                        }
                    }
                }

                // The set is written back only when forced; commit blocks until it is stored, here
                // on the background thread.
                if (forceToAdd) {
                    prefs.edit().putStringSet("force_cancel", forceCancelList).commit();
                }

                for (String objId : objIdList) {
                    DanaPush.SubInfo subInfo = new DanaPush.SubInfo();

                    subInfo.hasCid = true;
                    subInfo.hasMsgType = true;
                    subInfo.hasPid = true;

                    subInfo.pid = objId;
                    if (Session.getSession() == null) {
                        subInfo.cid = "";
                    } else {
                        subInfo.cid = Session.getSession().getUserId(); // 从登录的session中获取
                    }
                    subInfo.msgType = 0;
                    subInfo.topic = "alert";
                    subInfo.subAction = 1; //订阅
                    subInfo.cleanSession = false; //是否清除session 不清除，true则清除

                    subInfoList.add(subInfo);
                }

                // The command is sent even when every id was filtered out, passing an empty list.
                DanaPush.cmdSubscribePush(subInfoList);
            }
        });
    }

    public void cancelSubscribePush(final List<String> objIdList, final boolean forceToCancel) {

        final ArrayList<DanaPush.SubInfo> subInfoList = new ArrayList<>();

        // 调用底层的取消订阅发送信息，传入subInfoList
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                List<DanaPush.SubInfo> subINfoLIst = DanaPush.getSubInfoList();
                List<String> deviceIDList = new ArrayList<>();
                // Requested ids are kept only if they are currently subscribed, but when the
                // native layer reports no subscriptions the list is sent unfiltered. Example:
                // subscribed [A,B] and request [B,C] leave [B].
                if (subINfoLIst != null && subINfoLIst.size() != 0) {
                    for (DanaPush.SubInfo info : subINfoLIst) {
                        deviceIDList.add(info.pid);
                    }
                    for (Iterator<String> it = objIdList.iterator(); it.hasNext(); ) {
                        String id = it.next();
                        if (!deviceIDList.contains(id)) {
                            DanaLog.d("push", "objId remove = " + id);
                            it.remove();
                        }
                    }
                }

                // Only ids that survived the filter join the force-cancel set, so a later
                // non-forced subscribe will skip them.
                if (forceToCancel) {
                    SharedPreferences prefs = Velravik.getContext()
                            .getSharedPreferences(mAccount + "_force_sub", Context.MODE_PRIVATE);
                    // 复制一份，不能直接修改SharedPreferences返回的集合
                    Set<String> forceCancelList = new HashSet<String>(
                            prefs.getStringSet("force_cancel", new HashSet<String>()));

                    forceCancelList.addAll(objIdList);

                    prefs.edit().putStringSet("force_cancel", forceCancelList).commit();
                }

                for (String objId : objIdList) {
                    DanaPush.SubInfo subInfo = new DanaPush.SubInfo();

                    subInfo.hasCid = true;
                    subInfo.hasMsgType = true;
                    subInfo.hasPid = true;

                    subInfo.pid = objId;
                    if (Session.getSession() == null) {
                        subInfo.cid = "";
                    } else {
                        subInfo.cid = Session.getSession().getUserId(); // 从登录的session中获取
                    }
                    subInfo.msgType = 0;
                    subInfo.topic = "alert";
                    subInfo.subAction = 2; //取消订阅
                    subInfo.cleanSession = false; //是否清除session 不清除，true则清除

                    DanaLog.d("push", "cancle id = " + objId);

                    subInfoList.add(subInfo);
                }

                DanaPush.cmdSubscribePush(subInfoList);

            }
        });
    }

    /**
     * Runs on the caller's thread and returns a new list each time, empty when the native layer
     * reports nothing.
     */
    public List<String> getSubscribeDeviceIdList() {
        List<String> subDeviceIdList = new ArrayList<>();
        List<DanaPush.SubInfo> subINfoLIst = DanaPush.getSubInfoList();
        if (subINfoLIst == null || subINfoLIst.isEmpty()) {
            return subDeviceIdList;
        }

        DanaLog.d("push", "subINfoLIst != null");
        for (DanaPush.SubInfo info : subINfoLIst) {
            DanaLog.d("push", "device id list add " + info.pid);
            subDeviceIdList.add(info.pid);
        }
        return subDeviceIdList;
    }
}
