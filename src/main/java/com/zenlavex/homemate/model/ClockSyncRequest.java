/*
 * Sends a time-set command to a gateway. On a successful reply it saves the requested time zone
 * and DST flag on that gateway through GatewayDao. startClockSync keeps the time zone and dst in
 * fields and maps the command serial to the uid; onEventMainThread uses that map to decide when to
 * report. onClockSyncResult is an empty hook for subclasses. Send failures are posted as a
 * ClockSyncEvent with cmd 47 and the error code.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.event.ClockSyncEvent;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步时钟
 */
public class ClockSyncRequest extends BaseRequestController {

    private static final String TAG = ClockSyncRequest.class.getSimpleName();
    private String timeZone;
    private int dst;
    /**
     * 请求序列号 -> uid
     */
    private Map<Long, String> uidBySerial = new HashMap<>();
    private Context mContext;

    public ClockSyncRequest(Context context) {
        mContext = context;
        uidBySerial.clear();
    }

    public void onClockSyncResult(String uid, long serial, int result) {

    }

    public void startClockSync(String uid, String familyId, String timeZone, int dst, int time) {
        // Only the latest call's values are held, so with overlapping calls every successful reply
        // writes the most recent time zone and dst.
        this.timeZone = timeZone;
        this.dst = dst;
        Command command = CommandBuilder.buildTimeSet(mContext, uid, familyId, timeZone, dst, time);
        // getSerial is called directly, so a null command from CommandBuilder throws here.
        long serial = command.getSerial();
        uidBySerial.put(serial, uid);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected final void onAsyncException(String uid, long sendSerial, int errorCode) {
        EventBus.getDefault().post(new ClockSyncEvent(47, sendSerial, errorCode, uid));
    }

    /**
     * 接收时钟同步结果，成功后更新网关时区信息
     *
     * @param event ClockSyncEvent
     */
    public final void onEventMainThread(ClockSyncEvent event) {
        final long eventSerial = event.getSerial();
        String uid = event.getUid();
        if (needProcess(eventSerial) && event.getCmd() == 47) {
            stopRequest(eventSerial);
            // For a mapped serial, the result is reported and the entry dropped only when the
            // event's uid is non-empty. Serials not in the map are reported whatever the uid.
            if (uidBySerial.containsKey(eventSerial)) {
                if (!StringUtil.isEmpty(uid)) {
                    onClockSyncResult(uid, eventSerial, event.getResult());
                    if (eventDataListener != null) {
                        eventDataListener.onResultReturn(event);
                    }
                    uidBySerial.remove(eventSerial);
                }
            } else {
                onClockSyncResult(uid, eventSerial, event.getResult());
                if (eventDataListener != null) {
                    eventDataListener.onResultReturn(event);
                }
            }
            // The gateway update runs on result 0 even when the report above was skipped.
            if (event.getResult() == 0) {
                Gateway gateway = GatewayDao.getInstance().selGatewayByUid(uid);
                gateway.setTimeZone(timeZone);
                gateway.setDst(dst);
                GatewayDao.getInstance().updGateway(gateway);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + eventSerial + ",serial:" + mSerials);
        }
    }
}
