/*
 * Queries a page of status records for one device between two sequence numbers. On success it
 * saves the returned records through StatusRecordDao before reporting them. The minSequence of the
 * last query is kept and handed back with the result. A failed send posts a StatusRecordEvent with
 * command 130 and no records.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.StatusRecord;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.StatusRecordDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.StatusRecordEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.List;

public abstract class StatusRecordRequest extends BaseRequestController {
    private static final String TAG = StatusRecordRequest.class.getSimpleName();
    private Context mContext;
    private String mDeviceId;
    /**
     * Set by startStatusRecordRequest and passed back unchanged in onStatusRecordRequestResult.
     */
    private int minSequence;

    public StatusRecordRequest(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // The null record list means a failure reaches the subclass with null records.
        StatusRecordEvent statusRecordEvent = new StatusRecordEvent(new BaseEvent(130, serial, result), null);
        EventBus.getDefault().post(statusRecordEvent);
    }

    public final void onEventMainThread(StatusRecordEvent event) {
        MyLogger.commLog().i("onEventMainThread():data=" + event.statusRecordList);
        // Events with a rejected serial or another command are ignored without logging.
        if (needProcess(event.getSerial()) && event.getCmd() == 130) {
            stopRequest(event.getSerial());
            unregisterEvent(this);
            int result = event.getResult();
            switch (result) {
                case 0: {
                    List<StatusRecord> statusRecordList = event.statusRecordList;
                    // A successful reply without a list saves nothing but still reaches the
                    // listener and the subclass.
                    if (statusRecordList != null) {
                        StatusRecordDao statusRecordDao = StatusRecordDao.getInstance();
                        statusRecordDao.updateStatusRecord(statusRecordList);
                    }
                }
                break;
                default:
                    break;
            }

            // Here the listener is notified before the subclass, and the records passed on are the
            // event's list, null on failure.
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
            onStatusRecordRequestResult(result, event.statusRecordList, minSequence);
        }
    }

    public abstract void onStatusRecordRequestResult(int result, List<StatusRecord> statusList, int minSequence);


    /**
     * maxSequence, minSequence and pageSize go into the command unchanged; only minSequence and
     * deviceId are remembered.
     */
    public void startStatusRecordRequest(String uid, String userName, String familyId, String deviceId,
                                         int maxSequence, int minSequence, int pageSize) {
        MyLogger.commLog().i("startStatusRecordRequest():maxSequence=" + maxSequence + ",minSequence" + minSequence);
        mDeviceId = deviceId;
        this.minSequence = minSequence;
        Command command = CommandBuilder.buildStatusRecordsQuery(mContext, uid, familyId, userName, deviceId,
                maxSequence, minSequence, pageSize);
        doRequestAsync(mContext, this, command);
    }

    public void stopQueryRecord() {
        stopRequest();
        unregisterEvent(this);
    }
}
