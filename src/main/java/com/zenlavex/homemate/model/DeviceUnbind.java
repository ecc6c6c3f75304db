/*
 * Unbinds by uid and clears the related local data. unBind keeps the context and sends the command
 * built by CommandBuilder.buildUidQuery. The reply, or a failure posted by onAsyncException,
 * arrives as a DeviceUnbindEvent with command 72. On success the handler deletes that uid's
 * devices and clears the gateway data for the current family, then calls the onUnbindResult hook.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.event.DeviceUnbindEvent;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.util.GatewayTool;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 设备解绑
 */
public class DeviceUnbind extends BaseRequestController {
    private static final String TAG = DeviceUnbind.class.getSimpleName();
    /**
     * Set in unBind and used by the reply handler, so unBind must run before a reply is handled.
     */
    private Context mContext;

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        DeviceUnbindEvent event = new DeviceUnbindEvent(uid, 72, serial, result);
        EventBus.getDefault().post(event);
    }

    public final void onEventMainThread(DeviceUnbindEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 72) {
            // Uses the no-argument stopRequest rather than the serial-specific one, then
            // unregisters.
            stopRequest();
            unregisterEvent(this);
            String uid = event.getUid();
            int result = event.getResult();
            if (result == 0) {
                DeviceDao deviceDao = DeviceDao.getInstance();
                // With a null uid the device rows are kept, but clearGateway still runs.
                if (uid != null) {
                    deviceDao.delDeviceByUid(uid);
                }
                //清除网关数据
                GatewayTool.clearGateway(mContext, FamilyManage.getCurrentFamilyId(), uid);
            }
            onUnbindResult(event.getUid(), reSerial, event.getResult());
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:"
                    + reSerial + ",serial:" + mSerials);
        }
    }

    public void onUnbindResult(String uid, long serial, int result) {
    }

    /**
     * 设备解绑
     *
     * @param context
     * @param uid
     */
    public void unBind(Context context, String uid) {
        this.mContext = context;
        Command command = CommandBuilder.buildUidQuery(context, uid);
        MyLogger.commLog().d("unBind()-command:" + command);
        doRequestAsync(context, this, command);
    }


}
