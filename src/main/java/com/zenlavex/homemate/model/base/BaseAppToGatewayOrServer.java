/*
 * Base for models that send commands to a gateway or the server and take replies from EventBus. A
 * subclass registers itself with the command codes it wants. Incoming BaseEvents are filtered
 * against that set in onEventBackgroundThread, and matches go to onBackgroundThreadReport.
 * doRequestAsync sends a Command over MinaSocket on a fresh thread, aiming it at the server when
 * the command has no uid. mContext is never set here, so the network check runs only once a
 * subclass assigns it.
 */
package com.zenlavex.homemate.model.base;

import android.content.Context;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

import org.apache.mina.util.ConcurrentHashSet;

public class BaseAppToGatewayOrServer {

    protected Context mContext;
    protected EventDataListener eventDataListener;
    /**
     * Command codes this subscriber accepts: written by the register calls and read on the
     * EventBus background thread, hence a concurrent set.
     */
    private ConcurrentHashSet<Integer> mAcceptCmds = new ConcurrentHashSet<>();

    /**
     * 设置相关事件监听
     *
     * @param eventDataListener
     */
    public void setEventDataListener(EventDataListener eventDataListener) {
        this.eventDataListener = eventDataListener;
    }

    /**
     * 注册监听事件，相关的返回会通过EventBus方式执行对应的操作
     */
    protected void registerEvent(BaseAppToGatewayOrServer e) {
        // EventBus refuses to register the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(e)) {
            EventBus.getDefault().register(e);
        }
    }

    /**
     * 注册监听事件，相关的返回会通过EventBus方式执行对应的操作
     */
    protected void registerEvent(BaseAppToGatewayOrServer e, int cmd) {
        if (!EventBus.getDefault().isRegistered(e)) {
            EventBus.getDefault().register(e);
        }
        // The code is added on every call, so one subscriber can accept several commands, and
        // repeats collapse in the set.
        mAcceptCmds.add(cmd);
    }

    /**
     * 注销监听事件，并清空接收的命令
     */
    protected void unregisterEvent(BaseAppToGatewayOrServer e) {
        if (EventBus.getDefault().isRegistered(e)) {
            EventBus.getDefault().unregister(e);
        }
        // Every accepted code is dropped, not just one, so a later registration must re-add each
        // command it needs.
        mAcceptCmds.clear();
    }

    /**
     * 异步网络请求操作
     *
     * @param command
     */
    protected synchronized void doRequestAsync(final Command command) {
        // With no network the request is dropped after a log line and no callback fires. With a
        // null context the check is skipped.
        if (mContext != null && !NetUtil.isNetworkEnable(mContext)) {
            MyLogger.commLog().e("doRequestAsync()-Network disconnect.");
            return;
        }
        if (command == null) {
            MyLogger.commLog().e("doRequestAsync()-Can't obtain command.");
            throw new NullPointerException("Command is empty.");
        }
        new Thread() {
            @Override
            public void run() {
                String uid = command.getUid();
                byte[] data = command.getData();
                int state = 0;
                // An empty uid sends to the key "server" with target SERVER and state 2. Any other
                // uid goes to that uid with target left at 0 (GATEWAY) and state 0.
                boolean isRemote = StringUtil.isEmpty(uid);
                RequestConfig requestConfig = new RequestConfig();
                requestConfig.type = 1;
                if (isRemote) {
                    requestConfig.target = RequestTarget.SERVER;
                    // 只请求公网
                    state = 2;
                }
                requestConfig.state = state;
                MinaSocket.send(isRemote ? "server" : uid, data, requestConfig);
            }
        }.start();

    }

    /**
     * 通信操作返回判断，将部分返回处理交由最终实现类实现
     *
     * @param event
     */
    public final void onEventBackgroundThread(BaseEvent event) {
        if (event == null) {
            return;
        }
        if (mAcceptCmds.contains(event.getCmd())){
            onBackgroundThreadReport(event);
        }

    }

    /**
     * 异步处理返回的消息，由实现类（各个Model类）去实现
     *
     * @param event
     */
    protected void onBackgroundThreadReport(BaseEvent event) {
    }

    /**
     * 执行回调
     *
     * @param uid
     * @param cmd
     * @param index
     * @param result
     */
    protected void returnResult(String uid, int cmd, long index, int result) {
    }
}
