/*
 * Runs a host-name lookup as a background task through TaskExecutor2 and races it against a
 * delayed message on a main-looper Handler. Callers register with addCallback and then call
 * resolveDomain. Whichever side finishes first, the lookup task or the timeout message, calls
 * notifyCallbacks with the IPv4 addresses or null. notifyCallbacks removes the timeout and empties
 * the callback set, so the losing side either sees isResolving false or finds no one left to call.
 * Creating the singleton, changing the callback set and delivering results all share the
 * "AppDNSLock" string monitor.
 */
package com.zenlavex.homemate.socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlavex.homemate.core.TaskExecutor2;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.apache.mina.util.ConcurrentHashSet;

/**
 * <strong>DNS解析帮助类</strong>
 */
public class DnsResolver {

    //域名解析超时（默认6秒）
    private long timeoutMillis = 6000l;

    /**
     * Created lazily on the main looper by initHandler and null until the first resolveDomain;
     * isResolving guards the null case, and removeTimeout is reached only after initHandler has
     * run.
     */
    private Handler timeoutHandler;

    /**
     * The latest submitted lookup, kept so a new resolveDomain or the timeout can cancel it with
     * interruption.
     */
    private Future lookupFuture;

    public interface DnsCallback {
        void onDnsResult(String[] ip);
    }

    /**
     * One-shot listeners: notifyCallbacks clears the set after each delivery, so a caller must add
     * its callback again before every resolveDomain it wants to hear about; adding the same
     * callback twice still gives one call.
     */
    private ConcurrentHashSet<DnsCallback> callbacks = new ConcurrentHashSet<>();


    private static DnsResolver instance;

    private DnsResolver() {
    }

    public static DnsResolver getInstance() {
        if (instance == null) {
            // Locks on the interned literal "AppDNSLock", the same monitor used for callback
            // changes and delivery.
            synchronized ("AppDNSLock") {
                if (instance == null) {
                    instance = new DnsResolver();
                }
            }
        }
        return instance;
    }


    private void notifyCallbacks(String[] ips) {
        // Clearing the timeout first ends the resolving state before callbacks run, so a callback
        // can start a new resolveDomain without it being refused.
        removeTimeout();
        synchronized ("AppDNSLock") {
            if (callbacks != null && !callbacks.isEmpty()) {
                for (DnsCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onDnsResult(ips);
                    }
                }
                callbacks.clear();
            }
        }
    }


    private void removeTimeout() {
        timeoutHandler.removeMessages(0x01);
    }

    private void scheduleTimeout() {
        timeoutHandler.sendEmptyMessageDelayed(0x01, timeoutMillis);
    }

    private void initHandler() {
        if (timeoutHandler == null) {
            timeoutHandler = new Handler(Looper.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    // Timeout path, run on the main thread: it interrupts the lookup and reports
                    // null, and the task's own isResolving check then drops a late result.
                    if (msg.what == 0x01) {
                        if (lookupFuture != null) {
                            lookupFuture.cancel(true);
                        }
                        notifyCallbacks(null);
                    }
                }
            };
        }
    }

    /**
     * 增加callback
     */
    public void addCallback(DnsCallback callback) {
        if (callback != null) {
            synchronized ("AppDNSLock") {
                callbacks.add(callback);
            }
        }
    }

    /**
     * 解析ip
     */
    public void resolveDomain(final String domain, long timeout) {
        MyLogger.commLog().d("dnsDomain()-domain:" + domain + ",timeout:" + timeout);
        if (domain == null) {
            throw new NullPointerException("Domain is null");
        }
        // A request made while a lookup is pending is dropped, not queued; callbacks added before
        // that lookup finishes still get its result.
        if (isResolving()) {
            MyLogger.commLog().w("dnsDomain()-Parsing " + domain);
            return;
        }
        // timeoutMillis only grows: with the default 6000, a timeout of 3000 keeps 6000, while
        // 10000 raises it to 10000 for this call and every later one.
        if (timeout > timeoutMillis) {
            timeoutMillis = timeout;
        }
        Future future = lookupFuture;
        if (future != null) {
            future.cancel(true);
        }

        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {

                    InetAddress[] results = InetAddress.getAllByName("api.smarthome.example");
                    // False here means the timeout already fired and reported null, so this late
                    // result is discarded.
                    if (!isResolving()) {
                        //DNS过程已中断，不应再继续
                        return;
                    }
                    //DNS结果再处理
                    if (results == null || results.length <= 0) {
                        // An empty answer counts as a failure and reports null.
                        notifyCallbacks(null);
                        return;
                    }
                    //取ipv4 地址列表
                    int N = results.length;
                    List<String> hostAddresses = new ArrayList<>();
                    for (int i = 0; i < N; i++) {
                        String address = results[i].getHostAddress();
                        MyLogger.commLog().i("ip:" + address);
                        if (NetUtil.isIpv4(address)) {
                            hostAddresses.add(address);
                        } else {
                            MyLogger.kLog().w(address + " is ipv6");
                        }
                    }

                    int count = hostAddresses.size();
                    String[] ips = new String[count];
                    for (int i = 0; i < count; i++) {
                        ips[i] = hostAddresses.get(i);
                    }

                    notifyCallbacks(ips);

                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    // A lookup interrupted by the timeout ends here without a second report;
                    // otherwise control falls through to report null. An exception thrown by a
                    // callback inside notifyCallbacks(ips) also lands in these catches and
                    // returns, because the timeout was already removed.
                    if (!isResolving()) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!isResolving()) {
                        return;
                    }
                }


                notifyCallbacks(null);

            }
        };
        // The timeout message is posted before the task is submitted, so a lookup that finishes at
        // once still sees isResolving true at its check; calling removeTimeout first leaves a
        // single pending message.
        initHandler();
        removeTimeout();
        scheduleTimeout();
        lookupFuture = TaskExecutor2.getInstance().submitSocketTask(task);
    }


    /**
     * 移除callback
     */
    public void removeCallback(DnsCallback callback) {
        if (callback != null) {
            synchronized ("AppDNSLock") {
                callbacks.remove(callback);
            }
        }
    }


    /**
     * 正在域名解析返回true
     */
    public boolean isResolving() {
        // The pending timeout message doubles as the "resolving" flag: it is set before the task is
        // submitted and cleared by removeTimeout in notifyCallbacks.
        return this.timeoutHandler != null && this.timeoutHandler.hasMessages(0x01);
    }


}
