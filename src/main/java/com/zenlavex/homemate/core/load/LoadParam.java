/*
 * Describes one request to fetch data from the server: what to load, since when, and how to
 * request it. Each static factory builds a LoadTarget for its scope, sets notifyRefresh and a
 * remote-only RequestConfig, and looks up the last update time under that target's update-time
 * key. The single-table factories read that time from LoadTableCache, while the whole-server
 * factories read it from UpdateTimePrefs, so the two kinds are kept in separate stores. serial
 * stays at -1 unless the caller sets it, and only a positive serial is tracked by LoadBroadcaster.
 */
package com.zenlavex.homemate.core.load;

import android.content.Context;

import com.zenlavex.homemate.core.load.loadtable.LoadTableCache;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.sharedPreferences.UpdateTimePrefs;

import java.io.Serializable;

/**
 * 同步数据参数
 */
public class LoadParam implements Serializable{

    public LoadTarget loadTarget;//同步目标 familyId等组成updateTimeKey
    public long lastUpdateTime = -1;//上一次同步该表的时间
    public boolean notifyRefresh = true;

    public RequestConfig requestConfig;//请求配置
    public long serial = -1;

    /**
     * Private so that instances come only from the factories, each of which fills loadTarget,
     * requestConfig and lastUpdateTime.
     */
    private LoadParam() {
    }


    /**
     * 获取从服务器获取数据的参数byTable
     *
     * @param uids     uid可以不传,也可以传其中一个
     */
    public static LoadParam getLoadDeviceSingleTableParam(Context context, String familyId,
                                                          String deviceId, String tableName,
                                                          String... uids) {
        // Device-scoped load: the key folds in familyId, any single uid, deviceId and tableName,
        // e.g. "f1_u1_d1_t".
        LoadParam loadParam = new LoadParam();
        loadParam.loadTarget = LoadTarget.getDeviceSingleTableTarget(familyId, deviceId,
                tableName, uids);
        loadParam.notifyRefresh = true;
        loadParam.requestConfig = RequestConfig.getOnlyRemoteConfig();


        LoadTarget beloadKey = loadParam.loadTarget;
        // The time looked up here replaces the -1 default, so the request carries the last stored
        // sync time for this exact key.
        long latestUpdateTime = LoadTableCache.getLatestUpdateTime(context, beloadKey.getUpdateTimeKey());
        loadParam.lastUpdateTime = latestUpdateTime;
        return loadParam;
    }

    /**
     * 获取从服务器获取数据的参数byTable byFamily
     */
    public static LoadParam getLoadFamilySingleTableParam(Context context, String familyId,
                                                          String tableName) {
        LoadParam loadParam = new LoadParam();
        // Family-wide table: uid is empty and deviceId null, so the key is only familyId and
        // tableName, such as "f1_t".
        loadParam.loadTarget = LoadTarget.getFamilySingleTableTarget(familyId, tableName);
        loadParam.notifyRefresh = true;
        loadParam.requestConfig = RequestConfig.getOnlyRemoteConfig();

        LoadTarget beloadKey = loadParam.loadTarget;
        long latestUpdateTime = LoadTableCache.getLatestUpdateTime(context, beloadKey.getUpdateTimeKey());
        loadParam.lastUpdateTime = latestUpdateTime;
        return loadParam;
    }

    /**
     * 获取从服务器获取数据的参数byTable byHub
     */
    public static LoadParam getLoadHubSingleTableParam(Context context, String familyId, String uid,
                                                       String tableName) {
        LoadParam loadParam = new LoadParam();
        // Hub-scoped table: the key is familyId, uid and tableName, e.g. "f1_u1_t".
        loadParam.loadTarget = LoadTarget.getHubSingleTableTarget(familyId, uid, tableName);
        loadParam.notifyRefresh = true;
        loadParam.requestConfig = RequestConfig.getOnlyRemoteConfig();

        LoadTarget beloadKey;
        beloadKey = loadParam.loadTarget;

        long latestUpdateTime = LoadTableCache.getLatestUpdateTime(context, beloadKey.getUpdateTimeKey());
        loadParam.lastUpdateTime = latestUpdateTime;
        return loadParam;
    }

    /**
     * 获取从服务器获取数据的参数, 无限数据的同步
     */
    public static LoadParam getLoadServerParam(Context context) {
        // Uses whichever family FamilyManage reports as current, so the key is that family id
        // alone.
        String familyId = FamilyManage.getCurrentFamilyId();
        LoadTarget beloadKey = LoadTarget.getServerTarget(familyId);
        LoadParam loadParam = new LoadParam();
        loadParam.loadTarget = beloadKey;
        loadParam.notifyRefresh = true;
        loadParam.requestConfig = RequestConfig.getOnlyRemoteConfig();
        long latestUpdateTime;
        latestUpdateTime = UpdateTimePrefs.getUpdateTime(context, beloadKey.getUpdateTimeKey());
        loadParam.lastUpdateTime = latestUpdateTime;
        return loadParam;
    }

    /**
     * 获取从服务器获取数据的参数, 无线数据的同步
     */
    public static LoadParam getLoadServerParam(Context context, String uid, String familyId) {
        // Same as the overload above, but for an explicit familyId instead of the current family.
        LoadTarget beloadKey = LoadTarget.getServerTarget(familyId);
        LoadParam loadParam = new LoadParam();
        loadParam.loadTarget = beloadKey;
        loadParam.notifyRefresh = true;
        loadParam.requestConfig = RequestConfig.getOnlyRemoteConfig();

        long latestUpdateTime;
        latestUpdateTime = UpdateTimePrefs.getUpdateTime(context, beloadKey.getUpdateTimeKey());
        loadParam.lastUpdateTime = latestUpdateTime;
        return loadParam;
    }

    @Override
    public String toString() {
        return "LoadParam{"
                + "loadTarget='" + loadTarget + '\''
                + ", lastUpdateTime=" + lastUpdateTime
                + ", notifyRefresh=" + notifyRefresh
                + ", requestConfig=" + requestConfig
                + ", serial=" + serial
                + '}';
    }
}
