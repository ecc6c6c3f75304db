/*
 * Sends the app's internal requests for data loading, login and message queries, mostly as
 * broadcasts through BroadcastUtil built on the application context from ViHomeApplication. Server
 * loads use the "LOAD_DATA" action, local table loads use "tableName", and auto-login uses
 * "Login365". Login cancel and message queries share "viCenter_action", so a receiver must tell
 * them apart by their extras. Login is the exception: it starts ViCenterService directly. A
 * LoadParam travels in the "loadParam" extra, and most methods log an error instead of sending
 * when no context is available.
 */
package com.zenlavex.homemate.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.core.load.LoadParam;
import com.zenlavex.homemate.core.load.loadserver.LoadServer;
import com.zenlavex.homemate.core.load.loadtable.LoadTable;
import com.zenlavex.homemate.model.login.LoginParam;
import com.zenlavex.homemate.service.ViCenterService;

/**
 * 通知主界面加载数据
 */
public class LoadUtil {

    /**
     * 清空LoadTable及LoadSever的注册监听者
     */
    public static void clearAllLoadDataListener(Context context){
        // Removes the listeners registered on both the local-table loader and the server loader
        // singletons obtained through this context.
        LoadTable.getInstance(context).clearListeners();
        LoadServer.getInstance(context).clearListeners();
    }
    /**
     * 获取需要向服务器下载数据的参数
     *
     * @param familyId
     * @param tableName
     */
    public static LoadParam getServerLoadParam(String familyId, String tableName) {
        // Builds a single-table param for one family from the static application context;
        // loadTable also uses it for local loads.
        return LoadParam.getLoadFamilySingleTableParam(ViHomeApplication.context, familyId, tableName);
    }

    /**
     * 从本地数据库加载数据
     *
     * @param familyId
     * @param tableName
     */
    public static void loadTable(String familyId, String tableName) {
        // Local loading reuses the single-family, single-table param from getServerLoadParam and
        // only changes the broadcast action, through noticeLoadTable.
        noticeLoadTable(getServerLoadParam(familyId, tableName));
    }

    /**
     * 通知自动登录
     *
     * @param context
     */
    public static void noticeAutoLogin(Context context) {
        MyLogger.commLog().d("noticeAutoLogin()");
        if (context != null) {
            // The action string alone is the signal; the broadcast carries no extras.
            final Intent intent = new Intent("Login365");
            BroadcastUtil.sendBroadcast(context, intent);
        }
    }

    /**
     * 通知取消登录
     *
     * @param context
     */
    public static void noticeCancelLogin(Context context) {
        MyLogger.commLog().w("noticeCancelLogin()");
        if (context != null) {
            final Intent intent = new Intent("viCenter_action");
            // The request is a boolean flag on the shared "viCenter_action" broadcast, so
            // receivers must check this extra to recognize it.
            intent.putExtra("cancelLogin365", true);
            BroadcastUtil.sendBroadcast(context, intent);
        }
    }

    /**
     * 通知加载服务器数据(使用默认的加载参数)
     */
    public static void noticeLoadServerData() {
        final Context context = ViHomeApplication.getAppContext();
        if (context != null) {
            final Intent intent = new Intent("LOAD_DATA");
            // Falls back to the default server param; the overload below sends a caller-supplied
            // param on the same "LOAD_DATA" action.
            LoadParam loadParam = LoadParam.getLoadServerParam(context);
            intent.putExtra("loadParam", loadParam);
            BroadcastUtil.sendBroadcast(context, intent);
        } else {
            MyLogger.commLog().e("context:" + context);
        }
    }


    /**
     * 通知加载服务器数据
     *
     * @param loadParam
     */
    public static void noticeLoadServerData(LoadParam loadParam) {
        final Context context = ViHomeApplication.getAppContext();
        if (context != null) {
            final Intent intent = new Intent("LOAD_DATA");
            intent.putExtra("loadParam", loadParam);
            BroadcastUtil.sendBroadcast(context, intent);
        } else {
            MyLogger.commLog().e("noticeLoadServerData()-context:" + context + " or NetWork error");
        }
    }

    /**
     * 通知加载本地数据
     *
     * @param loadParam
     */
    public static void noticeLoadTable(LoadParam loadParam) {
        MyLogger.commLog().d("Notice load " + loadParam + " data.");
        final Context context = ViHomeApplication.getAppContext();
        // The "tableName" action separates a local table load from a server "LOAD_DATA" load
        // carrying the same kind of param.
        final Intent intent = new Intent("tableName");
        intent.putExtra("loadParam", loadParam);
        BroadcastUtil.sendBroadcast(context, intent);
    }

    /**
     * 通知登录账号
     *
     * @param context
     * @param loginParam
     */
    public static void noticeLogin(Context context, LoginParam loginParam, String intentSource) {
        MyLogger.commLog().d("loginParam:" + loginParam + ",intentSource:" + intentSource);

        if (context != null) {
            // An explicit service intent with startService, not a broadcast, so ViCenterService
            // receives the login request even if no receiver is registered.
            final Intent intent = new Intent(context, ViCenterService.class);
            intent.putExtra("login", true);
            intent.putExtra("loginConfig", loginParam);
            if (!TextUtils.isEmpty(intentSource)) {
                // The key is written exactly as "intentSourcce", so the service must read that
                // same spelling. It is added only when the source is non-empty.
                intent.putExtra("intentSourcce", intentSource);
            }
            context.startService(intent);
        }
    }

    /**
     * 查询最新消息
     */
    public static void queryLatestMessages(String familyId) {
        final Context context = ViHomeApplication.getAppContext();
        if (context != null) {
            final Intent intent = new Intent("viCenter_action");
            intent.putExtra("queryLatestMessage", true);
            intent.putExtra("familyId", familyId);
            BroadcastUtil.sendBroadcast(context, intent);
        } else {
            MyLogger.commLog().e("queryLatestMessages()-context:" + context + " or NetWork error");
        }
    }

    /**
     * 查询用户消息
     *
     * @param queryType 查询类型
     */
    public static void queryUserMessage(int queryType, String familyId) {
        final Context context = ViHomeApplication.getAppContext();
        if (context != null) {
            final Intent intent = new Intent("viCenter_action");
            // The presence of "queryUserMessageType" identifies this request, since no boolean
            // flag is set as in queryLatestMessages.
            intent.putExtra("queryUserMessageType", queryType);
            intent.putExtra("familyId", familyId);
            BroadcastUtil.sendBroadcast(context, intent);
        } else {
            MyLogger.commLog().e("queryLatestMessages()-context:" + context + " or NetWork error");
        }
    }
}
