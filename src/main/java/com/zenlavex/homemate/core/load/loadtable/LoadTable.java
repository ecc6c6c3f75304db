/*
 * Loads a table page by page through a ReadDataModel and reports the outcome on the main thread,
 * tracking each load by its target's update-time key. load creates per-key statistics with two new
 * message codes, sets a one-minute timeout and requests page 0. Each page result arrives in
 * onReadResult, which adds its rows to pendingDatas and, until every page is in, sets a delayed
 * check. Checks and timeouts return through the main-looper handler and run on TaskExecutor, where
 * checkReadState either rereads missing pages or reports a result. A finished load posts a result
 * message and then a data message; finishLoad notifies listeners and cancels the key, and
 * LOAD_TABLE_LOCK guards the shared statistics across these threads.
 */
package com.zenlavex.homemate.core.load.loadtable;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;

import com.zenlavex.homemate.core.TaskExecutor;
import com.zenlavex.homemate.core.load.LoadParam;
import com.zenlavex.homemate.core.load.LoadTarget;
import com.zenlavex.homemate.core.load.ReadDataResult;
import com.zenlavex.homemate.event.ViewEvent;
import com.zenlavex.homemate.model.ReadDataModel;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.mina.util.ConcurrentHashSet;

public class LoadTable {

    /**
     * 每次最多请求的页数
     */
    private static final int MAX_REQUEST_PAGE = 5;

    /**
     * Single shared instance handed out by getInstance.
     */
    private static LoadTable instance;
    /**
     * 读取表辅助类
     */
    private ReadDataModel tableReader;
    /**
     * Used to build the reader and to read and save the cached update time per key.
     */
    private Context context;
    /**
     * Listeners told by finishLoad about each ended load; added and removed under LOAD_TABLE_LOCK.
     */
    private ConcurrentHashSet<OnLoadTableListener> listeners;
    private ConcurrentHashSet<DataCallback> dataCallbacks = new ConcurrentHashSet<>();
    /**
     * Rows gathered so far per key; each page builds a new list that replaces the old one, and the
     * entry is removed when the load completes or a new load for the key starts.
     */
    private ConcurrentHashMap<String, List<?>> pendingDatas = new ConcurrentHashMap<>();
    /**
     * Latest LoadParam per key, reused so that retried reads carry the same request config.
     */
    private ConcurrentHashMap<String, LoadParam> loadParams = new ConcurrentHashMap<>();
    /**
     * Progress per key; an entry exists only while that load is tracked, and once cancel removes
     * it, later checks, page reads and results for the key only log.
     */
    private ConcurrentHashMap<String, LoadTableStatistics> loadStatistics;
    /**
     * Source of per-load message codes, read and advanced only through nextSequence.
     */
    private volatile int sequence;

    /**
     * Bound to the main looper, so finishLoad and the data callbacks run on the main thread.
     */
    private Handler handler;

    /**
     * Message code for a final result carried in arg1; handled by finishLoad.
     */
    private static final int MESSAGE_TOTAL_PAGE = 1;

    /**
     * Message code for a completed load's rows carried in obj.
     */
    private static final int MESSAGE_CALLBACK_DATA = 2;

    /**
     * Monitor guarding statistics, listeners and the sequence.
     */
    private static final String LOAD_TABLE_LOCK = "loadTableLock";

    private LoadTable(Context context) {
        this.context = context;
        // The reader's per-page callback is sent to onReadResult, the only place page results
        // enter this class.
        tableReader = new ReadDataModel(context) {
            @Override
            protected void onDataRead(LoadTarget loadTarget, ReadDataResult readDataResult) {
                LoadTable.this.onReadResult(loadTarget, readDataResult);
            }
        };
        synchronized (LOAD_TABLE_LOCK) {
            listeners = new ConcurrentHashSet<>();
        }
        loadStatistics = new ConcurrentHashMap<>();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadTable.this.dispatchMessage(msg);
            }
        };
        // Codes are incremented before use, so the first one handed out is 11, clear of
        // MESSAGE_TOTAL_PAGE and MESSAGE_CALLBACK_DATA.
        sequence = 10;
    }

    /**
     * Incremented and returned under the lock so that concurrent loads get distinct codes.
     */
    private int nextSequence() {
        synchronized (LOAD_TABLE_LOCK) {
            sequence = sequence + 1;
            return sequence;
        }
    }

    /**
     * 清除Handler元素
     *
     * @param what 需要删除的Message.what
     */
    private void removeMessages(int what) {
        if (null != handler) {
            handler.removeMessages(what);
        }
    }

    /**
     * 消息分发事件
     *
     * @param msg 收到的消息
     */
    private void dispatchMessage(Message msg) {
        // Every message built in this class carries its LoadTarget under "LoadTarget" in the data
        // bundle.
        final int msgWhat = msg.what;
        final LoadTarget loadTarget = (LoadTarget) msg.getData().getSerializable("LoadTarget");
        // Codes 1 and 2 are fixed; any other code is a per-load check or timeout code taken from
        // the sequence.
        if (msgWhat == MESSAGE_TOTAL_PAGE) {
            int result = msg.arg1;
            MyLogger.commLog().d("Ready to callback." + "result:" + result);
            finishLoad(loadTarget, result);
        } else if (msgWhat == MESSAGE_CALLBACK_DATA) {
            MyLogger.commLog().d("Ready to callback data." + "mICallbackTableData:" + dataCallbacks);
            if (CollectionUtils.isNotEmpty(dataCallbacks)) {
                // The rows travel in obj, not in the bundle, and every registered callback gets
                // the same list.
                List<?> datas = (List<?>) msg.obj;
                for (DataCallback dataCallback : dataCallbacks) {
                    // 回调单张全量数据给用户
                    if (null != dataCallback) {
                        dataCallback.onDataLoaded(loadTarget, (List) datas);
                    }
                }
            } else {
                MyLogger.kLog().w("mICallbackTableData is empty");
            }
        } else {
            // Per-load codes are handled off the main thread because checkReadState may issue
            // reads and sleep between them.
            TaskExecutor.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    // 在锁内检查读表状态
                    synchronized (LOAD_TABLE_LOCK) {
                        String key = getKey(loadTarget);
                        MyLogger.commLog().w("what:" + msgWhat + ",key:" + key + ",mLoadTableStates:" + loadStatistics);
                        // A missing entry means the load ended or was cancelled after this message
                        // was queued.
                        if (loadStatistics.containsKey(key)) {
                            LoadTableStatistics loadTableStatistics = loadStatistics.get(key);
                            if (null == loadTableStatistics) {
                                MyLogger.commLog().e("Don't load " + key + " data." + "loadTableStatistics:" + loadTableStatistics);
                            } else {
                                // Compared with the codes stored for this key, so a code left over
                                // from an earlier load of the same key reaches the last branch.
                                if (loadTableStatistics.msgWhat == msgWhat) {
                                    checkReadState(loadTarget);
                                } else if (loadTableStatistics.msgTimeoutWhat == msgWhat) {
                                    MyLogger.commLog().e("Timeout to load " + loadTarget);
                                    // The one-minute timeout fired first; 322 is sent as the
                                    // result, which ends the load through finishLoad.
                                    sendResult(loadTarget, 322);
                                } else {
                                    MyLogger.commLog().w("Other message action " + msgWhat + " from " + key);
                                }
                            }
                        } else {
                            MyLogger.commLog().w("Don't load " + key + " data because it has been canceled.");
                        }
                    }
                }
            });
        }
    }

    /**
     * 回调
     *
     * @param loadTarget 读表类
     * @param result     读表结果
     */
    private void sendResult(LoadTarget loadTarget, int result) {
        // Posted instead of called directly, so finishLoad and the listeners run on the main
        // thread in posting order.
        if (null != handler) {
            Message msg = handler.obtainMessage(MESSAGE_TOTAL_PAGE);
            msg.arg1 = result;
            Bundle bundle = msg.getData();
            bundle.putSerializable("LoadTarget", loadTarget);
            msg.setData(bundle);
            handler.sendMessage(msg);
        } else {
            MyLogger.commLog().e("Handler is " + handler);
        }
    }

    /**
     * Replaces any pending message with the same code, so that code holds at most one queued
     * timeout.
     */
    private void scheduleTimeout(LoadTarget loadTarget, int what) {
        Message msg = createMessage(loadTarget, what);
        if (null != msg) {
            handler.removeMessages(what);
            // 设置超时时间为一分钟
            handler.sendMessageDelayed(msg, DateUtils.MINUTE_IN_MILLIS);
        }
    }

    /**
     * When the page count is known, the delay is (totalPage % 10) × 1000 + 6000 ms: 23 pages give
     * 9000 ms, 10 pages give 6000 ms, and missing statistics count as 1 page, giving 7000 ms.
     */
    private void scheduleCheck(LoadTarget loadTarget, int what, int checkType) {
        String key = getKey(loadTarget);
        MyLogger.commLog().d("Start to check " + key + " data." + "what:" + what + ",type:" + checkType);
        Message msg = createMessage(loadTarget, what);
        if (null != msg) {
            // The earlier check is dropped first, so each load keeps one pending check.
            handler.removeMessages(what);
            if (checkType == 0) {
                // 总页数未知，延时12秒后检查
                handler.sendMessageDelayed(msg, 12000);
            } else {
                // 总页数已获取,根据总页数确定超时时间。
                LoadTableStatistics loadTableStatistics = loadStatistics.get(key);
                int totalPage = 1;
                if (null != loadTableStatistics) {
                    totalPage = loadTableStatistics.totalPage;
                }
                int time = (totalPage % 10) * 1000;
                handler.sendMessageDelayed(msg, time + 6000);
            }
        }
    }

    /**
     * Returns null when there is no handler, and callers then schedule nothing.
     */
    private Message createMessage(LoadTarget loadTarget, int what) {
        Message msg = null;
        if (null == handler) {
            MyLogger.commLog().e("Handler is " + handler);
        } else {
            msg = handler.obtainMessage(what);
            Bundle bundle = msg.getData();
            bundle.putSerializable("LoadTarget", loadTarget);
            msg.setData(bundle);
        }
        return msg;
    }

    private void cancelMessages(int what) {
        if (null != handler) {
            handler.removeMessages(what);
        }
    }

    /**
     * 结束并取消该读表任务
     *
     * @param loadTarget 读表类
     */
    private void cancelTarget(LoadTarget loadTarget) {
        // Drops the key's statistics and queued check and timeout while keeping every listener
        // registered.
        cancel(loadTarget, null);
    }

    private void checkReadState(LoadTarget loadTarget) {
        if (null == loadTarget) {
            MyLogger.commLog().e("loadTarget:" + loadTarget + " is empty");
            return;
        }
        String key = getKey(loadTarget);
        LoadTableStatistics loadTableStatistics = loadStatistics.get(key);
        if (null == loadTableStatistics) {
            MyLogger.kLog().e("Could not found " + key + "'s statistics " + loadStatistics);
            return;
        }
        // Three outcomes: all pages loaded sends 0; isReadComplete without a full load sends 322;
        // otherwise the missing pages are requested again.
        int result = 0;
        if (loadTableStatistics.isLoadComplete()) {
            sendResult(loadTarget, result);
        } else if (loadTableStatistics.isReadComplete()) {
            MyLogger.commLog().e("Read loadTarget:" + loadTarget + " timeout.");
            result = 322;
            sendResult(loadTarget, result);
        } else {
            // Each check that finds pages missing counts once; after isDataLoseLimitReached holds,
            // the whole table is read again from page 0 instead of page by page. No check is set
            // here, because onReadResult sets the next one when those pages arrive.
            loadTableStatistics.increaseDataLoseCount();
            List<Integer> needReadPages = loadTableStatistics.getUnreadPages();
            int needReadPageTotal = needReadPages.size();
            MyLogger.commLog().w("There are(" + needReadPageTotal
                    + ") " + needReadPages + " datas still no read,"
                    + "start to try read these data." + "loadTarget:" + loadTarget);
            long lastUpdateTime = loadTableStatistics.updateTime;
            if (loadTableStatistics.isDataLoseLimitReached()) {
                LoadParam loadParam = loadParams.get(key);
                if (null != loadParam) {
                    tableReader.read(loadTarget, 0, "all", lastUpdateTime, loadParam.requestConfig);
                } else {
                    // Without stored params the read goes out without a request config.
                    MyLogger.kLog().w("\u83b7\u53d6\u4e0d\u5230\u8bfb\u8868\u53c2\u6570 by " + loadTarget + ",allLoadParams:" + loadParams);
                    tableReader.read(loadTarget, 0, "all", lastUpdateTime);
                }
            } else {
                readPages(loadTarget, needReadPages, lastUpdateTime);
            }
        }
    }

    /**
     * 分批读取数据，每次最多读取MAX_REQUEST_PAGE页数据。
     *
     * @param loadTarget       读表类
     * @param requestPageList  需要读取的页码
     * @param readLatestUpdate 读表的更新时间
     */
    private void readPages(LoadTarget loadTarget, List<Integer> requestPageList, long readLatestUpdate) {
        // Only the first five unread pages go out per check; the rest stay unread and are picked
        // up by the check that follows these results. subList gives a view of the list from
        // getUnreadPages.
        if (requestPageList.size() > MAX_REQUEST_PAGE) {
            requestPageList = requestPageList.subList(0, MAX_REQUEST_PAGE);
        }
        String key = getKey(loadTarget);
        MyLogger.commLog().d("needReadPages:" + requestPageList);
        LoadParam loadParam = loadParams.get(key);
        for (int page : requestPageList) {
            // 每页间隔50毫秒
            if (loadStatistics.containsKey(key)) {
                // The statistics are looked up again before each page, so a cancel during the
                // batch stops the remaining reads.
                if (null != loadParam) {
                    tableReader.read(loadTarget, page, "all", readLatestUpdate, loadParam.requestConfig);
                } else {
                    MyLogger.kLog().w("\u83b7\u53d6\u4e0d\u5230\u8bfb\u8868\u53c2\u6570 by " + loadTarget + ",allLoadParams:" + loadParams);
                    tableReader.read(loadTarget, page, "all", readLatestUpdate);
                }
                // This sleep runs on the executor thread while dispatchMessage's runnable holds
                // LOAD_TABLE_LOCK.
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                MyLogger.commLog().e("Ready to load " + key + " data " + requestPageList + ".But user has been cancelLogin.");
                break;
            }
        }
    }

    /**
     * The same key indexes statistics, params, pending rows and the cached update time.
     */
    private String getKey(LoadTarget loadTarget) {
        if (null == loadTarget) {
            return "";
        }
        return loadTarget.getUpdateTimeKey();
    }

    private void onReadResult(final LoadTarget loadTarget, final ReadDataResult readDataResult) {
        MyLogger.kLog().d("loadTarget:" + loadTarget + ",readDataResult:" + readDataResult + ",datas:" + readDataResult.datas);
        String key = getKey(loadTarget);
        int result = readDataResult.result;
        int totalPage = readDataResult.tPage;
        int currentPage = readDataResult.pageIndex;
        // All bookkeeping below runs under the lock so that it cannot interleave with checks or
        // with load.
        synchronized (LOAD_TABLE_LOCK) {
            if (loadStatistics.containsKey(key)) {
                LoadTableStatistics loadTableStatistics = loadStatistics.get(key);
                if (null == loadTableStatistics) {
                    MyLogger.commLog().e("Couldn't found loadTableStatistics by " + key);
                    return;
                }
                int msgWhat = loadTableStatistics.msgWhat;
                // Any pending check is dropped because this result either ends the load or sets a
                // fresh check.
                cancelMessages(msgWhat);
                if (result == 0) {
                    if (totalPage > 0) {
                        // A page already counted is skipped, but a check is set again because the
                        // earlier one was just cancelled.
                        if (loadTableStatistics.hasReadPage(currentPage)) {
                            MyLogger.commLog().w("loadTarget:" + loadTarget + ",pageIndex:" + currentPage + " has been processed,don't process again.");
                            scheduleCheck(loadTarget, msgWhat, 1);
                            return;
                        } else {
                            // This is the flag finishLoad later reads as isFinished.
                            loadTableStatistics.setLoadFinished(true);

                            loadTableStatistics.addReadPage(currentPage);
                            if (totalPage > 0) {
                                loadTableStatistics.totalPage = totalPage;
                            }
                            // 缓存本页数据
                            List<Object> cachedDatas = new ArrayList<>();
                            List<?> previousDatas = pendingDatas.get(key);
                            if (null != previousDatas) {
                                cachedDatas.addAll(previousDatas);
                            }
                            if (null != readDataResult.datas) {
                                cachedDatas.addAll(readDataResult.datas);
                            }
                            pendingDatas.put(key, cachedDatas);
                            // Divided by 1000 before being stored; LoadTableCache keeps this
                            // value, and load reads it back when called with lastUpdateTime -1.
                            long latestUpdateTime = readDataResult.latestTableUpdateTime / 1000;
                            loadTableStatistics.setLatestUpdateTime(latestUpdateTime);
                            if (loadTableStatistics.isLoadComplete()) {
                                MyLogger.commLog().i(loadTarget + " has been load finish.");
                                LoadTableCache.saveLatestUpdateTime(context
                                        , loadTarget.getUpdateTimeKey(), loadTableStatistics.latestUpdateTime);
                                // The result message is queued before the data message, so on the
                                // main thread listeners run and the key is cancelled before data
                                // callbacks get the rows.
                                sendResult(loadTarget, result);
                                List<?> ds = pendingDatas.remove(key);
                                if (CollectionUtils.isNotEmpty(ds)) {
                                    sendDatas(loadTarget, ds);
                                } else {
                                    MyLogger.kLog().d(key + "'s data is empty.");
                                }
                                return;
                            }
                        }
                    } else {
                        // A successful result with no page count is final: the flag is set only if
                        // rows came with it, and the result goes out with no check.
                        if (null != readDataResult && CollectionUtils.isNotEmpty(readDataResult.datas)) {
                            loadTableStatistics.setLoadFinished(true);
                        }
                        MyLogger.kLog().w("tPage less than 0");
                        sendResult(loadTarget, result);
                        return;
                    }
                } else {
                    // Any other failure code ends the load at once; 264 and 322 instead reach the
                    // delayed check below, which may retry.
                    if (result != 264 && result != 322) {
                        sendResult(loadTarget, result);
                        return;
                    }
                }
                // 检测读表结果
                int checkType = 0;
                // Type 1 uses the page-count delay once a total is known; type 0 waits a flat 12
                // seconds.
                if (loadTableStatistics.totalPage > 0) {
                    checkType = 1;
                }
                scheduleCheck(loadTarget, msgWhat, checkType);
            } else {
                MyLogger.commLog().w(loadStatistics + " not containt " + key);
            }
        }
    }

    private void sendDatas(LoadTarget loadTarget, List<?> datas) {
        if (null != handler) {
            Message msg = handler.obtainMessage(MESSAGE_CALLBACK_DATA);
            msg.obj = datas;
            Bundle bundle = msg.getData();
            bundle.putSerializable("LoadTarget", loadTarget);
            msg.setData(bundle);
            handler.sendMessage(msg);
        } else {
            MyLogger.commLog().e("Handler is " + handler);
        }
    }

    private void finishLoad(LoadTarget loadTarget, int result) {
        String key = getKey(loadTarget);
        // If the statistics are already gone, the load counts as finished.
        boolean isFinished = true;
        try {
            synchronized (LOAD_TABLE_LOCK) {
                LoadTableStatistics loadTableStatistics = loadStatistics.get(key);
                if (null != loadTableStatistics) {
                    isFinished = loadTableStatistics.isLoadFinished();
                    long time = System.currentTimeMillis() - loadTableStatistics.requestTime;
                    MyLogger.commLog().i("Load " + loadTarget + " cost " + time + " ms.");
                } else {
                    MyLogger.kLog().e("Could not found " + key + "'s loadTableStatistics from " + loadStatistics);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a successful load whose flag is set posts a ViewEvent on EventBus; listeners are
        // told in every case.
        if (result == 0 && isFinished) {
            EventBus.getDefault().post(new ViewEvent(loadTarget.uid, 10, loadTarget.tableName, result));
        }
        synchronized (LOAD_TABLE_LOCK) {
            if (null != listeners && !listeners.isEmpty()) {
                for (OnLoadTableListener listener : listeners) {
                    listener.onLoadTableFinish(loadTarget, isFinished, result);
                }
            }
            MyLogger.commLog().i("loadTarget:" + loadTarget + ",result:" + result + ",mLoadTableListeners:" + listeners);
        }
        // Runs last so that a later load of the same key starts with fresh statistics.
        cancelTarget(loadTarget);
    }

    public static LoadTable getInstance(Context context) {
        // Once an instance exists, later calls return it and ignore their context.
        if (null == instance) {
            synchronized (LOAD_TABLE_LOCK) {
                instance = new LoadTable(context);
            }
        }
        return instance;
    }

    public void addLoadTableDataCallback(DataCallback dataCallback) {
        // Null is ignored, and the set holds each callback once.
        if (null != dataCallback) {
            dataCallbacks.add(dataCallback);
        }
    }

    /**
     * 添加读表的监听接口
     *
     * @param listener 监听接口
     */
    public final void addOnLoadTableListener(OnLoadTableListener listener) {
        synchronized (LOAD_TABLE_LOCK) {
            // Null and already-registered listeners are ignored.
            if (null != listener && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void cancel(LoadTarget loadTarget, OnLoadTableListener listener) {
        MyLogger.kLog().d("Cancel load data." + "loadTarget:" + loadTarget + ",listener:" + listener);
        String key = getKey(loadTarget);
        try {
            // The statistics are removed first so that any check or page result still queued for
            // the key is ignored; queued result and data messages are not removed, and pending
            // rows and params stay.
            LoadTableStatistics loadTableStatistics = loadStatistics.remove(key);
            MyLogger.commLog().d("Cancel load " + loadTableStatistics);
            if (null != loadTableStatistics) {
                removeMessages(loadTableStatistics.msgTimeoutWhat);
                cancelMessages(loadTableStatistics.msgWhat);
            }
            // The reader is stopped only when no load remains tracked.
            if (loadStatistics.isEmpty() && null != tableReader) {
                tableReader.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != listener) {
            try {
                synchronized (LOAD_TABLE_LOCK) {
                    listeners.remove(listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void cancelLoadTable() {
        if (null != handler) {
            // Drops every queued message of every load, including undelivered results and rows.
            handler.removeCallbacksAndMessages(null);
        }
        if (null != tableReader) {
            tableReader.stop();
        }
        synchronized (LOAD_TABLE_LOCK) {
            // Data callbacks, pending rows and stored params are left in place.
            loadStatistics.clear();
            listeners.clear();
        }
    }

    /**
     * 清空所有读表监听
     */
    public void clearListeners() {
        MyLogger.kLog().e("Clear all load listeners " + listeners);
        listeners.clear();
    }

    public final void load(LoadParam loadParam) {
        if (null == loadParam) {
            throw new NullPointerException("\u8bfb\u8868\u53c2\u6570\u6ca1\u6709\u8bbe\u7f6e");

        }
        LoadTarget loadTarget = loadParam.loadTarget;
        String key = loadTarget.getUpdateTimeKey();
        long lastUpdateTime = loadParam.lastUpdateTime;
        // -1 means use the cached update time for this key; any value at or below zero then
        // becomes 0, so a cached -5 loads from 0.
        if (lastUpdateTime == -1) {
            lastUpdateTime = LoadTableCache.getLatestUpdateTime(context, key);
        }
        if (lastUpdateTime <= 0) {
            lastUpdateTime = 0;
            loadParam.lastUpdateTime = 0;
        }
        // Params are stored even while a load is running, so later retries use the newest config.
        loadParams.put(key, loadParam);
        MyLogger.commLog().d("loadParam:" + loadParam);
        synchronized (LOAD_TABLE_LOCK) {
            LoadTableStatistics loadTableStatistics;
            // Only the first call for a key starts reading; a repeated call while the key is
            // loading does not request page 0 again.
            if (!loadStatistics.containsKey(key)) {
                loadTableStatistics = new LoadTableStatistics(loadTarget, lastUpdateTime);
                loadTableStatistics.requestTime = System.currentTimeMillis();
                // Two consecutive codes, the first for checks and the second for the timeout, for
                // example 11 and 12 for the first load.
                loadTableStatistics.msgWhat = nextSequence();
                loadTableStatistics.msgTimeoutWhat = nextSequence();
                // Rows left from an earlier load of this key are discarded before the new one
                // starts.
                pendingDatas.remove(key);
                loadStatistics.put(key, loadTableStatistics);
                removeMessages(loadTableStatistics.msgTimeoutWhat);
                scheduleTimeout(loadTarget, loadTableStatistics.msgTimeoutWhat);
                tableReader.read(loadTarget, 0, "all", lastUpdateTime, loadParam.requestConfig);
            } else {
                loadTableStatistics = loadStatistics.get(key);
                MyLogger.commLog().w("Loading " + loadTableStatistics + " data," + "please wait for a moment.");
                if (null != loadTableStatistics) {
                    int timeoutWhat = nextSequence();
                    removeMessages(timeoutWhat);
                    scheduleTimeout(loadTarget, timeoutWhat);
                }
            }
        }
    }

    public final void load(String uid, String hubSocketId, String tableName) {
        // Builds a hub single-table param; the cached time is clamped to at least 0 here, so the
        // -1 branch in load is not taken.
        LoadParam loadParam = LoadParam.getLoadHubSingleTableParam(context, uid, hubSocketId, tableName);
        String key = getKey(loadParam.loadTarget);
        long lastUpdateTime = LoadTableCache.getLatestUpdateTime(context, key);
        lastUpdateTime = lastUpdateTime < 0 ? 0 : lastUpdateTime;
        loadParam.lastUpdateTime = lastUpdateTime;
        load(loadParam);
    }

    public void removeListener(OnLoadTableListener listener) {
        // Passes no target to cancel, so cancel still stops the reader if no load is tracked, and
        // then removes the listener under the lock.
        cancel(null, listener);
    }

    public void removeLoadTableDataCallback(DataCallback dataCallback) {
        if (null != dataCallback) {
            dataCallbacks.remove(dataCallback);
        }
    }

    /**
     * 回调前端数据加载接口。
     */
    public interface DataCallback {
        /**
         * Called on the main thread once per completed load that gathered any rows, with the rows
         * of all its pages in page-arrival order.
         */
        void onDataLoaded(LoadTarget loadTarget, List<?> datas);
    }

    /**
     * 回调前端监听
     */
    public interface OnLoadTableListener {
        /**
         * 读表结束时回调
         *
         * @param loadTarget   读表身份信息
         * @param loadFinished 读表统计中的完成标记
         * @param result       读取结果
         */
        void onLoadTableFinish(LoadTarget loadTarget, boolean loadFinished, int result);
    }
}
