/*
 * Drives a paged read of Wi-Fi device data from the server for one family and reports the outcome
 * to registered listeners. loadServer starts a run: it creates a fresh LoadTableStatistics, arms a
 * 30-second overall timeout on a main-looper Handler, and queries page 0. Replies come back
 * through onResultReturn into handleQueryResult, which records pages and table names and schedules
 * a check message. When that message fires, TaskExecutor2 runs checkLoadStatus to either finish or
 * re-request unread pages. Finishing paths post a result message that clears every pending
 * message, posts events and calls each listener, while cancelQueryData stops a run without
 * notifying anyone.
 */
package com.zenlavex.homemate.core.load.loadserver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.core.TaskExecutor2;
import com.zenlavex.homemate.core.TimeoutAdjuster;
import com.zenlavex.homemate.core.load.LoadParam;
import com.zenlavex.homemate.core.load.LoadTarget;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.QueryWifiDeviceDataEvent;
import com.zenlavex.homemate.event.UnusedEventMarker;
import com.zenlavex.homemate.event.ViewEvent;
import com.zenlavex.homemate.model.WifiDeviceDataModel;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.sharedPreferences.UpdateTimePrefs;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.apache.mina.util.ConcurrentHashSet;

/**
 * 读取服务器wifi设备数据（读表），单例
 */
public class LoadServer implements EventDataListener {

    /**
     * Lazily creates the single instance with double-checked locking on the shared lock; the
     * context passed on the first call is kept for the instance's lifetime and later contexts are
     * ignored.
     */
    public static LoadServer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOAD_SERVER_DATA_LOCK) {
                if (instance == null) {
                    instance = new LoadServer(context);
                }
            }
        }
        return instance;
    }

    /**
     * 添加load server状态监听
     */
    public final void addOnLoadServerListener(OnLoadServerListener loadServerListener) {
        // Held under the same lock that notifyLoadFinish holds while iterating, so a listener
        // cannot be added mid-notification; the set ignores duplicate registrations.
        synchronized (LOAD_SERVER_DATA_LOCK) {
            if (loadServerListener != null) {
                listeners.add(loadServerListener);
            }
        }
    }

    /**
     * Clears pending messages and cancels the querier without sending a result; dropping the
     * statistics makes isLoading false, so any reply still in flight is logged and discarded.
     */
    public void cancelQueryData() {
        MyLogger.commLog().d("Cancel load " + statistics);
        try {
            stopLoad();
            if (statistics != null) {
                statistics = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LoadServer(Context context) {
        this.context = context;
        dataQuerier = new WifiDeviceDataModel(context);
        // Registering here routes every query reply from the querier back through onResultReturn.
        dataQuerier.setEventDataListener(this);
        // Bound to the main looper, so timeout, check and result messages are always handled on
        // the main thread, whatever thread sent them.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleLoadMessage(msg);
            }
        };
        //初始化检测10次
        maxRetryCount = 10;
    }

    /**
     * 重置load消息
     */
    private void stopLoad() {
        if (handler != null) {
            // Passing null removes every message of this handler, including the overall timeout,
            // which is what makes isLoading return false after a stop.
            handler.removeCallbacksAndMessages(null);
        }
        if (dataQuerier != null) {
            dataQuerier.cancelQuery();
        }
    }

    /**
     * 发送读表超时消息
     */
    private void sendTimeoutMessage(int msgWhat) {
        // Only one timeout message is kept queued, because its presence is the loading flag read
        // by isLoading and loadServer.
        Message msg = obtainMessage(msgWhat);
        if (msg != null) {
            handler.removeMessages(msgWhat);
            handler.sendMessageDelayed(msg, LOAD_TABLE_TIMEOUT);
        }
    }

    /**
     * Replaces any queued check so checks never pile up; status 0 means the page total is still
     * unknown and waits 6 s, otherwise 4 s, and either delay is passed through TimeoutAdjuster
     * before use.
     */
    private void checkDataLose(int what, int status) {
        MyLogger.commLog().w("Start to check data is lose.what:" + what + ",type:" + status);
        Message msg = obtainMessage(what);
        if (msg != null) {
            handler.removeMessages(what);
            long delayTime = status == 0 ? LOAD_TABLE_CHECK_PERIOD_STATUS_0 : LOAD_TABLE_CHECK_PERIOD;
            delayTime = TimeoutAdjuster.adjustTimeout(context, (int) delayTime);
            handler.sendMessageDelayed(msg, delayTime);
        }
    }

    /**
     * Result messages are handled directly on the main thread; check and timeout work moves to
     * TaskExecutor2 so the 50 ms sleeps in loadPages never block the main looper.
     */
    private void handleLoadMessage(Message msg) {
        final int what = msg.what;
        if (what == LOAD_SERVER_RESULT_CALLBACK) {
            // 读表返回消息.callback
            int result = msg.arg1;
            MyLogger.commLog().d("Ready to callback.result:" + result);
            // Stopping first removes any check, timeout or duplicate result still queued, so
            // listeners are told only once per run.
            stopLoad();
            notifyLoadFinish(result);
        } else {
            TaskExecutor2.getInstance().submitTask(new Runnable() {
                @Override
                public void run() {
                    // statistics is re-read under the lock because the run may have been cancelled
                    // or replaced after this message was queued.
                    synchronized (LOAD_SERVER_DATA_LOCK) {
                        MyLogger.commLog().w("what:" + what + ",mLoadServerStatistics:" + statistics);
                        if (statistics != null) {
                            if (statistics.msgWhat == what) {
                                checkLoadStatus();
                            } else if (statistics.msgTimeoutWhat == what) {
                                MyLogger.commLog().e("Timeout to load wifi device data");
                                stopLoad();
                                // The overall timeout ends the run with 322, the same code
                                // handleQueryResult treats as retryable when a query reply returns
                                // it.
                                sendResult(322);
                            } else {
                                MyLogger.commLog().w("Unknown message action " + what);
                            }
                        } else {
                            MyLogger.commLog().e("mLoadServerStatistics is null");
                        }
                    }
                }
            });
        }
    }

    /**
     * Example: with tPage 3, replies for pages 1 and 2 leave page 3 unread, so a 4 s check is
     * scheduled; when page 3 arrives isLoadFinished turns true, the newest update time is saved
     * under the family's key and result 0 is sent.
     */
    private void handleQueryResult(QueryWifiDeviceDataEvent event) {
        MyLogger.commLog().d("event:" + event);
        if (statistics != null) {
            int result = event.getResult();
            int tPage = event.gettPage();
            int pageIndex = event.getPageIndex();
            int what = statistics.msgWhat;
            // Each reply cancels the pending check, so a check fires only after a quiet period in
            // which no reply arrived.
            removeMessage(what);
            if (result == 0) {
                statistics.setLatestUpdateTime(event.getLastUpdateTime());
                statistics.addTableNames(event.getTableNames());
                if (tPage > 0) {
                    // A duplicate page is not processed again, but a new check is still scheduled
                    // so the run cannot stall waiting on it.
                    if (statistics.isPageRead(pageIndex)) {
                        MyLogger.commLog().w("pageIndex:" + pageIndex + " has been processed,don't process again.");
                        checkDataLose(what, 1);
                        return;
                    }
                    statistics.markPageRead(pageIndex);
                    // The page total is taken from the latest successful reply.
                    statistics.totalPage = tPage;
                    if (statistics.isLoadFinished()) {
                        stopLoad();
                        MyLogger.commLog().i("Wifi devices have been load finish.");
                        // The stored update time is overwritten only when some reply carried a
                        // positive time.
                        if (statistics.latestUpdateTime > 0) {
                            UpdateTimePrefs.saveUpdateTime(context, LoadTarget.getServerTarget(statistics.familyId).getUpdateTimeKey(), statistics.latestUpdateTime);
                        }
                        sendResult(result);
                        return;
                    }
                    checkDataLose(what, 1);
                } else {
                    //总页数为0时，结束该家庭读表状态，并返回
                    MyLogger.commLog().e("tPage:" + tPage);
                    // Negative page counts take this path too and end the run with the success
                    // result.
                    stopLoad();
                    sendResult(result);
                }
            } else if (result == 264 || result == 322) {
                // These two codes do not fail the run; a known page total selects the shorter 4 s
                // check, otherwise the 6 s check follows and checkLoadStatus will query page 0
                // again.
                if (statistics.totalPage > 0) {
                    //当没有记录且已经拿到tPage时，要判断是否是最后一个包，所以将type改为1
                    checkDataLose(what, 1);
                } else {
                    checkDataLose(what, 0);
                }
            } else {
                // 其他错误直接返回
                stopLoad();
                // Any other non-zero code ends the run at once and passes that code to the
                // listeners.
                sendResult(result);
            }
        } else {
            MyLogger.commLog().w("mLoadServerStatistics is null");
        }
    }

    /**
     * Example: unread pages 2 through 9 give requests for pages 2 to 6 only, the rest waiting for
     * a later check; statistics is re-checked inside the loop because a cancel can clear it
     * between requests.
     */
    private void loadPages(List<Integer> needReadPages) {
        //限制一次性读表个数
        if (needReadPages.size() > 5) {
            needReadPages = needReadPages.subList(0, 5);
        }
        MyLogger.commLog().d("needReadPages:" + needReadPages);
        if (statistics != null) {
            for (int pageIndex : needReadPages) {
                if (statistics != null) {
                    dataQuerier.queryWifiDeviceData(currentUserId, statistics.familyId, statistics.updateTime, pageIndex, "");
                } else {
                    MyLogger.commLog().e("mLoadServerStatistics is null");
                    return;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            MyLogger.commLog().e("mLoadServerStatistics is null");
        }
    }

    /**
     * Does not schedule another check itself: the next check comes from handleQueryResult when a
     * reply arrives, and if none arrives the overall timeout ends the run.
     */
    private void checkLoadStatus() {
        if (statistics == null) {
            MyLogger.commLog().e("mLoadServerStatistics is null");
            return;
        }
        if (statistics.isLoadFinished()) {
            if (dataQuerier != null) {
                dataQuerier.cancelQuery();
            }
            stopLoad();
            sendResult(0);
        } else {
            // The counter is only incremented here and appears in the statistics' log output.
            statistics.increaseCheckCount();
            List<Integer> unreadPages = statistics.getUnreadPages();
            int count = unreadPages.size();
            MyLogger.commLog().w("There are(" + count + ") " + unreadPages + " datas still no read,start to try read again.");
            long updateTime = statistics.updateTime;
            // Without a known total, or with no page read yet, the read restarts from page 0 at
            // the original update time.
            if (statistics.shouldReloadAll()) {
                dataQuerier.queryWifiDeviceData(currentUserId, statistics.familyId, updateTime, 0, "");
            } else {
                loadPages(unreadPages);
            }
        }
    }

    private void removePendingMessage(int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    /**
     * Returns null when no handler exists, and callers then skip scheduling.
     */
    private Message obtainMessage(int msgWhat) {
        if (handler == null) {
            MyLogger.commLog().e("Handler is " + handler);
            return null;
        }
        return handler.obtainMessage(msgWhat);
    }

    private void removeMessage(int msgWhat) {
        if (handler != null) {
            handler.removeMessages(msgWhat);
        }
    }

    /**
     * The code travels in arg1 of a posted message instead of going straight to listeners, so
     * notification runs on the main thread through handleLoadMessage.
     */
    private void sendResult(int result) {
        if (handler != null) {
            Message msg = handler.obtainMessage(LOAD_SERVER_RESULT_CALLBACK);
            msg.arg1 = result;
            handler.sendMessage(msg);
        } else {
            MyLogger.commLog().e("Handler is " + handler);
        }
    }

    /**
     * Listeners are called even when statistics is null, receiving null table names; the list they
     * get is the same list object the statistics holds.
     */
    private void notifyLoadFinish(int result) {
        List<String> tableNames = null;
        if (statistics != null) {
            // Elapsed time is measured from the startTime that loadServer sets.
            long useTime = System.currentTimeMillis() - statistics.startTime;
            tableNames = statistics.getTableNames();
            MyLogger.commLog().i("Load wifi datas cost " + useTime + " ms.tableNames:" + tableNames);
            // Both events are posted only when at least one table name was collected.
            if (CollectionUtils.isNotEmpty(tableNames)) {
                UnusedEventMarker load = new UnusedEventMarker();
                EventBus.getDefault().post(load);
                //此处家庭暂用当前id
                ViewEvent unusedViewEvent = new ViewEvent(FamilyManage.getCurrentFamilyId(), 3,
                        tableNames, result);
                EventBus.getDefault().post(unusedViewEvent);
            }
        } else {
            MyLogger.commLog().e("mLoadServerStatistics is null");
        }
        //通知监听者有读表结束
        synchronized (LOAD_SERVER_DATA_LOCK) {
            MyLogger.kLog().d(listeners);
            if (CollectionUtils.isNotEmpty(listeners)) {
                for (OnLoadServerListener listener : listeners) {
                    if (listener != null) {
                        listener.onLoadServerFinish(tableNames, result);
                    }
                }
            }
        }
    }

    private static LoadServer instance;
    /**
     * 读表命令最长超时时间，超过此时间后认为读表超时
     */
    private static final long LOAD_TABLE_TIMEOUT = 30 * 1000L;
    /**
     * 读表过程中，检查是否表还有未读数据的时间间隔
     */
    private static final long LOAD_TABLE_CHECK_PERIOD = 4 * 1000L;
    /**
     * 尚未拿到总页数时，检查是否表还有未读数据的时间间隔
     */
    private static final long LOAD_TABLE_CHECK_PERIOD_STATUS_0 = 6 * 1000L;
    /**
     * 读表回调消息
     */
    private static final int LOAD_SERVER_RESULT_CALLBACK = 1;
    /**
     * 检测是否存在数据未读取
     */
    private static final int LOAD_SERVER_CHECK_DATA = 2;
    /**
     * 读表超时
     */
    private static final int LOAD_SERVER_TIMEOUT = 3;
    /**
     * Monitor for singleton creation, the listener set and the executor-side handling of check and
     * timeout messages.
     */
    private static final String LOAD_SERVER_DATA_LOCK = "loadServerDataLock";
    private Context context;
    private WifiDeviceDataModel dataQuerier;
    /**
     * 用于设置查询参数
     */
    private String currentUserId;
    /**
     * 读表参数统计：用于处理多包、判断读表错误
     */
    private LoadTableStatistics statistics;

    /**
     * Concurrent set, so clearListeners can empty it while other code holds the lock.
     */
    private ConcurrentHashSet<OnLoadServerListener> listeners = new ConcurrentHashSet<OnLoadServerListener>();
    /**
     * 读表执行发送超时
     */
    private Handler handler;

    /**
     * 最大重试次数
     */
    private volatile int maxRetryCount;

    /**
     * Only wifi-device data replies are handled, and only while the timeout message is still
     * queued; late replies after a stop, cancel or timeout are dropped.
     */
    @Override
    public void onResultReturn(final BaseEvent baseEvent) {
        if (baseEvent instanceof QueryWifiDeviceDataEvent) {
            if (isLoading()) {
                handleQueryResult((QueryWifiDeviceDataEvent) baseEvent);
            } else {
                MyLogger.commLog().e("已不再进行读表操作");
            }
        }
    }

    /**
     * A new run is refused while a previous one still has statistics and a queued timeout;
     * otherwise the statistics are replaced, so page tracking always starts empty.
     */
    public final void loadServer(LoadParam param) {
        if (statistics != null && handler.hasMessages(LOAD_SERVER_TIMEOUT)) {
            //此处减少多次的读表判断，直接返回不再进行
            MyLogger.commLog().e("已经有操作在读表，等待此读表结束\n" + param);
            return;
        }
        String userId = UserCache.getCurrentUserId(context);
        // A null parameter falls back to the default load parameters for the context.
        if (param == null) {
            param = LoadParam.getLoadServerParam(context);
        }
        MyLogger.commLog().d("start to load " + param);
        currentUserId = userId;
        statistics = new LoadTableStatistics(param.lastUpdateTime);
        statistics.msgWhat = LOAD_SERVER_CHECK_DATA;
        statistics.msgTimeoutWhat = LOAD_SERVER_TIMEOUT;
        statistics.startTime = System.currentTimeMillis();
        statistics.familyId = param.loadTarget.familyId;
        //每一次读表都应做一次判断，防止上次读表，消息未移除时，影响下次判断
        removePendingMessage(statistics.msgTimeoutWhat);
        sendTimeoutMessage(statistics.msgTimeoutWhat);
        // The first request is always page 0, made with the parameter's last update time.
        dataQuerier.queryWifiDeviceData(currentUserId, param.loadTarget.familyId, param.lastUpdateTime
                , 0, "");
    }

    /**
     * 清空所有读表回调监听
     */
    public void clearListeners() {
        MyLogger.kLog().e("Clear all load listeners " + listeners);
        if (listeners != null) {
            listeners.clear();
        }
    }

    public boolean isLoading() {
        // True only while the overall timeout is still queued, which stopLoad removes on every
        // finishing path.
        return handler != null && statistics != null && handler.hasMessages(statistics.msgTimeoutWhat);
    }


    public final void loadServer() {
        // Builds parameters for the current user and the current family.
        loadServer(LoadParam.getLoadServerParam(context, UserCache.getCurrentUserId(context), FamilyManage.getCurrentFamilyId()));
    }

    public void removeListener(OnLoadServerListener listener) {
        if (listener != null) {
            synchronized (LOAD_SERVER_DATA_LOCK) {
                listeners.remove(listener);
            }
        }
    }
}
