/*
 * Sends a request to change a frequently used mode and, when it succeeds, writes the new values
 * into the stored mode. sendFrequentlyMode remembers the id, name, command and first value, then
 * sends the request through the remote channel only. The reply, or a failure posted by
 * onAsyncException, comes back as a SetFrequentlyModeEvent with command code 104 and is handled in
 * onEventMainThread.
 */
package com.zenlavex.homemate.model;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.FrequentlyMode;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.FrequentlyModeDao;
import com.zenlavex.homemate.event.SetFrequentlyModeEvent;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public class FrequentlyModeController extends BaseRequestController {
    private final static String TAG = FrequentlyModeController.class.getSimpleName();

    private FrequentlyModeDao frequentlyModeDao = new FrequentlyModeDao();
    /**
     * These hold the last request only. A second send before the first reply overwrites them, and
     * value2 to value4 are sent but never stored.
     */
    private String frequentlyModeId;
    private String frequentlyModeName;
    private String command;
    private int value1;

    /**
     * 异步请求设置常用模式的命令
     *
     * @param uid
     * @param userName           用户名
     * @param frequentlyModeId   常用模式id
     * @param frequentlyModeName 常用模式名称
     * @param command            操作命令
     * @param value1
     * @param value2
     * @param value3
     * @param value4
     * @see #doRequestAsync(Context, OnResultListener, Command)
     * @see #onEventMainThread(SetFrequentlyModeEvent)
     */
    public void sendFrequentlyMode(String uid, String userName,
                                   String frequentlyModeId, String frequentlyModeName,
                                   String command, int value1, int value2, int value3, int value4) {
        this.frequentlyModeId = frequentlyModeId;
        this.frequentlyModeName = frequentlyModeName;
        this.command = command;
        this.value1 = value1;
        Command cmd = CommandBuilder.buildFrequentlyModeModify(mContext, userName, uid, frequentlyModeId, frequentlyModeName, command, value1, value2, value3, value4);
        // Only the remote config is used, so the request never goes over the local network.
        cmd.setRequestConfig(RequestConfig.getOnlyRemoteConfig());
        doRequestAsync(mContext, this, cmd);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // A failure is posted as a code 104 event with update time 0, so it goes through the same
        // handler as a real reply.
        EventBus.getDefault().post(new SetFrequentlyModeEvent(uid, 104, serial, result, 0L));
    }

    /**
     * 返回的设置常用模式的结果
     *
     * @param event 事件对象
     */
    public final void onEventMainThread(SetFrequentlyModeEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 104) {
            // The stop call takes no serial here, unlike the device parameter controller.
            stopRequest();
            unregisterEvent(this);
            if (event.getResult() == 0) {//成功
                // Updates only a mode that is already stored. When none is found, nothing is
                // saved, but the listener is still told.
                FrequentlyMode fm = frequentlyModeDao.getFrequentlyMode(frequentlyModeId);
                if (fm != null) {
                    fm.setFrequentlyModeId(frequentlyModeId);
                    fm.setName(frequentlyModeName);
                    fm.setCommand(command);
                    fm.setValue1(value1);
                    // The update time comes from the reply, not the device clock.
                    fm.setUpdateTime(event.getUpdateTime());
                    frequentlyModeDao.insertData(fm);
                }
            }
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal."
                    + "reSerial:" + reSerial + ",serial:" + mSerials);

        }
    }
}
