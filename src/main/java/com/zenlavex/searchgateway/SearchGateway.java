/*
 * Finds gateways by running a UDP broadcast search and an mDNS search side by side. Each uid is
 * reported once per run through onSearch(GatewayInfo). When both searches have signalled
 * completion, the merged results go to the abstract onSearch(List) and both searches are stopped.
 * search() clears the two finish flags, then on a new thread stops any earlier run, starts UDP,
 * waits 50 ms and starts mDNS. Both sources feed mGatewayInfos, keyed by uid, while
 * mCallbackedUids records which uids were already reported; stopSearch() clears both. Each finish
 * callback sets its own flag and reads the other's under the object's monitor, so the final list
 * is delivered by the callback that finds the other flag already set.
 */
package com.zenlavex.searchgateway;

import android.content.Context;

import com.zenlavex.searchgateway.bo.GatewayInfo;
import com.zenlavex.searchgateway.mdns.MdnsSearch;
import com.zenlavex.searchgateway.mdns.MdnsSearch.MdnsListener;
import com.zenlavex.searchgateway.udp.UdpSearchGateway;
import com.zenlavex.searchgateway.udp.UdpSearchGateway.UdpSearchListener;
import com.zenlavex.searchgateway.util.HLogUtil;
import com.zenlavex.searchgateway.util.HStringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 搜索网关。
 */

public abstract class SearchGateway implements UdpSearchListener, MdnsListener {

    private static final String TAG = SearchGateway.class.getSimpleName();
    private Context mContext;
    private UdpSearchGateway mUdpSearchGateway;
    private MdnsSearch mMDNS;
    /**
     * Both flags start true so isSearchFinish() reports finished before any search has run.
     */
    private volatile boolean isUdpSearchFinish = true;
    private volatile boolean isMDNSFinish = true;
    /**
     * Merged results by uid; an entry carrying a model replaces the existing one, while an entry
     * without a model only fills a missing slot.
     */
    private ConcurrentHashMap<String, GatewayInfo> mGatewayInfos;
    /**
     * Uids already passed to onSearch(GatewayInfo), so a gateway found by both UDP and mDNS is
     * reported only once in a run.
     */
    private HashSet<String> mCallbackedUids;

    public SearchGateway(Context context) {
        mGatewayInfos = new ConcurrentHashMap<String, GatewayInfo>();
        mCallbackedUids = new HashSet<String>();
        mContext = context;
        mMDNS = new MdnsSearch();
        mUdpSearchGateway = new UdpSearchGateway(context);
    }

    /**
     * 调用search()后，会搜索网关。搜索到一个网关后就会被调用一次。
     *
     * @param gatewayInfo 网关信息
     */
    protected void onSearch(GatewayInfo gatewayInfo) {
    }

    /**
     * 调用search()后，当结束搜索后会被调用一次。注意：本函数有可能比onSearch()晚调用。赶紧使用本函数那吧。
     *
     * @param gatewayInfos 已搜到的网关信息
     */
    public abstract void onSearch(List<GatewayInfo> gatewayInfos);

    /**
     * 开始搜索网关
     */
    public void search() {
        HLogUtil.d(TAG, "search()-Start to search gateways.");
        // Flags are cleared on the caller's thread before the worker starts, so isSearchFinish()
        // is false as soon as search() returns.
        setUdpSearchFinish(false);
        setMDNSFinish(false);
        new Thread() {
            @Override
            public void run() {
                // Stops any running searches and empties the previous run's results and reported
                // uids, so a repeated search() starts from an empty state.
                stopSearch();
                try {
                    mUdpSearchGateway.start(SearchGateway.this);
                    // UDP is started 50 ms before mDNS; an interrupt during this sleep skips the
                    // mDNS start.
                    Thread.sleep(50);
                    mMDNS.start(mContext, SearchGateway.this);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 停止搜索
     */
    public void stopSearch() {
        HLogUtil.d(TAG, "stopSearch()-Stop search gateways.");
        mMDNS.stop();
        mUdpSearchGateway.stop();
        mGatewayInfos.clear();
        mCallbackedUids.clear();
    }

    /**
     * 添加网关。
     *
     * @param gatewayInfo 网关信息
     */
    private void addGateway(GatewayInfo gatewayInfo) {
        if (gatewayInfo != null && !HStringUtil.isEmpty(gatewayInfo.uid)) {
            final String uid = gatewayInfo.uid;
            // A model-less entry never overwrites one that has a model; e.g. UDP gives {u1, model
            // M} and mDNS then gives {u1, empty model}, so the map keeps the UDP entry.
            if (HStringUtil.isEmpty(gatewayInfo.model)) {
                if (!mGatewayInfos.containsKey(uid)) {
                    mGatewayInfos.put(uid, gatewayInfo);
                }
            } else {
                mGatewayInfos.put(uid, gatewayInfo);
            }
        }
    }

    /**
     * 添加网关
     *
     * @param gatewayInfos GatewayInfos
     */
    private void addGateways(List<GatewayInfo> gatewayInfos) {
        if (gatewayInfos != null && !gatewayInfos.isEmpty()) {
            for (GatewayInfo gatewayInfo : gatewayInfos) {
                addGateway(gatewayInfo);
            }
        }
    }

    /**
     * 处理网关
     *
     * @param gatewayInfo GatewayInfo
     */
    private void processGatewayInfo(GatewayInfo gatewayInfo) {
        // Holding the lock makes the check-and-add on mCallbackedUids atomic across the UDP and
        // mDNS callback threads, and onSearch(GatewayInfo) runs while the lock is held.
        synchronized (SearchGateway.this) {
            if (gatewayInfo != null && !HStringUtil.isEmpty(gatewayInfo.uid)) {
                final String uid = gatewayInfo.uid;
                if (!mCallbackedUids.contains(uid)) {
                    mCallbackedUids.add(uid);
                    addGateway(gatewayInfo);
                    callback(gatewayInfo);
                }
            }
        }
    }

    /**
     * 本函数一般由onUdpSearch()或onMDNSFound()调用
     *
     * @param gatewayInfo 网关信息
     */
    private void callback(GatewayInfo gatewayInfo) {
        onSearch(gatewayInfo);
    }

    @Override
    public final void onUdpSearch(GatewayInfo gatewayInfo) {
        HLogUtil.d(TAG, "onUdpSearch()-gatewayInfo:" + gatewayInfo);
        processGatewayInfo(gatewayInfo);
    }

    @Override
    public final void onUdpSearchGatewayResult(List<GatewayInfo> gatewayInfos) {
        final boolean bothFinished;
        // Setting this flag and reading the other in one locked block means that when both sources
        // finish, only the second of them sees both flags set.
        synchronized (SearchGateway.this) {
            setUdpSearchFinish(true);
            bothFinished = isMDNSFinish();
        }
        HLogUtil.i(TAG, "onUdpSearchGatewayResult()-gatewayInfos:" + gatewayInfos);
        // Results are merged even while waiting, so they appear in the final list delivered later
        // by onMDNSFinish.
        addGateways(gatewayInfos);
        if (bothFinished) {
            callbacks(0);
        } else {
            HLogUtil.w(TAG, "onUdpSearchGatewayResult()-Waitting for mdns finish.");
        }
    }

    /**
     * 调用Callback父类onSearch()方法。
     *
     * @param flag 标记。参数暂时不使用，预留备用。
     */
    private void callbacks(int flag) {
        // The subclass receives a copy of the values, so the clear in the following stopSearch()
        // does not empty the list it was handed.
        onSearch(new ArrayList<GatewayInfo>(mGatewayInfos.values()));
        stopSearch();
    }

    @Override
    public final void onMDNSFound(GatewayInfo gatewayInfo) {
        HLogUtil.d(TAG, "onMDNSFound()-gatewayInfo:" + gatewayInfo);
        processGatewayInfo(gatewayInfo);
    }

    @Override
    public final void onMDNSFinish(List<GatewayInfo> gatewayInfos) {
        final boolean bothFinished;
        synchronized (SearchGateway.this) {
            setMDNSFinish(true);
            bothFinished = isUdpSearchFinish();
        }
        HLogUtil.i(TAG, "onMDNSFinish()-gatewayInfos:" + gatewayInfos);
        addGateways(gatewayInfos);
        if (bothFinished) {
            callbacks(0);
        }
    }

    public synchronized boolean isUdpSearchFinish() {
        return isUdpSearchFinish;
    }

    public synchronized void setUdpSearchFinish(boolean isUdpSearchFinish) {
        this.isUdpSearchFinish = isUdpSearchFinish;
    }

    public synchronized boolean isMDNSFinish() {
        return isMDNSFinish;
    }

    private synchronized void setMDNSFinish(boolean isMDNSFinish) {
        this.isMDNSFinish = isMDNSFinish;
    }

    /**
     * True only when both flags are set; each read takes the lock separately.
     */
    public boolean isSearchFinish() {
        return isMDNSFinish() && isUdpSearchFinish();
    }
}
