/*
 * Sends a uid-and-type request, documented as interface sync or factory reset, and reports each
 * reply through onResetResult and the event listener. reset records the serial's uid or code
 * before sending. onEventMainThread(ResetEvent) handles cmd 31 replies and removes the entry once
 * reported. Request errors are posted as a ResetEvent with cmd 31, so they take the same reporting
 * path.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.ResetEvent;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ResetModel extends BaseRequestController {

    private static final String TAG = ResetModel.class.getSimpleName();
    private Context context;
    /**
     * Plain HashMap, written in reset and read and removed in onEventMainThread.
     */
    private Map<Long/*serial*/, String/*uid or code*/> uidBySerial;

    public ResetModel(Context context) {
        this.context = context;
        this.uidBySerial = new HashMap<Long, String>();
        this.uidBySerial.clear();
    }

    /**
     * 接口同步或者恢复出厂设置结果
     *
     * @param uidOrCode uid/flag_code
     * @param serial    序列号
     * @param resultCode 结果
     */
    public void onResetResult(String uidOrCode, long serial, int resultCode) {
    }

    /**
     * 接口同步或者恢复出厂设置
     *
     * @param uidOrCode uid/flag_code
     * @param type      类型
     */
    public void reset(String uidOrCode, String userName, int type) {
        Command command = CommandBuilder.buildUidTypeRequest(context, uidOrCode, userName, type);
        long serial = command.getSerial();
        // Recorded before sending so a fast reply can find its uid or code.
        uidBySerial.put(serial, uidOrCode);
        doRequestAsync(context, this, command);
    }

    @Override
    protected final void onAsyncException(String userName, long serial, int errorCode) {
        // Errors are posted as cmd 31 events carrying the error code, so they reach onResetResult
        // through onEventMainThread.
        EventBus.getDefault().post(new ResetEvent(31, serial, errorCode));
    }

    /**
     * 接口同步或者恢复出厂设置结果
     */
    public final void onEventMainThread(ResetEvent event) {
        long reSerial = event.getSerial();
        // Only cmd 31 events whose serial passes needProcess are handled.
        if (needProcess(reSerial) && event.getCmd() == 31) {
            stopRequest(reSerial);
            if (uidBySerial.containsKey(reSerial)) {
                String uidOrCode = uidBySerial.get(reSerial);
                // An empty uid or code gets no callback or listener call, and its entry stays in
                // the map.
                if (!StringUtil.isEmpty(uidOrCode)) {
                    onResetResult(uidOrCode, reSerial, event.getResult());
                    if (eventDataListener != null) {
                        eventDataListener.onResultReturn(event);
                    }
                    uidBySerial.remove(reSerial);
                }
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." + "reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

}
