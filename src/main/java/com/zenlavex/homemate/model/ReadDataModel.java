/*
 * Sends paged table-load commands and hands each returned page to onDataRead, which subclasses
 * override. read builds the command with CommandBuilder.buildLoadTable and lets a caller's
 * RequestConfig replace the built one. It then records the data type and table name under a
 * uid_serial key and the LoadTarget under the serial before sending. Replies arrive as
 * QueryDataEvent with cmd 4 on a background thread and are matched back to their target by serial.
 * Request errors are posted as a QueryDataEvent whose page fields are -1, so listeners get a
 * result for failures too.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.core.load.LoadTarget;
import com.zenlavex.homemate.core.load.ReadDataResult;
import com.zenlavex.homemate.event.QueryDataEvent;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.DateUtil;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.concurrent.ConcurrentHashMap;

/** 读取数据基类 */
public class ReadDataModel extends BaseRequestController {
    private static final String TAG = ReadDataModel.class.getSimpleName();
    private Context context;
    /**
     * Held while read writes the three maps, so a request's data type, table name and target are
     * recorded together.
     */
    public final String readLock = "readLock";

    /** key,表名 */
    private ConcurrentHashMap<String, String/*保存数据的表名*/> tableNames = new ConcurrentHashMap<String, String>();
    /**
     * Keyed by the createKey value (uid_serial or serial alone), not by uid only, and shares its
     * keys with tableNames.
     */
    private ConcurrentHashMap<String/*uid*/, String/*数据类型*/> dataTypes = new ConcurrentHashMap<String, String>();
    /**
     * Keyed by serial alone, since reply events carry only the serial.
     */
    private ConcurrentHashMap<Long/*serial*/, LoadTarget> targets = new ConcurrentHashMap<Long, LoadTarget>();

    public ReadDataModel(Context context) {
        this.context = context;
    }

    /**
     * Example: uid "abc" and serial 15 give "abc_15"; an empty or null uid gives "15".
     */
    private String createKey(String uid, long serial) {
        if (StringUtil.isEmpty(uid)) {
            return serial + "";
        } else {
            return uid + "_" + serial;
        }
    }

    /**
     * @param target        加载目标信息
     * @param currentPage   tPage页数
     * @param dataType      数据类型
     * @param latestVersion 表版本号。时间类型时为秒
     */
    public final Command read(LoadTarget target, int currentPage, String dataType, long latestVersion) {
        // Same as read with no caller config, so the RequestConfig from CommandBuilder is kept
        // unchanged.
        return read(target, currentPage, dataType, latestVersion, null);
    }


    /**
     * @param target        加载目标信息
     * @param currentPage   tPage页数
     * @param dataType      数据类型
     * @param latestVersion 表版本号。时间类型时为秒
     */
    public final Command read(LoadTarget target, int currentPage, String dataType, long latestVersion, RequestConfig requestConfig) {
        // latestVersion is logged as seconds, so it is multiplied by 1000 for the date text.
        MyLogger.commLog().d("read()-" + target + "的第" + currentPage + "页的数据" + ",dataType:" + dataType + ",updateTime:" + latestVersion + "[" + DateUtil.millisecondToDateString(latestVersion * 1000) + "],"
                + "requestConfig:" + requestConfig);
        String userName = UserCache.getCurrentUserName(context);

        Command command = CommandBuilder.buildLoadTable(context, target, userName,
                latestVersion, currentPage, dataType, requestConfig);
        // A caller's config replaces the built one. If it has no requestConf, it first takes the
        // built command's, which changes the caller's object.
        RequestConfig commandRequestConfig = command.getRequestConfig();
        if (requestConfig != null) {
            if (requestConfig.requestConf == null) {
                requestConfig.requestConf = commandRequestConfig.requestConf;
            }
            command.setRequestConfig(requestConfig);
        }
        long serial = command.getSerial();
        // Uses target.uid, so onAsyncException finds these entries only when it is given the same
        // uid.
        String key = createKey(target.uid, serial);
        synchronized (readLock) {
            dataTypes.put(key, dataType);
            tableNames.put(key, target.tableName);
            targets.put(serial, target);
        }
        // Sent only after the maps are filled, so a fast reply or error can find its entries.
        doRequestAsync(context, this, command);
        return command;
    }

    @Override
    protected final void onAsyncException(String userName, long serial, int resultCode) {
        MyLogger.commLog().w("uid:" + userName + ",serial:" + serial + ",errorCode:" + resultCode + ",mTableNames:" + tableNames + ",mDataTypes:" + dataTypes);
        // The key is rebuilt from the name passed in by the base class. Table name and data type
        // are found only if it matches the uid used in read; otherwise both stay null.
        String key = createKey(userName, serial);
        String tableName = tableNames.get(key);
        String dataType = dataTypes.get(key);
        // Error 322 is reported as result 264; every other code is passed through.
        if (resultCode == 322) {
            resultCode = 264;
        }
        ReadDataResult readDataResult = new ReadDataResult();
        readDataResult.dataType = dataType;
        // pageIndex, tPage and latestTableUpdateTime are -1 because no page data came back.
        readDataResult.pageIndex = -1;
        readDataResult.tPage = -1;
        readDataResult.tableName = tableName;
        readDataResult.latestTableUpdateTime = -1;
        readDataResult.result = resultCode;
        readDataResult.uid = userName;
        EventBus.getDefault().post(new QueryDataEvent(readDataResult));
    }

    /**
     * 停止读取数据
     */
    public void stop() {
        // Unregisters from events and stops outstanding requests; the recorded maps keep their
        // entries.
        MyLogger.kLog().w("Stop to load data." + this);
        unregisterEvent(this);
        stopRequest();
    }

    /**
     * 数据读取页面返回。
     */
    public final void onEventBackgroundThread(QueryDataEvent event) {
        long reSerial = event.getSerial();
        // Only cmd 4 events whose serial passes needProcess are handled.
        if (needProcess(reSerial) && event.getCmd() == 4) {
            // Uses stopSendTask for this serial, where the other models here call stopRequest.
            stopSendTask(reSerial);
            LoadTarget loadTarget = targets.get(reSerial);
            ReadDataResult readDataResult = event.getReadDataResult();
            // loadTarget is null if the serial was never registered through read.
            onDataRead(loadTarget, readDataResult);
        } else {
            MyLogger.commLog().e("Serial not equal." + "reSerial:" + reSerial + ",serial:" + mSerials + "," + this);
        }
    }

    /**
     * 数据页返回结果
     */
    protected void onDataRead(LoadTarget target, ReadDataResult readDataResult) {
    }
}
